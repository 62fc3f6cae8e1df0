/*
 * Holds one order's data as plain fields with getters and setters: totals and amounts, status and
 * flag codes, time strings, store, seller, consignee, invoice, delivery and price details, and the
 * order's line items. Almost all of the code stores and returns values. The few real checks are
 * the mark tests peekIsHigo and peekInRefund, the paired activity_uid tests in ActivityInfo, and
 * the lazy empty list in OrderItem.getService_list. Most nested types are non-static inner
 * classes, so each of their instances keeps a hidden reference to the Order it was created from,
 * and Java serialization of one writes that Order too. No call order is required beyond setting a
 * value before reading it.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class's members.
 * Adding, removing or renaming members changes it, and streams written by the old shape then fail
 * to read with InvalidClassException. Every non-null object reachable through a non-transient
 * field must itself be serializable, or writeObject throws NotSerializableException.
 */
public class Order implements Serializable {
    private String shop_id;
    private String attach_info;
    /**
     * Kept apart from the String order_time. No code here keeps the two in step, so setting one
     * leaves the other unchanged.
     */
    private long order_time_long;
    private int order_type;
    private String pickup_time;
    private String store_uid;
    /**
     * These explicit zeros equal Java's default for int and long, so the three fields read 0 until
     * set whether or not the initializer is kept.
     */
    private int re_buy_flag=0;
    private int ecard_flag=0;
    private long member_card=0;
    private long point_value;
    private String derliver_code;//快递公司 code
    private String derliver_name;//快递公司 name
    /**
     * Null until set. The getter returns the stored list itself, so a caller that adds to it
     * changes this Order.
     */
    private List<PriceDetailList> price_detail_list;

    private OrderStore order_store;
    /**
     * Separate from OrderStore.store_name. Setting either one does not update the other.
     */
    private String store_name;

    public OrderStore getOrder_store() {
        return order_store;
    }

    public void setOrder_store(OrderStore order_store) {
        this.order_store = order_store;
    }

    public int getRe_buy_flag() {
        return re_buy_flag;
    }

    public void setRe_buy_flag(int re_buy_flag) {
        this.re_buy_flag = re_buy_flag;
    }


    public int getEcard_flag() {
        return ecard_flag;
    }

    public void setEcard_flag(int ecard_flag) {
        this.ecard_flag = ecard_flag;
    }

    /**
     * Static, unlike most nested types here, so it is created with new Order.OrderStore() and
     * carries no reference to an Order. Serializing it alone therefore does not write any order.
     */
    public static class OrderStore implements Serializable{
        private long store_id;
        private String store_name;
        private String store_mobile;
        private String store_address;

        public long getStore_id() {
            return store_id;
        }

        public void setStore_id(long store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_mobile() {
            return store_mobile;
        }

        public void setStore_mobile(String store_mobile) {
            this.store_mobile = store_mobile;
        }

        public String getStore_address() {
            return store_address;
        }

        public void setStore_address(String store_address) {
            this.store_address = store_address;
        }
    }

    /**
     * Independent of delivery_desc further down. Each getter returns only its own field.
     */
    private String delivery_time_desc;

    public String getDelivery_time_desc() {
        return delivery_time_desc;
    }

    public void setDelivery_time_desc(String delivery_time_desc) {
        this.delivery_time_desc = delivery_time_desc;
    }

    public String getStore_uid() {
        return store_uid;
    }

