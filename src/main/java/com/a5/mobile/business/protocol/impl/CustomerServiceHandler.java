/*
 * Opens the default customer-service channel through UIUtils, sending the user through login first
 * when they are not logged in. handle always stores the context. When the user is logged out, it
 * subscribes to the event bus and launches login; the LoginSuccessEvent handler then opens the
 * service with that context, while LoginCancelEvent gives up. Each event unsubscribes the handler.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.UIUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description 联系客服
 */

public class CustomerServiceHandler extends BaseProtocolHandler {

    private Context context;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType, @Nullable WebView wv, boolean isNewTask, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {
        //未登录时拉起登录页面并接受登录回调
        this.context = context;
        if (UserCenterUtil.isLoggedIn()) {
            UIUtils.openDefaultService(context);
        } else {
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, isNewTask);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Unsubscribing before opening the service means a repeated login event will not open it a
        // second time.
        Bus.getEventBus().unregister(this);
        UIUtils.openDefaultService(context);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        Bus.getEventBus().unregister(this);
        context = null;
    }

}
