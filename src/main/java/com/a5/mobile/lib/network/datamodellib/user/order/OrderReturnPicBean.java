/*
 * Parcelable holder of one picture slot, so slot lists can be passed between Android components.
 * writeToParcel and the Parcel constructor handle the three strings in the same order: filePath,
 * url, taskId. CREATOR rebuilds instances through that constructor.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张待上传的图片（退货、评价）：本地路径、上传后的地址和进行中的上传任务 id。
 * 三者都为空的是“添加图片”的占位。
 */
public class OrderReturnPicBean implements Parcelable {

    private String filePath;
    private String url;
    private String taskId;

    public OrderReturnPicBean() {
    }

    public OrderReturnPicBean(String filePath, String url, String taskId) {
        this.filePath = filePath;
        this.url = url;
        this.taskId = taskId;
    }

    /**
     * Must read in the exact order writeToParcel writes; changing the order or adding a field on
     * one side only shifts every later value.
     */
    protected OrderReturnPicBean(Parcel in) {
        filePath = in.readString();
        url = in.readString();
        taskId = in.readString();
    }

    public static final Creator<OrderReturnPicBean> CREATOR = new Creator<OrderReturnPicBean>() {
        @Override
        public OrderReturnPicBean createFromParcel(Parcel in) {
            return new OrderReturnPicBean(in);
        }

        @Override
        public OrderReturnPicBean[] newArray(int size) {
            return new OrderReturnPicBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because only strings are written, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so the empty "add picture" slot survives the round trip with
        // all three fields still null.
        dest.writeString(filePath);
        dest.writeString(url);
        dest.writeString(taskId);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
