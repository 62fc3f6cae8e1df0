/*
 * Reads the logged-in user's id and avatar url from preferences, each null when nothing is stored,
 * and overwrites the stored avatar url.
 */
package com.a5.mobile.utils;

import com.a5.mobile.lib.network.utils.PreferencesUtils;

/**
 * 登录用户保存在本地的资料(登录时写入 user_id / head_url)
 */
public class StorgeDataUtil {

    private StorgeDataUtil() {
    }

    public static String getUserId() {
        return PreferencesUtils.getString("user_id", null);
    }

    public static String getHeaderUrl() {
        return PreferencesUtils.getString("head_url", null);
    }

    public static void saveHeadUrl(String headUrl) {
        PreferencesUtils.putString("head_url", headUrl);
    }
}
