/*
 * Drives the preview-and-decode loop for a CaptureFrament with three states. The constructor
 * starts a QCSDecodeThread and the camera preview. It then requests one preview frame, delivered
 * to the decode thread's handler as R.id.decode, plus an auto-focus callback to this handler. A
 * decode_failed message requests the next frame. decode_succeeded passes the text to the fragment
 * and stops requesting frames until restart_preview arrives, and quitSynchronously moves to DONE
 * and tears the thread down.
 */
package com.a5.mobile.activity.qrcode;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.a5.mobile.R;
import com.a5.mobile.activity.scanar.CaptureFrament;
import com.a5.mobile.scanner.camera.CameraManager;
import com.a5.mobile.scanner.decode.QCSDecodeThread;

/**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * One toast is shown when focus has failed four times since the last successful decode.
     * Because the test is equality, it fires once until a success resets the count.
     */
    private static final int MAX_FOCUS_FAILURES = 4;
    QCSDecodeThread decodeThread = null;
    CaptureFrament fragment = null;
    private int focusFailures = 0;
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(CaptureFrament fragment) {
        this.fragment = fragment;
        decodeThread = new QCSDecodeThread(fragment);
        decodeThread.start();
        // Starting in SUCCESS lets the guard in restartPreviewAndDecode pass on this first call.
        state = State.SUCCESS;
        // Start ourselves capturing previews and decoding.
        CameraManager.getInstance().startPreview();

        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.auto_focus:
                // When one auto focus pass finishes, start another.
                if (state == State.PREVIEW) {
                    CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
                }
                if (CameraManager.getInstance().isFocusFailed()) {
                    focusFailures++;
                    if (focusFailures == MAX_FOCUS_FAILURES) {
                        Toast.makeText(fragment.getActivity(), R.string.scanner_failed_toast_text,
                                Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            case R.id.restart_preview:
                restartPreviewAndDecode();

                break;

            case R.id.decode_succeeded:
                // No new frame is requested here; the state stays SUCCESS until restart_preview
                // starts another round.
                state = State.SUCCESS;

                fragment.handleDecode((String) message.obj);
                focusFailures = 0;
                break;
            case R.id.decode_failed:
                // When one decode fails, start another.
                if (state != State.DONE) {
                    state = State.PREVIEW;
                    CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(),
                            R.id.decode);
                }

                break;

        }
    }

    public void quitSynchronously() {
        // DONE is set first so that a decode_failed still queued cannot request another frame.
        state = State.DONE;
        CameraManager.getInstance().stopPreview();
        // Quitting the decode thread's looper ends its loop and join waits for it; on interruption
        // the flag is restored rather than lost.
        decodeThread.getHandler().getLooper().quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops messages already queued so that none is handled after the loop has stopped.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.decode);
        removeMessages(R.id.auto_focus);
    }

    private void restartPreviewAndDecode() {
        // The SUCCESS guard keeps a second round from starting while one is already in PREVIEW.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(),
                    R.id.decode);
            CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
        }
    }
}
