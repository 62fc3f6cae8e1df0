/*
 * Describes one delivery or after-sale service on an item as three strings: a code, a display name
 * and a longer note. GoodsItem keeps an ArrayList of these.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class ItemDeliveryDto implements Serializable {
    /**
     * The code is a String even though the sample is numeric, so compare it as text. Gson stores a
     * numeric JSON value here as its string form.
     */
    private String service_delivery_code;//: "1",
    private String service_delivery_name;//": "7天在任退货服务",
    private String service_delivery_note;//": "您在签收国际物流公司（顺丰）的商品后，可以直接拒收或7天在任退货无忧保障，不需任何理由。 "

    public String getService_delivery_code() {
        return service_delivery_code;
    }

    public void setService_delivery_code(String service_delivery_code) {
        this.service_delivery_code = service_delivery_code;
    }

    public String getService_delivery_name() {
        return service_delivery_name;
    }

    public void setService_delivery_name(String service_delivery_name) {
        this.service_delivery_name = service_delivery_name;
    }

    public String getService_delivery_note() {
        return service_delivery_note;
    }

    public void setService_delivery_note(String service_delivery_note) {
        this.service_delivery_note = service_delivery_note;
    }
}
