/*
 * Opens the personal data screen, sending a logged-out user to login first. Only on the logged-out
 * path does the instance keep the context and new-task flag in fields and register on the event
 * bus. LoginSuccessEvent then opens the screen from those fields, and LoginCancelEvent only clears
 * them; both end in clearState, which unregisters.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.PersonalDataActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的-个人信息
 */

public class MyInfoHandler extends BaseProtocolHandler {

    private Context context;
    private boolean newTask = false;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Every request is accepted, since no parameter is read.
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call,
            @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        if (UserCenterUtil.isLoggedIn()) {
            // The flag goes straight through when already logged in; no state is kept.
            PersonalDataActivity.startWithFlag(context, null, isGotoMain);
        } else {
            LoginActivity.launch(context, isGotoMain);
            Bus.getEventBus().register(this);
            // Kept so the screen opened after login uses the same task choice as the original
            // request.
            newTask = isGotoMain;
            this.context = context;
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        PersonalDataActivity.startWithFlag(context, null, newTask);
        clearState();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        clearState();
    }

    /**
     * Only context is reset; newTask keeps its value until the next logged-out handle overwrites
     * it.
     */
    private void clearState(){
        Bus.getEventBus().unregister(this);
        context = null;
    }
}
