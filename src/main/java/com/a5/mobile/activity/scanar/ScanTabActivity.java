/*
 * Hosts the scan tab screen: initData places a ScanTabFrament, given the launch intent's extras as
 * arguments, into the container layout. start launches the screen, optionally in a new task.
 * Non-empty scan text reported through onScanCallback is posted on the event bus, and activity
 * results are passed on to the fragment. The back key finishes the activity directly.
 */
package com.a5.mobile.activity.scanar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.data.event.ScanTabCallbackEvent;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;

/**
 * 扫一扫模块集合
 */
public class ScanTabActivity extends BaseActivity {
    private static final String TAG = "ScanTabActivity";
    private ScanTabFrament scanTabFragment;
    public static void start(Context context){
        start(context,false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an application
     * context, and the one-argument start leaves it off.
     */
    public static void start(Context context, boolean isNewTask){
        Intent intent = new Intent(context, ScanTabActivity.class);
        if(isNewTask){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_classify_tab_toolbar_container;
    }

    @Override
    protected String getPageId() {
        return "Scanner";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        scanTabFragment = new ScanTabFrament();
        scanTabFragment.setArguments(AndroidUtils.intentToBundle(getIntent()));
        // replace rather than add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, scanTabFragment).commit();
    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onRightAction() {

    }

    public String getArConfigurationFilePath(){
        // Appends markers.dat directly to the cache directory path from Utils, without adding a
        // separator.
        return Utils.getCacheDirPath(BaseApplication.getInstance().getApp()) + "markers.dat";
    }

    public void onScanCallback(String content) {
        // Null or empty content posts nothing.
        if(!TextUtils.isEmpty(content)){
            Bus.getEventBus().post(new ScanTabCallbackEvent(content));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded explicitly with the same request code, so the fragment receives every result
        // this activity gets.
        scanTabFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debug(TAG,"onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the back key's ACTION_DOWN is consumed, which finishes the activity immediately.
        // All other keys go to the superclass.
        if(keyCode == android.view.KeyEvent.KEYCODE_BACK&&event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            finish();
            handled= true;
        } else {
            handled= super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
