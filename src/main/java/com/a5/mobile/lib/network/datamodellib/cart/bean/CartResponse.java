/*
 * Holds a shopping-cart reply as a tree of plain data objects. The top level carries the cart
 * details, a list of slogan entries and a code string, and CartInfo splits the cart into trade
 * sections, groups and invalid rows. A Trade owns CartGroups, each CartGroup owns its CartItem
 * rows and can point back to a Trade, and Trade and CrosswiseActivityBean hold ExchangeItem offers
 * that reuse CartItem for their rows. No member computes anything: every getter returns the stored
 * value or the very list object held, and every setter overwrites it without checks. So any call
 * order works, and unset fields stay null, 0 or false.
 */
package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the reply; its three fields start as null, so callers test cart_info and the slogan list
 * before walking into them.
 */
public class CartResponse extends CartBaseBean {
    private CartInfo cart_info;
    /**
     * Declared as ArrayList rather than List, so a caller of the setter must pass an ArrayList or
     * a subclass of it.
     */
    private ArrayList<SlogenList> new_slogen_list;
    private String ecard_code;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this response.
     */
    public ArrayList<SlogenList> getNew_slogen_list() {
        return new_slogen_list;
    }

    /**
     * Replaces the reference outright; passing null clears the list, and later changes to the
     * passed list show up here because it is kept as is.
     */
    public void setNew_slogen_list(ArrayList<SlogenList> new_slogen_list) {
        this.new_slogen_list = new_slogen_list;
    }

    public CartInfo getCart_info() {
        return cart_info;
    }

    public void setCart_info(CartInfo cart_info) {
        this.cart_info = cart_info;
    }

    public String getEcard_code() {
        return ecard_code;
    }

    public void setEcard_code(String ecard_code) {
        this.ecard_code = ecard_code;
    }



    /**
     * Non-static inner class, so each instance is tied to an enclosing CartResponse and can only
     * be built through one, e.g. response.new SlogenList(), unlike the static nested beans.
     */
    public class SlogenList extends CartBaseBean{
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Summary of the whole cart; the same CartItem type is used both for rows inside the groups of
     * each Trade and for rows listed as invalid.
     */
    public static  class CartInfo extends CartBaseBean{
        /**
         * Kept apart from the groups; nothing here keeps this list and the is_has_invalid_item
         * flag in step, since each is set by its own setter.
         */
        private ArrayList<CartItem> invalid_item_list;
        /**
         * This list has no accessor in this class, so it can only be filled or read by reflection.
         */
        private ArrayList<CartGroup> group_list;
        private ArrayList<Trade> trade_type_list;
        /**
         * An int while the selected count and price below are Strings; to compare them, parse the
         * string first, e.g. Integer.parseInt("3") before testing 3 < all_count.
         */
        private int all_count;//全部在售商品总数
        private String total_count;//选中的商品总数
        private String total_price;//选中的商品总价
        /**
         * Flags are held as ints, not booleans, so a value that was never set reads as 0.
         */
        private int is_empty;//是否为空
        private int is_has_invalid_item;//是否有无效商品
        private String trade_type_choose_title;
        /**
         * Null unless set; read the two tip strings only after checking this object.
         */
        private UserVipTips user_vip_tips;
        /**
         * Stored as text with no format enforced; callers that need a number must parse it and
         * handle a null or malformed value.
         */
        private String total_tax_money;

        public String getTotal_tax_money() {
            return total_tax_money;
        }

        public void setTotal_tax_money(String total_tax_money) {
            this.total_tax_money = total_tax_money;
        }

        public String getTrade_type_choose_title() {
            return trade_type_choose_title;
        }

        public void setTrade_type_choose_title(String trade_type_choose_title) {
            this.trade_type_choose_title = trade_type_choose_title;
        }

        /**
         * Returns the stored list itself; a caller that sorts or filters it in place changes what
         * every other reader of this CartInfo sees.
         */
        public ArrayList<Trade> getTrade_type_list() {
            return trade_type_list;
        }

        public void setTrade_type_list(ArrayList<Trade> trade_type_list) {
            this.trade_type_list = trade_type_list;
        }

