/*
 * Describes one item for the gift lookup and can be passed between Android components as a
 * Parcelable. getJsonString turns part of it into the sku_info value that
 * PaymentCenter.getBuyGiftData sends. writeToParcel and the Parcel constructor copy all eleven
 * fields in one fixed order.
 */
package com.a5.mobile.lib.network.datamodellib.payment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * func:立即购买获取赠品数量参数
 */

public class BuyGiftParam implements Parcelable {
    private long sku_id;
    private long item_id;
    private int radix;
    private int item_type;
    private int trade_type;
    private long promotion_price;
    private int number;
    private int seller_id;
    private String item_uid;
    private long vip_price;
    private String stock_code;

    public long getSku_id() {
        return sku_id;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public int getRadix() {
        return radix;
    }

    public void setRadix(int radix) {
        this.radix = radix;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public long getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(long promotion_price) {
        this.promotion_price = promotion_price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public long getVip_price() {
        return vip_price;
    }

    public void setVip_price(long vip_price) {
        this.vip_price = vip_price;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Every value is stored as a string, so sku_id 101 and number 2 give
            // {"sku_id":"101",...,"number":"2",...}, not bare numbers. item_uid, vip_price and
            // stock_code are not included.
            jsonObject.put("sku_id", String.valueOf(sku_id));
            jsonObject.put("item_id", String.valueOf(item_id));
            jsonObject.put("radix", String.valueOf(radix));
            jsonObject.put("item_type", String.valueOf(item_type));
            jsonObject.put("trade_type", String.valueOf(trade_type));
            jsonObject.put("promotion_price", String.valueOf(promotion_price));
            jsonObject.put("number", String.valueOf(number));
            jsonObject.put("seller_id", String.valueOf(seller_id));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor reads the same eleven values
        // in the same order, so adding, removing or reordering a field means changing both methods
        // together, or every later field is read wrongly.
        dest.writeLong(this.sku_id);
        dest.writeLong(this.item_id);
        dest.writeInt(this.radix);
        dest.writeInt(this.item_type);
        dest.writeInt(this.trade_type);
        dest.writeLong(this.promotion_price);
        dest.writeInt(this.number);
        dest.writeInt(this.seller_id);
        dest.writeString(this.item_uid);
        dest.writeLong(this.vip_price);
        dest.writeString(this.stock_code);
    }

    /**
     * Empty constructor for ordinary creation; all fields start at 0 or null until set.
     */
    public BuyGiftParam() {
    }

    /**
     * Called by CREATOR; it reads the fields in exactly the order writeToParcel wrote them.
     */
    protected BuyGiftParam(Parcel in) {
        this.sku_id = in.readLong();
        this.item_id = in.readLong();
        this.radix = in.readInt();
        this.item_type = in.readInt();
        this.trade_type = in.readInt();
        this.promotion_price = in.readLong();
        this.number = in.readInt();
        this.seller_id = in.readInt();
        this.item_uid = in.readString();
        this.vip_price = in.readLong();
        this.stock_code = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to rebuild the object from a Parcel;
     * newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<BuyGiftParam> CREATOR = new Parcelable.Creator<BuyGiftParam>() {
        @Override
        public BuyGiftParam createFromParcel(Parcel source) {
            return new BuyGiftParam(source);
        }

        @Override
        public BuyGiftParam[] newArray(int size) {
            return new BuyGiftParam[size];
        }
    };
}
