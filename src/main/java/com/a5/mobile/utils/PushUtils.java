/*
 * Handles a tap on a push notification. It logs a click_push_message statistics event carrying the
 * push id, then either relaunches the app's launcher activity or routes the push's protocol URL
 * through ProtocolHandleHelper, with an Umeng event for the home and AskMe URLs.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PushUtils {

    private static final String HOME_PROTOCOL_URL = "a5app-protocol://home";

    private static final String ASK_ME_PROTOCOL_URL = "a5app-protocol://Tab/?tabName=AskMe";

    public static void handlePushClick(Context context, String pushPageUrl, String pushId) {
        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        statisticsLogBean.setEvent("click_push_message");
        statisticsLogBean.setModule("-1");
        statisticsLogBean.setPage_id("-1");
        statisticsLogBean.setPart_id("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setTab_id("-1");
        Map<String, Object> params = new HashMap<>();
        params.put("push_id", pushId);
        StatisticsNewService.getInstance().logType2WithParams(statisticsLogBean, params);
        // A non-empty video_user_id_key preference takes the relaunch branch, which ignores
        // pushPageUrl and sends no Umeng event.
        String userId = PreferencesUtils.getString("video_user_id_key", "");
        if (!TextUtils.isEmpty(userId)) {
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                launchIntent.setAction(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that
                // is not an Activity.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        } else {
            if (Utils.isNotEmpty(pushPageUrl)) {
                if (pushPageUrl.startsWith(HOME_PROTOCOL_URL)) {
                    MobclickAgent.onEvent(context, "10156");
                } else if (pushPageUrl.startsWith(ASK_ME_PROTOCOL_URL)) {
                    MobclickAgent.onEvent(context, "20001");
                }
                ProtocolHandleHelper.getInstance().handleUrl(context, pushPageUrl, null, null, true, null, null, null);
            } else {
                // An empty or null URL falls back to the home URL and logs the same event as an
                // explicit home push.
                MobclickAgent.onEvent(context, "10156");
                ProtocolHandleHelper.getInstance().handleUrl(context, HOME_PROTOCOL_URL, null, null, true, null, null, null);
            }
        }
    }
}