        public ArrayList<CartItem> getInvalid_item_list() {
            return invalid_item_list;
        }

        public void setInvalid_item_list(ArrayList<CartItem> invalid_item_list) {
            this.invalid_item_list = invalid_item_list;
        }

        public int getAll_count() {
            return all_count;
        }

        public void setAll_count(int all_count) {
            this.all_count = all_count;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public int getIs_empty() {
            return is_empty;
        }

        public void setIs_empty(int is_empty) {
            this.is_empty = is_empty;
        }

        public int getIs_has_invalid_item() {
            return is_has_invalid_item;
        }

        public void setIs_has_invalid_item(int is_has_invalid_item) {
            this.is_has_invalid_item = is_has_invalid_item;
        }

        public UserVipTips getUser_vip_tips() {
            return user_vip_tips;
        }

        public void setUser_vip_tips(UserVipTips user_vip_tips) {
            this.user_vip_tips = user_vip_tips;
        }
    }
    /**
     * One trade section of the cart: display name, selection string, freight and free-delivery
     * texts, its own groups, and optional exchange and gift offers, each with an int show flag.
     */
    public static  class Trade extends CartBaseBean{
        /**
         * Selection is a String while status below is a boolean; the two are separate fields and
         * neither setter touches the other.
         */
        private String select;
        private String name;
        /**
         * An int here but a String in CartItem.trade_type, so matching a row to its section needs
         * a conversion, e.g. String.valueOf(2).equals("2").
         */
        private int trade_type;
        /**
         * Count and money values in this class are Strings, so they must be parsed before any
         * arithmetic.
         */
        private String goods_count;
        private String free_delivery_fee;
        private String free_price;
        private String goods_name;
        private String goods_icon;
        /**
         * Two separate freight texts; each has its own setter, and neither is derived from the
         * other.
         */
        private String freight_prompt;
        private String freight_prompt_fat;
        /**
         * Defaults to false when never set; read through isStatus(), following the boolean getter
         * convention.
         */
        private boolean status;
        /**
         * Each CartGroup here may also hold a Trade, so a Trade and its groups can point at each
         * other, and code that walks both links must stop by itself.
         */
        private ArrayList<CartGroup> group_list;
        /**
         * Exchange and gift offers share the ExchangeItem type, so only the field they sit in
         * tells them apart.
         */
        private ExchangeItem exchange_item;
        /**
         * Int show flags default to 0 when never set, and nothing here checks them against whether
         * the matching offer is null.
         */
        private int is_show_exchange_item;
        private int show_gift_item;
        private ExchangeItem gift_item;

        public int getIs_show_exchange_item() {
            return is_show_exchange_item;
        }

        public ExchangeItem getGift_item() {
            return gift_item;
        }

        public void setGift_item(ExchangeItem gift_item) {
            this.gift_item = gift_item;
        }

        public int getShow_gift_item() {
            return show_gift_item;
        }

        public void setShow_gift_item(int show_gift_item) {
            this.show_gift_item = show_gift_item;
        }

        public void setIs_show_exchange_item(int is_show_exchange_item) {
            this.is_show_exchange_item = is_show_exchange_item;
        }



        public ExchangeItem getExchange_item() {
            return exchange_item;
        }

