/*
 * Switches MainActivity to the tab named by tabName after checking that the current navigation bar
 * has that tab. Known names map to fixed pos_index values. The handler then scans the navigation
 * bar's tab list for an item with that index. Only on a match does it start MainActivity with
 * CLEAR_TOP and the index as the home_type extra. The return value tells the caller whether a tab
 * was opened.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.network.datamodellib.startup.NavigationbarResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.Iterator;
import java.util.Map;

public class HomeTabHandler extends BaseProtocolHandler {

    private static final String tabNameKey = "tabName";

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return !TextUtils.isEmpty(params.get(tabNameKey));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String schemeName, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        String tabName = params.get(tabNameKey);
        NavigationbarResponse.NavigationbarData navigationbarData = BaseApplication.getInstance().navigationBar;
        boolean isHomeTabByPosIndex = true;
        // Unknown names keep -1, so with navigation data present they match only if a tab item
        // carries -1, and otherwise handle returns false.
        int pos_index = -1;

        if (navigationbarData != null) {
            // Relies on tabName being non-null, as canHandle rejects empty values; a switch on a
            // null String throws NullPointerException.
            switch (tabName) {
                case "home":
                    pos_index = 11;
                    break;
                case "category":
                    pos_index = 1;
                    break;
                case "knowGoods":
                    pos_index = 12;
                    break;
                case "GlobalBuyerTab":
                    pos_index = 7;
                    break;
                default:
                    break;
            }
        } else {
            // Without navigation data the scan below is skipped, isHomeTabByPosIndex stays true,
            // and home_type 0 is sent whatever tabName was.
            pos_index = 0;
        }

        if (navigationbarData != null) {
            isHomeTabByPosIndex = false;

            // Example: category gives 1; a tab list holding items with pos_index 11 and 1 matches
            // on the second, and the intent is sent. The for-each loop throws if getTab_list
            // returns null.
            for (NavigationbarResponse.NavigationbarItem item : navigationbarData.getTab_list()) {
                if (item.getPos_index() == pos_index) {
                    isHomeTabByPosIndex = true;
                    break;
                }
            }
        }

        Intent intent = new Intent(context, MainActivity.class);
        if (newTaskFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (isHomeTabByPosIndex) {
            // CLEAR_TOP removes any activities above an existing MainActivity in the task, so that
            // instance receives the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("home_type", pos_index);
            context.startActivity(intent);
        }

        return isHomeTabByPosIndex;
    }
}
