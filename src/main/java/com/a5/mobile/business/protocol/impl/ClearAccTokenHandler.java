/*
 * Logs the current user out when a web page asks. It removes the push alias, logs out, resets the
 * app's pending-payment count to 0, clears stored user info, and then posts cart-change and logout
 * events. canHandle accepts every request, and handle always returns true.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.jpush.PushService;
import com.a5.mobile.lib.base.util.Bus;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Description 清除登录手机号信息给jsb
 */

public class ClearAccTokenHandler extends BaseProtocolHandler {
    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType, @Nullable WebView wv, boolean isNewTask, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {
        // 删除别名
        PushService.removeAlias();
        // 退出当前用户
        WSUserBiz.logout();
        //初始化待付款订单数量
        BaseApplication.getInstance().pendingCount = 0;
        // 置空存储的用户信息
        WSUserBiz.clearUserInfo();
        // 通知数量改变
        Bus.getEventBus().post(new CartRemindChangeEvent());
        // Both events are posted after all state has been cleared, so subscribers that react to
        // them read the logged-out state.
        Bus.getEventBus().post(new LogoutEvent());
        return true;
    }
}
