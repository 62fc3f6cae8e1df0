/*
 * Shows a bitmap scaled to the view's width with its aspect ratio kept, then cut from the top to
 * the view's height. The work runs in onMeasure once the view has a size: it builds a new RGB_565
 * bitmap, sets it as the image and remembers it, so the next measure pass recognises its own
 * output and stops.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CropImageView extends AppCompatImageView {

    /**
     * The last bitmap this view produced; comparing against it stops setImageBitmap in onMeasure
     * from cropping the result again.
     */
    private Bitmap croppedBitmap;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // getWidth and getHeight stay zero until the first layout, so earlier measure passes leave
        // the image as it is.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap == null || (croppedBitmap != null && croppedBitmap == bitmap)) {
            return;
        }

        // scale the bitmap to the view width, keep its aspect ratio and crop it to the view height
        double viewWidth = getWidth() * 1.0;
        double h = bitmap.getHeight();
        double w = bitmap.getWidth();
        // Height that keeps the aspect ratio at the view width, e.g. view width 1080 and bitmap
        // 2000 by 1000 give 1080 * 1000 / 2000 = 540.
        double factor = viewWidth * h / w;
        // At least 1, so createScaledBitmap never receives a zero height for very wide bitmaps.
        int centerHeight = Math.max(1, (int) factor);
        Bitmap centerBitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), centerHeight, false);
        // RGB_565 stores no alpha channel, so transparent parts of the source come out opaque.
        croppedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(croppedBitmap);
        // The source rectangle starts at the top, so rows below the view height are dropped.
        Rect srcRect = new Rect(0, 0, centerBitmap.getWidth(), getHeight());
        Rect desRect = new Rect(0, 0, getWidth(), getHeight());
        Paint p = new Paint();
        canvas.drawBitmap(centerBitmap, srcRect, desRect, p);
        setImageBitmap(croppedBitmap);
    }
}
