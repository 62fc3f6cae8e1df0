package com.a5.mobile.common.imageloader.internal.fresco;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.DraweeView;

/**
 * A drawee view with a {@link WSDraweeHierarchy}: it takes its hierarchy from the layout's
 * attributes ({@link #inflateHierarchy}) and loads an image given by its URI through the controller
 * builder that {@link #initialize} installs once Fresco is set up.
 */
public class WSWrapImageView extends DraweeView<WSDraweeHierarchy> {

    private static Supplier<? extends AbstractDraweeControllerBuilder> sDraweeControllerBuilderSupplier;

    public static void initialize(Supplier<? extends AbstractDraweeControllerBuilder> draweeControllerBuilderSupplier) {
        sDraweeControllerBuilderSupplier = draweeControllerBuilderSupplier;
    }

    public static void shutDown() {
        sDraweeControllerBuilderSupplier = null;
    }

    public WSWrapImageView(Context context, WSDraweeHierarchy hierarchy) {
        super(context);
        setHierarchy(hierarchy);
    }

    public WSWrapImageView(Context context) {
        super(context);
        inflateHierarchy(context, null);
    }

    public WSWrapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateHierarchy(context, attrs);
    }

    public WSWrapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateHierarchy(context, attrs);
    }

    public WSWrapImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateHierarchy(context, attrs);
    }

    protected void inflateHierarchy(Context context, @Nullable AttributeSet attrs) {
        setHierarchy(WSWrapDraweeHierarchyInflater.inflateHierarchy(context, attrs));
    }

    /**
     * Loads the image at uri (null clears it); before Fresco is initialized nothing is loaded.
     */
    public void loadImage(Uri uri, @Nullable Object callerContext) {
        if (sDraweeControllerBuilderSupplier == null) {
            return;
        }
        AbstractDraweeControllerBuilder builder = sDraweeControllerBuilderSupplier.get();
        builder.setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController());
        setController(builder.build());
    }

    @Override
    public void setImageURI(Uri uri) {
        loadImage(uri, null);
    }

    public void setImageURI(@Nullable String uriString) {
        loadImage(uriString != null ? Uri.parse(uriString) : null, null);
    }

    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        loadImage(uri, callerContext);
    }

    /** Shows a drawable resource as the actual image, through the same pipeline as a URI. */
    public void setActualImageResource(int resourceId) {
        loadImage(UriUtil.getUriForResourceId(resourceId), null);
    }
}
