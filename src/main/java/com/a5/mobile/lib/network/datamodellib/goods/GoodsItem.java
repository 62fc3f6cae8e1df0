/*
 * Holds one product as a Gson-mapped, Java-serializable bean. Each field takes the JSON key of the
 * same name unless a @SerializedName annotation gives another, and every accessor only reads or
 * writes its own field. Nested models hang off it, among them the SKU tree in GoodsSku, the gift
 * block in GoodsItemGift, the member block in GoodsItemVipInfo, delivery services in
 * ItemDeliveryDto, tags and left-menu entries. Lists and nested objects are handed out and taken
 * in by reference, so a caller that mutates a returned list changes this item. With no
 * serialVersionUID declared, the runtime derives one from the class shape, so adding or removing
 * fields makes earlier serialized instances unreadable.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.google.gson.annotations.SerializedName;
import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品对象
 */

@UnProguard
public class GoodsItem implements Serializable {

  /**
   * Plain int codes for trade_type. Nothing in this class compares trade_type with them. Their
   * values do not follow declaration order: country is 1, global is 2 and flash is 3.
   */
  public static final int TRADE_TYPE_COUNTRY = 1;
  public static final int TRADE_TYPE_FLASH = 3;
  public static final int TRADE_TYPE_GLOBAL = 2;

  private String b_copy;
  private long category_id;
  private String corner_icon_url;

  private GoodsCrush crush;  //捡漏

  /**
   * Declared as ArrayList rather than List, so Gson builds an ArrayList here and callers may rely
   * on that concrete type.
   */
  private ArrayList<ItemDeliveryDto> deliveries;
  /**
   * When reading, Gson accepts either item_brand or item_brand_d_t_o. When writing, it uses
   * item_brand. The label, SKU and SKU image fields below follow the same two-name pattern.
   */
  @SerializedName(value = "item_brand", alternate = "item_brand_d_t_o") private BrandItem item_brand;
  private String item_brief;
  private String item_desc;
  private String item_desc_url;

  private GoodsItemGift item_gift_info;

  private List<GoodsGroups> item_groups;

  private String item_id;

  @SerializedName(value = "item_label_list", alternate = "item_label_d_t_o_list")
  private List<GoodsLabel> item_label_list;

  private String item_long_name;
  private List<GoodsMenu> item_menu_list;
  private String item_short_name;
  /**
   * GoodsSku holds the spec dimensions and the per-combination stock and price tiers. This field
   * is null when neither key is present in the JSON.
   */
  @SerializedName(value = "item_sku", alternate = "item_sku_dto") private GoodsSku item_sku;
  @SerializedName(value = "item_sku_image_list", alternate = "item_sku_image_d_t_o_list")
  private ArrayList<GoodsImage> item_sku_image_list;
  private List<GoodsTag> item_tag_list;
  private int item_type;
  private String item_uid;
  private String item_use_desc;
  private String item_video_url;//商品视频url
  private ArrayList<GoodsVideo> item_video_list;//商品视频列表
  /**
   * Unlike the numeric price bounds, the CPS earn bounds stay raw strings. Any arithmetic must
   * parse them first and handle null when the key is absent.
   */
  private String max_cps_earn_price;

  /**
   * Market price bounds are int while the other price bounds are long. A JSON value above
   * Integer.MAX_VALUE fits the long fields but makes Gson fail on these two.
   */
  private int max_market_price;
  /**
   * Primitive price bounds fall back to 0 when the JSON omits them. A missing price therefore
   * cannot be told from a real 0, and nothing here checks that a min value stays at or below its
   * max.
   */
  private long max_price;
  private long max_vip_price;
  /**
   * The explicit 0 equals what Java gives an unset long, so an absent key and a sent 0 read the
   * same for both save-price bounds.
   */
  private long max_vip_save_price = 0;
  private String min_cps_earn_price;

  private int min_market_price;
  private long min_price;
  private long min_vip_price;
  private long min_vip_save_price = 0;
  private String p_copy;
  private List<String> price_tags;
  private String radix_content;
  private List<GoodsTopic> related_topics_list;

  /**
   * Sale window bounds are kept as the raw strings from the JSON. No parsing or ordering check
   * happens in this class.
   */
  private String sale_begin;
  private String sale_end;
  /**
   * Item-level purchase bounds. Each GoodsSkuPrice tier carries its own saleMinNum and saleMaxNum,
   * and nothing here reconciles the two levels.
   */
  private int sale_max_num;
  private int sale_min_num;

  private String sale_point;
  /**
   * A stored snapshot. Nothing in this class decrements it, so a countdown shown from it must
   * track elapsed time separately.
   */
  private long sale_remain_time;
  private long seller_id;
  private String share_content;
  private String share_img_url;
  private String share_title;
  private String share_url;
  private int show_type;

  private SpecialPrice special_price;
  private GoodsSpecialAction specials_action;

  private int status;

  private int trade_type;
  private String trade_type_name;
  private List<GoodsUserAttribute> user_attribute_list;
  private GoodsItemVipInfo vip_info;

