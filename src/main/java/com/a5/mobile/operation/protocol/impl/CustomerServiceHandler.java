/*
 * Opens the default customer service screen for a logged-in user and sends anyone else to login
 * first. When login is needed, the handler registers itself on the event bus and waits. Login
 * success unregisters it and opens the service, while login cancel only unregisters it. The
 * context from doHandle is kept in a field for that later call.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.view.View;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.operation.protocol.BaseOperationHandler;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.CustomerServicePopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CustomerServiceHandler extends BaseOperationHandler {

    private CustomerServicePopupWindow popupWindow = null;

    private Context context;

    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        this.context = context;

        if (UserCenterUtil.isLoggedIn()) {
            showCustomerService();
        } else {
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, timeflag);
        }
        // Returns true on both paths, so the dispatcher records its analytics event even while
        // login is pending.
        return true;
    }

    private void showCustomerService() {

        Map<String, String> params = new HashMap<String, String>();

        UIUtils.openDefaultService(context);
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        Bus.getEventBus().unregister(this);
        showCustomerService();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        Bus.getEventBus().unregister(this);
    }
}
