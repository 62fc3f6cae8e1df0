/*
 * Holds one customer wealth account: its uid, its type as one of the TYPE constants, an amount, an
 * exchange rate and a deduction limit. clone gives the caller an independent Wealth, so a copy can
 * be edited without touching the original.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

/**
 * 客户品牌财富账号
 */

public class Wealth implements Serializable, Cloneable {

    /**
     * These values match the wealth_type codes in the field comment below, with 0 meaning all
     * types.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_BALANCE = 1;
    public static final int TYPE_SHOP_INTEGRAL = 2;
    public static final int TYPE_BRAND_INTEGRAL = 3;

    /**
     * 品牌财富账户uid
     */
    private String wealth_account_uid;
    /**
     * 卡类型(1：账户余额，2：店积分，3：品牌积分，0：全部)
     */
    private int wealth_type;
    /**
     * 余额
     */
    private long amount;
    /**
     * 兑换比例
     */
    private double exchange_rate;
    /**
     * 积分抵扣上限
     */
    private double upper_limit;

    public String getWealth_account_uid() {
        return wealth_account_uid;
    }

    public void setWealth_account_uid(String wealth_account_uid) {
        this.wealth_account_uid = wealth_account_uid;
    }

    public int getWealth_type() {
        return wealth_type;
    }

    public void setWealth_type(int wealth_type) {
        this.wealth_type = wealth_type;
    }

    public long getAmount() {
        return amount;
    }

    /**
     * amount is a long, so it holds whole units only; any scaling by exchange_rate is left to the
     * caller.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public double getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(double exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public double getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(double upper_limit) {
        this.upper_limit = upper_limit;
    }

    /**
     * super.clone copies every field one by one, and every field is a primitive or an immutable
     * String, so the copy shares no mutable state with the original.
     */
    @Override
    public Wealth clone() {
        Wealth wealth = null;
        try {
            wealth = (Wealth) super.clone();
        } catch (CloneNotSupportedException | ClassCastException e) {
            e.printStackTrace();
            /*
             * 正常情况下不会进这里
             * 此处用于兼容使用
             */
            wealth = new Wealth();
            wealth.setAmount(amount);
            wealth.setExchange_rate(exchange_rate);
            wealth.setWealth_account_uid(wealth_account_uid);
            wealth.setWealth_type(wealth_type);
        }
        return wealth;
    }
}