    public void setStore_uid(String store_uid) {
        this.store_uid = store_uid;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getAttach_info() {
        return attach_info;
    }

    public void setAttach_info(String attach_info) {
        this.attach_info = attach_info;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getOrder_type() {
        return order_type;
    }

    /**
     * Stored and returned as a raw int. Nothing here turns it into a boolean, so callers decide
     * which values count as set.
     */
    private int is_first;

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }


    private String pickup_code_tip;

    public String getPickup_code_tip() {
        return pickup_code_tip;
    }

    public void setPickup_code_tip(String pickup_code_tip) {
        this.pickup_code_tip = pickup_code_tip;
    }

    /**
     * An order-level copy independent of OrderStore.store_address. Nothing copies one into the
     * other.
     */
    private String store_address;
    private String store_take_code;

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_take_code() {
        return store_take_code;
    }

    public void setStore_take_code(String store_take_code) {
        this.store_take_code = store_take_code;
    }

    private OrderRemindButton remind_button;

    /**
     * Reads the same is_invoice field as isIs_invoice(), so both always return the same value. The
     * field is declared further down, which Java allows inside method bodies.
     */
    public boolean is_invoice() {
        return is_invoice;
    }

    public OrderRemindButton getRemind_button() {
        return remind_button;
    }

    public void setRemind_button(OrderRemindButton remind_button) {
        this.remind_button = remind_button;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    private OrderTagInfo tag_info;

    public OrderTagInfo getTag_info() {
        return tag_info;
    }

    public void setTag_info(OrderTagInfo tag_info) {
        this.tag_info = tag_info;
    }

    private String delivery_desc;
    /**
     * Plain ints with no range check. Any int can be set, and the meaning of each value is not
     * defined in this class.
     */
    private int cancel_flag;
    private int trade_type;

    public String getDelivery_desc() {
        return delivery_desc;
    }

    public void setDelivery_desc(String delivery_desc) {
        this.delivery_desc = delivery_desc;
    }

    public int getCancel_flag() {
        return cancel_flag;
    }

    public void setCancel_flag(int cancel_flag) {
        this.cancel_flag = cancel_flag;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public String getDerliver_code() {
        return derliver_code;
    }

    public void setDerliver_code(String derliver_code) {
        this.derliver_code = derliver_code;
    }

    public String getDerliver_name() {
        return derliver_name;
    }

    public void setDerliver_name(String derliver_name) {
        this.derliver_name = derliver_name;
    }

    public List<PriceDetailList> getPrice_detail_list() {
        return price_detail_list;
    }

    public void setPrice_detail_list(List<PriceDetailList> price_detail_list) {
        this.price_detail_list = price_detail_list;
    }

    public long getPoint_value() {
        return point_value;
    }

    public void setPoint_value(long point_value) {
        this.point_value = point_value;
    }

    public long getMember_card() {
        return member_card;
    }

    public void setMember_card(long member_card) {
        this.member_card = member_card;
    }

    /**
     * item_list holds OrderItem, an inner class, so each item carries its own enclosing Order.
     * Serializing an ActivityInfo therefore also writes those Orders even though this class is
     * static.
     */
    public static class ActivityInfo implements Serializable{
        private String activity_uid;
        /**
         * Starts as an empty list, so getItem_list returns non-null unless setItem_list was given
         * null.
         */
        private List<OrderItem> item_list = new ArrayList<>();

        public String getActivity_uid() {
            return activity_uid;
        }

        public void setActivity_uid(String activity_uid) {
            this.activity_uid = activity_uid;
        }

        public List<OrderItem> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<OrderItem> item_list) {
            this.item_list = item_list;
        }

        /**
         * True for any non-null activity_uid; no other field is looked at.
         */
        public boolean peekHuangou(){
            return activity_uid!=null;
        }
        /**
         * The exact negation of peekHuangou, so for every instance exactly one of the two is true.
         * Changing the test in one without the other breaks that pairing.
         */
        public boolean peekSaleSet(){
            return activity_uid==null;
        }
    }

    /**
     * Inner class: an instance needs an enclosing Order, as in order.new OrderItem(). Serializing
     * a lone OrderItem writes the whole enclosing Order, including that Order's order_item_list.
     */
    public class OrderItem implements Serializable {
        /**
         * Compile-time int constants 0 to 5, which is why an inner class may declare them static.
         * Fields are plain ints, so nothing here stops a value outside this range.
         */
        public static final int STATUS_NO_STATUS = 0;
        public static final int STATUS_APPLY = 1;
        public static final int STATUS_REFUNDING = 2;
        public static final int STATUS_REFUSE = 3;
        public static final int STATUS_REFUND_FINISHED = 4;
        public static final int STATUS_REFUND_FAILED = 5;

        private long delete_price;
        private String item_tag;
        private String radix_content;
        private String stock_code;
        private int comment_status;

        /**
         * Kept separately from refund_num. No code here relates the two counts or checks one
         * against the other.
         */
        private int can_refund_number;// 可用售后数量
        private String refund_button_text;
        private long order_item_id;
        private int refund_goods_status;     // 是否要求退货
        private int refund_num;

        public long getDelete_price() {
            return delete_price;
        }

        public void setDelete_price(long delete_price) {
            this.delete_price = delete_price;
        }

        public String getItem_tag() {
            return item_tag;
        }

        public void setItem_tag(String item_tag) {
            this.item_tag = item_tag;
        }

        public String getRadix_content() {
            return radix_content;
        }

        public void setRadix_content(String radix_content) {
            this.radix_content = radix_content;
        }

        public String getStock_code() {
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public int getCan_refund_number() {
            return can_refund_number;
        }

        public int getRefund_num() {
            return refund_num;
        }

        public void setRefund_num(int refund_num) {
            this.refund_num = refund_num;
        }

        public void setCan_refund_number(int can_refund_number) {
            this.can_refund_number = can_refund_number;
        }

        public String getRefund_button_text() {
            return refund_button_text;
        }

        public void setRefund_button_text(String refund_button_text) {
            this.refund_button_text = refund_button_text;
        }

        public long getOrder_item_id() {
            return order_item_id;
        }

        public void setOrder_item_id(long order_item_id) {
            this.order_item_id = order_item_id;
        }

        public int getRefund_goods_status() {
            return refund_goods_status;
        }

        public void setRefund_goods_status(int refund_goods_status) {
            this.refund_goods_status = refund_goods_status;
        }

        /**
         * Null until set. Unlike getService_list, the getter does not create an empty list.
         */
        private List<SkuSpec> sku_spec_list;
        private long unit_price;
        private long sku_id;
        private String item_image_url;
        private long item_id;
        private long seller_id;
        private int delivery_mark;
        private int refund_mark;
        private HigoExtraInfo higo_extra_info;

        public List<SkuSpec> getSku_spec_list() {
            return sku_spec_list;
        }

        public void setSku_spec_list(List<SkuSpec> sku_spec_list) {
            this.sku_spec_list = sku_spec_list;
        }

        public long getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(long unit_price) {
            this.unit_price = unit_price;
        }

        public long getSku_id() {
            return sku_id;
        }

        public void setSku_id(long sku_id) {
            this.sku_id = sku_id;
        }

        public String getItem_image_url() {
            return item_image_url;
        }

        public void setItem_image_url(String item_image_url) {
            this.item_image_url = item_image_url;
        }

        /**
         * Reads item_sku_desc, which is declared a few lines below. Java allows a method body to
         * use a field declared later in the class.
         */
        public String getItem_sku_desc() {
            return item_sku_desc;
        }

        public void setItem_sku_desc(String item_sku_desc) {
            this.item_sku_desc = item_sku_desc;
        }

        private  String item_sku_desc;

        public long getItem_id() {
            return item_id;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public long getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(long seller_id) {
            this.seller_id = seller_id;
        }

        public int getDelivery_mark() {
            return delivery_mark;
        }

        public void setDelivery_mark(int delivery_mark) {
            this.delivery_mark = delivery_mark;
        }

        /**
         * Each amount is a separate long field. Nothing in this class adds or subtracts them, so a
         * total must be computed by whoever reads them.
         */
        private long discount_amount;
        private long point_amount;
        private int item_type;
        private String order_item_uid;
        private String sku_uid;
        private String item_uid;
        private String sku_snapshot;
        private String item_name;
        private String icon_url;
        /**
         * A String here, while Delivery_info.delivery_type is an int. Comparing the two needs an
         * explicit conversion.
         */
        private String delivery_type;
        /**
         * price, unit_price and payment_amount are stored independently. For example, number 3 and
         * unit_price 100 do not make payment_amount 300 unless that value is set.
         */
        private long price;
        private int number;
        private long payment_amount;
        private int refund_status;
        private List<ItemService> service_list;
        /**
         * Can form a cycle: an item points to an ActivityInfo whose item_list may hold that same
         * item. Java serialization writes a back-reference for an object it has already written,
         * so the cycle does not loop.
         */
        private ActivityInfo activity_info;

        private int higo_mark;

        public long getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(long discount_amount) {
            this.discount_amount = discount_amount;
        }

        public long getPoint_amount() {
            return point_amount;
        }

        public void setPoint_amount(long point_amount) {
            this.point_amount = point_amount;
        }

        public int getItem_type() {
            return item_type;
        }

        public void setItem_type(int item_type) {
            this.item_type = item_type;
        }

        public String getOrder_item_uid() {
            return order_item_uid;
        }

        public void setOrder_item_uid(String order_item_uid) {
            this.order_item_uid = order_item_uid;
        }

        public String getSku_uid() {
            return sku_uid;
        }

        public void setSku_uid(String sku_uid) {
            this.sku_uid = sku_uid;
        }

        public String getItem_uid() {
            return item_uid;
        }

        public void setItem_uid(String item_uid) {
            this.item_uid = item_uid;
        }

        public String getSku_snapshot() {
            return sku_snapshot;
        }

        public void setSku_snapshot(String sku_snapshot) {
            this.sku_snapshot = sku_snapshot;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(String delivery_type) {
            this.delivery_type = delivery_type;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public long getPayment_amount() {
            return payment_amount;
        }

        public void setPayment_amount(long payment_amount) {
            this.payment_amount = payment_amount;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public int getRefund_mark() {
            return refund_mark;
        }

        public void setRefund_mark(int refund_mark) {
            this.refund_mark = refund_mark;
        }

        /**
         * Lazily replaces null with a new ArrayList and stores it, so the result is never null. On
         * a fresh item the first call creates and keeps the list, an add on it persists, and a
         * second call returns that same list. After setService_list(null), the next call again
         * yields a new empty list.
         */
        public List<ItemService> getService_list() {
            if(service_list == null) {
                service_list = new ArrayList<>();
            }
            return service_list;
        }

        public void setService_list(List<ItemService> service_list) {
            this.service_list = service_list;
        }

        public ActivityInfo getActivity_info() {
            return activity_info;
        }

        public void setActivity_info(ActivityInfo activity_info) {
            this.activity_info = activity_info;
        }

        public int getHigo_mark() {
            return higo_mark;
        }

        public void setHigo_mark(int higo_mark) {
            this.higo_mark = higo_mark;
        }

        public HigoExtraInfo getHigo_extra_info() {
            return higo_extra_info;
        }

        public void setHigo_extra_info(HigoExtraInfo higo_extra_info) {
            this.higo_extra_info = higo_extra_info;
        }

        /**
         * True only when higo_mark is exactly 1. Values such as 0, 2 or -1 all give false.
         */
        public boolean peekIsHigo(){
            return higo_mark==1;
        }

    }

    /**
     * Inner class like OrderItem, so it needs an enclosing Order to be created. It does not
     * implement Serializable, so storing one in a field of an object that gets serialized makes
     * writeObject fail.
     */
    public class MultiOrderItem{
        /**
         * Mirrors most OrderItem fields but lacks sku_id, order_item_id, sku_spec_list and
         * service_list, and adds tag_list. No code here converts between the two classes.
         */
        private String item_uid;
        private String item_image_url;
        private String item_sku_desc;
        private String sku_snapshot;
        private long delete_price;


        private long discount_amount;
        private long point_amount;

        private String delivery_type;

        private String refund_button_text;
        private String radix_content;

        private String item_tag;
        private String stock_code;
        private long payment_amount;
        private long unit_price;
        private long price;
        private int number;
        private int refund_status;
        private int comment_status;
        /**
         * Null until set. getTag_list returns it as is, with no lazy default.
         */
        private List<String> tag_list;
        /**
         * ActivityInfo.item_list holds OrderItem objects, not MultiOrderItem. Reading items from
         * it yields the other class.
         */
        private ActivityInfo activity_info;

        private long seller_id;
        private long item_id;
        private int refund_mark;

        private int higo_mark;
        private HigoExtraInfo higo_extra_info;


        public long getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(long unit_price) {
            this.unit_price = unit_price;
        }

        public long getPoint_amount() {
            return point_amount;
        }

        public void setPoint_amount(long point_amount) {
            this.point_amount = point_amount;
        }

        public String getItem_tag() {
            return item_tag;
        }

        public void setItem_tag(String item_tag) {
            this.item_tag = item_tag;
        }

        public String getRefund_button_text() {
            return refund_button_text;
        }

        public void setRefund_button_text(String refund_button_text) {
            this.refund_button_text = refund_button_text;
        }

        public long getDelete_price() {
            return delete_price;
        }

        public void setDelete_price(long delete_price) {
            this.delete_price = delete_price;
        }

        public long getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(long discount_amount) {
            this.discount_amount = discount_amount;
        }

        public int getRefund_mark() {
            return refund_mark;
        }

        public void setRefund_mark(int refund_mark) {
            this.refund_mark = refund_mark;
        }

        public long getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(long seller_id) {
            this.seller_id = seller_id;
        }

        public long getItem_id() {
            return item_id;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public String getItem_uid() {
            return item_uid;
        }


        public void setItem_uid(String item_uid) {
            this.item_uid = item_uid;
        }

        public String getItem_sku_desc() {
            return item_sku_desc;
        }

        public void setItem_sku_desc(String item_sku_desc) {
            this.item_sku_desc = item_sku_desc;
        }

        public String getSku_snapshot() {
            return sku_snapshot;
        }

        public void setSku_snapshot(String sku_snapshot) {
            this.sku_snapshot = sku_snapshot;
        }

        public String getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(String delivery_type) {
            this.delivery_type = delivery_type;
        }

        public String getItem_image_url() {
            return item_image_url;
        }

        public void setItem_image_url(String item_image_url) {
            this.item_image_url = item_image_url;
        }

        public String getRadix_content() {
            return radix_content;
        }

        public void setRadix_content(String radix_content) {
            this.radix_content = radix_content;
        }

        public String getStock_code() {
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

        public long getPayment_amount() {
            return payment_amount;
        }

        public void setPayment_amount(long payment_amount) {
            this.payment_amount = payment_amount;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }


        public List<String> getTag_list() {
            return tag_list;
        }

        public void setTag_list(List<String> tag_list) {
            this.tag_list = tag_list;

        }
        public ActivityInfo getActivity_info() {
            return activity_info;
        }

        public void setActivity_info(ActivityInfo activity_info) {
            this.activity_info = activity_info;
        }

        public int getHigo_mark() {
            return higo_mark;
        }

        public void setHigo_mark(int higo_mark) {
            this.higo_mark = higo_mark;
        }

        public HigoExtraInfo getHigo_extra_info() {
            return higo_extra_info;
        }

        public void setHigo_extra_info(HigoExtraInfo higo_extra_info) {
            this.higo_extra_info = higo_extra_info;
        }

        /**
         * Same test as OrderItem.peekIsHigo: only a higo_mark of exactly 1 returns true.
         */
        public boolean peekIsHigo(){
            return higo_mark==1;
        }

    }

    /**
     * Inner class, so it is created as order.new SkuSpec(). values is a single String, not a list,
     * so any splitting is left to the reader.
     */
    public class SkuSpec implements Serializable {
        private String name;
        private String values;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }

    /**
     * Used as a field type by Order, OrderItem and MultiOrderItem, each holding its own reference.
     * Nothing here derives final_tax_fee from original_tax_fee and tax_rate.
     */
    public class HigoExtraInfo implements Serializable {
        /**
         * A float holds integers exactly only up to 2^24 (16,777,216). Multiplying a larger long
         * fee by this rate in float arithmetic can therefore round the product.
         */
        private float tax_rate;
        private long original_tax_fee;
        private long final_tax_fee;

        public float getTax_rate() {
            return tax_rate;
        }

        public void setTax_rate(float tax_rate) {
            this.tax_rate = tax_rate;
        }

        public long getOriginal_tax_fee() {
            return original_tax_fee;
        }

        public void setOriginal_tax_fee(long original_tax_fee) {
            this.original_tax_fee = original_tax_fee;
        }

        public long getFinal_tax_fee() {
            return final_tax_fee;
        }

        public void setFinal_tax_fee(long final_tax_fee) {
            this.final_tax_fee = final_tax_fee;
        }
    }

    /**
     * Inner class tied to an enclosing Order. Its instances are what getService_list's lazily
     * created list collects.
     */
    public class ItemService implements Serializable {
        private String service_uid;
        private String service_name;
        private String service_image_url;
        private long service_price;

        public String getService_uid() {
            return service_uid;
        }

        public void setService_uid(String service_uid) {
            this.service_uid = service_uid;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getService_image_url() {
            return service_image_url;
        }

        public void setService_image_url(String service_image_url) {
            this.service_image_url = service_image_url;
        }

        public long getService_price() {
            return service_price;
        }

        public void setService_price(long service_price) {
            this.service_price = service_price;
        }
    }

    /**
     * Its setter comes first and its getter, getSource_type, appears further down. Both use this
     * same field.
     */
    private int source_type;
    private String free_tips;

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }
    private int type;
    private String form_group_uid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFree_tips() {
        return free_tips;
    }

    public void setFree_tips(String free_tips) {
        this.free_tips = free_tips;
    }

    /**
     * Returns the delivery_channel field declared just below. Java allows a method body to use a
     * field declared later.
     */
    public int getDelivery_channel() {
        return delivery_channel;
    }

    public void setDelivery_channel(int delivery_channel) {
        this.delivery_channel = delivery_channel;
    }

    private int delivery_channel;

    public void setOrder_time_long(long order_time_long) {
        this.order_time_long = order_time_long;
    }

    public long getOrder_time_long() {
        return order_time_long;
    }
    private String delivery_warehouse;
    private int goms_status;
    /**
     * differ_number and rest_num are independent ints. Nothing here updates one when the other
     * changes.
     */
    private int differ_number;
    private String order_time;
    private OrderPayment order_payment;
    private int rest_num;

    /**
     * Times are kept as text, unlike order_time_long. Comparing them in time order needs parsing
     * by the reader.
     */
    private String  pay_time;
    private String  consign_time;
    private String  receipt_time;

    public int getSource_type() {
        return source_type;
    }

    /**
     * Separate from the consignee object field. Setting one does not fill in or check the other.
     */
    private String consignee_uid;
    /**
     * Not tied to order_item_list. For example, a list of 2 items with number 3 each does not set
     * this to 2 or 6.
     */
    private int order_item_total_number;

    public int getGoms_status() {
        return goms_status;
    }

    public int getOrder_item_total_number() {
        return order_item_total_number;
    }

    public void setOrder_item_total_number(int order_item_total_number) {
        this.order_item_total_number = order_item_total_number;
    }

    public void setGoms_status(int goms_status) {
        this.goms_status = goms_status;
    }
    private int form_group_status;

    public int getForm_group_status() {
        return form_group_status;
    }

    public void setForm_group_status(int form_group_status) {
        this.form_group_status = form_group_status;
    }

    public int getDiffer_number() {
        return differ_number;
    }

    public void setDiffer_number(int differ_number) {
        this.differ_number = differ_number;
    }

    public String getForm_group_uid() {
        return form_group_uid;
    }

    public void setForm_group_uid(String form_group_uid) {
        this.form_group_uid = form_group_uid;
    }

    /**
     * order_id is an int, so it holds at most 2,147,483,647. order_uid and order_sn are separate
     * String identifiers that nothing keeps consistent with it.
     */
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    private int order_id;
    private long discount_amount;

    /**
     * Null until set. The getter returns the map itself, so changes through it show up in this
     * Order.
     */
    public Map<String, String> getExtend_map() {
        return extend_map;
    }

    public void setExtend_map(Map<String, String> extend_map) {
        this.extend_map = extend_map;
    }

    private Map<String, String> extend_map;

    public long getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(long discount_amount) {
        this.discount_amount = discount_amount;
    }
    /**
     * total_amount and total_price are two separate longs. Neither getter computes one from the
     * other.
     */
    private long total_amount;
    /**
     * Arrays are fixed length and the getters return the stored array itself. Writing an element
     * through a getter changes this Order, while adding an element means building a new array and
     * passing it to the setter.
     */
    private CouponBean[] coupon_list;
    private Order_discount[] order_discount_list;
    private Wealth[] wealth_account_list;
    private String order_uid;
    private String order_sn;
    /**
     * Independent of Delivery_info.order_item_list, which is a List rather than an array. The two
     * collections are not kept in sync.
     */
    private OrderItem[] order_item_list;
    private Seller seller;


    public String getDelivery_warehouse() {
        return delivery_warehouse;
    }

    public void setDelivery_warehouse(String delivery_warehouse) {
        this.delivery_warehouse = delivery_warehouse;
    }

    public OrderPayment getOrder_payment() {
        return order_payment;
    }

    public void setOrder_payment(OrderPayment order_payment) {
        this.order_payment = order_payment;
    }

    public int getRest_num() {
        return rest_num;
    }

    public void setRest_num(int rest_num) {
        this.rest_num = rest_num;
    }

    public String getOrder_uid() {
        return order_uid;
    }

    public void setOrder_uid(String order_uid) {
        this.order_uid = order_uid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public OrderItem[] getOrder_item_list() {
        return order_item_list;
    }

    public void setOrder_item_list(OrderItem[] order_item_list) {
        this.order_item_list = order_item_list;
    }

    public String getConsignee_uid() {
        return consignee_uid;
    }

    public void setConsignee_uid(String consignee_uid) {
        this.consignee_uid = consignee_uid;
    }
    private long countdown;

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public Seller getSeller() {
        return seller;
    }

    public void setSeller(Seller seller) {
        this.seller = seller;
    }

    /**
     * Returns payment_id, which is declared a little below alongside is_invoice.
     */
    public int getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }

    /**
     * Same field as is_invoice(). The two getters are interchangeable.
     */
    public boolean isIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(boolean is_invoice) {
        this.is_invoice = is_invoice;
    }

    private int payment_id;
    private boolean is_invoice;
    /**
     * Stored apart from the is_invoice flag. Setting an Invoice does not set the flag, nor the
     * reverse.
     */
    private Invoice invoice;
    private String user_memo;

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public String getUser_memo() {
        return user_memo;
    }

    public void setUser_memo(String user_memo) {
        this.user_memo = user_memo;
    }

    private int order_status;
    private long total_price;
    /**
     * The order-level fee is separate from Delivery_info.delivery_fee. Nothing here copies or
     * compares them.
     */
    private long delivery_fee;
    private Consignee consignee;//收货人信息
    private int delivery_status;
    private Delivery_info delivery_info;


    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public long getTotal_price() {
        return total_price;
    }

    public void setTotal_price(long total_price) {
        this.total_price = total_price;
    }

    public long getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(long delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public Consignee getConsignee() {
        return consignee;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    public Delivery_info getDelivery_info() {
        return delivery_info;
    }

    public void setDelivery_info(Delivery_info delivery_info) {
        this.delivery_info = delivery_info;
    }

    public long getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(long total_amount) {
        this.total_amount = total_amount;
    }

    public CouponBean[] getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(CouponBean[] coupon_list) {
        this.coupon_list = coupon_list;
    }

    public Order_discount[] getOrder_discount_list() {
        return order_discount_list;
    }

    public void setOrder_discount_list(Order_discount[] order_discount_list) {
        this.order_discount_list = order_discount_list;
    }

    public Wealth[] getWealth_account_list() {
        return wealth_account_list;
    }

    public void setWealth_account_list(Wealth[] wealth_account_list) {
        this.wealth_account_list = wealth_account_list;
    }

    /**
     * The order-level mark is separate from the refund_mark on each OrderItem and MultiOrderItem.
     * Nothing here derives it from the items.
     */
    private int refund_mark;

    public int getRefund_mark() {
        return refund_mark;
    }

    public void setRefund_mark(int refund_mark) {
        this.refund_mark = refund_mark;
    }

    /**
     * True only when refund_mark equals exactly 1. Every other value returns false.
     */
    public boolean peekInRefund() {
        return refund_mark == 1;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getConsign_time() {
        return consign_time;
    }

    public void setConsign_time(String consign_time) {
        this.consign_time = consign_time;
    }

    public String getReceipt_time() {
        return receipt_time;
    }

    public void setReceipt_time(String receipt_time) {
        this.receipt_time = receipt_time;
    }

    /**
     * Inner class, created as order.new Delivery_info(). It carries its own item list and detail
     * array, apart from the Order's order_item_list.
     */
    public class Delivery_info implements Serializable {
        private int delivery_type;//配送方式 代码
        private String delivery_company;//配送公司
        private long delivery_fee;
        private String delivery_code;//配送单号
        /**
         * A fixed-length array returned by reference from its getter, like the Order-level arrays.
         */
        private Delivery_detail[] delivery_detail_list;
        private List<OrderItem> order_item_list;

        public List<OrderItem> getOrder_item_list() {
            return order_item_list;
        }

        public void setOrder_item_list(List<OrderItem> order_item_list) {
            this.order_item_list = order_item_list;
        }

        public int getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(int delivery_type) {
            this.delivery_type = delivery_type;
        }

        public String getDelivery_company() {
            return delivery_company;
        }

        public void setDelivery_company(String delivery_company) {
            this.delivery_company = delivery_company;
        }

        public long getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(long delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getDelivery_code() {
            return delivery_code;
        }

        public void setDelivery_code(String delivery_code) {
            this.delivery_code = delivery_code;
        }

        public Delivery_detail[] getDelivery_detail_list() {
            return delivery_detail_list;
        }

        public void setDelivery_detail_list(Delivery_detail[] delivery_detail_list) {
            this.delivery_detail_list = delivery_detail_list;
        }

        /**
         * Nested inside an inner class, so an instance needs a Delivery_info, as in info.new
         * Delivery_detail(), where info itself came from order.new Delivery_info(). Each detail
         * therefore reaches its Order through two hidden references.
         */
        public class Delivery_detail implements Serializable {
            private int delivery_info_uid;
            /**
             * op_time is held as text. Ordering details by time needs parsing by the reader.
             */
            private String op_time;
            private String content;

            public int getDelivery_info_uid() {
                return delivery_info_uid;
            }

            public void setDelivery_info_uid(int delivery_info_uid) {
                this.delivery_info_uid = delivery_info_uid;
            }

            public String getOp_time() {
                return op_time;
            }

            public void setOp_time(String op_time) {
                this.op_time = op_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

    }

    /**
     * Inner class tied to an Order. Its seller_id is separate from the seller_id on each OrderItem
     * and MultiOrderItem.
     */
    public class Seller implements Serializable {
        private long seller_id;
        private int seller_type;
        private String seller_name;

        public long getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(long seller_id) {
            this.seller_id = seller_id;
        }

        public int getSeller_type() {
            return seller_type;
        }

        public void setSeller_type(int seller_type) {
            this.seller_type = seller_type;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }
    }

    /**
     * Inner class; tax_payer_id is stored as a String with no format check.
     */
    public class Invoice implements Serializable {
        private int invoice_type;
        private String invoice_title;
        private String tax_payer_id;

        public String getTax_payer_id() {
            return tax_payer_id;
        }

        public void setTax_payer_id(String tax_payer_id) {
            this.tax_payer_id = tax_payer_id;
        }

        public int getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public void setInvoice_title(String invoice_title) {
            this.invoice_title = invoice_title;
        }
    }

    /**
     * Inner class; each entry's discount_amount is separate from the order-level discount_amount.
     * Nothing here sums the entries.
     */
    public class Order_discount implements Serializable {
        private int discount_type;
        private String discount_code;
        private String discount_desc;
        private long discount_amount;

        public int getDiscount_type() {
            return discount_type;
        }

        public void setDiscount_type(int discount_type) {
            this.discount_type = discount_type;
        }

        public String getDiscount_code() {
            return discount_code;
        }

        public void setDiscount_code(String discount_code) {
            this.discount_code = discount_code;
        }

        public String getDiscount_desc() {
            return discount_desc;
        }

        public void setDiscount_desc(String discount_desc) {
            this.discount_desc = discount_desc;
        }

        public long getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(long discount_amount) {
            this.discount_amount = discount_amount;
        }
    }


    private String  invitation_code;
    /**
     * A String, unlike the long order_time_long. Converting it with Long.parseLong throws
     * NumberFormatException on null or non-numeric text.
     */
    private String  pay_time_long;

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    /**
     * Returns the order-level higo_extra_info declared just below. It is not taken from any item's
     * own higo_extra_info.
     */
    public HigoExtraInfo getHigo_extra_info() {
        return higo_extra_info;
    }

    public void setHigo_extra_info(HigoExtraInfo higo_extra_info) {
        this.higo_extra_info = higo_extra_info;
    }

    private HigoExtraInfo higo_extra_info;
    /**
     * Both URLs are stored as given, with no format check in the setters.
     */
    private String got_invoice_url;
    private String electronic_ticket_url;

    public String getGot_invoice_url() {
        return got_invoice_url;
    }

    public void setGot_invoice_url(String got_invoice_url) {
        this.got_invoice_url = got_invoice_url;
    }

    public String getElectronic_ticket_url() {
        return electronic_ticket_url;
    }

    public void setElectronic_ticket_url(String electronic_ticket_url) {
        this.electronic_ticket_url = electronic_ticket_url;
    }

    public String getPay_time_long() {
        return pay_time_long;
    }

    /**
     * Stores the text unchanged. Any parsing into a number happens only when a reader converts it.
     */
    public void setPay_time_long(String pay_time_long) {
        this.pay_time_long = pay_time_long;
    }
}
