/*
 * Shares store tasks to social platforms. share looks up the task's detail by id in detailCache,
 * fetches it through TaskBiz on a miss, and then calls itself again. shareDetail either shares the
 * detail's URL and image directly (shareAction 1) or builds a share image. To build one, it loads
 * the background image, composes it with a QR code of the share URL on a background task, and
 * saves a PNG. shareImageCallback then shares that file path. The view may be detached at any
 * time, so callbacks check it before using it. The shareMedia and detailData fields carry a
 * pending generated-image share through to that callback.
 */
package com.a5.mobile.store.presenter;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.BaseBusiness;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.lib.base.util.BitmapUtil;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreTaskItemBean;
import com.a5.mobile.lib.network.datamodellib.task.TaskBiz;
import com.a5.mobile.lib.network.datamodellib.task.bean.StoreTaskDetailData;
import com.a5.mobile.store.base.IStoreTaskDetail;
import com.a5.mobile.utils.QRCodeUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 门店任务详情页面Presenter层
 */
public class StoreTaskDetailPresenter implements WSShare.ShareCallback, IStoreTaskDetail.IStoreTaskDetailPresenter {

    private final static String LOG_TAG = StoreTaskDetailPresenter.class.getSimpleName();
    private IStoreTaskDetail.IStoreTaskDetailView view;
    /**
     * The presenter's own copy of the constructor list. getItems returns this list itself, and
     * share indexes into it.
     */
    private final List<StoreTaskItemBean> items = new ArrayList<StoreTaskItemBean>();
    /**
     * Details keyed by task id as a string. Entries are only added, so after a successful load
     * later shares of the same task skip the request.
     */
    private final Map<String, StoreTaskDetailData> detailCache = new ArrayMap<String, StoreTaskDetailData>();
    /**
     * Set by shareGeneratedImage and read by shareImageCallback. A second generated share started
     * before the first finishes overwrites both fields.
     */
    private SHARE_MEDIA shareMedia;
    private StoreTaskDetailData detailData;

    /**
     * Receives the saved PNG path from HandleShareImageTask and passes it to WSShare as the image,
     * with an empty string as the URL.
     */
    private final BaseBusiness.AsyncTaskCallBack<String> shareImageCallback = new BaseBusiness.AsyncTaskCallBack<String>() {
        @Override
        public void onResult(String logoPath) {
            if (null != view) {
                view.hideLoading();
                WSShare.share(view.getActivity(), shareMedia, detailData.getShareTitle(), detailData.getShareContent(), logoPath, "", StoreTaskDetailPresenter.this);
            }
        }
    };

    /**
     * 构造函数
     * @param items 数据列表数据源
     */
    public StoreTaskDetailPresenter(List<StoreTaskItemBean> items) {
        if (null != items) {
            this.items.addAll(items);
        }
    }

