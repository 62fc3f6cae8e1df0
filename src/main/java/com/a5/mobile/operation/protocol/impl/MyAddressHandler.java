/*
 * Opens the goods receipt address screen. Users who are not logged in are sent to login first, and
 * the screen opens once a LoginSuccessEvent arrives.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.view.View;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.GoodsReceiptAddressActivity;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.operation.protocol.BaseOperationHandler;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyAddressHandler extends BaseOperationHandler {

    private Context context;

    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        this.context = context;
        if (UserCenterUtil.isLoggedIn()) {
            GoodsReceiptAddressActivity.start(context);
        } else {
            // Subscribes before launching login so the outcome event reaches this instance. The
            // bus registration keeps this per-tap handler referenced until success or cancel.
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, timeflag);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Unregisters before opening the screen, so a second login success does not open it again.
        Bus.getEventBus().unregister(this);
        GoodsReceiptAddressActivity.start(context);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event){
        Bus.getEventBus().unregister(this);
    }
}
