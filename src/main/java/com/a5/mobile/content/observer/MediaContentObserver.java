/*
 * Forwards every content-change notification to FileUtils.checkLatestImage, passing the URI and
 * Context given at construction; the Handler passed to super decides which thread onChange runs
 * on.
 */
package com.a5.mobile.content.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.a5.mobile.utils.FileUtils;

public class MediaContentObserver extends ContentObserver {
    private Uri uri;
    private FileUtils fileUtils = new FileUtils();
    private Context  context;

    public MediaContentObserver(Uri uri, Handler handler,Context context) {
        super(handler);
        this.uri = uri;
        this.context=context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        fileUtils.checkLatestImage(uri, context);
    }
}
