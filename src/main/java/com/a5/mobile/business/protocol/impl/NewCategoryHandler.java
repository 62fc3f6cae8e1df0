/*
 * Opens the category screen at one of two tabs, picked by the select parameter.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.classify.ClassifyTabActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * 分类
 */

public class NewCategoryHandler extends BaseProtocolHandler {
    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call, @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        // The default applies only when params is null; otherwise a missing key leaves select
        // null.
        String select = "0";
        if (params != null) {
            select = params.get("select");
        }

        // Only the exact string "1" picks tab 1. For example, null, "", "0" and "2" all give tab
        // 0.
        ClassifyTabActivity.startAtTab(context, (!TextUtils.isEmpty(select)
                && "1".equals(select)) ? 1 : 0);
        return true;
    }

}
