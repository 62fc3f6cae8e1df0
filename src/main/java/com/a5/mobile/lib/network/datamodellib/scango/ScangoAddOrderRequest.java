/*
 * Collects the items and checkout choices for placing an order. ScanGoCenter.addOrder turns the
 * whole object into one JSON string, so its public fields are what gets serialized.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import java.io.Serializable;
import java.util.ArrayList;

public class ScangoAddOrderRequest implements Serializable {
    public ArrayList<ScangoSettlementResponse.Item> item_list;
    public String consignee_id;
    public String stock_code;
    public String location_id;
    public String member_card;
    public String card_point;

    /**
     * Stores item_list by reference, so later changes to that list show up in the request.
     */
    public ScangoAddOrderRequest(ArrayList<ScangoSettlementResponse.Item> item_list, String consignee_id, String stock_code, String location_id, String member_card, String card_point) {
        this.item_list = item_list;
        this.consignee_id = consignee_id;
        this.stock_code = stock_code;
        this.location_id = location_id;
        this.member_card = member_card;
        this.card_point = card_point;
    }
}
