/*
 * Models one scanned product as Gson builds it from JSON: flat text fields, a brand, a list of
 * praise tags and two promotion objects, one under store_promotion and one under
 * nearby_store_promotion. Implementing Serializable lets a whole instance be written with Java
 * serialization, which walks every nested object, so the brand, tag and promotion types it holds
 * must be serializable too or writing it throws NotSerializableException.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;
import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

@UnProguard
public class ScannerProductBean implements Serializable {

    private String item_uid;

    private String sale_point;

    private String item_id;

    private String image_url;

    private String item_brief;

    private String item_long_name;

    /**
     * Primitive int and long fields keep 0 when the key is missing or null, so a 0 here cannot be
     * told apart from an absent value.
     */
    private int store_promotion_status;

    private String info_url;

    /**
     * Gson reads min_price as a whole number; a JSON value with a fraction such as 12.5 makes
     * parsing fail rather than being rounded.
     */
    private long min_price;

    private StorePromation store_promotion;

    private ScannerProductBrand item_brand;

    private int type;

    private List<ScannerProductUserPraiseTag> user_favor;

    /**
     * Unlike the other fields this one is public and mapped by annotation, so its Java name can
     * change while the nearby_store_promotion key stays fixed.
     */
    @SerializedName("nearby_store_promotion")
    public StorePromation nearestPromotion;

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setMin_price(long min_price) {
        this.min_price = min_price;
    }

    public long getMin_price() {
        return min_price;
    }

    public void setStore_promotion(StorePromation store_promotion) {
        this.store_promotion = store_promotion;
    }

    public StorePromation getStore_promotion() {
        return store_promotion;
    }

    public void setItem_brand(ScannerProductBrand item_brand) {
        this.item_brand = item_brand;
    }

    public ScannerProductBrand getItem_brand() {
        return item_brand;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUser_favor(List<ScannerProductUserPraiseTag> user_favor) {
        this.user_favor = user_favor;
    }

    public List<ScannerProductUserPraiseTag> getUser_favor() {
        return user_favor;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public void setSale_point(String sale_point) {
        this.sale_point = sale_point;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setItem_brief(String item_brief) {
        this.item_brief = item_brief;
    }

    public void setItem_long_name(String item_long_name) {
        this.item_long_name = item_long_name;
    }

    public void setStore_promotion_status(int store_promotion_status) {
        this.store_promotion_status = store_promotion_status;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public String getSale_point() {
        return sale_point;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getItem_brief() {
        return item_brief;
    }

    public String getItem_long_name() {
        return item_long_name;
    }

    public int getStore_promotion_status() {
        return store_promotion_status;
    }

}
