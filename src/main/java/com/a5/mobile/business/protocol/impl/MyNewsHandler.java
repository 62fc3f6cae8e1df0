/*
 * Opens the message center, sending a logged-out user to login first. When logged out, the
 * instance registers on the event bus and keeps the context and new-task flag. LoginSuccessEvent
 * opens the message center with them, and LoginCancelEvent only clears them; both paths unregister
 * through clearState.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.MessageCenterActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的-消息
 */
public class MyNewsHandler extends BaseProtocolHandler {

    private Context context;
    private boolean newTask = false;
    private Map<String, String> params = null;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Every request is accepted, whatever its parameters.
        return true;
    }

    /**
     * When logged in, this opens MessageCenterActivity. After a login started here, LoginSuccessEvent
     * opens MessageCenterActivity.
     */
    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call,
            @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        // Stored on every call, logged in or not, and never cleared by clearState.
        this.params = params;
        if (UserCenterUtil.isLoggedIn()) {
            MessageCenterActivity.start(context, isGotoMain);
        } else {
            LoginActivity.launch(context, isGotoMain);
            Bus.getEventBus().register(this);
            // The flag is saved before any event can be handled, because LoginSuccessEvent needs
            // it to choose the task mode.
            newTask = isGotoMain;
            this.context = context;
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // context is the one saved by the last logged-out handle, and it is cleared right after.
        MessageCenterActivity.start(context, newTask);
        clearState();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        clearState();
    }

    /**
     * Unregistering stops later login events from opening the message center again.
     */
    private void clearState(){
        Bus.getEventBus().unregister(this);
        context = null;
    }
}
