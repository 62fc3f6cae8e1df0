/*
 * Describes one delivery choice: whether it is chosen or displayed, its stock and delivery codes,
 * its recommendation and reminder texts, and a list of per-day entries. It implements Serializable
 * and only stores and returns values through accessors.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization also writes the day_periods list, so serializing works only if each
 * FlashDeliveryDayBean in that list is itself serializable. A null list is written as null.
 */
public class FlashDeliveryBean implements Serializable {

    /**
     * The boolean accessors are named getChoose and getIs_display rather than using an is prefix,
     * and both flags are false on a new object.
     */
    private boolean choose;
    private boolean is_display;
    private String recommend_text;
    private String stock_code;
    private ArrayList<FlashDeliveryDayBean> day_periods;
    private String delivery_code;
    private String deliver_introductions;
    private String reminder;
    /**
     * This int flag sits beside the two recommendation strings and defaults to 0. Nothing in this
     * class links it to recommend_text or pick_up_recommend_text.
     */
    private int show_recommend_text;
    private String pick_up_recommend_text;
    private String deliver_time_desc; //配送日期描述

    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean getIs_display() {
        return is_display;
    }

    public void setIs_display(boolean is_display) {
        this.is_display = is_display;
    }

    public String getDeliver_introductions() {
        return deliver_introductions;
    }

    public void setDeliver_introductions(String deliver_introductions) {
        this.deliver_introductions = deliver_introductions;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getRecommend_text() {
        return recommend_text;
    }

    public void setRecommend_text(String recommend_text) {
        this.recommend_text = recommend_text;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public ArrayList<FlashDeliveryDayBean> getDay_periods() {
        return day_periods;
    }

    public void setDay_periods(ArrayList<FlashDeliveryDayBean> day_periods) {
        this.day_periods = day_periods;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public int getShow_recommend_text() {
        return show_recommend_text;
    }

    public void setShow_recommend_text(int show_recommend_text) {
        this.show_recommend_text = show_recommend_text;
    }

    public String getPick_up_recommend_text() {
        return pick_up_recommend_text;
    }

    public void setPick_up_recommend_text(String pick_up_recommend_text) {
        this.pick_up_recommend_text = pick_up_recommend_text;
    }

    public String getDeliver_time_desc() {
        return deliver_time_desc;
    }

    public void setDeliver_time_desc(String deliver_time_desc) {
        this.deliver_time_desc = deliver_time_desc;
    }


}
