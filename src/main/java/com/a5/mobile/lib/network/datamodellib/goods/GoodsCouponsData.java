package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The coupons that can be claimed for an item, with the title shown above their tags.
 */
public class GoodsCouponsData implements Serializable {
    private String text;
    private ArrayList<GoodsCoupons> coupons;

    public String getText() {
        return text;
    }

    public ArrayList<GoodsCoupons> getCoupons() {
        return coupons;
    }
}
