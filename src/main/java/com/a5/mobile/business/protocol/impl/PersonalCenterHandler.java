/*
 * Opens the personal center home tab, sending a logged-out user to login first. Only on the
 * logged-out path is the context and new-task flag kept and the instance registered on the event
 * bus. LoginSuccessEvent reopens the tab with them and LoginCancelEvent only clears them; both end
 * in clearState, which unregisters.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我
 */

public class PersonalCenterHandler extends BaseProtocolHandler {
    private Context context;
    private boolean newTask;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Every request is accepted, since no parameter is read.
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call,
            @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        if (UserCenterUtil.isLoggedIn()) {
            PersonalCenterActivity.openHomeTabFlagged(context, isGotoMain);
        } else {
            // Registered before login launches, so the success or cancel event has a listener when
            // it is posted.
            Bus.getEventBus().register(this);
            this.context = context;
            newTask = isGotoMain;
            LoginActivity.launch(context, isGotoMain);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Uses the flag saved by handle, so the tab opens in the same task mode the caller asked
        // for.
        PersonalCenterActivity.openHomeTabFlagged(context, newTask);
        clearState();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        clearState();
    }

    /**
     * newTask is left as is; the next logged-out handle sets it again.
     */
    private void clearState(){
        Bus.getEventBus().unregister(this);
        context = null;
    }
}
