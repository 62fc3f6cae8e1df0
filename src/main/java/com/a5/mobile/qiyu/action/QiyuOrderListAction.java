/*
 * Adds a chat-panel action that opens an order-picker popup for a logged-in user. If the user is
 * not logged in, the action subscribes itself to the event bus and launches the login screen. On
 * LoginSuccessEvent it unsubscribes and tries the popup again. The popup is shown only while a
 * staff member is connected; otherwise a toast is shown. The popup is created once and reused on
 * later clicks.
 */
package com.a5.mobile.qiyu.action;

import android.graphics.Color;
import android.view.Gravity;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.widget.QiYuOrderPopupWindow;
import com.qiyukf.unicorn.api.customization.action.BaseAction;

import org.greenrobot.eventbus.Subscribe;

public class QiyuOrderListAction extends BaseAction implements QiYuOrderPopupWindow.QiYuOrderPopupWindowListener{
    private QiYuOrderPopupWindow popupWindow = null;

    public QiyuOrderListAction(int iconResId, int textResId) {
        super(iconResId, textResId);
    }

    @Override
    public void onClick() {
        if (UserCenterUtil.isLoggedIn()) { // 判断是否已经登录
            showQiYuOrderPopupWindow();
        } else {
            // The guard lets repeated clicks before login finish register this subscriber only
            // once, since greenrobot EventBus rejects registering the same object twice.
            if (!Bus.getEventBus().isRegistered(this))
                Bus.getEventBus().register(this);
            LoginActivity.launch(getActivity());
        }
    }

    @Override
    public int getActionFontColor() {
        return Color.parseColor("#919090");
    }

    @Override
    public void onSelectOrderBack(Order order) {

    }

    private void showQiYuOrderPopupWindow() {
        if (BaseApplication.isStaffConnected()) {
            if (popupWindow == null)
                popupWindow = new QiYuOrderPopupWindow(getActivity());

            // A click while the popup is already open does nothing, so it is never shown twice.
            if (!popupWindow.isShowing()) {
                popupWindow.showBackground();
                // The popup is anchored at the bottom of the window that holds the currently
                // focused view.
                popupWindow.showAtLocation(getActivity().getCurrentFocus(), Gravity.BOTTOM, 0, 0);
            }
        } else {
            ToastUtils.showToast(getActivity(), R.string.qiyu_is_order_list_show);
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event){
        // Unregistering first makes the login listener one-shot, so a later login event does not
        // reopen the popup.
        Bus.getEventBus().unregister(this);
        showQiYuOrderPopupWindow();
    }
}
