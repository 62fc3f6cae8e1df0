/*
 * Carries the fields of one cart exchange-add entry as plain strings, with a getter and a setter
 * per field and no checks, so each value is whatever the caller last stored.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

public class CartExchangeAddBean extends CartBaseBean {

    private String item_sku_radix;
    /**
     * The quantity is held as text, so a caller that needs arithmetic must parse it: "2" through
     * Integer.parseInt gives 2, and a null or non-numeric value throws.
     */
    private String number;
    private String item_type;
    private String stock_code;
    private String seller_id;
    private String trade_type;

    public String getItem_sku_radix() {
        return item_sku_radix;
    }

    public void setItem_sku_radix(String item_sku_radix) {
        this.item_sku_radix = item_sku_radix;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }
}
