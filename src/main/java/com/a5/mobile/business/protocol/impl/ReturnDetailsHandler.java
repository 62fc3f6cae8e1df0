/*
 * Opens the return/refund tab screen, first sending the user to login when needed. handle maps the
 * "type" parameter to a tab name. It then either launches at once, or registers on the event bus
 * and opens login. The login success event launches with the context, fromPage and type saved in
 * fields, and either login outcome unregisters the handler.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.order.OrderReturnGoodsTabActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 打开退货退款详情页
 */
public class ReturnDetailsHandler extends BaseProtocolHandler {
    private Context context;
    private boolean fromPage = false;
    /**
     * Keeps its value between calls: when a request has no type, the value from an earlier request
     * is used, or null if no request has set one.
     */
    private String returnType = null;

    private static final String TYPE_KEY = "type";
    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        this.fromPage = fromPage;
        this.context = context;

        if (params != null && !TextUtils.isEmpty(params.get(TYPE_KEY))) {
            this.returnType = params.get(TYPE_KEY);
            // "refund_apply" maps to "return_goods_speed_of_progress"; any other non-empty type
            // maps to "return_goods_apply".
            if (!TextUtils.isEmpty(returnType) && returnType.equals("refund_apply")) {
                returnType = "return_goods_speed_of_progress";
            } else {
                returnType = "return_goods_apply";
            }
        }

        if (UserCenterUtil.isLoggedIn()) {
            OrderReturnGoodsTabActivity.launch(context, fromPage, returnType);
        } else {
            // Registering before launching login lets the login result events below reach this
            // instance.
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, fromPage);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Both event methods unregister, so each registration reacts to one login outcome only.
        Bus.getEventBus().unregister(this);
        OrderReturnGoodsTabActivity.launch(context, fromPage, returnType);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        Bus.getEventBus().unregister(this);
    }
}
