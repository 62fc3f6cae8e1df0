/*
 * Keeps the signed-in user's profile as string entries in PreferencesUtils and reads them back
 * with defaults. Login state rests only on the "access_token" entry, which this class reads and
 * blanks but never sets to a non-empty value. saveUserInfo fills the profile after login or
 * register, saveMemberNo stores member_no on its own, and logout clears everything and blanks the
 * token.
 */
package com.a5.mobile.business.user;

import android.text.TextUtils;

import com.a5.mobile.lib.network.datamodellib.user.UserInfoResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

/**
 * 用户的业务逻辑
 * 1.退出登录
 * 2.保存用户信息
 * 3.删除用户信息
 * 4.判断用户是否登录
 */
public class WSUserBiz {

    /**
     * 判断用户是否登录
     */
    public static boolean isLoggedIn() {
        // TextUtils.isEmpty treats both null and "" as empty, so either value counts as logged
        // out.
        final String accessToken = PreferencesUtils.getString("access_token", "");
        return !TextUtils.isEmpty(accessToken);
    }

    /**
     * 保存用户信息
     */
    protected static void saveUserInfo(UserInfoResponse response) {

        // These keys must match the ones cleared in clearUserInfo; member_no is not written here
        // but only by saveMemberNo.
        PreferencesUtils.putString("name", response.getName());
        PreferencesUtils.putString("phone", response.getPhone());
        PreferencesUtils.putString("netease_accid", response.getNetease_accid());
        // user_id and sex go through String.valueOf, so they are stored and later read as text;
        // getUserId returns that text.
        PreferencesUtils.putString("user_id", String.valueOf(response.getUser_id()));
        PreferencesUtils.putString("push_id", response.getPush_id());
        PreferencesUtils.putString("netease_token", response.getNetease_token());

        PreferencesUtils.putString("head_url", response.getHead_url());
        PreferencesUtils.putString("birthday", response.getBirthday());
        PreferencesUtils.putString("sex", String.valueOf(response.getSex()));
        PreferencesUtils.putString("user_code", response.getUser_code());
    }

    /**
     * 保存member_no
     */
    public static void saveMemberNo(String memberNo) {
        PreferencesUtils.putString("member_no", memberNo);
    }

    /**
     * 获取memberNo
     */
    public static String getMemberNo() {
        // Defaults to null when unset, unlike the other getters here, which default to "".
        return PreferencesUtils.getString("member_no", (String) null);
    }

    /**
     * 退出登录
     * 1.清空用户信息
     * 2.把access_token置空
     */
    public static void logout() {
        // The profile is cleared first and the token then set to "", which isLoggedIn reads as
        // logged out; clearUserInfo alone leaves the token, so isLoggedIn keeps returning true
        // after it.
        clearUserInfo();
        PreferencesUtils.putString("access_token", "");
    }

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        // Unlike saveUserInfo, this also clears member_no.
        PreferencesUtils.putString("name", null);
        PreferencesUtils.putString("phone", null);
        PreferencesUtils.putString("netease_accid", null);
        PreferencesUtils.putString("user_id", null);
        PreferencesUtils.putString("push_id", null);
        PreferencesUtils.putString("netease_token", null);

        PreferencesUtils.putString("head_url", null);
        PreferencesUtils.putString("birthday", null);
        PreferencesUtils.putString("sex", null);
        PreferencesUtils.putString("member_no", null);
        PreferencesUtils.putString("user_code", null);
    }

    /**
     * 获取用户昵称
     */
    public static String getName() {
        return PreferencesUtils.getString("name", "");
    }

    /**
     * 获取用户手机号
     */
    public static String getPhone() {
        return PreferencesUtils.getString("phone", "");
    }

    /**
     * 获取用户pushid
     */
    public static String getPushId() {
        return PreferencesUtils.getString("push_id", "");
    }

    /**
     * 获取用户头像链接地址
     */
    public static String getHeadUrl() {
        return PreferencesUtils.getString("head_url", "");
    }

    /**
     * 获取userid
     */
    public static String getUserId() {
        return PreferencesUtils.getString("user_id", "");
    }
}
