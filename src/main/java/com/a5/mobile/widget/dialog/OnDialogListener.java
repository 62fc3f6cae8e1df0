/*
 * Callbacks from the input dialog built by DialogFactory: confirmed text, confirmation with an
 * empty field, and closing.
 */
package com.a5.mobile.widget.dialog;

import android.view.View;

public interface OnDialogListener {
    /**
     *对话框输入确认回调方法
     */
    void onInput(String input);

    /**
     * 对话框输入确认时如果输入框为空，则回调此方法
     * @param focuseView    需要焦点的视图
     */
    void onEmptyInput(View focuseView);

    /**
     * 对话框关闭时回调，注意，如果对话框输入确认，会同时回调该方法
     */
    void onDismiss();
}
