/*
 * Shows download progress for an app update and, once complete, an install button. The constructor
 * registers a broadcast receiver; each progress broadcast carries a DownloadTaskInfo, which the
 * receiver stores and, while the dialog is showing, turns into a bar maximum, a position and a
 * percentage label. When the formatted rate reaches 100% the dismiss button gives way to the
 * install button, which hands the stored task back to the Downloader. Closing through a button
 * unregisters the receiver, except that in forced mode installing leaves the dialog open.
 */
package com.a5.mobile.widget;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.download.AppDetails;
import com.a5.mobile.common.download.DownloadTaskInfo;
import com.a5.mobile.common.download.Downloader;
import com.a5.mobile.lib.base.util.Utils;

/**
 * 应用更新 进度条弹框
 */
public class VersionUpdateDownloadDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Unlike the public constructors, this one registers no receiver and leaves context null.
     */
    protected VersionUpdateDownloadDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    // 是否强制更新
    private boolean forceUpdate = false;
    public ProgressBar progressBar;
    // 下载提示
    public TextView downloadBtn;
    // 进度条百分比
    public TextView progressText;
    /**
     * max and progress hold values given while the views are absent or, for progress, while the
     * dialog is stopped.
     */
    private int max;
    private int progress;
    /**
     * True between onStart and onStop; updateProgress moves the bar only then.
     */
    private boolean started;

    private TextView installBtn = null;
    private Context context = null;

    public TextView downloadUnderwayText;

    public VersionUpdateDownloadDialog(Context context) {
        super(context);
        this.context = context;

        // The receiver is registered on construction, not when shown; the buttons that dismiss
        // the dialog unregister it.
        IntentFilter filter = new IntentFilter();
        // Of the three actions only the notification update is handled in onReceive; insert and
        // delete broadcasts arrive and are ignored.
        filter.addAction("com.qcs.android.db.notification.update");
        filter.addAction("com.qcs.android.db.insert");
        filter.addAction("com.qcs.android.db.delete");
        // From API 33 a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app. Below API 33 the signature
        // permission that the manifest declares for this app keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(downloadReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public VersionUpdateDownloadDialog(Context context, boolean forceUpdate) {
        this(context);
        this.forceUpdate = forceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update_download);
        setCancelable(false);
        progressBar = (ProgressBar) findViewById(R.id.version_update_progress_bar);
        downloadBtn = (TextView) findViewById(R.id.version_update_download_btn);
        downloadBtn.setOnClickListener(this);
        progressText = (TextView) findViewById(R.id.version_update_progress);
        downloadUnderwayText = (TextView) this.findViewById(R.id.version_update_download_underway);
        // In forced mode the dismiss button is hidden, so the user cannot close the dialog before
        // the download finishes.
        downloadBtn.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);

        installBtn = (TextView) findViewById(R.id.version_update_install_btn);
        installBtn.setOnClickListener(this);
    }

    public int getMax() {
        // Before onCreate the bar is null, so the value comes from the field instead.
        if (progressBar != null) {
            return progressBar.getMax();
        }
        return max;
    }

    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
        } else {
            this.max = max;
        }
    }

    public void setProgressText(String text) {
        if (progressText != null) {
            progressText.setText(text);
        }
    }

    public void updateProgress(int progress, int totalSize) {
        if (started) {
            progressBar.setProgress(progress);
        } else {
            this.progress = progress;
        }

        // Completion is judged from the formatted text, not the sizes, so the install button
        // appears only when formatPercent yields exactly "100%".
        String rate = Utils.formatPercent(progress * 1.0, totalSize);
        if (rate.equals("100%")) {
            downloadUnderwayText.setText(context.getResources().getText(R.string.version_update_install_suee));
            installBtn.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.version_update_download_btn) {
            // Unregistering before dismissing stops further broadcasts from updating a dialog that
            // is gone.
            if (downloadReceiver != null) {
                context.unregisterReceiver(downloadReceiver);
            }
            dismiss();
        } else if (view.getId() == R.id.version_update_install_btn) {
            if (downloadTask != null) {
                // In forced mode the dialog stays up and the receiver stays registered while
                // installation starts; otherwise both are torn down first.
                if (!forceUpdate) {
                    context.unregisterReceiver(downloadReceiver);
                    dismiss();
                }
                // Installation uses the last task the receiver stored; the null check above
                // ignores the click when no progress broadcast has arrived yet.
                Downloader.getInstance(context).startDownload(new AppDetails(downloadTask));
            }
        }
    }

    public void hideDownloadBtn() {
        if (downloadBtn != null) {
            downloadBtn.setVisibility(View.GONE);
        }
    }

    DownloadTaskInfo downloadTask = null;
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.qcs.android.db.notification.update")) {
                // The task is stored before the visibility check, so the install button still gets
                // the latest task even when broadcasts arrive while the dialog is hidden.
                downloadTask = (DownloadTaskInfo) intent.getSerializableExtra("downloadData");
                if (!isShowing() || downloadTask == null) {
                    return;
                }
                // Sizes are cast to int because the progress bar takes its max and position as
                // ints.
                int currentSize = (int) downloadTask.fileDownLoadSize;
                int totalSize = (int) downloadTask.fileTotalSize;

                setMax(totalSize);

                updateProgress(currentSize, totalSize);

                setProgressText(Utils.formatPercent(currentSize * 1.0, totalSize));
            }
        }
    };

}
