/*
 * Holds a settlement response of its own shape: totals and fees as strings, an item list, price
 * breakdown rows, member card data, courier choices and an invoice flag, all with plain get and
 * set and no derived values. It reuses SettlementResponse.PriceDetail for the breakdown and
 * SettlementResponse.DeliverCompanyList for the courier choices, so a change to either class
 * changes this model too. It extends SettlementBaseBean, which declares no members.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SettlementFlashGroupResponse extends SettlementBaseBean {
    /**
     * price_details : [{"tag":"单品特价","title":"一口价 独享低价","content":"告诉我这里什么都不差"},{"":""}]
     * total_amount : 2348
     * delivery_price : 300
     * delivery_fee : 0
     * form_group_fav :450
     * member_discount_amount : 15
     */
    private SystemDeliveryBean sys_delivery;
    private String  pickup_code_tip;
    /**
     * The type here is the nested Deliver below, not SettlementResponse.Deliver; the two classes
     * share a simple name but hold different lists.
     */
    private Deliver delivery_d_t_o;
    /**
     * Money values are strings, as in the sample above (total_amount 2348), so any arithmetic
     * needs parsing, and the caller must handle null or non-numeric text.
     */
    private String  total_price;
    private String  total_amount;
    private String  delivery_price;
    private String  delivery_fee;
    private String  form_group_fav;
    private String  member_discount_amount;
    private ArrayList<FlashGroupItemBean> item_list;
    private ArrayList<SettlementResponse.PriceDetail> price_details;
    private FlashGroupMemberCardBean member_card;
    /**
     * Same name and type as SettlementInfo.invoice, where 0 means an invoice is not available and
     * 1 that it is; left unset, it reads 0.
     */
    private int invoice;

    public String getPickup_code_tip() {
        return pickup_code_tip;
    }

    public void setPickup_code_tip(String pickup_code_tip) {
        this.pickup_code_tip = pickup_code_tip;
    }

    public SystemDeliveryBean getSys_delivery() {
        return sys_delivery;
    }

    public void setSys_delivery(SystemDeliveryBean sys_delivery) {
        this.sys_delivery = sys_delivery;
    }

    public Deliver getDelivery_d_t_o() {
        return delivery_d_t_o;
    }

    public void setDelivery_d_t_o(Deliver delivery_d_t_o) {
        this.delivery_d_t_o = delivery_d_t_o;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getForm_group_fav() {
        return form_group_fav;
    }

    public void setForm_group_fav(String form_group_fav) {
        this.form_group_fav = form_group_fav;
    }

    public String getMember_discount_amount() {
        return member_discount_amount;
    }

    public void setMember_discount_amount(String member_discount_amount) {
        this.member_discount_amount = member_discount_amount;
    }

    /**
     * Returns the list object itself, so adding or removing items through it changes this
     * response.
     */
    public ArrayList<FlashGroupItemBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(ArrayList<FlashGroupItemBean> item_list) {
        this.item_list = item_list;
    }

    public ArrayList<SettlementResponse.PriceDetail> getPrice_details() {
        return price_details;
    }

    public void setPrice_details(ArrayList<SettlementResponse.PriceDetail> price_details) {
        this.price_details = price_details;
    }

    public FlashGroupMemberCardBean getMember_card() {
        return member_card;
    }

    public void setMember_card(FlashGroupMemberCardBean member_card) {
        this.member_card = member_card;
    }

    /**
     * Wraps only the courier choice list. It must stay Serializable for the enclosing response to
     * serialize, and so must each DeliverCompanyList it holds.
     */
    public static class Deliver implements Serializable {
        private ArrayList<SettlementResponse.DeliverCompanyList> deliver_company_list;

        public ArrayList<SettlementResponse.DeliverCompanyList> getDeliver_company_list() {
            return deliver_company_list;
        }

        public void setDeliver_company_list(ArrayList<SettlementResponse.DeliverCompanyList> deliver_company_list) {
            this.deliver_company_list = deliver_company_list;
        }
    }
}
