/*
 * An EditText that reports every selection or cursor change to an optional listener after the
 * platform has handled it. With no listener set, it behaves like a plain EditText.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class QuickAskEditText extends EditText {

    public interface OnSelectionChangedListener {
        public void onTextSelectionChanged(int selStart, int selEnd);
    }

    private OnSelectionChangedListener listener;

    public QuickAskEditText(Context context) {
        super(context);
    }


    public QuickAskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickAskEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QuickAskEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnSelectionChangeListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The listener also gets collapsed selections, where selStart equals selEnd, which are
        // plain cursor moves.
        if (listener != null) {
            listener.onTextSelectionChanged(selStart, selEnd);
        }

    }
}
