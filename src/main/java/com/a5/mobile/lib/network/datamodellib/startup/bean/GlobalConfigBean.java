/*
 * Serializable holder for the global configuration returned by AppStartupCenter.getGlobalConfig.
 * It has one int setting and six strings, namely a delivery time, a service phone and four share
 * texts, each behind a plain getter and setter. No logic links the fields.
 */
package com.a5.mobile.lib.network.datamodellib.startup.bean;

import java.io.Serializable;

public class GlobalConfigBean implements Serializable {
    /**
     * Starts at 1 rather than the int default of 0, so an instance whose setter is never called
     * reports 1.
     */
    private int user_disable_password_login = 1;
    /**
     * Kept as a String, so any time format passes through unparsed.
     */
    private String shop_flash_delivery_time;
    /**
     * The phone number is a String, so leading zeros and symbols are kept exactly as given.
     */
    private String consumer_service_phone;
    /**
     * This and the three other share_content strings are null until set, so callers see null when
     * no text arrived.
     */
    private String product_detail_share_content;
    private String video_detail_share_content;
    private String groupbuy_share_content;
    private String personal_share_content;
    public int getUser_disable_password_login() {
        return user_disable_password_login;
    }

    public void setUser_disable_password_login(int user_disable_password_login) {
        this.user_disable_password_login = user_disable_password_login;
    }

    public String getShop_flash_delivery_time() {
        return shop_flash_delivery_time;
    }

    public void setShop_flash_delivery_time(String shop_flash_delivery_time) {
        this.shop_flash_delivery_time = shop_flash_delivery_time;
    }

    public String getConsumer_service_phone() {
        return consumer_service_phone;
    }

    public void setConsumer_service_phone(String consumer_service_phone) {
        this.consumer_service_phone = consumer_service_phone;
    }

    public String getProduct_detail_share_content() {
        return product_detail_share_content;
    }

    public void setProduct_detail_share_content(String product_detail_share_content) {
        this.product_detail_share_content = product_detail_share_content;
    }

    public String getVideo_detail_share_content() {
        return video_detail_share_content;
    }

    public void setVideo_detail_share_content(String video_detail_share_content) {
        this.video_detail_share_content = video_detail_share_content;
    }

    public String getGroupbuy_share_content() {
        return groupbuy_share_content;
    }

    public void setGroupbuy_share_content(String groupbuy_share_content) {
        this.groupbuy_share_content = groupbuy_share_content;
    }

    public String getPersonal_share_content() {
        return personal_share_content;
    }

    public void setPersonal_share_content(String personal_share_content) {
        this.personal_share_content = personal_share_content;
    }
}
