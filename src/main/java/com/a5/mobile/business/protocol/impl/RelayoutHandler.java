/*
 * Resizes the WebView's height from a "height" parameter given in dp, falling back to filling its
 * parent, and asks the parent to lay out again.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Relayout the WebView.
 *
 */
public class RelayoutHandler extends BaseProtocolHandler {

    private static final String HEIGHT_KEY = "height";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url,
                             @Nullable WebView webView, boolean fromPage, String refererUrl,
                             Map<String, String> headers, Map<String, String> protocolHeaders) {
        boolean result = false;
        // Only a WebView that has a parent is resized; otherwise handle returns false.
        if (webView != null && webView.getParent() != null) {
            String height = params.get(HEIGHT_KEY);
            // -1 marks "no usable height": a missing, empty or unparsable value, or a literal -1,
            // all lead to MATCH_PARENT.
            float heightValue = -1f;
            if (!TextUtils.isEmpty(height)) {
                try {
                    heightValue = Float.parseFloat(height);
                } catch (Exception ignored) {
                }
            }
            ViewGroup.LayoutParams lp = webView.getLayoutParams();
            // Example: "200" becomes 200 dp converted to pixels using the WebView's context.
            lp.height = heightValue == -1f ? ViewGroup.LayoutParams.MATCH_PARENT
                    : AndroidUtils.dpToPxFromFloat(heightValue, webView.getContext());
            webView.setLayoutParams(lp);
            // Requests a new layout pass on the parent as well, after the WebView's own params
            // change.
            webView.getParent().requestLayout();
            result = true;
        }
        return result;
    }

}
