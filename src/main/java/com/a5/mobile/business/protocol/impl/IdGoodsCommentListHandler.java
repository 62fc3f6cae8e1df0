/*
 * Opens the comment list for an article id and sends the like result's article id and comment
 * count to a page callback. handle keeps the WebView and accepts the callback parameter only if it
 * matches CALLBACK_NAME. For an articleId that parses as a long, it registers on the bus and
 * starts DCommentListActivity. The event method copies the event's values, and sendResult calls
 * the page's function before unregistering.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.productdetails.DCommentListActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.DCommentListLikeEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdGoodsCommentListHandler extends BaseProtocolHandler {
    /**
     * A dotted identifier such as page.onList; names containing brackets, quotes or spaces are
     * rejected.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    private Context context;
    private boolean newTaskFlag =false;
    private Map<String, String> params = null;
    private WebView webView;
    private String articleId;
    private String commentNumber;
    private String callback = null;
    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String schemeName, @Nullable
            WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        this.webView = webView;

        this.params = params;
        if (params != null){
            String name = params.get("callback");
            // A missing or rejected name leaves callback null, which later suppresses the
            // JavaScript call but not the unregister.
            callback = name != null && CALLBACK_NAME.matcher(name).matches() ? name : null;
        }

        if (params != null && !TextUtils.isEmpty(params.get("articleId"))) {
            long id;
            try {
                id = Long.parseLong(params.get("articleId"));
            } catch (NumberFormatException e) {
                // -1 marks an unparsable id; no screen opens and no registration happens, so no
                // result is ever sent for this request.
                id = -1;
            }
            if (id != -1) {
                Bus.getEventBus().register(this);
                DCommentListActivity.start(context, id);
            }
        }

        this.newTaskFlag = newTaskFlag;
        this.context = context;

        return true;
    }

    // Only the first like event after handle() is reported back to the page's callback.
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDCommodityCommentListLikeEvent(DCommentListLikeEvent event) {
        // Each delivered event overwrites the stored values, and delivery ends after the first
        // because sendResult unregisters.
        articleId = event.getaId();
        commentNumber = event.getCommentNumber();
        sendResult();
    }

    private void unregister() {
        // Only the context is dropped; the WebView and callback stay referenced until the next
        // handle call overwrites them.
        Bus.getEventBus().unregister(this);
        context = null;
    }

    private void sendResult() {
        if (webView != null && callback != null) {
            StringBuffer buffer = new StringBuffer();
            // Example: callback page.cb, article 42 and count 7 produce javascript:page.cb(...)
            // with a JSON object holding articleId "42" and commentNumber "7" as strings.
            buffer.append("javascript:").append(callback).append("(");
            Map<String, String> map = new HashMap<>();
            map.put("articleId", articleId);
            map.put("commentNumber", commentNumber);
            buffer.append(new Gson().toJson(map)).append(")");
            webView.loadUrl(buffer.toString());
        }
        unregister();
    }
}
