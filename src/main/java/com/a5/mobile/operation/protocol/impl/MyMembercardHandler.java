/*
 * Shows the membership card list for logged-in users and defers it through login for everyone
 * else. It uses an event bus subscription that ends on either login success or cancel.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.view.View;

import com.a5.mobile.activity.binding.card.BindingMembershipCardNewListActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.operation.protocol.BaseOperationHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyMembercardHandler extends BaseOperationHandler {

    private Context context;

    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        this.context = context;

        if (UserCenterUtil.isLoggedIn()) {
            // Both paths go through showMembercard, so the screen and its analytics event always
            // happen together.
            showMembercard();
        } else {
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, timeflag);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        Bus.getEventBus().unregister(this);
        showMembercard();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event){
        Bus.getEventBus().unregister(this);
    }

    private void showMembercard() {
        // Placed here rather than in doHandle, so the event is recorded only when the card list
        // actually opens, not on taps that end in a cancelled login.
        MobclickAgent.onEvent(context,"10115");
        BindingMembershipCardNewListActivity.launchFrom(context, 4);
    }
}
