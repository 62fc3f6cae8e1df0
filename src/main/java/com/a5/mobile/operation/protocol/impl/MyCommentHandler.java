/*
 * Launches the user's comment list, sending anyone not logged in through login first. This handler
 * waits on the event bus for the outcome and opens the list only on success.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.view.View;

import com.a5.mobile.activity.comment.MyCommentListActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.operation.protocol.BaseOperationHandler;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyCommentHandler extends BaseOperationHandler {

    /**
     * Set on every doHandle call and read by the success callback to launch the list.
     */
    private Context context;

    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        this.context = context;

        if (UserCenterUtil.isLoggedIn()) {
            MyCommentListActivity.launch(context);
        } else {
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, timeflag);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        Bus.getEventBus().unregister(this);
        MyCommentListActivity.launch(context);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event){
        // A cancelled login ends the wait without opening anything, although doHandle has already
        // returned true.
        Bus.getEventBus().unregister(this);
    }
}
