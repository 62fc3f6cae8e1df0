/*
 * Implements every ImageLoadingListener callback as an empty method, so a caller can subclass it
 * and override only the loading events it cares about.
 */
package com.a5.mobile.common.imageloader.internal;

import android.graphics.Bitmap;
import android.view.View;

import com.a5.mobile.common.imageloader.ImageLoadingListener;

public class SimpleImageLoadingListener implements ImageLoadingListener {
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, String failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
