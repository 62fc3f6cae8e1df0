/*
 * Carries the settings attached to a FormGroupListItem: its id, share text and image, two int
 * settings, the source item and SKU ids, and a mock-group switch. All fields are bound by their
 * snake_case names.
 */
package com.a5.mobile.lib.network.datamodellib.fightgroups;

import java.io.Serializable;

public class FormGroupProperty implements Serializable {
    private String form_group_property_uid;//拼团商品uid
    private String share_img_url;//分享图片URL
    private String share_title;//分享标题
    private String share_content;//分享内容
    /**
     * limit_num and lifecycle get no unit or range check here; each int is kept exactly as
     * received, and is 0 when its key is absent.
     */
    private int limit_num;//限购
    private int lifecycle;//有效期
    /**
     * Pairs with item_uid and sku_uid on FormGroupListItem; no code here keeps the two pairs
     * equal.
     */
    private String origin_item_uid;
    private String origin_sku_uid;
    /**
     * Only 0 and 1 are documented; other values pass through unchecked, and a missing key reads as
     * 0.
     */
    private int mock_group;           //模拟成团客户开关 0 关闭 1打开

    public String getForm_group_property_uid() {
        return form_group_property_uid;
    }

    public void setForm_group_property_uid(String form_group_property_uid) {
        this.form_group_property_uid = form_group_property_uid;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public int getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(int lifecycle) {
        this.lifecycle = lifecycle;
    }

    public String getOrigin_item_uid() {
        return origin_item_uid;
    }

    public void setOrigin_item_uid(String origin_item_uid) {
        this.origin_item_uid = origin_item_uid;
    }

    public String getOrigin_sku_uid() {
        return origin_sku_uid;
    }

    public void setOrigin_sku_uid(String origin_sku_uid) {
        this.origin_sku_uid = origin_sku_uid;
    }

    public int getMock_group() {
        return mock_group;
    }

    public void setMock_group(int mock_group) {
        this.mock_group = mock_group;
    }

}
