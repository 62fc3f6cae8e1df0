/*
 * Tests writing comments and liking identification articles through Robolectric, with requests
 * served by a Gateway. setUp starts the Gateway, issues tokens for user u1 and stores the access
 * token in preferences, then builds a plain host activity that the screens are launched from.
 * openFor builds an order item from JSON, starts CommentPublishActivity through its static start
 * method, and builds the page from the intent recorded on the host. After acting on a screen, the
 * tests check it or open the comment lists, and they read the Gateway's state directly: its
 * reviews, likes and articles. Two tests work outside these screens: one inspects the EventBus's
 * registered subscribers by reflection, and one binds a CommentProductAdapter holding a null
 * entry.
 */
package com.a5.mobile.activity.comment;

import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.GlobalBuyApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.DCommodityCommentListActivity;
import com.a5.mobile.adapter.CommentProductAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.business.protocol.impl.IdGoodsCommentDetailHandler;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsIdentificationDetailModel.CommodityModel;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.LimitEditText;
import com.a5.mobile.widget.QCSRatingBar;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A comment written for an order item: published, it shows in my comments and in the goods'
 * comments (through the gateway stand-in); an empty one is refused on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentPublishActivityTest {

    /**
     * Host activity that the tested pages are started from; each started intent is popped from its
     * shadow.
     */
    private Activity from;
    /**
     * Kept so tests can read and clear the Gateway's state after acting on the screens.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        // The token issued for u1 is stored under "access_token", so the published comments and
        // likes are checked in the Gateway's state as u1's.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Same fixed three-second settling as the other tests: the main looper is idled in rounds 20
     * ms apart, ending early only on interrupt.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Collects the texts of VISIBLE TextViews depth-first in child order; a GONE ViewGroup is
     * still walked, so only each TextView's own visibility filters it.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Each test passes its own order_item_id (31, 32 or 33) while sku 1001 and goods g1001 stay
     * fixed; the intent recorded on the host is built into a created, started, resumed and visible
     * page.
     */
    private CommentPublishActivity openFor(long orderItemId) {
        Order.OrderItem item = new Gson().fromJson("{\"sku_id\":1001,\"item_uid\":\"g1001\",\"item_name\":\"Aurel day cream 50 ml\","
                + "\"icon_url\":\"\",\"sku_spec_list\":[],\"order_item_id\":" + orderItemId + "}", Order.OrderItem.class);
        CommentPublishActivity.start(from, 7, item, "SN7");
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CommentPublishActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aPublishedCommentShowsInMyCommentsAndTheGoodsComments() {
        // With 5 stars and a text, tapping publish must finish the page; isFinishing is the sign
        // that the comment was accepted.
        CommentPublishActivity page = openFor(31);
        ((QCSRatingBar) page.findViewById(R.id.rb_rate)).setCountSelected(5);
        ((LimitEditText) page.findViewById(R.id.let_comment)).setText("Light and smooth");
        tap(page.findViewById(R.id.btn_comment));
        settle();
        assertTrue(page.isFinishing());

        // The comment must then read in the user's comment list and in the all-comments page for
        // sku 1001, and neither page's back-to-top container may take room while at the top.
        MyCommentListActivity.launch(from);
        MyCommentListActivity mine = Robolectric.buildActivity(MyCommentListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        settle();
        assertTrue(texts(mine.findViewById(R.id.order_recyclerview)).contains("Light and smooth"));
        backToTopTakesNoRoom(mine);

        ProductCommentAllActivity.launch(from, 1001, 0, null, null);
        ProductCommentAllActivity all = Robolectric.buildActivity(ProductCommentAllActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        settle();
        assertTrue(texts(all.findViewById(R.id.container)).contains("Light and smooth"));
        backToTopTakesNoRoom(all);
    }

    @Test
    public void aPullDownThatFindsNoCommentsEndsItsRefresh() {
        CommentPublishActivity page = openFor(33);
        ((QCSRatingBar) page.findViewById(R.id.rb_rate)).setCountSelected(5);
        ((LimitEditText) page.findViewById(R.id.let_comment)).setText("Light and smooth");
        tap(page.findViewById(R.id.btn_comment));
        settle();
        MyCommentListActivity.launch(from);
        MyCommentListActivity mine = Robolectric.buildActivity(MyCommentListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        settle();
        // The reviews are cleared after the list has loaded and under the Gateway's lock, so the
        // reload started by the pull gets an empty answer.
        synchronized (gateway) { // the comment is gone when the list is pulled
            gateway.state().area(com.a5.gateway.api.CommentApi.CommentState.class).reviews.clear();
        }
        // The pull must start the refresh at once, before any looping; after settling, the empty
        // answer must have ended it.
        pullDown(mine.orderRecyclerView);
        assertTrue(mine.orderRecyclerView.isRefreshing());
        settle();
        assertFalse(mine.orderRecyclerView.isRefreshing());
    }

    /** Pulls a list down from its top as a finger does, far enough to start a refresh. */
    private static void pullDown(View list) {
        // The finger goes down 10 px below the list's visible top at its horizontal centre, moves
        // 30 px ten times (300 px in all) over 100 ms, and lifts at 110 ms. The events go to the
        // root view, so normal touch dispatch reaches the list.
        Rect at = new Rect();
        list.getGlobalVisibleRect(at);
        float x = at.exactCenterX();
        float y = at.top + 10;
        long now = SystemClock.uptimeMillis();
        View root = list.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, y + 300, 0));
    }

    /** At the list's top, 回到顶部 (the button under its word) takes no room in the window. */
    private static void backToTopTakesNoRoom(Activity page) {
        // getGlobalVisibleRect returns false when the view's visible area in the window is empty,
        // for example when it has zero size or lies outside the visible area.
        assertFalse(((View) page.findViewById(R.id.iv_top).getParent()).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void anEmptyCommentIsRefusedOnThePage() {
        // A rating of 4 with no text: the refusal is the toast with the comment_content_empty
        // string, and the Gateway must have stored no review.
        CommentPublishActivity page = openFor(32);
        ((QCSRatingBar) page.findViewById(R.id.rb_rate)).setCountSelected(4);
        tap(page.findViewById(R.id.btn_comment));
        settle();
        assertEquals(page.getString(R.string.comment_content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(gateway.state().area(com.a5.gateway.api.CommentApi.CommentState.class).reviews.isEmpty());
    }

    @Test
    public void anIdentificationArticleIsLikedFromItsScreen() {
        // The link opens article 1 with 12 likes; tapping the like image must show 13, record "1"
        // among u1's likes, and raise the first article's stored count to 13.
        ProtocolHandleHelper.getInstance().handleUrl(from, "a5app-protocol://IdGoodsCommentDetail?articleId=1");
        DCommodityCommentListActivity page = Robolectric.buildActivity(DCommodityCommentListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        settle();
        TextView count = (TextView) page.findViewById(R.id.comment_product_details_number);
        assertEquals("12", count.getText().toString());
        tap(page.findViewById(R.id.commemt_product_like_bomm_img));
        settle();
        assertEquals("13", count.getText().toString());
        assertTrue(gateway.state().area(GlobalBuyApi.GlobalBuyState.class).likes.get("u1").contains("1"));
        assertEquals(13, gateway.state().area(GlobalBuyApi.GlobalBuyState.class).articles.get(0).get("likes"));
    }

    @Test
    public void anIdentificationArticleOpenedWithoutAPageLeavesTheBusWhenItsScreenPauses() throws Exception {
        // Handlers registered before the screen opened are taken out of the after list, so only
        // IdGoodsCommentDetailHandler instances left on the bus by this screen after it is created
        // and paused fail the test.
        List<Object> before = commentDetailHandlersOnTheBus();
        ProtocolHandleHelper.getInstance().handleUrl(from, "a5app-protocol://IdGoodsCommentDetail?articleId=1");
        Robolectric.buildActivity(DCommodityCommentListActivity.class, shadowOf(from).getNextStartedActivity()).setup().pause();
        List<Object> added = commentDetailHandlersOnTheBus();
        added.removeAll(before);
        assertTrue(added.isEmpty());
    }

    /** The IdGoodsCommentDetail handlers that the app's event bus holds now. */
    private static List<Object> commentDetailHandlersOnTheBus() throws Exception {
        // Reads greenrobot EventBus's private typesBySubscriber map, whose keys are the registered
        // subscribers; getDeclaredField throws NoSuchFieldException if the library has no field of
        // that name.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        List<Object> handlers = new ArrayList<>();
        for (Object subscriber : ((Map<?, ?>) subscribers.get(Bus.getEventBus())).keySet()) {
            if (subscriber instanceof IdGoodsCommentDetailHandler) {
                handlers.add(subscriber);
            }
        }
        return handlers;
    }

    @Test
    public void anArticleGoodsListWithAnEmptyEntryShowsTheRowAndItsTapOpensNothing() {
        // A list whose only element is null: after one round of the looper the row must still be
        // laid out, and a click on its top area must start no activity.
        RecyclerView goods = new RecyclerView(from);
        goods.setLayoutManager(new LinearLayoutManager(from));
        goods.setAdapter(new CommentProductAdapter(from, Collections.<CommodityModel>singletonList(null)));
        from.setContentView(goods);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, goods.getChildCount());
        goods.getChildAt(0).findViewById(R.id.comment_product_details_rl_top).performClick();
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
