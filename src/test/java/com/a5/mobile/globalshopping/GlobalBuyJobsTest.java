/*
 * Robolectric tests of the global-buy and video flows, run against a gateway started for the app
 * before each test. Most tests route a protocol link through ProtocolHandleHelper on a bare host
 * activity, then build the started screen from that intent. Each test then calls settle so that
 * asynchronous loads reach the main thread before it inspects views. Logging in is done by storing
 * an access token (and sometimes a user id) that the gateway issued. When the code must react to
 * the login, the test also posts LoginSuccessEvent on the bus. Assertions read both the screens'
 * views and the gateway's stored state.
 */
package com.a5.mobile.globalshopping;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.GlobalBuyApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.TMSGlobalBuyActivity;
import com.a5.mobile.activity.globalbuy.GlobalBuyCommentListActivity;
import com.a5.mobile.activity.globalbuy.GlobalBuyMessageActivity;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.activity.mediaplayer.AuthorHomeActivity;
import com.a5.mobile.activity.mediaplayer.MediaPlayerActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.adapter.globalbuy.GlobalBuyAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyHomeDataBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.MainFragmentsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The global buy and video jobs from their entries: the tab, the routes and the screens' buttons,
 * against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalBuyJobsTest {
    /**
     * A new gateway is created in setUp for each test, so comments, follows and files written by
     * one test are not seen by the next.
     */
    private Gateway gateway;
    /**
     * Used only as the context that links are routed from; the tests never render content in it.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Returns the intent the router started from the host, and removes it from the queue; the
     * result is null if the link started nothing.
     */
    private Intent open(String link) {
        ProtocolHandleHelper.getInstance().handleUrl(host, link);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Runs 100 rounds of idling the main looper and sleeping 20 ms, about two seconds in all, so
     * work finished on other threads can post its results and have them run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void globalBuyTabListsTheArticlesAndOneOpens() throws Exception {
        // The fragment classes are registered before the fragment at index 7 is preloaded and
        // fetched.
        MainFragmentsManager.initFragmentClasses();
        MainFragmentsManager.preloadFragment(7, null);
        BaseFragment tab = MainFragmentsManager.getFragment(7, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes tab.getView() available immediately for the lookups below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.content_rv);
        // the seed's articles follow the hot topics (one of each kind)
        List<Integer> types = new ArrayList<>();
        // Records the view type of every adapter position so the check below can look for both
        // article kinds.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        // Only checks that each kind appears at least once, not their order or count.
        assertTrue(types.contains(GlobalBuyAdapter.TYPE_SHORT_ARTICLE) && types.contains(GlobalBuyAdapter.TYPE_LONG_ARTICLE));

        // the inbox control shows its word in the window; a tap opens the messages
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        // The lookups below go through the tab's view, so they find the inbox control that this
        // tab inflated.
        View inbox = tab.getView().findViewById(R.id.message_relat);
        TextView word = (TextView) inbox.findViewById(R.id.message_tv);
        assertEquals("消息", word.getText().toString());
        // getGlobalVisibleRect returns true only when some part of the word lies inside the
        // visible window.
        assertTrue(word.getGlobalVisibleRect(new Rect()));
        AccountTestSupport.tap(inbox);
        // The access token stored above makes this tap count as logged in, so the messages screen
        // opens and the login screen does not.
        assertEquals(GlobalBuyMessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Article 2 is routed by uid; its intent is kept so the content screen can be built from
        // it.
        Intent article = open("a5app-protocol://ContentPage?uid=2");
        assertEquals(GlobalBuyContentActivity.class.getName(), article.getComponent().getClassName());
        // an article with no comments is scrolled down to its comments
        GlobalBuyContentActivity content = Robolectric.buildActivity(GlobalBuyContentActivity.class, article).setup().get();
        settle();
        list = (RecyclerView) content.findViewById(R.id.content_rv);
        // RecyclerView binds only the positions on screen, so the last row, where the
        // empty-comments text lives, must be scrolled into view first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        AccountTestSupport.shown(list, "还没有评论，快来抢沙发吧");
    }

    @Test
    public void withNoBuyersTheTabListsEveryArticleAndNoBuyerRow() {
        // Three articles with types 4, 4 and 5; the expected list below reads 4 as a short article
        // and 5 as a long one.
        List<ArticleBean> articles = new ArrayList<>();
        for (int type : new int[]{4, 4, 5}) {
            ArticleBean article = new ArticleBean();
            article.setArticleType(type);
            articles.add(article);
        }
        GlobalBuyHomeDataBean home = new GlobalBuyHomeDataBean();
        home.setArticleList(articles);
        // The buyer list is empty, which is why no buyer row appears among the expected types.
        home.setBaList(new ArrayList<>());
        GlobalBuyAdapter adapter = new GlobalBuyAdapter();
        adapter.setHomeData(home);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        // Four rows for three articles: one title row first, then the articles in the order they
        // were given.
        assertEquals(Arrays.asList(GlobalBuyAdapter.TYPE_TITLE, GlobalBuyAdapter.TYPE_SHORT_ARTICLE,
                GlobalBuyAdapter.TYPE_SHORT_ARTICLE, GlobalBuyAdapter.TYPE_LONG_ARTICLE), types);
    }

    @Test
    public void articlesSecondGoodsShowsAndOpensItsGoodsPage() throws Exception {
        // article 1 shows two goods, g1001 and g1002, one under another
        GlobalBuyContentActivity content = Robolectric.buildActivity(GlobalBuyContentActivity.class,
                open("a5app-protocol://ContentPage?uid=1")).setup().get();
        settle();
        RecyclerView list = (RecyclerView) content.findViewById(R.id.content_rv);
        // findViewById on the list returns the first matching view among the bound rows, which is
        // the goods container of the article being shown.
        ViewGroup goods = (ViewGroup) list.findViewById(R.id.article_commodity_container);
        assertEquals(2, goods.getChildCount());
        // Taps the second goods view; the product id extra must then be that of the second goods
        // item.
        AccountTestSupport.tap(goods.getChildAt(1));
        Intent product = shadowOf(content).getNextStartedActivity();
        assertEquals(ProductDetailNewActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("g1002", product.getStringExtra("product_id_key"));
    }

    @Test
    public void buyersArticlesTabListsHerShortAndLongArticles() throws Exception {
        GlobalBuyPersonalActivity buyer = Robolectric.buildActivity(GlobalBuyPersonalActivity.class,
                open("a5app-protocol://GlobalBuyer?uid=ba1")).setup().get();
        settle();
        RecyclerView list = (RecyclerView) buyer.findViewById(R.id.content_rv);
        // Scroll and settle before the tab lookup, because findViewById sees only rows that are
        // bound.
        list.scrollToPosition(1);
        settle();
        AccountTestSupport.tap(buyer.findViewById(R.id.ba_buyer_tab_detail));
        settle();
        // After the tab switch, the list is scrolled to its end so that both article rows are
        // bound before their texts are checked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        AccountTestSupport.shown(list, "Paris pharmacy guide");
        AccountTestSupport.shown(list, "My three creams for this winter.");
    }

    @Test
    public void emptyCommentIsRefusedAndAWrittenOneIsKept() throws Exception {
        // Stores a token issued for user u1, so requests from the comment screen are made as a
        // logged-in user.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        Intent intent = open("a5app-protocol://WorldBuyComment?uid=2&commentCount=0");
        GlobalBuyCommentListActivity screen = Robolectric.buildActivity(GlobalBuyCommentListActivity.class, intent).setup().get();
        settle();
        // With the input empty, the submit tap must be refused with the empty-comment toast.
        AccountTestSupport.tap(screen.findViewById(R.id.submit_tv));
        assertEquals(screen.getString(R.string.comment_empty_tips), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the click listener takes clicks again

        ((EditText) screen.findViewById(R.id.content_et)).setText("lovely");
        // Now that the input holds text, the same button posts the comment.
        AccountTestSupport.tap(screen.findViewById(R.id.submit_tv));
        settle();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.content_rv);
        // The article started with no comments, so exactly one row means the posted comment was
        // added to the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void replyChosenBeforeTheLoginGoesOutAsAReplyAfterIt() throws Exception {
        // Built without a stored token, so the screen starts logged out.
        GlobalBuyCommentListActivity screen = Robolectric.buildActivity(GlobalBuyCommentListActivity.class,
                open("a5app-protocol://WorldBuyComment?uid=1&commentCount=1")).setup().get();
        settle();
        // logged out, a reply to the seed's comment of Kenji Tokyo asks for the login first
        AccountTestSupport.tap(screen.findViewById(R.id.content_rv).findViewById(R.id.reply_tv));
        // Tapping reply while logged out starts the login screen rather than opening a reply.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Simulates a login finished elsewhere: token and user id are stored, then
        // LoginSuccessEvent is posted so the screen can resume the reply it held.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        PreferencesUtils.putString("user_id", "u1");
        Bus.getEventBus().post(new LoginSuccessEvent());
        settle();

        ((EditText) screen.findViewById(R.id.content_et)).append("thanks");
        AccountTestSupport.tap(screen.findViewById(R.id.submit_tv));
        settle();
        // Reads the newest comment stored by the gateway; its reply_nick_name must carry the
        // author of the comment chosen before the login.
        List<Map<String, Object>> comments = gateway.state().area(GlobalBuyApi.GlobalBuyState.class).comments;
        Map<String, Object> reply = comments.get(comments.size() - 1);
        assertEquals("thanks", reply.get("content"));
        assertEquals("Kenji Tokyo", reply.get("reply_nick_name"));
    }

    @Test
    public void buyerFollowedFromItsTopicIsKept() throws Exception {
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        Intent intent = open("a5app-protocol://TopicHomePage?uid=101");
        GlobalBuyTopicActivity topic = Robolectric.buildActivity(GlobalBuyTopicActivity.class, intent).setup().get();
        settle();
        // The first follow button bound in the topic list belongs to the buyer that the assertion
        // below checks for.
        TextView follow = (TextView) topic.findViewById(R.id.content_rv).findViewById(R.id.follow_tv);
        AccountTestSupport.tap(follow);
        settle();
        // Follows are stored per user id as a collection of buyer ids, so this checks that u1 now
        // follows ba1.
        assertTrue(gateway.state().area(GlobalBuyApi.GlobalBuyState.class).follows.get("u1").contains("ba1"));
        // The button text must also change in place, without reloading the screen.
        assertEquals("已关注", follow.getText().toString());
        // the topic scrolls down through its long article
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.content_rv);
        // The long article sits at the end of the list, so it is scrolled into view before its
        // title is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals("Paris pharmacy guide", ((TextView) list.findViewById(R.id.article_title_txv)).getText().toString());
    }

    @Test
    public void articleWithAPhotoPublishedUnderItsTopicIsListed() throws Exception {
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        GlobalBuyTopicActivity topic = Robolectric.buildActivity(GlobalBuyTopicActivity.class,
                open("a5app-protocol://TopicHomePage?uid=102")).setup().get();
        settle();
        // With u1 logged in, the bottom bar goes straight to the photo picker and does not ask for
        // a login.
        AccountTestSupport.tap(topic.bottomBar);
        Intent choose = shadowOf(topic).getNextStartedActivity();
        assertEquals(GlobalBuyChoosePhotoActivity.class.getName(), choose.getComponent().getClassName());
        // the picker's white 完成 reads on its title bar
        GlobalBuyChoosePhotoActivity picker = Robolectric.buildActivity(GlobalBuyChoosePhotoActivity.class, choose).setup().get();
        TextView done = (TextView) AccountTestSupport.shown(picker.getWindow().getDecorView(), "完成(0/9)");
        // A contrast ratio of at least 4.5 between the button text and the toolbar colour is
        // required; the cast assumes the toolbar background is a ColorDrawable.
        assertTrue(ColorUtils.calculateContrast(done.getCurrentTextColor(), ((ColorDrawable) picker.getToolbar().getBackground()).getColor()) >= 4.5);
        // Writes an 8 by 8 PNG into the cache directory, so the selected path points at a real
        // image file that can be uploaded.
        File photo = new File(topic.getCacheDir(), "p1.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's result to the topic: RESULT_OK with a set that holds the one photo
        // path under selected_result.
        shadowOf(topic).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("selected_result", new HashSet<>(Collections.singleton(photo.getPath()))));

        // The topic responds to the picker result by starting the publish screen, which is built
        // from that intent.
        Intent publishIntent = shadowOf(topic).getNextStartedActivity();
        GlobalBuyPublishArticleActivity publish = Robolectric.buildActivity(GlobalBuyPublishArticleActivity.class, publishIntent).setup().get();
        Toolbar bar = publish.getToolbar();
        View button = null;
        // Finds the toolbar TextView that shows the publish label; if none matches, button stays
        // null and the tap below fails.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && publish.getString(R.string.global_buyer_content_publish).equals(((TextView) v).getText().toString())) {
                button = v;
            }
        }
        AccountTestSupport.tap(button);
        // A publish with no description is refused with the empty-content toast.
        assertEquals(publish.getString(R.string.join_topic_edit_not_content_tips), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.edit_content_description_edt)).setText("found it");
        AccountTestSupport.tap(button);
        settle();
        // A successful publish finishes the screen.
        assertTrue(publish.isFinishing());
        // Hands the publish screen's result code back to the topic, as the framework would when
        // the screen closes.
        shadowOf(topic).receiveResult(publishIntent, shadowOf(publish).getResultCode(), null);
        settle();
        // The new article is expected first in the topic's list.
        assertEquals("found it", topic.articles.get(0).getContent());
        String photoUrl = topic.articles.get(0).getPhotos().get(0);
        // The uploaded photo's URL lies under the gateway's image path, and its path part is a key
        // in the gateway's stored files.
        assertTrue(photoUrl.startsWith(gateway.baseUrl() + "/img/5/"));
        assertTrue(gateway.state().files.containsKey(photoUrl.substring(gateway.baseUrl().length())));
        // the topic's title bar share reads its word; a touch on it opens the share panel
        AccountTestSupport.tap(topic.getWindow().getDecorView(), "分享");
        // The share tap must open the latest popup window, which is the share panel.
        assertTrue(shadowOf(topic.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aLoginLeftUnfinishedOpensNoPickerAtALaterLogin() throws Exception {
        GlobalBuyTopicActivity topic = Robolectric.buildActivity(GlobalBuyTopicActivity.class,
                open("a5app-protocol://TopicHomePage?uid=102")).setup().get();
        settle();
        // logged out, the bottom bar asks for the login, and the user leaves it
        AccountTestSupport.tap(topic.bottomBar);
        Intent login = shadowOf(topic).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        // Drives the login screen through pause, stop and destroy without logging in, as a user
        // leaving it would.
        Robolectric.buildActivity(LoginNewActivity.class, login).setup().pause().stop().destroy();
        settle();
        // a later login, started elsewhere, opens no photo picker here
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        // A login finished later is broadcast on the bus; the test checks that the topic ignores
        // it.
        Bus.getEventBus().post(new LoginSuccessEvent());
        settle();
        // Null means the topic started no activity in response to the later login.
        assertNull(shadowOf(topic).getNextStartedActivity());
    }

    @Test
    public void likeOnAnArticleThatIsGoneKeepsTheScreen() throws Exception {
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        // Opens an article by an id that the test treats as missing, then likes it.
        GlobalBuyContentActivity content = Robolectric.buildActivity(GlobalBuyContentActivity.class,
                open("a5app-protocol://ContentPage?uid=999")).setup().get();
        settle();
        AccountTestSupport.tap(content.findViewById(R.id.global_buyer_content_like));
        settle();
        // The failed like must leave the screen open.
        assertFalse(content.isFinishing());
    }

    @Test
    public void aTextOnlyArticleIsSharedFromItsTopic() throws Exception {
        // article 2 of topic 102 carries words only: no photo and no video cover
        for (Map<String, Object> a : gateway.state().area(GlobalBuyApi.GlobalBuyState.class).articles) {
            // Ids are compared as strings; emptying the photo list leaves article 2 with no
            // picture to share.
            if ("2".equals(a.get("id"))) {
                a.put("photos", new ArrayList<String>());
            }
        }
        GlobalBuyTopicActivity topic = Robolectric.buildActivity(GlobalBuyTopicActivity.class,
                open("a5app-protocol://TopicHomePage?uid=102")).setup().get();
        settle();
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.content_rv);
        // Climbs from the matched text view up to the list's direct child, which is the article's
        // row.
        View row = AccountTestSupport.shown(list, "Foam cleanser, 150 ml, lasts a month.");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The share button is taken from that row, so the share is for the text-only article.
        AccountTestSupport.tap(row.findViewById(R.id.share_img));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers an installed package with the name the share target looks for, so the share
        // panel's first chat option can go ahead.
        shadowOf(topic.getPackageManager()).installPackage(wechat);
        AccountTestSupport.tap(shadowOf(topic.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat1));
        settle();
        // Sharing the text-only article must end in the share-failure toast.
        assertEquals(topic.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesPageShowsItsOwnTitleOnceAndEachMessageOpensItsArticle() throws Exception {
        // u1 comments on buyer ba1's article 3; the seed has ba2's comment on ba1's article 1
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        // u1 comments on article 3; together with the seeded comment on article 1, buyer ba1 has
        // two messages.
        GlobalBuyCommentListActivity comments = Robolectric.buildActivity(GlobalBuyCommentListActivity.class,
                open("a5app-protocol://WorldBuyComment?uid=3&commentCount=0")).setup().get();
        settle();
        ((EditText) comments.findViewById(R.id.content_et)).setText("lovely");
        AccountTestSupport.tap(comments.findViewById(R.id.submit_tv));
        settle();

        // Replacing the stored token makes the messages page load as buyer ba1.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("ba1").get("access_token"));
        GlobalBuyMessageActivity page = Robolectric.buildActivity(GlobalBuyMessageActivity.class,
                open("a5app-protocol://MessageList")).setup().get();
        settle();
        List<String> texts = new ArrayList<>();
        Toolbar bar = page.getToolbar();
        // Collects each visible, non-empty TextView in the toolbar, so a duplicate title or an
        // extra label would make the list longer.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        // the toolbar's own title, and no app label in the centre
        assertEquals(Collections.singletonList("评论消息"), texts);

        // newest first: each message opens its article
        RecyclerView list = (RecyclerView) page.findViewById(R.id.content_rv);
        // getChildCount counts only laid-out rows; both messages must fit on screen.
        assertEquals(2, list.getChildCount());
        AccountTestSupport.tap(list.getChildAt(0));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(GlobalBuyContentActivity.class.getName(), opened.getComponent().getClassName());
        // Newest first: the first row is u1's comment on article 3, and the second is the seeded
        // comment on article 1.
        assertEquals("3", opened.getStringExtra("article_id"));
        AccountTestSupport.tap(list.getChildAt(1));
        assertEquals("1", shadowOf(page).getNextStartedActivity().getStringExtra("article_id"));
    }

    @Test
    public void tmsBlackRouteHostsTheGlobalBuyPage() throws Exception {
        // The uid of the route is passed on as the page key extra.
        Intent intent = open("a5app-protocol://TMSBlack?uid=home_page");
        assertEquals(TMSGlobalBuyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("home_page", intent.getStringExtra("global_buy_page_key"));
        TMSGlobalBuyActivity page = Robolectric.buildActivity(TMSGlobalBuyActivity.class, intent).setup().get();
        settle();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.content_rv);
        // The page only has to load at least one row for its key.
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void videoListRoutePlaysTheListedVideosAndOpensTheirAuthor() throws Exception {
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        // Two video ids in the link, starting at index 0, must yield a visible list of two items.
        Intent intent = open("a5app-protocol://playVideoList?videoList=v1,v3&currentIndex=0");
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        settle();
        RecyclerView list = (RecyclerView) player.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());

        // Taps the author name in the first bound row; the author page built from the resulting
        // intent must show that author's name.
        AccountTestSupport.tap(list.findViewById(R.id.member_name));
        AuthorHomeActivity author = Robolectric.buildActivity(AuthorHomeActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("Lena Beauty", author.member_name.getText().toString());
    }
}
