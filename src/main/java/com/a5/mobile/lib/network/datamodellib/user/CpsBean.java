/*
 * Carries the CPS summary that PersonalCenter.getCpsInfo and setCpsAccount read their replies
 * into. It holds a flag, four integer amounts, and the payout account's id and name, each behind a
 * plain getter and setter. Being Serializable, an instance can be passed whole between components.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import java.io.Serializable;

/*
 * "account_id"	String	收款账户
 "account_name"	String	收款账户名
 "check_amount"	int	审核中账户
 "available_pick_amount"	int	可提现账户
 "picked_amount"	int	已提现账户
 */
public class CpsBean implements Serializable {

    /**
     * The snake_case names match the reply keys listed above, so renaming a field breaks that
     * match. An int that is never filled stays 0. is_cps and total_earn_amount are not in that
     * list.
     */
    private int is_cps;
    private int total_earn_amount;
    private int picked_amount;
    private int available_pick_amount;
    private int check_amount;

    private String account_id;
    private String account_name;

    public int getIs_cps() {
        return is_cps;
    }

    public void setIs_cps(int is_cps) {
        this.is_cps = is_cps;
    }

    public int getTotal_earn_amount() {
        return total_earn_amount;
    }

    public void setTotal_earn_amount(int total_earn_amount) {
        this.total_earn_amount = total_earn_amount;
    }

    public int getPicked_amount() {
        return picked_amount;
    }

    public void setPicked_amount(int picked_amount) {
        this.picked_amount = picked_amount;
    }

    public int getAvailable_pick_amount() {
        return available_pick_amount;
    }

    public void setAvailable_pick_amount(int available_pick_amount) {
        this.available_pick_amount = available_pick_amount;
    }

    public int getCheck_amount() {
        return check_amount;
    }

    public void setCheck_amount(int check_amount) {
        this.check_amount = check_amount;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }
}
