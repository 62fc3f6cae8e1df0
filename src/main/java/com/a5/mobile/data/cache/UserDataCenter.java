/*
 * Login state comes only from the access token saved in preferences, checked with
 * Utils.isNotEmpty.
 */
package com.a5.mobile.data.cache;

import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

public class UserDataCenter {


    private UserDataCenter() {

    }

    public static boolean isUserLogin() {
        return Utils.isNotEmpty((CharSequence) PreferencesUtils.getString("access_token", ""));
    }
}
