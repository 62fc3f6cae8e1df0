/*
 * Parsed reply of getPayType: an amount as a long and the list of offered payment options. Each
 * option has a numeric type, display text and an icon, and PayType names two of the type codes as
 * constants.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import java.io.Serializable;
import java.util.ArrayList;

public class ScangoPayTypeResponse implements Serializable {

    public long pay_amount;
    public ArrayList<PayType> pay_types;

    public static class PayType implements Serializable {
        public int type;
        public String name;
        public String icon;
        public String tag;
        public String tips;

        public static final int PAY_ALIPAY = 101;
        public static final int PAY_WECHAT = 102;
    }
}
