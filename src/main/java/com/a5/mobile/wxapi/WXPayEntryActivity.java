/*
 * Receives WeChat Pay results through the WeChat open SDK and records in a static flag whether the
 * last payment response succeeded; other code reads it with isPaySuccess and clears it with
 * resetPaySuccess. The API is built in onCreate with the app id from resources. onCreate and
 * onNewIntent both pass the intent to handleIntent, which calls back onResp, and every response
 * closes the activity.
 */
package com.a5.mobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Static so the result outlives this activity, which finishes right after each response.
	 */
	private static boolean paySuccess = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String wxAppId = BaseApplication.getInstance().getApp().getString(R.string.wx_app_id);
		api = WXAPIFactory.createWXAPI(BaseApplication.getInstance().getApp(), wxAppId);

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent rather than the one that started the
		// activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Cleared first, so a non-pay type or any nonzero errCode, such as -2, leaves false.
		paySuccess = false;
		// Type 5 is the WeChat pay response
		if (resp.getType() == 5) {
			if (resp.errCode == 0) {
				paySuccess = true;
			}
		}
		finish();
	}

	public static boolean isPaySuccess() {
		return paySuccess;
	}

	public static void resetPaySuccess() {
		paySuccess = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
