/*
 * Holds the temporary upload credentials from the upload-auth response: key id, key secret,
 * security token, bucket, endpoint, expiration, a file map and an image path. Gson fills the
 * annotated fields by key, and the getters and setters only read and write them.
 */
package com.a5.mobile.lib.network.datamodellib.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UploadAuthBean {

    /**
     * 创建时间
     */
    @Expose
    private long createTime = System.currentTimeMillis();

    /**
     * 过期时间
     */
    @SerializedName(value = "expiration")
    private long expiration;                // 过期时间
    @SerializedName(value = "access_key_id")
    private String accessKeyId;                // 鉴权ID
    @SerializedName(value = "access_key_secret")
    private String accessKeySecret;            // 鉴权密钥
    @SerializedName(value = "security_token")
    private String securityToken;            // 临时密钥
    @SerializedName(value = "bucket")
    private String bucket;                    // Bucket
    @SerializedName(value = "files")
    private Map<String, String> files;                    // 文件路径
    /**
     * The endpoint keeps its built-in default host unless the JSON carries an "endpoint" key; a
     * JSON null there sets it to null.
     */
    @SerializedName(value = "endpoint")
    private String endpoint = "oss-cn-hangzhou.aliyuncs.com";
    /**
     * 当前图片的全路径
     */
    @SerializedName(value = "img_url")
    private String imgUrl;

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Stored as received. Nothing in this class compares it with createTime, and the unit of the
     * server value is not fixed here.
     */
    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * Returns the map itself, so edits by a caller change this bean; it is null when "files" is
     * missing.
     */
    public Map<String, String> getFiles() {
        return files;
    }

    public void setFiles(Map<String, String> files) {
        this.files = files;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
