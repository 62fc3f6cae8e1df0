/*
 * Reads and clears the login tokens that PreferencesUtils stores under "access_token" and
 * "refresh_token". Reads default to "", so the getters never return a missing value as null.
 * isLoggedIn is true only for a non-empty access token and turns false after clearTokens.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import android.text.TextUtils;

import com.a5.mobile.lib.network.utils.PreferencesUtils;

public class UserCenterUtil {

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(PreferencesUtils.getString("access_token", ""));
    }

    public static String getAccessToken() {
        return PreferencesUtils.getString("access_token", "");
    }

    /**
     * Maps a Type to a short name. WXMOMENT falls to the default case and yields "".
     */
    private static String getPlatformName(Type type) {
        String userName = "";
        switch (type) {
            case SINA:
                userName = "sina";
                break;
            case QQ:
                userName = "qq";
                break;
            case WEIXIN:
                userName = "wx";
                break;
            default:
                break;
        }
        return userName;
    }

    public enum Type {
        QQ, WEIXIN, SINA, WXMOMENT
    }

    public static String getRefreshToken() {
        return PreferencesUtils.getString("refresh_token", "");
    }

    public static void clearTokens() {
        PreferencesUtils.putString("access_token", "");
        PreferencesUtils.putString("refresh_token", "");
    }
}
