/*
 * Opens the media player on a video list passed as a protocol parameter. canHandle requires a
 * non-empty videoList value; handle parses the position and paging parameters, fills in defaults
 * and hands everything to MediaPlayerActivity.start, always reporting success.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.mediaplayer.MediaPlayerActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.util.Utils;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class VideoDetailHandler extends BaseProtocolHandler {

    private static final String currentIndexKey = "currentIndex";
    private static final String videoListKey = "videoList";
    private static final String countKey = "count";
    private static final String offsetKey = "offset";
    private static final String keywordKey = "keyword";

    @Override protected boolean canHandle(Map<String, String> params) {
        return params.containsKey(videoListKey) && !TextUtils.isEmpty(params.get(videoListKey));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourceUrl, @Nullable WebView webView, boolean loaded,
                             String url, Map<String, String> extras, Map<String, String> arguments) {
        int currentIndex = Utils.parseIntOrZero(params.get(currentIndexKey));
        // count falls back to 20 and offset to 0 only when their keys are missing or empty; a
        // present value goes through Utils.parseIntOrZero. For example {videoList: v, count: ""}
        // starts with count 20 and offset 0.
        int count = Utils.isNotEmpty(params.get(countKey))? Utils.parseIntOrZero(params.get(countKey)) : 20;
        int offset = Utils.isNotEmpty(params.get(offsetKey))? Utils.parseIntOrZero(params.get(offsetKey)) : 0;
        // A missing or empty keyword is passed on as null rather than as an empty string.
        String keyword = Utils.isNotEmpty(params.get(keywordKey))? params.get(keywordKey) : null;
        MediaPlayerActivity.start(context, currentIndex, params.get(videoListKey), count, offset, keyword); return true;
    }
}
