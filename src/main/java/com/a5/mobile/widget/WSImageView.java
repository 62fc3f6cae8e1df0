/*
 * An image view that builds its drawee hierarchy from layout attributes through the wrap inflater.
 * It applies the aspect ratio the attributes ask for and then installs the built hierarchy.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.a5.mobile.common.imageloader.internal.fresco.WSDraweeHierarchy;
import com.a5.mobile.common.imageloader.internal.fresco.WSDraweeHierarchyBuilder;
import com.a5.mobile.common.imageloader.internal.fresco.WSWrapDraweeHierarchyInflater;
import com.a5.mobile.common.imageloader.internal.fresco.WSWrapImageView;

public class WSImageView extends WSWrapImageView {

    public WSImageView(Context context, WSDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WSImageView(Context context) {
        super(context);
    }

    public WSImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WSImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WSImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces the base class's hierarchy inflation. The builder carries both the desired aspect
     * ratio and the hierarchy settings, so the ratio is read from it and applied to the view
     * before build() turns the same builder into the hierarchy that setHierarchy installs.
     */
    @Override
    protected void inflateHierarchy(Context context, @Nullable AttributeSet attrs) {
        WSDraweeHierarchyBuilder builder = WSWrapDraweeHierarchyInflater.inflateBuilder(context, attrs);
        setAspectRatio(builder.getDesiredAspectRatio());
        setHierarchy(builder.build());
    }
}
