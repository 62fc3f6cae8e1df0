/*
 * Holds one decoded GIF frame, its delay, and a link to the next frame.
 */
package com.brilelia.uikit.component.gif;

import android.graphics.Bitmap;

/**
 * 用于存放GIF每一帧的单元数据;
 */
public class GifFrame {
    // 图像
    public Bitmap bitmap;
    // 延时
    public int delay;
    // 下一帧
    public GifFrame next = null;

    public GifFrame(Bitmap im, int del) {
        bitmap = im;
        delay = del;
    }
}
