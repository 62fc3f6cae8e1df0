/*
 * Wraps coupon data as a list of ItemData, each holding a list of IDBean entries that each carry
 * one ID string; both nested classes implement Serializable directly.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CartOpCouponResponse extends CartBaseBean {

    private ArrayList<ItemData> datas;

    public ArrayList<ItemData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ItemData> datas) {
        this.datas = datas;
    }

    public static class ItemData implements Serializable {

        private ArrayList<IDBean> json_data;

        public ArrayList<IDBean> getJson_data() {
            return json_data;
        }

        public void setJson_data(ArrayList<IDBean> json_data) {
            this.json_data = json_data;
        }
    }

    public static class IDBean implements Serializable {

        /**
         * Reaching one ID takes getDatas().get(i).getJson_data().get(j).getID(), and either list
         * may be null or empty.
         */
        private String ID;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }

}
