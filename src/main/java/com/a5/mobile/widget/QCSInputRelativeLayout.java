/*
 * Reports when its height jumps by more than a quarter of the screen height while its width stays
 * the same, treating a shrink as the keyboard appearing and a growth as it hiding. The
 * two-argument constructor reads the screen size from the Activity's window. onMeasure keeps the
 * last measure specs. onSizeChanged notifies the listener and then measures again with specs
 * adjusted by the size.
 */
package com.a5.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class QCSInputRelativeLayout extends RelativeLayout {
    protected OnSizeChangedListenner listener;
    private boolean keyboardShown = false;
    private int screenWidth;
    private int screenHeight;
    private int measuredWidthSpec;
    private int measuredHeightSpec;

    public QCSInputRelativeLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public QCSInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requires an Activity context; any other Context type makes this cast throw
        // ClassCastException.
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidthSpec = widthMeasureSpec;
        measuredHeightSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (listener != null) {
            // Skips the first layout, where the old size is 0, and any change that also alters the
            // width.
            if (w == oldw && (oldw != 0 && oldh != 0)) {
                // On a 1920-pixel screen the threshold is 480: a drop from 1800 to 1100 counts as
                // the keyboard shown, while a drop of 300 returns without notifying.
                if (h < oldh
                        && Math.abs(h - oldh) > screenHeight * 1 / 4) {
                    // 彈出键盘
                    keyboardShown = true;
                } else if (h > oldh
                        && Math.abs(h - oldh) > screenHeight * 1 / 4) {
                    keyboardShown = false;
                } else {
                    return;
                }
                listener.onKeyboardStateChanged(keyboardShown, oldh, h);
                measure(measuredWidthSpec - w + getWidth(), measuredHeightSpec - h + getHeight());
            }
        }
    }

    public interface OnSizeChangedListenner {

        /**
         * isShown is the new state, oldheight the height before the change, and changeHeight the
         * new height rather than the difference.
         */
        void onKeyboardStateChanged(boolean isShown, int oldheight, int changeHeight);

    }

    public void setOnSizeChangedListenner(OnSizeChangedListenner l) {
        listener = l;
    }

}
