/*
 * A LoadingManager that never places a view in the container. The loading state opens a
 * QCSDialogLoading, and every other state closes that dialog and shows a toast. The dialog field
 * holds the one dialog this instance tracks, and each show call dismisses it first, so a new
 * loading dialog replaces the previous one. Every View-returning method returns null, and
 * container and params are not used.
 */
package com.a5.mobile.common.request.loadingmanager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ToastUtils;

/**
 * Description ：Dialog&Toast提示风格的LoadingManager
 */

public class DialogToastLoading implements LoadingManager {

    protected boolean cancelable = true;
    protected Context context;
    protected QCSDialogLoading dialog;
    /**
     * Handed to each dialog that showLoading creates, so it runs every time one of those dialogs
     * closes.
     */
    protected DialogInterface.OnDismissListener dismissListener;

    private View.OnClickListener cancelClickListener;
    private View.OnClickListener clickListener;

    public DialogToastLoading(Context context) {
        this.context = context;
    }

    public DialogToastLoading(Context context, View.OnClickListener reloadListener) {
        this.context = context;
        this.clickListener = reloadListener;
    }

    public DialogToastLoading(Context context, View.OnClickListener reloadListener, DialogInterface.OnDismissListener dismissListener) {
        this.context = context;
        this.clickListener = reloadListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public View showLoading(ViewGroup container, ViewGroup.LayoutParams params, String message) {
        // Closes the dialog from an earlier showLoading before the field is overwritten. Otherwise
        // the old dialog could stay open with no reference left to dismiss it.
        SafeUtils.dismissSafely(dialog);
        // If the message is null or empty, QCSDialogLoading skips setText, so the dialog keeps its
        // layout's default text.
        dialog = new QCSDialogLoading(context, message);
        dialog.setOnDismissListener(dismissListener);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return null;
    }

    @Override
    public View showNetError(ViewGroup container, ViewGroup.LayoutParams params) {
        SafeUtils.dismissSafely(dialog);
        // The server-busy toast appears only when a network is reported available; offline, the
        // dialog is just closed without any message.
        if (NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "服务器忙，请稍候再试");
        }

        return null;
    }

    @Override
    public View showEmpty(ViewGroup container, String message, int type, ViewGroup.LayoutParams params) {
        SafeUtils.dismissSafely(dialog);
        // A null or empty message falls back to a fixed no-data text, so a toast is always shown.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, "暂无数据，请稍后再试");
        } else {
            ToastUtils.showToast(context, message);
        }
        return null;
    }

    @Override
    public View showNetErrorMessage(ViewGroup container, String errCode, String errInfo, ViewGroup.LayoutParams params) {
        SafeUtils.dismissSafely(dialog);
        // errCode is not consulted here; errInfo is toasted exactly as given.
        ToastUtils.showToast(context, errInfo);
        return null;
    }

    @Override
    public View removeFrom(ViewGroup container) {
        // Dismisses the dialog safely when both context and dialog are set. The container
        // argument is not used.
        if (context!=null&&dialog!=null){
            SafeUtils.dismissSafely(dialog);
        }
        return null;
    }




    @Override
    public View showNotFound(ViewGroup container, ViewGroup.LayoutParams params) {
        SafeUtils.dismissSafely(dialog);
        ToastUtils.showToastRes(context, R.string.page_404);
        return null;
    }

    @Override
    public void dismiss() {
        SafeUtils.dismissSafely(dialog);
    }

    @Override
    public LoadingUiType getUiType() {
        return LoadingUiType.DIALOGTOAST;
    }

    @Override
    public void setReloadDataWhenClick(View.OnClickListener reloadListener) {

    }

    @Override
    public void setCancleClickListener(View.OnClickListener clickListener) {
        this.cancelClickListener = clickListener;
    }
}
