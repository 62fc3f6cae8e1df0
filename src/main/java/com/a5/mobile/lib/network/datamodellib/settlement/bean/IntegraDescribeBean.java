/*
 * Carries a title and a list of description strings on top of SettlementBaseBean, and its only
 * constructor sets both.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.util.ArrayList;

public class IntegraDescribeBean extends SettlementBaseBean {

    private String title;
    private ArrayList<String> member_card_decs;

    public IntegraDescribeBean(String title, ArrayList<String> member_card_decs) {
        this.title = title;
        // Stores the caller's list reference, so later changes to that list also appear here.
        this.member_card_decs = member_card_decs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getMember_card_decs() {
        return member_card_decs;
    }

    public void setMember_card_decs(ArrayList<String> member_card_decs) {
        this.member_card_decs = member_card_decs;
    }
}
