/*
 * Holds one item line inside a discount or marketing activity: identity, SKU, seller, quantity,
 * prices, tax, stock, delivery, tags, e-card text and lists of cart-package beans, plus two
 * boolean flags that default to shown and not ignored. Some fields are public and others private,
 * and the accessors store and return values unchanged, without validation or arithmetic. SKU
 * attributes use the nested ItemSkuDesc name and value pair, held in two separate lists.
 * ItemDiscountInfo and ItemMarketActivity both keep lists of this type.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import com.a5.mobile.lib.network.datamodellib.cart.bean.CartItemEcardBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartItemGiftBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.TagInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemMarketItem extends SettlementBaseBean {
    /** 商品的类型 */
    private int item_type;
    /** 商品的icon */
    private String icon_url;
    /** 商品的价格 */
    public long price;
    /**
     * Defaults to false, so a line counts as not ignored until setIgnoredOnProcessOrder(true) is
     * called.
     */
    private boolean isIgnoredOnProcessOrder = false;
    /**
     * unit_price, number, price and total_price are separate fields; the class never computes one
     * from the others, so unit_price 100 with number 3 does not make total_price 300 unless a
     * caller sets it.
     */
    public long unit_price;
    /** 数量 */
    public long number;
    /** 商品uid */
    public String item_uid;
    /** 商品的sku uid */
    public String item_sku_uid;
    public long seller_id;


    public String item_name;
    private String ecard_msg; //电子券内容
    public List<ItemSkuDesc> sku_snapshot;
    /** 最大购买量 */
    private String sale_max_num;
    /** 支持的快递方式 */
    private String delivery_code;
    private int lacked_num;
    /**
     * Element types come from the cart package, so these lists share their shape with the cart
     * models.
     */
    private ArrayList<CartItemEcardBean> item_tips;
    private ArrayList<CartItemGiftBean> item_exts;
    private List<ItemSkuDesc> sku_spec_list;
    private String stock_code;
    /** tax fee */
    private String tax_fee;
    /** 商品的sku描述 */
    private String sku_radix;
    private ArrayList<TagInfoBean> tag_info;
    private String trade_type;
    private String trade_name;
    private String tag;

	/** 订单创建时是否在订单实体显示 */
	private boolean showInSettlement = true;
    /** 总价 */
    public long total_price;

    public String getEcard_msg() {
        return ecard_msg;
    }

    public void setEcard_msg(String ecard_msg) {
        this.ecard_msg = ecard_msg;
    }


    public int getLacked_num() {
        return lacked_num;
    }

    public void setLacked_num(int lacked_num) {
        this.lacked_num = lacked_num;
    }

    /**
     * Kept as a String here while Item keeps sale_max_num as a long, so copying between the two
     * needs a parse, which fails on text that is not a number.
     */
    public String getSale_max_num() {
        return sale_max_num;
    }

    public void setSale_max_num(String sale_max_num) {
        this.sale_max_num = sale_max_num;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * sku_spec_list and sku_snapshot hold the same element type but are separate fields; setting
     * one leaves the other unchanged.
     */
    public List<ItemSkuDesc> getSku_spec_list() {
        return sku_spec_list;
    }

    public void setSku_spec_list(List<ItemSkuDesc> sku_spec_list) {
        this.sku_spec_list = sku_spec_list;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    /**
     * The tax fee is text, unlike the long price fields, so adding it to a price needs a parse
     * first.
     */
    public String getTax_fee() {
        return tax_fee;
    }

    public void setTax_fee(String tax_fee) {
        this.tax_fee = tax_fee;
    }

    public String getSku_radix() {
        return sku_radix;
    }

    public void setSku_radix(String sku_radix) {
        this.sku_radix = sku_radix;
    }

    /**
     * Returns the stored list itself; adding or removing through it changes this item's tags.
     */
    public ArrayList<TagInfoBean> getTag_info() {
        return tag_info;
    }

    public void setTag_info(ArrayList<TagInfoBean> tag_info) {
        this.tag_info = tag_info;
    }

    public ArrayList<CartItemGiftBean> getItem_exts() {
        return item_exts;
    }

    public void setItem_exts(ArrayList<CartItemGiftBean> item_exts) {
        this.item_exts = item_exts;
    }

    public ArrayList<CartItemEcardBean> getItem_tips() {
        return item_tips;
    }

    public void setItem_tips(ArrayList<CartItemEcardBean> item_tips) {
        this.item_tips = item_tips;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getTrade_name() {
        return trade_name;
    }

    public void setTrade_name(String trade_name) {
        this.trade_name = trade_name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ItemSkuDesc> getSku_snapshot() {
        return sku_snapshot;
    }

    public void setSku_snapshot(List<ItemSkuDesc> sku_snapshot) {
        this.sku_snapshot = sku_snapshot;
    }

    /**
     * Defaults to true from the field initializer, so a new line is shown until
     * setShowInSettlement(false) is called.
     */
    public boolean isShowInSettlement() {
        return showInSettlement;
    }

    public void setShowInSettlement(boolean showInSettlement) {
        this.showInSettlement = showInSettlement;
    }

    public boolean isIgnoredOnProcessOrder() {
        return isIgnoredOnProcessOrder;
    }

    public void setIgnoredOnProcessOrder(boolean isIgnoredOnProcessOrder) {
        this.isIgnoredOnProcessOrder = isIgnoredOnProcessOrder;
    }
    public long getTotal_price() {
        return total_price;
    }

    public void setTotal_price(long total_price) {
        this.total_price = total_price;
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

    public String getItem_sku_uid() {
        return item_sku_uid;
    }

    public void setItem_sku_uid(String item_sku_uid) {
        this.item_sku_uid = item_sku_uid;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public long getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(long unit_price) {
        this.unit_price = unit_price;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    /**
     * Only stored and returned; the type constants on Item are not referenced in this class.
     */
    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getDelivery_code() {
        return delivery_code;
    }

    public void setDelivery_code(String delivery_code) {
        this.delivery_code = delivery_code;
    }
    /**
     * Serializable name and value pair for one SKU attribute; values is a single String, so
     * several values, if sent, arrive in one text and are not split here.
     */
    public static class ItemSkuDesc implements Serializable {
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
}
