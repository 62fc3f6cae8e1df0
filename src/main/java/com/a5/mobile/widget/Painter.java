package com.a5.mobile.widget;

import android.graphics.Canvas;

/**
 * Draws onto a canvas in a colour, within the bounds given by setRange.
 */
public interface Painter {
    int getColor();

    void setColor(int color);

    void setRange(int min, int max);

    void draw(Canvas canvas);
}
