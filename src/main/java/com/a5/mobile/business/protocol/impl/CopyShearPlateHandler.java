/*
 * Copies the "text" parameter of a web request to the system clipboard as plain text and shows a
 * copy-confirmation toast. Requests are always accepted, and handle always returns true, even when
 * nothing is copied.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Description 剪切板
 */

public class CopyShearPlateHandler extends BaseProtocolHandler {

    private Map<String, String> params = null;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType, @Nullable WebView wv, boolean isNewTask, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {
        this.params = params;
        // A null map or a missing or empty "text" skips both the copy and the toast, so the
        // clipboard keeps its previous contents.
        String stringValue = params != null ? params.get("text") : null;
        if (params != null && !TextUtils.isEmpty(stringValue)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's user-visible description; the copied content is
            // stringValue.
            ClipData clip = ClipData.newPlainText("Label", stringValue);
            cmb.setPrimaryClip(clip);
            ToastUtils.show(context, R.string.order_details_copy_toast);
        }
        return true;
    }
}
