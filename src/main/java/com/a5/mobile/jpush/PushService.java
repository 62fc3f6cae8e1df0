/*
 * Wraps MiPushClient alias binding behind static methods that share one stored context. init must
 * run first: it keeps the context that setAlias and removeAlias pass on, and it starts push setup
 * through the application. The alias is also saved in preferences so removeAlias can later unbind
 * the same value.
 */
package com.a5.mobile.jpush;

import android.content.Context;
import android.support.annotation.NonNull;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

/** ==========消息推送相关功能的service封装=========**/
public class PushService {
    /**
     * ==========用户别名key=========
     */
    public static final String PUSH_ALIAS_KEY_NAME = "push_alias_key";
    /**
     * ====推送功能初始化需要的上下文=====
     */
    private static Context appContext;

    /** === setAlias 绑定别名=====**/
    public static void setAlias(@NonNull String alias) {
        // 存储别名到本地
        PreferencesUtils.putString(PUSH_ALIAS_KEY_NAME, alias);
        MiPushClient.setAlias(appContext, alias, null);
    }

    /**
     * ====解绑别名======
     */
    public static void removeAlias() {
        // If no alias was stored, an empty alias is sent for unbinding.
        String alias = PreferencesUtils.getString(PUSH_ALIAS_KEY_NAME, "");
        MiPushClient.unsetAlias(appContext, alias, null);
        // 删除本地别名
        PreferencesUtils.putString(PUSH_ALIAS_KEY_NAME, null);
    }

    /**
     * === init 消息推送初始化方法===
     * @param context
     */
    public static void init(Context context) {
        appContext = context;
        BaseApplication.getInstance().initMiPush();
    }
}
