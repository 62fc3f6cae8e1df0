/*
 * An EditText that routes soft keyboard delete requests to a listener instead of its own text. It
 * wraps each input connection so that a delete key press, or a one-character backspace sent as
 * deleteSurroundingText, calls onDelKey whenever a listener is set.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class GridInputEditText extends EditText {

    public GridInputEditText(Context context) {
        super(context);
    }

    public GridInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return new ZanyInputConnection(connection, true);
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            boolean result;
            // Only the press is consumed; the release, every other key, and any key sent while no
            // listener is set go to the wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && delKeyEventListener != null) {
                delKeyEventListener.onDelKey();
                result = true;
            } else {
                result = super.sendKeyEvent(event);
            }
            return result;
        }

        /**
         * 单个字符的退格转换为删除键的按下和抬起事件
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Both events go through sendKeyEvent above, so with a listener set the press calls
            // onDelKey; the release is sent only if the press returned true, and other delete
            // sizes pass through unchanged.
            return beforeLength == 1 && afterLength == 0 ? sendKeyEvent(new KeyEvent(0, 67)) && sendKeyEvent(new KeyEvent(1, 67)) : super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * Null means deletes edit the field normally.
     */
    private OnDelKeyEventListener delKeyEventListener;

    public void setDelKeyEventListener(OnDelKeyEventListener listener) {
        this.delKeyEventListener = listener;
    }

    public interface OnDelKeyEventListener {
        void onDelKey();
    }
}
