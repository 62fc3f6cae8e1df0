/*
 * Two read-only strings, filled by name from the response; there are no setters.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;

/**
 * One gift of an item's gift activity.
 */
public class GoodsItemGiftItem implements Serializable {
    private String gift_content;
    private String item_uid;

    public String getGift_content() {
        return gift_content;
    }

    public String getItem_uid() {
        return item_uid;
    }
}
