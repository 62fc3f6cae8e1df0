/*
 * Opens the news channel screen, routing logged-out users through login first. In the deferred
 * case handle stores the context and new-task flag and registers on the bus. A login success
 * starts the screen with those values. A login cancel or an ECardActivationSuccessEvent only
 * records ecardActivated and unregisters. Any one of the three events ends the wait.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.NewsChannelActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.ECardActivationSuccessEvent;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class InfoChannelHandler extends BaseProtocolHandler {
    private Context context;
    private boolean newTaskFlag = false;
    private WebView webView;
    private boolean ecardActivated = false;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String schemeName, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        this.webView = webView;
        if (UserCenterUtil.isLoggedIn()){
            NewsChannelActivity.startNewTask(context, newTaskFlag);
        } else {
            LoginActivity.launch(context, newTaskFlag);
            Bus.getEventBus().register(this);
            this.newTaskFlag = newTaskFlag;
            this.context = context;
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Uses the context and flag stored by handle for the deferred request.
        NewsChannelActivity.startNewTask(context, newTaskFlag);
        unregister();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        ecardActivated = false;
        unregister();
    }

    @Subscribe
    public void onEvent(ECardActivationSuccessEvent event){
        // Because this also unregisters, an activation event that arrives before login finishes
        // ends the wait, and the news screen is not opened for that request.
        ecardActivated = event.isSuccess();
        unregister();
    }

    private void unregister() {
        // Drops the context but keeps newTaskFlag, the WebView and ecardActivated.
        Bus.getEventBus().unregister(this);
        context = null;
    }
}