    @Override
    public void attachView(IStoreTaskDetail.IStoreTaskDetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // After this, pending network, image-loading and share callbacks skip all view work.
        view = null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void share(final SHARE_MEDIA shareMedia, final int position) {
        // position must be a valid index into items, or get throws.
        StoreTaskItemBean item = items.get(position);
        StoreTaskDetailData detailData = detailCache.get(String.valueOf(item.getId()));
        if (null == detailData) {
            // On a cache miss the detail is fetched with a loading dialog. On success share runs
            // again with the same arguments, finds the cached entry and goes to shareDetail. The
            // rerun is skipped if the view detached in the meantime.
            loadDetail(true, String.valueOf(item.getId()), new Runnable() {
                @Override
                public void run() {
                    if (null != view) {
                        share(shareMedia, position);
                    }
                }
            });
        } else {
            shareDetail(shareMedia, detailData);
        }
    }

    /**
     * 根据shareAction{1：直接分享 其他：处理分享图片}
     * @param shareMedia 分享到的平台
     * @param detailData 任务详情数据
     */
    private void shareDetail(SHARE_MEDIA shareMedia, StoreTaskDetailData detailData) {
        int shareAction = detailData.getShareAction();
        // Action 1 shares the detail's own image and URL. Any other value builds an image from the
        // background and a QR code.
        if (1 == shareAction) {
            String shareUrl = detailData.getShareUrl();
            WSShare.share(view.getActivity(), shareMedia, detailData.getShareTitle(), detailData.getShareContent(), detailData.getShareImg(), shareUrl, this);
        } else {
            shareGeneratedImage(shareMedia, detailData);
        }
    }

    /**
     * 加载任务详情信息
     *
     * @param showLoading 是否显示等待框
     * @param taskId      任务id
     * @param onLoaded    加载成功后执行的回调函数，Runnable可以为空
     */
    private void loadDetail(final boolean showLoading, final String taskId, final Runnable onLoaded) {
        if (showLoading && null != view) {
            view.showLoading();
        }
        final HttpEngine.CallBack<StoreTaskDetailData> callBack = new HttpEngine.CallBack<StoreTaskDetailData>() {
            @Override
            public void onSuccess(String requestId, BaseBean rawResult, StoreTaskDetailData parsedResult) {

                // 缓存详情数据
                detailCache.put(taskId, parsedResult);

                // 执行回调函数
                if (null != onLoaded) {
                    // The detail is cached before this runs, so the rerun of share finds it
                    // instead of fetching again.
                    onLoaded.run();
                }

                // 隐藏等待框
                if (showLoading && null != view) {
                    view.hideLoading();
                }
            }

            // On an error the server message is shown. The cache stays unchanged and onLoaded is
            // not run, so no share happens.
            @Override
            public void onError(String requestId, BaseBean rawResult) {
                if (null != view) {
                    view.toast(rawResult.getMsg());
                }
                if (showLoading && null != view) {
                    view.hideLoading();
                }
            }

            @Override
            public void onException(String requestId, Exception ex) {
                // Exceptions show a generic network error text instead of the server message.
                if (null != view) {
                    view.toast(BaseApplication.getInstance().getApp().getString(R.string.network_error_tips));
                }
                if (showLoading && null != view) {
                    view.hideLoading();
                }
            }
        };
        TaskBiz.getTaskDetail(LOG_TAG, taskId, callBack, null);
    }

    @Override
    public List<StoreTaskItemBean> getItems() {
        return items;
    }

    @Override
    public void onShareStart() {

    }

    @Override
    public void onShareResult() {
        // Share outcomes only toast, and only when a view is attached.
        if (null != view) {
            view.toast(R.string.share_success);
        }
    }

    @Override
    public void onShareError(Throwable throwable) {
        if (null != view) {
            view.toast(R.string.share_fail);
        }
    }

    @Override
    public void onCancel() {
        if (null != view) {
            view.toast(R.string.share_cancle);
        }
    }

    /**
     * 根据背景图和二维码生成分享图并分享
     *
     * @param shareMedia 分享平台
     * @param detailData 详情数据
     */
    private void shareGeneratedImage(SHARE_MEDIA shareMedia, StoreTaskDetailData detailData) {
        // These are kept in fields because the image loader and the async task callback read them
        // later.
        this.shareMedia = shareMedia;
        this.detailData = detailData;
        if (null != view) {
            view.showLoading();
        }
        // 异步加载底图
        QcsImageLoader.getInstance().loadImage(this.detailData.getShareImg(), ImageSize.MIDDLE, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, String reason) {
                // If the background fails to load, the dialog is hidden, a failure toast is shown,
                // and nothing is shared.
                if (null != StoreTaskDetailPresenter.this.view) {
                    StoreTaskDetailPresenter.this.view.hideLoading();
                    StoreTaskDetailPresenter.this.view.toast(R.string.generate_share_image_fail_tips);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap background) {
                if (null != StoreTaskDetailPresenter.this.view) {
                    String qrCode = StoreTaskDetailPresenter.this.detailData.getShareUrl();
                    // The arguments are passed in the order saveShareImage reads them: Activity,
                    // background bitmap, share URL.
                    BaseBusiness.executeAsync(new HandleShareImageTask(), shareImageCallback, StoreTaskDetailPresenter.this.view.getActivity(), background, qrCode);
                }
            }
        });
    }

    /**
     * 处理分享图片异步任务
     */
    private static class HandleShareImageTask implements BaseBusiness.Runnable {

        @Override
        public Object doInBackground(Object... params) {
            return saveShareImage(params);
        }

        /** 根据底图和二维码图片合成图片 */
        private static Bitmap composeShareImage(Bitmap background, Bitmap qrcode) {
            // The output is 750 pixels wide, with height scaled to keep the aspect ratio. A
            // 1000x1500 background gives 750*1500/1000 = 1125. Multiplying first means the integer
            // division truncates only once.
            int height = 750 * background.getHeight() / background.getWidth();
            Bitmap targetBitmap = Bitmap.createBitmap(750, height, Bitmap.Config.ARGB_8888);
            Rect destRect = new Rect();
            Canvas canvas = new Canvas(targetBitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            destRect.set(0, 0, 750, height);
            // A null source rect draws the whole background stretched into the destination.
            canvas.drawBitmap(background, null, destRect, paint);
            if (null != qrcode) {
                // The QR code is placed in a 150x150 square, 30 pixels in from the right and
                // bottom edges. For height 1125 the rect is (570, 945, 720, 1095).
                destRect.set(570, height - 30 - 150, 750 - 30, height - 30);
                canvas.drawBitmap(qrcode, null, destRect, paint);
            }
            return targetBitmap;
        }

        /** 生成分享图 */
        public String saveShareImage(Object... params) {
            Activity context = (Activity) params[0];
            Bitmap background = (Bitmap) params[1];
            // The QR code is rendered at 400x400 and scaled down to 150 when drawn. If it comes
            // back null, the image is composed without it.
            Bitmap qrcode = QRCodeUtil.createColoredQRCode((String) params[2], 400, 400, Color.BLACK, null);
            Bitmap target = composeShareImage(background, qrcode);
            File targetFile = null;
            // Uses the external cache directory only when write permission is granted, otherwise
            // the internal cache. The file is named by the current milliseconds.
            if (PermissionUtils.findDeniedPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).isEmpty()) {
                targetFile = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".png");
            } else {
                targetFile = new File(context.getCacheDir(), System.currentTimeMillis() + ".png");
            }
            BitmapUtil.saveToFile(target, targetFile);
            // All three bitmaps are recycled once the file is written, including the background
            // supplied by the image loader, so only the path is returned.
            background.recycle();
            if (null != qrcode) {
                qrcode.recycle();
            }
            target.recycle();
            return targetFile.getAbsolutePath();
        }
    }
}
