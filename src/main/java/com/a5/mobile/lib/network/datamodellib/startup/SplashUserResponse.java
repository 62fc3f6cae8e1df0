/*
 * Serializable holder for the user data fetched by AppStartupCenter.getSplashUser. It has
 * counters, a cost, a rate, two status codes and a start date, each behind a plain getter and
 * setter. Nothing is checked or converted, so int fields read 0 and start_date reads 0L until they
 * are set.
 */
package com.a5.mobile.lib.network.datamodellib.startup;

import java.io.Serializable;

public class SplashUserResponse implements Serializable {
    private int bought_counter;
    private int start_day_counter;
    private int total_cost;
    private int over_user_rate;
    /**
     * ordered_status and has_user are ints, not booleans, so any allowed values are set by
     * whatever fills them.
     */
    private int ordered_status;
    private int has_user;
    /**
     * start_date is the only long field; its unit is not fixed by this class.
     */
    private long start_date;
    /**
     * pageSize is the only field with an initializer, and 0 matches the int default anyway.
     */
    private int pageSize = 0;
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public int getBought_counter() {
        return bought_counter;
    }

    public void setBought_counter(int bought_counter) {
        this.bought_counter = bought_counter;
    }

    public int getStart_day_counter() {
        return start_day_counter;
    }

    public void setStart_day_counter(int start_day_counter) {
        this.start_day_counter = start_day_counter;
    }

    public int getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(int total_cost) {
        this.total_cost = total_cost;
    }

    public int getOver_user_rate() {
        return over_user_rate;
    }

    public void setOver_user_rate(int over_user_rate) {
        this.over_user_rate = over_user_rate;
    }

    public int getOrdered_status() {
        return ordered_status;
    }

    public void setOrdered_status(int ordered_status) {
        this.ordered_status = ordered_status;
    }

    public int getHas_user() {
        return has_user;
    }

    public void setHas_user(int has_user) {
        this.has_user = has_user;
    }
}
