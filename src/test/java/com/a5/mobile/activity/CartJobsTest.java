package com.a5.mobile.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.CartApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.cart.CartGiftProductActivity;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.activity.togetherorder.FreightTogetherOrderActivity;
import com.a5.mobile.activity.togetherorder.TogetherOrderActivity;
import com.a5.mobile.adapter.cart.CartListAdapter;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.fragment.cart.CartNormalFrament;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartExchangeAddBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartItemBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionUrl;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.VariableTextView;
import com.lorrevo.network.NetworkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.a5.mobile.activity.login.AccountTestSupport.shown;
import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart's jobs, from the cart route against the gateway stand-in. Texts take their real sizes
 * (native graphics), so the cart's list has its room in the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobsTest {
    /**
     * The key under which the gateway keeps this user's cart lines, gifts and consignee book.
     * setUp stores a token issued for it.
     */
    private static final String USER = "cart-user";
    private Gateway gateway;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
        // Issuing a token touches the gateway's shared state, so it runs under the gateway's lock,
        // as the other state lookups here do.
        synchronized (gateway) {
            PreferencesUtils.putString("access_token", gateway.state().issueTokens(USER).get("access_token"));
        }
    }

    /**
     * Adds one s1001, the Aurel day cream at 129, and two s1003 at 59 each. The total is 129 + 2 ×
     * 59 = 247, and the settle button counts pieces rather than lines: 1 + 2 = 3.
     */
    @Test
    public void cartShowsTwoGoodsAndTheirTotal() {
        add("s1001", 1);
        add("s1003", 2);
        CartNormalFrament page = openCart();
        assertEquals(2, rows(page, CartListAdapter.TYPE_VALID_PRODUCT).size());
        assertEquals("Aurel day cream 50 ml", item(page, 0).getItem_name());
        assertTrue(total(page).contains("247"));
        assertEquals("结算(3)", text(page, R.id.cart_settlement_btn));
        shown(page.getActivity().getWindow().getDecorView(), "购物车");
        // the recommendations follow under their heading, two cards a row
        waitFor(() -> !rows(page, CartListAdapter.TYPE_RECOMMEND).isEmpty());
        // scrolledTo brings each row into the laid-out part of the list, where its views exist to
        // be checked.
        shown(scrolledTo(page, CartListAdapter.TYPE_RECOMMEND_TITLE), "为你推荐");
        View cards = scrolledTo(page, CartListAdapter.TYPE_RECOMMEND);
        // Both halves of the two-card row must show a name.
        shown(cards, text(cards, R.id.item_classify_commodit_name));
        shown(cards, text(cards, R.id.right_item_classify_commodit_name));
    }

    /**
     * One s1003 at 59. The test expects the stepper's third child to raise the count, so the count
     * goes 1 → 2 and the total 59 → 118, both on screen and in the item bean.
     */
    @Test
    public void changingACountMakesTheTotalFollow() {
        add("s1003", 1);
        CartNormalFrament page = openCart();
        assertTrue(total(page).contains("59"));
        VariableTextView stepper = (VariableTextView) row(page, 0).findViewById(R.id.cart_num_layout);
        tap(stepper.getChildAt(2));
        waitFor(() -> total(page).contains("118"));
        assertEquals(2, item(page, 0).getNumber());
    }

    /**
     * Twelve s1002 at 159 each make 12 × 159 = 1908. The test expects twelve to be the stock, so
     * the count stays at 12 after the plus tap, both in the gateway's line and in the total.
     */
    @Test
    public void aCountStopsAtTheStock() {
        add("s1002", 12);
        CartNormalFrament page = openCart();
        VariableTextView stepper = (VariableTextView) row(page, 0).findViewById(R.id.cart_num_layout);
        tap(stepper.getChildAt(2));
        // Nothing is meant to change here, so queued work runs once and then the unchanged state
        // is checked.
        idle();
        assertEquals(12, lines().get(0).number);
        assertTrue(total(page).contains("1908"));
    }

    /**
     * Unticking the second goods row, s1003 at 59, drops the total from 188 to 129. The delete
     * button stays hidden until 编辑 is tapped. 删除(1) counts the one row still ticked, and the
     * dialog's right button confirms the delete, so only the unticked Nordi cleanser remains.
     */
    @Test
    public void unselectedGoodsLeaveTheTotalAndSelectedOnesAreDeleted() {
        add("s1001", 1);
        add("s1003", 1);
        CartNormalFrament page = openCart();
        tap(row(page, 1).findViewById(R.id.cart_radio_layout));
        waitFor(() -> total(page).contains("129") && !total(page).contains("188"));
        View root = page.getActivity().getWindow().getDecorView();
        assertEquals(View.GONE, page.getView().findViewById(R.id.cart_delete_btn).getVisibility());
        tap(root, "编辑");
        tap(root, "删除(1)");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        waitFor(() -> rows(page, CartListAdapter.TYPE_VALID_PRODUCT).size() == 1);
        assertEquals("Nordi foam cleanser 150 ml", item(page, 0).getItem_name());
    }

    /**
     * The sold-out line goes straight into the live list that lines() returns, so the cart loads
     * it as one invalid row. The clear row's button and the dialog's confirm remove it, leaving
     * only the s1003 line in the gateway.
     */
    @Test
    public void theClearButtonOfTheInvalidGoodsDeletesThem() {
        add("s1003", 1);
        // a line whose sku has sold out since it was added
        CartApi.Line soldOut = new CartApi.Line();
        soldOut.uid = "sold-out-line";
        soldOut.itemUid = "g1004";
        soldOut.skuId = "s1004";
        soldOut.number = 1;
        lines().add(soldOut);
        CartNormalFrament page = openCart();
        assertEquals(1, rows(page, CartListAdapter.TYPE_INVALID).size());
        tap(scrolledTo(page, CartListAdapter.TYPE_CLEAR).findViewById(R.id.clear_product));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        waitFor(() -> rows(page, CartListAdapter.TYPE_INVALID).isEmpty());
        assertEquals(1, lines().size());
        assertEquals("s1003", lines().get(0).skuId);
    }

    /**
     * Robolectric only records the start of the gift picker, so the test builds that activity from
     * the recorded intent. It ticks the item at adapter position 1, confirms, and expects one gift
     * stored for USER.
     */
    @Test
    public void aGiftIsPickedFromTheActivityGroup() {
        add("s1001", 1);
        add("s1002", 1);
        CartNormalFrament page = openCart();
        View header = rowOfType(page, CartListAdapter.TYPE_GROUP_REDUCTION);
        TextView button = (TextView) header.findViewById(R.id.add_gift);
        assertEquals("领赠品", button.getText().toString());
        tap(button);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CartGiftProductActivity.class.getName(), intent.getComponent().getClassName());
        CartGiftProductActivity dialog = Robolectric.buildActivity(CartGiftProductActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recyclerview);
        // The two waits make sure the list has a second item and that its view holder exists, so
        // the lookup on the tap line is not null.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cart_radio_layout));
        tap(dialog.findViewById(R.id.ok_btn));
        waitFor(dialog::isFinishing);
        synchronized (gateway) {
            assertEquals(1, gateway.state().area(CartApi.CartState.class).gifts.get(USER).size());
        }
    }

    /**
     * The top-up screen gets the threshold as the text extra 14000, and its prompt is expected to
     * mention 140. Adding an s1002 and handing the screen the updateCartNumber link should replace
     * the prompt with the fulfilled view.
     */
    @Test
    public void anOrderIsToppedUpToFreeFreight() {
        add("s1003", 1);
        CartNormalFrament page = openCart();
        View trade = rowOfType(page, CartListAdapter.TYPE_TRADE);
        tap(trade.findViewById(R.id.together_order));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FreightTogetherOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("14000", intent.getStringExtra("free_mail_price"));
        Activity topUp = Robolectric.buildActivity(FreightTogetherOrderActivity.class, intent).setup().get();
        TextView prompt = (TextView) topUp.findViewById(R.id.freight_price);
        waitFor(() -> prompt.getText().toString().contains("140"));
        add("s1002", 1);
        ProtocolHandleHelper.getInstance().handleUrl(topUp, "a5app-protocol://updateCartNumber");
        waitFor(() -> topUp.findViewById(R.id.fulfil_freight).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, prompt.getVisibility());
    }

    /**
     * Two s1001 make 2 × 129 = 258. Claiming a coupon in the sheet should carry through to its
     * top-up screen and then to the settlement total.
     */
    @Test
    public void aCouponClaimedInTheCouponSheetIsOfferedAtSettlement() {
        add("s1001", 2);
        NetworkHelper.registerDomains(OperationPositionUrl.class); // as the app's start has done
        CartNormalFrament page = openCart();
        tap(rowOfType(page, CartListAdapter.TYPE_TRADE).findViewById(R.id.coupon_get));
        View sheet = null;
        // The sheet is the last shown dialog that holds a recyclerview. If no dialog has one,
        // sheet stays null and the next line fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            sheet = dialog.findViewById(R.id.recyclerview) != null ? dialog.getWindow().getDecorView() : sheet;
        }
        RecyclerView list = (RecyclerView) sheet.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        // 领券 claims the Aurel coupon: it moves to the claimed ones, with 去凑单
        tap(sheet, app.getString(R.string.cart_coupon_get));
        // The claimed coupon's row is child 1, and its 去凑单 has to be shown, not just present,
        // before it is tapped.
        waitFor(() -> list.getChildCount() == 2 && list.getChildAt(1).findViewById(R.id.together_order).isShown());
        // its 去凑单 lists the Aurel goods under the coupon's rule
        tap(list.getChildAt(1).findViewById(R.id.together_order));
        Activity topUp = Robolectric.buildActivity(TogetherOrderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView title = (TextView) topUp.findViewById(R.id.together_title_tv);
        waitFor(() -> "满100元减10元".equals(title.getText().toString()));
        shown(topUp.getWindow().getDecorView(), "Aurel night cream 50 ml");
        // the settlement takes it: 258.00 ship free, 10.00 off
        TextView total = (TextView) settle(page).findViewById(R.id.total_price);
        waitFor(() -> "¥248".equals(total.getText().toString()));
    }

    /**
     * The exchange is added through CartCenter and awaited, and a consignee is stored for USER
     * before settling. The settlement intent then carries three goods lines, the s1003 line with
     * its count of 2.
     */
    @Test
    public void theSelectedGoodsAreSettledAndOrdered() {
        add("s1001", 1);
        add("s1003", 2);
        // and, as the order reaches 100.00, the night cream by exchange at half its price
        CartExchangeAddBean exchange = new CartExchangeAddBean();
        exchange.setItem_sku_radix("s1002");
        AreaCall<Object> exchanged = new AreaCall<>();
        CartCenter.addExchangeItems("302", new ArrayList<>(Collections.singletonList(exchange)), exchanged);
        // A null error means the exchange call finished without failing.
        assertNull(exchanged.await().error);
        Map<String, Object> address = new HashMap<>();
        address.put("consignee", "Li Lei");
        address.put("mobile", "13800000001");
        address.put("province", "Shanghai");
        address.put("address", "1 Market Street");
        synchronized (gateway) {
            gateway.state().area(SettlementApi.ConsigneeBook.class).add(USER, address);
        }
        SettlementActivity settlement = settle(openCart());
        @SuppressWarnings("unchecked")
        ArrayList<OrderItemBean> goods = (ArrayList<OrderItemBean>) settlement.getIntent().getSerializableExtra("settlement_cart_product_items");
        assertEquals(3, goods.size());
        assertEquals(2, goods.get(1).getNumber());
        // 提交订单, tapped as a finger does, orders them: the payment follows and they leave the cart
        TextView total = (TextView) settlement.findViewById(R.id.total_price);
        waitFor(() -> total.getText().toString().contains("326.5")); // 129.00 + 2 x 59.00 + 79.50
        tap(settlement.getWindow().getDecorView(), "提交订单");
        // The one-slot array lets the lambda keep the intent once it is found.
        // getNextStartedActivity hands each recorded start out only once, so a later poll would
        // get null.
        final Intent[] pay = new Intent[1];
        waitFor(() -> pay[0] != null || (pay[0] = shadowOf(settlement).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), pay[0].getComponent().getClassName());
        // Placing the order is expected to empty the gateway's cart for USER.
        assertTrue(lines().isEmpty());
    }

    /**
     * With nothing added, the list holds only the empty row and the footer is gone. Tapping the
     * title's 返回 finishes the activity once the looper has run.
     */
    @Test
    public void anEmptyCartShowsTheEmptyRowAndNoFooter() {
        CartNormalFrament page = openCart();
        assertEquals(1, rows(page, CartListAdapter.TYPE_EMPTY).size());
        View empty = rowOfType(page, CartListAdapter.TYPE_EMPTY);
        assertEquals("购物车竟然是空的", ((TextView) empty.findViewById(R.id.empty_content)).getText().toString());
        assertEquals(View.GONE, page.getView().findViewById(R.id.cart_foot_layout).getVisibility());
        TextView back = (TextView) page.getActivity().findViewById(R.id.title_left_tv);
        assertEquals("返回", back.getText().toString());
        tap(back);
        idle();
        assertTrue(page.getActivity().isFinishing());
    }

    // ---- helpers

    private void add(String sku, int number) {
        // Set by the callback and polled by waitFor. It is an array so that the anonymous class
        // can write to it.
        final boolean[] done = new boolean[1];
        // The count is sent as text. An error reply or an exception becomes an AssertionError
        // thrown from the callback.
        CartCenter.addItem(sku, String.valueOf(number), null, "0", "0", new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean bean, Object data) {
                done[0] = true;
            }

            @Override
            public void onError(String tag, BaseBean bean) {
                throw new AssertionError(bean.getMsg());
            }

            @Override
            public void onException(String tag, Exception e) {
                throw new AssertionError(e);
            }
        });
        waitFor(() -> done[0]);
    }

    private CartNormalFrament openCart() {
        // Robolectric only records the start that the link causes, so CartActivity is built from
        // that recorded intent.
        ProtocolHandleHelper.getInstance().handleUrl(app, "a5app-protocol://cart");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), intent.getComponent().getClassName());
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        CartNormalFrament page = null;
        // The last CartNormalFrament among the activity's fragments is used; if there is none, the
        // assert below fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartNormalFrament) {
                page = (CartNormalFrament) f;
            }
        }
        assertNotNull(page);
        final CartNormalFrament loaded = page;
        // The adapter fills only after the cart's reply arrives, so the page is returned once it
        // has data and the queued main-looper work has run.
        waitFor(() -> loaded.getAdapter().getDataSize() > 0);
        idle();
        return page;
    }

    /** 结算, tapped as a finger does: the settlement screen that it starts. */
    private SettlementActivity settle(CartNormalFrament page) {
        tap(page.getView().findViewById(R.id.cart_settlement_btn));
        // Runs main-looper work posted up to 600 ms ahead before the recorded start is read. The
        // test expects the tap to have started SettlementActivity by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
    }

    /**
     * Returns the adapter's rows of one type, in list order. The list is empty when none match, so
     * a get(0) on it fails.
     */
    private List<CartItemBean> rows(CartNormalFrament page, int type) {
        List<CartItemBean> rows = new ArrayList<>();
        for (CartItemBean row : page.getAdapter().getItems()) {
            if (row.getType() == type) {
                rows.add(row);
            }
        }
        return rows;
    }

    private CartResponse.CartItem item(CartNormalFrament page, int index) {
        // The index-th goods row's payload, cast to the cart item bean that the tests read names
        // and counts from.
        return (CartResponse.CartItem) rows(page, CartListAdapter.TYPE_VALID_PRODUCT).get(index).getResult();
    }

    /** The view of the index-th goods row. */
    private View row(CartNormalFrament page, int index) {
        List<CartItemBean> items = page.getAdapter().getItems();
        // Maps an index among the goods rows to its adapter position by calling indexOf on the
        // full item list.
        return rowAt(page, items.indexOf(rows(page, CartListAdapter.TYPE_VALID_PRODUCT).get(index)));
    }

    private View rowOfType(CartNormalFrament page, int type) {
        List<CartItemBean> items = page.getAdapter().getItems();
        // Takes the first row of that type and fails if the list has none.
        return rowAt(page, items.indexOf(rows(page, type).get(0)));
    }

    /** The row at that position, scrolled into the cart's window. */
    private View rowAt(CartNormalFrament page, int position) {
        // Scrolling and then 50 ms of looper time let the list lay out the row. If the row still
        // has no view holder, the itemView access throws.
        page.mRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return page.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row of that type, scrolled into the cart's window. */
    private View scrolledTo(CartNormalFrament page, int type) {
        // The same lookup as rowOfType.
        return rowAt(page, page.getAdapter().getItems().indexOf(rows(page, type).get(0)));
    }

    private String total(CartNormalFrament page) {
        // The total exactly as shown, so the checks use contains rather than parsing a number.
        return text(page, R.id.cart_total_price);
    }

    private static String text(CartNormalFrament page, int id) {
        return text(page.getView(), id);
    }

    private static String text(View view, int id) {
        // Throws if the id is missing or does not belong to a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private List<CartApi.Line> lines() {
        synchronized (gateway) {
            // The gateway's live list for USER. Lines the test adds and changes the app makes
            // through the gateway both show here.
            return gateway.state().area(CartApi.CartState.class).carts.get(USER);
        }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) {
        // A ten-second deadline. Between polls the main looper is idled and the thread sleeps 10
        // ms, so work on other threads can finish.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(10);
            }
            // The condition is checked once more after the loop, so a success on the last poll
            // still passes and a timeout fails with this message.
            assertTrue("condition not met in time", condition.call());
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
