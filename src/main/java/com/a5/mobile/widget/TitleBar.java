package com.a5.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;

/**
 * A title bar: a back image on the left under its word 返回 (both hidden with image 0; with no
 * listener set, it closes its screen), the title in the middle and a divider line under it.
 */
public class TitleBar extends LinearLayout {

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickControlListener {
        void onRightControlClick();
    }

    private final FrameLayout barView;
    private final ImageView leftImage;
    private final TextView backWord;
    private final TextView titleView;
    private final View divider;
    private OnLeftClickListener onLeftClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int barHeight = dp(48);
        barView = new FrameLayout(context);
        barView.setBackgroundColor(Color.WHITE);
        addView(barView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        leftImage.setPadding(dp(6), dp(6), dp(6), dp(6));
        leftImage.setImageResource(R.drawable.widget_title_back);
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // The image and its word in a frame of their own: the word's negative margins take back its
        // size, so the frame wraps the image alone and shrinks to nothing, word and all, with it.
        FrameLayout back = new FrameLayout(context);
        barView.addView(back, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        back.addView(leftImage, new FrameLayout.LayoutParams(barHeight, barHeight));
        backWord = new TextView(context);
        backWord.setText(R.string.back);
        backWord.setTextColor(Color.WHITE);
        backWord.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams wordLp = new FrameLayout.LayoutParams(barHeight, barHeight);
        wordLp.rightMargin = -barHeight;
        wordLp.bottomMargin = -barHeight;
        back.addView(backWord, wordLp);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleLp.leftMargin = barHeight;
        titleLp.rightMargin = barHeight;
        barView.addView(titleView, titleLp);

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** @param resId the left image, or 0 for none */
    public void setLeftImage(int resId) {
        if (resId == 0) {
            leftImage.setVisibility(View.GONE);
        } else {
            leftImage.setImageResource(resId);
            leftImage.setVisibility(View.VISIBLE);
        }
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        onLeftClickListener = listener;
    }

    public void setTitleBarViewBgColor(int color) {
        barView.setBackgroundColor(color);
        // the back art stands out from the bar, so its word in the bar's colour stands out from it
        backWord.setTextColor(color);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }
}
