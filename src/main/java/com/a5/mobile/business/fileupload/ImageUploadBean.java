/*
 * Image upload request that, once compressed, reports the compressed file's local path in place of
 * the original, so the shared upload reads the smaller file.
 */
package com.a5.mobile.business.fileupload;

import android.text.TextUtils;

public class ImageUploadBean extends FileUploadBean {

    private boolean completed = false;

    private String remoteUrl = null;

    public ImageUploadBean(String filePath, String fileName) {
        super(filePath, fileName);
    }

    public ImageUploadBean(byte[] data, String fileName) {
        super(data, fileName);
    }

    protected void setCompleted(boolean completed) {
        this.completed = completed;
    }

    protected void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    @Override
    String getFilePath() {
        // Falls back to the original path when not completed or when compression returned no path.
        return completed && !TextUtils.isEmpty(remoteUrl) ? remoteUrl : super.getFilePath();
    }

    protected boolean isCompleted() {
        return completed;
    }


}
