/*
 * Wraps Fresco for showing images in WSImageView widgets and for fetching bitmaps on their own.
 * initFresco must run first: it configures the pipeline, disk cache and RGB_565 decoding, and
 * records the application context that loadImageWithListener needs later. Display methods first
 * copy placeholder, failure, rounding and scale settings from DisplayImageOptions onto the view's
 * hierarchy through applyOptions. They then set a controller for a local file, an asset, a remote
 * URL or an animated GIF. Remote URLs pass through buildResizedUrl, which appends OSS
 * image-processing parameters for width and WebP conversion.
 */
package com.a5.mobile.common.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.common.imageloader.internal.fresco.WSDraweeHierarchy;
import com.a5.mobile.common.imageloader.internal.fresco.WSDraweeHierarchyBuilder;
import com.a5.mobile.common.imageloader.internal.fresco.WSWrapImageView;
import com.a5.mobile.drawable.ImageLoadSuccessDrawable;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.widget.WSImageView;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.ByteConstants;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorrevo.log.Log;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Wrapper for Image Loader Library
 * 图片加载工具类
 * 1. 支持加载圆角
 * 2. 支持展示gif
 */
public class QcsImageLoader {

    private static final String TAG = QcsImageLoader.class.getSimpleName();

    /**
     * Singleton
     */
    private static QcsImageLoader instance;

    /**
     * Created lazily on the first call; the same instance later carries the appContext set by
     * initFresco.
     */
    public static QcsImageLoader getInstance() {
        if (instance == null) {
            instance = new QcsImageLoader();
        }
        return instance;
    }

    /**
     * 显示图片
     * @param uri
     * @param imageView
     * @param options
     */
    public static void displayImage(String uri, WSImageView imageView, DisplayImageOptions options) {
        uri = TextUtils.isEmpty(uri) ? uri = "" : uri;
        getInstance().displayLocalFile(uri, imageView, options);
    }

    @Deprecated
    public static String buildResizedUrl(String originUrl) {
        // Delegates with ImageSize.ORIGINAL, so whether a width is added depends on that constant
        // matching one of getResizeWidth's cases.
        return buildResizedUrl(originUrl, ImageSize.ORIGINAL);
    }

    /**
     * 改ali oss图片策略，实现图片瘦身
     * @param originUrl 图片原始链接
     * @param type 图片大小的类型
     * @return 带有oss处理参数的链接
     */
    public static String buildResizedUrl(String originUrl, int type) {
        // Only http or https URLs with no existing query are rewritten; null, empty, local or
        // already-parameterised URLs come back unchanged. The scheme check is case-insensitive.
        if (!TextUtils.isEmpty(originUrl) && originUrl.toLowerCase().startsWith("http")) {
            if (!originUrl.contains("?")) {
                String resizeWidth = getResizeWidth(type);
                String newUrl = originUrl;
                if (!TextUtils.isEmpty(resizeWidth)) {
                    newUrl = originUrl + "?x-oss-process=image/resize,m_lfit,limit=1,w_" + resizeWidth;
                }
                if (!originUrl.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
                    if (!TextUtils.isEmpty(resizeWidth)) {
                        newUrl = newUrl + "/format,webp";
                    } else {
                        newUrl = newUrl + "?x-oss-process=image/format,webp";
                    }
                }
                return newUrl;
            }
        }
        return originUrl;
    }

    /**
     * 根据不同的type获取不同的图片大小
     */
    private static String getResizeWidth(int type) {
        // An unmatched type returns "", which tells buildResizedUrl to skip the resize step.
        String resizeWidth = "";
        switch (type) {
            case ImageSize.LARGE:
                resizeWidth = "1242";
                break;
            case ImageSize.MIDDLE:
                resizeWidth = "750";
                break;
            case ImageSize.SMALL:
                resizeWidth = "300";
                break;
            default:
                break;
        }
        return resizeWidth;
    }


