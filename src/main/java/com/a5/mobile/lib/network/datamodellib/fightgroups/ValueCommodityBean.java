/*
 * Every field is a String with a plain getter and setter, so the bean can be filled by a parser or
 * built by hand. Nothing is checked or derived. item_uid and group_id are the ids; the rest is
 * display text and images.
 */
package com.a5.mobile.lib.network.datamodellib.fightgroups;

import java.io.Serializable;

/**
 * One group goods of a goods component of the group-buy page: what the goods row shows and the ids it opens.
 */
public class ValueCommodityBean implements Serializable {

    private String item_uid;
    private String group_id;
    private String name;
    private String image_url;
    private String promotion;
    /**
     * The join count is text, not a number, so any counting or comparison must parse it first and
     * must handle a value that is not numeric.
     */
    private String join_nums;
    /**
     * Image for the card's corner badge, kept apart from the main image_url.
     */
    private String corner_icon_url;

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getJoin_nums() {
        return join_nums;
    }

    public void setJoin_nums(String join_nums) {
        this.join_nums = join_nums;
    }

    public String getCorner_icon_url() {
        return corner_icon_url;
    }

    public void setCorner_icon_url(String corner_icon_url) {
        this.corner_icon_url = corner_icon_url;
    }

}
