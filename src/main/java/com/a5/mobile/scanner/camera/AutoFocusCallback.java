/*
 * Receives camera autofocus results and records whether the last focus failed. It posts the
 * outcome to the Handler registered through setHandler, as a Message whose what is the registered
 * code and whose obj is the Boolean success, 1.5 seconds later.
 */
package com.a5.mobile.scanner.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Autofocus callbacks arrive here, and are dispatched to the Handler which requested them.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

  private static final String TAG = AutoFocusCallback.class.getSimpleName();

  private Handler handler;
  private int messageWhat;
  private boolean focusFailed;

  private static final long AUTO_FOCUS_DELAY_MS = 1500L;

  AutoFocusCallback() {

  }

  boolean isFocusFailed() {
    return focusFailed;
  }

  void setHandler(Handler handler, int message) {
    this.handler = handler;
    this.messageWhat = message;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    // The failure flag is updated even when no handler is registered, so isFocusFailed always
    // reflects the latest callback.
    focusFailed = !success;
    if (handler != null) {
      Message message = handler.obtainMessage(messageWhat, success);
      handler.sendMessageDelayed(message, AUTO_FOCUS_DELAY_MS);
      // Clearing the handler means each setHandler call yields at most one message; later
      // callbacks are only logged until a handler is set again.
      handler = null;
    } else {
      Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
  }

}
