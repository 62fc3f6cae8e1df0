package com.a5.mobile.lib.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The fixed grid of the sku selector and the group-buy member lists: {@link FixGridView} under
 * the name its layouts and adapters use.
 */
public class FixGridLayout extends FixGridView {

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
