/*
 * Shared string keys, grouped under the nested Key class. They are compile-time constants with
 * literal values, so switch cases and annotations can use them.
 */
package com.a5.mobile.lib.network.datamodellib;

public class Constants {
    public static class Key {
        /**
         * 股票代码
         */
        public final static String STOCK_CODE = "stock_code";
        /**
         * 交易渠道
         */
        public final static String TRADE_TYPE = "trade_type";
        /**
         * 跳转目标
         */
        public final static String TMS_TARGET = "tms_target";
        /**
         * 省份
         */
        public final static String PROVINCE_CODE = "province_code";
        /**
         * 城市
         */
        public final static String CITY_CODE = "city_code";
    }
}
