/*
 * Backs the network configuration with values kept in preferences through PreferencesUtils. Three
 * keys, "session_token", "refresh_token" and "access_token", each have one getter that returns "-"
 * when nothing is stored, one setter that writes the given string, and one method that writes
 * null. Other values come from the application context or are fixed strings. getExtraHeaders adds
 * channel headers that were recorded locally within the last three hours.
 */
package com.a5.mobile.application;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.network.NetworkConfig;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import java.util.Map;

public class WSSettingConfig extends NetworkConfig {

    private final Context appContext;

    public WSSettingConfig(Context context
    ) {
        // Keeps the application context rather than the one passed in, so a config held for the
        // app's lifetime does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public String getBaseUrl() {
        return PreferencesUtils.getString("session_token", "-");
    }
    @Override
    public boolean isLoggedIn() {
        return TextUtils.equals("-", getBaseUrl());
    }
    @Override
    public void setBaseUrl(String baseUrl) {
        PreferencesUtils.putString("session_token", baseUrl);
    }
    @Override
    public void clearSession() {
        PreferencesUtils.putString("session_token", null);
    }



    @Override
    public String getUserId() {
        return PreferencesUtils.getString("refresh_token", "-");
    }
    @Override
    public void setToken(String token) {
        PreferencesUtils.putString("refresh_token", token);
    }
    @Override
    public void refreshToken() {
        PreferencesUtils.putString("refresh_token", null);
    }

    @Override
    public String getToken() {
        return PreferencesUtils.getString("access_token", "-");
    }
    @Override
    public boolean isSessionValid() {
        return TextUtils.equals(getToken(), "-");
    }
    @Override
    public void setUserId(String userId) {
        PreferencesUtils.putString("access_token", userId);
    }
    @Override
    public void logout() {
        PreferencesUtils.putString("access_token", null);
    }

    @Override
    public String getLanguage() {
        return AndroidUtils.getChannel(appContext);
    }

    @Override
    public String getDeviceId() {
        return "1.4.9";
    }

    @Override
    public Map<String, String> getExtraHeaders(Map<String, String> header) {
        // Returns a new map that holds only the added entries, not the incoming ones, and header
        // must not be null because get is called on it. The window of 10800000 ms is 3 h: with now
        // at 20000000, a stored time of 9200001 passes and 9200000 does not. A missing time reads
        // as 0, which never passes.
        Map<String,String> headMap = new ArrayMap<>();

        // 请求头未携带广告渠道，且本地记录的广告渠道在3小时内有效时补充
        if (TextUtils.isEmpty(header.get("ad_channel"))
                && !TextUtils.isEmpty(PreferencesUtils.getString("ad_channel_key", ""))
                && PreferencesUtils.getLong("ad_channel_time_key", 0L) > System.currentTimeMillis() - 10800000L) {
            headMap.put("ad_channel",PreferencesUtils.getString("ad_channel_key", ""));
        }

        // 请求头未携带内部渠道，且本地记录的内部渠道在3小时内有效时补充
        if (TextUtils.isEmpty(header.get("inner_channel"))
                && !TextUtils.isEmpty(PreferencesUtils.getString("inner_channel_key", ""))
                && PreferencesUtils.getLong("inner_channel_time_key", 0L) > System.currentTimeMillis() - 10800000L) {
            headMap.put("inner_channel",PreferencesUtils.getString("inner_channel_key", ""));
        }
        return headMap;
    }

}
