/*
 * Claims a coupon through StoreCouponDialog, logging the user in first when needed. handle copies
 * "uid", "coupon_code" and "dummy_code" into fields. If the user is logged in, it shows the dialog
 * at once; otherwise it keeps the context, subscribes to the event bus and launches login.
 * LoginSuccessEvent then shows the dialog with the stored codes, while LoginCancelEvent abandons
 * the claim; both unsubscribe and drop the context.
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
import com.a5.mobile.widget.StoreCouponDialog;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description 领取优惠卷
 */

public class CouponStoreHandler extends BaseProtocolHandler {

    private String uid;
    private String couponCode;
    private Context context;
    private static final String couponCodeKey = "coupon_code";
    private String dummyCode;
    private static final String dummyCodeKey = "dummy_code";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Only "uid" is required; coupon_code and dummy_code may be absent, in which case they
        // reach the dialog as null.
        return (params != null && params.containsKey("uid") && !TextUtils.isEmpty(params.get("uid")));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType, @Nullable WebView wv,boolean isNewTask, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {
        // The codes are stored in fields before the login check because, on the login path,
        // onEvent builds the dialog from them after handle has returned.
        uid = params.get("uid");
        couponCode = params.get(couponCodeKey);
        dummyCode = params.get(dummyCodeKey);
        if (UserCenterUtil.isLoggedIn()) {
            // 用户登录，直接领取优惠卷
            new StoreCouponDialog(context, couponCode, uid, dummyCode).show();
        } else {
            // 用户未登录，发起登录事件
            this.context = context;
            // Subscribing only on this path means a login completed elsewhere does not show a
            // coupon dialog unless a claim is pending here.
            Bus.getEventBus().register(this);
            LoginActivity.launch(context);
        }
        return true;
    }


    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // uid and the codes are not cleared after use; the next handle call replaces them.
        new StoreCouponDialog(context, couponCode, uid, dummyCode).show();
        Bus.getEventBus().unregister(this);
        context = null;
    }


    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        context = null;
        Bus.getEventBus().unregister(this);
    }
}
