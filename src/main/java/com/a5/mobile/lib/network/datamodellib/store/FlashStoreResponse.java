/*
 * Carries a store id and name that can travel either as Serializable or as an Android Parcelable.
 * writeToParcel writes store_id and then store_name, and the Parcel constructor reads them back in
 * the same order, so the two must always change together.
 */
package com.a5.mobile.lib.network.datamodellib.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * 离收货地址（或坐标）最近的闪电购门店；store_id 为 0 时表示附近没有门店。
 */
@UnProguard
public class FlashStoreResponse implements Serializable, Parcelable {

    private long store_id;
    private String store_name;

    public FlashStoreResponse() {
    }

    /**
     * Only CREATOR calls this constructor, and reading in a different order than writeToParcel
     * would give fields the wrong values.
     */
    protected FlashStoreResponse(Parcel in) {
        store_id = in.readLong();
        store_name = in.readString();
    }

    public long getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(store_id);
        dest.writeString(store_name);
    }

    /**
     * Android needs this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<FlashStoreResponse> CREATOR = new Creator<FlashStoreResponse>() {
        @Override
        public FlashStoreResponse createFromParcel(Parcel in) {
            return new FlashStoreResponse(in);
        }

        @Override
        public FlashStoreResponse[] newArray(int size) {
            return new FlashStoreResponse[size];
        }
    };
}
