/*
 * Carries a cart's price summary as one CartTradeInfo object holding counts, amounts, prompt texts
 * and the chosen cart ids. The wrapper holds nothing but that single reference, which stays null
 * until set, so callers must check it before reading any total.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.util.ArrayList;

public class CartPriceResponse extends CartBaseBean {

    private CartTradeInfo cart_trade_info;

    public CartTradeInfo getCart_trade_info() {
        return cart_trade_info;
    }

    public void setCart_trade_info(CartTradeInfo cart_trade_info) {
        this.cart_trade_info = cart_trade_info;
    }

    public static class CartTradeInfo extends CartBaseBean{

        /**
         * Prompt and button texts are kept exactly as stored and read null when unset.
         */
        private String activity_button_text;
        /**
         * trade_type is an int here but a String in CartExchangeAddBean and CartGiftItem, so
         * comparing them needs a conversion first.
         */
        private int trade_type;
        private int free_delivery_fee;
        /**
         * Money amounts use long rather than int, so values beyond Integer.MAX_VALUE (2147483647)
         * fit without overflow; free_delivery_fee alone is an int.
         */
        private long free_price;
        private String freight_prompt;
        /**
         * The three counters are independent ints set one by one; the class derives none of them
         * from another, so each reads 0 until its own setter runs.
         */
        private int all_count;
        private int total_count;
        private int unselect_count;
        private long total_price;
        private long total_tax_money;
        private String activity_prompt;
        private int activity_type;
        /**
         * This is a raw ArrayList, so elements come back as Object and a caller must cast each
         * one, for example to String, which throws ClassCastException if the stored type differs.
         */
        private ArrayList choosed_cart_ids;

        public String getActivity_button_text() {
            return activity_button_text;
        }

        public void setActivity_button_text(String activity_button_text) {
            this.activity_button_text = activity_button_text;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public int getFree_delivery_fee() {
            return free_delivery_fee;
        }

        public void setFree_delivery_fee(int free_delivery_fee) {
            this.free_delivery_fee = free_delivery_fee;
        }

        public long getFree_price() {
            return free_price;
        }

        public void setFree_price(long free_price) {
            this.free_price = free_price;
        }

        public String getFreight_prompt() {
            return freight_prompt;
        }

        public void setFreight_prompt(String freight_prompt) {
            this.freight_prompt = freight_prompt;
        }

        public int getAll_count() {
            return all_count;
        }

        public void setAll_count(int all_count) {
            this.all_count = all_count;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getUnselect_count() {
            return unselect_count;
        }

        public void setUnselect_count(int unselect_count) {
            this.unselect_count = unselect_count;
        }

        public long getTotal_price() {
            return total_price;
        }

        public void setTotal_price(long total_price) {
            this.total_price = total_price;
        }

        public long getTotal_tax_money() {
            return total_tax_money;
        }

        public void setTotal_tax_money(long total_tax_money) {
            this.total_tax_money = total_tax_money;
        }

        public String getActivity_prompt() {
            return activity_prompt;
        }

        public void setActivity_prompt(String activity_prompt) {
            this.activity_prompt = activity_prompt;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public ArrayList getChoosed_cart_ids() {
            return choosed_cart_ids;
        }

        public void setChoosed_cart_ids(ArrayList choosed_cart_ids) {
            this.choosed_cart_ids = choosed_cart_ids;
        }
    }
}
