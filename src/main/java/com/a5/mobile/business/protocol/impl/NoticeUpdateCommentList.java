/*
 * Posts a NoticeUpdateCommentEvent carrying the uid parameter to the shared event bus, for
 * subscribers elsewhere to act on.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.NoticeUpdateCommentEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class NoticeUpdateCommentList extends BaseProtocolHandler {
    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String call,
            @Nullable WebView webView, boolean isGotoMain, String operateType, Map<String, String> payHeader, Map<String, String> payParams) {
        // With null params or an empty uid nothing is posted, yet the call still reports success.
        if (params != null) {
            String uid = params.get("uid");
            if (!TextUtils.isEmpty(uid)) {
                // Registration happens only when an event is about to be posted.
                Bus.getEventBus().register(NoticeUpdateCommentList.this);
                Bus.getEventBus().post(new NoticeUpdateCommentEvent(uid));
            }
        }
        // Runs on every path, including when nothing was registered above.
        unregister();
        return true;
    }

    private void unregister() {
        Bus.getEventBus().unregister(NoticeUpdateCommentList.this);
    }
}
