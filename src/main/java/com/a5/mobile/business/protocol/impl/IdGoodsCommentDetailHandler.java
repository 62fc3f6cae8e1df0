/*
 * Opens the comment list for an article id and reports the first like result back to the
 * requesting page. handle saves the WebView and callback parameter, sets default like state and
 * comment count, and acts only on an articleId that parses as a long. For such an id it registers
 * on the event bus and starts DCommodityCommentListActivity with the id and callback. The first
 * DCommodityCommentListLikeEvent copies the event's values into the fields. When a WebView and
 * callback are present, it calls the fixed JavaScript function IdGoodsCommentDetailCb with those
 * values. It then unregisters and drops the WebView, context and callback.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.productdetails.DCommodityCommentListActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.DCommodityCommentListLikeEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.LogUtils;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdGoodsCommentDetailHandler extends BaseProtocolHandler {
    private Context context;
    private boolean newTaskFlag = false;
    private Map<String, String> params = null;
    private WebView webView;
    private String callback = null;

    private boolean registered = false;
    private boolean handled = false;
    private String articleId;
    private String commentNumber;
    private String likesState;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String schemeName, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        this.webView = webView;
        LogUtils.debug("webView=", webView + "");

        this.params = params;
        if (params != null){
            callback = params.get("callback");
        }

        articleId = params.get("articleId");

        // Both defaults are overwritten by the like event before sendLikeResult reads them.
        likesState="0";
        commentNumber="2";
        if (params != null && !TextUtils.isEmpty(params.get("articleId"))) {
            long id;
            try {
                id = Long.parseLong(params.get("articleId"));
            } catch (NumberFormatException e) {
                // -1 marks an unparsable id such as abc; the screen is then not opened and the
                // handler is not registered. A literal -1 id is treated the same way.
                id = -1;
            }
            if (id != -1) {
                Bus.getEventBus().register(this);
                DCommodityCommentListActivity.start(context, id, callback);
            }
        }

        // Reset on each call so the first like event after this request is reported, even if an
        // earlier request already set the flag.
        handled = false;
        this.newTaskFlag = newTaskFlag;
        this.context = context;

        return true;
    }

    // Only the first like event after handle() is reported back to the page.
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDCommodityCommentListLikeEvent(DCommodityCommentListLikeEvent event) {
        if (!handled) {
            handled = true;
            // The event's values replace the defaults set in handle.
            articleId = event.getaId();
            likesState = event.getLikesState();
            commentNumber = event.getCommentNumber();
            sendLikeResult();
        }
    }

    private void unregister() {
        Bus.getEventBus().unregister(this);
        context = null;
        webView = null;
        callback = null;
    }

    private void sendLikeResult() {
        if (webView != null && callback != null){
            StringBuffer buffer = new StringBuffer();
            // The function name is fixed; callback only decides whether the call is made, and is
            // otherwise passed to the activity in handle.
            buffer.append("javascript:").append("IdGoodsCommentDetailCb").append("(");
            Map<String, String> map = new HashMap<>();
            map.put("articleId", articleId);
            map.put("commentNumber", commentNumber);
            // A state of "0" leaves likesState out of the JSON; for example, state 1 adds a
            // likesState entry beside articleId and commentNumber. likesState must not be null
            // here, or equals throws.
            if(!likesState.equals("0")){
                map.put("likesState",likesState);
            }
            buffer.append(new Gson().toJson(map)).append(")");
            webView.loadUrl(buffer.toString());
        }
        // Runs even when nothing was sent, so a single event always ends the request.
        unregister();
    }
}
