/*
 * Mutable holder of an order's tracking answer: carrier name, tracking number, store address and
 * the list of OrderTrackLogisticsItem entries. No field is checked or derived here, so which of
 * the express fields or store_address is filled depends only on the response.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单物流：快递公司、单号、轨迹；自提订单为门店地址
 */
public class OrderTrackResponse implements Serializable {

    private String express_com;
    private String express_no;
    private String store_address;
    /**
     * getInfos returns this list itself, null when unset, so check it before iterating.
     */
    private List<OrderTrackLogisticsItem> infos;

    public String getExpress_com() {
        return express_com;
    }

    public void setExpress_com(String express_com) {
        this.express_com = express_com;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public List<OrderTrackLogisticsItem> getInfos() {
        return infos;
    }

    public void setInfos(List<OrderTrackLogisticsItem> infos) {
        this.infos = infos;
    }
}
