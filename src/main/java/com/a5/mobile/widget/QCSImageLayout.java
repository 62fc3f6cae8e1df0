/*
 * Stacks a QCSZoomNewImageView under a QCSImageBorderView, both set to fill the layout, so the
 * crop frame is drawn over the image. The constructor converts a horizontal padding given in dp to
 * pixels and hands that value to both children. getBitmap returns the result of clipBitmap on the
 * image view.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class QCSImageLayout extends RelativeLayout {

    /**
     * 水平方向的边距
     */
    private int horizontalPadding = 20;
    private QCSZoomNewImageView zoomImageView;
    private QCSImageBorderView borderView;

    public QCSImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        zoomImageView = new QCSZoomNewImageView(context);
        borderView = new QCSImageBorderView(context);
        //设置布局参数，可控制子view在viewGroup中的位置
        LayoutParams mParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        //将自定义的图片截取框和缩放拖动框添加进父容器
        this.addView(zoomImageView, mParams);
        this.addView(borderView, mParams);

        //初始化边距大小
        horizontalPadding =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                horizontalPadding, getResources().getDisplayMetrics());
        //给缩放拖动框和图片截取框传入水平方向的边距大小
        zoomImageView.setHorizontalPadding(horizontalPadding);
        // Both children get the same converted pixel value; at density 2 the 20 dp padding becomes
        // 40 pixels.
        borderView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * 对外公开获取缩放拖动图控件的方法
     */
    public QCSZoomNewImageView getZoomImageView() {
        return zoomImageView;
    }

    /**
     * 对外公开设置水平边距大小的方法
     */
    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }

    /**
     * 获取最终截取的图片 bitmap
     */
    public Bitmap getBitmap() {
        return zoomImageView.clipBitmap();
    }
}
