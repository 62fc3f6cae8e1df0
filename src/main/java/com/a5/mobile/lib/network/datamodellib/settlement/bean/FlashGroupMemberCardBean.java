/*
 * Holds member-card data for a group order: the card id, a point value, a description title and
 * lines, an on/off switch, a point cap, and rule and proportion texts. It is Serializable and only
 * stores and returns values.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FlashGroupMemberCardBean implements Serializable {
    private String member_card;
    /**
     * The point value is a String while exchange_max_point is an int, so comparing them requires
     * parsing, and this class does no conversion.
     */
    private String point_value;

    /**
     * This title and list of lines have the same types as the two arguments taken by
     * IntegraDescribeBean's constructor.
     */
    private String member_card_dec_title;
    private ArrayList<String> member_card_dec;

    /**
     * 0/1  ("是否开启积分功能开关，1表示开启，0表示没开启")
     */
    private int member_card_switch;

    /**
     * 最大使用积分数
     */
    private int exchange_max_point;

    /**
     * The rule and proportion are free-text Strings, and nothing here derives one from the other
     * or from exchange_max_point.
     */
    private String member_card_rule;
    private String member_card_proportion;


    public String getMember_card() {
        return member_card;
    }

    public void setMember_card(String member_card) {
        this.member_card = member_card;
    }

    public String getPoint_value() {
        return point_value;
    }

    public void setPoint_value(String point_value) {
        this.point_value = point_value;
    }

    public String getMember_card_dec_title() {
        return member_card_dec_title;
    }

    public void setMember_card_dec_title(String member_card_dec_title) {
        this.member_card_dec_title = member_card_dec_title;
    }

    public ArrayList<String> getMember_card_dec() {
        return member_card_dec;
    }

    public void setMember_card_dec(ArrayList<String> member_card_dec) {
        this.member_card_dec = member_card_dec;
    }

    /**
     * Returns the raw int, and the setter does not reject values other than 0 or 1.
     */
    public int getMember_card_switch() {
        return member_card_switch;
    }

    public void setMember_card_switch(int member_card_switch) {
        this.member_card_switch = member_card_switch;
    }

    public int getExchange_max_point() {
        return exchange_max_point;
    }

    public void setExchange_max_point(int exchange_max_point) {
        this.exchange_max_point = exchange_max_point;
    }

    public String getMember_card_rule() {
        return member_card_rule;
    }

    public void setMember_card_rule(String member_card_rule) {
        this.member_card_rule = member_card_rule;
    }

    public String getMember_card_proportion() {
        return member_card_proportion;
    }

    public void setMember_card_proportion(String member_card_proportion) {
        this.member_card_proportion = member_card_proportion;
    }
}
