/*
 * Shows a modal loading dialog whose spinner is two stacked frames that take turns through a
 * six-step image cycle. The constructor binds the views, inflates three animator sets and
 * registers end listeners on two of them. Attaching the window starts the current step through
 * updateFrame, and each animation end advances the shared step counter and calls updateFrame
 * again, so the loop drives itself. The animating flag gates that loop: detaching from the window
 * clears it and stops the three sets, and losing window focus dismisses the dialog.
 */
package com.a5.mobile.common.request.loadingmanager;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.LogUtils;

public class WebViewDialogLoading extends Dialog {
    private static final String logTag = "QCSDialogLoading";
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
    /**
     * Current position in the cycle, from 1 to 6. Odd steps are advanced when animIn ends, even
     * steps when animOut ends, and step 6 wraps back to 1.
     */
    private int step = 1;
    private Context context;
    /**
     * Inflated once in the constructor and retargeted on every step, so the same listeners serve
     * the whole cycle.
     */
    private AnimatorSet animOut, animBaseOut, animIn;
    /**
     * While this is false, the end listeners stop calling updateFrame, which ends the loop. It is
     * set back to true on attach, so a reattached dialog resumes from the current step.
     */
    private boolean animating = false;

    /**
     * @param context 上下文
     */
    public WebViewDialogLoading(Context context) {
        this(context, R.style.ar_dialog, context.getResources().getText(R.string.dialog_loading_text) + "", false);
    }

    public WebViewDialogLoading(Context context, String str) {
        this(context, R.style.ar_dialog, str, false);
    }

    public WebViewDialogLoading(Context context, String str, boolean cancelable) {
        this(context, R.style.ar_dialog, str, cancelable);
    }

    public WebViewDialogLoading(Context context, int themeResId, String str, boolean cancelable) {
        super(context, themeResId);
        animating = true;
        this.context = context;
        setContentView(R.layout.dialog_new_loading);

        // Must follow setContentView, because binding looks up the annotated views in the dialog's
        // content, and later steps dereference those fields.
        ButterKnife.bind(this);
        getWindow()
                .getAttributes().gravity = Gravity.CENTER;

        // One flag controls both back-key cancel and outside-touch cancel, so a non-cancelable
        // dialog ignores both.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);


        // The casts require each animator resource to have a set as its root; a single animator
        // there would raise ClassCastException.
        animOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_loading_out);
        animBaseOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_loading_base_out);
        animIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_loading_in);

        // Listeners are added only here, before any start, so the repeated setTarget and start
        // calls reuse them without stacking duplicates.
        addAnimationListeners();
        applyCameraDistance();
        // The background fade starts at once, before the dialog is shown, while the frame cycle
        // waits for onAttachedToWindow.
        fadeIn(dialogBgTranspar);
    }

    /**
     * Animates alpha from 0 to 1 over 500 ms through stepped keyframes, and runs once.
     */
    private void fadeIn(View view) {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.2f, 0.5f, 0.7f, 0.9f, 1f);
        fadeIn.setDuration(500);
        fadeIn.setRepeatCount(0);
        fadeIn.start();
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resets the flag, which an earlier detach may have cleared; updateFrame then starts
        // whatever step the counter holds.
        animating = true;
        updateFrame();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.debug(logTag, "onDetachedFromWindow");
        // Stops the loop when the window goes away, so end callbacks no longer restart the cycle.
        releaseAnimations();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any focus loss dismisses the dialog, and regaining focus does nothing.
        if (!hasFocus) {
            LogUtils.debug(logTag, "onWindowFocusChanged");
            dismiss();
        }
    }

    /**
     * Camera distance sets how far the viewpoint is from a view for rotationX and rotationY
     * perspective; a larger value flattens the distortion.
     */
    private void applyCameraDistance() {
        // 8000 * 2 = 16000 is scaled by screen density, so on a density-3 screen each frame gets
        // 48000.
        float distance = 8000 * 2;
        float scale = context.getResources()
                .getDisplayMetrics().density;
        distance *= scale;
        loadingDialogFlOne.setCameraDistance(distance);
        loadingDialogFlTwo.setCameraDistance(distance);
    }

    private void addAnimationListeners() {
        animOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only even steps start animOut, so only its end advances them: for example, step
                // 2 goes to 3 and step 6 wraps to 1.
                if (animating && step % 2 == 0) {
                    if (step == 6) {
                        step = 1;
                    } else {
                        ++step;
                    }

                    updateFrame();
                }
            }
        });
        animIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At odd steps this end moves 1 to 2, 3 to 4 or 5 to 6. animIn also runs at even
                // steps, but its end is ignored there, so the step never advances twice.
                if (animating && step % 2 != 0) {
                    ++step;
                    updateFrame();
                }
            }
        });
    }

    /**
     * Odd steps run animBaseOut on frame one and animIn on frame two; even steps run animOut on
     * frame two and animIn on frame one. The image pairs per step are one/two, three/two,
     * three/four, five/four, five/six and one/six, so each step changes only one picture.
     */
    private void updateFrame() {
        if (step == 1) {
            imLoadingOne.setImageResource(R.drawable.loading_dialog_one);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_two);

            animBaseOut.setTarget(loadingDialogFlOne);
            animIn.setTarget(loadingDialogFlTwo);

            animBaseOut.start();
            animIn.start();
        } else if (step == 2) {
            imLoadingOne.setImageResource(R.drawable.loading_dialog_three);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_two);

            animOut.setTarget(loadingDialogFlTwo);
            animIn.setTarget(loadingDialogFlOne);

            animIn.start();
            animOut.start();
        } else if (step == 3) {
            imLoadingOne.setImageResource(R.drawable.loading_dialog_three);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_four);

            animBaseOut.setTarget(loadingDialogFlOne);
            animIn.setTarget(loadingDialogFlTwo);

            animBaseOut.start();
            animIn.start();
        } else if (step == 4) {
            imLoadingOne.setImageResource(R.drawable.loading_dialog_five);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_four);

            animOut.setTarget(loadingDialogFlTwo);
            animIn.setTarget(loadingDialogFlOne);

            animIn.start();
            animOut.start();
        } else if (step == 5) {
            imLoadingOne.setImageResource(R.drawable.loading_dialog_five);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_six);

            animBaseOut.setTarget(loadingDialogFlOne);
            animIn.setTarget(loadingDialogFlTwo);

            animBaseOut.start();
            animIn.start();
        } else if (step == 6) {
            imLoadingOne.setImageResource(R.drawable.loading_dialog_one);
            imLoadingTwo.setImageResource(R.drawable.loading_dialog_six);

            animOut.setTarget(loadingDialogFlTwo);
            animIn.setTarget(loadingDialogFlOne);

            animIn.start();
            animOut.start();
        }

    }

    /**
     * Clears the flag before cancelling or ending the sets, because those calls fire
     * onAnimationEnd, and the listeners would otherwise call updateFrame and restart the cycle.
     */
    private void releaseAnimations() {
        dialogBgTranspar.clearAnimation();
        animating = false;
        animBaseOut.cancel();
        animBaseOut.clone();
        animBaseOut.end();
        animOut.cancel();
        animOut.clone();
        animOut.end();
        animIn.cancel();
        animIn.clone();
        animIn.end();
    }

}
