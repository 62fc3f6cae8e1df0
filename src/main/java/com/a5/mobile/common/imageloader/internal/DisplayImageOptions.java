/*
 * Holds the images for the loading, failure and empty states, each as both a resource id and a
 * Drawable, plus optional rounding, and is built through the nested Builder. Builder setters chain
 * by returning the builder. build passes the builder's current values into the private
 * constructor, so one builder can yield several instances that share the same Drawable and
 * RoundingParams references.
 */
package com.a5.mobile.common.imageloader.internal;

import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.RoundingParams;

public final class DisplayImageOptions {

    /**
     * Stays 0 unless set through the Builder; the same holds for the other resource ids.
     */
    private int loadingResId;

    private int failureResId;

    private int emptyResId;

    /**
     * Null unless set through the Builder, as are the other drawables.
     */
    private Drawable loadingDrawable;

    private Drawable failureDrawable;

    private Drawable emptyDrawable;

    /**
     * Unlike the other fields, this one has a public setter, so it can change after build.
     */
    private RoundingParams roundingParams;

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public int getLoadingResId() {
        return loadingResId;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }


    public int getFailureResId() {
        return failureResId;
    }

    public Drawable getFailureDrawable() {
        return failureDrawable;
    }

    public int getEmptyResId() {
        return emptyResId;
    }

    public Drawable getEmptyDrawable() {
        return emptyDrawable;
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private DisplayImageOptions(int loadingResId, int failureResId, int emptyResId,
                                Drawable loadingDrawable, Drawable failureDrawable, Drawable emptyDrawable, RoundingParams roundingParams) {
        this.loadingResId = loadingResId;
        this.failureResId = failureResId;
        this.emptyResId = emptyResId;
        this.loadingDrawable = loadingDrawable;
        this.failureDrawable = failureDrawable;
        this.emptyDrawable = emptyDrawable;
        this.roundingParams = roundingParams;
    }

    public static class Builder {
        private int loadingResId;
        private int failureResId;
        private int emptyResId;
        private Drawable loadingDrawable;
        private Drawable failureDrawable;
        private Drawable emptyDrawable;
        private RoundingParams roundingParams;

        public Builder() {
        }

        public Builder setRoundingParams(RoundingParams roundingParams) {
            this.roundingParams = roundingParams;
            return this;
        }

        public Builder setLoadingResId(int resId) {
            this.loadingResId = resId;
            return this;
        }

        public Builder setLoadingDrawable(Drawable loadingDrawable) {
            this.loadingDrawable = loadingDrawable;
            return this;
        }

        public Builder setFailureResId(int resId) {
            this.failureResId = resId;
            return this;
        }

        public Builder setEmptyResId(int resId) {
            this.emptyResId = resId;
            return this;
        }

        public Builder setFailureDrawable(Drawable failureDrawable) {
            this.failureDrawable = failureDrawable;
            return this;
        }

        public Builder setEmptyDrawable(Drawable emptyDrawable) {
            this.emptyDrawable = emptyDrawable;
            return this;
        }

        /**
         * Later setter calls on this builder do not affect instances already built, though
         * Drawable and RoundingParams objects are shared by reference.
         */
        public DisplayImageOptions build() {
            return new DisplayImageOptions(loadingResId, failureResId, emptyResId, loadingDrawable, failureDrawable, emptyDrawable, roundingParams);
        }
    }

}
