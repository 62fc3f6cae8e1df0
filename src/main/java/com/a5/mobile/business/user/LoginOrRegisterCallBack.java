/*
 * Wraps a caller's network callback so that a successful login or register response is saved
 * through WSUserBiz.saveUserInfo before the caller's onSuccess runs, while errors and exceptions
 * pass straight through. Each override first runs the SimpleCallBack super method, then forwards
 * to the wrapped callback only when it is non-null.
 */
package com.a5.mobile.business.user;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.UserInfoResponse;

public class LoginOrRegisterCallBack extends HttpEngine.SimpleCallBack<UserInfoResponse> {

    private final HttpEngine.CallBack<UserInfoResponse> callBack;

    /**
     * Private, so create is the only way to build one; a null callBack is allowed and simply means
     * nothing is forwarded.
     */
    private LoginOrRegisterCallBack(final HttpEngine.CallBack<UserInfoResponse> callBack) {
        this.callBack = callBack;
    }

    public static LoginOrRegisterCallBack create(final HttpEngine.CallBack<UserInfoResponse> callBack) {
        return new LoginOrRegisterCallBack(callBack);
    }

    @Override
    public void onSuccess(final String tag, final BaseBean resp, final UserInfoResponse response) {
        super.onSuccess(tag, resp, response);
        // A null response skips saving but is still forwarded to the caller.
        if (response != null) {
            //保存用户信息
            WSUserBiz.saveUserInfo(response);
        }

        //继续回调给业务代码
        if (callBack != null) {
            callBack.onSuccess(tag, resp, response);
        }
    }

    @Override
    public void onError(final String tag, final BaseBean errorResp) {
        super.onError(tag, errorResp);
        if (callBack != null) {
            callBack.onError(tag, errorResp);
        }
    }

    @Override
    public void onException(final String tag, final Exception e) {
        super.onException(tag, e);
        if (callBack != null) {
            callBack.onException(tag, e);
        }
    }
}
