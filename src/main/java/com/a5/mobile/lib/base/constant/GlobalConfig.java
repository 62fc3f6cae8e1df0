/*
 * Holds business-wide constant keys, here the key for the account login type.
 */
package com.a5.mobile.lib.base.constant;

/***业务相关的全局常量配置***/
public class GlobalConfig {
    /*** ==========用户账号登录类型========= */
    public static final String KEY_SWITCH_LOGIN_TYPE_NAME = "KEY_SWITCH_LOGIN_TYPE";

    private GlobalConfig() {
    }
}
