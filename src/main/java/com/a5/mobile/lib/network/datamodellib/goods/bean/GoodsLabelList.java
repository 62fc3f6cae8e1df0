/*
 * Holds one item label as four strings (id, name, description and icon URL) with plain getters and
 * setters. GroupBuyGoodsItem keeps a list of these, and any field left unset reads null.
 */
package com.a5.mobile.lib.network.datamodellib.goods.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class GoodsLabelList implements Serializable {
    private String label_name;
    private String label_desc;
    private String icon_url;
    /**
     * Nothing here keeps label_uid unique across a label list.
     */
    private String label_uid;

    public void setLabel_uid(String label_uid) {
        this.label_uid = label_uid;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setLabel_desc(String label_desc) {
        this.label_desc = label_desc;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getLabel_uid() {
        return label_uid;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getLabel_desc() {
        return label_desc;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
