/*
 * Plays a product video from the url parameter in a dialog. The video plays at once on Wi-Fi.
 * Otherwise a confirm dialog asks first, and only the confirm button plays it. An empty url shows
 * a toast and fails, and a null context or web view also fails.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductVideoDialog;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.lorrevo.log.Log;

import java.util.Map;

/**
 * The protocol to play video related to product in webView.
 *
 */

public class PlayVideoHandler extends BaseProtocolHandler {

    private static final String urlKey = "url";
    /**
     * Tag passed to Log for the url message in handle.
     */
    private static final String logTag = "PlayVideoHandler";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(final Context context, Map<String, String> params, @Nullable String call, @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        final String url = params.get(urlKey);
        // Logged at error level on every call, including when the url is empty.
        Log.e(logTag, "handleProtocol " + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(context, "视频地址无效");
            return false;
        } else if (context != null && webView != null) {
            // Only a Wi-Fi connection skips the prompt; any other network state asks first.
            if (NetworkUtils.isWifiConnected(context)) {
                playVideo(context, url);
            } else {
                new CommonAlertDialog.Builder(context)
                        .setTitle(R.string.network_no_wifi_title)
                        .setMessage(R.string.network_no_wifi_content)
                        .setRightButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The video starts before the dialog closes; the confirm dialog
                                // and the video dialog are separate.
                                playVideo(context, url);
                                dialog.dismiss();
                            }
                        })
                        .setLeftButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; no video plays.
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }

            // true is returned as soon as the dialog is shown, before the user has chosen, so
            // declining still counts as handled.
            return true;
        } else {
            return false;
        }

    }

    /**
     * A new ProductVideoDialog is made for each playback and loaded with the single url before it
     * is shown.
     */
    private void playVideo(Context context, String url) {
        ProductVideoDialog videoDialog = new ProductVideoDialog(context);
        videoDialog.showSingleVideo(url);
        videoDialog.show();
    }
}
