/*
 * Opens the settings screen and requires login first. Logged-in users go straight there, while
 * others see login as this handler waits on the event bus and opens settings after
 * LoginSuccessEvent.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.view.View;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.MySettingActivity;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.operation.protocol.BaseOperationHandler;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MySettingHandler extends BaseOperationHandler {

    private Context context;

    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        // Saved because the success callback runs after doHandle has returned and needs a context
        // to start the activity.
        this.context = context;

        if (UserCenterUtil.isLoggedIn()) {
            MySettingActivity.start(context);
        } else {
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, timeflag);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Unregistering first ends the subscription, so this instance opens settings at most once
        // per tap.
        Bus.getEventBus().unregister(this);
        MySettingActivity.start(context);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event){
        Bus.getEventBus().unregister(this);
    }
}
