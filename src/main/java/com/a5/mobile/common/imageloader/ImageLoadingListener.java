package com.a5.mobile.common.imageloader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Listener for image loading process.
 */
public interface ImageLoadingListener {

    /**
     * Is called before image loading task will be executed
     *
     * @param imageUri image URI
     * @param view     view for which will be displayed loaded image
     */
    void onLoadingStarted(String imageUri, View view);

    /**
     * Notify when image loading succeeded.
     *
     * @param imageUri     image URI
     * @param view         view for which will be displayed loaded image
     * @param loadedBitmap loaded Bitmap
     */
    void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap);

    /**
     * Notify when image loading failed
     *
     * @param imageUri image URI
     * @param view     view for which will be displayed loaded image
     * @param FailReason failReason
     */
    void onLoadingFailed(String imageUri, View view, String FailReason);


    /**
     * Notify when image loading was cancelled.
     *
     * @param imageUri     image URI
     * @param view         view for which will be displayed loaded image
     */
    void onLoadingCancelled(String imageUri, View view);

}
