/*
 * Answers a web page's request for the current access token by calling a JavaScript function in
 * the page's WebView. canHandle accepts only a callback parameter shaped like a dotted identifier,
 * so the name can be placed directly into a javascript: URL. handle replies at once unless
 * loginIfNeeded is a nonzero integer and no user is logged in. In that case it keeps the WebView,
 * registers on the event bus and opens the login screen, and a later login success or cancel event
 * sends the token and unregisters. callbackName and webView are single fields shared by handle and
 * the event methods.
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

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

public class GetTokenHandler extends BaseProtocolHandler {

    private static final String callbackKey = "callback";
    private static final String loginIfNeededKey = "loginIfNeeded";
    /**
     * One or more identifiers joined by dots, each starting with a letter, underscore or dollar
     * sign; window.cb_1 passes, while cb(1) and a.1b do not.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    private String callbackName;
    private WebView webView;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        String callback = params.get(callbackKey);
        return !TextUtils.isEmpty(callback) && CALLBACK_NAME.matcher(callback).matches();
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String urlScheme, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        if (webView == null) {
            return false;
        }

        // A missing or non-numeric loginIfNeeded makes parseInt throw, and the catch leaves 0, so
        // no login is forced; "1" and "-3" both count as login-needed.
        int loginNeeded = 0;
        try {
            loginNeeded = Integer.parseInt(params.get(loginIfNeededKey));
        } catch (Exception e){

        }
        // Stored in a field because sendToken reads callbackName from the field rather than taking
        // it as an argument.
        callbackName = params.get(callbackKey);

        boolean loginIfNeeded = loginNeeded == 0 ? false : true;

        if (!loginIfNeeded || UserCenterUtil.isLoggedIn()) {
            sendToken(webView);
        } else {
            // Kept only for the deferred path, where the event methods pass this field to
            // sendToken.
            this.webView = webView;
            Bus.getEventBus().register(this);
            LoginActivity.launch(context);
        }

        return true;
    }

    private void sendToken(@Nullable WebView webView) {
        // Produces javascript:cb({"access_token":"abc"}) for callback cb and token abc; Gson
        // serializes the map, so the token is quoted and escaped as JSON.
        StringBuffer javascriptUrl = new StringBuffer().append("javascript:").append(callbackName).append("(");
        Map<String, String> tokenMap = new HashMap<>();
        tokenMap.put("access_token", UserCenterUtil.getAccessToken());

        javascriptUrl.append(new Gson().toJson(tokenMap)).append(")");
        webView.loadUrl(javascriptUrl.toString());
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        sendToken(webView);
        unregister();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        // A cancelled login still calls the page's function, with whatever getAccessToken returns
        // at that moment.
        sendToken(webView);
        unregister();
    }

    private void unregister() {
        // Unregistering stops further login events reaching this handler, and clearing webView
        // drops the page reference.
        Bus.getEventBus().unregister(this);
        webView = null;
    }
}
