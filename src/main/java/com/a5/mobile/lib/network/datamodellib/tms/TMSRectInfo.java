/*
 * Holds a rectangle read from the JSON keys "x", "y", "w" and "h", and offers overlap tests and a
 * field-by-field copy. The overlap checks pull each far edge in by DEVIATION, so rectangles that
 * only touch, or overlap by less than that, count as apart.
 */
package com.a5.mobile.lib.network.datamodellib.tms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TMSRectInfo implements Serializable, Cloneable{

    private static final double DEVIATION = 0.00000001;
    private double x;
    private double y;
    @SerializedName("w")
    private double width;
    @SerializedName("h")
    private double height;
    @Expose
    private boolean isWidthAutoExpand = false;
    @Expose
    private boolean isHeightAutoExpand = false;

    public boolean isIntersecting(TMSRectInfo rhs) {
        // Example: with this at x 0 and width 10, and rhs at x 10, the check 10 - DEVIATION <= 10
        // holds, so the result is false even when the y ranges overlap.
        return !((this.x >= rhs.x + rhs.width - DEVIATION) ||
                (this.y >= rhs.y + rhs.height - DEVIATION) ||
                (this.x + this.width - DEVIATION <= rhs.x) ||
                (this.y + this.height - DEVIATION <= rhs.y));
    }

    /**
     * Checks only the vertical ranges; isWidthIntersecting below does the same for the horizontal
     * ones.
     */
    public boolean isHeightIntersecting(TMSRectInfo rhs) {
        return !((this.y >= rhs.y + rhs.height - DEVIATION) ||
                (this.y + this.height - DEVIATION <= rhs.y));
    }

    public boolean isWidthIntersecting(TMSRectInfo rhs) {
        return !((this.x >= rhs.x + rhs.width - DEVIATION) ||
                (this.x + this.width - DEVIATION <= rhs.x));
    }

    @Override
    public TMSRectInfo clone() {
        TMSRectInfo clone = null;
        try {
            // Every field is a primitive, so Object.clone gives a fully separate copy; the class
            // implements Cloneable, so the catch is never reached.
            clone = (TMSRectInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return clone;
    }

    public boolean isWidthAutoExpand() {
        return isWidthAutoExpand;
    }

    public void setWidthAutoExpand(boolean widthAutoExpand) {
        isWidthAutoExpand = widthAutoExpand;
    }

    public void setHeightAutoExpand(boolean heightAutoExpand) {
        isHeightAutoExpand = heightAutoExpand;
    }

    public boolean isHeightAutoExpand() {
        return isHeightAutoExpand;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }
}
