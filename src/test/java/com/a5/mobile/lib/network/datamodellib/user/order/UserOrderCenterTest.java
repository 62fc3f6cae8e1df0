/*
 * Runs UserOrderCenter's cancel, tracking, receipt and return calls against a local Gateway.
 * Orders are created with AreaCall.addOrder and then moved forward directly in the gateway state
 * with OrderApi.markPaid and OrderApi.ship. setUp initialises the data library, starts the
 * gateway, initialises the HTTP engine and saves a token issued for u1, so that requests act as
 * that user. It also gives u1 one consignee address. The helpers only, list and refund wrap the
 * lookup, the listing and the return request that the tests repeat.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import android.app.Application;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.OrderApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The order and return calls (UserOrderCenter) against the gateway stand-in, on orders submitted
 * through settlement: the rules and error paths that the screen tests (OrderJobsTest) do not take.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserOrderCenterTest {
    /**
     * Kept so that tests can reach the gateway state directly, to issue tokens and to advance
     * orders past payment and shipping.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        Map<String, Object> address = new HashMap<>();
        address.put("consignee", "Li Lei");
        address.put("mobile", "13800000001");
        address.put("address", "1 Market Street");
        // Gives u1 one consignee address in the settlement area of the gateway state before any
        // order is added.
        gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address);
    }

    @Test
    public void onlyAnUnpaidOrderIsCancelled() {
        // Adds one unit of g1001 and looks the new order up by its sn, because the cancel call
        // takes the order uid rather than the sn.
        Order unpaid = only(AreaCall.addOrder("g1001", "s1001", 1).getOrder_sn());
        AreaCall<Object> cancel = new AreaCall<>();
        UserOrderCenter.cancelOrder(unpaid.getOrder_uid(), cancel);
        cancel.await();
        // A successful cancel yields neither data nor error, so the test checks that both are null
        // instead of reading a result.
        assertTrue(cancel.data == null && cancel.error == null);
        assertEquals(OrderApi.CANCELLED, only(unpaid.getOrder_sn()).getOrder_status());
        // The cancelled order can still be found by its sn, yet the listing for status 10 totals
        // zero, so it no longer appears there.
        assertEquals(0, list(10).getTotal_count());

        String sn = AreaCall.addOrder("g1003", "s1003", 1).getOrder_sn();
        // The second order is marked paid directly in the gateway state, so the same cancel call
        // is now expected to fail with code 61001.
        OrderApi.markPaid(gateway.state(), sn);
        AreaCall<Object> refused = new AreaCall<>();
        UserOrderCenter.cancelOrder(only(sn).getOrder_uid(), refused);
        refused.await();
        assertEquals("61001", refused.error.getCode());
    }

    @Test
    public void aShippedOrderIsTrackedAndReceived() {
        String sn = AreaCall.addOrder("g1001", "s1001", 1).getOrder_sn();
        OrderApi.markPaid(gateway.state(), sn);
        // Tracking and receipt are exercised only after both payment and shipping have been set on
        // this order.
        OrderApi.ship(gateway.state(), sn);
        Order order = only(sn);

        AreaCall<OrderTrackResponse> track = new AreaCall<>();
        UserOrderCenter.getDeliveryDetail(order.getOrder_uid(), track);
        track.await();
        assertEquals("顺丰速运", track.data.getExpress_com());
        assertEquals(4, track.data.getInfos().size());

        AreaCall<Object> receipt = new AreaCall<>();
        UserOrderCenter.confirmReceipt(order.getOrder_uid(), receipt);
        receipt.await();
        // Receipt is confirmed by the uid but checked by re-reading the order by its sn.
        assertEquals(OrderApi.RECEIVED, only(sn).getOrder_status());
    }

    @Test
    public void aReturnNeedsAReasonAndIsListed() {
        // Two units are ordered so that a return of one still leaves one returnable, which the
        // last assertion checks.
        String sn = AreaCall.addOrder("g1003", "s1003", 2).getOrder_sn();
        OrderApi.markPaid(gateway.state(), sn);
        OrderApi.ship(gateway.state(), sn);
        Order order = only(sn);
        // The paid and shipped order is the only one listed for status 2.
        assertEquals(1, list(2).getTotal_count());

        AreaCall<GetOrderRefundReasonListResponse> reasons = new AreaCall<>();
        UserOrderCenter.getRefundReasonList(reasons);
        reasons.await();
        // The first reason code offered by the server is taken rather than a fixed code, so the
        // test follows whatever the reason list holds.
        String reason = reasons.data.getRefund_reason_list().get(0).getRefund_reason_code();

        AreaCall<Object> noReason = new AreaCall<>();
        // With a null reason code the return is refused with 40001, and this happens before the
        // valid request below.
        UserOrderCenter.applyRefund(order.getOrder_uid(), refund(order, null, 1), noReason);
        noReason.await();
        assertEquals("40001", noReason.error.getCode());

        AreaCall<Object> apply = new AreaCall<>();
        UserOrderCenter.applyRefund(order.getOrder_uid(), refund(order, reason, 1), apply);
        apply.await();
        assertTrue(apply.error == null);

        AreaCall<OrderRefundListResponse> refunds = new AreaCall<>();
        UserOrderCenter.getRefundList(0, 10, refunds);
        refunds.await();
        assertEquals(1, refunds.data.getTotal_count());
        // The return records 1 unit, and the order item's returnable number drops from 2 to 1.
        assertEquals(1, refunds.data.getRefund_list().get(0).getOrder_item_list()[0].getNumber());
        assertEquals(1, only(sn).getOrder_item_list()[0].getCan_refund_number());
    }

    /**
     * Builds a one-entry return for the order's first item and wraps it in a mutable ArrayList.
     * The reason may be null, as in the refusal case.
     */
    private static ArrayList<OrderRefund> refund(Order order, String reason, int number) {
        OrderRefund refund = new OrderRefund();
        refund.setOrder_item_id(order.getOrder_item_list()[0].getOrder_item_id());
        refund.setRefund_reason_code(reason);
        refund.setRefund_number(number);
        refund.setRefund_desc("broken");
        return new ArrayList<>(Collections.singletonList(refund));
    }

    /**
     * Lists the orders of one status with the paging arguments 0 and 10 and returns only the data.
     */
    private static OrderListResponse list(int status) {
        AreaCall<OrderListResponse> result = new AreaCall<>();
        UserOrderCenter.getOrderList(status, 0, 10, result);
        result.await();
        return result.data;
    }

    /**
     * Fetches one order by its sn and returns it. The tests use it both to learn an order's uid
     * and to re-read its status after a change.
     */
    private static Order only(String orderSn) {
        AreaCall<OrderResponse> result = new AreaCall<>();
        UserOrderCenter.getSimpleOrder(orderSn, result);
        result.await();
        return result.data.getOrder();
    }
}
