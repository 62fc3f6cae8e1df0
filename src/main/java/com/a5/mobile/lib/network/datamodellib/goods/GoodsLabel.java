package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;

/**
 * A service label of an item (shown with a tick under the price).
 */
public class GoodsLabel implements Serializable {
    private String label_name;

    public String getLabel_name() {
        return label_name;
    }
}
