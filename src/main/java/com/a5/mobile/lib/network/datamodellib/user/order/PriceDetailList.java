/*
 * Three strings per price line, none parsed: content holds the amount as text, so its formatting
 * comes from the response, and tag passes through unchecked.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

/**
 * 订单价格明细的一行：标题、金额（content）与标记（tag）
 */
public class PriceDetailList implements Serializable {

    private String title;
    private String content;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
