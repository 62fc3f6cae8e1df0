/*
 * Holds the settings for a WSDraweeHierarchy as a fluent builder. Each setter stores its value and
 * returns this for chaining, and build passes the builder itself to WSDraweeHierarchy. The
 * placeholder, retry, failure and progress bar images each carry their own scale type, starting at
 * CENTER_INSIDE, while the actual image starts at CENTER_CROP. The resources given at construction
 * are used by the setters that take a resource id. WSWrapDraweeHierarchyInflater fills a builder
 * from layout attributes.
 */
package com.a5.mobile.common.imageloader.internal.fresco;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a {@link WSDraweeHierarchy}: one image and scale type per layer,
 * the fade duration, the rounding and the overlays. {@link #build()} makes the hierarchy.
 */
public class WSDraweeHierarchyBuilder {

    /**
     * Starting fade duration of every new builder. The inflater falls back to it when the layout
     * sets no fadeDuration.
     */
    public static final int DEFAULT_FADE_DURATION = 300;
    /**
     * Starting scale type of the placeholder, retry, failure and progress bar images.
     */
    public static final ScalingUtils.ScaleType DEFAULT_SCALE_TYPE = ScalingUtils.ScaleType.CENTER_INSIDE;
    public static final ScalingUtils.ScaleType DEFAULT_ACTUAL_IMAGE_SCALE_TYPE = ScalingUtils.ScaleType.CENTER_CROP;

    /**
     * Used to load drawables by resource id in setPlaceholderImageRes and setFailureImageRes.
     */
    private final Resources resources;

    private int fadeDuration = DEFAULT_FADE_DURATION;
    /** width / height of the view, 0 when the view keeps its own size */
    private float desiredAspectRatio = 0;

    private Drawable placeholderImage;
    private ScalingUtils.ScaleType placeholderImageScaleType = DEFAULT_SCALE_TYPE;
    private Drawable retryImage;
    private ScalingUtils.ScaleType retryImageScaleType = DEFAULT_SCALE_TYPE;
    private Drawable failureImage;
    private ScalingUtils.ScaleType failureImageScaleType = DEFAULT_SCALE_TYPE;
    private Drawable progressBarImage;
    private ScalingUtils.ScaleType progressBarImageScaleType = DEFAULT_SCALE_TYPE;

    private ScalingUtils.ScaleType actualImageScaleType = DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;
    /**
     * Reset to null whenever the actual image scale type is set.
     */
    private Matrix actualImageMatrix;
    private PointF actualImageFocusPoint;
    private ColorFilter actualImageColorFilter;

    private Drawable background;
    /**
     * Null until setOverlay gets a non-null drawable; after that it is a list holding exactly one
     * overlay.
     */
    private List<Drawable> overlays;
    private Drawable pressedStateOverlay;
    private RoundingParams roundingParams;

    public WSDraweeHierarchyBuilder(Resources resources) {
        this.resources = resources;
    }

    public static WSDraweeHierarchyBuilder newInstance(Resources resources) {
        return new WSDraweeHierarchyBuilder(resources);
    }

    public Resources getResources() {
        return resources;
    }

    public WSDraweeHierarchyBuilder setFadeDuration(int fadeDuration) {
        this.fadeDuration = fadeDuration;
        return this;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public WSDraweeHierarchyBuilder setDesiredAspectRatio(float desiredAspectRatio) {
        this.desiredAspectRatio = desiredAspectRatio;
        return this;
    }

    public float getDesiredAspectRatio() {
        return desiredAspectRatio;
    }

    /**
     * Both values replace the old ones. A null scale type is stored as null rather than falling
     * back to DEFAULT_SCALE_TYPE. The retry, failure and progress bar setters behave the same way.
     */
    public WSDraweeHierarchyBuilder setPlaceholderImage(@Nullable Drawable drawable, @Nullable ScalingUtils.ScaleType scaleType) {
        placeholderImage = drawable;
        placeholderImageScaleType = scaleType;
        return this;
    }

    public WSDraweeHierarchyBuilder setPlaceholderImageRes(int resourceId, @Nullable ScalingUtils.ScaleType scaleType) {
        // Loads the drawable from the builder's resources. An unknown id makes Resources throw
        // NotFoundException.
        return setPlaceholderImage(resources.getDrawable(resourceId), scaleType);
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }

    public ScalingUtils.ScaleType getPlaceholderImageScaleType() {
        return placeholderImageScaleType;
    }

    public WSDraweeHierarchyBuilder setRetryImage(@Nullable Drawable drawable, @Nullable ScalingUtils.ScaleType scaleType) {
        retryImage = drawable;
        retryImageScaleType = scaleType;
        return this;
    }

    public Drawable getRetryImage() {
        return retryImage;
    }

    public ScalingUtils.ScaleType getRetryImageScaleType() {
        return retryImageScaleType;
    }

    public WSDraweeHierarchyBuilder setFailureImage(@Nullable Drawable drawable, @Nullable ScalingUtils.ScaleType scaleType) {
        failureImage = drawable;
        failureImageScaleType = scaleType;
        return this;
    }

    public WSDraweeHierarchyBuilder setFailureImageRes(int resourceId, @Nullable ScalingUtils.ScaleType scaleType) {
        return setFailureImage(resources.getDrawable(resourceId), scaleType);
    }

    public Drawable getFailureImage() {
        return failureImage;
    }

    public ScalingUtils.ScaleType getFailureImageScaleType() {
        return failureImageScaleType;
    }

    public WSDraweeHierarchyBuilder setProgressBarImage(@Nullable Drawable drawable, @Nullable ScalingUtils.ScaleType scaleType) {
        progressBarImage = drawable;
        progressBarImageScaleType = scaleType;
        return this;
    }

    public Drawable getProgressBarImage() {
        return progressBarImage;
    }

    public ScalingUtils.ScaleType getProgressBarImageScaleType() {
        return progressBarImageScaleType;
    }

    /**
     * Also clears the actual image matrix, so after this call the scale type is the only one of
     * the two that is set.
     */
    public WSDraweeHierarchyBuilder setActualImageScaleType(@Nullable ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
        actualImageMatrix = null;
        return this;
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    public Matrix getActualImageMatrix() {
        return actualImageMatrix;
    }

    public WSDraweeHierarchyBuilder setActualImageFocusPoint(@Nullable PointF focusPoint) {
        actualImageFocusPoint = focusPoint;
        return this;
    }

    public PointF getActualImageFocusPoint() {
        return actualImageFocusPoint;
    }

    public WSDraweeHierarchyBuilder setActualImageColorFilter(@Nullable ColorFilter colorFilter) {
        actualImageColorFilter = colorFilter;
        return this;
    }

    public ColorFilter getActualImageColorFilter() {
        return actualImageColorFilter;
    }

    public WSDraweeHierarchyBuilder setBackground(@Nullable Drawable background) {
        this.background = background;
        return this;
    }

    public Drawable getBackground() {
        return background;
    }

    /** Adds one overlay on top of the image; the overlays are drawn in the order they were added. */
    public WSDraweeHierarchyBuilder setOverlay(@Nullable Drawable overlay) {
        // Each call replaces the whole list. A non-null overlay becomes the only entry and null
        // removes all overlays, so calling this twice keeps only the second drawable.
        if (overlay == null) {
            overlays = null;
        } else {
            overlays = new ArrayList<>();
            overlays.add(overlay);
        }
        return this;
    }

    /**
     * Returns the builder's own list, or null when no overlay is set.
     */
    public List<Drawable> getOverlays() {
        return overlays;
    }

    public WSDraweeHierarchyBuilder setPressedStateOverlay(@Nullable Drawable drawable) {
        pressedStateOverlay = drawable;
        return this;
    }

    public Drawable getPressedStateOverlay() {
        return pressedStateOverlay;
    }

    /**
     * Null clears the rounding. The inflater sets this only when a rounding attribute is present.
     */
    public WSDraweeHierarchyBuilder setRoundingParams(@Nullable RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
        return this;
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    /**
     * Passes this builder itself to the hierarchy rather than a copy of its fields.
     */
    public WSDraweeHierarchy build() {
        return new WSDraweeHierarchy(this);
    }
}
