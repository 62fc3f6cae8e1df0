/*
 * Extends SettlementBaseBean with a data list of NearestStore entries. Each entry has a store id,
 * name, address, distance text, stock flag and coordinates, all behind plain getters and setters.
 * The list keeps whatever order it is given, because nothing here sorts it.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自提门店列表（离收货地址最近的在前）
 */
public class NearestStoreResponse extends SettlementBaseBean {

    /**
     * This is null when absent, and the getter returns the live list, not a copy.
     */
    private ArrayList<NearestStore> data;

    public ArrayList<NearestStore> getData() {
        return data;
    }

    public void setData(ArrayList<NearestStore> data) {
        this.data = data;
    }

    /**
     * 一家自提门店；has_stock 为 1 时门店有货，可选。
     */
    public static class NearestStore implements Serializable {
        /**
         * The store id is a String here, not a number.
         */
        private String store_id;
        private String store_name;
        private String address;
        /**
         * The distance is already text and is not converted to a number here.
         */
        private String distance_str;
        /**
         * This is an int with no range check, so an unset value reads 0.
         */
        private int has_stock;
        /**
         * These are boxed Doubles, so a missing coordinate stays null instead of 0.0, and unboxing
         * a null getLatitude() or getLongitude() into a double throws NullPointerException.
         */
        private Double latitude;
        private Double longitude;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance_str() {
            return distance_str;
        }

        public void setDistance_str(String distance_str) {
            this.distance_str = distance_str;
        }

        public int getHas_stock() {
            return has_stock;
        }

        public void setHas_stock(int has_stock) {
            this.has_stock = has_stock;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }
    }
}
