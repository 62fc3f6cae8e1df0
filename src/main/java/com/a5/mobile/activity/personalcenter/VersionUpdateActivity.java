/*
 * Shows the installed version, asks the server whether a newer one exists and downloads it when
 * the user taps the button. The activity is its own HttpEngine callback for the check. initData
 * and reloadData both check the network and then either start the check or show the network error
 * view. onSuccess keeps the Version only when an update is reported and relabels the button.
 * onUpdateClicked hands that Version to the shared Downloader, showing a progress dialog first
 * when the file is not yet on the device.
 */
package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.download.Downloader;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.Version;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.widget.VersionUpdateDownloadDialog;

/**
 * 一级版本更新
 * <p>
 */
public class VersionUpdateActivity extends BaseActivity implements HttpEngine.CallBack {

    private static final String TAG = "VersionUpdateActivity";
    @BindView(R.id.version_update_number)
    public TextView versionUpdateNumber;
    @BindView(R.id.version_update_btn)
    public TextView versionUpdateBtn;

    /**
     * Set only when a download starts without an existing file, and dismissed in onDestroy so the
     * dialog does not outlive the activity.
     */
    private VersionUpdateDownloadDialog downloadDialog = null;
    /**
     * Stays null unless the server reports an update, so onUpdateClicked does nothing until then.
     */
    private Version version = null;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VersionUpdateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getPageId() {
        return "VersionUpdateCheck";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_version_update;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.version_update_title);
        showVersionName();
        if (NetworkUtils.isNetworkAvailable(VersionUpdateActivity.this)) {
            checkVersionUpdate();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    private void showVersionName() {
        String versionName = AndroidUtils.getVersionName(VersionUpdateActivity.this);
        versionUpdateNumber.setText("v" + versionName);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
    }

    /**
     * 检查版本更新
     */
    private void checkVersionUpdate() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // Sends the installed version code and the SDK version; the reply arrives at this
        // activity's onSuccess, onError or onException.
        PersonalCenter.checkAppVersion(AndroidUtils.getVersionCode(VersionUpdateActivity.this), SdkConfig.self().getVersion(), this);
    }

    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(VersionUpdateActivity.this)) {
            checkVersionUpdate();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @OnClick(R.id.version_update_btn)
    public void onUpdateClicked() {
        if (NetworkUtils.isNetworkAvailable(VersionUpdateActivity.this)) {
            // A click does nothing until a Version with a non-empty download URL has been kept.
            if (version != null && !TextUtils.isEmpty(version.getApp_url())) {
                Downloader manager = Downloader.getInstance(VersionUpdateActivity.this);
                // The dialog is shown only for a fresh download, but download is called in both
                // cases, each time with a new conversion of the same Version.
                if (!manager.isVersionDownloaded(manager.toAppDetails(version))) {
                    downloadDialog = new VersionUpdateDownloadDialog(VersionUpdateActivity.this);
                    downloadDialog.show();
                }
                manager.download(manager.toAppDetails(version));
            }

        } else {
            toast(R.string.network_error);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the base teardown.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(String tag, BaseBean httpResult, Object result) {
        // Both loading modes are cleared because a retry may follow a background network error
        // view while the check itself shows the dialog.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // A result of any other type only hides the loaders.
        if (result instanceof Version) {
            Version version = (Version) result;
            // Only "1" counts as an update; any other value disables the button, and this.version
            // stays null so a click does nothing.
            if (version.getIs_update().equals("1")) {
                this.version = version;
                String text1 = getResources().getText(R.string.version_update_up).toString();
                String text2 = getResources().getText(R.string.version_update_ver).toString();
                // The label is built as the first string, then the version, then the second
                // string, for example A + "2.1.0" + B.
                versionUpdateBtn.setText(text1 + version.getVersion() + text2);
            } else {
                versionUpdateBtn.setEnabled(false);
                versionUpdateBtn.setText(getResources().getText(R.string.version_update_no_need_to_update));
            }
        }
    }

    @Override
    public void onError(String tag, BaseBean httpResult) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Shows the server's message, and the button keeps its layout text.
        toast(httpResult.getMsg());
    }

    @Override
    public void onException(String tag, Exception e) {
        showSuccessView(LoadingUiType.BACKGROUND);
        // The check just stops with no message, and the button keeps its layout text.
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }
}
