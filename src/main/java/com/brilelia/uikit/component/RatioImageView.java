/*
 * Makes an ImageView keep a set height-to-width ratio, read from the uik_ratio attribute or given
 * to setRatio. A ratio of 0 leaves plain ImageView measuring. The adjust mode picks which side is
 * fixed: ADJUST_WIDTH derives the height from the width, and ADJUST_HEIGHT derives the width from
 * the height. Every constructor calls readAttributes after the superclass constructor, so the
 * fields hold their XML values before the first measure. The setters only change fields and
 * request no new layout, so a change shows up at the next measure pass.
 */
package com.brilelia.uikit.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brilelia.uikit.R;

/**
 * 可调整大小的ImageView, 允许用户设置ImageView的高/宽比及调整方式
 */
public class RatioImageView extends ImageView {

    /** 调整大小时以宽度为准调整控件高度 */
    public static final int ADJUST_WIDTH = 0;
    /** 调整大小时以高度为准调整控件宽度 */
    public static final int ADJUST_HEIGHT = 1;

    /** 默认高/宽比为0, 即按正常ImageView处理 */
    private final static float DEFAULT_RATIO = 0.0F;

    /** 默认控件大小调整类型为 以宽度为准调整 */
    private final static int DEFAULT_ADJUST_MODE = ADJUST_WIDTH;

    /** 控件高/宽比 */
    private float ratio = DEFAULT_RATIO;

    /** 按宽度/高度调整控件大小 */
    private int adjustTo = DEFAULT_ADJUST_MODE;

    public RatioImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * 读取自定义属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, the array holds only defaults, so
        // ratio stays 0 and the mode stays ADJUST_WIDTH. The mode is stored as read, while
        // setAdjustMode accepts only the two constants.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = a.getFloat(R.styleable.RatioImageView_uik_ratio, DEFAULT_RATIO);
        adjustTo = a.getInt(R.styleable.RatioImageView_uik_ajust_to, DEFAULT_ADJUST_MODE);
        // The TypedArray must be recycled once both values are read.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0.0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            // For ADJUST_HEIGHT, the height spec decides. Any other mode value falls to the
            // width-based branch.
            if (adjustTo == ADJUST_HEIGHT) {
                switch (heightMode) {
                    case MeasureSpec.EXACTLY:
                        // 高度已经设置, 则以高度为准调整宽度
                        width = (int) (height / ratio);
                        widthMode = MeasureSpec.EXACTLY;
                        break;

                    // A first super pass measures the image's natural height within the given
                    // limit. The width is then derived from that height. Both modes are forced to
                    // EXACTLY so that the final pass cannot drift from the ratio.
                    case MeasureSpec.AT_MOST:
                    case MeasureSpec.UNSPECIFIED:
                        // 先测量出实际高度, 再以此计算宽度
                        super.onMeasure(MeasureSpec.makeMeasureSpec((int)(height / ratio), heightMode),
                                MeasureSpec.makeMeasureSpec(height, heightMode));
                        height = getMeasuredHeight();
                        width = (int) (height / ratio);
                        widthMode = heightMode = MeasureSpec.EXACTLY;
                        break;
                }
            }
            else {
                switch (widthMode) {
                    case MeasureSpec.EXACTLY:
                        // For example, an exact width of 400 with ratio 0.75 gives height 300.
                        height = (int) (width * ratio);
                        heightMode = MeasureSpec.EXACTLY;
                        break;

                    // This mirrors the height branch: measure the natural width first, then take
                    // the height from getMeasuredWidth.
                    case MeasureSpec.AT_MOST:
                    case MeasureSpec.UNSPECIFIED:
                        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode),
                                MeasureSpec.makeMeasureSpec((int)(width * ratio), widthMode));
                        width = getMeasuredWidth();
                        height = (int) (width * ratio);
                        widthMode = heightMode = MeasureSpec.EXACTLY;
                        break;
                }
            }

            // This final pass sets the measured size. In the EXACTLY branches the fixed side comes
            // from the parent's spec unchanged.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode),
                    MeasureSpec.makeMeasureSpec(height, heightMode));
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * 设置图片高/宽比, 为0时按正常ImageView处理, 负数被忽略
     */
    public void setRatio(float ratio) {
        // Zero is accepted and restores normal ImageView behaviour.
        if (ratio < 0) {
            return;
        }
        this.ratio = ratio;
    }

    /**
     * 获取当前的高/宽比
     */
    public float getRatio() {
        return ratio;
    }

    /**
     * 设置控件的调整模式, ADJUST_WIDTH表示以宽度调整高度, ADJUST_HEIGHT表示以高度调整宽度
     */
    public void setAdjustMode(int mode) {
        // Any value other than the two constants leaves the current mode as it is.
        switch (mode) {
            case ADJUST_HEIGHT:
                adjustTo = ADJUST_HEIGHT;
                break;

            case ADJUST_WIDTH:
                adjustTo = ADJUST_WIDTH;
                break;

            default:
                // Do nothing
                break;
        }
    }

}
