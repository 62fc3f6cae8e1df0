package com.a5.mobile.common.imageloader.internal.fresco;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;

import com.a5.mobile.common.imageloader.internal.fresco.drawable.WSWrapScaleTypeDrawable;
import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.drawable.MatrixDrawable;
import com.facebook.drawee.drawable.Rounded;
import com.facebook.drawee.drawable.RoundedBitmapDrawable;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.drawable.RoundedCornersDrawable;
import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RootDrawable;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.generic.RoundingParams.RoundingMethod;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;

/**
 * Represents the hierarchy of drawables for a given drawee view.
 *
 * The fade drawable holds the layers background, placeholder, actual image, progress bar, retry
 * and failure, followed by the overlays.
 */
public class WSDraweeHierarchy implements SettableDraweeHierarchy {

    // Colors
    private static final Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);

    // Empty drawable
    private final Drawable emptyDrawable = new ColorDrawable(Color.TRANSPARENT);

    /**
     * Layer order inside fadeDrawable is fixed by the index constants below. Overlay rounding
     * wraps the whole fade drawable, while bitmap-only rounding is applied inside each layer.
     */
    private final Resources resources;
    @Nullable
    private RoundingParams roundingParams;
    private final FadeDrawable fadeDrawable;
    private final ForwardingDrawable actualImageWrapper;
    private final RootDrawable topLevelDrawable;

    // Current layers indices
    private static final int backgroundIndex = 0;
    private static final int placeholderIndex = 1;
    private static final int actualImageIndex = 2;
    private static final int progressIndex = 3;
    private static final int retryIndex = 4;
    private static final int failureIndex = 5;
    /**
     * Overlays occupy index 6 and up. Every index below 6 always exists, even if its drawable is
     * null.
     */
    private static final int overlayStartIndex = 6;

    WSDraweeHierarchy(WSDraweeHierarchyBuilder builder) {
        resources = builder.getResources();
        roundingParams = builder.getRoundingParams();
        actualImageWrapper = new ForwardingDrawable(emptyDrawable);
        // A null overlay list reserves one slot. A pressed-state overlay adds one more. With null
        // overlays plus a pressed overlay there are 2 overlays and 8 layers. An empty list with no
        // pressed overlay gives 6 layers.
        int numOverlays = (builder.getOverlays() != null ? builder.getOverlays().size() : 1)
                + (builder.getPressedStateOverlay() != null ? 1 : 0);
        // layers: background + placeholder + actual + progress + retry + failure + overlays
        int numLayers = 6 + numOverlays;
        Drawable[] layers = new Drawable[numLayers];

        // ATTR_BACKGROUND_IMAGE
        layers[backgroundIndex] = wrapLayer(builder.getBackground(), null);
        // ATTR_PLACEHOLDER_IMAGE
        layers[placeholderIndex] = wrapLayer(builder.getPlaceholderImage(), builder.getPlaceholderImageScaleType());
        // ATTR_ACTUAL_IMAGE
        layers[actualImageIndex] = buildLayer(
                actualImageWrapper,
                builder.getActualImageScaleType(),
                builder.getActualImageFocusPoint(),
                builder.getActualImageMatrix(),
                builder.getActualImageColorFilter());
        // ATTR_PROGRESS_BAR_IMAGE
        layers[progressIndex] = wrapLayer(builder.getProgressBarImage(), builder.getProgressBarImageScaleType());
        // ATTR_RETRY_IMAGE
        layers[retryIndex] = wrapLayer(builder.getRetryImage(), builder.getRetryImageScaleType());
        // ATTR_FAILURE_IMAGE
        layers[failureIndex] = wrapLayer(builder.getFailureImage(), builder.getFailureImageScaleType());

        if (numOverlays > 0) {
            int index = 0;
            // ATTR_OVERLAYS
            if (builder.getOverlays() != null) {
                for (Drawable overlay : builder.getOverlays()) {
                    // The index is advanced after each write, so it ends at the overlay count and
                    // the pressed overlay goes right after the last overlay.
                    layers[overlayStartIndex + index++] = wrapLayer(overlay, null);
                }
            } else {
                // one empty overlay layer is reserved when there are no overlays
                index = 1;
            }
            // ATTR_PRESSED_STATE_OVERLAY
            if (builder.getPressedStateOverlay() != null) {
                // With no overlay list this is slot 7, because slot 6 stays the reserved empty
                // layer.
                layers[overlayStartIndex + index] = wrapLayer(builder.getPressedStateOverlay(), null);
            }
        }
        fadeDrawable = new FadeDrawable(layers);
        fadeDrawable.setTransitionDuration(builder.getFadeDuration());
        // Rounding by overlay color is drawn over the whole fade drawable, so the corners are
        // covered whichever layer is visible.
        Drawable maybeRoundedTopLevel = WSDraweeHierarchy.wrapWithOverlayRounding(fadeDrawable, roundingParams);
        topLevelDrawable = new RootDrawable(maybeRoundedTopLevel);
        // Mutating keeps state changes on this hierarchy from reaching other drawables that share
        // constant state.
        topLevelDrawable.mutate();
        // reset all layers
        resetLayers();
    }

    /**
     * Applies the 'bitmap only' rounding to the innermost drawable of the given drawable parent.
     * If rounding is not 'bitmap only', previously set rounding of that drawable is reset.
     */
    static void applyBitmapOnlyRounding(
            DrawableParent parent,
            @Nullable RoundingParams roundingParams,
            Resources resources) {
        // Rounding targets the innermost child, below any scale-type or matrix wrappers.
        DrawableParent innermost = getInnermostParent(parent);
        Drawable topDrawable = innermost.getDrawable();
        if (roundingParams == null ||
                roundingParams.getRoundingMethod() != RoundingMethod.BITMAP_ONLY) {
            if (topDrawable instanceof Rounded) {
                Rounded rounded = (Rounded) topDrawable;
                resetRounding(rounded);
            }
        } else {
            if (topDrawable instanceof Rounded) {
                Rounded rounded = (Rounded) topDrawable;
                applyRounding(rounded, roundingParams);
            } else if (topDrawable != null) {
                // this is a no-op if the parameter is already set to transparent
                innermost.setDrawable(transparentDrawable);
                innermost.setDrawable(toRoundedDrawable(topDrawable, roundingParams, resources));
            }
        }
    }

    /**
     * Resets the rounding to default values for the given object.
     */
    static void resetRounding(Rounded rounded) {
        rounded.setCircle(false);
        rounded.setRadius(0);
        rounded.setBorder(Color.TRANSPARENT, 0);
        rounded.setPadding(0);
    }

    /**
     * Applies the 'overlay' rounding to the child of the given drawable parent. If rounding is not
     * 'overlay', previously set overlay rounding is removed.
     */
    static void applyOverlayRounding(
            DrawableParent parent,
            @Nullable RoundingParams roundingParams) {
        Drawable drawable = parent.getDrawable();
        if (roundingParams == null ||
                roundingParams.getRoundingMethod() != RoundingMethod.OVERLAY_COLOR) {
            if (drawable instanceof RoundedCornersDrawable) {
                RoundedCornersDrawable roundedCornersDrawable = ((RoundedCornersDrawable) drawable);
                // setCurrent hands back the wrapped child, which is put back in place of the
                // rounded-corners wrapper.
                Drawable child = roundedCornersDrawable.setCurrent(transparentDrawable);
                parent.setDrawable(child);
                // The transparent drawable is static and shared, so its callback is cleared and it
                // no longer points at the discarded wrapper.
                transparentDrawable.setCallback(null);
            }
        } else {
            if (drawable instanceof RoundedCornersDrawable) {
                RoundedCornersDrawable roundedCornersDrawable = ((RoundedCornersDrawable) drawable);
                applyRounding(roundedCornersDrawable, roundingParams);
                roundedCornersDrawable.setOverlayColor(roundingParams.getOverlayColor());
            } else {
                // setDrawable returns the previous child, which becomes the content of the new
                // rounding wrapper.
                Drawable oldChild = parent.setDrawable(transparentDrawable);
                parent.setDrawable(wrapWithOverlayRounding(oldChild, roundingParams));
            }
        }
    }

    /**
     * Wraps the given drawable in a rounding wrapper, if a 'overlay' rounding has been specified
     * and the given drawable is not null.
     *
     * <p> The new 'wraps-the-old' drawable is returned.
     */
    static Drawable wrapWithOverlayRounding(
            @Nullable Drawable topLevel,
            @Nullable RoundingParams roundingParams) {
        if (topLevel == null
                || roundingParams == null
                || roundingParams.getRoundingMethod() != RoundingMethod.OVERLAY_COLOR) {
            return topLevel;
        }
        RoundedCornersDrawable newTopLevel = new RoundedCornersDrawable(topLevel);
        applyRounding(newTopLevel, roundingParams);
        newTopLevel.setOverlayColor(roundingParams.getOverlayColor());
        return newTopLevel;
    }

    /**
     * Applies rounding to the given object.
     */
    static void applyRounding(Rounded rounded, RoundingParams roundingParams) {
        // A circle flag and corner radii are both set. Which one wins is up to the Rounded
        // implementation.
        rounded.setCircle(roundingParams.getRoundAsCircle());
        rounded.setRadii(roundingParams.getCornersRadii());
        rounded.setBorder(roundingParams.getBorderColor(), roundingParams.getBorderWidth());
        rounded.setPadding(roundingParams.getPadding());
    }

    /**
     * Wraps the given drawable into a scale type drawable and sets its scale type.
     * @param drawable drawable to wrap
     * @param scaleType scale type to set
     * @param focus focus point to set, or null
     * @return wrapped drawable, or the given one if the drawable or the scale type was null
     */
    @Nullable
    static Drawable wrapWithScaleTypeAndFocus(
            @Nullable Drawable drawable,
            @Nullable ScalingUtils.ScaleType scaleType,
            @Nullable PointF focus) {
        if (drawable == null || scaleType == null) {
            return drawable;
        }
        WSWrapScaleTypeDrawable scaleTypeDrawable = new WSWrapScaleTypeDrawable(drawable, scaleType);
        if (focus != null) {
            scaleTypeDrawable.setFocusPoint(focus);
        }
        return scaleTypeDrawable;
    }

    /**
     * Wraps the given drawable in a matrix drawable, if a matrix has been specified, and the given
     * drawable is not null.
     *
     * <p> The new 'wraps-the-old' drawable is returned.
     */
    @Nullable
    static Drawable wrapWithMatrix(
            @Nullable Drawable drawable,
            @Nullable Matrix actualImageMatrix) {
        if (drawable == null || actualImageMatrix == null) {
            return drawable;
        }
        return new MatrixDrawable(drawable, actualImageMatrix);
    }

    /**
     * Applies a 'bitmap only' rounding to the given drawable, if such rounding has been specified
     * and the given drawable is not null. For a forwarding drawable its innermost child is rounded
     * in place.
     *
     * @return the rounded drawable, or the given one
     */
    static Drawable wrapWithBitmapOnlyRounding(
            @Nullable Drawable current,
            @Nullable RoundingParams roundingParams,
            Resources resources) {

        if (current == null
                || roundingParams == null
                || roundingParams.getRoundingMethod() != RoundingMethod.BITMAP_ONLY) {
            return current;
        }

        // A forwarding drawable is kept as the returned object and only its innermost child is
        // replaced. Callers holding the wrapper, such as actualImageWrapper, keep a valid
        // reference.
        if (current instanceof ForwardingDrawable) {
            DrawableParent currentParent = (ForwardingDrawable) current;
            DrawableParent innermost = getInnermostParent(currentParent);
            Drawable innermostChild = innermost.setDrawable(transparentDrawable);
            Drawable roundedChild = toRoundedDrawable(innermostChild, roundingParams, resources);
            innermost.setDrawable(roundedChild);
            return current;
        }
        return toRoundedDrawable(current, roundingParams, resources);
    }

    /**
     * Returns the inner-most parent drawable: the first parent in the chain whose child is not a
     * DrawableParent or is the parent itself.
     */
    static DrawableParent getInnermostParent(DrawableParent rootParent) {
        DrawableParent parent = rootParent;
        while (true) {
            Drawable child = parent.getDrawable();
            // The self-reference check stops the loop on a parent that returns itself as its
            // child.
            if (child == parent || !(child instanceof DrawableParent)) {
                break;
            }
            parent = (DrawableParent) child;
        }
        return parent;
    }

    /**
     * Converts the given drawable to a rounded one using the rounding params specified.
     *
     * <p>If the drawable is not a bitmap or color drawable, the drawable is returned unchanged.
     *
     * @return new rounded drawable, or current drawable if no rounding has been applied
     */
    private static Drawable toRoundedDrawable(
            Drawable current,
            RoundingParams roundingParams,
            Resources resources) {
        if (current instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) current;
            RoundedBitmapDrawable wrapped =
                    new RoundedBitmapDrawable(resources, bitmapDrawable.getBitmap(), bitmapDrawable.getPaint());
            WSDraweeHierarchy.applyRounding(wrapped, roundingParams);
            return wrapped;
        } else if (current instanceof ColorDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RoundedColorDrawable wrapped = RoundedColorDrawable.fromColorDrawable((ColorDrawable) current);
            WSDraweeHierarchy.applyRounding(wrapped, roundingParams);
            return wrapped;
        } else {
            return current;
        }
    }

    /**
     * Wraps the given drawable into a ScaleType drawable, if a scale type has been specified.
     *
     * <p> The new 'wraps-the-old' drawable is returned.
     */
    @Nullable
    static Drawable wrapWithScaleType(
            @Nullable Drawable current,
            @Nullable ScalingUtils.ScaleType scaleType) {
        return wrapWithScaleTypeAndFocus(current, scaleType, null);
    }

    /**
     * Inserts a scale type drawable with the given scale type between the parent and its child.
     *
     * @param parent the parent whose child gets wrapped
     * @return the inserted ScaleTypeDrawable
     */
    static ScaleTypeDrawable ensureScaleTypeDrawable(
            DrawableParent parent,
            ScalingUtils.ScaleType defaultScaleType) {
        // A parent with no child throws at the check below, after its child has already been set
        // to null.
        Drawable child = parent.setDrawable(transparentDrawable);
        child = wrapWithScaleType(child, defaultScaleType);
        parent.setDrawable(child);
        Preconditions.checkNotNull(child, "Parent has no child drawable!");
        return (ScaleTypeDrawable) child;
    }

    /**
     * Builds a layer from the given drawable, with given scale type, focus point, and image matrix.
     */
    @Nullable
    private Drawable buildLayer(
            Drawable child,
            @Nullable ScalingUtils.ScaleType scaleType,
            @Nullable PointF focus,
            @Nullable Matrix actualImageMatrix,
            @Nullable ColorFilter colorFilter) {
        // To avoid clutter, do some optimizations - e.g. skip matrix drawable if there is no matrix
        // or scale type drawable if there is no scale type.
        child.setColorFilter(colorFilter);
        Drawable finalDrawable = wrapWithScaleTypeAndFocus(child, scaleType, focus);
        // The matrix wraps the scale-type drawable. getLayerParent unwraps them in this same
        // order.
        finalDrawable = wrapWithMatrix(finalDrawable, actualImageMatrix);
        return finalDrawable;
    }

    /**
     * Applies the 'bitmap only' rounding to the given drawable and wraps it with a scale type
     * drawable.
     * If either rounding or scale type parameter is null, the corresponding step is skipped.
     *
     * @param current drawable to wrap
     * @param scaleType to use, or null if should not wrap with scale type drawable
     * @return wrapping drawable, or the passed one if no wrapping was needed
     */
    private Drawable wrapLayer(
            @Nullable Drawable current,
            @Nullable ScalingUtils.ScaleType scaleType) {
        // Rounding is applied before the scale-type wrap, so it acts on the bitmap or color
        // drawable itself, not on the wrapper.
        current = wrapWithBitmapOnlyRounding(current, roundingParams, resources);
        return wrapWithScaleType(current, scaleType);
    }

    /**
     * Resets the actual image to the empty drawable.
     */
    private void resetActualImage() {
        actualImageWrapper.setDrawable(emptyDrawable);
    }

    /**
     * Resets the layer visibility so that only the placeholder is shown, without a transition.
     */
    private void resetLayers() {
        if (fadeDrawable != null) {
            // Batch mode applies all the visibility changes below together, so no in-between state
            // is drawn.
            fadeDrawable.beginBatchMode();
            // After fading in all layers and then fading out the transient ones, the background
            // and overlays stay visible.
            fadeDrawable.fadeInAllLayers();
            // placeholder should be visible, everything else should be hidden
            fadeOutTransientLayers();
            fadeInLayer(placeholderIndex);
            // all the drawables change their state so there is no need for animation
            fadeDrawable.finishTransitionImmediately();
            fadeDrawable.endBatchMode();
        }

    }

    /**
     * Leaves background and overlay layers untouched. Callers then fade in the one state layer
     * they want.
     */
    private void fadeOutTransientLayers() {
        this.fadeOutLayer(placeholderIndex);
        this.fadeOutLayer(actualImageIndex);
        this.fadeOutLayer(progressIndex);
        this.fadeOutLayer(retryIndex);
        this.fadeOutLayer(failureIndex);
    }

    private void fadeInLayer(int index) {
        // Negative indices are ignored.
        if (index >= 0) {
            fadeDrawable.fadeInLayer(index);
        }
    }

    private void fadeOutLayer(int index) {
        if (index >= 0) {
            fadeDrawable.fadeOutLayer(index);
        }
    }

    /**
     * Updates the progress drawable's level.
     * Starts the animation if needed for animatable progress drawables.
     *
     * @param progress value between 0 and 1
     */
    private void updateProgress(float progress) {
        Drawable progressDrawable = fadeDrawable.getDrawable(progressIndex);
        if (progressDrawable == null) {
            return;
        }

        // hide the progress once loading is practically complete
        if (progress >= 0.999f) {
            if (progressDrawable instanceof Animatable) {
                ((Animatable) progressDrawable).stop();
            }
            fadeOutLayer(progressIndex);
        } else {
            if (progressDrawable instanceof Animatable) {
                ((Animatable) progressDrawable).start();
            }
            fadeInLayer(progressIndex);
        }
        // Drawable levels run from 0 to 10000. A progress of 0.5 gives level 5000, and 0.99995
        // rounds to 10000.
        progressDrawable.setLevel(Math.round(progress * 10000));
    }

    @Override
    public Drawable getTopLevelDrawable() {
        return topLevelDrawable;
    }

    @Override
    public void reset() {
        resetActualImage();
        resetLayers();
    }

    @Override
    public void setImage(Drawable drawable, float progress, boolean immediate) {
        // The drawable must not be null: a null input comes back as null and is then mutated.
        Drawable maybeRoundedDrawable =
                WSDraweeHierarchy.wrapWithBitmapOnlyRounding(drawable, roundingParams, resources);
        maybeRoundedDrawable.mutate();
        actualImageWrapper.setDrawable(maybeRoundedDrawable);
        fadeDrawable.beginBatchMode();
        fadeOutTransientLayers();
        // If progress is below 0.999, updateProgress shows the progress layer again on top of the
        // image.
        fadeInLayer(actualImageIndex);
        updateProgress(progress);
        if (immediate) {
            fadeDrawable.finishTransitionImmediately();
        }
        fadeDrawable.endBatchMode();
    }

    @Override
    public void setProgress(float progress, boolean immediate) {
        // Without a progress drawable there is nothing to update, and the batch is skipped.
        if (fadeDrawable.getDrawable(progressIndex) == null) {
            return;
        }

        fadeDrawable.beginBatchMode();
        updateProgress(progress);
        if (immediate) {
            fadeDrawable.finishTransitionImmediately();
        }
        fadeDrawable.endBatchMode();
    }

    @Override
    public void setFailure(Throwable throwable) {
        fadeDrawable.beginBatchMode();
        fadeOutTransientLayers();
        // With no failure drawable the placeholder is shown again. setRetry below follows the same
        // rule.
        if (fadeDrawable.getDrawable(failureIndex) != null) {
            fadeInLayer(failureIndex);
        } else {
            fadeInLayer(placeholderIndex);
        }
        fadeDrawable.endBatchMode();
    }

    @Override
    public void setRetry(Throwable throwable) {
        fadeDrawable.beginBatchMode();
        fadeOutTransientLayers();
        if (fadeDrawable.getDrawable(retryIndex) != null) {
            fadeInLayer(retryIndex);
        } else {
            fadeInLayer(placeholderIndex);
        }
        fadeDrawable.endBatchMode();
    }

    @Override
    public void setControllerOverlay(@Nullable Drawable drawable) {
        topLevelDrawable.setControllerOverlay(drawable);
    }

    /**
     * Unwraps at most one matrix and then one scale-type drawable, mirroring buildLayer. Returns
     * the parent that directly holds the layer's image.
     */
    private DrawableParent getLayerParent(int index) {
        DrawableParent parent = fadeDrawable.getDrawableParentForIndex(index);
        if (parent.getDrawable() instanceof MatrixDrawable) {
            parent = (MatrixDrawable) parent.getDrawable();
        }
        if (parent.getDrawable() instanceof ScaleTypeDrawable) {
            parent = (ScaleTypeDrawable) parent.getDrawable();
        }
        return parent;
    }

    /**
     * Sets the drawable at given index with a drawable wrapped into a 'bitmap only' rounding
     * wrapper, or clears the layer if the drawable is null.
     *
     * @param index index of the drawable to be set
     * @param drawable the new drawable
     */
    private void setLayerDrawable(int index, @Nullable Drawable drawable) {
        // A null drawable replaces the whole layer slot, so any scale-type wrapper of that layer
        // is dropped too.
        if (drawable == null) {
            fadeDrawable.setDrawable(index, null);
        } else {
            // note: some layers may already be rounded
            Drawable maybeRoundedDrawable =
                    WSDraweeHierarchy.wrapWithBitmapOnlyRounding(drawable, roundingParams, resources);
            // The new drawable goes inside the existing wrappers, so the layer keeps its scale
            // type and matrix.
            DrawableParent layerParent = getLayerParent(index);
            layerParent.setDrawable(maybeRoundedDrawable);
        }
    }

    /**
     * Returns the scale type drawable of the layer at the given index, inserting one with FIT_XY
     * if there is none.
     *
     * @return instance of ScaleTypeDrawable
     */
    private ScaleTypeDrawable getScaleTypeLayer(int index) {
        // ensures that the drawable is scale type drawable
        DrawableParent parent = getLayerParent(index);
        // A layer without one gets a FIT_XY scale-type drawable inserted.
        if (parent instanceof ScaleTypeDrawable) {
            return (ScaleTypeDrawable) parent;
        }
        return WSDraweeHierarchy.ensureScaleTypeDrawable(parent, ScalingUtils.ScaleType.FIT_XY);
    }

    /**
     * Checks if the drawable at given index is scale type drawable.
     * @return true if it is scale type drawable, false o.w.
     */
    private boolean isScaleTypeLayer(int index) {
        DrawableParent parent = getLayerParent(index);
        return parent instanceof ScaleTypeDrawable;
    }

    public int getFadeDuration() {
        return fadeDrawable.getTransitionDuration();
    }

    public void setFadeDuration(int durationMs) {
        fadeDrawable.setTransitionDuration(durationMs);
    }

    public void setActualImageFocusPoint(PointF focusPoint) {
        Preconditions.checkNotNull(focusPoint);
        getScaleTypeLayer(actualImageIndex).setFocusPoint(focusPoint);
    }

    @Nullable
    public ScalingUtils.ScaleType getActualImageScaleType() {
        // Checked first so that a read does not insert a scale-type drawable into the layer.
        if (!isScaleTypeLayer(actualImageIndex)) {
            return null;
        }
        return getScaleTypeLayer(actualImageIndex).getScaleType();
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        Preconditions.checkNotNull(scaleType);
        getScaleTypeLayer(actualImageIndex).setScaleType(scaleType);
    }

    public void setActualImageColorFilter(ColorFilter colorFilter) {
        actualImageWrapper.setColorFilter(colorFilter);
    }

    public void getActualImageBounds(RectF outBounds) {
        actualImageWrapper.getTransformedBounds(outBounds);
    }

    public void setPlaceholderImage(@Nullable Drawable drawable) {
        setLayerDrawable(placeholderIndex, drawable);
    }

    public void setPlaceholderImageWithScaleType(
            Drawable drawable,
            ScalingUtils.ScaleType scaleType) {
        // The drawable is set before the scale type so that the scale type applies to the new
        // image. Passing null here clears the layer, and a FIT_XY wrapper is then inserted around
        // no child.
        setLayerDrawable(placeholderIndex, drawable);
        getScaleTypeLayer(placeholderIndex).setScaleType(scaleType);
    }

    public boolean hasPlaceholderImage() {
        return fadeDrawable.getDrawable(placeholderIndex) != null;
    }

    /**
     * Sets a focus point for placeholder image.
     */
    public void setPlaceholderFocusPoint(PointF focusPoint) {
        Preconditions.checkNotNull(focusPoint);
        getScaleTypeLayer(placeholderIndex).setFocusPoint(focusPoint);
    }

    /**
     * Sets the placeholder image.
     */
    public void setPlaceholderImageResId(int resourceId) {
        setPlaceholderImage(resources.getDrawable(resourceId));
    }

    /**
     * Sets the placeholder image and scale type.
     */
    public void setPlaceholderImageResIdWithScaleType(
            int resourceId,
            ScalingUtils.ScaleType scaleType) {
        setPlaceholderImageWithScaleType(resources.getDrawable(resourceId), scaleType);
    }

    /**
     * Sets the failure image and scale type.
     */
    public void setFailureImageResIdWithScaleType(
            int resourceId,
            ScalingUtils.ScaleType scaleType) {
        setFailureImageWithScaleType(resources.getDrawable(resourceId), scaleType);
    }

    /**
     * Sets the failure image.
     */
    public void setFailureImage(@Nullable Drawable drawable) {
        setLayerDrawable(failureIndex, drawable);
    }

    /**
     * Sets the failure image.
     */
    public void setFailureImageWithScaleType(
            Drawable drawable,
            ScalingUtils.ScaleType scaleType) {
        setLayerDrawable(failureIndex, drawable);
        getScaleTypeLayer(failureIndex).setScaleType(scaleType);
    }

    /**
     * Sets the failure image.
     */
    public void setFailureImageResId(int resourceId) {
        setFailureImage(resources.getDrawable(resourceId));
    }

    /**
     * Sets retry image.
     */
    public void setRetryImage(@Nullable Drawable drawable) {
        setLayerDrawable(retryIndex, drawable);
    }

    /**
     * Sets retry image.
     */
    public void setRetryImageWithScaleType(
            Drawable drawable,
            ScalingUtils.ScaleType scaleType) {
        setLayerDrawable(retryIndex, drawable);
        getScaleTypeLayer(retryIndex).setScaleType(scaleType);
    }

    /**
     * Sets retry image.
     */
    public void setRetryImageResId(int resourceId) {
        setRetryImage(resources.getDrawable(resourceId));
    }

    /**
     * Sets retry image and scale type.
     */
    public void setRetryImageResIdWithScaleType(
            int resourceId,
            ScalingUtils.ScaleType scaleType) {
        setRetryImageWithScaleType(resources.getDrawable(resourceId), scaleType);
    }

    /**
     * Sets progress bar image.
     */
    public void setProgressImage(@Nullable Drawable drawable) {
        setLayerDrawable(progressIndex, drawable);
    }

    /**
     * Sets progress bar image.
     */
    public void setProgressImageWithScaleType(
            Drawable drawable,
            ScalingUtils.ScaleType scaleType) {
        setLayerDrawable(progressIndex, drawable);
        getScaleTypeLayer(progressIndex).setScaleType(scaleType);
    }

    /**
     * Sets progress bar image.
     */
    public void setProgressImageResId(int resourceId) {
        setProgressImage(resources.getDrawable(resourceId));
    }

    /**
     * Sets progress bar image and scale type.
     */
    public void setProgressImageResIdWithScaleType(
            int resourceId,
            ScalingUtils.ScaleType scaleType) {
        setProgressImageWithScaleType(resources.getDrawable(resourceId), scaleType);
    }

    /**
     * Sets the background image.
     */
    public void setBackgroundImage(@Nullable Drawable drawable) {
        setLayerDrawable(backgroundIndex, drawable);
    }

    /**
     * Sets the drawable at the given overlay index.
     *
     * @param index index of the overlay image, must be non-negative and smaller than the number of
     *  overlay drawables
     * @param drawable overlay drawable to be set
     */
    public void setOverlayImageAt(int index, @Nullable Drawable drawable) {
        // The index is relative to the first overlay. With 8 layers in total, only 0 and 1 are
        // accepted.
        boolean isValidIndex = index >= 0 && index + overlayStartIndex < fadeDrawable.getNumberOfLayers();
        Preconditions.checkArgument(isValidIndex, "The given index does not correspond to an overlay image.");
        setLayerDrawable(index + overlayStartIndex, drawable);
    }

    /**
     * Sets the overlay image.
     */
    public void setOverlayImage(@Nullable Drawable drawable) {
        setOverlayImageAt(0, drawable);
    }

    @Nullable
    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    /**
     * Sets a new rounding params.
     *
     * This method allows to completely change the current rounding parameters to the new ones. If you
     * want to keep the current parameters, use getRoundingParams() and modify their attributes, or
     * create a new object and copy over attributes by hand.
     *
     * @param roundingParams the new RoundingParams to be used
     */
    public void setRoundingParams(@Nullable RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
        // Overlay rounding is updated on the root. The bitmap-only rounding of every layer,
        // overlays included, is then updated or reset below.
        WSDraweeHierarchy.applyOverlayRounding(topLevelDrawable, this.roundingParams);
        for (int i = 0; i < fadeDrawable.getNumberOfLayers(); i++) {
            WSDraweeHierarchy.applyBitmapOnlyRounding(getLayerParent(i), this.roundingParams, resources);
        }
    }
}
