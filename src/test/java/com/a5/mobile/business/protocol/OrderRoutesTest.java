/*
 * These tests route order and payment links from a themed AppCompat host and check the screen and
 * extras each link starts. Setup starts a Gateway for the app, issues tokens for user "u1" and
 * stores the access token in preferences, so the links run as a logged-in user. open() hands a
 * link to ProtocolHandleHelper and pops the next started intent from the application's queue.
 */
package com.a5.mobile.business.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.order.OrderReturnGoodsTabActivity;
import com.a5.mobile.activity.order.OrderTabActivity;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.activity.search.ChooseGoodsActivity;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The routes of the orders and payment screens:
 * orderList, RefundList, chooseProduct and showPaymentDialog open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRoutesTest {
    private Activity host;

    @Before
    public void setUp() throws Exception {
        Gateway gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        // The access token must be stored before any link is routed, because the routes run in the
        // same process and read preferences.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void orderListOpensTheOrderTabsOnTheAskedState() {
        Intent intent = open("a5app-protocol://orderList?orderType=treat_payment");
        assertEquals(OrderTabActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("treat_payment", intent.getStringExtra("mode"));
    }

    @Test
    public void refundListOpensTheReturns() {
        assertEquals(OrderReturnGoodsTabActivity.class.getName(), open("a5app-protocol://RefundList").getComponent().getClassName());
    }

    @Test
    public void chooseProductOpensTheGoodsPicker() {
        assertEquals(ChooseGoodsActivity.class.getName(), open("a5app-protocol://chooseProduct?callback=onPicked&domain=127.0.0.1").getComponent().getClassName());
    }

    @Test
    public void showPaymentDialogOpensThePayment() {
        // The orderSN value is expected to be passed on under the "order_no" extra.
        Intent intent = open("a5app-protocol://showPaymentDialog?orderSN=A500000001&orderID=ou1&isECardOrder=0&orderType=1");
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A500000001", intent.getStringExtra("order_no"));
    }

    private Intent open(String link) {
        ProtocolHandleHelper.getInstance().handleUrl(host, link);
        // Returns null when the link started nothing, so getComponent would then fail in the
        // caller.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompat screens need an AppCompat theme before super.onCreate, or creating the
            // activity throws.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }
}
