/*
 * Image view that can cover itself with a translucent mask and draw a large centred number with a
 * label below it. WSGridLayout uses it to show the total image count on the last visible cell.
 * Text sizes and paints are computed once in the static block and shared by all instances; each
 * instance keeps only its mask colour, count text and text positions. setCount stores the text and
 * computes positions from the current size, onDraw paints at those positions, and clearCount turns
 * the overlay off.
 */
package com.a5.mobile.globalshopping.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.widget.WSImageView;

public class MaskImageView extends WSImageView {

    private static final String maskLabel = "图片";

    private static final int labelGap = 10;
    private static final String noCount = "-1";
    private static final int maskColor = Color.parseColor("#88000000");

    /**
     * Scratch rectangle shared by all instances, used only in updateTextPositions for measuring
     * the count text.
     */
    private static final Rect textBounds = new Rect();
    private static final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private static final int countTextSize;
    private static final int labelTextSize;
    private static final int labelHeight;
    private static final Paint maskPaint;
    private static final Paint countPaint;
    private static final Paint labelPaint;

    private String countText;

    private int maskPaintColor;

    private int countX;
    private int countY;

    private int labelX;
    private int labelY;

    static {
        // Scales the text against a 720x1280 reference screen, using the smaller ratio so the text
        // fits both dimensions. For example, 1080x1920 gives a ratio of 1.5, 120px count text and
        // 45px label text.
        float ratioW = DisplayUtil.getScreenWidth() / 720F;
        float ratioH = DisplayUtil.getScreenHeight() / 1280F;
        float ratio = Math.min(ratioW, ratioH);
        countTextSize = Math.round(80 * ratio);
        labelTextSize = Math.round(30 * ratio);

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);

        countPaint = new Paint();
        countPaint.setColor(Color.WHITE);
        countPaint.setTextSize(countTextSize);
        countPaint.setTextAlign(Paint.Align.CENTER);

        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Rect labelBounds = new Rect();
        labelPaint.getTextBounds(maskLabel, 0, maskLabel.length(), labelBounds);
        // The label height comes from the font metrics (descent minus ascent), not from measured
        // glyph bounds, so it does not depend on the label's characters.
        labelHeight = (int) labelPaint.descent() - (int) labelPaint.ascent();
    }


    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is read as the mask colour, defaulting to maskColor, and index 1 as the count.
        // The TypedArray is recycled only after both values have been copied out.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaskImageView);
        int color = ta.getColor(0, maskColor);
        this.maskPaintColor = color;
        int count = ta.getInt(1, -1);
        // With no count attribute the value is -1, which equals noCount, so the mask is drawn but
        // no text is.
        this.countText = String.valueOf(count);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask and text are drawn after super.onDraw, so they sit on top of the image.
        super.onDraw(canvas);

        int save = canvas.save();

        canvas.setDrawFilter(drawFilter);
        // A null or empty countText, as left by clearCount, skips both the mask and the text, so
        // the image shows unmasked.
        if (!TextUtils.isEmpty(countText)) {
            // maskPaint is static and shared, so it is set to this instance's colour on every draw
            // before use.
            maskPaint.setColor(maskPaintColor);
            canvas.drawRect(0, 0, getRight(), getBottom(), maskPaint);
            if (!countText.equals(noCount)) {
                canvas.drawText(countText, countX, countY, countPaint);
                canvas.drawText(maskLabel, labelX, labelY, labelPaint);
            }
        }

        canvas.restoreToCount(save);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Positions use the current width and height, so this must run after the view has its size.
     * WSGridLayout calls it right after laying out the cell.
     */
    public void setCount(int count) {
        this.countText = String.valueOf(count);
        updateTextPositions();
    }

    private void updateTextPositions() {
        if (!TextUtils.isEmpty(countText)) {
            countPaint.setTextSize(countTextSize);
            countPaint.getTextBounds(countText, 0, countText.length(), textBounds);
            int textHeight = (int) countPaint.descent() - (int) countPaint.ascent();

            this.countX = getWidth() / 2;
            // Centres the text block vertically, then adds the glyph bounds height because
            // drawText takes a baseline. For example, height 300, metrics height 100 and bounds
            // height 80 give countY = 100 + 80 = 180.
            this.countY = (getHeight() - textHeight) / 2 + Math.abs(textBounds.height());

            labelX = getWidth() / 2;
            // The label baseline sits labelGap (10px) plus one label line below the count
            // baseline.
            labelY = countY + labelGap + labelHeight;
        }
    }

    /**
     * A null countText switches off both the mask and the text in onDraw; positions stay at 0
     * until the next setCount.
     */
    public void clearCount() {
        this.countText = null;
        labelY = labelX = countY = countX = 0;
    }
}
