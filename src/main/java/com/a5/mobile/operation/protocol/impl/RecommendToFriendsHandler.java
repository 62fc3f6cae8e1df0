/*
 * Handles an operation item by opening a share dialog that recommends the app to friends. It logs
 * an analytics event, creates a ShareUtils, binds it, shows its dialog anchored at the tapped
 * view, and then fills in the image, download link, title and text. The share text comes from a
 * string resource unless the application's global config supplies a non-empty personal share text.
 * It returns true in every case.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.view.View;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.operation.protocol.BaseOperationHandler;
import com.a5.mobile.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class RecommendToFriendsHandler extends BaseOperationHandler {
    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData itemData, boolean isRedirect, View adapterView, String pageId, Map<String, String> params, String itemUId){
        MobclickAgent.onEvent(context, "10079");

        ShareUtils mShareUtil = new ShareUtils();
        mShareUtil.bind(context, 3);
        mShareUtil.showDialog(context);
        mShareUtil.showAt(adapterView);

        String share_content = context.getResources().getString(R.string.pc_share_content);
        // The config text replaces the resource text only when the global config object exists and
        // its personal share text is non-empty.
        if(Utils.isNotNull(BaseApplication.getInstance().globalConfig) && Utils.isNotEmpty(BaseApplication.getInstance().globalConfig.getPersonal_share_content())){
            share_content = BaseApplication.getInstance().globalConfig.getPersonal_share_content();
        }
        // The share content is set after the dialog has already been shown at the anchor view.
        mShareUtil.setShareContent("https://cdn.example/upload/8c450ee8.png",
                context.getResources().getString(R.string.download_url), context.getResources().getText(R.string.pc_share_title).toString(),
                share_content);
        return true;
    }
}
