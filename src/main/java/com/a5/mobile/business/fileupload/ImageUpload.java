/*
 * Uploads images by first compressing the picture on a background task, then running the ordinary
 * file upload on the compressed copy. init creates a single instance and getInstance returns it.
 * upload stores the object key and callback on the bean, starts compression and tracks the task in
 * pendingUploads. When compression finishes, the bean is marked completed so its file path points
 * at the compressed file, and the inherited upload runs. A bean already marked completed skips
 * compression.
 */
package com.a5.mobile.business.fileupload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.a5.mobile.business.BaseBusiness;
import com.a5.mobile.lib.base.util.ImageUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImageUpload extends FileUpload<ImageUploadBean> {

    /**
     * Null until init runs; volatile so the double-checked locking in init publishes a fully built
     * instance.
     */
    private volatile static ImageUpload instance;

    /**
     * Maps each bean waiting on compression to its background task id so cancel can stop it; keys
     * compare by identity because the bean classes don't override equals.
     */
    private Map<ImageUploadBean, String> pendingUploads = Collections.synchronizedMap(new HashMap<ImageUploadBean, String>());

    private ImageUpload(Context context) {
        super(context);
    }

    public static ImageUpload getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (null == instance) {
            synchronized (ImageUpload.class) {
                if (null == instance) {
                    instance = new ImageUpload(context);
                }
            }
        }
    }

    @Override
    public String upload(String objectKey, final ImageUploadBean bean, final OnFileUploadCallback callback) {
        String uploadKey = null;
        if (isValid(bean)) {
            if (!bean.isCompleted()) {
                // Called for its side effect: it fills cachedKey so the key can be returned below
                // before compression finishes.
                bean.getUploadKey();
                bean.setObjectKey(objectKey);
                bean.setCallback(callback);
                uploadImageAsync(bean);
                uploadKey = bean.getCachedKey();
            } else {
                uploadKey = super.upload(objectKey, bean, callback);
            }
        }
        return uploadKey;
    }

    @Override
    public void cancel(String uploadKey) {
        // Several pending beans may share a key. Each matching task is cancelled and removed, then
        // the inherited cancel handles any upload already started.
        Iterator<Map.Entry<ImageUploadBean, String>> iterator = pendingUploads.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ImageUploadBean, String> entry = iterator.next();
            if (TextUtils.equals(entry.getKey().getCachedKey(), uploadKey)) {
                cancelTask(entry.getValue());
                iterator.remove();
            }
        }
        super.cancel(uploadKey);
    }

    // Compresses the image in the background, then hands the result to the regular file upload.
    private void uploadImageAsync(final ImageUploadBean bean) {
        String taskId = executeAsync(new BaseBusiness.Runnable<ImageUploadBean, String>() {
            @Override
            public String doInBackground(ImageUploadBean... params) {
                ImageUploadBean uploadBean = params[0];
                Bitmap bitmap = null;
                switch (uploadBean.getUploadType()) {
                    case FILE:
                        bitmap = ImageUtils.loadCompressedBitmap(uploadBean.getFilePath());
                        break;
                    case DATA:
                        bitmap = ImageUtils.compressTo200KB(BitmapFactory.decodeByteArray(uploadBean.getData(),
                                0, uploadBean.getData().length));
                        break;
                }

                // Returns the saved file's path, or null when decoding or compression gave no
                // bitmap.
                return null != bitmap ? ImageUtils.saveBitmapToDir(ImageUpload.this.context, uploadBean.getObjectKey(), bitmap, uploadBean.getFileName()) : null;
            }
        }, new BaseBusiness.AsyncTaskCallBack<String>() {
            @Override
            public void onResult(String filePath) {
                if (null != bean) {
                    bean.setCompleted(true);
                    bean.setRemoteUrl(filePath);
                }
                pendingUploads.remove(bean);
                // Runs the inherited upload with the stored object key and callback; if
                // compression produced no file, remoteUrl is null and getFilePath falls back to
                // the original path.
                ImageUpload.super.upload(bean.getObjectKey(), bean, bean.getCallback());
            }
        }, bean);
        pendingUploads.put(bean, taskId);
    }



}
