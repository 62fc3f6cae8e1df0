/*
 * Image view that, when both weights are positive and the parent fixes exactly one dimension,
 * computes the other dimension from the weight ratio before the normal measurement. The weights
 * are read from the WeightImageView styleable when the view is built, and the setters request a
 * new layout only when a value changes.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.a5.utils.R;

/**
 * Image view that derives one dimension from the other using the width and height weights.
 */
public class WeightImageView extends WSImageView {
	private int widthWeight = -1;
	private int heightWeight = -1;

	public WeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs, defStyleAttr, 0);
	}

	@TargetApi(21)
	public WeightImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(context, attrs, defStyleAttr, defStyleRes);
	}

	public WeightImageView(Context context) {
		this(context, null);
	}

	public WeightImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WeightImageView, defStyleAttr, defStyleRes);
		// Index 0 holds the width weight and index 1 the height weight; the default of -1 leaves
		// the ratio off.
		widthWeight = typedArray.getInteger(0, -1);
		heightWeight = typedArray.getInteger(1, -1);
		typedArray.recycle();
	}

	public void setWidthWeight(int widthWeight) {
		if (widthWeight != this.widthWeight) {
			this.widthWeight = widthWeight;
			requestLayout();
		}
	}

	public void setHeightWeight(int heightWeight) {
		if (this.heightWeight != heightWeight) {
			this.heightWeight = heightWeight;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// If both dimensions are exact, or neither is, or a weight is not positive, the specs pass
		// through unchanged. For example, an exact width of 300 with weights 4:3 gives an exact
		// height of 300 * 3 / 4 = 225, and integer division drops any fraction.
		if (widthWeight > 0 && heightWeight > 0 && (widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY) && !(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY))
			if (MeasureSpec.EXACTLY == widthMode) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize * heightWeight / widthWeight, MeasureSpec.EXACTLY);
			} else {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize * widthWeight / heightWeight, MeasureSpec.EXACTLY);
			}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


}
