/*
 * Serves the data-model tests as both setup and callback: start readies the network layer and
 * stores a token for u1, each request is handed a fresh AreaCall, and await pumps the main looper
 * until one callback has fired. Only onSuccess and onError keep anything; onException just ends
 * the wait, leaving data and error both null. addOrder builds on these to place a one-item order
 * and hand back the server's answer.
 */
package com.a5.mobile.lib.network.datamodellib;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One request of the app's own network layer against the gateway stand-in, waited for on the main
 * looper; {@link #start} starts the stand-in and logs user u1 in, {@link #addOrder} submits an order.
 */
public class AreaCall<T> implements HttpEngine.CallBack<T> {
    /**
     * Filled only by onSuccess, so a null value after await means the call failed.
     */
    public T data;
    public BaseBean error;
    /**
     * Set by all three callbacks; await only reads it.
     */
    private boolean done;

    public static Gateway start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataModellib.getInstance().init(app, "1.4.9");
        Gateway gateway = Gateway.startForApp(app);
        HttpEngineWrap.init(app, false, new WSSettingConfig(app));
        // Stores u1's access token under the access_token preference key; tests switch user later
        // by overwriting the same key.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        return gateway;
    }

    @Override
    public void onSuccess(String tag, BaseBean bean, T data) {
        this.data = data;
        done = true;
    }

    @Override
    public void onError(String tag, BaseBean bean) {
        error = bean;
        done = true;
    }

    @Override
    public void onException(String tag, Exception e) {
        done = true;
    }

    /**
     * Returns this so a call can be chained, as in added.await().data.
     */
    public AreaCall<T> await() {
        // A 10000 ms deadline polled every 10 ms, about 1000 rounds at most.
        long end = System.currentTimeMillis() + 10000;
        while (!done && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, where callbacks posted to the main thread
            // wait until idled.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("no callback", done);
        return this;
    }

    /** Submits an order of one good to consignee cu1 through settlement, as the settlement screen does. */
    public static AddOrderResponse addOrder(String itemUid, String skuUid, int number) {
        OrderItemBean item = new OrderItemBean();
        item.setItem_uid(itemUid);
        item.setSku_uid(skuUid);
        item.setNumber(number);
        Consignee consignee = new Consignee();
        consignee.setConsignee_uid("cu1");
        consignee.setConsignee("Li Lei");
        consignee.setMobile("13800000001");
        OrderBean order = new OrderBean();
        // Copied into an ArrayList so the order holds a mutable list, not the fixed-size list
        // singletonList returns.
        order.setOrder_item_list(new ArrayList<>(Collections.singletonList(item)));
        order.setConsignee(consignee);
        AreaCall<AddOrderResponse> added = new AreaCall<>();
        SettlementCenter.addOrder(order, added);
        // Fails the test unless the order call succeeded; onError and onException both leave data
        // null.
        assertNotNull(added.await().data);
        return added.data;
    }
}
