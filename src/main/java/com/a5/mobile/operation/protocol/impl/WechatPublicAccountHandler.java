/*
 * Handles an operation item that points the user to a public account in a messaging app. It first
 * copies a fixed account name to the system clipboard and logs an analytics event. Then it asks an
 * IWXAPI whether the app is installed. If it is, a confirm dialog offers to launch the app so the
 * user can paste the name; otherwise a toast says the app is missing. The clipboard copy and the
 * event happen either way, and the method returns true in both cases.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.operation.protocol.BaseOperationHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class WechatPublicAccountHandler extends BaseOperationHandler{

    @Override
    protected boolean doHandle(final Context context, OperationResponse.ItemData itemData, boolean isRedirect, View adapterView, String pageId, Map<String, String> params, String itemUId){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", "demoaccount001"));
        MobclickAgent.onEvent(context, "10077");

        // The IWXAPI is built with the app id from resources and is used here only for the
        // installed check; it is not kept after this call.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(context,context.getResources().getText(R.string.wx_app_id).toString(), false);
        if(mWxApi.isWXAppInstalled()){
            new CommonAlertDialog.Builder(context).setMessage(R.string.pc_wechat_dialog)
                    .setRightButton(R.string.pc_wechat_dialog_com, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Builds an explicit MAIN/LAUNCHER intent for the app's launcher
                            // activity. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
                            // the handler's context is not an Activity.
                            Intent intent = new Intent();
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            context.startActivity(intent);
                        }
                    })
                    .setLeftButton(R.string.cancel, null).create().show();
        }else{
            ToastUtils.showToast(context, R.string.personal_center_no_wechat);
        }
        return true;
    }
}
