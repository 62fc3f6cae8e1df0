/*
 * Order fields that addOrder parses its reply into; the amount and status arrive as strings.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import java.io.Serializable;

public class ScangoAddOrderResponse implements Serializable {

    public String order_sn;
    public String order_amount;
    public String order_uid;
    public String order_status;
    public String order_type;

}
