/*
 * Builds an android.graphics.Matrix that scales video content relative to a container, choosing
 * the scale factors and a fixed pivot point from a ScaleType rule. getScaleMatrix sends each rule
 * to a builder that computes horizontal and vertical factors from the two stored sizes. Every
 * builder ends in createPivotedMatrix, which turns a PivotPoint into container coordinates, and
 * createScaledMatrix, which sets the scale about that point. The factors are ratios against the
 * container size, so a factor of 1 on both axes leaves the content filling the container exactly.
 */
package com.a5.mobile.widget.video;

import android.graphics.Matrix;

import com.lorrevo.log.Log;

/**
 * Object that manages scale matrix
 */
class ScaleManager {
    /**
     * Both sizes are set only at construction and every builder reads them, so a new size pair
     * needs a new instance.
     */
    private Size containerSize;
    private Size videoSize;

    ScaleManager(Size containerSize, Size videoSize) {
        this.containerSize = containerSize;
        this.videoSize = videoSize;
    }

    /**
     * Creates a scale matrix with the rule provided
     */
    Matrix getScaleMatrix(ScaleType rule) {
        Matrix matrix = null;
        // A null rule throws NullPointerException here, as any switch on a null enum does.
        switch (rule) {
            case NONE:
                matrix = createNoneMatrix();
                break;
            case FIT_XY:
                matrix = createFitXyMatrix();
                break;
            case FIT_START:
                matrix = createFitStartMatrix();
                break;
            case FIT_CENTER:
                matrix = createFitCenterMatrix();
                break;
            case FIT_END:
                matrix = createFitEndMatrix();
                break;
            case LEFT_TOP:
                matrix = createStretchMatrix(PivotPoint.LEFT_TOP);
                break;
            case LEFT_CENTER:
                matrix = createStretchMatrix(PivotPoint.LEFT_CENTER);
                break;
            case LEFT_BOTTOM:
                matrix = createStretchMatrix(PivotPoint.LEFT_BOTTOM);
                break;
            case CENTER_TOP:
                matrix = createStretchMatrix(PivotPoint.CENTER_TOP);
                break;
            case CENTER:
                matrix = createStretchMatrix(PivotPoint.CENTER);
                break;
            case CENTER_BOTTOM:
                matrix = createStretchMatrix(PivotPoint.CENTER_BOTTOM);
                break;
            case RIGHT_TOP:
                matrix = createStretchMatrix(PivotPoint.RIGHT_TOP);
                break;
            case RIGHT_CENTER:
                matrix = createStretchMatrix(PivotPoint.RIGHT_CENTER);
                break;
            case RIGHT_BOTTOM:
                matrix = createStretchMatrix(PivotPoint.RIGHT_BOTTOM);
                break;
            case LEFT_TOP_CROP:
                matrix = createCropMatrix(PivotPoint.LEFT_TOP);
                break;
            case LEFT_CENTER_CROP:
                matrix = createCropMatrix(PivotPoint.LEFT_CENTER);
                break;
            case LEFT_BOTTOM_CROP:
                matrix = createCropMatrix(PivotPoint.LEFT_BOTTOM);
                break;
            case CENTER_TOP_CROP:
                matrix = createCropMatrix(PivotPoint.CENTER_TOP);
                break;
            case CENTER_CROP:
                matrix = createCropMatrix(PivotPoint.CENTER);
                break;
            case CENTER_BOTTOM_CROP:
                matrix = createCropMatrix(PivotPoint.CENTER_BOTTOM);
                break;
            case RIGHT_TOP_CROP:
                matrix = createCropMatrix(PivotPoint.RIGHT_TOP);
                break;
            case RIGHT_CENTER_CROP:
                matrix = createCropMatrix(PivotPoint.RIGHT_CENTER);
                break;
            case RIGHT_BOTTOM_CROP:
                matrix = createCropMatrix(PivotPoint.RIGHT_BOTTOM);
                break;
            case START_INSIDE:
                matrix = createStartInsideMatrix();
                break;
            case CENTER_INSIDE:
                matrix = createCenterInsideMatrix();
                break;
            case END_INSIDE:
                matrix = createEndInsideMatrix();
                break;

        }
        return matrix;
    }

    /**
     * Creates a matrix that define a scale (sx, sy) with a scale center (px, py)
     */
    private Matrix createScaledMatrix(float sx, float sy, float px, float py) {
        Matrix matrix = new Matrix();
        // setScale keeps (px, py) fixed, so the chosen container edge, corner or centre stays in
        // place while the content grows or shrinks about it.
        matrix.setScale(sx, sy, px, py);
        Log.debug("jdoe","sx,sy,px,py---->" +  sx +"," + sy +"," + px +"," + py);
        return matrix;
    }

