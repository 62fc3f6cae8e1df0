/*
 * Maps a store entry of a flash-group response from JSON by the @SerializedName keys, with plain
 * getters and setters. getStoreName and getStoreAddress return the shop name and location through
 * their own getters, giving those two fields a second name.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.google.gson.annotations.SerializedName;

public class FlashGroupStoreInfo {
    @SerializedName("stock_code")
    private String stockCode;//门店stockcode
    /**
     * lat and lng are primitives, so a response without them leaves 0.0, which reads the same as a
     * real zero coordinate.
     */
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;
    @SerializedName("shop_name")
    private String shopName;
    /**
     * Kept as the raw int from has_stock; nothing here turns it into a boolean, so callers compare
     * the number themselves.
     */
    @SerializedName("has_stock")
    private int hasStock;
    @SerializedName("shop_location")
    private String shopLocation;
    /**
     * The distance arrives as a string and is stored unparsed.
     */
    @SerializedName("shop_distance")
    private String shopDistance;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getHasStock() {
        return hasStock;
    }

    public void setHasStock(int hasStock) {
        this.hasStock = hasStock;
    }

    public String getShopLocation() {
        return shopLocation;
    }

    public void setShopLocation(String shopLocation) {
        this.shopLocation = shopLocation;
    }

    public String getShopDistance() {
        return shopDistance;
    }

    public void setShopDistance(String shopDistance) {
        this.shopDistance = shopDistance;
    }

    public String getStoreName() {
        return getShopName();
    }

    public String getStoreAddress() {
        return getShopLocation();
    }
}
