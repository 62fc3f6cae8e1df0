/*
 * Parsed reply of getSettlement: store and location, applied and missed promotions, amounts as
 * longs, the chosen points, the item list and member card details. ScangoAddOrderRequest reuses
 * its Item class to send the same items back when placing an order.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import java.io.Serializable;
import java.util.ArrayList;

public class ScangoSettlementResponse implements Serializable {

    public String stock_code;
    public String location_id;
    public ArrayList<Promotion> missed_promotions;
    public ArrayList<Promotion> promotions;
    public long total_amount;
    public long discount_amount;
    public long total_price;
    public String point;
    public long point_amount;
    public ArrayList<Item> item_list;
    public MemberCard member_card_info;

    /**
     * Card details: usability is a boolean with a text field beside it, and the point figures
     * arrive as strings, unlike the long amounts of the outer class.
     */
    public static class MemberCard implements Serializable {
        public String member_card;
        public boolean is_can_user_member_card;
        public String can_not_use_member_card_dec;
        public String point_value;
        public String max_usable_point;
        public String earn_point_value;

    }

    /**
     * The quantity in number is a string, while price and both discount fields are longs.
     */
    public static class Item implements Serializable {
        public String item_short_name;
        public String sku_name;
        public String number;
        public long price;
        public String icon_url;
        public ArrayList<String> spec_list;
        public ArrayList<Promotion> missed_promotions;

        public ArrayList<Promotion> promotions;
        public long discount_amount;
        public long total_discount_amount;
        public String bar_code;

        public String image_url;
    }

    public static class Promotion implements Serializable {
        public String promo_number;
        public String promo_desc;
    }

}