    /**
     * helper function used to scale around one of the specified pivot point
     */
    private Matrix createPivotedMatrix(float sx, float sy, PivotPoint pivotPoint) {
        // Pivots are in container coordinates at 0, half or all of the width and height. The
        // halves use float division, so odd sizes give .5 positions.
        switch (pivotPoint) {
            case LEFT_TOP:
                return createScaledMatrix(sx, sy, 0, 0);
            case LEFT_CENTER:
                return createScaledMatrix(sx, sy, 0, containerSize.getHeight() / 2f);
            case LEFT_BOTTOM:
                return createScaledMatrix(sx, sy, 0, containerSize.getHeight());
            case CENTER_TOP:
                return createScaledMatrix(sx, sy, containerSize.getWidth() / 2f, 0);
            case CENTER:
                return createScaledMatrix(sx, sy, containerSize.getWidth() / 2f, containerSize.getHeight() / 2f);
            case CENTER_BOTTOM:
                return createScaledMatrix(sx, sy, containerSize.getWidth() / 2f, containerSize.getHeight());
            case RIGHT_TOP:
                return createScaledMatrix(sx, sy, containerSize.getWidth(), 0);
            case RIGHT_CENTER:
                return createScaledMatrix(sx, sy, containerSize.getWidth(), containerSize.getHeight() / 2f);
            case RIGHT_BOTTOM:
                return createScaledMatrix(sx, sy, containerSize.getWidth(), containerSize.getHeight());
            default:
                // Reached only for a PivotPoint constant that has no case above.
                throw new IllegalArgumentException("Illegal PivotPoint");
        }
    }

    /**
     * Uses the same factors as createStretchMatrix with a LEFT_TOP pivot. A 640x360 video in a
     * 1280x720 container gives 0.5, 0.5, so it is drawn at native size in the top-left corner.
     */
    private Matrix createNoneMatrix() {
        float sx = (float) videoSize.getWidth() / containerSize.getWidth();
        float sy = (float) videoSize.getHeight() / containerSize.getHeight();
        return createPivotedMatrix(sx, sy, PivotPoint.LEFT_TOP);
    }

    /**
     * helper function used to create a matrix that scales the video to fit inside the container
     * with the pivot point specified
     */
    private Matrix createFitMatrix(PivotPoint pivotPoint) {
        // The casts make these float divisions, so a zero size gives infinite or NaN factors
        // rather than an exception.
        float csx = (float) containerSize.getWidth() / videoSize.getWidth();
        float csy = (float) containerSize.getHeight() / videoSize.getHeight();
        float ms = Math.min(csx, csy);

        float sx = ms / csx;
        float sy = ms / csy;
        return createPivotedMatrix(sx, sy, pivotPoint);
    }

    private Matrix createFitXyMatrix() {
        // A unit scale leaves the content stretched to the container on both axes, whatever its
        // aspect ratio.
        return createPivotedMatrix(1, 1, PivotPoint.LEFT_TOP);
    }

    private Matrix createFitStartMatrix() {
        return createFitMatrix(PivotPoint.LEFT_TOP);
    }

    private Matrix createFitCenterMatrix() {
        return createFitMatrix(PivotPoint.CENTER);
    }

    private Matrix createFitEndMatrix() {
        return createFitMatrix(PivotPoint.RIGHT_BOTTOM);
    }

    /**
     * The factors are video over container, which undoes the stretch to container size so the
     * video shows at its own pixel size around the pivot. A 2000x1000 video in a 1000x500
     * container gives 2, 2.
     */
    private Matrix createStretchMatrix(PivotPoint pivotPoint) {
        float csx = (float) videoSize.getWidth() / containerSize.getWidth();
        float csy = (float) videoSize.getHeight() / containerSize.getHeight();
        return createPivotedMatrix(csx, csy, pivotPoint);
    }

    /**
     * Mirrors createFitMatrix but uses max, so the content covers the whole container and one axis
     * overflows. A 1000x500 container with a 500x500 video gives ms = 2, sx = 1 and sy = 2, so the
     * height grows to 1000 and the excess is cut around the pivot.
     */
    private Matrix createCropMatrix(PivotPoint pivotPoint) {
        float csx = (float) containerSize.getWidth() / videoSize.getWidth();
        float csy = (float) containerSize.getHeight() / videoSize.getHeight();
        float ms = Math.max(csx, csy);

        float sx = ms / csx;
        float sy = ms / csy;
        return createPivotedMatrix(sx, sy, pivotPoint);
    }

    /**
     * Uses native size when the video fits the container on both axes, and otherwise falls back to
     * the fit rule with the matching pivot. The two methods below run the same test with the
     * CENTER and RIGHT_BOTTOM pivots.
     */
    private Matrix createStartInsideMatrix() {
        return videoSize.getWidth() <= containerSize.getWidth() && videoSize.getHeight() <= containerSize.getHeight()
                ? createStretchMatrix(PivotPoint.LEFT_TOP): createFitStartMatrix();
    }

    private Matrix createCenterInsideMatrix() {
        return videoSize.getWidth() <= containerSize.getWidth() && videoSize.getHeight() <= containerSize.getHeight()
                ? createStretchMatrix(PivotPoint.CENTER): createFitCenterMatrix();
    }

    /**
     * A video exactly the container's size passes the <= test and gets factors 1, 1, which matches
     * the fit result.
     */
    private Matrix createEndInsideMatrix() {
        return videoSize.getWidth() <= containerSize.getWidth() && videoSize.getHeight() <= containerSize.getHeight()
                ? createStretchMatrix(PivotPoint.RIGHT_BOTTOM): createFitEndMatrix();
    }
}
