/*
 * Drives the camera scan loop. The constructor starts a DecodeThread and the camera preview, then
 * requests the first frame and autofocus. Each decode_failed asks for another frame for the decode
 * thread; auto_focus re-requests focus only while previewing. State goes SUCCESS→PREVIEW when
 * decoding restarts and back to SUCCESS when a result goes to the activity. quitSynchronously sets
 * DONE, stops the preview, removes pending messages and quits the decode looper.
 */
package com.a5.mobile.activity.binding.card.decode;

import android.os.Handler;
import android.os.Message;

import com.a5.mobile.R;
import com.a5.mobile.activity.binding.card.BindingMembershipCardActivity;
import com.a5.mobile.scanner.camera.CameraManager;

public final class BindingMembershipCardActivityHandler extends Handler {

    BindingMembershipCardActivity activity = null;
    private State state;
    DecodeThread decodeThread = null;

    private enum State {

        PREVIEW, SUCCESS, DONE
    }

    public BindingMembershipCardActivityHandler(BindingMembershipCardActivity activity) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        // Starting in SUCCESS lets the guard in restartPreviewAndDecode pass on this first call.
        state = State.SUCCESS;
        /* 开始Camera预览*/
        CameraManager.getInstance().startPreview();
        /* 发送解码消息*/
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.restart_preview:
                restartPreviewAndDecode();
                break;
            case R.id.auto_focus:

                // The focus cycle keeps going only in PREVIEW, so it stops by itself after a
                // result or a quit.
                if (state == State.PREVIEW) {
                    CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
                }
                break;
            case R.id.decode_succeeded:
                state = State.SUCCESS;
                // The state is now SUCCESS, so no new frames are requested until a restart_preview
                // message arrives.
                activity.handleScanResult((String) message.obj);// 传给activity
                break;
            case R.id.decode_failed:
                state = State.PREVIEW;
                // getHandler blocks until the decode thread has created its handler.
                CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;

        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.getInstance().stopPreview();
        // Pending messages are removed so none of them is handled after the quit.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.decode);
        removeMessages(R.id.auto_focus);
        // Any exception while quitting the decode looper is ignored.
        try {
            if (decodeThread != null && decodeThread.getHandler() != null) {
                decodeThread.getHandler().getLooper().quit();
            }
        } catch (Exception e) {
        }

    }

    private void restartPreviewAndDecode() {
        // The guard makes a restart a no-op in PREVIEW or DONE, so a repeated restart_preview does
        // not request extra frames.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
        }
    }

}
