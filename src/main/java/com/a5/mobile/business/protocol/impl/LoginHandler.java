/*
 * Runs a login on behalf of a web page and passes the resulting access token to a page callback.
 * canHandle accepts only a dotted-identifier callback name, and handle refuses requests that have
 * no WebView. Otherwise handle stores the callback and WebView, opens login and registers on the
 * bus. On login success the token is passed to the callback; on cancel the page gets no call.
 * Either event unregisters and drops the WebView.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class LoginHandler extends BaseProtocolHandler {

    private static final String callbackKey = "callback";
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    private WebView webView;
    private String callbackName;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        String callback = params.get(callbackKey);
        return !TextUtils.isEmpty(callback) && CALLBACK_NAME.matcher(callback).matches();
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String schemeName, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        if (webView == null) {
            // Returning false leaves the request unhandled, as there is no page to call back.
            return false;
        }

        // Stored before registering because the success event reads the callback name and the
        // WebView from fields.
        callbackName = params.get(callbackKey);

        this.webView = webView;
        LoginActivity.launch(context);
        Bus.getEventBus().register(this);
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Token abc gives javascript:cb("abc"); Gson quotes and escapes the token string, and a
        // null token is written as null.
        StringBuffer buffer = new StringBuffer().append("javascript:").append(callbackName).append("(").append(new Gson().toJson(UserCenterUtil.getAccessToken())).append(")");
        webView.loadUrl(buffer.toString());
        unregister();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        // A cancelled login sends nothing to the page; it only ends the wait.
        unregister();
    }

    private void unregister() {
        Bus.getEventBus().unregister(this);
        webView = null;
    }
}