  /**
   * Gson instantiates through this no-arg constructor, so field initializers such as the
   * save-price zeros run before JSON values are applied.
   */
  public GoodsItem() {
  }

  public String getMax_cps_earn_price() {
    return max_cps_earn_price;
  }

  public void setMax_cps_earn_price(String max_cps_earn_price) {
    this.max_cps_earn_price = max_cps_earn_price;
  }

  public String getMin_cps_earn_price() {
    return min_cps_earn_price;
  }

  public void setMin_cps_earn_price(String min_cps_earn_price) {
    this.min_cps_earn_price = min_cps_earn_price;
  }

  public List<String> getPrice_tags() {
    return price_tags;
  }

  public void setPrice_tags(List<String> price_tags) {
    this.price_tags = price_tags;
  }

  public long getMin_vip_save_price() {
    return min_vip_save_price;
  }

  public void setMin_vip_save_price(long min_vip_save_price) {
    this.min_vip_save_price = min_vip_save_price;
  }

  public long getMax_vip_save_price() {
    return max_vip_save_price;
  }

  public void setMax_vip_save_price(long max_vip_save_price) {
    this.max_vip_save_price = max_vip_save_price;
  }

  public String getTrade_type_name() {
    return trade_type_name;
  }

  public void setTrade_type_name(String trade_type_name) {
    this.trade_type_name = trade_type_name;
  }

  /**
   * Returns the stored list itself, not a copy. It is null when the JSON had no deliveries key.
   */
  public ArrayList<ItemDeliveryDto> getDeliveries() {
    return deliveries;
  }

  public String getRadix_content() {
    return radix_content;
  }

  public void setRadix_content(String radix_content) {
    this.radix_content = radix_content;
  }

  public void setDeliveries(ArrayList<ItemDeliveryDto> deliveries) {
    this.deliveries = deliveries;
  }

  public int getShow_type() {
    return show_type;
  }

  public void setShow_type(int show_type) {
    this.show_type = show_type;
  }

  public void setP_copy(String p_copy) {
    this.p_copy = p_copy;
  }

  public void setB_copy(String b_copy) {
    this.b_copy = b_copy;
  }

  public String getP_copy() {
    return p_copy;
  }

  public String getB_copy() {
    return b_copy;
  }

  public GoodsCrush getCrush() {
    return crush;
  }

  public void setCrush(GoodsCrush crush) {
    this.crush = crush;
  }

  public void setItem_groups(List<GoodsGroups> item_groups) {
    this.item_groups = item_groups;
  }

  /**
   * Returns the live list. Edits made through it are seen by every other holder of this item.
   */
  public List<GoodsGroups> getItem_groups() {

    return item_groups;
  }

  public void setShare_url(String share_url) {
    this.share_url = share_url;
  }

  public void setShare_img_url(String share_img_url) {
    this.share_img_url = share_img_url;
  }

  public void setShare_title(String share_title) {
    this.share_title = share_title;
  }

  public void setShare_content(String share_content) {
    this.share_content = share_content;
  }

  public String getShare_url() {
    return share_url;
  }

  public String getShare_img_url() {
    return share_img_url;
  }

  public String getShare_title() {
    return share_title;
  }

  public String getShare_content() {
    return share_content;
  }

  public void setItem_menu_list(List<GoodsMenu> item_menu_list) {
    this.item_menu_list = item_menu_list;
  }

  public List<GoodsMenu> getItem_menu_list() {

    return item_menu_list;
  }

  public void setMin_market_price(int min_market_price) {
    this.min_market_price = min_market_price;
  }

  public void setMax_market_price(int max_market_price) {
    this.max_market_price = max_market_price;
  }

  public int getMin_market_price() {
    return min_market_price;
  }

  public int getMax_market_price() {
    return max_market_price;
  }

  public String getItem_id() {
    return item_id;
  }

  public void setItem_id(String item_id) {
    this.item_id = item_id;
  }

  public ArrayList<GoodsImage> getItem_sku_image_list() {
    return item_sku_image_list;
  }

  public void setItem_sku_image_list(ArrayList<GoodsImage> item_sku_image_list) {
    this.item_sku_image_list = item_sku_image_list;
  }

  public void setSale_point(String sale_point) {
    this.sale_point = sale_point;
  }

  public String getSale_point() {
    return sale_point;
  }

  public long getMin_price() {
    return min_price;
  }

  public void setMin_price(long min_price) {
    this.min_price = min_price;
  }

  public long getMax_price() {
    return max_price;
  }

  public void setMax_price(long max_price) {
    this.max_price = max_price;
  }

  public String getItem_uid() {
    return item_uid;
  }

  public void setItem_uid(String item_uid) {
    this.item_uid = item_uid;
  }

  public String getItem_long_name() {
    return item_long_name;
  }

  public void setItem_long_name(String item_long_name) {
    this.item_long_name = item_long_name;
  }

  public String getItem_short_name() {
    return item_short_name;
  }

  public void setItem_short_name(String item_short_name) {
    this.item_short_name = item_short_name;
  }

  public String getItem_brief() {
    return item_brief;
  }

