/*
 * Carries an item's member block: display strings for text, button and description, a target
 * address, and the item and SKU it refers to. All are plain strings that Gson fills by matching
 * key names.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;

public class GoodsItemVipInfo implements Serializable {

    /**
     * item_uid and sku_id are strings, so they compare directly with GoodsItem.getItem_uid and
     * GoodsSkuStock.getSku_id without conversion.
     */
    private String item_uid;
    private String sku_id;
    private String vip_text;
    private String vip_btn;
    private String vip_target;//webPage for open in newWindow
    private String vip_desc;

    public String getVip_desc() {
        return vip_desc;
    }

    public void setVip_desc(String vip_desc) {
        this.vip_desc = vip_desc;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getVip_text() {
        return vip_text;
    }

    public void setVip_text(String vip_text) {
        this.vip_text = vip_text;
    }

    public String getVip_btn() {
        return vip_btn;
    }

    public void setVip_btn(String vip_btn) {
        this.vip_btn = vip_btn;
    }

    public String getVip_target() {
        return vip_target;
    }

    public void setVip_target(String vip_target) {
        this.vip_target = vip_target;
    }
}
