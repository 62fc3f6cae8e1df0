package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The stars of a product's score: shows a rating, a touch does not change it.
 */
public class QCSRatingNewImgBar extends QCSRatingBar {

    public QCSRatingNewImgBar(Context context) {
        this(context, null);
    }

    public QCSRatingNewImgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTouchable(false);
    }
}
