package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;

/**
 * A video of an item: its url, its cover image and the name of its tab.
 */
public class GoodsVideo implements Serializable {
    private String video_url;
    private String image_url;
    private String type_name;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getType_name() {
        return type_name;
    }
}