        public void setExchange_item(ExchangeItem exchange_item) {
            this.exchange_item = exchange_item;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        /**
         * Boolean getter named with the is prefix, so tools that derive property names from
         * accessors see a property called status.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getFree_delivery_fee() {
            return free_delivery_fee;
        }

        public void setFree_delivery_fee(String free_delivery_fee) {
            this.free_delivery_fee = free_delivery_fee;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFree_price() {
            return free_price;
        }

        public void setFree_price(String free_price) {
            this.free_price = free_price;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getFreight_prompt() {
            return freight_prompt;
        }

        public void setFreight_prompt(String freight_prompt) {
            this.freight_prompt = freight_prompt;
        }

        public ArrayList<CartGroup> getGroup_list() {
            return group_list;
        }

        public void setGroup_list(ArrayList<CartGroup> group_list) {
            this.group_list = group_list;
        }

        public String getFreight_prompt_fat() {
            return freight_prompt_fat;
        }

        public void setFreight_prompt_fat(String freight_prompt_fat) {
            this.freight_prompt_fat = freight_prompt_fat;
        }
    }
    /**
     * A block of cart rows that share one group type; activity groups also carry one activity with
     * its label, tip, totals, condition flag and button fields.
     */
    public static  class CartGroup extends CartBaseBean{
        private ArrayList<CartItem> cart_item_list;
        private int group_type;//组类型（1 活动商品列表，2 普通商品列表）
        private int activity_type;//活动类型（1 满件减）
        /**
         * An int here but a String in CartItem and ExchangeItem, so matching rows to their group
         * needs a conversion, e.g. String.valueOf(12).equals("12").
         */
        private int activity_id;//活动id
        private String activity_label;//活动标签
        private String activity_tip;//活动提示
        /**
         * Group totals are longs while item prices are Strings; nothing here converts between them
         * or fixes their unit.
         */
        private long group_total_price;//选中的活动商品总价
        private long group_credit_amount;//选中的商品返券金额
        private int is_reach_condition;//是否满足减条件 (1 是 0 否)
        private int is_show_add_on_button;//是否显示去凑单按钮
        private int button_event;//按钮动作（1点击事件、2跳转到首页）
        private int is_show_button;//是否显示按钮
        private String button_text;//按钮文案
        /**
         * Uses the same Activity type as CartItem.activitys, so group-level and row-level activity
         * entries have one shape.
         */
        private ArrayList<Activity> activity_list;//活动列表


        /**
         * Held alongside group_total_price; neither value is computed from the other or from the
         * rows here.
         */
        private  long group_original_total_price;//选中的活动商品原价总价
        private  long group_total_count;//商品的总数量

        /**
         * Reference back to a Trade; setting it does not add this group to that Trade's
         * group_list, and nothing here does that link.
         */
        private Trade trade;

        public ArrayList<Activity> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(ArrayList<Activity> activity_list) {
            this.activity_list = activity_list;
        }

        public Trade getTrade() {
            return trade;
        }

        public void setTrade(Trade trade) {
            this.trade = trade;
        }

        public int getButton_event() {
            return button_event;
        }

        public void setButton_event(int button_event) {
            this.button_event = button_event;
        }

        public int getIs_show_button() {
            return is_show_button;
        }

        public void setIs_show_button(int is_show_button) {
            this.is_show_button = is_show_button;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public int getGroup_type() {
            return group_type;
        }

        public void setGroup_type(int group_type) {
            this.group_type = group_type;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getActivity_label() {
            return activity_label;
        }

        public void setActivity_label(String activity_label) {
            this.activity_label = activity_label;
        }

        public String getActivity_tip() {
            return activity_tip;
        }

        public void setActivity_tip(String activity_tip) {
            this.activity_tip = activity_tip;
        }

        public long getGroup_total_price() {
            return group_total_price;
        }

        public void setGroup_total_price(long group_total_price) {
            this.group_total_price = group_total_price;
        }

        public long getGroup_credit_amount() {
            return group_credit_amount;
        }

        public void setGroup_credit_amount(long group_credit_amount) {
            this.group_credit_amount = group_credit_amount;
        }

        public int getIs_reach_condition() {
            return is_reach_condition;
        }

        public void setIs_reach_condition(int is_reach_condition) {
            this.is_reach_condition = is_reach_condition;
        }

        public int getIs_show_add_on_button() {
            return is_show_add_on_button;
        }

        public void setIs_show_add_on_button(int is_show_add_on_button) {
            this.is_show_add_on_button = is_show_add_on_button;
        }

        public long getGroup_original_total_price() {
            return group_original_total_price;
        }

        public void setGroup_original_total_price(long group_original_total_price) {
            this.group_original_total_price = group_original_total_price;
        }

        public long getGroup_total_count() {
            return group_total_count;
        }

        public void setGroup_total_count(long group_total_count) {
            this.group_total_count = group_total_count;
        }

        /**
         * Returns the stored list itself; editing it changes this group's rows directly.
         */
        public ArrayList<CartItem> getCart_item_list() {
            return cart_item_list;
        }

        public void setCart_item_list(ArrayList<CartItem> cart_item_list) {
            this.cart_item_list = cart_item_list;
        }
    }
    /**
     * One cart row: ids, display texts, price strings, quantity and purchase limits, selection
     * state, tax, tip and extra lists, plus boolean fields without snake_case names that are set
     * through their own setters.
     */
    public static  class CartItem extends CartBaseBean{
        private String cart_item_uid;//购物车uid
        private String sku_uid;//sku——uid
        private String item_uid;//商品uid
        private String item_name;//商品名
        private String icon_url;//商品图片
        /**
         * Prices are Strings, while CartGroup totals are longs, so they must be parsed before they
         * are added or compared.
         */
        private String market_price;//商品价格
        /**
         * Nothing here keeps number within sale_min_num and sale_max_num; e.g. setNumber(10) with
         * sale_max_num 5 simply stores 10.
         */
        private int number;//商品数量
        private int status;//活动状态(0 未开始，1 进行中，2 已结束)
        //选择状态
        private String is_selected;//是否选择改商品
        /**
         * Kept as a String like the other id fields, so ids compare with equals, not ==.
         */
        private String ba_user_id;//用户id
        private String tag;//标签
        private String activity_id;//活动id
        private String trade_name;//交易code
        private String trade_icon;//交易icon
        private String stock_code;//库
        /**
         * Declared as List, unlike the ArrayList fields elsewhere, so any List implementation can
         * be passed to the setter.
         */
        private List<CartSkuSpecBean> sku_spec_list;
        private String item_type;
        private String trade_type;
        private String sku_radix;
        private String sku_snapshot;
        /**
         * Boolean fields with an is prefix get accessors such as isEdit and setEdit, so a tool
         * that derives property names from accessors sees edit, not isEdit.
         */
        private boolean isEdit;
        // 限购
        private int sale_min_num;
        private int sale_max_num;
        private String sale_point;
        /**
         * Tax is an inner class, so a value for this field has to be created through an enclosing
         * CartResponse.
         */
        private Tax tax;
        /**
         * Both extra lists start as null, not empty, so loops over them need a null check.
         */
        private ArrayList<CartItemEcardBean> item_tips;
        private ArrayList<CartItemGiftBean> item_exts;

        /**
         * Set to false here, which is also the Java default, so a row counts as neither first nor
         * last until setLastPosition or setFristPosition is called.
         */
        private boolean isLastPosition = false;
        private  boolean isFristPosition = false;
        private boolean isTaxStatus;
        /**
         * Kept apart from sku_uid and item_uid; setting either field never updates its
         * counterpart.
         */
        private String  sku_id;
        private String item_id;

        private String  origin_price;
        /**
         * Separate from sku_radix; each has its own setter and neither is read in place of the
         * other.
         */
        private String  item_sku_radix;
        private  String  newer_price_tag;
        private  String   sec_kill_dead_time_tip;
        private  String  stock_out_tip;
        private  String  low_price_tip;
        private  String  sale_max_tip;

        //下面活动
        private ArrayList<TagInfoBean> tag_info;
        /**
         * Starts as null; group-level entries of the same type live in CartGroup.activity_list.
         */
        private ArrayList<Activity> activitys;


        public ArrayList<Activity> getActivitys() {
            return activitys;
        }

        public void setActivitys(ArrayList<Activity> activitys) {
            this.activitys = activitys;
        }

        public String getLow_price_tip() {
            return low_price_tip;
        }

        public void setLow_price_tip(String low_price_tip) {
            this.low_price_tip = low_price_tip;
        }

        public String getStock_out_tip() {
            return stock_out_tip;
        }

        public void setStock_out_tip(String stock_out_tip) {
            this.stock_out_tip = stock_out_tip;
        }

        public String getSec_kill_dead_time_tip() {
            return sec_kill_dead_time_tip;
        }

        public void setSec_kill_dead_time_tip(String sec_kill_dead_time_tip) {
            this.sec_kill_dead_time_tip = sec_kill_dead_time_tip;
        }

        public String getNewer_price_tag() {
            return newer_price_tag;
        }

        public void setNewer_price_tag(String newer_price_tag) {
            this.newer_price_tag = newer_price_tag;
        }

        public String getSale_max_tip() {
            return sale_max_tip;
        }

        public void setSale_max_tip(String sale_max_tip) {
            this.sale_max_tip = sale_max_tip;
        }

        public String getItem_sku_radix() {
            return item_sku_radix;
        }

        public void setItem_sku_radix(String item_sku_radix) {
            this.item_sku_radix = item_sku_radix;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public ArrayList<TagInfoBean> getTag_info() {
            return tag_info;
        }

        public void setTag_info(ArrayList<TagInfoBean> tag_info) {
            this.tag_info = tag_info;
        }

        public boolean isTaxStatus() {
            return isTaxStatus;
        }

        public void setTaxStatus(boolean taxStatus) {
            isTaxStatus = taxStatus;
        }

        /**
         * Reads the flag that setLastPosition writes; the is prefix is dropped from the accessor
         * names.
         */
        public boolean isLastPosition() {
            return isLastPosition;
        }

        public void setLastPosition(boolean lastPosition) {
            isLastPosition = lastPosition;
        }

        public boolean isFristPosition() {
            return isFristPosition;
        }

        public void setFristPosition(boolean fristPosition) {
            isFristPosition = fristPosition;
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

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }



        public Tax getTax() {
            return tax;
        }

        public void setTax(Tax tax) {
            this.tax = tax;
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

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<CartSkuSpecBean> getSku_spec_list() {
            return sku_spec_list;
        }

        public void setSku_spec_list(List<CartSkuSpecBean> sku_spec_list) {
            this.sku_spec_list = sku_spec_list;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }

        public String getSku_radix() {
            return sku_radix;
        }

        public void setSku_radix(String sku_radix) {
            this.sku_radix = sku_radix;
        }

        /**
         * Defaults to false; nothing in this class changes it except setEdit.
         */
        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public String getSku_snapshot() {
            return sku_snapshot;
        }

        public void setSku_snapshot(String sku_snapshot) {
            this.sku_snapshot = sku_snapshot;
        }

        public String getCart_item_uid() {
            return cart_item_uid;
        }

        public void setCart_item_uid(String cart_item_uid) {
            this.cart_item_uid = cart_item_uid;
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

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Selection is a String rather than a boolean, so checks compare text with equals.
         */
        public String getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(String is_selected) {
            this.is_selected = is_selected;
        }

        public String getBa_user_id() {
            return ba_user_id;
        }

        public void setBa_user_id(String ba_user_id) {
            this.ba_user_id = ba_user_id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getTrade_name() {
            return trade_name;
        }

        public void setTrade_name(String trade_name) {
            this.trade_name = trade_name;
        }

        public String getTrade_icon() {
            return trade_icon;
        }

        public void setTrade_icon(String trade_icon) {
            this.trade_icon = trade_icon;
        }

        public String getStock_code() {
            return stock_code;
        }

        public void setStock_code(String stock_code) {
            this.stock_code = stock_code;
        }

        public String getSale_point() {
            return sale_point;
        }

        public void setSale_point(String sale_point) {
            this.sale_point = sale_point;
        }


    }

    /**
     * Two tip strings attached to CartInfo; either may be null.
     */
    public static class UserVipTips extends CartBaseBean{
        private String user_discount_tips;
        private String user_open_vip_tips;

        public String getUser_discount_tips() {
            return user_discount_tips;
        }

        public void setUser_discount_tips(String user_discount_tips) {
            this.user_discount_tips = user_discount_tips;
        }

        public String getUser_open_vip_tips() {
            return user_open_vip_tips;
        }

        public void setUser_open_vip_tips(String user_open_vip_tips) {
            this.user_open_vip_tips = user_open_vip_tips;
        }
    }

    /**
     * One offer block used for both exchange and gift offers: title and label, candidate rows as
     * CartItem, an activity id, a button with its event code and show flag, and a condition flag.
     */
    public static  class  ExchangeItem extends CartBaseBean{
        private  String title;
        /**
         * Candidate rows reuse CartItem, so they carry all row fields, and any that were never set
         * stay null or 0.
         */
        private ArrayList<CartItem> item_list;
        /**
         * A String here as in CartItem, but an int in CartGroup.
         */
        private  String activity_id;
        private  String button_text;
        private  int button_event;
        private  int is_show_button;
        private  int is_show_exchange_item;

        /**
         * The getter and setter sit above the label field's declaration, which Java allows inside
         * a class body.
         */
        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Same int flag style as CartGroup.is_reach_condition; a value that was never set reads as
         * 0.
         */
        private  int is_reach_condition;
        private String label;


        /**
         * Reads the same field as getIs_show_exchange_item, so both getters always return the same
         * value; setIs_show_exchange_item is the only writer.
         */
        public int is_show_exchange_item() {
            return is_show_exchange_item;
        }

        public void setIs_show_exchange_item(int is_show_exchange_item) {
            this.is_show_exchange_item = is_show_exchange_item;
        }

        public int getIs_reach_condition() {
            return is_reach_condition;
        }

        public void setIs_reach_condition(int is_reach_condition) {
            this.is_reach_condition = is_reach_condition;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        /**
         * Second reader of is_show_exchange_item; see the method of the same name above.
         */
        public int getIs_show_exchange_item() {
            return is_show_exchange_item;
        }

        public String getButton_text() {
            return button_text;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public int getIs_show_button() {
            return is_show_button;
        }

        public void setIs_show_button(int is_show_button) {
            this.is_show_button = is_show_button;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<CartItem> getItem_list() {
            return item_list;
        }

        public void setItem_list(ArrayList<CartItem> item_list) {
            this.item_list = item_list;
        }

        public int getButton_event() {
            return button_event;
        }

        public void setButton_event(int button_event) {
            this.button_event = button_event;
        }
    }


   /**
    * Non-static inner class, so instances need an enclosing CartResponse; it holds tax text as
    * three Strings.
    */
   public class Tax extends CartBaseBean{
        private String desc;
        private String name;
        /**
         * Price is text, so it must be parsed before it is added to item prices.
         */
        private String price;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
    /**
     * Pairs a Trade with four ExchangeItem slots: the offered exchange and gift blocks and the
     * chosen ones. All four share one type, so only the slot tells them apart, and nothing here
     * copies between them.
     */
    public static class CrosswiseActivityBean extends CartBaseBean{
        private ExchangeItem exchange_item;
        private ExchangeItem gift_item;
        private ExchangeItem exchange_selected;
        private ExchangeItem gift_selected;
        /**
         * Set on its own; it is not taken from or written back to any group's trade field.
         */
        private Trade trade;

        public ExchangeItem getExchange_item() {
            return exchange_item;
        }

        public void setExchange_item(ExchangeItem exchange_item) {
            this.exchange_item = exchange_item;
        }

        public ExchangeItem getGift_item() {
            return gift_item;
        }

        public void setGift_item(ExchangeItem gift_item) {
            this.gift_item = gift_item;
        }

        public Trade getTrade() {
            return trade;
        }

        public void setTrade(Trade trade) {
            this.trade = trade;
        }

        public ExchangeItem getExchange_selected() {
            return exchange_selected;
        }

        public void setExchange_selected(ExchangeItem exchange_selected) {
            this.exchange_selected = exchange_selected;
        }

        public ExchangeItem getGift_selected() {
            return gift_selected;
        }

        public void setGift_selected(ExchangeItem gift_selected) {
            this.gift_selected = gift_selected;
        }
    }
   /**
    * A name and tag pair, used in lists on both CartGroup and CartItem.
    */
   public static  class Activity extends CartBaseBean{
        private String activity_name;
        private String activity_tag;

       public String getActivity_tag() {
           return activity_tag;
       }

       public void setActivity_tag(String activity_tag) {
           this.activity_tag = activity_tag;
       }

       public String getActivity_name() {
           return activity_name;
       }

       public void setActivity_name(String activity_name) {
           this.activity_name = activity_name;
       }
   }

}
