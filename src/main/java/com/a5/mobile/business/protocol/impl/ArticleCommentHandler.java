/*
 * Opens the comment list for the item named by the non-empty "uid" parameter, passing along the
 * comment count and the interceptWebView flag.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.globalbuy.GlobalBuyCommentListActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * @Description 文章评论
 */

public class ArticleCommentHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourcePage, @Nullable WebView webView,
            boolean interceptWebView, String id, Map<String, String> headers, Map<String, String> serverData) {
        int commentCount = 0;
        try {
            // A missing or non-numeric commentCount leaves the count at 0; e.g. "12" gives 12, and
            // "abc" or an absent key gives 0.
            commentCount = Integer.valueOf(params.get("commentCount"));
        } catch (Exception ignored) {
        }
        GlobalBuyCommentListActivity.startNewTask(context, params.get("uid"), commentCount, interceptWebView);
        return true;
    }
}
