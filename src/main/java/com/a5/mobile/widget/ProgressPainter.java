/*
 * Painter that also takes a maximum, a ratio and a progress value.
 */
package com.a5.mobile.widget;

public interface ProgressPainter extends Painter {
    void setMax(float max);

    void setRatio(float ratio);

    void setProgress(float progress);
}