  public void setItem_brief(String item_brief) {
    this.item_brief = item_brief;
  }

  public String getItem_video_url() {
    return item_video_url;
  }

  public void setItem_video_url(String item_video_url) {
    this.item_video_url = item_video_url;
  }

  public String getItem_use_desc() {
    return item_use_desc;
  }

  public void setItem_use_desc(String item_use_desc) {
    this.item_use_desc = item_use_desc;
  }

  public long getSeller_id() {
    return seller_id;
  }

  public void setSeller_id(long seller_id) {
    this.seller_id = seller_id;
  }

  public long getCategory_id() {
    return category_id;
  }

  public void setCategory_id(long category_id) {
    this.category_id = category_id;
  }

  public int getItem_type() {
    return item_type;
  }

  public void setItem_type(int item_type) {
    this.item_type = item_type;
  }

  public String getItem_desc() {
    return item_desc;
  }

  public void setItem_desc(String item_desc) {
    this.item_desc = item_desc;
  }

  public String getSale_begin() {
    return sale_begin;
  }

  public void setSale_begin(String sale_begin) {
    this.sale_begin = sale_begin;
  }

  public String getSale_end() {
    return sale_end;
  }

  public void setSale_end(String sale_end) {
    this.sale_end = sale_end;
  }

  public int getSale_min_num() {
    return sale_min_num;
  }

  public void setSale_min_num(int sale_min_num) {
    this.sale_min_num = sale_min_num;
  }

  public int getSale_max_num() {
    return sale_max_num;
  }

  public void setSale_max_num(int sale_max_num) {
    this.sale_max_num = sale_max_num;
  }

  public long getSale_remain_time() {
    return sale_remain_time;
  }

  public void setSale_remain_time(long sale_remain_time) {
    this.sale_remain_time = sale_remain_time;
  }

  public String getCorner_icon_url() {
    return corner_icon_url;
  }

  public void setCorner_icon_url(String corner_icon_url) {
    this.corner_icon_url = corner_icon_url;
  }

  public String getItem_desc_url() {
    return item_desc_url;
  }

  public void setItem_desc_url(String item_desc_url) {
    this.item_desc_url = item_desc_url;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getTrade_type() {
    return trade_type;
  }

  public void setTrade_type(int trade_type) {
    this.trade_type = trade_type;
  }

  public BrandItem getItem_brand() {
    return item_brand;
  }

  public void setItem_brand(BrandItem item_brand) {
    this.item_brand = item_brand;
  }

  public List<GoodsLabel> getItem_label_list() {
    return item_label_list;
  }

  public void setItem_label_list(List<GoodsLabel> item_label_list) {
    this.item_label_list = item_label_list;
  }

  public List<GoodsUserAttribute> getUser_attribute_list() {
    return user_attribute_list;
  }

  public void setUser_attribute_list(List<GoodsUserAttribute> user_attribute_list) {
    this.user_attribute_list = user_attribute_list;
  }

  public List<GoodsTag> getItem_tag_list() {
    return item_tag_list;
  }

  public void setItem_tag_list(List<GoodsTag> item_tag_list) {
    this.item_tag_list = item_tag_list;
  }

  /**
   * May be null. Callers must check before reaching sku_map or sku_spec_list.
   */
  public GoodsSku getItem_sku() {
    return item_sku;
  }

  public void setItem_sku(GoodsSku item_sku) {
    this.item_sku = item_sku;
  }

  public List<GoodsTopic> getRelated_topics_list() {
    return related_topics_list;
  }

  public void setRelated_topics_list(List<GoodsTopic> related_topics_list) {
    this.related_topics_list = related_topics_list;
  }

  public GoodsItemGift getItem_gift_info() {
    return item_gift_info;
  }

  public void setItem_gift_info(GoodsItemGift item_gift_info) {
    this.item_gift_info = item_gift_info;
  }

  public long getMin_vip_price() {
    return min_vip_price;
  }

  public void setMin_vip_price(long min_vip_price) {
    this.min_vip_price = min_vip_price;
  }

  public long getMax_vip_price() {
    return max_vip_price;
  }

  public void setMax_vip_price(long max_vip_price) {
    this.max_vip_price = max_vip_price;
  }

  public SpecialPrice getSpecial_price() {
    return special_price;
  }

  public void setSpecial_price(SpecialPrice special_price) {
    this.special_price = special_price;
  }

  /**
   * Null when the JSON carries no vip_info. Callers must guard before reading its strings.
   */
  public GoodsItemVipInfo getVip_info() {
    return vip_info;
  }

  public void setVip_info(GoodsItemVipInfo vip_info) {
    this.vip_info = vip_info;
  }

  public GoodsSpecialAction getSpecials_action() {
    return specials_action;
  }

  public void setSpecials_action(GoodsSpecialAction specials_action) {
    this.specials_action = specials_action;
  }

  public ArrayList<GoodsVideo> getItem_video_list() {
    return item_video_list;
  }

  public void setItem_video_list(ArrayList<GoodsVideo> item_video_list) {
    this.item_video_list = item_video_list;
  }

}
