/*
 * Describes a product as seen in one store after a scan: display text and image plus that store's
 * promotions. Gson fills it by field name, and Serializable lets the object be written as a whole,
 * which needs StorePromation to be serializable as well.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

@UnProguard
public class ScannerStoreBean implements Serializable {

    private String sale_point;

    private String image_url;

    private String item_long_name;

    private String item_short_name;

    /**
     * The current promotion and the list are separate fields, and nothing here checks that the
     * current one is also an entry of store_promotion_list; either may be null if the response
     * omits it.
     */
    private StorePromation current_store_promotion;

    private List<StorePromation> store_promotion_list;

    public void setCurrent_store_promotion(StorePromation current_store_promotion) {
        this.current_store_promotion = current_store_promotion;
    }

    public void setStore_promotion_list(List<StorePromation> store_promotion_list) {
        this.store_promotion_list = store_promotion_list;
    }

    public StorePromation getCurrent_store_promotion() {
        return current_store_promotion;
    }

    public List<StorePromation> getStore_promotion_list() {
        return store_promotion_list;
    }

    public void setSale_point(String sale_point) {
        this.sale_point = sale_point;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setItem_long_name(String item_long_name) {
        this.item_long_name = item_long_name;
    }

    public void setItem_short_name(String item_short_name) {
        this.item_short_name = item_short_name;
    }

    public String getSale_point() {
        return sale_point;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getItem_long_name() {
        return item_long_name;
    }

    public String getItem_short_name() {
        return item_short_name;
    }

}
