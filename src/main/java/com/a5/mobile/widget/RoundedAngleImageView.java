/*
 * Clips the image view's drawing to a rounded rectangle with two off-screen layers. The first
 * layer gets a white rounded rectangle as a mask. The second layer is saved with a SRC_IN paint,
 * the normal image draws into it, and restoring both keeps the image only where the mask is
 * opaque. The corner radius comes from the styleable attribute or from setAngleRadius.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.a5.utils.R;

public class RoundedAngleImageView extends WSImageView {
	@SuppressWarnings("FieldCanBeLocal")
	private final Paint paint = new Paint();

	@SuppressWarnings("FieldCanBeLocal")
	private final RectF bounds = new RectF();

	@SuppressWarnings("FieldCanBeLocal")
	private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	/**
	 * Pixels; 0 still takes the layer path in draw, giving square corners.
	 */
	private int angleRadius = 0;	// 弧度半径

	public RoundedAngleImageView(Context context) {
		this(context, null);
	}

	public RoundedAngleImageView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedAngleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.readAttributes(context, attrs, defStyleAttr, 0);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RoundedAngleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.readAttributes(context, attrs, defStyleAttr, defStyleRes);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedAngleImageView, defStyleAttr, defStyleRes);
		// Index 0 of the styleable array; an absent attribute keeps the current value of 0.
		this.angleRadius = ta.getDimensionPixelSize(0, this.angleRadius);
		ta.recycle();
	}

	public void setAngleRadius(int radius) {
		this.angleRadius = radius;
		// Forces a redraw so the new radius applies at once.
		this.invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		int saveCount = canvas.getSaveCount();
		// Zero and positive radii clip; a negative radius skips both layers and draws the image
		// unclipped.
		if (0f <= this.angleRadius) {
			this.paint.reset();
			this.paint.setAntiAlias(true);
			this.paint.setColor(Color.WHITE);
			this.bounds.set(0, 0, this.getWidth(), this.getHeight());
			canvas.saveLayer(this.bounds, this.paint, Canvas.ALL_SAVE_FLAG);
			canvas.drawRoundRect(this.bounds, this.angleRadius, this.angleRadius, this.paint);

			this.paint.reset();
			this.paint.setAntiAlias(true);
			this.paint.setXfermode(this.xfermode);
			// This second layer is composited with SRC_IN onto the mask layer when it is restored.
			canvas.saveLayer(this.bounds, this.paint, Canvas.ALL_SAVE_FLAG);
		}

		super.draw(canvas);
		// Restoring to the count taken before the layers pops both of them: the image layer merges
		// into the mask, then the result into the canvas.
		canvas.restoreToCount(saveCount);
	}
}
