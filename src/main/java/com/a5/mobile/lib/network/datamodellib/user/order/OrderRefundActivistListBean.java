/*
 * Describes one refund record in the refund list: its number, apply time, status code and text,
 * the items it covers, the return address and contact, the return shipment's carrier and tracking
 * number, and a progress bar given as step labels plus a current step index.
 * OrderRefundListResponse holds a list of these. The class only stores values; it derives nothing
 * from them and does not check that they agree.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

/**
 * 退款单模型
 */
public class OrderRefundActivistListBean implements Serializable{
    /**
     * 退款单号
     */
    private String activist_no;
    /**
     * 申请退款时间
     */
    private long apply_time;
    /**
     * 退款状态
     */
    private int refund_status;
    /**
     * Items covered by this refund, typed as the OrderItem nested in Order.
     */
    private Order.OrderItem[] order_item_list;
    /**
     * 退款状态文本
     */
    private String status_text;
    /**
     * 退款邮寄地址
     */
    private String refund_address;
    /**
     * 退款邮寄收件人
     */
    private String refund_contacts;
    /**
     * 退款邮寄收件人电话
     */
    private String refund_mobile;
    /**
     * 退款提示文字
     */
    private String refund_tip;
    /**
     * Kept as an int, not a boolean, so the check on its value is left to the code that reads it.
     */
    private int show_change_button;
    /**
     * 物流公司
     */
    private String wl_company;
    /**
     * 物流单号
     */
    private String wl_no;
    /**
     * 步骤步数
     */
    private int refund_step_index;
    /**
     * 步骤文字
     */
    private String[] refund_step_list;

    /**
     * Returns the stored array itself, so writes through the returned array change this bean.
     */
    public String[] getRefund_step_list() {
        return refund_step_list;
    }

    public void setRefund_step_list(String[] refund_step_list) {
        this.refund_step_list = refund_step_list;
    }

    /**
     * Nothing here checks this index against the length of refund_step_list, so code that indexes
     * the array with it must check the range itself, including the case where the array is null or
     * empty.
     */
    public int getRefund_step_index() {
        return refund_step_index;
    }

    public void setRefund_step_index(int refund_step_index) {
        this.refund_step_index = refund_step_index;
    }

    public String getActivist_no() {
        return activist_no;
    }

    public void setActivist_no(String activist_no) {
        this.activist_no = activist_no;
    }

    /**
     * Held as a long here, while OrderRefundDetailResponse holds its apply_time as a String, so
     * moving a value between the two needs a conversion.
     */
    public long getApply_time() {
        return apply_time;
    }

    public void setApply_time(long apply_time) {
        this.apply_time = apply_time;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    /**
     * Returns the stored array itself, not a copy; a null array comes back as null.
     */
    public Order.OrderItem[] getOrder_item_list() {
        return order_item_list;
    }

    public void setOrder_item_list(Order.OrderItem[] order_item_list) {
        this.order_item_list = order_item_list;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getRefund_address() {
        return refund_address;
    }

    public void setRefund_address(String refund_address) {
        this.refund_address = refund_address;
    }

    public String getRefund_contacts() {
        return refund_contacts;
    }

    public void setRefund_contacts(String refund_contacts) {
        this.refund_contacts = refund_contacts;
    }

    public String getRefund_mobile() {
        return refund_mobile;
    }

    public void setRefund_mobile(String refund_mobile) {
        this.refund_mobile = refund_mobile;
    }

    public String getRefund_tip() {
        return refund_tip;
    }

    public void setRefund_tip(String refund_tip) {
        this.refund_tip = refund_tip;
    }

    public int getShow_change_button() {
        return show_change_button;
    }

    public void setShow_change_button(int show_change_button) {
        this.show_change_button = show_change_button;
    }

    /**
     * wl_company holds a carrier name, while updateReturnLogistics in UserOrderCenter sends a
     * wl_company_code, so the two are separate values.
     */
    public String getWl_company() {
        return wl_company;
    }

    public void setWl_company(String wl_company) {
        this.wl_company = wl_company;
    }

    public String getWl_no() {
        return wl_no;
    }

    public void setWl_no(String wl_no) {
        this.wl_no = wl_no;
    }
}
