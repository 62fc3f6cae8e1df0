/*
 * Holds one upload request: its source, either a local file path or an in-memory byte array, plus
 * the file name and the object key, auth data, OSS client and remote path that the upload code
 * fills in later. The constructor used fixes the source kind, and setData switches it to byte
 * data; that kind decides how the upload key is derived. The callback is held weakly, so it can be
 * cleared once nothing else references the listener.
 */
package com.a5.mobile.business.fileupload;

import android.text.TextUtils;

import com.a5.mobile.lib.network.datamodellib.upload.UploadAuthBean;
import com.alibaba.sdk.android.oss.OSSClient;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class FileUploadBean {


    /**
     * Starts as an empty reference, so getCallback returns null rather than throwing before
     * setCallback runs.
     */
    private WeakReference<OnFileUploadCallback> callbackRef = new WeakReference<>(null);

    private String objectKey;
    private String fileName;
    private String filePath;
    private byte[] data;
    private String remotePath;

    private UploadAuthBean authBean;
    private UploadType uploadType;
    private OSSClient ossClient;

    /**
     * Computed lazily by getUploadKey and reused once non-empty, until setCachedKey replaces it,
     * so later changes to the source don't alter it.
     */
    private String cachedKey;

    public FileUploadBean(String filePath, String fileName) {
        this.filePath = filePath;
        this.uploadType = UploadType.FILE;
        this.fileName = fileName;
    }

    public FileUploadBean(byte[] data, String fileName) {
        this.data = data;
        this.uploadType = UploadType.DATA;
        this.fileName = fileName;
    }


    protected void setData(byte[] data) {
        this.data = data;
        this.uploadType = UploadType.DATA;
    }

    /**
     * The key is the decimal hash of the source. For FILE it is the path string's hashCode, so
     * path "a" gives "97". For DATA it is Arrays.hashCode of the bytes, so {1} gives 31+1 = "32".
     * FILE needs a non-null filePath, and equal paths or equal byte contents give the same key.
     */
    protected String getUploadKey() {
        if (TextUtils.isEmpty(cachedKey)) {
            switch (uploadType) {
                case FILE:
                    cachedKey = String.valueOf(filePath.hashCode());
                    break;
                case DATA:
                    cachedKey = String.valueOf(Arrays.hashCode(data));
                    break;
                default:
                    cachedKey = String.valueOf(filePath.hashCode());
                    break;
            }

        }
        return cachedKey;
    }

    public String getFileName() {
        return fileName;
    }

    String getObjectKey() {
        return objectKey;
    }

    void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    OSSClient getOssClient() {
        return ossClient;
    }

    void setOssClient(OSSClient ossClient) {
        this.ossClient = ossClient;
    }

    UploadAuthBean getAuthBean() {
        return authBean;
    }

    void setAuthBean(UploadAuthBean authBean) {
        this.authBean = authBean;
    }

    UploadType getUploadType() {
        return uploadType;
    }

    String getCachedKey() {
        return cachedKey;
    }

    void setCachedKey(String cachedKey) {
        this.cachedKey = cachedKey;
    }

    String getFilePath() {
        return filePath;
    }

    byte[] getData() {
        return data;
    }

    String getRemotePath() {
        return remotePath;
    }

    void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    OnFileUploadCallback getCallback() {
        return callbackRef.get();
    }

    void setCallback(OnFileUploadCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    protected enum UploadType {
        FILE, DATA
    }
}
