package com.a5.mobile.widget;

import android.graphics.Canvas;

/**
 * Draws onto a canvas from an integer progress and a min/max range.
 */
public interface Painter {
    int getProgress();

    void setProgress(int progress);

    void setRange(int min, int max);

    void draw(Canvas canvas);
}
