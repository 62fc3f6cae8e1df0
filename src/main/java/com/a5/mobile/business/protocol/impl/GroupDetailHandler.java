/*
 * Starts the group product detail screen for the uid given in the parameters, passing it as the
 * item_uid intent extra.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.a5.mobile.activity.productdetails.GroupProductDetailNewActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class GroupDetailHandler extends BaseProtocolHandler {

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // A uid key that is present but empty is rejected too.
        return params.containsKey("uid") && !TextUtils.isEmpty(params.get("uid"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String urlScheme, @Nullable WebView webView,
                             boolean newTaskFlag, String url, Map<String, String> extra, Map<String, String> tempExtra) {
        Intent intent = new Intent(context, GroupProductDetailNewActivity.class);
        intent.putExtra("item_uid", params.get("uid"));
        if(newTaskFlag){
            // Android refuses startActivity from a non-activity context, such as an application
            // context, unless this flag is set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
