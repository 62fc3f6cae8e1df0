package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;

/**
 * An image of a product: image_type 1 is the main picture, 2 the focus picture.
 */
public class GoodsImage implements Serializable {
    private int id;
    private String sku_id;
    private String image_url;
    private int image_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getImage_type() {
        return image_type;
    }

    public void setImage_type(int image_type) {
        this.image_type = image_type;
    }
}
