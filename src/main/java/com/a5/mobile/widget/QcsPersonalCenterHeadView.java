/*
 * Inflates the personal-center header layout into itself and animates it in one of two looks,
 * chosen each time the view is attached to a window. After inflation, ButterKnife fills the public
 * view fields. On each attach the view asks Utils.isNight. For day it sets the common_green
 * background with four drifting clouds; for night it sets a night background with four other
 * drifting clouds and eight blinking stars. Whichever set is not in use is hidden.
 * onDetachedFromWindow clears every animation, and the next attach builds fresh ones.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;

/**
 * 个人中心头部自定义View
 */
public class QcsPersonalCenterHeadView extends RelativeLayout {

    // Animation durations in milliseconds.
    private static final int CLOUD_DRIFT_DURATION = 9000;
    /**
     * Each star fade runs one way in this time. With REVERSE and INFINITE repeats, a full
     * dark-bright-dark blink takes twice as long, so 1000 ms gives a 2000 ms cycle.
     */
    private static final int STAR_FADE_FAST_DURATION = 1000;
    private static final int STAR_FADE_MEDIUM_DURATION = 3000;
    private static final int STAR_FADE_SLOW_DURATION = 4000;

    /**
     * applyTheme gives this container the theme's background colour. It is not animated.
     */
    @BindView(R.id.top_rl) public RelativeLayout topRl;
    /**
     * Despite the name, applyTheme also loads the night drawable into this view, so it is the
     * header image for both themes.
     */
    @BindView(R.id.pc_day_head_bg) public ImageView pcDayHeadBg;

    // Day cloud layers — shown when the theme is not night.
    @BindView(R.id.pc_flaky_clouds_two) public ImageView pcFlakyCloudsTwo;
    @BindView(R.id.pc_flaky_clouds_one) public ImageView pcFlakyCloudsOne;
    @BindView(R.id.pc_flaky_clouds_three) public ImageView pcFlakyCloudsThree;
    @BindView(R.id.pc_flaky_clouds_four) public ImageView pcFlakyCloudsFour;

    // Night cloud layers — shown when theme is night.
    @BindView(R.id.pc_night_flaky_clouds_one) public ImageView pcNightFlakyCloudsOne;
    @BindView(R.id.pc_night_flaky_clouds_two) public ImageView pcNightFlakyCloudsTwo;
    @BindView(R.id.pc_night_flaky_clouds_three) public ImageView pcNightFlakyCloudsThree;
    @BindView(R.id.pc_night_flaky_clouds_four) public ImageView pcNightFlakyCloudsFour;

    // Night star layers — visible only at night.
    @BindView(R.id.pc_night_stars_one) public ImageView pcNightStarsOne;
    @BindView(R.id.pc_night_stars_two) public ImageView pcNightStarsTwo;
    @BindView(R.id.pc_night_stars_three) public ImageView pcNightStarsThree;
    @BindView(R.id.pc_night_stars_four) public ImageView pcNightStarsFour;
    @BindView(R.id.pc_night_stars_five) public ImageView pcNightStarsFive;
    @BindView(R.id.pc_night_stars_six) public ImageView pcNightStarsSix;
    @BindView(R.id.pc_night_stars_seven) public ImageView pcNightStarsSeven;
    @BindView(R.id.pc_night_stars_eight) public ImageView pcNightStarsEight;

    /**
     * Every constructor calls initView, so the layout and field bindings exist whichever
     * constructor code or XML inflation uses.
     */
    public QcsPersonalCenterHeadView(Context context) {
        super(context);
        initView(context);
    }

