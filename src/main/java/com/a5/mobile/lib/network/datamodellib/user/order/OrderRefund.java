/*
 * Describes the refund request for one order item: which item, the reason code, how many units, a
 * free-text note and attached images. UserOrderCenter.applyRefund turns a list of these into one
 * JSON string with JSONUtil and posts it as the refund_list field, so the JSON the server sees is
 * built from these fields.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 申请退款
 */
public class OrderRefund implements Serializable {
    private long order_item_id;
    /**
     * 退款原因
     */
    private String refund_reason_code;
    /**
     * Number of units to refund; nothing here keeps it positive or within the quantity ordered.
     */
    private int refund_number;
    private String refund_desc;
    /**
     * Typed as ArrayList, so the setter accepts only that class and not any List; a null value is
     * stored as given.
     */
    private ArrayList<RefundImage> refund_image_list;

    public long getOrder_item_id() {
        return order_item_id;
    }

    public void setOrder_item_id(long order_item_id) {
        this.order_item_id = order_item_id;
    }

    public String getRefund_reason_code() {
        return refund_reason_code;
    }

    public void setRefund_reason_code(String refund_reason_code) {
        this.refund_reason_code = refund_reason_code;
    }

    public int getRefund_number() {
        return refund_number;
    }

    public void setRefund_number(int refund_number) {
        this.refund_number = refund_number;
    }

    public String getRefund_desc() {
        return refund_desc;
    }

    public void setRefund_desc(String refund_desc) {
        this.refund_desc = refund_desc;
    }

    public ArrayList<RefundImage> getRefund_image_list() {
        return refund_image_list;
    }

    public void setRefund_image_list(ArrayList<RefundImage> refund_image_list) {
        this.refund_image_list = refund_image_list;
    }

    /**
     * Wraps a single image URL, so each image sits in the refund JSON as its own object holding
     * image_url rather than as a bare string.
     */
    public static class RefundImage implements Serializable {
        private String image_url;

        public RefundImage(String image_url) {
            this.image_url = image_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
