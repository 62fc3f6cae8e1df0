/*
 * Draws a three-step progress indicator from an inflated layout: each step has a label and an
 * index text, and two connector lines join the steps. Every constructor calls init, which inflates
 * and binds the views. setStep then moves the highlight: it animates the scale of the steps'
 * views, toggles their selected state and switches each line between the green and gray dotted
 * backgrounds.
 */
package com.a5.mobile.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;

public class GuideProgressView extends RelativeLayout{

    @BindView(R.id.tv_text1)
    TextView tvText1;

    @BindView(R.id.tv_text2)
    TextView tvText2;

    @BindView(R.id.tv_text3)
    TextView tvText3;

    @BindView(R.id.tv_index1)
    TextView tvIndex1;

    @BindView(R.id.tv_index2)
    TextView tvIndex2;

    @BindView(R.id.tv_index3)
    TextView tvIndex3;

    @BindView(R.id.view_line_1)
    View viewLine1;

    @BindView(R.id.view_line_2)
    View viewLine2;
    /**
     * Shared by all instances: the scale of a highlighted step, and the drawables for an active
     * and an inactive line.
     */
    private static float scaleFactor = 1.15f;
    private static int dottedLineGrayRes = R.drawable.dotted_line_gray;
    private static int dottedLineGreenRes = R.drawable.dotted_line_green;

    public GuideProgressView(Context context) {
        super(context);
        init(context);
    }

    public GuideProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_guide_index, this);
        // The view is both the binding target and the tree searched for ids, since the layout was
        // inflated into it.
        ButterKnife.bind(this, this);
    }

    /**
     * 设置步骤，该方法根据传递的参数，自动计算状态转换
     *
     * @param step 从0开始
     */
    public void setStep(int step) {
        // Each case undoes only the step before it, so calls are expected in the order 0, 1, 2.
        // Case 2 starts tvText2 and tvIndex2 at 1.15 even if case 1 never ran. Values outside 0 to
        // 2 change nothing. At step 1 only the first line is green; at step 2 only the second line
        // is green.
        switch (step) {
            case 0:
                scaleUp(tvText1, tvIndex1);
                setViewsSelected(true, tvText1, tvIndex1);
                setLineActive(viewLine1, false);
                setLineActive(viewLine2, false);
                break;
            case 1:
                scaleDown(tvText1, tvIndex1);
                setViewsSelected(false, tvText1, tvIndex1);
                scaleUp(tvText2, tvIndex2);
                setViewsSelected(true, tvText2, tvIndex2);
                setLineActive(viewLine1, true);
                setLineActive(viewLine2, false);
                break;
            case 2:
                scaleDown(tvText2, tvIndex2);
                setViewsSelected(false, tvText2, tvIndex2);
                scaleUp(tvText3, tvIndex3);
                setViewsSelected(true, tvText3, tvIndex3);
                setLineActive(viewLine1, false);
                setLineActive(viewLine2, true);
                break;
        }
    }

    /**
     * Each view gets its own set that runs scaleX and scaleY together from 1.0 to 1.15. The sets
     * start at once and are not kept, so nothing here can cancel them.
     */
    private void scaleUp(View... views) {
        for (View v : views) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0F, scaleFactor);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0F, scaleFactor);
            AnimatorSet scaleAnim = new AnimatorSet();
            scaleAnim.play(animator1).with(animator2);
            scaleAnim.start();
        }
    }

    private void scaleDown(View... views) {
        for (View v : views) {
            ObjectAnimator suoxiao1 = ObjectAnimator.ofFloat(v, "scaleX", scaleFactor, 1.0F);
            ObjectAnimator suoxiao2 = ObjectAnimator.ofFloat(v, "scaleY", scaleFactor, 1.0F);
            AnimatorSet suoxiaoAnimatorSet = new AnimatorSet();
            suoxiaoAnimatorSet.play(suoxiao1).with(suoxiao2);
            suoxiaoAnimatorSet.start();
        }
    }

    private void setViewsSelected(boolean selected, View... views) {
        for (View v : views) {
            v.setSelected(selected);
        }
    }

    private void setLineActive(View viewLine, boolean active) {
        viewLine.setBackgroundResource(active ? dottedLineGreenRes : dottedLineGrayRes);
    }
}
