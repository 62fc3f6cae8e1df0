package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.util.ArrayList;

/**
 * A block of extras (gifts) that comes with a cart item: its tag and the extra lines.
 */
public class CartItemGiftBean extends CartBaseBean {
    private String tag;
    private ArrayList<CartExtList> ext_list;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ArrayList<CartExtList> getExt_list() {
        return ext_list;
    }

    public void setExt_list(ArrayList<CartExtList> ext_list) {
        this.ext_list = ext_list;
    }

    /**
     * One extra line: title, count text, state tip and the link it opens.
     */
    public static class CartExtList extends CartBaseBean {
        private String tag;
        private String title;
        private String num;
        private String tip;
        private String url;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getTip() {
            return tip;
        }

        public String getUrl() {
            return url;
        }
    }
}
