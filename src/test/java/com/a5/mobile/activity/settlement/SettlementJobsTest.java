package com.a5.mobile.activity.settlement;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settlement's screen job: two goods are settled with the default address, and
 * submitting creates an order that goes on to the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Gateway gateway = Gateway.startForApp(app);
        synchronized (gateway) {
            PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
            Map<String, Object> address = new HashMap<>();
            address.put("consignee", "Li Lei");
            address.put("mobile", "13800000001");
            address.put("address", "1 Market Street");
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address);
        }
    }

    @Test
    public void twoGoodsAreSettledAndSubmittedToAnOrder() {
        ArrayList<OrderItemBean> items = new ArrayList<>();
        items.add(item("g1001", "s1001", 1));
        items.add(item("g1003", "s1003", 2));
        SettlementActivity.launch(app, items, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SettlementActivity activity = Robolectric.buildActivity(SettlementActivity.class, intent).setup().get();
        TextView total = (TextView) activity.findViewById(R.id.total_price);
        // 129.00 + 2 x 59.00, free freight, no coupon claimed
        waitFor(() -> total.getText().toString().contains("247"));
        activity.findViewById(R.id.settlement_btn).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(next[0].getStringExtra("order_no"));
    }

    private static OrderItemBean item(String itemUid, String skuUid, int number) {
        OrderItemBean item = new OrderItemBean();
        item.setItem_uid(itemUid);
        item.setSku_uid(skuUid);
        item.setNumber(number);
        return item;
    }

    private static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("condition not met in time", condition.call());
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
