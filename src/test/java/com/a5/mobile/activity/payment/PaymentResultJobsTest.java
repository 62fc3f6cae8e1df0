/*
 * Robolectric tests that place an order through AreaCall against a Gateway started for the app,
 * open PaymentResultActivity for it and check which result fragment it shows. setUp saves a token
 * for user u1 in preferences and gives u1 one consignee address, so each test begins logged in.
 * Tests that expect success first mark the order paid with OrderApi.markPaid and pass true as the
 * pay result. The result helper starts the activity, then waitFor polls its fragment manager,
 * idling the main looper between checks, because the gateway answers on other threads.
 */
package com.a5.mobile.activity.payment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.OrderApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment result page: an order left unpaid shows the failure, one paid (by the test's own
 * call, the pay services are not reached) shows the success with the start-up config's top notice.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultJobsTest {
    private Application app;
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh gateway for each test, bound to this test's application.
        gateway = Gateway.startForApp(app);
        // Gateway state is changed under the gateway's own lock, the lock its handlers hold while
        // they change the same state.
        synchronized (gateway) {
            // The token issued for u1 is stored under access_token, so the app's calls that follow
            // run as u1.
            PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
            Map<String, Object> address = new HashMap<>();
            address.put("consignee", "Li Lei");
            address.put("mobile", "13800000001");
            address.put("address", "1 Market Street");
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", address);
        }
    }

    @Test
    public void anUnpaidOrderShowsTheFailure() {
        AddOrderResponse order = AreaCall.addOrder("g1001", "s1001", 1);
        // the pay service's stand-in answers unpaid, so the payment screen hands on false
        assertTrue(result(order, false) instanceof PaymentFailFragment);
    }

    @Test
    public void aPaidOrderShowsTheSuccess() {
        AddOrderResponse order = AreaCall.addOrder("g1001", "s1001", 1);
        synchronized (gateway) {
            // Only the gateway's record of the order changes; the app learns the paid state from
            // the gateway.
            OrderApi.markPaid(gateway.state(), order.getOrder_sn());
        }
        assertTrue(result(order, true) instanceof PaymentSuccessFragment);
    }

    @Test
    public void theSuccessShowsTheTopNoticeOfTheStartUpConfig() {
        OperationResponse.ItemData item = new OperationResponse.ItemData();
        item.setText("Members save 5% today");
        OperationResponse notice = new OperationResponse();
        notice.setDatas(new ArrayList<>(Collections.singletonList(item)));
        // The notice goes into the application's operationConfigs under the key
        // paysuccess_top_notice, where the success fragment reads its top notice.
        BaseApplication.getInstance().operationConfigs.put("paysuccess_top_notice", notice);
        AddOrderResponse order = AreaCall.addOrder("g1001", "s1001", 1);
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), order.getOrder_sn());
        }
        final PaymentSuccessFragment success = (PaymentSuccessFragment) result(order, true);
        // Each poll advances the main looper by one second, so anything the fragment posts with a
        // delay runs.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "Members save 5% today".contentEquals(success.paymentTopNoticeTv.getText());
        });
        assertEquals(View.VISIBLE, success.paymentTopNoticeTv.getVisibility());
    }

    @Test
    public void recommendationsThatComeBeforeTheFirstLayoutAreListed() {
        AddOrderResponse order = AreaCall.addOrder("g1001", "s1001", 1);
        synchronized (gateway) {
            OrderApi.markPaid(gateway.state(), order.getOrder_sn());
        }
        // the success is shown in a window that is not laid out yet, as behind another screen
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create().start();
        final PaymentSuccessFragment success = (PaymentSuccessFragment) PaymentSuccessFragment.newInstance(order.getOrder_sn(),
                order.getOrder_uid(), order.getOrder_amount(), 1, order.getDelivery_time_desc(), 0, null);
        // commitNow attaches the fragment at once, before the recommendations can answer.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, success).commitNow();
        // Waits until the recommendations have arrived, still before the first layout.
        waitFor(() -> success.recommendItems != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming and showing the host gives it its first layout.
        host.resume().visible();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The list must come to show every recommendation that arrived before that layout.
            return success.recommend_recyclerview.getAdapter().getItemCount() == success.recommendItems.size();
        });
    }

    private Fragment result(AddOrderResponse order, boolean payResult) {
        // The static start launches from the application context; Robolectric records the intent
        // rather than opening the screen.
        PaymentResultActivity.start(app, payResult, order.getOrder_sn(), order.getOrder_uid(), order.getOrder_amount(), 1,
                order.getDelivery_time_desc(), 0, order.getOrder_type());
        Intent intent = shadowOf(app).getNextStartedActivity();
        PaymentResultActivity activity = Robolectric.buildActivity(PaymentResultActivity.class, intent).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals.
        final Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // If both kinds of fragment were present, the last one in the list would be returned.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PaymentFailFragment || f instanceof PaymentSuccessFragment) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static void waitFor(Callable<Boolean> condition) {
        // A 20 second deadline in wall-clock time.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The condition is checked once more after the loop, so one that turns true right at
            // the deadline still passes.
            assertTrue("condition not met in time", condition.call());
        } catch (RuntimeException | AssertionError e) {
            // Assertion failures and runtime exceptions pass through unchanged; only checked
            // exceptions from the Callable are wrapped.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
