/*
 * Activates an electronic membership card for the "cardNum" parameter and reports the outcome to
 * the page's JavaScript callback. handle saves the WebView, params and callback name. A logged-in
 * user with a card number goes straight to the activation screen, while a logged-out user is sent
 * to login first, with the context and new-task flag kept for later. Event-bus handlers drive the
 * rest: login success opens the activation screen, login cancel reports failure, and an activation
 * event reports its success flag; the last two unsubscribe.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.binding.card.BindingMembershipCardActivationNewActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.ECardActivationSuccessEvent;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description 电子卡激活
 */

public class ECardActivationHandler extends BaseProtocolHandler {

    private boolean pendingFlag = false;//登录后打开页面时是否使用新任务
    private Context context;
    private Map<String, String> params = null;
    private String callbackName = null;
    private boolean activated = false;
    private WebView webView;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType, @Nullable WebView wv, boolean isNewTask, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {
        this.webView = wv;
        this.params = params;
        if (null != params) {
            callbackName = params.get("callback");
        }
        // When the user is logged in but no "cardNum" is given, nothing opens, the handler does
        // not subscribe, and no callback is ever sent.
        if (UserCenterUtil.isLoggedIn()) {
            if (null != params && !TextUtils.isEmpty(params.get("cardNum"))) {
                Bus.getEventBus().register(this);
                BindingMembershipCardActivationNewActivity.startWithFlags(context, params.get("cardNum"), isNewTask);
            }
        } else {
            LoginActivity.launch(context, isNewTask);
            // Subscribing here covers both the login result and the later
            // ECardActivationSuccessEvent from the screen opened after login.
            Bus.getEventBus().register(this);
            pendingFlag = isNewTask;
            this.context = context;
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // The handler stays subscribed after login success, so the activation result that follows
        // still reaches it.
        if (null != params && !TextUtils.isEmpty(params.get("cardNum"))) {
            BindingMembershipCardActivationNewActivity.startWithFlags(context, params.get("cardNum"), pendingFlag);
        }
    }


    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        // A cancelled login is reported to the page as a failed activation, "0".
        activated = false;
        sendActivationResult();
        release();
    }


    @Subscribe
    public void onEvent(ECardActivationSuccessEvent event) {
        this.activated = event.isSuccess();
        sendActivationResult();
        release();
    }

    private void release() {
        Bus.getEventBus().unregister(this);
        context = null;
    }

    private void sendActivationResult() {
        // The callback runs only when a WebView exists and the name is a plain or dotted
        // identifier such as "card.onResult". The page is then loaded with
        // javascript:card.onResult({"result":"1"}) on success, or with "0" otherwise.
        if (null != webView && null != callbackName && callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            StringBuffer webCallbackBuffer = new StringBuffer();
            webCallbackBuffer.append("javascript:").append(callbackName).append("(");
            Map<String, String> data = new HashMap<>();
            data.put("result", activated ? "1" : "0");
            String dataJson = new Gson().toJson(data);
            webCallbackBuffer.append(dataJson).append(")");
            webView.loadUrl(webCallbackBuffer.toString());
        }

    }
}
