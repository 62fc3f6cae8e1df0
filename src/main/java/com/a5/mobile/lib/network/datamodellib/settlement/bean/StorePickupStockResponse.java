/*
 * Holds a reply made of a boolean, read through is_has_stock() and false until set, and a message
 * string that is null until set.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

public class StorePickupStockResponse extends SettlementBaseBean {
   private boolean is_has_stock;
   private String  message;

    public boolean is_has_stock() {
        return is_has_stock;
    }

    public void setIs_has_stock(boolean is_has_stock) {
        this.is_has_stock = is_has_stock;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
