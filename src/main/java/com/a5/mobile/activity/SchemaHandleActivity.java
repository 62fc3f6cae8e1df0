package com.a5.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

public class SchemaHandleActivity  extends AppCompatActivity {
    private static final String TAG = SchemaHandleActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (null != uri) {
            // is_home_running_key is set by MainActivity.initHome and cleared in its onDestroy;
            // MainActivity is started before the protocol is handled.
            if (!PreferencesUtils.getBoolean("is_home_running_key", false)) {
                MainActivity.startMainActivity(this);
            }
            LogUtils.debug(TAG, uri.toString());
            if(!TextUtils.isEmpty(uri.toString()) && uri.toString().startsWith("a5app-protocol://")){
                ProtocolHandleHelper.getInstance().handleUrl(this,uri.toString(),null,null,"70003");
            }

        }
        // Finishes in every case, including an intent with no data.
        finish();
    }
}
