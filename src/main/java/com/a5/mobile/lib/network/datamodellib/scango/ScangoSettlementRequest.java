/*
 * Groups the store, location, member card, card point and consignee values for a settlement query.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import java.io.Serializable;

public class ScangoSettlementRequest implements Serializable {

    public String mStockCode;
    public String mLocationId;
    public String mMemberCard;
    public String mCardPoint;
    public  String mConsigneeId;

    /**
     * The constructor leaves mCardPoint unset, so it stays null until it is assigned directly.
     */
    public ScangoSettlementRequest(String stockCode, String locationId, String memberCard, String consigneeId) {
        mStockCode = stockCode;
        mLocationId = locationId;
        mMemberCard = memberCard;
        mConsigneeId = consigneeId;
    }
}
