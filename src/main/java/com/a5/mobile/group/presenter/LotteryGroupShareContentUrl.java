/*
 * Holds the path prefixes of three share pages, each ending in "?", plus query-parameter names and
 * the separator that are appended after a prefix to build a share URL.
 */
package com.a5.mobile.group.presenter;

import java.io.Serializable;

public class LotteryGroupShareContentUrl implements Serializable {

    //分享 URL
    public static final String SHARE_URL_ORDINARY_GROUP = "/packageA/pages/me/lottery-group?";
    //分享 URL
    public static final String SHARE_URL_MAJOR_SUIT_GROUP = "/packageA/pages/act/onedollar/index?";
    //分享 URL
    public static final String SHARE_URL_SELF_LIFTING_GROUP = "/packageA/pages/index/index?";

    public class LotteryGroupParam {

        /**
         * Each name already ends in "=", so its value is appended directly, with PARAM_SEPARATOR
         * between pairs.
         */
        public static final String ORDER_SN_PARAM = "order_sn=";
        public static final String ACTIVITY_KEY_PARAM = "activity_key=";
        public static final String GROUP_KEY_PARAM = "group_key=";
        public static final String PARAM_SEPARATOR = "&";
    }
}
