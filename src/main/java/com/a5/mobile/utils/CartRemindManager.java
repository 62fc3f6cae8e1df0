/*
 * Refreshes the cart badge count kept in BaseApplication.pendingCount by asking CartCenter for the
 * logged-in user's cart total. It then posts a CartRemindChangeEvent on the event bus so views
 * showing the count can redraw. Errors and exceptions reset the count to 0 before posting the
 * event.
 */
package com.a5.mobile.utils;

import android.text.TextUtils;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartCountResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

public class CartRemindManager {

    public static void updateCartCount(){
        // Logged-out users get no request, so pendingCount and any listeners are left as they are.
        if(!Utils.isEmpty(UserCenterUtil.getAccessToken())) {
            // An empty or missing saved stock_code is sent as null rather than as an empty string.
            String storeCodeStr = TextUtils.isEmpty(PreferencesUtils.getString("stock_code", "")) ? null : PreferencesUtils.getString("stock_code", "");
            CartCenter.getCartCount(storeCodeStr, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String s, BaseBean baseBean, Object o) {
                    // A result of any other type changes nothing and posts no event.
                    if (Utils.isNotNull(o) && o instanceof CartCountResponse) {
                        CartCountResponse cartCountResponse = (CartCountResponse) o;
                        // A total that Utils.isNotZero rejects is stored as 0.
                        BaseApplication.getInstance().pendingCount = Utils.isNotZero(cartCountResponse.getTotal_count()) ? cartCountResponse.getTotal_count() : 0;
                        Bus.getEventBus().post(new CartRemindChangeEvent());
                    }
                }

                @Override
                public void onError(String s, BaseBean baseBean) {
                    BaseApplication.getInstance().pendingCount = 0;
                    Bus.getEventBus().post(new CartRemindChangeEvent());
                }

                @Override
                public void onException(String s, Exception e) {
                    BaseApplication.getInstance().pendingCount = 0;
                    Bus.getEventBus().post(new CartRemindChangeEvent());
                }
            });
        }
    }
}
