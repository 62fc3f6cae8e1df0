/*
 * Holds one followed item from the listing that PersonalCenter.getFocusItems requests: id, name,
 * score, two counts, an image address and a uid, each behind a plain getter and setter. It is
 * Serializable, so a whole item can be passed along intact.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import java.io.Serializable;

public class MyFollowCommodityBean implements Serializable{
    /**
     * item_id : string
     * item_name : string
     * item_score : 0
     * item_score_num : 0
     * item_focus_num : 0
     */

    private String item_id;
    private String item_name;
    /**
     * This is a float rather than an int, so a fractional score such as 4.5 survives, while the
     * two counts below stay whole numbers. The key list above omits item_image_url and item_uid.
     */
    private float item_score;
    private int item_score_num;
    private int item_focus_num;
    private String item_image_url;
    private String item_uid;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public float getItem_score() {
        return item_score;
    }

    public void setItem_score(float item_score) {
        this.item_score = item_score;
    }

    public int getItem_score_num() {
        return item_score_num;
    }

    public void setItem_score_num(int item_score_num) {
        this.item_score_num = item_score_num;
    }

    public int getItem_focus_num() {
        return item_focus_num;
    }

    public void setItem_focus_num(int item_focus_num) {
        this.item_focus_num = item_focus_num;
    }

    public String getItem_image_url() {
        return item_image_url;
    }

    public void setItem_image_url(String item_image_url) {
        this.item_image_url = item_image_url;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }
}
