/*
 * Asks the user to confirm the number in "phoneNum" and, on confirmation, opens the system dialer
 * with a tel: URI. Only the dialer is shown; no call is placed, and the cancel button just closes
 * the dialog.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class CallHandler extends BaseProtocolHandler {

    private static final String PHONE_NUM_PARAM = "phoneNum";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Only the key's presence is checked, so an empty value still reaches handle, and a null
        // value appears as "null" in the message.
        return params != null && params.containsKey(PHONE_NUM_PARAM);
    }

    @Override
    protected boolean handle(final Context context, Map<String, String> params, @Nullable String sourcePage, @Nullable WebView webView,
            boolean interceptWebView, String id, Map<String, String> headers, Map<String, String> serverData) {
        final String phoneNum = params.get(PHONE_NUM_PARAM);
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        // The message is a fixed prefix, a newline, the number and a trailing "?".
        CommonAlertDialog dialog = builder.setMessage("\u62e8\u6253\u7535\u8bdd:\n" + phoneNum + "?")
                .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // For example, "12345" is passed as "tel:12345".
                        dial(context, "tel:" + phoneNum);
                    }
                }).setLeftButton(R.string.cancel, null)
                .create();
        dialog.show();
        return true;
    }

    /**
     * Opens the dialer with the given tel: URI.
     */
    private void dial(Context context, String number) {
        // ACTION_DIAL only fills in the dialer; any failure, such as no activity able to handle
        // the intent, is logged and swallowed.
        try {
            Uri uri = Uri.parse(number);
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(dialIntent);
        } catch (Exception e) {
            Log.e("CallHandler", "startPhonePage ex");
        }
    }
}
