/*
 * Holds one special-price record as plain state: a time window, a price range, purchase caps with
 * their used counts, and display flags. Each field is read and written through a getter and setter
 * with no checks or conversion. The only derived value is the countdown flag turned into a
 * boolean. Nothing here checks that start precedes end, that min is at most max, or that a used
 * count stays within its cap.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * 特价活动详情
 */
@UnProguard
public class SpecialPrice implements Serializable {
    /**
     * start_time and end_time bound the activity as separate longs that read 0 until set; this
     * class fixes no unit for them.
     */
    private long start_time;
    private long end_time;
    /**
     * min_price and max_price are read separately by callers; nothing keeps min_price no greater
     * than max_price.
     */
    private long min_price;
    private long max_price;
    private String crush_id;
    private String special_info;
    /**
     * Kept as a raw int so any value from the source survives; isShowCountDown narrows it to a
     * boolean.
     */
    private int show_countdown;
    private String person_limitation_str;//用户购买的限制
    private int user_tag;
    private int status;
    /**
     * countdown is stored on its own; no method here derives it from start_time or end_time, so
     * the three can disagree.
     */
    private long countdown;

    private int item_limit;//最多购买的数量
    /**
     * activity_limit pairs with activity_limit_used the way item_limit pairs with item_limit_used.
     * No method compares a cap with its used count, so any remaining quantity must be computed by
     * the caller.
     */
    private int activity_limit;
    private int item_limit_used;
    private int activity_limit_used;
    private String group_id;

    public String getPerson_limitation_str() {
        return person_limitation_str;
    }

    public void setPerson_limitation_str(String person_limitation_str) {
        this.person_limitation_str = person_limitation_str;
    }

    public int getUser_tag() {
        return user_tag;
    }

    public void setUser_tag(int user_tag) {
        this.user_tag = user_tag;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getCrush_id() {
        return crush_id;
    }

    public void setCrush_id(String crush_id) {
        this.crush_id = crush_id;
    }

    public String getSpecial_info() {
        return special_info;
    }

    public void setSpecial_info(String special_info) {
        this.special_info = special_info;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getMin_price() {
        return min_price;
    }

    public void setMin_price(long min_price) {
        this.min_price = min_price;
    }

    public long getMax_price() {
        return max_price;
    }

    public void setMax_price(long max_price) {
        this.max_price = max_price;
    }

    public int getShow_countdown() {
        return show_countdown;
    }

    public void setShow_countdown(int show_countdown) {
        this.show_countdown = show_countdown;
    }

    /**
     * Returns true only for the exact value 1. For example, 1 gives true, while 0 (the default
     * when never set), 2 or -1 all give false.
     */
    public boolean isShowCountDown(){
        return show_countdown==1;
    }

    public int getItem_limit() {
        return item_limit;
    }

    public void setItem_limit(int item_limit) {
        this.item_limit = item_limit;
    }

    public int getActivity_limit() {
        return activity_limit;
    }

    public void setActivity_limit(int activity_limit) {
        this.activity_limit = activity_limit;
    }

    public int getItem_limit_used() {
        return item_limit_used;
    }

    public void setItem_limit_used(int item_limit_used) {
        this.item_limit_used = item_limit_used;
    }

    public int getActivity_limit_used() {
        return activity_limit_used;
    }

    public void setActivity_limit_used(int activity_limit_used) {
        this.activity_limit_used = activity_limit_used;
    }
    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