    public QcsPersonalCenterHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QcsPersonalCenterHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root adds the inflated views as children of this RelativeLayout, which
        // is where ButterKnife then searches.
        LayoutInflater.from(context).inflate(R.layout.item_personal_center_head, this);
        // This must follow the inflate, because the binder looks up required ids among the
        // children just added and throws if any is missing.
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applying the theme on every attach, rather than once in a constructor, means a
        // reattached view uses the current result of Utils.isNight. It also restarts the
        // animations that were cleared on detach.
        applyTheme();
    }

    private void applyTheme() {
        // Each branch sets every one of the sixteen cloud and star views to VISIBLE or GONE, so
        // nothing from the other look stays on screen.
        if (!Utils.isNight()) {
            // Daytime theme: show day clouds, hide night elements.
            topRl.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.common_green));
            pcDayHeadBg.setImageResource(R.drawable.personal_center_head_bg);

            pcFlakyCloudsTwo.setVisibility(View.VISIBLE);
            // The four-float TranslateAnimation constructor takes absolute pixel deltas. This
            // cloud slides 100 px right over 9000 ms and, with REVERSE, back over the next 9000
            // ms: an 18 s round trip repeated forever. The other day clouds travel 80, 120 and 40
            // px in the same time, so they move at different speeds.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 100, 0, 0);
            translateAnimation.setDuration(CLOUD_DRIFT_DURATION);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            // setAnimation only attaches the animation to the view, and it runs when the view is
            // drawn. The stars below use startAnimation instead.
            pcFlakyCloudsTwo.setAnimation(translateAnimation);

            pcFlakyCloudsOne.setVisibility(View.VISIBLE);
            translateAnimation = new TranslateAnimation(0, 80, 0, 0);
            translateAnimation.setDuration(CLOUD_DRIFT_DURATION);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            pcFlakyCloudsOne.setAnimation(translateAnimation);

            pcFlakyCloudsThree.setVisibility(View.VISIBLE);
            translateAnimation = new TranslateAnimation(0, 120, 0, 0);
            translateAnimation.setDuration(CLOUD_DRIFT_DURATION);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            pcFlakyCloudsThree.setAnimation(translateAnimation);

            pcFlakyCloudsFour.setVisibility(View.VISIBLE);
            translateAnimation = new TranslateAnimation(0, 40, 0, 0);
            translateAnimation.setDuration(CLOUD_DRIFT_DURATION);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            pcFlakyCloudsFour.setAnimation(translateAnimation);

            // Hide night elements.
            pcNightFlakyCloudsOne.setVisibility(View.GONE);
            pcNightFlakyCloudsThree.setVisibility(View.GONE);
            pcNightFlakyCloudsTwo.setVisibility(View.GONE);
            pcNightFlakyCloudsFour.setVisibility(View.GONE);

            pcNightStarsOne.setVisibility(View.GONE);
            pcNightStarsTwo.setVisibility(View.GONE);
            pcNightStarsThree.setVisibility(View.GONE);
            pcNightStarsFour.setVisibility(View.GONE);
            pcNightStarsFive.setVisibility(View.GONE);
            pcNightStarsSix.setVisibility(View.GONE);
            pcNightStarsSeven.setVisibility(View.GONE);
            pcNightStarsEight.setVisibility(View.GONE);
        } else {
            // Nighttime theme: show night elements (clouds, stars), hide day clouds.
            topRl.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.pc_night_bg));
            pcDayHeadBg.setImageResource(R.drawable.pc_center_night_bg);

            pcNightFlakyCloudsOne.setVisibility(View.VISIBLE);
            // Night clouds travel farther in the same 9000 ms. This one covers 120 px, layers two
            // and three 150 px, about 16.7 px per second, and layer four 60 px.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 120, 0, 0);
            translateAnimation.setDuration(CLOUD_DRIFT_DURATION);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            pcNightFlakyCloudsOne.setAnimation(translateAnimation);

            pcNightFlakyCloudsTwo.setVisibility(View.VISIBLE);
            translateAnimation = new TranslateAnimation(0, 150, 0, 0);
            translateAnimation.setDuration(CLOUD_DRIFT_DURATION);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            pcNightFlakyCloudsTwo.setAnimation(translateAnimation);

            pcNightFlakyCloudsThree.setVisibility(View.VISIBLE);
            translateAnimation = new TranslateAnimation(0, 150, 0, 0);
            translateAnimation.setDuration(CLOUD_DRIFT_DURATION);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            pcNightFlakyCloudsThree.setAnimation(translateAnimation);

            pcNightFlakyCloudsFour.setVisibility(View.VISIBLE);
            translateAnimation = new TranslateAnimation(0, 60, 0, 0);
            translateAnimation.setDuration(CLOUD_DRIFT_DURATION);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            pcNightFlakyCloudsFour.setAnimation(translateAnimation);

            // Hide day elements.
            pcFlakyCloudsOne.setVisibility(View.GONE);
            pcFlakyCloudsTwo.setVisibility(View.GONE);
            pcFlakyCloudsThree.setVisibility(View.GONE);
            pcFlakyCloudsFour.setVisibility(View.GONE);

            pcNightStarsOne.setVisibility(View.VISIBLE);
            pcNightStarsTwo.setVisibility(View.VISIBLE);
            pcNightStarsThree.setVisibility(View.VISIBLE);
            pcNightStarsFour.setVisibility(View.VISIBLE);
            pcNightStarsFive.setVisibility(View.VISIBLE);
            pcNightStarsSix.setVisibility(View.VISIBLE);
            pcNightStarsSeven.setVisibility(View.VISIBLE);
            pcNightStarsEight.setVisibility(View.VISIBLE);

            // Three animations give three blink rates. Each is assigned to several stars as one
            // shared instance, so those stars pulse in step.
            Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
            animation1.setDuration(STAR_FADE_FAST_DURATION);
            animation1.setRepeatMode(Animation.REVERSE);
            animation1.setRepeatCount(Animation.INFINITE);

            Animation animation2 = new AlphaAnimation(0.0f, 1.0f);
            animation2.setDuration(STAR_FADE_MEDIUM_DURATION);
            animation2.setRepeatMode(Animation.REVERSE);
            animation2.setRepeatCount(Animation.INFINITE);

            Animation animation3 = new AlphaAnimation(0.0f, 1.0f);
            animation3.setDuration(STAR_FADE_SLOW_DURATION);
            animation3.setRepeatMode(Animation.REVERSE);
            animation3.setRepeatCount(Animation.INFINITE);

            // startAnimation begins each blink at once from fully transparent. Stars one, three,
            // five and seven use the 1000 ms rate, two and eight 3000 ms, and four and six 4000
            // ms, so neighbouring stars rarely peak together.
            pcNightStarsOne.startAnimation(animation1);
            pcNightStarsThree.startAnimation(animation1);
            pcNightStarsFive.startAnimation(animation1);
            pcNightStarsSeven.startAnimation(animation1);

            pcNightStarsTwo.startAnimation(animation2);
            pcNightStarsEight.startAnimation(animation2);

            pcNightStarsFour.startAnimation(animation3);
            pcNightStarsSix.startAnimation(animation3);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Animations are stopped after the superclass has handled the detach.
        stopAnimations();
    }

    /**
     * Clears all sixteen animated views regardless of which theme started them; calling
     * clearAnimation on a view without an animation does nothing. Without this, the INFINITE
     * animations would stay attached to their views after detach.
     */
    private void stopAnimations() {
        pcFlakyCloudsTwo.clearAnimation();
        pcFlakyCloudsOne.clearAnimation();
        pcFlakyCloudsThree.clearAnimation();
        pcFlakyCloudsFour.clearAnimation();
        pcNightFlakyCloudsOne.clearAnimation();
        pcNightFlakyCloudsTwo.clearAnimation();
        pcNightFlakyCloudsThree.clearAnimation();
        pcNightFlakyCloudsFour.clearAnimation();
        pcNightStarsOne.clearAnimation();
        pcNightStarsTwo.clearAnimation();
        pcNightStarsThree.clearAnimation();
        pcNightStarsFour.clearAnimation();
        pcNightStarsSix.clearAnimation();
        pcNightStarsFive.clearAnimation();
        pcNightStarsSeven.clearAnimation();
        pcNightStarsEight.clearAnimation();
    }
}
