/*
 * Drives settlement and payment through the app's network layer. setUp initialises DataModellib
 * and HttpEngineWrap, starts the gateway, stores an access token issued for u1, and seeds that
 * user's address book and claimed coupons in the gateway state. Tests build orders from the static
 * helpers, send them with a Result callback and block in Result.await until a callback fires. The
 * payment test takes one order through pay ways, pay type and payment parameters. It reads the
 * order status through OrderBiz before and after calling OrderApi.markPaid directly on the gateway
 * state.
 */
package com.a5.mobile.lib.network.datamodellib.settlement;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.OrderApi;
import com.a5.gateway.api.ProductApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.datamodellib.order.OrderBiz;
import com.a5.mobile.lib.network.datamodellib.order.bean.OrderPaymentStatus;
import com.a5.mobile.lib.network.datamodellib.payment.PaymentCenter;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PayWayResponse;
import com.a5.mobile.lib.network.datamodellib.payment.bean.PaymentResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.Coupon;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settlement and payment calls (SettlementCenter, PaymentCenter, OrderBiz) against the gateway
 * stand-in, as the settlement and payment screens make them, until those screens are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettlementCenterTest {
    /**
     * Held so a test can reach the gateway state and mark an order paid without going through the
     * app.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        gateway = Gateway.startForApp(app);
        // Initialised here, ahead of every call the tests send.
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
        // Of the map issueTokens returns, only access_token is kept, saved in preferences under
        // the same key; the address and coupons below are seeded for the same user, u1.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        SettlementApi.ConsigneeBook book = gateway.state().area(SettlementApi.ConsigneeBook.class);
        // The address is a plain map added to the gateway's consignee book, not a Consignee bean.
        book.add("u1", address("Li Lei", "13800000001"));
        // the brand coupon of b1 and the app coupon, claimed on the product page
        gateway.state().area(ProductApi.ProductState.class).claimed.put("u1", new HashSet<>(Arrays.asList("cp_b1", "cp_app")));
    }

    @Test
    public void aCouponTheGoodsDoNotReachIsRefused() {
        // Only g1003 is in the cart, so cp_b1, claimed in setUp, is tried against goods the test
        // expects it not to reach.
        ArrayList<OrderItemBean> items = new ArrayList<>(Arrays.asList(item("g1003", "s1003", 1)));
        Result<SettlementResponse> result = new Result<>();
        Coupon coupon = new Coupon();
        coupon.setCoupon_uid("cp_b1");
        // Only the cart, the coupon and the callback are set; every other argument is null.
        SettlementCenter.submitSettlement(false, items, null, coupon, null, null, null, null, null, null, result);
        result.await();
        assertEquals("62101", result.error.getCode());
    }

    @Test
    public void submittingCreatesAnUnpaidOrderThatIsPaidOnlyByTheTestsOwnCall() {
        // Submits the two goods from twoGoods with coupon cp_b1; order_status 10 and order_amount
        // 23700 come back as strings.
        AddOrderResponse order = submit(consignee("cu1", "Li Lei", "13800000001"));
        assertEquals("10", order.getOrder_status());
        assertEquals("23700", order.getOrder_amount());
        // the order holds its coupon: another order with it is refused
        Result<AddOrderResponse> twice = new Result<>();
        // The repeated order also carries cp_b1 and gets 62101, the same code the unreached coupon
        // got.
        SettlementCenter.addOrder(order(consignee("cu1", "Li Lei", "13800000001")), twice);
        twice.await();
        assertEquals("62101", twice.error.getCode());

        Result<PayWayResponse> ways = new Result<>();
        PaymentCenter.getPayWays(order.getOrder_sn(), ways);
        ways.await();
        // Pay ways give the amount as an int, 23700, matching the string order_amount above, and
        // list two pay types.
        assertEquals(23700, ways.data.getPay_amount());
        assertEquals(2, ways.data.getPay_types().size());

        Result<BaseBean> type = new Result<>();
        // Pay type 1 is set on the order before the parameters for type 1 are requested; the
        // result of this call is not checked.
        PaymentCenter.updatePayType(order.getOrder_uid(), "1", type);
        type.await();
        Result<PaymentResponse> params = new Result<>();
        PaymentCenter.getPayment(order.getOrder_uid(), "1", params);
        params.await();
        // The order_string holds the order_sn, which ties the parameters to this order.
        assertTrue(params.data.getParams().getOrder_string().contains(order.getOrder_sn()));

        // handing out the Alipay parameters pays nothing
        assertEquals(10, paymentStatus(order.getOrder_sn()));
        // Writes to the gateway state directly, so the status change below comes only from this
        // call.
        OrderApi.markPaid(gateway.state(), order.getOrder_sn());
        assertEquals(30, paymentStatus(order.getOrder_sn()));

        Result<PayWayResponse> again = new Result<>();
        PaymentCenter.getPayWays(order.getOrder_sn(), again);
        again.await();
        // Once the status is 30, asking for pay ways again fails with 62002.
        assertEquals("62002", again.error.getCode());
    }

    @Test
    public void anOrderWithoutConsigneeIsRefused() {
        Result<AddOrderResponse> none = new Result<>();
        SettlementCenter.addOrder(order(null), none);
        none.await();
        // An order whose consignee is null gets 40001.
        assertEquals("40001", none.error.getCode());
    }

    private AddOrderResponse submit(Consignee consignee) {
        Result<AddOrderResponse> result = new Result<>();
        SettlementCenter.addOrder(order(consignee), result);
        result.await();
        // Fails the test at the submit step instead of with a null dereference later.
        assertNotNull(result.data);
        return result.data;
    }

    private int paymentStatus(String orderSn) {
        Result<OrderPaymentStatus> status = new Result<>();
        OrderBiz.getOrderPaymentStatus("test", orderSn, status, null);
        status.await();
        // The failure message carries the error code and message when an error bean arrived, or no
        // answer otherwise.
        assertNotNull(status.error == null ? "no answer" : status.error.getCode() + " " + status.error.getMsg(), status.data);
        return status.data.getStatus();
    }

    private static OrderBean order(Consignee consignee) {
        OrderBean order = new OrderBean();
        order.setOrder_item_list(twoGoods());
        order.setConsignee(consignee);
        // Every order from this helper carries cp_b1, which is why the second order in the payment
        // test is refused.
        order.setCoupon_uid("cp_b1");
        return order;
    }

    /** The two goods as the cart hands them to settlement: 1 Aurel day cream, 2 Nordi cleansers. */
    static ArrayList<OrderItemBean> twoGoods() {
        return new ArrayList<>(Arrays.asList(item("g1001", "s1001", 1), item("g1003", "s1003", 2)));
    }

    static OrderItemBean item(String itemUid, String skuUid, int number) {
        OrderItemBean item = new OrderItemBean();
        item.setItem_uid(itemUid);
        item.setSku_uid(skuUid);
        item.setNumber(number);
        // Radix 0 and trade type 1 are the same for every item the tests build.
        item.setRadix("0");
        item.setTrade_type("1");
        return item;
    }

    static Consignee consignee(String uid, String name, String mobile) {
        Consignee c = new Consignee();
        c.setConsignee_uid(uid);
        c.setConsignee(name);
        c.setMobile(mobile);
        return c;
    }

    static Map<String, Object> address(String name, String mobile) {
        Map<String, Object> a = new HashMap<>();
        a.put("consignee", name);
        a.put("mobile", mobile);
        a.put("province", "Shanghai");
        a.put("city", "Shanghai");
        a.put("area", "Huangpu");
        a.put("address", "1 Market Street");
        return a;
    }

    /**
     * Unlike the search tests' Result, await asserts done, so a missing callback fails with no
     * callback instead of leaving data null; onException sets neither data nor error.
     */
    static class Result<T> implements HttpEngine.CallBack<T> {
        T data;
        BaseBean error;
        boolean done;

        @Override
        public void onSuccess(String tag, BaseBean bean, T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String tag, BaseBean bean) {
            this.error = bean;
            done = true;
        }

        @Override
        public void onException(String tag, Exception e) {
            done = true;
        }

        /**
         * Polls up to 10 seconds, idling the main looper on each pass so that queued callbacks
         * run; an interrupt becomes a RuntimeException.
         */
        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            assertTrue("no callback", done);
        }
    }
}
