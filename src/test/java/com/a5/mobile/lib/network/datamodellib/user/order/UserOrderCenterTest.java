package com.a5.mobile.lib.network.datamodellib.user.order;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.OrderApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.DataModellib;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order and return calls (UserOrderCenter) against the gateway stand-in, on orders submitted
 * through settlement: the rules and error paths that the screen tests (OrderJobsTest) do not take.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserOrderCenterTest {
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
        gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address);
    }

    @Test
    public void onlyAnUnpaidOrderIsCancelled() {
        Order unpaid = only(submit("g1001", "s1001", 1));
        Result<Object> cancel = new Result<>();
        UserOrderCenter.cancelOrder(unpaid.getOrder_uid(), cancel);
        cancel.await();
        assertTrue(cancel.data == null && cancel.error == null);
        assertEquals(OrderApi.CANCELLED, only(unpaid.getOrder_sn()).getOrder_status());
        assertEquals(0, list(10).getTotal_count());

        String sn = submit("g1003", "s1003", 1);
        OrderApi.markPaid(gateway.state(), sn);
        Result<Object> refused = new Result<>();
        UserOrderCenter.cancelOrder(only(sn).getOrder_uid(), refused);
        refused.await();
        assertEquals("61001", refused.error.getCode());
    }

    @Test
    public void aShippedOrderIsTrackedAndReceived() {
        String sn = submit("g1001", "s1001", 1);
        OrderApi.markPaid(gateway.state(), sn);
        OrderApi.ship(gateway.state(), sn);
        Order order = only(sn);

        Result<OrderTrackResponse> track = new Result<>();
        UserOrderCenter.getDeliveryDetail(order.getOrder_uid(), track);
        track.await();
        assertEquals("顺丰速运", track.data.getExpress_com());
        assertEquals(4, track.data.getInfos().size());

        Result<Object> receipt = new Result<>();
        UserOrderCenter.confirmReceipt(order.getOrder_uid(), receipt);
        receipt.await();
        assertEquals(OrderApi.RECEIVED, only(sn).getOrder_status());
    }

    @Test
    public void aReturnNeedsAReasonAndIsListed() {
        String sn = submit("g1003", "s1003", 2);
        OrderApi.markPaid(gateway.state(), sn);
        OrderApi.ship(gateway.state(), sn);
        Order order = only(sn);
        assertEquals(1, list(2).getTotal_count());

        Result<GetOrderRefundReasonListResponse> reasons = new Result<>();
        UserOrderCenter.getRefundReasonList(reasons);
        reasons.await();
        String reason = reasons.data.getRefund_reason_list().get(0).getRefund_reason_code();

        Result<Object> noReason = new Result<>();
        UserOrderCenter.applyRefund(order.getOrder_uid(), refund(order, null, 1), noReason);
        noReason.await();
        assertEquals("40001", noReason.error.getCode());

        Result<Object> apply = new Result<>();
        UserOrderCenter.applyRefund(order.getOrder_uid(), refund(order, reason, 1), apply);
        apply.await();
        assertTrue(apply.error == null);

        Result<OrderRefundListResponse> refunds = new Result<>();
        UserOrderCenter.getRefundList(0, 10, refunds);
        refunds.await();
        assertEquals(1, refunds.data.getTotal_count());
        assertEquals(1, refunds.data.getRefund_list().get(0).getOrder_item_list()[0].getNumber());
        assertEquals(1, only(sn).getOrder_item_list()[0].getCan_refund_number());
    }

    private static ArrayList<OrderRefund> refund(Order order, String reason, int number) {
        OrderRefund refund = new OrderRefund();
        refund.setOrder_item_id(order.getOrder_item_list()[0].getOrder_item_id());
        refund.setRefund_reason_code(reason);
        refund.setRefund_number(number);
        refund.setRefund_desc("broken");
        return new ArrayList<>(Collections.singletonList(refund));
    }

    /** Submits an order of one good through settlement; gives its order sn. */
    private static String submit(String itemUid, String skuUid, int number) {
        OrderItemBean item = new OrderItemBean();
        item.setItem_uid(itemUid);
        item.setSku_uid(skuUid);
        item.setNumber(number);
        Consignee consignee = new Consignee();
        consignee.setConsignee_uid("cu1");
        consignee.setConsignee("Li Lei");
        consignee.setMobile("13800000001");
        OrderBean order = new OrderBean();
        order.setOrder_item_list(new ArrayList<>(Collections.singletonList(item)));
        order.setConsignee(consignee);
        Result<AddOrderResponse> result = new Result<>();
        SettlementCenter.addOrder(order, result);
        result.await();
        assertNotNull(result.data);
        return result.data.getOrder_sn();
    }

    private static OrderListResponse list(int status) {
        Result<OrderListResponse> result = new Result<>();
        UserOrderCenter.getOrderList(status, 0, 10, result);
        result.await();
        return result.data;
    }

    private static Order only(String orderSn) {
        Result<OrderResponse> result = new Result<>();
        UserOrderCenter.getSimpleOrder(orderSn, result);
        result.await();
        return result.data.getOrder();
    }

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
