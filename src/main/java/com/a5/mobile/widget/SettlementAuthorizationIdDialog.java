/*
 * Wraps a plain Dialog that shows a message with OK and cancel buttons. OK sends an authorization
 * request through SettlementCenter with this object as the HttpEngine callback, and the dialog
 * stays open until a reply comes back. Each reply path closes the dialog; success also asks the
 * listener to settle again, and an error with a body shows its message as a toast.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.settlement.OnSubViewClickListener;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;

public class SettlementAuthorizationIdDialog implements View.OnClickListener, HttpEngine.CallBack {

	private View okButton;
	private View cancelButton;
	private Dialog dialog;
	private String content;
	private OnSubViewClickListener listener;
	private Context context;

	public SettlementAuthorizationIdDialog(Context context, String content,OnSubViewClickListener listener) {
		this.context = context;
		this.content = content;
		// Must not be null, because onSuccess calls it without a check.
		this.listener = listener;
		initView();
	}


	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.settlement_authorization_dialog, null);
		// The dialog is built once here, and showDialog and hideDialog only toggle it.
		dialog = new Dialog(context, R.style.dialog);
		dialog.getWindow().setContentView(view);
		okButton = view.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);
		cancelButton = view.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(this);
		((TextView) view.findViewById(R.id.content_tv)).setText(content);
	}


	public void showDialog() {
		try {
			// Shows only when not already showing, so repeated calls do not stack; any exception
			// is logged and not thrown.
			if (Utils.isNotNull(dialog) && !dialog.isShowing()) {
				dialog.show();
			}
		} catch (Exception e) {
			LogUtils.logException(getClass(), e);
		}
	}

	public void hideDialog() {
		try {
			if (Utils.isNotNull(dialog) && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			LogUtils.logException(getClass(), e);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ok_btn:
				// Each tap on OK sends a request; the dialog closes only when a reply reaches one
				// of the callbacks below.
				SettlementCenter.loadCainiaoAuth(this);
				break;
			case R.id.cancel_btn:
				hideDialog();
				break;
			default:
				break;
		}
	}


	@Override
	public void onSuccess(String requestTag, BaseBean baseBean, Object data) {
		hideDialog();
		// The dialog is closed before the listener starts settlement again.
		listener.settleAgain();
	}

	@Override
	public void onError(String requestTag, BaseBean baseBean) {
		hideDialog();
		// A null body gives no message, so the dialog just closes.
		if (Utils.isNotNull(baseBean)){
			// 提示用户
			ToastUtils.showToast(context, baseBean.getMsg());
		}
	}

	@Override
	public void onException(String requestTag, Exception exception) {
		// On an exception the dialog just closes, with no message shown.
		hideDialog();
	}
}
