package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.OrderApi;
import com.a5.gateway.api.ProductApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseListActivity;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.AddressSelectPopupWindow;
import com.a5.mobile.widget.refresh.impl.WSNoMoreView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static com.a5.mobile.activity.login.AccountTestSupport.shown;
import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settlement's screen jobs: two goods are settled with the default address, and submitting
 * creates an order that goes on to the payment; the amounts follow the address and the coupon
 * picked through the screen's entries, and a bound card's row reads the points the order earns and
 * opens the card's page, and the order's detail reads the card and its points; an order without
 * address or consignee is refused; store
 * pickup lists the stores of the area picked and the order goes to the store picked; a flash
 * order goes in the period picked, and its detail reads the flash delivery and that period.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobsTest {
    private Application app;
    private Gateway gateway;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        gateway = Gateway.startForApp(app);
        synchronized (gateway) {
            PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address("Li Lei", "13800000001", "Shanghai"));
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // the late answers (the cart count after an order, the page logs) land in this test
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void twoGoodsAreSettledAndSubmittedToAnOrder() {
        SettlementActivity activity = openTwoGoods();
        TextView total = (TextView) activity.findViewById(R.id.total_price);
        // 129.00 + 2 x 59.00, free freight, no coupon claimed
        waitFor(() -> total.getText().toString().contains("247"));
        assertEquals("实付款：¥247", ((TextView) activity.findViewById(R.id.pay_money)).getText().toString());
        assertEquals("未绑定会员卡", activity.middleView.member_value.getText().toString());
        // the invoice dialog of a settlement with no invoice yet, confirmed unchanged, keeps it so
        tap(activity.findViewById(R.id.invoice_layout));
        SettlementInvoiceActivity invoice = startedForResult(activity, SettlementInvoiceActivity.class);
        tap(invoice.getWindow().getDecorView(), "确定");
        assertNotEquals("请填写收票人手机号", ShadowToast.getTextOfLatestToast());
        answer(activity, invoice);
        assertNull(activity.middleView.getInvoiceBean());
        // 开具发票 with 个人 preselected: the phone typed into its box, once a tap focuses it, goes with the order
        tap(activity.findViewById(R.id.invoice_layout));
        invoice = startedForResult(activity, SettlementInvoiceActivity.class);
        tap(invoice.getWindow().getDecorView(), "开具发票");
        tap(invoice.getWindow().getDecorView(), "请填写收票人手机号");
        assertEquals(invoice.findViewById(R.id.phone_tv), invoice.getWindow().getCurrentFocus());
        invoice.getWindow().getCurrentFocus().onCreateInputConnection(new EditorInfo()).commitText("13900000009", 1);
        tap(invoice.getWindow().getDecorView(), "确定");
        answer(activity, invoice);
        submit(activity);
        final Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(next[0].getStringExtra("order_no"));
        synchronized (gateway) {
            assertEquals("13900000009", gateway.state().area(OrderApi.OrderState.class).orders.get(0).invoice.get("einvoice_phone"));
        }
    }

    @Test
    public void theAmountsFollowTheChosenAddressAndCoupon() {
        synchronized (gateway) {
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address("Han Mei", "13800000002", "Xinjiang"));
            gateway.state().area(ProductApi.ProductState.class).claimed.put("u1", new HashSet<>(Arrays.asList("cp_b1", "cp_app")));
        }
        AreaCall<MembershipCardBean> bind = new AreaCall<>();
        MembershipCardCenter.bindingMembershipCard("123456789012", "789012", false, bind);
        bind.await();
        SettlementActivity activity = openTwoGoods();
        TextView total = (TextView) activity.findViewById(R.id.total_price);
        // 247.00 ship free; the best coupon claimed (10.00 off Aurel from 100.00) is taken
        waitFor(() -> "¥237".equals(total.getText().toString()));
        // the bound card earns one point per yuan paid, and its row opens the card's page
        assertEquals("可获得 237 积分", activity.middleView.member_value.getText().toString());
        tap(activity.findViewById(R.id.member_layout));
        SettlementMemberActivity member = startedForResult(activity, SettlementMemberActivity.class);
        assertEquals("123456789012", ((TextView) member.findViewById(R.id.integral_card_tv)).getText().toString());

        // the other address, in a remote province, pays the freight of 10.00
        tap(activity.findViewById(R.id.address_selected_layout));
        SettlementAddressActivity addresses = startedForResult(activity, SettlementAddressActivity.class);
        RecyclerView rows = (RecyclerView) addresses.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 2);
        tap(rows.getChildAt(1));
        answer(activity, addresses);
        waitFor(() -> "¥247".equals(total.getText().toString()));
        assertEquals("收货人:Han Mei", activity.topView.consignee_tv.getText().toString());

        // the app coupon instead: 5.00 off
        tap(activity.findViewById(R.id.choose_coupon_layout));
        SettlementCouponActivity coupons = startedForResult(activity, SettlementCouponActivity.class);
        RecyclerView couponRows = coupons.usableCouponFragment.mPullToRefreshRecyclerView;
        waitFor(() -> couponRows.getChildCount() == 2);
        tap(couponRows.getChildAt(0));
        answer(activity, coupons);
        waitFor(() -> "¥252".equals(total.getText().toString()));

        // the order keeps the card and the points it earns: its detail reads them
        submit(activity);
        final Intent[] pay = new Intent[1];
        waitFor(() -> pay[0] != null || (pay[0] = shadowOf(activity).getNextStartedActivity()) != null);
        String sn = pay[0].getStringExtra("order_no");
        ProtocolHandleHelper.getInstance().handleUrl(app, "a5app-protocol://OrderDetail?uid=" + sn);
        OrderDetailsActivity order = open(OrderDetailsActivity.class, shadowOf(app).getNextStartedActivity());
        View detail = order.getWindow().getDecorView();
        // the order and its recommendations are in: the later of the two answers lays the list out
        // again (the recommendations' last page puts the no-more footer under it), and that layout
        // can scroll the list back to its focused view (复制), away from a row scrolled to before
        waitFor(() -> detail.findViewById(R.id.order_details_number) != null
                && sn.equals(((TextView) detail.findViewById(R.id.order_details_number)).getText().toString())
                && lastPageIn(order));
        // each beside its label
        assertEquals(shown(detail, "会员卡").getParent(), shown(detail, "123456789012").getParent());
        assertEquals(shown(detail, "积分").getParent(), shown(detail, "+252分").getParent());
    }

    @Test
    public void aVolumeKeyLeavesTheCouponChoiceOpen() {
        SettlementActivity activity = openTwoGoods();
        waitFor(() -> activity.settlementInfo != null);
        tap(activity.findViewById(R.id.choose_coupon_layout));
        SettlementCouponActivity coupons = startedForResult(activity, SettlementCouponActivity.class);
        press(coupons, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(coupons.isFinishing());
        press(coupons, KeyEvent.KEYCODE_BACK);
        assertTrue(coupons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
    }

    private static void press(Activity screen, int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOrderWithoutAddressOrConsigneeIsRefused() {
        synchronized (gateway) {
            gateway.state().area(SettlementApi.ConsigneeBook.class).consignees.clear();
        }
        SettlementActivity none = openTwoGoods();
        waitFor(() -> none.settlementInfo != null);
        submit(none);
        assertEquals(app.getString(R.string.settement_address_choose), ShadowToast.getTextOfLatestToast());

        // an address that lacks the consignee's name and phone is refused by the order service
        synchronized (gateway) {
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address("", "", "Shanghai"));
        }
        SettlementActivity nameless = openTwoGoods();
        waitFor(() -> nameless.settlementInfo != null && nameless.topView.getConsignee() != null);
        submit(nameless);
        waitFor(() -> "请填写收货人姓名和手机号".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(nameless).getNextStartedActivity());
        synchronized (gateway) {
            assertTrue(gateway.state().area(OrderApi.OrderState.class).orders.isEmpty());
        }
    }

    /** With texts of their real sizes (native graphics), so the store list has its room in the window. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storePickupListsTheChosenAreasStoresAndTheOrderGoesToThePickedOne() {
        SettlementActivity activity = openTwoGoods();
        waitFor(() -> activity.settlementInfo != null);
        tap(activity.findViewById(R.id.address_selected_layout));
        SettlementAddressActivity addresses = startedForResult(activity, SettlementAddressActivity.class);
        waitFor(() -> ((RecyclerView) addresses.findViewById(R.id.recyclerview)).getChildCount() == 1);
        // 自提服务说明 tells the settlement's pickup service
        tap(addresses.findViewById(R.id.icon_tips));
        assertEquals(activity.settlementInfo.getPick_up_delivery().getPickup_serve_content(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.des_list_tv)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertInside(addresses.findViewById(R.id.store_title_layout));
        tap(addresses.findViewById(R.id.store_title_layout)); // 到店自提
        SelectSinceStoreActivity pickup = open(SelectSinceStoreActivity.class, shadowOf(addresses).getNextStartedActivity());
        waitFor(() -> pickup.ssStoreRv.getAdapter().getItemCount() > 0);
        // the place and contact rows hold their texts
        assertTrue(((TextView) pickup.ssStoreAddressRl.findViewById(R.id.ss_store_address)).getText().toString().startsWith("Shanghai"));
        assertEquals("提货人：Li Lei", ((TextView) pickup.ssStoreConnRl.findViewById(R.id.ss_store_name)).getText().toString());
        tap(pickup.ssStoreAddressRl); // the place row opens the area picker
        waitFor(() -> shadowOf(app).getLatestPopupWindow() instanceof AddressSelectPopupWindow);
        // its wheels stand at Shanghai, Shanghai, Huangpu: 完成 lists that area's stores only
        View done = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_complete);
        assertInside(done);
        tap(done);
        waitFor(() -> pickup.ssStoreRv.getAdapter().getItemCount() == 2);
        assertNotNull(storeRow(pickup, "A5 Central"));
        View bund = storeRow(pickup, "A5 Bund");
        assertInside(bund);
        tap(bund);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the store's consignee is loading
        assertInside(pickup.ssStoreConfirmBtn);
        tap(pickup.ssStoreConfirmBtn); // 确定
        // the store's consignee is kept and goes back to the settlement, which is store pickup now
        waitFor(addresses::isFinishing);
        answer(activity, addresses);
        TextView tip = (TextView) activity.mDeliveryTimeTips.getChildAt(0);
        waitFor(() -> "支付后凭提货码到A5 Bund提货".equals(tip.getText().toString()));
        submit(activity);
        List<OrderApi.Order> orders = gateway.state().area(OrderApi.OrderState.class).orders;
        waitFor(() -> {
            synchronized (gateway) {
                return !orders.isEmpty();
            }
        });
        assertEquals("SH02", orders.get(0).consignee.get("stock_code"));
    }

    @Test
    public void aFlashOrderGoesInThePeriodPickedAndItsDetailReadsIt() {
        Calendar evening = Calendar.getInstance();
        evening.set(Calendar.HOUR_OF_DAY, 18);
        evening.set(Calendar.MINUTE, 30);
        Map<String, Object> near = address("Li Lei", "13800000001", "Shanghai");
        near.put("longitude", 121.47); // at A5 Central
        near.put("latitude", 31.23);
        near.put("poi_name", "A5 Central");
        synchronized (gateway) {
            // at 18:30 today 19:00-20:00 and 20:00-21:00 are left of the flash hours (09:00-21:00)
            gateway.state().area(OrderApi.OrderState.class).clockOffset = evening.getTimeInMillis() - System.currentTimeMillis();
            gateway.state().area(SettlementApi.ConsigneeBook.class).consignees.clear();
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", near);
        }
        PreferencesUtils.putString("stock_code", "1"); // A5 Central, as the flash page stores its store: by the gateway's id
        SettlementActivity activity = openTwoGoods();
        waitFor(() -> "19:00-20:00".equals(activity.middleView.tv_delivery_type.getText().toString()));
        tap(activity.findViewById(R.id.delivery_layout));
        SettlementDeliveryActivity chooser = startedForResult(activity, SettlementDeliveryActivity.class);
        tap(chooser.getWindow().getDecorView(), "20:00-21:00");
        tap(chooser.getWindow().getDecorView(), "确定");
        answer(activity, chooser);
        waitFor(() -> "20:00-21:00".equals(activity.middleView.tv_delivery_type.getText().toString()));
        submit(activity);
        final Intent[] pay = new Intent[1];
        waitFor(() -> pay[0] != null || (pay[0] = shadowOf(activity).getNextStartedActivity()) != null);
        String period = new SimpleDateFormat("yyyy-MM-dd").format(evening.getTime()) + " 20:00-21:00送达";
        assertEquals(period, pay[0].getStringExtra("delivery_time")); // the payment result page's promise
        ProtocolHandleHelper.getInstance().handleUrl(app, "a5app-protocol://OrderDetail?uid=" + pay[0].getStringExtra("order_no"));
        View detail = open(OrderDetailsActivity.class, shadowOf(app).getNextStartedActivity()).getWindow().getDecorView();
        waitFor(() -> detail.findViewById(R.id.order_details_logistics) != null
                && "闪电购".equals(((TextView) detail.findViewById(R.id.order_details_logistics)).getText().toString()));
        shown(detail, period);
    }

    /** The tapped part of the pickup list's row of that store, scrolled to; null when the list has none. */
    private static View storeRow(SelectSinceStoreActivity pickup, String name) {
        RecyclerView rv = pickup.ssStoreRv;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            int position = i;
            rv.scrollToPosition(position);
            waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
            View row = rv.findViewHolderForAdapterPosition(position).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.item_ss_store_title)).getText().toString())) {
                return row.findViewById(R.id.item_ss_store_rl);
            }
        }
        return null;
    }

    /** Whether a list screen's last page is in: its footer then tells that there is no more. */
    private static boolean lastPageIn(BaseListActivity list) {
        ViewGroup refresh = list.getRefreshLayout();
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof WSNoMoreView) {
                return true;
            }
        }
        return false;
    }

    /** Asserts that the view shows with a size inside its window (a screen's or a popup's). */
    private static void assertInside(View view) {
        waitFor(view::isLaidOut);
        View root = view.getRootView();
        Rect box = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(view, box);
        assertTrue(view.isShown() && !box.isEmpty() && new Rect(0, 0, root.getWidth(), root.getHeight()).contains(box));
    }

    /** A finger's tap on 提交订单, at its centre inside the window. */
    private static void submit(Activity settlement) {
        tap(settlement.getWindow().getDecorView(), "提交订单");
    }

    private SettlementActivity openTwoGoods() {
        ArrayList<OrderItemBean> items = new ArrayList<>();
        items.add(item("g1001", "s1001", 1));
        items.add(item("g1003", "s1003", 2));
        SettlementActivity.launch(app, items, null);
        return open(SettlementActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(0, controller);
        return controller.setup().get();
    }

    /** The screen that the settlement screen started for a result, opened as Android opens it. */
    private <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity(); // the same start, so a later start is the next one
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return open(type, request.intent);
    }

    /** Hands the finished screen's result back to the settlement screen. */
    private void answer(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static Map<String, Object> address(String name, String mobile, String province) {
        Map<String, Object> address = new HashMap<>();
        address.put("consignee", name);
        address.put("mobile", mobile);
        address.put("province", province);
        address.put("address", "1 Market Street");
        return address;
    }

    private static OrderItemBean item(String itemUid, String skuUid, int number) {
        OrderItemBean item = new OrderItemBean();
        item.setItem_uid(itemUid);
        item.setSku_uid(skuUid);
        item.setNumber(number);
        return item;
    }

}
