/*
 * Shows a dialog from the home_operation_app_price_dialog layout with a close icon and a buy
 * button. The constructor builds the dialog right away, and the static show creates and shows one
 * in a single call. The instance itself handles both clicks. The buy button hands any non-empty
 * protocol URL to ProtocolHandleHelper and then closes the dialog.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;

public class HomeAppPriceDialog implements View.OnClickListener {

    private final static String TAG = "HomeAppPriceDialog";
    private Dialog dialog;
    private String protocolUrl;
    private Context context;

    public static void show(Context context, String protocolUrl) {
        final HomeAppPriceDialog appPriceDialog = new HomeAppPriceDialog(context, protocolUrl);
        appPriceDialog.showDialog();
    }

    public HomeAppPriceDialog(Context context, String protocolUrl) {
        this.context = context;
        this.protocolUrl = protocolUrl;
        initDialog();
    }

    private void initDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.home_operation_app_price_dialog, null);
        dialog = new Dialog(context, R.style.dialog);
        // The content goes through the dialog's window, and click listeners are attached to the
        // inflated view before the dialog is ever shown.
        dialog.getWindow().setContentView(contentView);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        contentView.findViewById(R.id.tv_buy).setOnClickListener(this);
    }

    public void showDialog() {
        // Any exception from showing is logged rather than thrown to the caller, and a dialog
        // already on screen is not shown again.
        try {
            if (Utils.isNotNull(dialog) && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    public void dismissDialog() {
        try {
            if (Utils.isNotNull(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissDialog();
                break;
            case R.id.tv_buy:
                // The URL is handled with this dialog's context before the dismissal; an empty or
                // null URL just closes the dialog.
                if (TextUtils.isEmpty(this.protocolUrl)) {
                    dismissDialog();
                } else {
                    ProtocolHandleHelper.getInstance().handleUrl(this.context, this.protocolUrl);
                    dismissDialog();
                }
                break;
            default:
                dismissDialog();
                break;
        }
    }
}
