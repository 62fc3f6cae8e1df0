/*
 * Factory methods that return ready-made DisplayImageOptions for QcsImageLoader. Each preset fills
 * the same three slots, loading, failure and empty, with either resource ids or Drawables, and one
 * also adds rounding parameters. Named presets delegate to a few generic builders, often with one
 * resource or one drawable for all three slots. applyOptions prefers a drawable over a resource id
 * and ignores ids of 0 or less, so whether ids or drawables are set here decides which branch
 * draws them.
 */
package com.a5.mobile.common.imageloader;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.facebook.drawee.generic.RoundingParams;

public class QcsImageLoaderOption {

    /**
     * 通用
     * @return
     */
    public static DisplayImageOptions getPersonHeaderOptions() {
        // The four person-header presets and the circle variant all produce identical options; the
        // circle one adds no rounding.
        return buildResourceOptions(R.drawable.person_header, R.drawable.person_header, R.drawable.person_header);
    }

    /**
     * 通用
     * @return
     */
    public static DisplayImageOptions getPersonHeaderFallbackOptions() {
        return buildResourceOptions(R.drawable.person_header,R.drawable.person_header,R.drawable.person_header);
    }

    /**
     * 通用
     * @return
     */
    public static DisplayImageOptions getPersonHeaderErrorOptions() {
        return buildResourceOptions(R.drawable.person_header, R.drawable.person_header, R.drawable.person_header);
    }

     /**
     * 通用
     * @return
     */
    public static DisplayImageOptions getPersonHeaderEmptyOptions() {
        return buildResourceOptions(R.drawable.person_header, R.drawable.person_header, R.drawable.person_header);
    }

    public static DisplayImageOptions getPersonHeaderCircleOptions() {
        return buildOptionsFromResources(R.drawable.person_header, R.drawable.person_header, R.drawable.person_header);
    }
    /**
     * Gives the same result as buildResourceOptions and buildResourceOptionsAlt; the arguments are
     * loading, failure and empty, in that order.
     */
    public static DisplayImageOptions buildOptionsFromResources(int loadingRes, int failRes, int emptyRes) {
        return new DisplayImageOptions.Builder()
                .setLoadingResId(loadingRes)
                .setFailureResId(failRes)
                .setEmptyResId(emptyRes)
                .build();
    }


    /**
     * Reads common_green from the application's resources with no theme, so it needs no Activity
     * context.
     */
    private static int getColor() {
        return ResourcesCompat.getColor(BaseApplication.getInstance().getApp().getResources(), R.color.common_green, null);
    }

    public static DisplayImageOptions getLoadingOptions() {
        // One drawable instance fills all three slots, and a new instance is made on each call.
        ImageLoadingDrawable imageLoadingDrawable = new ImageLoadingDrawable(getColor());
        return buildDrawableOptions(imageLoadingDrawable, imageLoadingDrawable,
                imageLoadingDrawable);
    }

    /**
     * Same as getLoadingOptions plus the given RoundingParams, which applyOptions sets on the
     * hierarchy when they are non-null.
     */
    public static DisplayImageOptions getRoundedLoadingOptions(RoundingParams params) {
        ImageLoadingDrawable imageLoadingDrawable = new ImageLoadingDrawable(getColor());
        return buildRoundedDrawableOptions(imageLoadingDrawable, imageLoadingDrawable,
                imageLoadingDrawable, params);
    }

     /**
     * 通用
     * @return
     */
    public static DisplayImageOptions getDefaultCommodityOptions() {
        return buildResourceOptions(R.drawable.default_gray_commodity, R.drawable.default_gray_commodity, R.drawable.default_gray_commodity);
    }

    /**
     * Builds the same options as getLoadingOptions and getLoadingDrawableOptions.
     */
    public static DisplayImageOptions getGreenLoadingOptions() {
        ImageLoadingDrawable imageLoadingDrawable = new ImageLoadingDrawable(getColor());
        return buildDrawableOptions(imageLoadingDrawable, imageLoadingDrawable,
                imageLoadingDrawable);
    }

    /**
     * resId fills every slot; a value of 0 or less is ignored by applyOptions, leaving all three
     * slots unset.
     */
    public static DisplayImageOptions buildOptionsForResId(int resId) {
        return buildResourceOptions(resId, resId, resId);
    }

    /**
     * 通用
     * @return
     */
    public static DisplayImageOptions getLoadingDrawableOptions() {
        ImageLoadingDrawable imageLoadingDrawable = new ImageLoadingDrawable(getColor());
        return buildDrawableOptions(imageLoadingDrawable, imageLoadingDrawable,
                imageLoadingDrawable);
    }

    public static DisplayImageOptions getMemberOptions() {
        return buildResourceOptions(R.drawable.leftsliding_member_yellow,
                R.drawable.leftsliding_member_yellow,
                R.drawable.leftsliding_member_yellow);
    }

    public static DisplayImageOptions getMembershipDefaultOptions() {
        return buildResourceOptions(R.drawable.membership_def_img,
                R.drawable.membership_def_img,
                R.drawable.membership_def_img);
    }


    /**
     * applyOptions uses these ids only when they are greater than 0.
     */
    public static DisplayImageOptions buildResourceOptions(int loadingRes, int failRes, int emptyRes) {
        return new DisplayImageOptions.Builder().setLoadingResId(loadingRes).setFailureResId(failRes).setEmptyResId(emptyRes).build();
    }

    public static DisplayImageOptions buildResourceOptionsAlt(int loadingRes, int failRes,
                                                              int emptyRes) {
        return new DisplayImageOptions.Builder()
                .setLoadingResId(loadingRes).setFailureResId(failRes).setEmptyResId(emptyRes)
                .build();
    }

    /**
     * In applyOptions these drawables take precedence over res ids; a null drawable falls through
     * to the res id, which this builder leaves unset.
     */
    public static DisplayImageOptions buildDrawableOptions(Drawable loadingRes, Drawable failRes, Drawable emptyRes) {
        return new DisplayImageOptions.Builder()
                .setLoadingDrawable(loadingRes)
                .setFailureDrawable(failRes)
                .setEmptyDrawable(emptyRes)
                .build();
    }

    /**
     * params may be null, in which case applyOptions skips rounding on an existing hierarchy.
     */
    public static DisplayImageOptions buildRoundedDrawableOptions(Drawable loadingRes,
                                                                  Drawable failRes,
                                                                  Drawable emptyRes,
                                                                  RoundingParams params) {
        return new DisplayImageOptions.Builder()
                .setLoadingDrawable(loadingRes)
                .setFailureDrawable(failRes)
                .setEmptyDrawable(emptyRes)
                .setRoundingParams(params)
                .build();
    }
}
