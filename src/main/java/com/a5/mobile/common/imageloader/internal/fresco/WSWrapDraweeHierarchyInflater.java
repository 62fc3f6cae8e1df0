/*
 * Turns a view's layout attributes into a WSDraweeHierarchyBuilder, or directly into a hierarchy
 * through inflateHierarchy. inflateBuilder reads the GenericDraweeHierarchy styleable once and
 * passes each value to the matching builder setter. It builds RoundingParams only when a rounding
 * attribute asks for one. scaleType maps the layout's integer enum onto ScalingUtils scale types.
 */
package com.a5.mobile.common.imageloader.internal.fresco;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.a5.mobile.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;

/**
 * Reads the drawee attributes of a layout (placeholderImage, failureImage, actualImageScaleType,
 * roundAsCircle, viewAspectRatio, ...) into a {@link WSDraweeHierarchyBuilder}.
 */
public class WSWrapDraweeHierarchyInflater {

    public static WSDraweeHierarchy inflateHierarchy(Context context, @Nullable AttributeSet attrs) {
        return inflateBuilder(context, attrs).build();
    }

    /**
     * @param attrs the view's attributes, or null for the defaults
     */
    public static WSDraweeHierarchyBuilder inflateBuilder(Context context, @Nullable AttributeSet attrs) {
        WSDraweeHierarchyBuilder builder = new WSDraweeHierarchyBuilder(context.getResources());
        // Without attributes the builder keeps all its defaults.
        if (attrs == null) {
            return builder;
        }
        // The TypedArray must be recycled once it has been read, hence the finally block, which
        // releases it even if a setter throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);
        try {
            // Defaults come from the fresh builder, so a missing attribute keeps the built-in
            // values: 300 for fadeDuration and 0 for the aspect ratio.
            builder.setFadeDuration(a.getInt(R.styleable.GenericDraweeHierarchy_fadeDuration, builder.getFadeDuration()));
            builder.setDesiredAspectRatio(a.getFloat(R.styleable.GenericDraweeHierarchy_viewAspectRatio, 0));

            // getDrawable returns null for a missing image attribute, so an unset image stays
            // null. Each scale type falls back to the builder's current one.
            builder.setPlaceholderImage(a.getDrawable(R.styleable.GenericDraweeHierarchy_placeholderImage),
                    scaleType(a, R.styleable.GenericDraweeHierarchy_placeholderImageScaleType, builder.getPlaceholderImageScaleType()));
            builder.setRetryImage(a.getDrawable(R.styleable.GenericDraweeHierarchy_retryImage),
                    scaleType(a, R.styleable.GenericDraweeHierarchy_retryImageScaleType, builder.getRetryImageScaleType()));
            builder.setFailureImage(a.getDrawable(R.styleable.GenericDraweeHierarchy_failureImage),
                    scaleType(a, R.styleable.GenericDraweeHierarchy_failureImageScaleType, builder.getFailureImageScaleType()));
            builder.setProgressBarImage(a.getDrawable(R.styleable.GenericDraweeHierarchy_progressBarImage),
                    scaleType(a, R.styleable.GenericDraweeHierarchy_progressBarImageScaleType, builder.getProgressBarImageScaleType()));
            builder.setActualImageScaleType(
                    scaleType(a, R.styleable.GenericDraweeHierarchy_actualImageScaleType, builder.getActualImageScaleType()));
            builder.setBackground(a.getDrawable(R.styleable.GenericDraweeHierarchy_backgroundImage));
            // A missing overlayImage gives null, which leaves the overlay list null.
            builder.setOverlay(a.getDrawable(R.styleable.GenericDraweeHierarchy_overlayImage));
            builder.setPressedStateOverlay(a.getDrawable(R.styleable.GenericDraweeHierarchy_pressedStateOverlayImage));

            boolean roundAsCircle = a.getBoolean(R.styleable.GenericDraweeHierarchy_roundAsCircle, false);
            int radius = a.getDimensionPixelSize(R.styleable.GenericDraweeHierarchy_roundedCornerRadius, 0);
            int overlayColor = a.getColor(R.styleable.GenericDraweeHierarchy_roundWithOverlayColor, 0);
            int borderWidth = a.getDimensionPixelSize(R.styleable.GenericDraweeHierarchy_roundingBorderWidth, 0);
            int borderColor = a.getColor(R.styleable.GenericDraweeHierarchy_roundingBorderColor, 0);
            // Rounding is set only when at least one of these asks for it, and a border color
            // without a positive width adds nothing. roundAsCircle takes precedence: with
            // roundAsCircle true and radius 8, the params describe a circle and the radius is
            // dropped.
            if (roundAsCircle || radius > 0 || overlayColor != 0 || borderWidth > 0) {
                RoundingParams params = roundAsCircle ? RoundingParams.asCircle() : RoundingParams.fromCornersRadius(radius);
                if (overlayColor != 0) {
                    params.setOverlayColor(overlayColor);
                }
                // The border is applied only with a positive width, and its color is 0 when unset.
                if (borderWidth > 0) {
                    params.setBorder(borderColor, borderWidth);
                }
                builder.setRoundingParams(params);
            }
        } finally {
            a.recycle();
        }
        return builder;
    }

    private static ScalingUtils.ScaleType scaleType(TypedArray a, int index, ScalingUtils.ScaleType defValue) {
        // -2 matches no case, so a missing attribute falls to default and returns defValue, for
        // example CENTER_INSIDE for an unset placeholder scale type. -1 explicitly means no scale
        // type (null). Any value outside -1 to 8 also returns defValue.
        switch (a.getInt(index, -2)) {
            case -1:
                return null;
            case 0:
                return ScalingUtils.ScaleType.FIT_XY;
            case 1:
                return ScalingUtils.ScaleType.FIT_START;
            case 2:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case 3:
                return ScalingUtils.ScaleType.FIT_END;
            case 4:
                return ScalingUtils.ScaleType.CENTER;
            case 5:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case 6:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 7:
                return ScalingUtils.ScaleType.FOCUS_CROP;
            case 8:
                return ScalingUtils.ScaleType.FIT_BOTTOM_START;
            default:
                return defValue;
        }
    }
}
