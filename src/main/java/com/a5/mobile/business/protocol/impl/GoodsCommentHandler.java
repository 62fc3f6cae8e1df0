/*
 * Opens the user's own identification comment list, deferring it until after login when WSUserBiz
 * reports no logged-in user. In the deferred case handle stores the context and new-task flag,
 * registers on the event bus and opens login. A LoginSuccessEvent opens the list with the stored
 * values and unregisters. A LoginCancelEvent just unregisters. The login check here goes through
 * WSUserBiz.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.identification.MyIdentificationCommentListActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.tencent.smtt.sdk.WebView;
import com.lorrevo.log.Log;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class GoodsCommentHandler extends BaseProtocolHandler {
    private static final String TAG = GoodsCommentHandler.class.getSimpleName();
    private Context context;
    private boolean newTaskFlag;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String urlScheme, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        if (WSUserBiz.isLoggedIn()){
            MyIdentificationCommentListActivity.launchMyCommentList(context, newTaskFlag);
        } else {
            Bus.getEventBus().register(this);
            this.context = context;
            this.newTaskFlag = newTaskFlag;
            LoginActivity.launch(context, newTaskFlag);
        }
        return true;
    }


    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Uses the context and flag saved by handle for the deferred request.
        MyIdentificationCommentListActivity.launchMyCommentList(context, newTaskFlag);
        clearPending();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        clearPending();
    }

    /**
     * Only unregisters; the stored context stays referenced until the next deferred call replaces
     * it.
     */
    private void clearPending() {
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
            // Any exception from unregister is logged under TAG and swallowed, so the event method
            // returns normally.
            Log.e(TAG, "unregister GoodsCommentHandler error", e);
        }
    }
}
