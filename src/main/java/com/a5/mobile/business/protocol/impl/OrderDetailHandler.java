/*
 * Opens the order details screen for the uid in the parameters, sending a logged-out user to login
 * first. Unlike the other login-gated handlers here, handle stores uid, context and the new-task
 * flag on every call. When logged out it registers on the event bus. LoginSuccessEvent then opens
 * the details from those fields, and LoginCancelEvent only unregisters.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情
 */

public class OrderDetailHandler extends BaseProtocolHandler {

    private boolean newTask = false;
    private Context context;
    private String uid;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // A null map is rejected here, so handle can call params.get without a check.
        if (params == null) {
            return false;
        }
        if (!params.containsKey("uid") || TextUtils.isEmpty(params.get("uid"))) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call, @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        // Fields are set before the login check, so they already hold this request's values when a
        // login result arrives.
        uid = params.get("uid");
        newTask = isGotoMain;
        this.context = context;
        if (UserCenterUtil.isLoggedIn()) {
            OrderDetailsActivity.start(context, uid, isGotoMain);
        } else {
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, isGotoMain);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Unregistering first means a second success event cannot open the details twice.
        Bus.getEventBus().unregister(this);
        OrderDetailsActivity.start(context, uid, newTask);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        // Cancel only unregisters; the stored uid and context stay until the next handle
        // overwrites them.
        Bus.getEventBus().unregister(this);
    }

}
