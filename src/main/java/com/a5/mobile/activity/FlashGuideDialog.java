/*
 * Shows a three-step guide dialog. Each tap on the next button cross-fades the icon to the next
 * guide image and advances a progress indicator, and the tap after the last image dismisses the
 * dialog. Every constructor builds the view at once and fills a delivery-time line from the global
 * config, or from a fixed two-hour fallback. The step counter currentIndex is shared between the
 * click handler and the progress view.
 */
package com.a5.mobile.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.widget.GuideProgressView;

public class FlashGuideDialog extends Dialog {

    private static final int ANIMATION_DURATION = 600;
    /**
     * The number of entries fixes the step count, and the last index switches the button to its
     * final label.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.ic_flash_guide_1, R.drawable.ic_flash_guide_2, R.drawable.ic_flash_guide_3};

    /**
     * Index of the guide image on screen; it starts at 0 and only the next button increases it.
     */
    private int currentIndex = 0;

    public FlashGuideDialog(@NonNull Context context) {
        super(context);

        initViews();
    }

    public FlashGuideDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        initViews();
    }

    public FlashGuideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        initViews();
    }

    @SuppressLint("StringFormatInvalid")
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_flash_guide, null, false);
        setContentView(view);

        final ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView deliveryTime = (TextView) view.findViewById(R.id.delivery_time_des);
        String timeDes = getContext().getResources().getString(R.string.flash_delivery_time_des);

        // The configured time is used only when globalConfig exists and its time string is not
        // empty; otherwise the fixed text fills the same placeholder.
        if (Utils.isNotNull(BaseApplication.getInstance().globalConfig) && Utils.isNotEmpty((CharSequence)BaseApplication.getInstance().globalConfig.getShop_flash_delivery_time())){
            deliveryTime.setText(String.format(timeDes, BaseApplication.getInstance().globalConfig.getShop_flash_delivery_time()));
        }else {
            deliveryTime.setText(String.format(timeDes, "2小时"));
        }

        final GuideProgressView progressView = (GuideProgressView) view.findViewById(R.id.gpv_index);
        progressView.setStep(currentIndex);

        View action = view.findViewById(R.id.btn_next);

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace with three images: taps one and two show indices 1 and 2, and the second
                // tap also changes the button label. The third tap makes the index 3 and
                // dismisses.
                currentIndex++;
                if (currentIndex < GUIDE_IMAGES.length) {
                    fadeToImage(icon, GUIDE_IMAGES[currentIndex]);

                    progressView.setStep(currentIndex);

                    if(currentIndex == GUIDE_IMAGES.length - 1){
                        ((Button)v).setText(R.string.i_see);
                    }
                }else {
                    dismiss();
                }
            }
        });
    }

    private void fadeToImage(final ImageView imageView, final int imageRes){
        // Alpha runs from 1 to 0 and back to 1 over 600 ms, so the swap at 300 ms lands when the
        // view is at its most transparent.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f, 1f);
        alpha.setDuration(ANIMATION_DURATION);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // One flag per fade, so each fade swaps the image exactly once.
            private boolean imageChanged = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // swap the image once, halfway through the fade
                if (animation.getCurrentPlayTime() >= ANIMATION_DURATION / 2 &&
                        !imageChanged) {
                    imageChanged = true;

                    imageView.setImageResource(imageRes);
                }
            }
        });
        alpha.start();
    }
}
