/*
 * Animates a 60 dp payment result badge in a fixed chain: a ring is traced in the success color,
 * then covered by a second ring in the background color, the rings spin through 720 degrees, and
 * finally a third ring in the result color is traced together with a check for success or two
 * cross strokes for any other result. Every ValueAnimator reports to the one onAnimationUpdate,
 * which stores the value in the matching field, invalidates, and starts the next stage when a
 * value reaches its end. The chain begins in the constructor. The listener's onFinish runs when
 * the check, or the second cross stroke, completes.
 */
package com.a5.mobile.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class PaymentResultView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Each progress field is the fraction of its path drawn, from 0 to 1.
     */
    private float ring1Progress;
    private float ring2Progress;
    private float ring3Progress;
    private float checkProgress;


    private float crossProgressA;
    private float crossProgressB;
    /**
     * Degrees from 0 to 720, applied to the rings only.
     */
    private float rotation;
    private int successColor;
    private int backgroundColor;
    private int failColor;
    private int strokeWidth;
    private Context context;
    private OnPaymentAnimationListener paymentAnimationListener;

    /**
     * The default of 2 equals RESULT_FAILURE, so the cross is drawn unless the type is changed.
     */
    private int resultType = 2;
    
    private Paint paint;

    private Path ring1Path;
    private Path ring1Segment;
    private Path ring2Path;
    private Path ring2Segment;
    private Path ring3Path;
    private Path ring3Segment;
    private Path checkPath;
    private Path checkSegment;
    private Path crossPathA;
    private Path crossPathB;
    private Path crossSegmentA;
    private Path crossSegmentB;

    /**
     * One measure shared by every path; each use calls setPath first so it measures the path just
     * rebuilt.
     */
    private PathMeasure pathMeasure;

    private ValueAnimator ring1Animator;
    private ValueAnimator ring2Animator;
    private ValueAnimator rotateAnimator;
    private ValueAnimator ring3Animator;
    private ValueAnimator checkAnimator;
    private ValueAnimator crossAnimatorA;
    private ValueAnimator crossAnimatorB;

    /**
     * Animators that cancelAnimations stops; after clearAnimators the list is empty and
     * cancelAnimations does nothing.
     */
    ArrayList<ValueAnimator> animators = new ArrayList<>();

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 2;

    /**
     * Two full turns.
     */
    private static final int FULL_ROTATION_DEGREES = 720;

    public PaymentResultView(Context context) {
        this(context, null);
    }

    public PaymentResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        successColor = ContextCompat.getColor(context, R.color.common_green);
        backgroundColor = ContextCompat.getColor(context,R.color.app_body_bg);
        failColor = ContextCompat.getColor(context, R.color.common_red);
        // Example: at density 2, 3 dp gives 6.5, truncated to 6 px.
        strokeWidth = dpToPx(3);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(successColor);

        createAnimators();
    }

    private void createAnimators() {

        ring1Path = new Path();
        ring1Segment = new Path();
        ring2Path = new Path();
        ring2Segment = new Path();
        ring3Path = new Path();
        ring3Segment = new Path();
        checkPath = new Path();
        checkSegment = new Path();
        crossPathA = new Path();
        crossPathB = new Path();
        crossSegmentA = new Path();
        crossSegmentB = new Path();

        pathMeasure = new PathMeasure();


        ring1Animator = ValueAnimator.ofFloat(0f, 1f);
        ring1Animator.setDuration(2000);
        ring1Animator.addUpdateListener(this);
        // Ring 1 starts at construction, before the remaining animators below are assigned.
        ring1Animator.start();


        ring2Animator = ValueAnimator.ofFloat(0f, 1f);
        ring2Animator.setDuration(2000);
        // Started when ring 1 reaches its end.
        ring2Animator.addUpdateListener(PaymentResultView.this);


        rotateAnimator = ValueAnimator.ofFloat(0f, FULL_ROTATION_DEGREES);
        rotateAnimator.setDuration(2000);
        rotateAnimator.addUpdateListener(this);
        // Started by ring 2's completion.


        ring3Animator = ValueAnimator.ofFloat(0f, 1f);
        // Ring 3 and the mark start together when the rotation reaches 720 degrees.
        ring3Animator.setDuration(500);
        ring3Animator.addUpdateListener(this);
        
        checkAnimator = ValueAnimator.ofFloat(0f, 1f);
        checkAnimator.setDuration(500);
        checkAnimator.addUpdateListener(this);

        crossAnimatorA = ValueAnimator.ofFloat(0f, 1f);
        // The two cross strokes take 300 ms each and run one after the other.
        crossAnimatorA.setDuration(300);
        crossAnimatorA.addUpdateListener(this);

        crossAnimatorB = ValueAnimator.ofFloat(0f, 1f);
        crossAnimatorB.setDuration(300);
        crossAnimatorB.addUpdateListener(this);

        addAnimators(ring1Animator, ring2Animator, ring3Animator,
                rotateAnimator, crossAnimatorA, crossAnimatorB, checkAnimator);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotation is about the view's center, so both rings spin in place.
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        // Ring 1 always uses the success color, and ring 2 the background color, which covers ring
        // 1 on the same circle.
        setPaintColor(successColor);
        drawRing(canvas, ring1Path, ring1Segment, ring1Progress);
        setPaintColor(backgroundColor);
        drawRing(canvas, ring2Path, ring2Segment, ring2Progress);
        // Ring 3 takes the result color, which also stays on the paint for the mark.
        updateResultColor();
        drawRing(canvas, ring3Path, ring3Segment, ring3Progress);
        // Undoing the rotation keeps the mark upright.
        canvas.rotate(-rotation, getWidth() / 2, getHeight() / 2);
        drawResultMark(canvas);

    }
    
    private void setPaintColor(int color) {
        paint.setColor(color);
    }

    private void updateResultColor() {
        if (resultType == RESULT_SUCCESS) {
            paint.setColor(successColor);
        } else {
            paint.setColor(failColor);
        }
    }

    private void drawRing(Canvas canvas, Path ringPath, Path ringSegment, float ringProgress) {
        ringPath.reset();
        ringSegment.reset();
        // Uses the width for both center coordinates, which matches the square size set in
        // onMeasure. Example: width 180 and stroke 6 give a radius of 84.
        ringPath.addCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2 - strokeWidth, Path.Direction.CW);
        pathMeasure.setPath(ringPath, false);
        // Copies the first ringProgress fraction of the circle's length, e.g. 0.5 draws half the
        // circle.
        pathMeasure.getSegment(0, pathMeasure.getLength() * ringProgress, ringSegment, true);
        canvas.drawPath(ringSegment, paint);
    }

    private void drawResultMark(Canvas canvas) {

        if (resultType == RESULT_SUCCESS) {
            checkPath.reset();
            checkSegment.reset();
            // Check vertices are fractions of the width, so the mark scales with the view.
            checkPath.moveTo(getWidth() * 0.26f, getWidth() * 0.50f);
            checkPath.lineTo(getWidth() * 0.46f, getWidth() * 0.69f);
            checkPath.lineTo(getWidth() * 0.74f, getWidth() * 0.40f);
            pathMeasure.nextContour();
            pathMeasure.setPath(checkPath, false);
            pathMeasure.getSegment(0, checkProgress * pathMeasure.getLength(), checkSegment, true);
            canvas.drawPath(checkSegment, paint);
        } else {
            crossPathA.reset();
            crossPathB.reset();
            crossSegmentA.reset();
            crossSegmentB.reset();
            crossPathA.moveTo(getWidth() * 0.66f, getWidth() * 0.34f);
            crossPathA.lineTo(getWidth() * 0.34f, getWidth() * 0.66f);
            crossPathB.moveTo(getWidth() * 0.34f, getWidth() * 0.34f);
            crossPathB.lineTo(getWidth() * 0.66f, getWidth() * 0.66f);

            pathMeasure.nextContour();
            pathMeasure.setPath(crossPathA, false);
            pathMeasure.getSegment(0, crossProgressA * pathMeasure.getLength(), crossSegmentA, true);
            canvas.drawPath(crossSegmentA, paint);

            pathMeasure.nextContour();
            pathMeasure.setPath(crossPathB, false);
            pathMeasure.getSegment(0, crossProgressB * pathMeasure.getLength(), crossSegmentB, true);
            canvas.drawPath(crossSegmentB, paint);

        }


    }

    
    private void addAnimators(ValueAnimator... animators) {
        this.animators.addAll(Arrays.asList(animators));
    }
    
    private int dpToPx(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ring1Animator is started before the later animators are assigned, and this check drops
        // any update that arrives while those fields are still null.
        if (animation == null || ring2Animator == null || rotateAnimator == null || ring3Animator == null
                || checkAnimator == null || crossAnimatorA == null) return;
        if (animation.equals(ring1Animator)) {
            ring1Progress = (float) animation.getAnimatedValue();
            invalidate();
            // The last frame gives exactly the end value, so the == comparisons in this method
            // fire when a stage finishes.
            if (ring1Progress == 1f) {
                // Ring 2 is drawn in the background colour so it covers ring 1. onDraw sets the
                // colour of each stroke before drawing it.
                setPaintColor(backgroundColor);
                ring2Animator.start();
            }
        }
        if (animation.equals(ring2Animator)) {
            ring2Progress = (float) animation.getAnimatedValue();
            invalidate();
            if (ring2Progress == 1f) {
                rotateAnimator.start();
            }
        }
        if (animation.equals(rotateAnimator)) {
            rotation = (float) animation.getAnimatedValue();
            invalidate();
            // At the end of the rotation, ring 3 and the mark start together, and resultType
            // decides between the check and the first cross stroke.
            if (rotation == FULL_ROTATION_DEGREES) {
                updateResultColor();
                ring3Animator.start();
                if (resultType == RESULT_SUCCESS) {
                    checkAnimator.start();
                } else {
                    crossAnimatorA.start();
                }

            }
        }
        if (animation.equals(ring3Animator)) {
            ring3Progress = (float) animation.getAnimatedValue();
            invalidate();
        }
        // Only the mark animators report completion to the listener: the check for success, the
        // second cross stroke otherwise.
        if (animation.equals(checkAnimator)) {
            checkProgress = (float) animation.getAnimatedValue();
            invalidate();
            if(checkProgress == 1f && Utils.isNotNull(paymentAnimationListener)){
                LogUtils.log(getClass(),"mPaymentAnimationListener.onFinish();---");
                paymentAnimationListener.onFinish();
            }
        } else if (animation.equals(crossAnimatorA)) {
            crossProgressA = (float) animation.getAnimatedValue();
            invalidate();
            if (crossProgressA == 1f) {
                // The second stroke begins only after the first is complete.
                crossAnimatorB.start();
            }
        } else if (animation.equals(crossAnimatorB)) {
            crossProgressB = (float) animation.getAnimatedValue();
            invalidate();
            if(crossProgressB == 1f){
                if(Utils.isNotNull(paymentAnimationListener)){
                    paymentAnimationListener.onFinish();
                }
            }
        }


    }

    /**
     * Cancels every registered animator; one that has not started has nothing to stop.
     */
    public void cancelAnimations() {
        for (Animator animator : animators) {
            animator.cancel();
        }
    }


    /**
     * Must be called before the rotation reaches 720 degrees, because that is when the check or
     * cross animator is chosen; onDraw reads it every frame for color and mark.
     */
    public void setmResultType(int result) {

        this.resultType = result;
        invalidate();

    }

    public void setOnPaymentAnimationListener(OnPaymentAnimationListener onPaymentAnimationListener){
        this.paymentAnimationListener = onPaymentAnimationListener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the parent allowed with a fixed 60 dp square, e.g. 90 x 90 px at
        // density 1.5.
        setMeasuredDimension(dpToPx(60), dpToPx(60));
    }

    /**
     * Empties the list only; running animators continue.
     */
    public void clearAnimators(){
        animators.clear();
    }

    public interface OnPaymentAnimationListener{
        /**
         * finish animation
         */
        void onFinish();
    }

}
