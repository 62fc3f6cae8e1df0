/*
 * Draws one fixed drawable bitmap and spins it about its centre, 10 degrees per frame. The view
 * measures itself to the bitmap's size. Each onDraw while rotating advances the angle and posts
 * another invalidate, so frames keep coming until rotation stops. Attaching to a window starts the
 * loop and detaching stops it, and a bitmap found recycled while rotating is loaded again before
 * drawing.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.a5.mobile.R;

public class RotateImageView extends View {
	
	private Context context;
	private Bitmap bitmap;
	private Matrix matrix;
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Degrees passed to the matrix, reset to 0 once a step would pass 360.
	 */
	private int rotateAngle;
	private PaintFlagsDrawFilter drawFilter;
	/**
	 * Starts true, so the first onDraw already begins the frame loop.
	 */
	private boolean rotating = true;
	private final int angleStep = 10;
	private boolean clockwise = true;
	
	public RotateImageView(Context context) {
		super(context);
		this.matrix = new Matrix();
		this.context = context;
		loadBitmap();
	}
	
	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.matrix = new Matrix();
		this.context = context;
		loadBitmap();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent's specs are overridden by the bitmap's pixel size, so layout_width and
		// layout_height have no effect on the final size.
		this.bitmapWidth = this.bitmap.getWidth();
		this.bitmapHeight = this.bitmap.getHeight();
		setMeasuredDimension(this.bitmapWidth, this.bitmapHeight);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bitmap may have been recycled elsewhere; it is reloaded only while rotating, and
		// nothing is drawn if it stays recycled.
		if (this.bitmap.isRecycled() && this.rotating) {
			loadBitmap();
		}
		if (!this.bitmap.isRecycled()) {
			matrix.setRotate(this.rotateAngle, this.bitmap.getWidth() / 2, this.bitmap.getHeight() / 2);
			canvas.setDrawFilter(this.drawFilter);
			canvas.drawBitmap(this.bitmap, matrix,null);
			if (this.rotating) {
				// With a step of 10, 350 becomes 360 (not above 360), and the next frame's 370
				// wraps to 0.
				this.rotateAngle = (this.rotateAngle + this.angleStep) > 360 ? 0 : this.rotateAngle + this.angleStep;
				this.rotateAngle = this.clockwise ? this.rotateAngle : -this.rotateAngle;
				// Schedules the next frame; this self-posting is what keeps the animation running
				// until stopRotation clears the flag.
				this.postInvalidate();
			}
		}
	}
	
	public void startRotation() {
		this.rotating = true;
		this.invalidate();
	}
	
	public void stopRotation() {
		this.rotating = false;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		this.stopRotation();
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.startRotation();
	}
	
	private void loadBitmap() {
		this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// The drawable must be a BitmapDrawable, or this cast throws.
		this.bitmap = ((BitmapDrawable)this.context.getResources().getDrawable(getResID())).getBitmap();
		this.invalidate();
	}

	private int getResID() {
		return R.drawable.icon_loading;
	}
}
