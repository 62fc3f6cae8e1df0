package com.a5.mobile.lib.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link com.a5.mobile.widget.WeightImageView} under the name the TMS holders use.
 */
public class WeightImageView extends com.a5.mobile.widget.WeightImageView {

    public WeightImageView(Context context) {
        super(context);
    }

    public WeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
