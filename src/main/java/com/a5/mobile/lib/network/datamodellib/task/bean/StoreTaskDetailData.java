/*
 * Holds the store-task detail that TaskBiz.getTaskDetail sets as its response class. Each field
 * takes its value from the JSON key in its SerializedName, so renaming a Java field leaves parsing
 * unchanged, while editing a key string stops that field from being filled. Under Gson an absent
 * key leaves a String or the array null and an int at 0, so readers should allow for both. The
 * getters and setters only read and write the fields.
 */
package com.a5.mobile.lib.network.datamodellib.task.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 门店任务详情
 */
public class StoreTaskDetailData {

    /**
     * The JSON key here is "id", not "task_id", which is the header name TaskBiz sends.
     */
    @SerializedName("id")
    private String taskId;
    @SerializedName("basic_point")
    private int basicPoint;
    @SerializedName("title")
    private String title;
    @SerializedName("img_url")
    private String imgUrl;
    /**
     * 任务跳转文章
     */
    @SerializedName("article_id")
    private String articleId;
    /**
     * 门店任务二维码跳转地址
     */
    @SerializedName("share_url")
    private String shareUrl;
    /**
     * 门店任务分享标题
     */
    @SerializedName("share_title")
    private String shareTitle;
    /**
     * 门店任务分享内容
     */
    @SerializedName("share_content")
    private String shareContent;
    /**
     * 门店任务分享图片地址
     */
    @SerializedName("share_img")
    private String shareImg;
    /**
     * 门店任务分享逻辑
     */
    @SerializedName("share_action")
    private int shareAction;
    /**
     * 门店任务二维码文案
     */
    @SerializedName("share_qrcode_content")
    private String shareQrcodeContent;
    /**
     * 门店任务二维码图片分享文案
     */
    @SerializedName("share_img_content")
    private String shareImgContent;
    /**
     * 门店任务支持的分享渠道
     */
    @SerializedName("share_channels")
    private int[] shareChannels;
    /**
     * 二维码内容描述展示分割线
     */
    @SerializedName("qrcode_show_mark")
    private int qrcodeShowMark;


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBasicPoint() {
        return basicPoint;
    }

    public void setBasicPoint(int basicPoint) {
        this.basicPoint = basicPoint;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    /**
     * This class gives no meaning to particular shareAction values; the int is passed on as
     * received.
     */
    public int getShareAction() {
        return shareAction;
    }

    public void setShareAction(int shareAction) {
        this.shareAction = shareAction;
    }

    public String getShareQrcodeContent() {
        return shareQrcodeContent;
    }

    public void setShareQrcodeContent(String shareQrcodeContent) {
        this.shareQrcodeContent = shareQrcodeContent;
    }

    public String getShareImgContent() {
        return shareImgContent;
    }

    public void setShareImgContent(String shareImgContent) {
        this.shareImgContent = shareImgContent;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through the result show up in
     * this object.
     */
    public int[] getShareChannels() {
        return shareChannels;
    }

    /**
     * Keeps the caller's array by reference, so later edits to that array change this object's
     * channels.
     */
    public void setShareChannels(int[] shareChannels) {
        this.shareChannels = shareChannels;
    }

    public int getQrcodeShowMark() {
        return qrcodeShowMark;
    }

    public void setQrcodeShowMark(int qrcodeShowMark) {
        this.qrcodeShowMark = qrcodeShowMark;
    }
}
