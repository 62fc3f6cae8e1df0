/*
 * Opens the message center, first sending users who are not logged in through login. The handler
 * subscribes to the event bus for the result and opens the center only after login succeeds.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.view.View;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.MessageCenterActivity;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.operation.protocol.BaseOperationHandler;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyMsgHandler extends BaseOperationHandler {

    private Context context;

    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        this.context = context;

        if (UserCenterUtil.isLoggedIn()) {
            MessageCenterActivity.start(context);
        } else {
            // The registration lasts until a success or cancel event arrives. Each tap builds a
            // new handler, so taps made while login is pending each subscribe separately.
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, timeflag);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        Bus.getEventBus().unregister(this);
        MessageCenterActivity.start(context);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event){
        // Only unregisters, and nothing opens after a cancelled login.
        Bus.getEventBus().unregister(this);
    }
}
