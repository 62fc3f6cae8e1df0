/*
 * A record with getters only, holding a title, a creation time, two amounts, a user name, an order
 * number and an int type.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

/**
 * One CPS entry; type 1 is an income, any other type a payout.
 */
@UnProguard
public class CpsDetailBean implements Serializable {

    private String title;
    private long gmt_created;
    /**
     * The amounts are doubles, so sums can carry binary rounding error, and they should be
     * formatted before display.
     */
    private double all_amount;
    private double amount;
    private String order_user_name;
    private String order_sn;
    /**
     * An unset type reads 0, which falls into the non-1 case.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public long getGmt_created() {
        return gmt_created;
    }

    public double getAll_amount() {
        return all_amount;
    }

    public double getAmount() {
        return amount;
    }

    public String getOrder_user_name() {
        return order_user_name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getType() {
        return type;
    }
}
