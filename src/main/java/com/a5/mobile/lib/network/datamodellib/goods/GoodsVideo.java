/*
 * Parcelable as well as Serializable, so it can be passed in an intent either way. The parcel form
 * is three Strings in a fixed order.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A video of an item: its url, its cover image and the name of its tab.
 */
public class GoodsVideo implements Serializable, Parcelable {
    private String video_url;
    private String image_url;
    private String type_name;

    public GoodsVideo() {
    }

    /**
     * Reads video_url, image_url and type_name in the order writeToParcel writes them. All three
     * are Strings, so a swapped order would mix the values without any error.
     */
    protected GoodsVideo(Parcel in) {
        video_url = in.readString();
        image_url = in.readString();
        type_name = in.readString();
    }

    /**
     * Android rebuilds GoodsVideo objects and arrays through this static CREATOR.
     */
    public static final Creator<GoodsVideo> CREATOR = new Creator<GoodsVideo>() {
        @Override
        public GoodsVideo createFromParcel(Parcel in) {
            return new GoodsVideo(in);
        }

        @Override
        public GoodsVideo[] newArray(int size) {
            return new GoodsVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(video_url);
        dest.writeString(image_url);
        dest.writeString(type_name);
    }

    /**
     * video_url has the only setter, so it is the one field that code can replace after the object
     * is built.
     */
    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getType_name() {
        return type_name;
    }
}