    /**
     * 初始化Fresco
     *
     * @param applicationContext The application context
     * @param trustAllHttps      install an https socket factory backed by the platform trust store
     */
    public void initFresco(final Context applicationContext, boolean trustAllHttps) {
        // Does its work only until Fresco is initialised; later calls change neither the pipeline
        // nor appContext.
        if (!Fresco.hasBeenInitialized()) {
            // When the flag is set, HttpsURLConnection's default socket factory is replaced
            // process-wide by one from an SSLContext built on the platform's default trust
            // managers. Any failure is only logged, and Fresco setup continues.
            if (trustAllHttps) {
                // Install trust managers from the platform's default trust store
                try {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init((KeyStore) null);
                    final TrustManager[] trustManagers = tmf.getTrustManagers();
                    SSLContext sc = SSLContext.getInstance("SSL");
                    sc.init(null, trustManagers, new SecureRandom());
                    HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                } catch (Exception e) {
                    Log.e(TAG, "set https cert error", e);
                }
            }

            ImageDecodeOptionsBuilder optionsBuilder = new ImageDecodeOptionsBuilder().setBitmapConfig(Bitmap.Config.RGB_565);

            // Cache
            DiskCacheConfig cacheConfig = DiskCacheConfig.newBuilder(applicationContext.getApplicationContext()).
                    setMaxCacheSize(60 * ByteConstants.MB).
                    setMaxCacheSizeOnLowDiskSpace(30 * ByteConstants.MB).
                    setMaxCacheSizeOnVeryLowDiskSpace(15 * ByteConstants.MB).
                    build();

            // Downsampling and network resize let ResizeOptions shrink decodes, and RGB_565 uses
            // half the memory per pixel of ARGB_8888 but has no alpha. The disk cache allows 60
            // MB, dropping to 30 MB and then 15 MB as free disk space runs low.
            ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig
                    .newBuilder(applicationContext.getApplicationContext())
                    .setDownsampleEnabled(true)
                    .setResizeAndRotateEnabledForNetwork(true)
                    .setBitmapsConfig(Bitmap.Config.RGB_565)
                    .setMainDiskCacheConfig(cacheConfig)
                    .build();
            Fresco.initialize(applicationContext.getApplicationContext(), imagePipelineConfig);

            // The controller supplier is built on the pipeline, so it has to come after
            // Fresco.initialize.
            WSWrapImageView.initialize(new PipelineDraweeControllerBuilderSupplier(applicationContext));

            // Kept for loadImageWithListener, which uses it as the caller context and to reach the
            // main looper.
            appContext = applicationContext.getApplicationContext();
        }
    }

    /**
     * 显示缩略图
     */
    @Deprecated
    public void displayThumbnail(String uri, WSImageView imageView, final DisplayImageOptions options) {
        int type = 1;
        displayImageWithSize(uri, imageView, type, options);
    }


