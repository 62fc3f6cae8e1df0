/*
 * Crops the image view to a circle and can stroke a coloured ring over it. onLayout turns the
 * view's size into a circle radius, a centre and, if only a ratio was given, a border width. draw
 * masks the image to that circle through two layers: a white circle, then a SRC_IN layer holding
 * the image. It then restores both and strokes the border on top.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.a5.utils.R;

public class RoundedImageView extends WSImageView {

	@SuppressWarnings("FieldCanBeLocal")
	private final Paint paint = new Paint();

	@SuppressWarnings("FieldCanBeLocal")
	private final RectF bounds = new RectF();

	@SuppressWarnings("FieldCanBeLocal")
	private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	private PointF center = new PointF();
	private float radius = 0;
	private float borderWidth = 0f;
	private float borderRatio = 0f;
	private int borderColor = Color.TRANSPARENT;

	public RoundedImageView(Context context) {
		// This constructor reads no attributes, so the radius is derived in onLayout and no border
		// is drawn.
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.readAttributes(context, attrs, defStyle);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
		if (null != attrs) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView, defStyle, 0);
			// Any value of 0 or more is replaced in onLayout by half the shorter side. Only a
			// negative value survives it, and that turns off the circular crop in draw.
			this.radius = ta.getDimension(0, 0);
			// -1 marks "no width given", which lets onLayout derive the width from borderRatio.
			this.borderWidth = ta.getDimension(2, -1f);
			this.borderRatio = ta.getFloat(3, 0f);
			this.borderColor = ta.getColor(4, Color.TRANSPARENT);
			ta.recycle();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		int size = this.getWidth() > this.getHeight() ? this.getHeight() : this.getWidth();

		if (0f <= this.radius) {
			// With integer division, a 100x81 view gives size 81 and radius 40.
			this.radius = size / 2;
		}

		if (0f > this.borderWidth && this.borderRatio > 0) {
			// For a 100x80 view with ratio 0.05, the width becomes 4 and stays fixed, since the
			// width is no longer negative on later layouts.
			this.borderWidth = size * this.borderRatio;
		}

		this.center.set(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void draw(Canvas canvas) {
		int saveCount = -1;
		if (0f <= radius) {
			this.paint.reset();
			this.paint.setAntiAlias(true);
			this.paint.setColor(Color.WHITE);
			this.bounds.set(0, 0, this.getWidth(), this.getHeight());
			// The count from the first layer is kept so one restore later pops both layers.
			saveCount = canvas.saveLayer(this.bounds, this.paint, Canvas.ALL_SAVE_FLAG);
			canvas.drawCircle(this.center.x, this.center.y, this.radius, this.paint);

			this.paint.reset();
			this.paint.setAntiAlias(true);
			this.paint.setXfermode(this.xfermode);
			canvas.saveLayer(this.bounds, this.paint, Canvas.ALL_SAVE_FLAG);
		}

		super.draw(canvas);

		// Restored only when the layers were pushed, that is, when the radius is not negative.
		if (0 <= saveCount) {
			canvas.restoreToCount(saveCount);
		}

		// The ring is drawn after the restore, so it sits over the image unmasked; the stroke is
		// centred on the radius, so half its width lies outside the circle.
		if (0f < this.borderWidth) {
			this.paint.reset();
			this.paint.setColor(this.borderColor);
			this.paint.setStyle(Paint.Style.STROKE);
			this.paint.setStrokeWidth(this.borderWidth);
			this.paint.setAntiAlias(true);
			canvas.drawCircle(this.center.x, this.center.y, this.radius, this.paint);
		}
	}
}
