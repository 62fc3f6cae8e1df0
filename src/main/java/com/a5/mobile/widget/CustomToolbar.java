/*
 * A Toolbar that shows its title in a child TextView instead of the built-in title and can draw a
 * divider line along its bottom edge. The constructors blank the standard title and prepare the
 * divider paint. The title setters look up the child with id custom_toolbar_title on first use and
 * cache it, and dispatchDraw paints the divider over the children when drawBottomLine is on.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.a5.mobile.R;

public class CustomToolbar extends Toolbar {

    private Paint dividerPaint;
    private boolean drawBottomLine = true;
    private TextView titleView;

    public CustomToolbar(Context context) {
        super(context);
        // Empty text keeps the built-in title blank so it does not show next to the custom title
        // view.
        this.setTitle("");
        initPaint();
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setTitle("");
        initPaint();
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setTitle("");
        initPaint();
    }

    private void initPaint() {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(1.0f);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor( ContextCompat.getColor(getContext(), R.color.divider));
    }

    public boolean isDrawBottomLine() {
        return drawBottomLine;
    }

    public void setDrawBottomLine(boolean drawBottomLine) {
        this.drawBottomLine = drawBottomLine;
        // Redraws so dispatchDraw picks up the new setting at once.
        invalidate();
    }

    /**
     * Does nothing, so the built-in title stays empty; titles go through setTitleText.
     */
    @Override
    public void setTitle(@StringRes int resId) {

    }

    /**
     * The toolbar must contain a child with id custom_toolbar_title, otherwise titleView stays
     * null and setText fails.
     */
    public void setTitleText(@StringRes int titleRes) {
        findTitleView();
        CharSequence title = getResources().getText(titleRes);
        titleView.setText(title);
    }

    public void setTitleText(CharSequence title) {
        findTitleView();
        titleView.setText(title);
    }

    public void setTitleSize(int sp) {
        findTitleView();
        // TextView.setTextSize with one argument reads the value as scaled pixels.
        titleView.setTextSize(sp);
    }

    /**
     * Repeats the lookup until it succeeds, then reuses the cached view.
     */
    private void findTitleView() {
        if (titleView == null) {
            titleView = ButterKnife.findById(this, R.id.custom_toolbar_title);
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        findTitleView();
        titleView.setTextColor(color);
    }

    public void setDividerColor(int color) {
        // Does not redraw, so the new colour shows on the next draw pass.
        dividerPaint.setColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawBottomLine) {
            // Moving up by half the stroke width keeps the line inside the view, e.g. height 56
            // gives y = 55.5.
            float lineY = this.getMeasuredHeight() - dividerPaint.getStrokeWidth() / 2f;
            canvas.drawLine(0, lineY, this.getMeasuredWidth(), lineY, dividerPaint);
        }
    }

}
