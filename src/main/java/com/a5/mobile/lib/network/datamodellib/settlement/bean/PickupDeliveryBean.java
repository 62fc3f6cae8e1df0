/*
 * Carries the display and selection state of one pickup option as a mutable record of strings and
 * two booleans, with a plain getter and setter for each field. The booleans read false until set
 * and the strings read null.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;

/**
 * SettlementResponse.SettlementInfo holds this as pick_up_delivery, so it must stay Serializable
 * for that object to serialize.
 */
public class PickupDeliveryBean implements Serializable {
    private String stock_code;
    private boolean choose;
    private boolean is_display;
    private String  pickup_code_tip;
    private String  pickup_serve_title;
    private String  pickup_serve_content;
    private String  delivery_code;

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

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

    /**
     * Reads the same choose field as getChoose, so the two getters always agree; setChoose is the
     * only method that writes it.
     */
    public boolean isChoose() {
        return choose;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }

    public String getPickup_code_tip() {
        return pickup_code_tip;
    }

    public void setPickup_code_tip(String pickup_code_tip) {
        this.pickup_code_tip = pickup_code_tip;
    }

    public String getPickup_serve_title() {
        return pickup_serve_title;
    }

    public void setPickup_serve_title(String pickup_serve_title) {
        this.pickup_serve_title = pickup_serve_title;
    }

    public String getPickup_serve_content() {
        return pickup_serve_content;
    }

    public void setPickup_serve_content(String pickup_serve_content) {
        this.pickup_serve_content = pickup_serve_content;
    }
}
