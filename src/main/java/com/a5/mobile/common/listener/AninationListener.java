/*
 * Pull-to-zoom effect for a header image above a scrolling page. initLayout must run first: it
 * sizes the image to screen width, sets its height to width*16/14 and installs the touch listener.
 * While the scroll view is at its top, a downward drag grows the image and pushes the content
 * layout down by the drag distance. On release or cancel, animateRestore eases both back over 200
 * ms. isDragging and touchStartY carry drag state between touch events. contentLayout must sit in
 * a RelativeLayout, because its params are cast to that type.
 */
package com.a5.mobile.common.listener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * 用于处理图像效果Listener
 * 
 */
public class AninationListener extends Activity {

	// 图片视图
	private ImageView imageView;
	// 内容LinearLayout 背景
	private LinearLayout contentLayout;
	// 手机屏幕参数
	private DisplayMetrics displayMetrics;
	// 本身内容视图（用于OnTouchListener）
	private ScrollView scrollView;
	// 判断手指是否处于拖动状态
	private Boolean isDragging;
	// touchstart 操作的Y值（Y=手指Y坐标-内部顶线Y坐标)
	private float touchStartY = 0;

	public AninationListener(ImageView imageView, LinearLayout contentLayout,
			DisplayMetrics displayMetrics, ScrollView scrollView) {
		super();
		this.isDragging = false;
		this.imageView = imageView;
		this.contentLayout = contentLayout;
		this.displayMetrics = displayMetrics;
		this.scrollView = scrollView;
	}

	/**
	 * 恢复图片正常大小及位置
	 */
	public void animateRestore() {
		final ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
		final RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout
				.getLayoutParams();
		// Start values are captured once, so every frame interpolates from where the drag left
		// off.
		final float startWidth = imageView.getLayoutParams().width;
		final float startHeight = imageView.getLayoutParams().height;
		final int startMargin = ((RelativeLayout.LayoutParams) contentLayout
				.getLayoutParams()).topMargin;

		final float targetWidth = displayMetrics.widthPixels;
		// Same 14:16 ratio as initLayout; e.g. width 1080 gives 17280/14 = 1234 after integer
		// division.
		final float targetHeight = (displayMetrics.widthPixels * 16) / 14;

		ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0F, 1F).setDuration(200);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = ((Float) (animation.getAnimatedValue())).floatValue();
				imageParams.width = (int) (startWidth - (startWidth - targetWidth) * value);
				imageParams.height = (int) (startHeight - (startHeight - targetHeight) * value);
				// The margin falls linearly to zero; at value 0.5 a start margin of 200 becomes
				// 100.
				contentParams.topMargin = (int) (startMargin - startMargin * value);
				contentLayout.setLayoutParams(contentParams);
				imageView.setLayoutParams(imageParams);
			}
		});
		valueAnimator.start();

	}

	/**
	 * 初始化图片区域布局并注册触摸监听
	 */
	public void initLayout() {
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = displayMetrics.widthPixels;
		layoutParams.height = (displayMetrics.widthPixels * 16) / 14;
		imageView.setLayoutParams(layoutParams);
		scrollView.setOnTouchListener(touchListener);
	}

	/**
	 * 控制TouchListener监听
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			final ViewGroup.LayoutParams imageParams = imageView
					.getLayoutParams();
			final RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout
					.getLayoutParams();
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// A move that starts while the page is scrolled is ignored and left to normal
				// scrolling. Only a drag that begins at scroll 0 records its anchor Y.
				if (!isDragging && scrollView.getScrollY() != 0) {
					break;
				} else if (!isDragging && scrollView.getScrollY() == 0) {
					touchStartY = event.getY();
				}
				int currentMargin = (int) (event.getY() - touchStartY);
				// Moving above the anchor gives a negative margin, so the event is not consumed.
				if (currentMargin >= 0) {
					isDragging = true;
					// Example: width 1080 and a 100-pixel drag give width 1180*16/9 = 2097 and
					// height 1180*16/14 = 1348.
					imageParams.width = (displayMetrics.widthPixels + currentMargin) * 16 / 9;
					imageParams.height = (displayMetrics.widthPixels + currentMargin) * 16 / 14;
					contentParams.topMargin = currentMargin;
					contentLayout.setLayoutParams(contentParams);
					imageView.setLayoutParams(imageParams);
					// Returning true consumes the event, so the scroll view does not scroll during
					// the drag.
					return true;
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Restore runs on every up or cancel, even with no drag, and animates from
				// whatever size is current.
				isDragging = false;
				animateRestore();
				break;
			default:
				break;
			}
			return false;
		}
	};
}
