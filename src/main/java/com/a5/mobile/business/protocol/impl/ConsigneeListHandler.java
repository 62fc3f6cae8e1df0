/*
 * Opens the delivery-address screen, sending the user through login first when needed. When logged
 * in, handle opens the screen at once. Otherwise it launches login, remembers the context and
 * new-task flag, and subscribes to the event bus; LoginSuccessEvent then opens the screen with the
 * remembered flag, while LoginCancelEvent just ends the wait. Either event unsubscribes the
 * handler through release.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.GoodsReceiptAddressActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description 收货人地址
 */

public class ConsigneeListHandler extends BaseProtocolHandler {

    /**
     * Set from isNewTask only on the login path, and read only when LoginSuccessEvent opens the
     * screen.
     */
    private boolean pendingFlag = false;//登录后打开页面时是否使用新任务
    private Context context;
    private Map<String, String> params = null;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType, @Nullable WebView wv, boolean isNewTask, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {
        this.params = params;
        if (UserCenterUtil.isLoggedIn()) {
            GoodsReceiptAddressActivity.startMaybeNewTask(context, isNewTask);
        } else {
            LoginActivity.launch(context, isNewTask);
            // Registration happens only on this path, so the login events are seen only while a
            // login launched here is pending.
            Bus.getEventBus().register(this);
            pendingFlag = isNewTask;
            this.context = context;
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        GoodsReceiptAddressActivity.startMaybeNewTask(context, pendingFlag);
        release();
    }


    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        release();
    }

    /**
     * Unsubscribes and drops the context reference; pendingFlag keeps its value until the next
     * handle call on the login path overwrites it.
     */
    private void release() {
        Bus.getEventBus().unregister(this);
        context = null;
    }

}
