/*
 * Adds an end inset to the start-inset divider; the end padding is set after the chained
 * constructor, which leaves it at 0.
 */
package com.a5.mobile.widget.recyclerview;

import android.content.res.Resources;

/**
 * A {@link LinearLayoutColorDivider} inset from both edges of the list.
 */
public class PayFailColorDivider extends LinearLayoutColorDivider {

    public PayFailColorDivider(Resources resources, int colorRes, int sizeRes, int orientation,
                               int startPaddingRes, int endPaddingRes) {
        super(resources, colorRes, sizeRes, orientation, startPaddingRes);
        this.endPadding = resources.getDimensionPixelSize(endPaddingRes);
    }
}
