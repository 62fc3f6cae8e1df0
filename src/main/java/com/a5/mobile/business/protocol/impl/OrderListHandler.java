/*
 * Opens the order list at a tab chosen by the orderType parameter, sending a logged-out user to
 * login first. When logged out, the instance registers on the event bus and keeps params, context
 * and the new-task flag in fields. LoginSuccessEvent then opens the tab through the same
 * openOrderTab used on the logged-in path, and LoginCancelEvent only clears. Both unregister
 * through clearState.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.order.OrderTabActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 订单列表
 */

public class OrderListHandler extends BaseProtocolHandler {
    private Context context;
    private boolean newTask = false;
    /**
     * Holds the original request parameters until login succeeds, so the same orderType picks the
     * tab afterward.
     */
    private Map<String, String> params = null;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Every request is accepted; a missing orderType is dealt with later in openOrderTab.
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call,
            @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        if (UserCenterUtil.isLoggedIn()) {
            openOrderTab(context, isGotoMain, params);
        } else {
            LoginActivity.launch(context, isGotoMain);
            Bus.getEventBus().register(this);
            // Saved here because login runs asynchronously and the parameters are needed again
            // after it finishes.
            this.params = params;
            newTask = isGotoMain;
            this.context = context;
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Uses the saved values; context is then cleared, while params and newTask stay until
        // overwritten.
        openOrderTab(context, newTask, params);
        clearState();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        clearState();
    }

    private void clearState() {
        Bus.getEventBus().unregister(this);
        context = null;
    }

    /**
     * Maps orderType to a tab. Four known values open their own tab, and any other non-empty value
     * opens "all_order". For example, "waiting_evaluation" opens that tab and "refund" opens
     * "all_order". A null or empty orderType opens nothing at all. params must be non-null.
     */
    private void openOrderTab(Context context, boolean isGotoMain, Map<String, String> params) {
        String orderType = params.get("orderType");
        if (!TextUtils.isEmpty(orderType)) {
            if (orderType.equals("treat_payment")) {
                OrderTabActivity.startWithFlags(context, "treat_payment", null,
                        isGotoMain);
            } else if (orderType.equals("waiting_for_delivery")) {
                OrderTabActivity.startWithFlags(context, "waiting_for_delivery", null,
                        isGotoMain);
            } else if (orderType.equals("waiting_for_receiving")) {
                OrderTabActivity.startWithFlags(context, "waiting_for_receiving", null,
                        isGotoMain);
            } else if (orderType.equals("waiting_evaluation")) {
                OrderTabActivity.startWithFlags(context, "waiting_evaluation", null,
                        isGotoMain);
            } else {
                OrderTabActivity.startWithFlags(context, "all_order", null,
                        isGotoMain);
            }
        }
    }
}
