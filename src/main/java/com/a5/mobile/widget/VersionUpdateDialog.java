/*
 * Shows a non-cancelable, centered dialog that describes an available app version and offers to
 * update. onCreate sizes the window, binds the views through ButterKnife and fills them from the
 * Version passed to the public constructor. The confirm button dismisses the dialog and hands the
 * version to the shared Downloader, first opening a progress dialog when that version is not
 * already downloaded. When the version is flagged as forced, the dismiss button is hidden so
 * updating is the only way out.
 */
package com.a5.mobile.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.download.Downloader;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.network.datamodellib.user.Version;

public class VersionUpdateDialog extends AlertDialog {

    @BindView(R.id.ver_update_name)
    TextView verUpdateName;
    @BindView(R.id.ver_update_desc)
    TextView verUpdateDesc;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;

    private Version version = null;

    protected VersionUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VersionUpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public VersionUpdateDialog(Context context, Version version) {
        super(context, R.style.CustomDialogStyle);
        this.version = version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 650/750 of the screen width, multiplied before dividing so integer division
        // loses little; a 1080-pixel screen gives 1080 * 650 / 750 = 936.
        params.width = (AndroidUtils.getScreenWidth(getContext()) * 650) / 750;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Binding must follow setContentView because the views are looked up in the dialog's
        // content, and updateContent right after relies on them being bound.
        ButterKnife.bind(this);
        setCancelable(false);
        updateContent();
    }

    private void updateContent() {
        String title;
        // An empty or null version name falls back to a generic tip; otherwise the name is
        // formatted into the title string.
        if (TextUtils.isEmpty(version.getVersion())) {
            title = getContext().getResources().getString(R.string.version_update_tips);
        } else {
            title = String.format(getContext().getResources().getString(R.string.ver_title_name).toString(), version.getVersion());
        }
        verUpdateName.setText(title);
        verUpdateDesc.setText(version.getDesc());

        // The string "1" marks a forced update; hiding the left button leaves only the update
        // button, and setCancelable(false) above also blocks closing with Back.
        if (version.getIs_force_update().equals("1")) {
            leftBtn.setVisibility(View.GONE);
        } else {
            leftBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onClick(View v) {
        // The binder routes both buttons here, so the id decides the action.
        if (v.getId() == R.id.left_btn) {
            dismiss();
        } else if (v.getId() == R.id.right_btn) {
            dismiss();
            Context context = v.getContext();
            startDownload(context);
        }
    }

    private void startDownload(Context context) {
        Downloader downloader = Downloader.getInstance(context);
        // The progress dialog appears only when this version is not yet downloaded, but download
        // is requested either way; passing the forced flag makes that dialog hide its own dismiss
        // button too.
        if (!downloader.isVersionDownloaded(downloader.toAppDetails(version))) {
            new VersionUpdateDownloadDialog(context, "1".equals(version.getIs_force_update())).show();
        }
        downloader.download(downloader.toAppDetails(version));
    }

}
