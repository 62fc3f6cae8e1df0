/*
 * Debug screen for network and logging tools, where one tap handler sends five buttons to a log
 * export, a network-environment picker, a trace screen and a web page. exportLog copies the log
 * database to external storage under a timestamped name. The picker lists properties files from
 * the networkconfigs asset folder and builds a bottom sheet with one row per config plus a cancel
 * row. When a row is picked, switchNetwork deletes the shared preference files, loads the chosen
 * config into NetworkHelper and resets the stored user id and token. It then asks for confirmation
 * before finishing the task's activities and killing the process, so the new config applies on the
 * next launch.
 */
package com.a5.mobile.activity.eggshell;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.lorrevo.log.LogHelper;
import com.lorrevo.network.NetworkHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EggShellActivity extends BaseActivity {

    /**
     * Nothing is set up here, because the views come from the layout and every action starts from
     * onClick.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_egg_shell;
    }

    @Override
    protected String getPageId() {
        return "eggshell";
    }


    @Override
    protected void reloadData() {

    }

    @OnClick({R.id.network_tv, R.id.change_network_tv, R.id.export_log_tv, R.id.trace_tv, R.id.trace_protocol})
    public void onClick(View view){
        // Each case matches one id listed in @OnClick, and an id with no case is ignored.
        switch (view.getId()){
            case R.id.network_tv:
                onNetworkClick();
                break;

            case R.id.change_network_tv:
                showNetworkSwitchDialog();
                break;

            case R.id.export_log_tv:
                exportLog();
                break;
            case R.id.trace_tv:
                // Opens the trace screen as a separate activity in this task.
                startActivity(new Intent(this, TraceActivity.class));
                break;
            case R.id.trace_protocol:
                // Opens the protocol page in the in-app web view.
                WebViewActivity.startWithUrl(this, "http://h5.app.example/appProtocol");
                break;
        }
    }

    private void onNetworkClick() {
    }

    /**
     * 日志导出
     */
    private void exportLog() {
        // The log is written to the root of shared external storage, not to an app-private folder.
        File sd = Environment.getExternalStorageDirectory();
        String sdPath = sd.getAbsolutePath();
        // The name has one-second resolution, so two exports in the same second use the same file
        // name.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        String destFileName = "log_" + timeStamp + ".db";

        // exportDatabase reports success as a boolean, and on success the toast shows the full
        // destination path.
        boolean result = LogHelper.getInstance().exportDatabase(sdPath, destFileName);

        if (result) {
            ToastUtils.show(this, "导出日志成功，对应文件路径：" + sd + File.separator + destFileName);
        } else {
            ToastUtils.show(this, "导出日志失败!");
        }
    }

    /**
     * 描述 切换网络环境
     */
    private void showNetworkSwitchDialog(){
        // The dialog is passed into the list builder so each row can dismiss it before acting.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(buildNetworkListView(bottomSheetDialog));
        bottomSheetDialog.show();
    }

    private View buildNetworkListView(final Dialog dialog) {
        LinearLayout layout = new LinearLayout(EggShellActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        // An empty list still gives a sheet that holds only the cancel row.
        List<String> networkConfigFileNames = listNetworkConfigs();
        // Sizes and colors are resolved once, outside the loop, and the sizes are already in
        // pixels, which is why the text size is set with COMPLEX_UNIT_PX.
        final int padding = getResources().getDimensionPixelSize(R.dimen.common_margin);
        final int textSize = getResources().getDimensionPixelSize(R.dimen.text_size_normal);
        final int textColor = ResourcesCompat.getColor(getResources(), R.color.common_black, null);
        final int splitLineColor = ResourcesCompat.getColor(getResources(), R.color.common_light_gray, null);
        for (int i = 0; i < networkConfigFileNames.size(); i++) {
            String choice = networkConfigFileNames.get(i);
            // This final copy is what the row's click listener captures.
            final String networkName = choice;
            TextView tv = new TextView(EggShellActivity.this);
            LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(tvLayoutParams);
            tv.setTextColor(textColor);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setText(networkName);
            layout.addView(tv);
            View splitLine = new View(EggShellActivity.this);
            // Adds a one-pixel divider under each config row; the cancel row gets none.
            LinearLayout.LayoutParams splitLineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            splitLine.setLayoutParams(splitLineLayoutParams);
            splitLine.setBackgroundColor(splitLineColor);
            layout.addView(splitLine);
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The sheet is dismissed first, so it is gone before switchNetwork shows its
                    // confirmation dialog or its failure toast.
                    dialog.dismiss();
                    switchNetwork(networkName);
                }
            });
        }
        // The cancel row is appended last and only closes the sheet.
        TextView tv = new TextView(EggShellActivity.this);
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tvLayoutParams);
        tv.setTextColor(textColor);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setText(R.string.common_cancel);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(tv);
        return layout;
    }


    /**
     * 描述 网络切换
     */
    private void switchNetwork(String networkName){
        // Rebuilds the asset path from the display name, the reverse of listNetworkConfigs, so the
        // name "test" becomes networkconfigs/NetworkConfig_test.properties.
        String configPath = "networkconfigs" + File.separator + NETWORK_CONFIG_PREFIX
                + networkName + CONFIG_EXTENSION;
        try {
            // The preference files are deleted before the new config is read, and the session
            // fields are reset after it loads.
            clearSharedPrefs();
            NetworkHelper.loadConfig(EggShellActivity.this, getAssets().open(configPath));
            WSSettingConfig config = new WSSettingConfig(EggShellActivity.this);
            // An empty user id and token mean no login session carries over into the new
            // environment.
            config.setUserId("");
            config.setToken("");
            config.setBaseUrl("-");
            new CommonAlertDialog.Builder(EggShellActivity.this)
                    .setMessage("切换网络成功，重启APP后生效，\n退出APP!")
                    .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only this right button leads to the restart; the switch otherwise
                            // waits for the next launch.
                            restartApp();
                        }
                    }).create().show();
        } catch (IOException e) {
            ToastUtils.show(EggShellActivity.this, "切换失败");
        }
    }

    /**
     * 描述: 清除存储
     */
    private void clearSharedPrefs() {
        // Builds the app's shared preferences directory from its package name.
        File rootPath = new File("/data/data/" + getPackageName() + "/shared_prefs/");
        File[] files = rootPath.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and then there is
        // nothing to delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The result of delete is not checked, so a file that fails to delete stays in place.
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 描述: 退出app
     */
    private void restartApp() {
        // finishAffinity closes this activity and the ones below it with the same affinity, then
        // killProcess ends the process so no loaded state survives.
        ActivityCompat.finishAffinity(EggShellActivity.this);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Config assets are named prefix plus display name plus extension, inside NETWORK_CONFIG_DIR.
     */
    public static final String NETWORK_CONFIG_PREFIX = "NetworkConfig_";
    public static final String CONFIG_EXTENSION = ".properties";
    public static final String NETWORK_CONFIG_DIR = "networkconfigs";

    private List<String> listNetworkConfigs() {
        List<String> configNames = null;
        try {
            AssetManager assetManager = getAssets();
            // AssetManager.list returns bare file names inside the folder, not full paths.
            String[] allConfigFiles = assetManager.list(NETWORK_CONFIG_DIR);
            configNames = new ArrayList<String>(allConfigFiles.length);
            for (String configFile : allConfigFiles) {
                if (configFile.startsWith(NETWORK_CONFIG_PREFIX) && configFile.endsWith(CONFIG_EXTENSION)) {
                    // Strips each name down to its display name, so NetworkConfig_test.properties
                    // becomes test.
                    String config = configFile.replace(NETWORK_CONFIG_PREFIX, "");
                    config = config.replace(CONFIG_EXTENSION, "");
                    configNames.add(config);
                }
            }
        } catch (Exception e) {
            // Any failure while listing gives an empty list, so the picker shows only the cancel
            // row.
            configNames = Collections.emptyList();
        }
        return configNames;
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void onLeftAction() {
        // The left title-bar action just closes this screen.
        finish();
    }
}