    public void displayWithGifSupport(String uri, WSImageView imageView, DisplayImageOptions options) {
        applyOptions(imageView, options);

        // Treats uri as a local path: a name ending in ".gif", in any case, gets an auto-playing
        // animated controller. Other files go through displayLocalFile, which applies the options
        // again.
        if (!TextUtils.isEmpty(uri) && uri.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse("file://" + uri))
                    .build();
            imageView.setController(controller);
        } else {
            displayLocalFile(uri, imageView, options);
        }
    }

    /**
     * 显示Assets文件Image
     *
     * @param uri
     * @param imageView
     * @param options
     */
    public void displayAsset(String uri, final WSImageView imageView, final DisplayImageOptions options) {
        // An empty uri or a null view does nothing at all, not even applyOptions.
        if (!TextUtils.isEmpty(uri) && imageView != null) {
            applyOptions(imageView, options);

            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse("asset://" + uri))
                    .build();
            imageView.setController(controller);
        }
    }


    private void displayLocalFile(String uri, WSImageView imageView, final DisplayImageOptions options) {
        applyOptions(imageView, options);
        ResizeOptions resizeOptions;
        // Measured size is 0 before layout. In that case the decode is capped at a square of the
        // screen width, e.g. 1080x1080 on a 1080-pixel-wide screen.
        int width = imageView.getMeasuredWidth();
        int height = imageView.getMeasuredHeight();
        if (width > 0 && height > 0) {
            resizeOptions = new ResizeOptions(width, height);
        } else {
            int resizeWith = BaseApplication.getInstance().screenWidth;
            resizeOptions = new ResizeOptions(resizeWith, resizeWith);
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://" + uri))
                .setImageDecodeOptions(new ImageDecodeOptionsBuilder().setBitmapConfig(Bitmap.Config.RGB_565).build())
                .setLocalThumbnailPreviewsEnabled(true)
                .setResizeOptions(resizeOptions)
                .build();
        // Passing the current controller lets Fresco reuse it rather than build a new one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(imageView.getController())
                .build();
        imageView.setController(controller);
    }


    /**
     * 将显示参数应用到图片控件的hierarchy上
     *
     * @param photoView
     * @param options
     */
    private void applyOptions(WSImageView photoView, final DisplayImageOptions options) {
        // With null options the view's hierarchy is left as it is.
        if (options != null) {
            WSDraweeHierarchy resHierarchy = photoView.getHierarchy();
            ScalingUtils.ScaleType scaleType = toFrescoScaleType(photoView.getScaleType());

            // 圆角参数设置
            if (options.getRoundingParams() != null && resHierarchy != null) {
                resHierarchy.setRoundingParams(options.getRoundingParams());
            }

            // Images fade in over 300 ms when they arrive.
            int duration = 300;
            if (resHierarchy != null) {
                resHierarchy.setFadeDuration(duration);
                // The empty image is set as the failure image, and a failure drawable or res id
                // then overwrites it. So the empty image shows on failure only when no failure
                // image is given. Drawables win over res ids, and a res id counts only when it is
                // above 0.
                if (options.getEmptyDrawable() != null) {
                    resHierarchy.setFailureImageWithScaleType(options.getEmptyDrawable(), scaleType);
                } else if (options.getEmptyResId() > 0) {
                    resHierarchy.setFailureImageResIdWithScaleType(options.getEmptyResId(), scaleType);
                }
                if (options.getFailureDrawable() != null) {
                    resHierarchy.setFailureImageWithScaleType(options.getFailureDrawable(), scaleType);
                } else if (options.getFailureResId() > 0) {
                    resHierarchy.setFailureImageResIdWithScaleType(options.getFailureResId(), scaleType);
                }
                if (options.getLoadingDrawable() != null) {
                    // Unlike the other slots, a placeholder drawable is set here without a scale
                    // type.
                    resHierarchy.setPlaceholderImage(options.getLoadingDrawable());
                } else if (options.getLoadingResId() > 0) {
                    resHierarchy.setPlaceholderImageResIdWithScaleType(options.getLoadingResId(), scaleType);
                }
                resHierarchy.setActualImageScaleType(toFrescoScaleType(photoView.getScaleType()));
            } else {
                // A view with no hierarchy gets a new one built from the same options; rounding
                // params are passed on even when null.
                WSDraweeHierarchyBuilder resBuilder = new WSDraweeHierarchyBuilder(photoView.getResources());
                resBuilder.setFadeDuration(duration);
                resBuilder.setRoundingParams(options.getRoundingParams());

                if (options.getEmptyDrawable() != null) {
                    resBuilder.setFailureImage(options.getEmptyDrawable(), scaleType);
                } else if (options.getEmptyResId() > 0) {
                    resBuilder.setFailureImageRes(options.getEmptyResId(), scaleType);
                }
                if (options.getFailureDrawable() != null) {
                    resBuilder.setFailureImage(options.getFailureDrawable(), scaleType);
                } else if (options.getFailureResId() > 0) {
                    resBuilder.setFailureImageRes(options.getFailureResId(), scaleType);
                }
                if (options.getLoadingDrawable() != null) {
                    resBuilder.setPlaceholderImage(options.getLoadingDrawable(), scaleType);
                } else if (options.getLoadingResId() > 0) {
                    resBuilder.setPlaceholderImageRes(options.getLoadingResId(), scaleType);
                }
                resBuilder.setActualImageScaleType(scaleType);
                photoView.setHierarchy(resBuilder.build());
            }
        }
    }


    /**
     * 显示图片
     *
     * @param uri
     * @param imageView
     * @param type      图片类型
     */
    public void displayImageWithSize(String uri, WSImageView imageView, int type, final DisplayImageOptions options) {
        applyOptions(imageView, options);
        // The GIF test uses the original uri, because the rewritten one can end in a parameter
        // such as "w_750" instead of ".gif".
        String outputUri = buildResizedUrl(uri, type);
        if (!TextUtils.isEmpty(uri) && uri.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
            displayGif(outputUri, imageView);
        } else {
            imageView.setImageURI(outputUri);
        }
    }

    /**
     * MATRIX, and any other ImageView scale type not listed, falls back to CENTER_INSIDE.
     */
    private ScalingUtils.ScaleType toFrescoScaleType(ImageView.ScaleType scaleType) {
        switch (scaleType) {
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case CENTER_CROP:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case FIT_CENTER:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            default:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
        }
    }

    /**
     * 显示Gif图片
     *
     * @param uri
     * @param imageView
     */
    private void displayGif(String uri, WSImageView imageView) {
        // Reuses the view's current controller and starts playback as soon as the animation is
        // ready.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(imageView.getController())
                .build();
        imageView.setController(controller);
    }


    /**
     * 图片下载
     *
     * @param uri 图片的url
     * @param imageSizeType 图片大小
     * @param listener 下载成功回调
     */
    public void loadImage(final String uri, int imageSizeType, ImageLoadingListener listener) {
        // With no view and no options, the result only reaches the listener; a copy failure is not
        // reported here, because that callback needs a non-null view.
        loadImageWithListener(uri, null, imageSizeType, null, listener);
    }

    /**
     * 图片下载
     *
     * @param uri
     * @param imageView
     * @param imageSizeType
     * @param options
     * @param listener
     */
    public void loadImageWithListener(final String uri, final ImageView imageView, int imageSizeType, final DisplayImageOptions options, final ImageLoadingListener listener) {
        // An empty uri shows the empty image, if one is given, and returns without calling the
        // listener.
        if (TextUtils.isEmpty(uri)) {
            if (imageView != null && options != null) {
                if (options.getEmptyDrawable() != null) {
                    imageView.setImageDrawable(options.getEmptyDrawable());
                } else if (options.getEmptyResId() > 0) {
                    imageView.setImageResource(options.getEmptyResId());
                }
            }
            return;
        } else {
            if (imageView != null) {
                // Tagging the view with uri lets the callbacks skip drawing a result into a view
                // that has since been given another uri.
                imageView.setTag(uri);
                if (options != null) {
                    if (options.getLoadingDrawable() != null) {
                        imageView.setImageDrawable(options.getLoadingDrawable());
                    } else if (options.getLoadingResId() > 0) {
                        imageView.setImageResource(options.getLoadingResId());
                    }
                }
            }
        }

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(buildResizedUrl(uri, imageSizeType))).build();
        // Uses appContext, so initFresco must have run first.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, appContext);
        // With CallerThreadExecutor the callbacks run on whatever thread delivers the result, so
        // all view work is posted to the main looper.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
                                 @Override
                                 protected void onNewResultImpl(final Bitmap bitmap) {
                                     // The subscriber releases the bitmap once onNewResultImpl
                                     // returns, so a copy is made for later use on the main
                                     // thread.
                                     final Bitmap bitmapCopy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                                     new Handler(appContext.getMainLooper()).post(new Runnable() {
                                         @Override
                                         public void run() {
                                             if (bitmapCopy != null && !bitmapCopy.isRecycled()) {
                                                 // The listener receives the bitmap even if the tag
                                                 // no longer matches; only drawing into the view is
                                                 // skipped.
                                                 if (imageView != null && Utils.isEqualNullSafe(imageView.getTag(), uri)) {
                                                     ImageLoadSuccessDrawable imageLoadSuccessDrawable = new ImageLoadSuccessDrawable(bitmapCopy);
                                                     imageView.setImageDrawable(imageLoadSuccessDrawable);
                                                 }
                                                 if (listener != null) {
                                                     listener.onLoadingComplete(uri, imageView, bitmapCopy);
                                                 }
                                             } else {
                                                 // A failed copy is reported only when there is a
                                                 // view, a listener and a tag that still matches uri.
                                                 if (imageView != null && listener != null && Utils.isEqualNullSafe(imageView.getTag(), uri)) {
                                                     listener.onLoadingFailed(uri, imageView, "copy fail");
                                                 }
                                             }
                                         }
                                     });

                                 }

                                 @Override
                                 protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> ds) {
                                     Throwable cause = ds.getFailureCause();
                                     final String faliureStr = cause.getMessage();
                                     new Handler(appContext.getMainLooper()).post(new Runnable() {
                                         @Override
                                         public void run() {
                                             // The failure image is set without comparing the tag,
                                             // and the listener receives null as its view.
                                             if (imageView != null && options != null) {
                                                 if (options.getFailureDrawable() != null) {
                                                     imageView.setImageDrawable(options.getFailureDrawable());
                                                 } else if (options.getFailureResId() > 0) {
                                                     imageView.setImageResource(options.getFailureResId());
                                                 }
                                             }
                                             if (listener != null) {
                                                 listener.onLoadingFailed(uri, null, faliureStr);
                                             }
                                         }
                                     });
                                 }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Application context captured in initFresco; it stays null until that runs.
     */
    private Context appContext;
}
