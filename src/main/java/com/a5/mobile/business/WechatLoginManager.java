/*
 * Starts a WeChat login by sending an authorization request through the WeChat open SDK, and keeps
 * the caller's listener in a map keyed by the request's transaction value. login registers the app
 * id, creates that key, stores the listener and sends the request. This class never calls the
 * listener itself; code that receives the response can fetch it with getListener using the
 * returned transaction and then drop it with removeListener.
 */
package com.a5.mobile.business;

import android.content.Context;

import com.a5.mobile.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录
 * 使用 {@link #login(Context, OnLoginListener)} 开始登录
 */
public class WechatLoginManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile WechatLoginManager instance;

    // Map<transaction, listener>
    private final Map<String, OnLoginListener> listeners;

    private WechatLoginManager() {
        // A synchronized map makes each single put, get and remove atomic across threads.
        listeners = Collections.synchronizedMap(new HashMap<String, OnLoginListener>());
    }

    /**
     * Double-checked locking: only the first caller through the lock creates the instance; later
     * calls return it without locking.
     */
    public static WechatLoginManager getInstance() {
        if (instance == null) {
            synchronized (WechatLoginManager.class) {
                if (instance == null) {
                    instance = new WechatLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 调起微信登录
     *
     * @param context  当前Activity上下文
     * @param listener 用户登录结果回调
     */
    public void login(Context context, OnLoginListener listener) {
        // The app id comes from the string resource and is registered again on every login call.
        String app_id = context.getString(R.string.wx_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(context, app_id);
        api.registerApp(app_id);
        // The key is the current time in milliseconds; two logins in the same millisecond share a
        // key, and the second listener replaces the first.
        String state = String.valueOf(System.currentTimeMillis());
        putListener(state, listener);

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.transaction = state; //用于保持请求和回调的状态，授权请求后原样带回
        // The listener stays in the map until removeListener is called with this same state value.
        api.sendReq(req);
    }

    /**
     * 微信登录结果回调
     */
    public interface OnLoginListener {
        /**
         * 微信登陆开始
         */
        void onStart();

        /**
         * 微信登陆成功回调
         *
         * @param decryptedEncryptData 登录返回的数据
         */
        void onSuccess(String decryptedEncryptData);

        /**
         * 微信登陆取消或失败
         */
        void onCancel();
    }

    private void putListener(String state, OnLoginListener listener) {
        listeners.put(state, listener);
    }

    /**
     * 获取微信拉伸被用户操作时的结果回调
     *
     * @param state 请求时的 transaction
     */
    public OnLoginListener getListener(String state) {
        // Returns null for a state that was never stored or has already been removed.
        return listeners.get(state);
    }

    public void removeListener(String state) {
        listeners.remove(state);
    }
}
