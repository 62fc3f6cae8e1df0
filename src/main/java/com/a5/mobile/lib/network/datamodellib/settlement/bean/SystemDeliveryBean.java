/*
 * Serializable holder for the system delivery option at settlement: two flags, a list of
 * SettlementResponse.Deliver entries and four text fields, each reached through its own plain
 * getter and setter. No method checks or converts anything, so each boolean starts false and each
 * reference starts null until its setter runs.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemDeliveryBean implements Serializable {

    private boolean choose;
    private boolean is_display;
    private ArrayList<SettlementResponse.Deliver> delivery_list;
    private String package_fee_desc;
    private String free_delivery_tips;
    private String tips;
    private String deliver_introductions;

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
     * Returns the stored list itself rather than a copy, so adding to or clearing it changes this
     * bean; it is null until setDelivery_list runs.
     */
    public ArrayList<SettlementResponse.Deliver> getDelivery_list() {
        return delivery_list;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up here too.
     */
    public void setDelivery_list(ArrayList<SettlementResponse.Deliver> delivery_list) {
        this.delivery_list = delivery_list;
    }

    public void setDeliver_introductions(String deliver_introductions) {
        this.deliver_introductions = deliver_introductions;
    }

    public String getDeliver_introductions() {
        return deliver_introductions;
    }

    /**
     * The accessor pair is spelled Package_fee_Desc while the field is package_fee_desc, so code
     * that matches by accessor name sees that spelling.
     */
    public String getPackage_fee_Desc() {
        return package_fee_desc;
    }

    public void setPackage_fee_Desc(String package_fee_desc) {
        this.package_fee_desc = package_fee_desc;
    }

    public String getFree_delivery_tips() {
        return free_delivery_tips;
    }

    public void setFree_delivery_tips(String free_delivery_tips) {
        this.free_delivery_tips = free_delivery_tips;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
