/*
 * Robolectric tests walk the order screens as the app joins them, against a gateway started for
 * the app before each test with user u1 signed in and one address kept. Orders are created through
 * AreaCall.addOrder and moved to paid or shipped by OrderApi on the gateway state, always under
 * the gateway's monitor. Screens open by routing an a5app-protocol URL through
 * ProtocolHandleHelper and building the activity it started; rows are found by laying a
 * RecyclerView out off screen and searching its children's texts. waitFor polls for asynchronous
 * answers, and settle idles the main looper for 1.5 seconds after each test.
 */
package com.a5.mobile.activity.order;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.CartApi;
import com.a5.gateway.api.OrderApi;
import com.a5.gateway.api.ProductApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.personalcenter.PersonalCenterCouponActivity;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.adapter.OrderReturnGoodsListAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.fragment.order.OrderListFrament;
import com.a5.mobile.fragment.order.OrderReturnGoodsListFrament;
import com.a5.mobile.fragment.order.OrderReturnGoodsProgressListFrament;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.StoreConsignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderListResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.selectimg.SelectPhotosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The orders' screen jobs, through the screens as the app joins them: the orderList route's lists
 * by state, an order's detail opened from the list with its cancel, buy-again and track buttons,
 * a received order's comment and returns entries, and a return applied for (with a picture) from
 * the RefundList route and listed in its progress tab, where its logistics are filled in; a store
 * pickup order's detail with the store's region and address; a coupon held by an order, neither
 * offered by the next settlement nor unused in 我的优惠券 until that order is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Started in setUp for the application; every direct read or change of its state in this class
     * is done while holding its monitor.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        gateway = Gateway.startForApp(app);
        synchronized (gateway) {
            // Puts the access token the gateway issues for u1 into the preferences under
            // access_token, so the screens begin signed in as u1.
            PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
            Map<String, Object> address = new HashMap<>();
            address.put("consignee", "Li Lei");
            address.put("mobile", "13800000001");
            address.put("address", "1 Market Street");
            // Gives u1 one address in the gateway's consignee book for the orders and settlements
            // below.
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address);
        }
    }

    @After
    public void tearDown() {
        // Lets requests and click debounces started by a test finish before the next test begins.
        settle();
    }

    @Test
    public void theOrderListShowsTheOrdersOfTheAskedState() {
        // Two orders, of which only the second is marked paid, so the treat_payment list must hold
        // the first and no text naming the second.
        String unpaid = AreaCall.addOrder("g1001", "s1001", 1).getOrder_sn();
        String paid = AreaCall.addOrder("g1003", "s1003", 2).getOrder_sn();
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), paid);
        }
        OrderTabActivity activity = Robolectric.buildActivity(OrderTabActivity.class, open("orderList?orderType=treat_payment")).setup().get();
        waitFor(() -> row(visible(activity, OrderListFrament.class), unpaid) != null);
        assertFalse(String.join(" ", texts(visible(activity, OrderListFrament.class).getView())).contains(paid));
    }

    @Test
    public void anOrderPaidWhileItsCountdownShowsOffersItsTrackingOnceTheListIsPulledDown() {
        String sn = AreaCall.addOrder("g1001", "s1001", 1).getOrder_sn();
        OrderTabActivity activity = Robolectric.buildActivity(OrderTabActivity.class, open("orderList?orderType=all_order")).setup().get();
        OrderListFrament list = visible(activity, OrderListFrament.class);
        waitFor(() -> row(list, sn) != null);
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), sn);
        }
        // Calls the list's pull-down refresh directly, so the paid state is fetched again.
        list.onRefresh(list.baseListRefreshView);
        // A one-element array, because the lambda below cannot assign a local variable; it keeps
        // the row's confirm button found while polling.
        TextView[] track = new TextView[1];
        waitFor(() -> row(list, sn) != null
                && "查看物流".contentEquals((track[0] = row(list, sn).findViewById(R.id.order_item_confirm)).getText()));
        // the row's holder had counted down the unpaid order's pay time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The two idle seconds let any timer left on the row run, so this catches it writing over
        // the button after the refresh.
        assertEquals("查看物流", track[0].getText().toString());
        assertTrue(track[0].isEnabled());
    }

    @Test
    public void anOrderOpensFromTheList() {
        // a tap on the order's goods opens the order too
        OrderDetailsActivity detail = detail(AreaCall.addOrder("g1001", "s1001", 1).getOrder_sn(), R.id.order_item_commodity_rl);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("待付款"));
        // the detail recommends goods in stock by name, without the sold-out mark
        View[] goods = new View[1];
        // The recommended goods are rows of the first RecyclerView in the detail's window, found
        // by the product's name.
        waitFor(() -> (goods[0] = row(detail.getWindow().getDecorView(), "Nordi foam cleanser")) != null);
        assertEquals(View.GONE, goods[0].findViewById(R.id.iv_sale_out).getVisibility());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() {
        OrderDetailsActivity detail = detail(AreaCall.addOrder("g1001", "s1001", 1).getOrder_sn());
        // For an unpaid order this button cancels, and the dialog's left button confirms it.
        tap(detail.findViewById(R.id.order_details_delete_order));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));
        // the detail is reloaded from the stand-in after the cancel
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("已取消"));
        // After the cancel the common button must be gone as well as the state reading 已取消.
        assertEquals(View.GONE, detail.findViewById(R.id.order_details_common_btn).getVisibility());
    }

    @Test
    public void anOrderOpenedOfflineLoadsWhenItsRetryIsTappedOnline() {
        AddOrderResponse order = AreaCall.addOrder("g1001", "s1001", 1);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is set disconnected and wifi removed before the detail is built, so its first
        // load fails and the retry view shows.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // The detail is opened straight from the order's uid, without the list, so the list's own
        // load does not touch the network state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderUid", order.getOrder_uid());
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // With mobile connected again, the retry tap alone must load the order, shown by its
        // number appearing in the window.
        tap(detail.findViewById(R.id.loading_manager_net_work_again));
        waitFor(() -> String.join(" ", texts(detail.getWindow().getDecorView())).contains(order.getOrder_sn()));
    }

    @Test
    public void buyingAgainPutsTheGoodsInTheCartAndOpensIt() {
        String sn = AreaCall.addOrder("g1003", "s1003", 2).getOrder_sn();
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), sn);
        }
        OrderDetailsActivity detail = detail(sn);
        settle(); // the recommendations are in too, so the rows are not bound again under the tap
        // a goods row of a paid order's detail opens the goods
        View goods = detail.findViewById(R.id.order_item_commodity_rl);
        // A zero height would mean the row is not laid out and the tap would not reach it.
        assertTrue(goods.getHeight() > 0);
        tap(goods);
        // The goods tap must open the product with the order's goods id.
        assertEquals("g1003", next().getStringExtra("product_id_key"));
        tap(detail.findViewById(R.id.order_details_buy_again));
        Intent[] next = new Intent[1];
        // next() takes the intent out of Robolectric's queue, so the first one seen is kept in the
        // array for later polls instead of being fetched again.
        waitFor(() -> next[0] != null || (next[0] = next()) != null);
        assertEquals(CartActivity.class.getName(), next[0].getComponent().getClassName());
        synchronized (gateway) {
            // u1's cart must now hold the order's sku with its count of 2.
            List<CartApi.Line> cart = gateway.state().area(CartApi.CartState.class).carts.get("u1");
            assertEquals("s1003", cart.get(0).skuId);
            assertEquals(2, cart.get(0).number);
        }
    }

    @Test
    public void buyingAgainFromTheListAndLeavingAtOnceOpensNothing() {
        String sn = AreaCall.addOrder("g1003", "s1003", 2).getOrder_sn();
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), sn);
        }
        ActivityController<OrderTabActivity> list = Robolectric.buildActivity(OrderTabActivity.class, open("orderList?orderType=all_order")).setup();
        View[] row = new View[1];
        waitFor(() -> (row[0] = row(visible(list.get(), OrderListFrament.class), sn)) != null);
        // The tap and the destroy both happen while this test holds the gateway's monitor, so any
        // gateway code taking the same monitor waits until the list is gone.
        synchronized (gateway) {
            // the user leaves the list before the answer comes
            tap(row[0].findViewById(R.id.order_item_buy_again));
            list.pause().stop().destroy();
        }
        settle();
        // After settle lets the answer arrive, no screen may have been started for the destroyed
        // list.
        assertNull(next());
    }

    @Test
    public void aShippedOrderIsTrackedFromItsDetail() {
        String sn = AreaCall.addOrder("g1001", "s1001", 1).getOrder_sn();
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), sn);
            OrderApi.ship(gateway.state(), sn);
        }
        OrderDetailsActivity detail = detail(sn);
        // For a shipped order the same button that cancels an unpaid order opens its tracking.
        tap(detail.findViewById(R.id.order_details_delete_order));
        OrderTrackActivity track = Robolectric.buildActivity(OrderTrackActivity.class, next()).setup().get();
        waitFor(() -> texts(track.getWindow().getDecorView()).contains("快件已揽收，正在发往收货地址"));
        // The tracking screen must show the express company and the collected-parcel trace for the
        // shipped order.
        assertEquals("顺丰速运", ((TextView) track.findViewById(R.id.order_track_logistics_company)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chosen picture drawn as a phone draws it
    public void aReturnIsAppliedForWithAReasonAndListed() throws Exception {
        String sn = AreaCall.addOrder("g1003", "s1003", 2).getOrder_sn();
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), sn);
            OrderApi.ship(gateway.state(), sn);
        }
        // A paid and shipped order shows in the first tab of the returns list.
        OrderReturnGoodsTabActivity tabs = Robolectric.buildActivity(OrderReturnGoodsTabActivity.class, open("RefundList")).setup().get();
        View[] order = new View[1];
        waitFor(() -> (order[0] = row(visible(tabs, OrderReturnGoodsListFrament.class), sn)) != null);
        tap(order[0].findViewById(R.id.order_item_application_return));
        OrderReturnGoodsDetailsActivity apply = Robolectric.buildActivity(OrderReturnGoodsDetailsActivity.class, next()).setup().get();
        RecyclerView reasons = (RecyclerView) apply.findViewById(R.id.return_goods_commodity_rg);
        View[] reason = new View[1];
        waitFor(() -> (reason[0] = row(reasons, "不想要了")) != null);

        // Submitting with no reason picked must show this toast and not finish the screen.
        tap(apply.findViewById(R.id.return_goods_details_submit));
        assertEquals("请选择退货原因", ShadowToast.getTextOfLatestToast());
        // Lets the submit's click debounce end before the reason is tapped.
        settle();
        tap(reason[0].findViewById(R.id.return_goods_details_reason));
        // a picture chosen from the album shows at the add slot's size with its 删除, and the add
        // slot for the next one lies beside it
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "return.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 60 by 40 solid blue PNG, so the centre pixel of the drawn slot can be checked for
            // blue.
            Bitmap picked = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.BLUE);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView pictures = (RecyclerView) apply.findViewById(R.id.return_goods_detail_pic_list);
        // The first slot is the add slot; tapping it opens a dialog whose 从相册选择 starts the album.
        tap(pictures.getChildAt(0));
        AccountTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        next(); // the album, whose 完成 hands back the chosen picture
        // The album's result is handed to the screen directly with the file's path.
        apply.onImagesSelected(Collections.singletonList(photo.getPath()));
        settle();
        AccountTestSupport.shown(pictures.getChildAt(0), "删除");
        View image = pictures.getChildAt(0).findViewById(R.id.image);
        // The picture's image view must have the width of the add slot's image view that now sits
        // at index 1.
        assertEquals(pictures.getChildAt(1).findViewById(R.id.image).getWidth(), AccountTestSupport.shown(image).getWidth());
        // and the picture itself is drawn there once its fade-in has run (a frame, a second, a frame)
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn once, then drawn again after a second of the main looper, so the fade-in has run
        // when the pixel is read.
        image.draw(new Canvas(drawn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        image.draw(new Canvas(drawn));
        assertEquals(Color.BLUE, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        // The add slot beside the picture must still open its dialog, which is closed before
        // submitting.
        tap(pictures.getChildAt(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(apply.findViewById(R.id.return_goods_details_submit));
        waitFor(apply::isFinishing);
        AccountTestSupport.tap(tabs.getWindow().getDecorView(), "退货进度");
        // Slides the view pager too, so the progress tab's fragment becomes the one visible()
        // picks.
        AccountTestSupport.slid(tabs.findViewById(R.id.fragment_viewpager));
        View[] progress = new View[1];
        // The new return shows in the progress tab as a row containing 提交申请.
        waitFor(() -> (progress[0] = row(visible(tabs, OrderReturnGoodsProgressListFrament.class), "提交申请")) != null);
        // the goods go back to the return address, shown within its part of the row
        View address = progress[0].findViewById(R.id.order_return_process_rl);
        assertEquals(View.VISIBLE, address.getVisibility());
        assertTrue(texts(address).contains("A5 售后"));

        // 填写物流: the company picked and the waybill typed then show in the row instead of the button
        settle();
        View fill = progress[0].findViewById(R.id.order_return_fin_courier_number_btn);
        // The button must take room, or the tap would not reach it.
        assertTrue(fill.getVisibility() == View.VISIBLE && fill.getWidth() > 0);
        tap(fill);
        ExpressOddNumbersActivity express = Robolectric.buildActivity(ExpressOddNumbersActivity.class, next()).setup().get();
        // The company choice is tapped again on each poll until a popup window exists.
        waitFor(() -> {
            tap(express.findViewById(R.id.express_odd_choice_tv));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = picker.findViewById(R.id.choice_company_name);
        // The wheel is checked only once it is laid out, since before that it has no size.
        waitFor(wheel::isLaidOut);
        // the wheel shows whole in the popup's window, so its middle (chosen) row does too
        AccountTestSupport.shown(wheel);
        AccountTestSupport.tap(picker, "完成");
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce is over
        ((EditText) express.findViewById(R.id.express_odd_number_et)).setText("SF1234567890");
        // Submitting a company and waybill must finish the express screen and put both in the
        // progress row.
        tap(express.findViewById(R.id.express_sumbit_btn));
        waitFor(express::isFinishing);
        waitFor(() -> (progress[0] = row(visible(tabs, OrderReturnGoodsProgressListFrament.class), "SF1234567890")) != null);
        View logistics = progress[0].findViewById(R.id.order_return_logistics_rl);
        assertEquals(View.VISIBLE, logistics.getVisibility());
        assertTrue(texts(logistics).containsAll(Arrays.asList("顺丰速运", "SF1234567890")));
        // The fill button is hidden once logistics are shown in the row.
        assertEquals(View.GONE, progress[0].findViewById(R.id.order_return_fin_courier_number_btn).getVisibility());
    }

    @Test
    public void theReturnsListShowsTheRefundTipAboveItsFirstOrder() {
        String sn = AreaCall.addOrder("g1003", "s1003", 2).getOrder_sn();
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), sn);
            OrderApi.ship(gateway.state(), sn);
        }
        OrderReturnGoodsTabActivity tabs = Robolectric.buildActivity(OrderReturnGoodsTabActivity.class, open("RefundList")).setup().get();
        waitFor(() -> row(visible(tabs, OrderReturnGoodsListFrament.class), sn) != null);
        // a list answer that carries a refund tip
        RecyclerView list = list(visible(tabs, OrderReturnGoodsListFrament.class).getView());
        OrderListResponse answer = new OrderListResponse();
        answer.setRefund_tip("签收后7天内可申请退货");
        ((OrderReturnGoodsListAdapter) list.getAdapter()).setResponse(answer);
        list.getAdapter().notifyDataSetChanged();
        View[] first = new View[1];
        waitFor(() -> (first[0] = row(visible(tabs, OrderReturnGoodsListFrament.class), "签收后7天内可申请退货")) != null);
        // The row holding the tip text must show its prompt view to the user, not only contain it.
        assertTrue(first[0].findViewById(R.id.order_prompt_tv).isShown());
    }

    @Test
    public void aReceivedOrderOffersTheCommentOfItsGoodsAndTheReturns() {
        AddOrderResponse added = AreaCall.addOrder("g1001", "s1001", 1);
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), added.getOrder_sn());
            OrderApi.ship(gateway.state(), added.getOrder_sn());
        }
        AreaCall<Object> receipt = new AreaCall<>();
        // Confirming receipt goes through the app's own request, awaited before the list opens.
        UserOrderCenter.confirmReceipt(added.getOrder_uid(), receipt);
        receipt.await();
        OrderTabActivity list = Robolectric.buildActivity(OrderTabActivity.class, open("orderList?orderType=all_order")).setup().get();
        View[] row = new View[1];
        waitFor(() -> (row[0] = row(visible(list, OrderListFrament.class), added.getOrder_sn())) != null);
        assertEquals(View.VISIBLE, row[0].findViewById(R.id.order_item_commo_comment).getVisibility());
        // A received order's cancel button turns into 申请退货 and opens the returns screen.
        assertEquals("申请退货", ((TextView) row[0].findViewById(R.id.order_item_cannel)).getText().toString());
        tap(row[0].findViewById(R.id.order_item_cannel));
        assertEquals(OrderReturnGoodsTabActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aStorePickupOrdersDetailReadsTheStoresRegionAndAddress() {
        // the store A5 Bund's consignee, kept in the place of the user's address as the pickup screen keeps it
        AreaCall<StoreConsignee> store = new AreaCall<>();
        // The store SH02's consignee is loaded from the gateway and given u1's name, phone and the
        // uid cu1 before it is saved.
        SettlementCenter.loadStoreConsigneeByStoreId("SH02", store);
        Consignee pickup = store.await().data.getConsignee();
        pickup.setConsignee_uid("cu1");
        pickup.setConsignee("Li Lei");
        pickup.setMobile("13800000001");
        AreaCall<Object> kept = new AreaCall<>();
        ConsigneeCenter.updateConsignee(pickup, kept);
        kept.await();
        OrderDetailsActivity detail = detail(AreaCall.addOrder("g1001", "s1001", 1).getOrder_sn());
        // The store's province, city, district and street must be shown run together in this one
        // text.
        AccountTestSupport.shown(detail.getWindow().getDecorView(), "ShanghaiShanghaiHuangpu3 Bund Road");
    }

    @Test
    public void aCouponUsedOnAnOrderIsOfferedAgainOnlyOnceThatOrderIsCancelled() {
        synchronized (gateway) {
            // u1 holds the coupon cp_b1 as claimed before any settlement opens.
            gateway.state().area(ProductApi.ProductState.class).claimed.put("u1", new HashSet<>(Collections.singletonList("cp_b1")));
        }
        // the settlement screen takes the claimed coupon (10.00 off Aurel's goods) into the order that 提交订单 submits
        OrderItemBean item = new OrderItemBean();
        item.setItem_uid("g1001");
        item.setSku_uid("s1001");
        item.setNumber(1);
        // The first settlement must show the coupon's 10.00 off in its coupon row.
        SettlementActivity first = settlement(item, "-¥10.00");
        AccountTestSupport.tap(first.getWindow().getDecorView(), "提交订单");
        Intent[] paying = new Intent[1];
        // The array keeps the paying screen's intent once taken, since next started activity is
        // taken out of the queue.
        waitFor(() -> paying[0] != null || (paying[0] = shadowOf(first).getNextStartedActivity()) != null);
        // the next settlement offers it no more, and 我的优惠券 lists it under 已使用
        settlement(item, "0 张可用");
        PersonalCenterCouponActivity coupons = Robolectric.buildActivity(PersonalCenterCouponActivity.class, open("CouponList")).setup().get();
        settle();
        // no unused coupon is left: the empty panel shows, and the head's 未使用 above it still takes a finger
        AccountTestSupport.shown(coupons.getWindow().getDecorView(), "暂无可用优惠券");
        AccountTestSupport.tap(coupons.getWindow().getDecorView(), "未使用");
        settle();
        // Choosing 已使用 in the popup must list the coupon with its brand limit.
        AccountTestSupport.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "已使用");
        waitFor(() -> row(coupons.getRecyclerView(), "限Aurel品牌商品") != null);
        // the cancelled order gives it back
        AreaCall<Object> cancel = new AreaCall<>();
        // Cancelling the order by the uid the paying screen received must make the next settlement
        // offer the 10.00 off again.
        UserOrderCenter.cancelOrder(paying[0].getStringExtra("order_uid"), cancel);
        cancel.await();
        settlement(item, "-¥10.00");
    }

    @Test
    public void theAlbumTurnedRoundStillListsThePhonesPhotos() throws Exception {
        ActivityController<SelectPhotosActivity> album = album();
        // recreate rebuilds the activity as a rotation does; the album must list the one photo
        // again.
        album.recreate();
        waitFor(() -> album.get().selectPhotosImageRV.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aPhotoPickedInTheAlbumStaysPickedWhenTheAlbumTurnsRound() throws Exception {
        ActivityController<SelectPhotosActivity> album = album();
        AccountTestSupport.tap(album.get().selectPhotosImageRV.getChildAt(0).findViewById(R.id.item_select_photos_checkbox));
        album.recreate();
        waitFor(() -> album.get().selectPhotosImageRV.getAdapter().getItemCount() == 1);
        // One picture chosen out of the maximum of 3 given in DEFAULT_MAX_COUNT.
        assertEquals("完成(1/3)", album.get().selectPhotosCompleteBtn.getText().toString());
    }

    /** The album as a return's add slot opens it, for up to 3 pictures, over a phone of one photo. */
    private ActivityController<SelectPhotosActivity> album() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the provider is registered, because each query reads this path into its row.
        MediaStoreProvider.photo = photo.getPath();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The album reads the media store only with this permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent open = new Intent(app, SelectPhotosActivity.class).putExtra("DEFAULT_MAX_COUNT", 3);
        ActivityController<SelectPhotosActivity> album = Robolectric.buildActivity(SelectPhotosActivity.class, open).setup();
        // Waits until the adapter holds the one photo and the list has laid out its row, so
        // callers can tap it.
        waitFor(() -> album.get().selectPhotosImageRV.getAdapter().getItemCount() == 1
                && album.get().selectPhotosImageRV.getChildCount() == 1);
        return album;
    }

    /** The phone's media store: its pictures are rows of a database, whose cursor is not read once closed. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The photo's path, shared by all queries; album() sets it.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A new in-memory database is built on each query and never closed, so the returned
            // cursor stays readable; the uri is ignored, so every query sees the same single row.
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_data TEXT, _display_name TEXT, date_added INTEGER, mime_type TEXT, _size INTEGER, _id INTEGER PRIMARY KEY)");
            // One image row: the photo's path bound as a parameter, name album.png, added at time
            // 1, PNG type, size 100 and id 1.
            db.execSQL("INSERT INTO images VALUES (?, 'album.png', 1, 'image/png', 100, 1)", new Object[]{photo});
            // The caller's projection, selection, arguments and sort order are applied by SQLite
            // to that one row.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            // The album only queries, so the other operations return nothing and change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the settlement screen of that goods and waits for its coupon row to show that text. */
    private static SettlementActivity settlement(OrderItemBean item, String coupon) {
        // launch starts the screen from the application, so next() takes its intent from the
        // application's queue.
        SettlementActivity.launch(RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(item)), null);
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, next()).setup().get();
        // texts() compares whole strings, so the coupon row must read exactly that text.
        waitFor(() -> texts(settlement.getWindow().getDecorView()).contains(coupon));
        return settlement;
    }

    /** Opens the order's detail by tapping its row in the all-orders list. */
    private static OrderDetailsActivity detail(String sn) {
        return detail(sn, R.id.item_order);
    }

    /** Opens the order's detail by tapping that view of its row, which takes room, in the all-orders list. */
    private static OrderDetailsActivity detail(String sn, int tapped) {
        OrderTabActivity list = Robolectric.buildActivity(OrderTabActivity.class, open("orderList?orderType=all_order")).setup().get();
        View[] row = new View[1];
        waitFor(() -> (row[0] = row(visible(list, OrderListFrament.class), sn)) != null);
        View tap = row[0].findViewById(tapped);
        // A view of zero size would take no tap, so the test fails here rather than waiting on a
        // detail that never opens.
        assertTrue(tap.getWidth() > 0 && tap.getHeight() > 0);
        tap(tap);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, next()).setup().get();
        // The order number is searched in the joined texts, since it may sit inside a longer text.
        waitFor(() -> String.join(" ", texts(detail.getWindow().getDecorView())).contains(sn));
        return detail;
    }

    /** A tap as a finger does, once the lists that texts() measured are back in the window's layout. */
    private static void tap(View view) {
        // Idles first so the lists texts() laid out off screen are laid out again in the window
        // before the tap lands.
        shadowOf(Looper.getMainLooper()).idle();
        AccountTestSupport.tap(view);
    }

    private static Intent open(String route) {
        // Prefixes the app's scheme and takes the intent the handler started, or null if it
        // started none.
        ProtocolHandleHelper.getInstance().handleUrl(RuntimeEnvironment.getApplication(), "a5app-protocol://" + route);
        return next();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The fragment of that class the user sees, or the first one when none is visible. */
    private static <T extends Fragment> T visible(FragmentActivity activity, Class<T> type) {
        // The list grows as the loop runs: each fragment's child fragments are added at the end,
        // so nested fragments are searched breadth first; only fragments that have a view count.
        List<T> found = new ArrayList<>();
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
            if (type.isInstance(all.get(i)) && all.get(i).getView() != null) {
                found.add(type.cast(all.get(i)));
            }
        }
        for (T f : found) {
            if (f.getUserVisibleHint()) {
                return f;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row of the fragment's or view's list whose texts hold the text, after a layout. */
    private static View row(Object where, String text) {
        // A Fragment is searched through its view; any other object is taken as a view.
        View view = where instanceof Fragment ? ((Fragment) where).getView() : (View) where;
        if (view == null) {
            return null;
        }
        RecyclerView rv = list(view);
        // Lays the list out at 1080 by 4000 so its adapter binds the rows it holds before the
        // children are read.
        texts(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each child's texts are joined with spaces; the first child containing the text is
            // returned, else null.
            if (String.join(" ", texts(rv.getChildAt(i))).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth first: the view itself, then its children in order, so the first RecyclerView found is
     * returned, or null when there is none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView rv = list(((ViewGroup) view).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        // Collects every TextView's text depth first; a row holding "a" and then "b" gives ["a",
        // "b"].
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof RecyclerView) {
            // An exact 1080 by 4000 layout at the origin, so the list binds rows even when off
            // screen or not yet laid out.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        if (view instanceof RecyclerView) {
            // back to its place in the window at the next layout
            view.requestLayout();
        }
        return texts;
    }

    /** Idles the main looper a while, so the last requests and the click debounce are over. */
    private static void settle() {
        // Runs for 1.5 seconds of wall time, idling the main looper every 20 milliseconds so
        // answers that arrive from other threads are also handled; an interrupt ends it early.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

}
