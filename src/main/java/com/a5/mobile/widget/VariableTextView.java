/*
 * Keeps a count between min and max and shows it between a minus and a plus cell; each allowed
 * step changes the count, repaints the cells, then tells the matching listener the new count. Both
 * the steps and the cell colours compare against the same bounds, so a cell is grey exactly when
 * its step would do nothing.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A quantity stepper "- n +" for a cart item: the count moves by one within the item's sale
 * range; a step past the top shows the item's sale max tip instead.
 */
public class VariableTextView extends LinearLayout implements View.OnClickListener {

    public interface OnNumChangeMinus {
        void onNumDecreased(int nowVal);
    }

    public interface OnNumChangePlus {
        void onNumIncreased(int nowVal);
    }

    private final TextView minusView;
    private final TextView numView;
    private final TextView plusView;
    /**
     * Defaults: count 1, least 1, no real top until setRange.
     */
    private int min = 1;
    private int max = Integer.MAX_VALUE;
    private int num = 1;
    private String saleMaxTip;
    private OnNumChangeMinus onNumChangeMinus;
    private OnNumChangePlus onNumChangePlus;

    public VariableTextView(Context context) {
        this(context, null);
    }

    public VariableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable frame = new GradientDrawable();
        // At least 1 px, so the frame line stays visible on low-density screens.
        frame.setStroke(Math.max(1, dp(0.5f)), Color.parseColor("#CCCCCC"));
        frame.setColor(Color.WHITE);
        setBackground(frame);
        minusView = cell("-", dp(28));
        numView = cell("", dp(40));
        plusView = cell("+", dp(28));
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        // Paints the default count before any setRange.
        show();
    }

    private TextView cell(String text, int width) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(view, new LayoutParams(width, dp(28)));
        return view;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * @param min the least count
     * @param max the most count
     * @param num the count shown
     */
    public void setRange(int min, int max, int num) {
        this.min = min;
        // A max below min is raised to min, so the range is never empty.
        this.max = Math.max(min, max);
        this.num = num;
        show();
    }

    public void setSale_max_tip(String saleMaxTip) {
        this.saleMaxTip = saleMaxTip;
    }

    public int getNum() {
        return num;
    }

    public void setOnNumChangeMinus(OnNumChangeMinus listener) {
        onNumChangeMinus = listener;
    }

    public void setOnNumChangePlus(OnNumChangePlus listener) {
        onNumChangePlus = listener;
    }

    private void show() {
        numView.setText(String.valueOf(num));
        // Grey when the step is not allowed.
        minusView.setTextColor(num > min ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
        plusView.setTextColor(num < max ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
    }

    @Override
    public void onClick(View v) {
        if (v == minusView) {
            // At min a minus tap does nothing and tells no one.
            if (num > min) {
                num--;
                show();
                if (onNumChangeMinus != null) {
                    onNumChangeMinus.onNumDecreased(num);
                }
            }
        } else if (num < max) {
            num++;
            // Repaints before the listener runs, so it sees the new count on screen.
            show();
            if (onNumChangePlus != null) {
                onNumChangePlus.onNumIncreased(num);
            }
        } else if (!TextUtils.isEmpty(saleMaxTip)) {
            Toast.makeText(getContext(), saleMaxTip, Toast.LENGTH_SHORT).show();
        }
    }
}
