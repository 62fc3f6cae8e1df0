/*
 * Shows a dialog with an animated logo and a button whose label counts down from 5 once per
 * second; when the count runs out or the button is tapped, the dialog closes and MainActivity is
 * started about half a second later. showDialog starts the chain by posting a countdown message,
 * and each tick posts the next one while the dialog stays visible. The close button cancels both
 * pending message kinds. The handler uses the no-argument Handler constructor, so an instance must
 * be built on a thread with a Looper, normally the main thread.
 */
package com.a5.mobile.flash.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.widget.WSImageView;
import com.lorrevo.log.Log;

import java.lang.ref.WeakReference;

/**
 * 弹出对话框
 */

public class FlashNotSupportDialog implements View.OnClickListener {

    private static final String TAG = "FlashNotSupportDialog";

    private static final int MSG_COUNTDOWN = 1;
    private static final int MSG_OPEN_STORE = 2;


    private Dialog dialog;
    /**
     * The handler holds this object only weakly, so queued countdown messages do not keep it alive.
     * A store message carries this object itself, so the requested jump still happens.
     */
    private MessageHandler handler = new MessageHandler(FlashNotSupportDialog.this);

    private int countdown = 5;

    private Context context;

    private WSImageView logoView;
    private TextView switchText;

    public FlashNotSupportDialog(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Each call builds a new instance, so the isShowing guard in showDialog cannot stop two
     * dialogs from appearing when this is called twice.
     */
    public static void show(Context context) {
        new FlashNotSupportDialog(context).showDialog();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.flash_dialog_not_support, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.getWindow().setContentView(view);

        switchText = (TextView) view.findViewById(R.id.tv_switch);
        logoView = (WSImageView) view.findViewById(R.id.iv_logo);
        QcsImageLoader.getInstance().displayAsset("/image/flash_global.gif", logoView, QcsImageLoaderOption.getLoadingOptions());
        View closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        switchText.setOnClickListener(this);
    }

    public void tick() {
        // Once the dialog is hidden, no further message is posted, which ends the chain. Trace
        // from show: the label reads 5, then 4, 3, 2, 1 and 0 at one-second steps; the tick about
        // six seconds in finds 0, dismisses, and the jump follows about half a second later.
        if (!dialog.isShowing()) {
            return;
        }
        if (countdown <= 0) {
            dismissDialog();
            handler.sendMessageDelayed(handler.obtainMessage(MSG_OPEN_STORE, this), 500);
        } else {
            --countdown;
            switchText.setText(String.format("前往全国送商城(%d)", countdown));
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }

    public void openStore() {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it finished and receives the intent through onNewIntent instead of being
        // recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("home_type", 11);
        intent.putExtra("home_trade_type", 1);
        context.startActivity(intent);
    }


    public void showDialog() {
        try {
            if (Utils.isNotNull(dialog) && !dialog.isShowing()) {
                // Resetting the count and label and dropping messages left from an earlier showing
                // makes a reopened dialog count down from 5 again instead of continuing an old
                // chain.
                this.countdown = 5;
                switchText.setText(String.format("前往全国送商城(%d)", countdown));
                handler.removeMessages(MSG_COUNTDOWN);
                handler.removeMessages(MSG_OPEN_STORE);
                dialog.show();
                // This runs only after show returns; if show throws, the catch skips it, so no
                // countdown starts for a dialog that never appeared.
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    public void dismissDialog() {
        try {
            if (Utils.isNotNull(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_switch:
                // The switch button skips the rest of the countdown: it cancels the pending tick
                // and schedules the same delayed jump that tick schedules at zero.
                dismissDialog();
                handler.removeMessages(MSG_COUNTDOWN);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_OPEN_STORE, this), 500);
                break;
            case R.id.iv_close:
                // Both message kinds are cancelled, so neither a later tick nor an already
                // scheduled jump fires after the user closes the dialog.
                handler.removeMessages(MSG_COUNTDOWN);
                handler.removeMessages(MSG_OPEN_STORE);
                dismissDialog();
                break;
            default:
                dismissDialog();
        }

    }

    private static class MessageHandler extends Handler {
        WeakReference<FlashNotSupportDialog> dialogRef;

        MessageHandler(FlashNotSupportDialog dialog) {
            super();
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int what = msg.what;
            // A store message is resolved from its obj, which holds the dialog strongly; countdown
            // messages carry no obj and fall back to the weak reference.
            final FlashNotSupportDialog dialog = msg.obj instanceof FlashNotSupportDialog
                    ? (FlashNotSupportDialog) msg.obj : dialogRef.get();

            if (dialog == null) {
                Log.debug(TAG, "dialog GCed");
                return;
            }

            if (what == MSG_COUNTDOWN) {
                dialog.tick();
            } else if (what == MSG_OPEN_STORE) {
                dialog.openStore();
            }

        }
    }
}
