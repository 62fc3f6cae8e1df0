/*
 * Read-only topic bean: name and image_url are for display and url is the page to open, each
 * filled from the matching response key.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;

/**
 * A topic page related to an item.
 */
public class GoodsTopic implements Serializable {
    private String name;
    private String image_url;
    private String url;

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}
