/*
 * Opens the proposal feedback screen with the phone number stored in preferences, and sends users
 * who are not logged in to login first. An analytics event is recorded on every call, before the
 * login check. After login, the handler registered on the event bus rereads the phone and opens
 * the screen, and a cancel just unregisters it.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.ProposalFeedbackActivity;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.operation.protocol.BaseOperationHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FeatureProposalHandler extends BaseOperationHandler {

    private String phone = null;
    /**
     * Kept from doHandle because the login-success callback has no context of its own.
     */
    private Context context;

    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        MobclickAgent.onEvent(context,"10075");
        this.context = context;
        // Read here for the logged-in path; the login callback reads it again after login.
        phone = PreferencesUtils.getString("phone", (String) null);

        if (UserCenterUtil.isLoggedIn()) {
            // With no stored phone nothing opens, yet doHandle still returns true.
            if (!TextUtils.isEmpty(phone)) {
                ProposalFeedbackActivity.start(context, phone);
            }
        } else {
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, timeflag);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        Bus.getEventBus().unregister(this);
        phone = PreferencesUtils.getString("phone", (String) null);

        if (!TextUtils.isEmpty(phone)) {
            ProposalFeedbackActivity.start(context, phone);
        }
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event){
        // Unregistering on cancel stops this instance from reacting to a later login.
        Bus.getEventBus().unregister(this);
    }
}
