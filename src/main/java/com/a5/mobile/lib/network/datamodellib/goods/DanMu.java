package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;

/**
 * One bubble (danmu) entry shown over the product detail: its text and the buyer's avatar.
 */
public class DanMu implements Serializable {
    private String content;
    private String img_url;

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }
}
