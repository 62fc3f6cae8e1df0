/*
 * Builds a corner menu as a RelativeLayout whose children are the menu items followed by one close
 * button. Every child is first placed in the top-right corner. Each layout pass then animates the
 * items out along a quarter circle of the configured radius and fades in the close button. close()
 * plays the reverse animations, and the popup window set through setPopupWindow is dismissed when
 * each collapse animation ends. setMenus must run first so that the close button is the last
 * child, because layout and close() both rely on that order.
 */
package com.a5.mobile.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;

import java.util.ArrayList;

public class CircleMenuView extends RelativeLayout {
	/**
	 * Passed as the fallback to TypedArray.getDimension, so it is used directly as pixels rather
	 * than dp.
	 */
	private static final int defaultRadius = 500;

	private static final int defaultItemSize = 80;

	/**
	 * Length in milliseconds of each item's animation; the close button uses half of it.
	 */
	private static final int animationDuration = 400;

	private static final int defaultSpacing = 20;

	private PopupWindow popupWindow;

	private Drawable itemBackground;

	private float radius;

	/**
	 * Set by animateItem to the direction of the latest item animation; the back-key handler reads
	 * it.
	 */
	private boolean expanded = false;

	private Drawable closeBackground;

	private Drawable closeIcon;

	/**
	 * Zero leaves the close button flush in the corner; a positive value insets it from the top
	 * and right edges.
	 */
	private float closeMargin;

	private float itemSize;

	private float textSize;

	private int textColor;

	/**
	 * Extra distance past the radius that items overshoot to before settling while expanding.
	 */
	private float spacing;

    /**
     * Callback for a tap on one menu item's button.
     */
    public static interface OnMenuClicked {
		public void onMenuClick();
	}

	public CircleMenuView(final Context context) {
		super(context);
		loadAttributes(null, -1);
	}

