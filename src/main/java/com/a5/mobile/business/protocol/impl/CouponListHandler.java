/*
 * Opens the user's coupon list on the tab named by the "select" parameter, logging the user in
 * first if needed. handle stores the context, new-task flag and tab in fields. If the user is
 * logged in, it opens the list at once; otherwise it subscribes to the event bus and launches
 * login. LoginSuccessEvent later opens the list from those fields, while LoginCancelEvent only
 * clears the context; both events unsubscribe.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterCouponActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.tencent.smtt.sdk.WebView;
import com.lorrevo.log.Log;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description 优惠卷列表
 */

public class CouponListHandler extends BaseProtocolHandler {
    private final String tag = "CouponListHandler";

    private Context context;
    private boolean opensNewPage;
    /**
     * This value is kept between calls: when "select" fails to parse, the value from the previous
     * request on this instance stays, starting from 0.
     */
    private int selectedTab = 0; //要显示的tab页

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType,
                             @Nullable WebView wv, boolean isNewTask, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {
        this.context = context;
        opensNewPage = isNewTask;
        try {
            // A missing "select" passes null to parseInt, which throws; the broad catch logs that
            // case as well as any non-numeric text.
            selectedTab = Integer.parseInt(params.get("select"));
        } catch (Exception e) {
            Log.warn(tag, "parse params error " + e.getMessage());
        }

        // Only 0, 1 and 2 are accepted: "select=5" or "select=-1" falls back to 0, while
        // "select=2" keeps 2.
        if (selectedTab < 0 || selectedTab > 2) {
            selectedTab = 0; //有效参数为0、1、2
        }

        if (UserCenterUtil.isLoggedIn()) {
            PersonalCenterCouponActivity.startWithSelect(context, selectedTab, isNewTask);
        } else {
            Bus.getEventBus().register(this);
            // Login is launched without the new-task flag; opensNewPage is applied only when the
            // coupon list opens after login succeeds.
            LoginActivity.launch(context);
        }
        return true;
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        PersonalCenterCouponActivity.startWithSelect(context, selectedTab, opensNewPage);
        Bus.getEventBus().unregister(this);
        context = null;
    }


    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        context = null;
        Bus.getEventBus().unregister(this);
    }

}
