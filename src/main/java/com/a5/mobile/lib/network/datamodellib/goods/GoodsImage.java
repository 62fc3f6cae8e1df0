/*
 * Travels both as Serializable and as Parcelable. The parcel form writes and reads the four fields
 * in one fixed order, so writeToParcel and the Parcel constructor must always change together.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An image of a product: image_type 1 is the main picture, 2 the focus picture.
 */
public class GoodsImage implements Serializable, Parcelable {
    private int id;
    private String sku_id;
    private String image_url;
    private int image_type;

    /**
     * Lets code create the bean without a Parcel; the protected constructor is used only by
     * CREATOR.
     */
    public GoodsImage() {
    }

    /**
     * Reads in the order that writeToParcel writes: id, sku_id, image_url, image_type. Swapping
     * two reads of the same type, such as the two Strings, would silently mix the values instead
     * of failing.
     */
    protected GoodsImage(Parcel in) {
        id = in.readInt();
        sku_id = in.readString();
        image_url = in.readString();
        image_type = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild GoodsImage objects and arrays from a parcel.
     */
    public static final Creator<GoodsImage> CREATOR = new Creator<GoodsImage>() {
        @Override
        public GoodsImage createFromParcel(Parcel in) {
            return new GoodsImage(in);
        }

        @Override
        public GoodsImage[] newArray(int size) {
            return new GoodsImage[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format that the Parcel constructor reads back; keep the two
        // aligned.
        dest.writeInt(id);
        dest.writeString(sku_id);
        dest.writeString(image_url);
        dest.writeInt(image_type);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getImage_type() {
        return image_type;
    }

    /**
     * 1 and 2 are the known values, but the setter stores any int without checking it.
     */
    public void setImage_type(int image_type) {
        this.image_type = image_type;
    }
}
