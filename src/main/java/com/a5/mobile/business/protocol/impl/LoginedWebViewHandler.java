/*
 * Opens a URL in WebViewActivity, routing a logged-out user through login first. On the logged-out
 * path, handle registers this instance on the event bus and keeps the url, context and new-task
 * choice in fields. A later LoginSuccessEvent opens the page from those fields, and
 * LoginCancelEvent drops them; both end in clearState, which unregisters. handle must run first,
 * or the event handlers would start from null fields.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LoginedWebViewHandler extends BaseProtocolHandler {
    private static final String urlKey = "url";

    private String url;
    private Context context;
    private boolean newTask;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // A missing key and an empty value both reject the request, so handle can rely on a
        // non-empty url.
        if (TextUtils.isEmpty(params.get(urlKey))) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call, @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {

        // The url is recorded in payHeader only when an operate type is given; payHeader must be
        // non-null in that case.
        if (!TextUtils.isEmpty(operateType)) {
            payHeader.put("operateAction", params.get(urlKey));
        }

        if (UserCenterUtil.isLoggedIn()) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(urlKey, params.get(urlKey));
            // A new task is requested only when the caller asked to go to the main flow.
            if (isGotoMain) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            // Registration comes before the login screen opens, so a result cannot arrive before
            // this instance is listening.
            Bus.getEventBus().register(this);
            LoginActivity.launch(context, isGotoMain);
            url = params.get(urlKey);
            this.context = context;
            this.newTask = isGotoMain;
        }

        // This runs on both paths, so the url is reported even while login is still pending.
        onLoaded(payParams, params.get("url"));
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(urlKey, url);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        clearState();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        clearState();
    }

    /**
     * newTask is not reset here; the next logged-out handle overwrites it before another event can
     * arrive.
     */
    private void clearState() {
        Bus.getEventBus().unregister(this);
        context = null;
        url = null;
    }
}