	public CircleMenuView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs, -1);
	}

	public CircleMenuView(final Context context, final AttributeSet attrs,
                          final int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(attrs, defStyle);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			final ViewGroup.LayoutParams layoutParams) {

		return super.generateLayoutParams(layoutParams);
	}

	/**
	 * Reads the CircleMenuView styleable by position, so the indices 0 to 8 must match the
	 * attribute order declared for that styleable.
	 */
	private void loadAttributes(final AttributeSet attrs, final int defStyle) {

		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.CircleMenuView, defStyle, 0);

		radius = a.getDimension(0,
				defaultRadius);
		textColor = a.getColor(5, Color.WHITE);
		// The fallback of 12sp is converted to pixels here because createMenuItemView applies the
		// size with COMPLEX_UNIT_PX.
		textSize = a.getDimension(6, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
		itemBackground = a
				.getDrawable(2);
		closeBackground = a
				.getDrawable(3);
		closeIcon = a.getDrawable(4);

		itemSize = a.getDimension(1,
				defaultItemSize);
		spacing = a.getDimension(7,defaultSpacing);
        closeMargin = a.getDimension(8, 0);

		// The TypedArray is recycled only after every value has been copied into a field.
		a.recycle();

		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (expanded) {
							close();
						}
						// A back key-down is consumed even when the menu is not expanded, so it
						// never reaches other handlers while this view receives it.
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Replaces all children: each menu is added in list order, then the close button is appended
	 * last.
	 */
	public void setMenus(ArrayList<Menu> menus) {
		removeAllViews();
		for (int i = 0, size = menus.size(); i < size; i++) {
			addView(createMenuItemView(menus.get(i)));
		}
		addView(getCloseButton());
	}

	/**
	 * The close button takes the same itemSize square as the menu item buttons.
	 */
	private View getCloseButton() {
		ImageButton mImageButton = new ImageButton(getContext());
		mImageButton.setLayoutParams(new LinearLayout.LayoutParams(
				(int) itemSize, (int)itemSize));
		mImageButton.setBackgroundDrawable(closeBackground);
		mImageButton.setImageDrawable(closeIcon);
		mImageButton.setScaleType(ImageView.ScaleType.CENTER);

		mImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				close();
			}
		});
		// Starts rotated 45 degrees; the expand animation turns it back to 0 and the collapse
		// animation returns it to 45.
		mImageButton.setRotation(45);

		return mImageButton;
	}

	private View createMenuItemView(final Menu menu) {
		View v = LayoutInflater.from(this.getContext()).inflate(
				R.layout.item_circle_menu, this, false);
		ImageButton button = (ImageButton) v.findViewById(R.id.button);
		TextView text = (TextView) v.findViewById(R.id.text);

		button.setImageResource(menu.getIconResId());

		button.setLayoutParams(new LinearLayout.LayoutParams(
				(int) itemSize, (int)itemSize));
		button.setBackgroundDrawable(itemBackground);
		
		text.setText(menu.title);
		text.setTextColor(textColor);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Items start fully transparent and stay hidden until the expand animation fades them in.
		v.setAlpha(0);
		// Items whose menu has no listener get no click handler at all.
		if (menu.listener != null) {
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					menu.listener.onMenuClick();
					// Dismisses the popup straight away, without playing the collapse animation.
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
				}
			});
		}
		return v;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = getChildAt(i);
			measureChild(v, widthMeasureSpec, heightMeasureSpec);
		}

		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	/**
	 * Without an exact size, the width is the first child's measured width plus radius plus
	 * spacing. For example, 80 + 500 + 20 gives 600, capped at the parent's size under AT_MOST.
	 * measureHeight uses the same rule.
	 */
	private int measureWidth(int widthSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(widthSpec);
		int size = MeasureSpec.getSize(widthSpec);

		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {
			int viewWidth = (getChildCount() > 0) ? getChildAt(0)
					.getMeasuredWidth() : 0;
			result = (int) (viewWidth + radius + spacing);
			if (mode == MeasureSpec.AT_MOST) {
				result = Math.min(result, size);
			}
		}
		return result;
	}

	private int measureHeight(int heightSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(heightSpec);
		int size = MeasureSpec.getSize(heightSpec);

		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {

			int viewHeight = (getChildCount() > 0) ? getChildAt(0)
					.getMeasuredHeight() : 0;
			result = (int) (viewHeight + radius + spacing);
			if (mode == MeasureSpec.AT_MOST) {
				result = Math.min(result, size);
			}
		}
		return result;
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t,
			final int r, final int b) {
		// Children are laid out again here, so every layout pass also restarts the expand
		// animations below.
		super.onLayout(changed, l, t, r, b);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = getChildAt(i);
			int childWidth = v.getMeasuredWidth();
			int childHeight = v.getMeasuredHeight();
			// Only the last child, the close button, gets the closeMargin inset.
			if (i == childCount - 1 && closeMargin > 0) {
				v.layout((int)(getWidth() - childWidth - closeMargin), (int)closeMargin, (int)(getWidth() - closeMargin), (int)(childHeight + closeMargin));
			} else {
				v.layout(getWidth() - childWidth, 0, getWidth(), childHeight);
			}
			
			float left = 0;
            float top = 0;
			if (i < childCount - 1) {
				// spread the menu items over a quarter circle
				int angle = (int) (90.0 / (childCount - 2) * i);

				// With three items (childCount 4), the angles are 0, 45 and 90 degrees. At radius
				// 500, the 45-degree item gets left and top of about 353.6. The 0-degree item gets
				// left 500 and top 0.
				left = (float) (radius * Math.cos(angle * Math.PI / 180));

				top = (float) (radius * Math.sin(angle * Math.PI / 180));
				if (top < 0) {
					top = 0;
				}
                float toX = 0;
                float toY = 0;
				// The overshoot point lies on the same angle, spacing pixels farther out. With
				// spacing 0, toX and toY stay 0.
				if (spacing > 0) {
					toX = (float) ((radius + spacing) * Math.cos(angle * Math.PI / 180));
					toY = (float) ((radius + spacing) * Math.sin(angle * Math.PI / 180));
				}

				// The negative x moves items left of the corner and the positive y moves them
				// down, filling the lower-left quarter circle.
				animateItem(v, -left, top, -toX, toY, true);
			} else {
				animateCloseButton(v, true);
			}

		}
	}

	/**
	 * Animates one item between its corner origin and its offset (x, y). Expanding with spacing >
	 * 0 travels 0 → (toX, toY) → (x, y). In every other case the translation runs from (x, y) to
	 * 0.
	 */
	private void animateItem(View v, float x, float y, float toX, float toY,
			final boolean expand) {

		expanded = expand;

		v.clearAnimation();
		ObjectAnimator AnimX;
		ObjectAnimator AnimY;

		if (spacing > 0 && expand) {
			AnimX = ObjectAnimator.ofFloat(v, "translationX", 0, toX, x);
			AnimY = ObjectAnimator.ofFloat(v, "translationY", 0, toY, y);
		} else {
			AnimX = ObjectAnimator.ofFloat(v, "translationX", x, 0);
			AnimY = ObjectAnimator.ofFloat(v, "translationY", y, 0);
		}

		View menuView = v.findViewById(R.id.button);
		ObjectAnimator AlphaAnim, rotationAnim;
		if (expand) {
			AlphaAnim = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
			// Only the inner button spins, two full turns, while the whole item view fades.
			rotationAnim = ObjectAnimator.ofFloat(menuView, "rotation", 0, 720);
		} else {
			AlphaAnim = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
			rotationAnim = ObjectAnimator.ofFloat(menuView, "rotation", 720, 0);
		}

		AnimatorSet set = new AnimatorSet();
		// All four animators are tied to AnimX, so they start together and share the set's
		// duration and interpolator.
		set.play(AnimX).with(AnimY);
		set.play(AnimX).with(AlphaAnim);
		set.play(AnimX).with(rotationAnim);
		set.setDuration(animationDuration);
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		if (expand) {
			// The 100 ms delay applies only when expanding.
			set.setStartDelay(100);
		}
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Each item's collapse animation dismisses the popup when it ends.
				if (!expand) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		set.start();
	}

	/**
	 * Recomputes the same angles and radius offsets as onLayout, then animates each item from that
	 * position back to the corner.
	 */
	public void close() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = getChildAt(i);

			if (i < childCount - 1) {
				int angle = (int) (90.0 / (childCount - 2) * i);

				float left = (float) (radius * Math.cos(angle * Math.PI / 180));
				float top = (float) (radius * Math.sin(angle * Math.PI / 180));

				if (top < 0) {
					top = 0;
				}

				animateItem(v, -left, top, 0, 0, false);
			} else {
				animateCloseButton(v, false);
			}
		}
	}

	/**
	 * Fades and rotates the close button: expanding goes from alpha 0.5 to 1 and 45 to 0 degrees,
	 * collapsing from 1 to 0 and 0 to 45.
	 */
	private void animateCloseButton(View v, boolean expand) {
		v.clearAnimation();

		ObjectAnimator alphaAnim, rotationAnim;
		if (expand) {
			alphaAnim = ObjectAnimator.ofFloat(v, "alpha", 0.5f, 1);
			rotationAnim = ObjectAnimator.ofFloat(v, "rotation", 45, 0);
		} else {
			alphaAnim = ObjectAnimator.ofFloat(v, "alpha", 1, 0);
			rotationAnim = ObjectAnimator.ofFloat(v, "rotation", 0, 45);
		}

		AnimatorSet set = new AnimatorSet();
		set.play(alphaAnim).with(rotationAnim);
		// Runs for 200 ms, half of the item duration.
		set.setDuration(animationDuration / 2);
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		if (expand) {
			set.setStartDelay(100);
		}
		set.start();
	}

	/**
	 * @param popupWindow
	 *            the popupWindow to set
	 */
	public void setPopupWindow(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	/**
	 * Describes one menu entry; createMenuItemView reads title and listener straight from the
	 * fields.
	 */
	public static class Menu {
		private int iconResId;
		private String title;
		private OnMenuClicked listener;

        public Menu(int iconResId, String title, OnMenuClicked listener) {
            this.iconResId = iconResId;
            this.title = title;
            this.listener = listener;
        }

		/**
		 * @return the iconResId
		 */
		public int getIconResId() {
			return iconResId;
		}

		/**
		 * @param iconResId
		 *            the iconResId to set
		 */
		public void setIconResId(int iconResId) {
			this.iconResId = iconResId;
		}

		/**
		 * @return the title
		 */
		public String getTitle() {
			return title;
		}

		/**
		 * @param title
		 *            the title to set
		 */
		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * @return the listener
		 */
		public OnMenuClicked getListener() {
			return listener;
		}

		/**
		 * @param listener
		 *            the listener to set
		 */
		public void setListener(OnMenuClicked listener) {
			this.listener = listener;
		}
	}
}
