/*
 * Opens the membership-card list, focused on the card given by "uid" when there is one, and routes
 * through login first when the user is signed out. The deferred path works like the card detail
 * handler. handle saves params, status and context and registers on the event bus. A login success
 * event then calls openCardList with the saved values, and either success or cancel unregisters
 * the handler and clears the context.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.binding.card.BindingMembershipCardNewListActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 会员卡列表Handler
 */
public class ECardListHandler extends BaseProtocolHandler {

    private boolean launchFlag = false;
    private Map<String, String> params;
    private Context context;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url, @Nullable WebView webView,
                             boolean status, String orientation, Map<String, String> screen, Map<String, String> headers) {
        // This is stored before the login check because openCardList reads this.params on both the
        // immediate path and the post-login path.
        this.params = params;
        if (UserCenterUtil.isLoggedIn()) {
            //获取会员卡列表
            openCardList(context, status);
        } else {
            LoginActivity.launch(context, status);
            // The status flag and context are kept so that the list opens with the same launch
            // options once login succeeds.
            Bus.getEventBus().register(this);
            this.launchFlag = status;
            this.context = context;
        }

        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        openCardList(context, launchFlag);
        unregister();
    }

    @Subscribe
    public void onEvent(LoginCancelEvent loginCancelEvent) {
        unregister();
    }

    private void unregister() {
        Bus.getEventBus().unregister(this);
        this.context = null;
    }

    /**
     * 打开会员卡列表
     */
    private void openCardList(Context context, boolean launchFlag) {
        // A null or empty map leaves uId null, so the plain list opens.
        String uId = null;
        if (this.params != null && this.params.size() > 0) {
            uId = this.params.get("uid");
        }
        // An empty uid opens the plain list. Otherwise the list opens with that uid and -1 as its
        // last argument.
        if (TextUtils.isEmpty(uId)) {
            BindingMembershipCardNewListActivity.launch(context, launchFlag);
        } else {
            BindingMembershipCardNewListActivity.launchWithCard(context, uId, launchFlag, -1);
        }
    }
}
