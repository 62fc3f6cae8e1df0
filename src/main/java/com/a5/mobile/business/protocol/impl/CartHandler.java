/*
 * Opens the cart screen, sending the user through login first when they are not logged in. While
 * it waits it is registered on the event bus and holds the context and the new-task flag. A
 * LoginSuccessEvent opens the cart with those values, and either login event unregisters the
 * handler and clears the context.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 购物车
 */

public class CartHandler extends BaseProtocolHandler {

    private Context context;
    private boolean newTask;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Every request is accepted; the parameters are not read.
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourcePage, @Nullable WebView webView,
            boolean interceptWebView, String id, Map<String, String> headers, Map<String, String> serverData) {

        if (UserCenterUtil.isLoggedIn()) {
            Intent intent = new Intent(context, CartActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is added when handling an intercepted WebView request; the
            // same choice is kept in newTask for the start after login.
            if (interceptWebView) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            // Registration happens before login is launched, so the success or cancel event
            // reaches this handler.
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, interceptWebView);
            this.context = context;
            newTask = interceptWebView;
        }

        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // A null context means no request is pending, so the cart is not opened, but unregister
        // still runs.
        if (context != null) {
            Intent intent = new Intent(context, CartActivity.class);
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        unregister();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        unregister();
    }

    private void unregister() {
        Bus.getEventBus().unregister(this);
        context = null;
    }
}
