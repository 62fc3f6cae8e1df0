/*
 * Opens the personal center coupon screen, with a login detour for users who are not logged in.
 * After LoginSuccessEvent the subscribed handler unregisters and opens the screen, and after
 * LoginCancelEvent it only unregisters.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.view.View;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterCouponActivity;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.operation.protocol.BaseOperationHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyCouponHandler extends BaseOperationHandler {

    private Context context;

    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        this.context = context;
        // Recorded before the login check, so it counts every tap, including ones whose login is
        // later cancelled. It is separate from the eventId the dispatcher may log.
        MobclickAgent.onEvent(context,"10071");
        if (UserCenterUtil.isLoggedIn()) {
            PersonalCenterCouponActivity.start(context);
        } else {
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, timeflag);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        Bus.getEventBus().unregister(this);
        // Uses the context saved by doHandle, because this callback reads nothing from the event.
        PersonalCenterCouponActivity.start(context);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event){
        Bus.getEventBus().unregister(this);
    }
}
