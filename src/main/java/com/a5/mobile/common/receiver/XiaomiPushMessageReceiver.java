/*
 * Receives MiPush callbacks and routes them into the app. A pass-through or arrived message whose
 * content_type extra is article_comment_notify triggers an update_article_comment_count broadcast,
 * so listeners can refresh a count. Other content is only logged. A notification click stores the
 * message id and hands the payload to PushUtils, preferring the pro extra over the message
 * content.
 */
package com.a5.mobile.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.utils.PushUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米Push消息统一
 */
public class XiaomiPushMessageReceiver extends PushMessageReceiver {

    //透传消息
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // TextUtils.equals is null-safe, so a missing content_type just skips the broadcast.
        if (TextUtils.equals("article_comment_notify", message.getExtra().get("content_type"))) {
            //文章评论
            context.sendBroadcast(new Intent("update_article_comment_count"));
        }
        String content = message.getContent();
        if (Utils.isNotEmpty(content)) {
            LogUtils.debug(getClass(), "onReceivePassThroughMessage ---- " + content);
        }
    }

    //通知栏点击
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String content;
        // An empty or missing pro extra falls back to the content; e.g. pro "x" wins over content
        // "y".
        if(TextUtils.isEmpty(message.getExtra().get("pro"))){
            content=message.getContent();
        }else{
            content=message.getExtra().get("pro");
        }
        // The id is stored before the content check, so it is recorded even when nothing is
        // handled.
        setPushLogCache(message.getMessageId());
        if (Utils.isNotEmpty(content)) {
            PushUtils.handlePushClick(context, content,message.getMessageId());
        }
    }
    private void setPushLogCache(String id){
        // Empty or null ids are skipped, so an id stored earlier is not overwritten.
        if (!TextUtils.isEmpty(id)){
            BaseApplication.getInstance().setPushToken(id);
        }
    }

    //通知栏到达
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (TextUtils.equals("article_comment_notify", message.getExtra().get("content_type"))) {
            //文章评论
            context.sendBroadcast(new Intent("update_article_comment_count"));
        }
        String content = message.getContent();
        if (Utils.isNotEmpty(content)) {
            LogUtils.debug(getClass(), "onNotificationMessageArrived ---- " + content);
        }
    }

    /**
     * Command and registration results are only logged, and only when the command name is
     * non-empty.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        if (Utils.isNotEmpty(command)) {
            LogUtils.debug(getClass(), "onCommandResult ---- " + command);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        if (Utils.isNotEmpty(command)) {
            LogUtils.debug(getClass(), "onReceiveRegisterResult ---- " + command);
        }
    }
}
