/*
 * Holds the full detail of a group-buy item: names, descriptions and URLs, seller, category and
 * type ids, three int prices, delivery settings, a brand, and lists of SKUs, labels, images, user
 * attributes and suggested groups, plus one GoodsEctraInfo. Each member only stores or returns its
 * field, so the object is a tree of plain serializable beans. Callers walk this tree, for example
 * from item_sku_list to each GoodsSkuList's properties, or from advice_group_list to its GroupInfo
 * entries. Lists and nested objects are returned by reference and read null when never set.
 */
package com.a5.mobile.lib.network.datamodellib.goods.bean;

import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsUserAttribute;
import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

@UnProguard
public class GroupBuyGoodsItem implements Serializable {
    private String item_uid;
    private String item_name;
    private String item_short_name;
    /**
     * seller_id, category_id and item_type are plain ints that read 0 when unset, so 0 cannot be
     * told apart from an absent value.
     */
    private int seller_id;
    private int category_id;
    private int item_type;
    private String icon_url;
    private String corner_icon_url;
    private String item_desc;
    private String item_desc_url;
    private String item_brief;
    private String sale_point;
    /**
     * GoodsSkuList holds the same three price fields per SKU; nothing here relates these
     * item-level values to the SKU-level ones.
     */
    private int market_price;
    private int promotion_price;
    private int wireless_price;
    /**
     * delivery_type and freight are ints kept as set; no method here maps delivery_type to a
     * choice or adds freight to any price.
     */
    private int delivery_type;
    private int freight;
    /**
     * GoodsBrand is a non-static inner class, so constructing one from outside needs an enclosing
     * GroupBuyGoodsItem instance.
     */
    private GoodsBrand item_brand;
    private List<GoodsSkuList> item_sku_list;
    private List<GoodsLabelList> item_label_list;
    /**
     * The nested GoodsEctraInfo has its own market_price and promotion_price; they are separate
     * from this item's prices, and nothing copies one into the other.
     */
    private GoodsEctraInfo item_extra_info;
    private List<GoodsImage> item_image_list;
    private List<GoodsUserAttribute> user_attribute_list;
    /**
     * trade_type is an int with no mapping in this class; callers decide what each value means.
     */
    private int trade_type;
    /**
     * Each GroupInfo entry stands alone and keeps the order it was set in. Nothing here compares
     * an entry's end_time with the current time or drops entries whose rest_num is 0.
     */
    private List<GroupInfo> advice_group_list;

    public void setCorner_icon_url(String corner_icon_url) {
        this.corner_icon_url = corner_icon_url;
    }

    public String getCorner_icon_url() {
        return corner_icon_url;
    }

    public void setAdvice_group_list(List<GroupInfo> advice_group_list) {
        this.advice_group_list = advice_group_list;
    }

    public List<GroupInfo> getAdvice_group_list() {
        return advice_group_list;
    }

    public void setItem_brief(String item_brief) {
        this.item_brief = item_brief;
    }

    public String getItem_brief() {
        return item_brief;
    }

    public void setItem_desc_url(String item_desc_url) {
        this.item_desc_url = item_desc_url;
    }

    public String getItem_desc_url() {
        return item_desc_url;
    }

    public void setSale_point(String sale_point) {
        this.sale_point = sale_point;
    }

    public void setItem_short_name(String item_short_name) {
        this.item_short_name = item_short_name;
    }

    public String getSale_point() {
        return sale_point;
    }

    public String getItem_short_name() {
        return item_short_name;
    }

    public void setUser_attribute_list(List<GoodsUserAttribute> user_attribute_list) {
        this.user_attribute_list = user_attribute_list;
    }

    public List<GoodsUserAttribute> getUser_attribute_list() {
        return user_attribute_list;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public GoodsEctraInfo getItem_extra_info() {
        return item_extra_info;
    }

    public void setItem_extra_info(GoodsEctraInfo item_extra_info) {
        this.item_extra_info = item_extra_info;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setItem_desc(String item_desc) {
        this.item_desc = item_desc;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setPromotion_price(int promotion_price) {
        this.promotion_price = promotion_price;
    }

    public void setWireless_price(int wireless_price) {
        this.wireless_price = wireless_price;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setItem_brand(GoodsBrand item_brand) {
        this.item_brand = item_brand;
    }

    public void setItem_image_list(List<GoodsImage> item_image_list) {
        this.item_image_list = item_image_list;
    }

    public void setItem_sku_list(List<GoodsSkuList> item_sku_list) {
        this.item_sku_list = item_sku_list;
    }

    public void setItem_label_list(List<GoodsLabelList> item_label_list) {
        this.item_label_list = item_label_list;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getItem_desc() {
        return item_desc;
    }

    public int getMarket_price() {
        return market_price;
    }

    public int getPromotion_price() {
        return promotion_price;
    }

    public int getWireless_price() {
        return wireless_price;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public int getFreight() {
        return freight;
    }

    public GoodsBrand getItem_brand() {
        return item_brand;
    }

    public List<GoodsImage> getItem_image_list() {
        return item_image_list;
    }

    public List<GoodsSkuList> getItem_sku_list() {
        return item_sku_list;
    }

    public List<GoodsLabelList> getItem_label_list() {
        return item_label_list;
    }

    @UnProguard
    public class GoodsBrand implements Serializable {
        private int id;
        private String name;
        private String logo_url;
        private String brand_desc;

        public void setBrand_desc(String brand_desc) {
            this.brand_desc = brand_desc;
        }

        public String getBrand_desc() {
            return brand_desc;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }
    }
}
