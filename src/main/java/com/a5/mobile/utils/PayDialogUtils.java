/*
 * Shows one PayDialog at a time through static state and relays its OK and No buttons to listeners
 * set beforehand with setOkListener and setNoListener.
 */
package com.a5.mobile.utils;

import android.content.Context;

import com.a5.mobile.widget.PayDialog;

public class PayDialogUtils {

	private final static String TAG = "PayDialogUtils";

	private static PayDialog dialog;
	private static onOkBtuClickListener okListener;
	private static onNoBtuClickListener noListener;

	/**
	 * Replaces the stored dialog reference. The listeners are read at click time, so they must be
	 * set before the user taps.
	 */
	public static void showPayDialog(Context context, String payType) {
		dialog = new PayDialog(context);
		dialog.setPayType(payType);
		dialog.show();
		dialog.setOnOkButtonClickListener(new PayDialog.onTvokBtuClickListener() {
			@Override
			public void onOkClick() {
				okListener.onClick();
			}
		});

		dialog.setOnNoButtonClickListener(new PayDialog.onTvnoBtuClickListener() {
			@Override
			public void onNoClick() {
				noListener.onClick();
			}
		});
	}

	/**
	 * Acts on the most recent dialog, so showPayDialog must have run first.
	 */
	public static void dismissPayDialog() {
		dialog.dismiss();
	}

	public static void setOkListener(onOkBtuClickListener listener) {
		okListener = listener;
	}

	public static void setNoListener(onNoBtuClickListener listener) {
		noListener = listener;
	}

	public interface onOkBtuClickListener {
		void onClick();
	}

	public interface onNoBtuClickListener {
		void onClick();
	}
}
