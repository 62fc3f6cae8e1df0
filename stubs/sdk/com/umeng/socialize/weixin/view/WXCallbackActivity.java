// Stand-in for the Umeng share SDK's WXCallbackActivity, the activity that WeChat answers a share
// or sign-in through. WeChat is not installed here, so no answer ever comes: the activity passes
// what it is given to a(Intent) and closes. Its methods keep the short names that the app calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.weixin.umengwx.a;
import com.umeng.weixin.umengwx.b;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        a(intent);
    }

    /** Handles the intent that WeChat opens this activity with; no WeChat answers here. */
    protected void a(Intent intent) {
        finish();
    }

    /** A response from WeChat. */
    public void a(b resp) {
        finish();
    }

    /** A request from WeChat. */
    public void a(a req) {
        finish();
    }
}
