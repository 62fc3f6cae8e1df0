/*
 * Loading footer that reports a loading distance fixed at construction instead of its measured
 * height; a distance of -1 also hides the inherited image and label.
 */
package com.a5.mobile.widget.refresh.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class WSIsShowMoreView extends WSLoadingMoreView {

    /**
     * Only the (Context, int) constructor sets this; the attribute-based constructors leave it at
     * 0.
     */
    private int loadingDistance = 0;

    public WSIsShowMoreView(Context context, int loadingDistance) {
        super(context);
        this.loadingDistance = loadingDistance;
        if(this.loadingDistance == -1){
            loadingImage.setVisibility(GONE);
            loadingText.setVisibility(GONE);
        }
    }

    public WSIsShowMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WSIsShowMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WSIsShowMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public int getLoadingDistance() {
        return loadingDistance;
    }
}
