/*
 * A LinearLayout that shows a looping card animation: two frames, each holding an image, cycle
 * through six image pairs while animator sets move one frame out and the other in. frameIndex is
 * the shared state. playNextFrame picks images and animator targets from it, and end listeners on
 * the in and out sets advance it and start the next frame. Attaching to a window starts the loop,
 * becoming visible registers the listeners, sets camera distance and fades the background in, and
 * detaching stops everything.
 */
package com.a5.mobile.common.request.loadingmanager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.LogUtils;

/**
 * Description：自定义加载动画
 */

public class QcsLoadingLayout extends LinearLayout {

    private static final String TAG = "QcsLoadingLayout";

    @BindView(R.id.loading_dialog_fl_one)
    public FrameLayout loadingDialogFlOne;
    @BindView(R.id.loading_dialog_fl_two)
    public FrameLayout loadingDialogFlTwo;
    @BindView(R.id.im_loading_one)
    public ImageView imLoadingOne;
    @BindView(R.id.im_loading_two)
    public ImageView imLoadingTwo;
    @BindView(R.id.dialog_bg_transpar)
    public View dialogBgTranspar;

    private Context context;

    /**
     * Runs from 1 to 6 and wraps back to 1. Odd values animate FlOne out with baseOutAnimator and
     * FlTwo in; even values animate FlTwo out with outAnimator and FlOne in.
     */
    private int frameIndex = 1;
    /**
     * Checked by both end listeners before they start another frame; stopAnimations clears it so a
     * stopped loop stays stopped.
     */
    private boolean looping = false;       // 循环播放

    private AnimatorSet outAnimator;
    private AnimatorSet baseOutAnimator;
    private AnimatorSet inAnimator;

    public QcsLoadingLayout(Context context) {
        this(context, null);
    }

    public QcsLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogUtils.log(TAG,"QcsLoadingLayout");
        this.context = context;
        loadAnimators();
    }

    private void loadAnimators() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true makes the inflated layout a child of this view, so the binding below
        // finds its ids in this view's tree.
        View view = inflater.inflate(R.layout.dialog_new_loading, this, true);
        ButterKnife.bind(this, view);
        looping = true;

        outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_loading_out);
        baseOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_loading_base_out);
        inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_loading_in);
        //点击无效
        setClickable(true);
    }

    /**
     * Animates alpha through the keyframes 0, 0.2, 0.5, 0.7, 0.9 and 1 over 500 ms, played once,
     * and makes the view visible so the fade can be seen.
     */
    private void fadeIn(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.2f, 0.5f, 0.7f, 0.9f, 1f);
        alpha.setDuration(500);
        alpha.setRepeatCount(0);
        alpha.start();
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set again here because stopAnimations on an earlier detach cleared it. The loop resumes
        // from whatever frameIndex was left at, not necessarily frame 1.
        looping = true;
        playNextFrame();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.log(TAG,"onDetachedFromWindow");
        stopAnimations();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            LogUtils.log(TAG,"onWindowFocusChanged");
        }
    }

    /**
     * The distance is 16000 times the screen density; for example, density 2.0 gives 32000. A
     * larger camera distance reduces the perspective distortion of any rotation about the X or Y
     * axis.
     */
    private void setupCameraDistance() {
        // Optimization for cameras distance
        float density = context.getResources().getDisplayMetrics().density;
        float scale = density * (16 * 1000);
        loadingDialogFlOne.setCameraDistance(scale);
        loadingDialogFlTwo.setCameraDistance(scale);
    }

    private void setupAnimatorListeners() {
        // onVisibilityChanged can run many times, so old listeners are removed first. Without
        // this, each change to VISIBLE would add another pair, and a single animation end would
        // advance frameIndex more than once.
        outAnimator.removeAllListeners();
        inAnimator.removeAllListeners();
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (looping) {
                    // outAnimator runs only on even frames, and this listener acts only on even
                    // values: 2 goes to 3, 4 to 5, and 6 wraps to 1, so frame 6 is followed by
                    // frame 1.
                    if (frameIndex % 2 == 0) {
                        if (frameIndex == 6) {
                            frameIndex = 1;
                        } else {
                            frameIndex = frameIndex + 1;
                        }
                        playNextFrame();
                    }
                }
            }
        });
        inAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (looping) {
                    // inAnimator runs on every frame, but this listener acts only on odd values: 1
                    // goes to 2, 3 to 4, 5 to 6. Even frames are left to the out listener.
                    if (frameIndex % 2 != 0) {
                        frameIndex = frameIndex + 1;
                        playNextFrame();
                    }
                }
            }
        });

    }

    /**
     * Each step changes the image of the frame about to come in, so the pairs run one/two,
     * three/two, three/four, five/four, five/six, one/six and back to one/two.
     */
    private void playNextFrame() {
        if(frameIndex == 1){
            imLoadingOne.setImageResource(R.drawable.loading_dialog_one);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_two);
            baseOutAnimator.setTarget(loadingDialogFlOne);
            inAnimator.setTarget(loadingDialogFlTwo);
            // baseOutAnimator has no end listener, so odd frames advance only when inAnimator
            // ends.
            baseOutAnimator.start();
            inAnimator.start();
        }else if(frameIndex == 2){
            imLoadingOne.setImageResource(R.drawable.loading_dialog_three);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_two);
            outAnimator.setTarget(loadingDialogFlTwo);
            inAnimator.setTarget(loadingDialogFlOne);
            inAnimator.start();
            outAnimator.start();
        }else if(frameIndex == 3){
            imLoadingOne.setImageResource(R.drawable.loading_dialog_three);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_four);
            baseOutAnimator.setTarget(loadingDialogFlOne);
            inAnimator.setTarget(loadingDialogFlTwo);
            baseOutAnimator.start();
            inAnimator.start();
        }else if(frameIndex == 4){
            imLoadingOne.setImageResource(R.drawable.loading_dialog_five);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_four);
            outAnimator.setTarget(loadingDialogFlTwo);
            inAnimator.setTarget(loadingDialogFlOne);
            inAnimator.start();
            outAnimator.start();
        }else if(frameIndex == 5){
            imLoadingOne.setImageResource(R.drawable.loading_dialog_five);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_six);
            baseOutAnimator.setTarget(loadingDialogFlOne);
            inAnimator.setTarget(loadingDialogFlTwo);
            baseOutAnimator.start();
            inAnimator.start();
        }else if(frameIndex == 6){
            imLoadingOne.setImageResource(R.drawable.loading_dialog_one);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_six);
            outAnimator.setTarget(loadingDialogFlTwo);
            inAnimator.setTarget(loadingDialogFlOne);
            inAnimator.start();
            outAnimator.start();
        }
    }

    public void stopAnimations() {
        dialogBgTranspar.clearAnimation();

        // looping is cleared before cancel and end because both fire onAnimationEnd, and the
        // listeners would otherwise start the next frame.
        looping = false;
        baseOutAnimator.cancel();
        baseOutAnimator.clone();
        baseOutAnimator.end();

        outAnimator.cancel();
        outAnimator.clone();
        outAnimator.end();

        inAnimator.cancel();
        inAnimator.clone();
        inAnimator.end();

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            setupAnimatorListeners();
            setupCameraDistance();
            fadeIn(dialogBgTranspar);
        }
    }

}
