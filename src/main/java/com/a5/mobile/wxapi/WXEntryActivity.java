/*
 * Receives WeChat callbacks through the Umeng callback activity and diverts responses of type i
 * whose a() is 1 to a listener registered with WechatLoginManager, then closes. Every other
 * request, response and intent goes to the parent class unchanged.
 */
package com.a5.mobile.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.a5.mobile.business.WechatLoginManager;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.umeng.weixin.umengwx.a;
import com.umeng.weixin.umengwx.b;
import com.umeng.weixin.umengwx.i;

public class WXEntryActivity extends WXCallbackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void a(Intent intent) {
		super.a(intent);
	}

	@Override
	public void a(b resp) {
		// Type 1 is the WeChat auth (login) response
		if (resp != null && resp.a() == 1 && resp instanceof i) {
			handleLoginResponse((i) resp);
			// Closes only after the listener has run, so the listener reacts before the activity
			// ends.
			finish();
		} else {
			super.a(resp);
		}
	}

	private void handleLoginResponse(i resp) {
		WechatLoginManager.OnLoginListener listener = WechatLoginManager.getInstance().getListener(resp.c);
		if (listener != null) {
			// Status 0 passes e to onSuccess, while -2 and any other status all end in onCancel.
			switch (resp.a) {
			case 0:
				listener.onSuccess(resp.e);
				break;
			case -2:
				listener.onCancel();
				break;
			default:
				listener.onCancel();
				break;
			}
		}
		// The listener is removed even when none was found, so a later response with the same c
		// finds nothing unless one is registered again.
		WechatLoginManager.getInstance().removeListener(resp.c);
	}

	@Override
	public void a(a req) {
		super.a(req);
	}
}
