/*
 * Adapts the Fresco image pipeline to the Unicorn image-loader interface through two paths. The
 * synchronous path reads only Fresco's decoded-bitmap memory cache, and the asynchronous path
 * fetches and decodes the image. Both build an ImageRequest from the URI string and add resize
 * options only when width and height are both positive. Both hand out an immutable RGB_565 copy of
 * the pipeline's bitmap, not the bitmap the pipeline owns. The only shared state is the
 * application context captured at construction.
 */
package com.a5.mobile.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class QiyukfUnicornImageLoader implements UnicornImageLoader {

    /**
     * Application context, passed to each pipeline request as its caller context.
     */
    private Context context;

    public QiyukfUnicornImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        //只从内存缓存中同步读取
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Bitmap bitmap = null;
        // On a cache miss this returns null at once; this path never starts a network or disk
        // load.
        if (imagePipeline.isInBitmapMemoryCache(Uri.parse(uri))) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchImageFromBitmapCache(builder.build(), context);
            // The result is read right away without waiting; if none is ready, the reference is
            // null and the method returns null.
            CloseableReference<CloseableImage> imageReference = dataSource.getResult();
            try {
                if (imageReference != null) {
                    CloseableImage image = imageReference.get();
                    if (image != null && image instanceof CloseableBitmap) {
                        Bitmap el = ((CloseableBitmap)image).getUnderlyingBitmap();
                        if (el != null && !el.isRecycled()) {
                            // The copy outlives the CloseableReference closed below, so callers
                            // never hold the pooled bitmap; RGB_565 uses two bytes per pixel and
                            // drops alpha.
                            bitmap = el.copy(Bitmap.Config.RGB_565, false);
                        }
                    }
                }
            } finally {
                // Runs even if copying throws, releasing both the data source and the image
                // reference.
                dataSource.close();
                CloseableReference.closeSafely(imageReference);
            }
        }
        return bitmap;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        final ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        //这里选用的线程池为：UiThreadImmediateExecutorService
        Fresco.getImagePipeline()
                .fetchDecodedImage(request, context).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                // With no listener, the decoded bitmap is neither copied nor reported.
                if (listener != null) {
                    // copy the bitmap in the background and hand the copy to the listener on the UI thread
                    new AsyncTask<Bitmap, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Bitmap... params) {
                            return copyBitmap(params);
                        }

                        @Override
                        protected void onPostExecute(Bitmap bmp) {
                            deliverBitmap(bmp);
                        }

                        protected Bitmap copyBitmap(Bitmap... params) {
                            Bitmap source = params[0];
                            Bitmap copy = null;
                            // A null or already recycled source gives a null copy, which
                            // deliverBitmap reports as a failure.
                            if (source != null && !source.isRecycled()) {
                                copy = source.copy(Bitmap.Config.RGB_565, false);
                            }
                            return copy;
                        }

                        protected void deliverBitmap(Bitmap bmp) {
                            if (bmp != null) {
                                listener.onLoadComplete(bmp);
                            } else {
                                // No Throwable is available here, so the failure cause passed is
                                // null.
                                listener.onLoadFailed(null);
                            }
                        }
                    }.execute(bitmap);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (listener != null) {
                    // Passes the pipeline's failure cause on to the listener.
                    listener.onLoadFailed(dataSource.getFailureCause());
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
