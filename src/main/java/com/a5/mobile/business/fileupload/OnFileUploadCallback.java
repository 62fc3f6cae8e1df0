/*
 * Upload listener with empty default methods, so callers override only the events they need.
 */
package com.a5.mobile.business.fileupload;

public class OnFileUploadCallback {

    public void onSuccess(String remoteUrl, String fileUploadKey) {

    }

    public void onProgress(String uploadKey, long progress, long total) {

    }

    public void onFailure(String fileUploadKey, String message) {

    }
}
