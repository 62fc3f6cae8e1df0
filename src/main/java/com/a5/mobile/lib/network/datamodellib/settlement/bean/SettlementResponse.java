/*
 * Models the settlement page response: a single SettlementInfo holds the price breakdown, item
 * lists, amounts, member card state, delivery options and invalid item notices, and the static
 * nested classes describe its parts. Because they are static, each nested class can be built or
 * deserialized without an outer instance, and SettlementFlashGroupResponse reuses PriceDetail and
 * DeliverCompanyList. Every member is a private field with plain accessors, except
 * InvalidSettlementInfo.err_msg, which is public. Serializing any of these objects needs every
 * object they reference to be Serializable too.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <strong>Desc:</strong> 结算页返回数据
 */
@SuppressWarnings("unused")
public class SettlementResponse extends SettlementBaseBean {

    /**
     * Null until set, so callers reading totals or lists must check it before going into
     * SettlementInfo.
     */
    private SettlementInfo settlement_info;

    public SettlementInfo getSettlement_info() {
        return settlement_info;
    }

    public void setSettlement_info(SettlementInfo settlement_info) {
        this.settlement_info = settlement_info;
    }


    /**
     * <strong>Desc:</strong> 结算页面信息(模型)
     *
     */
    public static class SettlementInfo implements Serializable{
        private ArrayList<PriceDetail> price_detail;//商品总价明细（构造内部类在下面）
        private ArrayList<ItemMarketItem> item_list;//商品列表
        /**
         * member_card is a String here, while SettlementFlashGroupResponse.member_card under the
         * same name is a FlashGroupMemberCardBean.
         */
        private String member_card; // 会员卡
        private String point_value;
        /**
         * Amounts in this class are strings, except reduction_amount, coupon_amount and
         * member_card_amount, which are long; callers that parse the strings must handle null and
         * non-numeric text.
         */
        private String total_price;
        private String delivery_fee;
        private String discount_amount;// 折扣，
        private String member_discount_amount;//我的会员卡优惠
        private String exchange_amount;//换购金额
        /**
         * total_amount has the same name and String type as in SettlementFlashGroupResponse.
         */
        private String total_amount;//商品总金额
        /**
         * Arrays read null until set, so a missing list (null) and an empty one (length 0) are
         * separate cases for callers.
         */
        private ItemDiscountInfo[] discount_info_list;
        /**
         * Uses the same ItemDiscountInfo element type as discount_info_list, so one class serves
         * both lists.
         */
        private ItemDiscountInfo[] suggestive_coupon_list;

        /* 免邮提示文案 */
        private String freight_note;
        /**
         * The number and its display text live in separate fields and are set separately; nothing
         * here keeps them in step.
         */
        private long   reduction_amount;
        private String  reduction_amount_desc; //如 减¥0.10
        private long    coupon_amount;         //这个不用管
        private String  coupon_amount_desc;    //这个不用管也行

        /**
         * Left unset, invoice reads 0, which the trailing comment maps to not available.
         */
        private int     invoice;       //0 发票不可开 1发票可开

        /**
         * Reads 0 until set, which is not the refresh value 1.
         */
        private int     is_refresh;//1刷新
        private String  lightning_time_fram_dec;

        // 是否能用会员卡 1 是 0否
        private int     is_can_use_member_card;
        /**
         * Null until set. is_can_use_member_card above defaults to 0, the cannot-use value in its
         * comment, so callers that show this text must handle null.
         */
        private String  can_not_use_member_card_dec;
        private ArrayList<String> member_card_use_dec;

        private int     member_card_switch; //会员卡使用开关  1 开  0 关
        /**
         * member_card_point is an int, member_card_amount a long and member_card_max_point a
         * String, so comparing them needs conversion by the caller.
         */
        private int     member_card_point; //当前积分
        private long    member_card_amount;//最大可用
        private String  member_card_rule;
        private String  member_card_proportion;
        private String  member_card_max_point;

        // 会员卡抵扣信息
        private String          member_card_dec_title;
        /**
         * Like member_card_use_dec, this is an ArrayList of plain strings; its title is kept in
         * member_card_dec_title.
         */
        private ArrayList<String> member_card_dec;

        /**
         * sys_delivery and sf_city_delivery share the SystemDeliveryBean type, so only the field
         * tells the two apart.
         */
        private SystemDeliveryBean sys_delivery;// 系统配送
        /**
         * flash_delivery has its own FlashDeliveryBean type, unlike the two SystemDeliveryBean
         * fields around it.
         */
        private FlashDeliveryBean flash_delivery;//闪送
        private SystemDeliveryBean sf_city_delivery;// 顺丰同城配送


        /**
         * Its stock_code and delivery_code share names with fields of OrderItemBean.
         */
        private PickupDeliveryBean pick_up_delivery;//门店自提

        /**
         * id_auth_mode reads 0 until set; id_auth_text and warning_text are separate strings that
         * nothing here ties to a mode value.
         */
        private int id_auth_mode;
        private String id_auth_text;
        private String warning_text;
        /**
         * show_package is an int flag kept apart from package_list; nothing links them, so a
         * caller can see the flag set with a null list, or the reverse.
         */
        private int    show_package;
        private ArrayList<PackageItem> package_list;

        /**
         * Null until set; InvalidSettlementInfo holds only err_msg.
         */
        private InvalidSettlementInfo invalid_settlement_info;//失效商品列表

        // ...有效商品（目前只出现在清仓处）
        private String max_exchange_amount_desc;

        // 部分商品不支持清仓购
        private FlashInvalidItem flash_invalid_item;

        // flash_invalid_item 不能同时为flash_invalid_item ,只是为了解析而设置
        private FlashInvalidItem invalid_item;

        public SystemDeliveryBean getSf_city_delivery() {
            return sf_city_delivery;
        }

        public void setSf_city_delivery(SystemDeliveryBean sf_city_delivery) {
            this.sf_city_delivery = sf_city_delivery;
        }

        /**
         * invalid_item and flash_invalid_item are separate fields of the same FlashInvalidItem
         * type, each with its own accessors; reading one never returns the other's value.
         */
        public FlashInvalidItem getInvalid_item() {
            return invalid_item;
        }

        public void setInvalid_item(FlashInvalidItem invalid_item) {
            this.invalid_item = invalid_item;
        }

        public String getMax_exchange_amount_desc() {
            return max_exchange_amount_desc;
        }

        public void setMax_exchange_amount_desc(String max_exchange_amount_desc) {
            this.max_exchange_amount_desc = max_exchange_amount_desc;
        }

        public InvalidSettlementInfo getInvalid_settlement_info() {
            return invalid_settlement_info;
        }

        public void setInvalid_settlement_info(InvalidSettlementInfo invalid_settlement_info) {
            this.invalid_settlement_info = invalid_settlement_info;
        }

        public PickupDeliveryBean getPick_up_delivery() {
            return pick_up_delivery;
        }

        public void setPick_up_delivery(PickupDeliveryBean pick_up_delivery) {
            this.pick_up_delivery = pick_up_delivery;
        }

        public SystemDeliveryBean getSys_delivery() {
            return sys_delivery;
        }

        public void setSys_delivery(SystemDeliveryBean sys_delivery) {
            this.sys_delivery = sys_delivery;
        }

        public FlashDeliveryBean getFlash_delivery() {
            return flash_delivery;
        }

        public void setFlash_delivery(FlashDeliveryBean flash_delivery) {
            this.flash_delivery = flash_delivery;
        }

        public int getShow_package() {
            return show_package;
        }

        public void setShow_package(int show_package) {
            this.show_package = show_package;
        }

        public ArrayList<PackageItem> getPackage_list() {
            return package_list;
        }

        public void setPackage_list(ArrayList<PackageItem> package_list) {
            this.package_list = package_list;
        }

        public int getId_auth_mode() {
            return id_auth_mode;
        }

        public void setId_auth_mode(int id_auth_mode) {
            this.id_auth_mode = id_auth_mode;
        }

        public String getId_auth_text() {
            return id_auth_text;
        }

        public void setId_auth_text(String id_auth_text) {
            this.id_auth_text = id_auth_text;
        }

        public String getWarning_text() {
            return warning_text;
        }

        public void setWarning_text(String warning_text) {
            this.warning_text = warning_text;
        }

        public int getIs_refresh() {
            return is_refresh;
        }

        public void setIs_refresh(int is_refresh) {
            this.is_refresh = is_refresh;
        }

        public String getMember_card_max_point() {
            return member_card_max_point;
        }

        public void setMember_card_max_point(String member_card_max_point) {
            this.member_card_max_point = member_card_max_point;
        }

        public FlashInvalidItem getFlash_invalid_item() {
            return flash_invalid_item;
        }

        public void setFlash_invalid_item(FlashInvalidItem flash_invalid_item) {
            this.flash_invalid_item = flash_invalid_item;
        }

        public int getIs_can_use_member_card() {
            return is_can_use_member_card;
        }

        public void setIs_can_use_member_card(int is_can_use_member_card) {
            this.is_can_use_member_card = is_can_use_member_card;
        }

        public String getCan_not_use_member_card_dec() {
            return can_not_use_member_card_dec;
        }

        public void setCan_not_use_member_card_dec(String can_not_use_member_card_dec) {
            this.can_not_use_member_card_dec = can_not_use_member_card_dec;
        }

        public ArrayList<String> getMember_card_use_dec() {
            return member_card_use_dec;
        }

        public void setMember_card_use_dec(ArrayList<String> member_card_use_dec) {
            this.member_card_use_dec = member_card_use_dec;
        }

        public int getMember_card_switch() {
            return member_card_switch;
        }

        public void setMember_card_switch(int member_card_switch) {
            this.member_card_switch = member_card_switch;
        }

        public int getMember_card_point() {
            return member_card_point;
        }

        public void setMember_card_point(int member_card_point) {
            this.member_card_point = member_card_point;
        }

        public long getMember_card_amount() {
            return member_card_amount;
        }

        public void setMember_card_amount(long member_card_amount) {
            this.member_card_amount = member_card_amount;
        }

        public String getMember_card_rule() {
            return member_card_rule;
        }

        public void setMember_card_rule(String member_card_rule) {
            this.member_card_rule = member_card_rule;
        }

        public String getMember_card_proportion() {
            return member_card_proportion;
        }

        public void setMember_card_proportion(String member_card_proportion) {
            this.member_card_proportion = member_card_proportion;
        }

        public String getLightning_time_fram_dec() {
            return lightning_time_fram_dec;
        }

        public void setLightning_time_fram_dec(String lightning_time_fram_dec) {
            this.lightning_time_fram_dec = lightning_time_fram_dec;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public String getMember_card_dec_title() {
            return member_card_dec_title;
        }

        public void setMember_card_dec_title(String member_card_dec_title) {
            this.member_card_dec_title = member_card_dec_title;
        }

        public ArrayList<String> getMember_card_dec() {
            return member_card_dec;
        }

        public void setMember_card_dec(ArrayList<String> member_card_dec) {
            this.member_card_dec = member_card_dec;
        }

        /**
         * Returns the live list rather than a copy, so changes made through it are seen by every
         * holder of this SettlementInfo.
         */
        public ArrayList<PriceDetail> getPrice_detail() {
            return price_detail;
        }

        public void setPrice_detail(ArrayList<PriceDetail> price_detail) {
            this.price_detail = price_detail;
        }

        public ArrayList<ItemMarketItem> getItem_list() {
            return item_list;
        }

        public void setItem_list(ArrayList<ItemMarketItem> item_list) {
            this.item_list = item_list;
        }

        public String getMember_card() {
            return member_card;
        }

        public void setMember_card(String member_card) {
            this.member_card = member_card;
        }

        public String getPoint_value() {
            return point_value;
        }

        public void setPoint_value(String point_value) {
            this.point_value = point_value;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public String getMember_discount_amount() {
            return member_discount_amount;
        }

        public void setMember_discount_amount(String member_discount_amount) {
            this.member_discount_amount = member_discount_amount;
        }

        public String getExchange_amount() {
            return exchange_amount;
        }

        public void setExchange_amount(String exchange_amount) {
            this.exchange_amount = exchange_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getFreight_note() {
            return freight_note;
        }

        public void setFreight_note(String freight_note) {
            this.freight_note = freight_note;
        }

        /**
         * Returns the array itself; writes into its slots change this object.
         */
        public ItemDiscountInfo[] getDiscount_info_list() {
            return discount_info_list;
        }

        public void setDiscount_info_list(ItemDiscountInfo[] discount_info_list) {
            this.discount_info_list = discount_info_list;
        }

        public ItemDiscountInfo[] getSuggestive_coupon_list() {
            return suggestive_coupon_list;
        }

        public void setSuggestive_coupon_list(ItemDiscountInfo[] suggestive_coupon_list) {
            this.suggestive_coupon_list = suggestive_coupon_list;
        }

        public long getReduction_amount() {
            return reduction_amount;
        }

        /**
         * Stores the number only; reduction_amount_desc is not updated to match.
         */
        public void setReduction_amount(long reduction_amount) {
            this.reduction_amount = reduction_amount;
        }

        public String getReduction_amount_desc() {
            return reduction_amount_desc;
        }

        public void setReduction_amount_desc(String reduction_amount_desc) {
            this.reduction_amount_desc = reduction_amount_desc;
        }

        public long getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(long coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public String getCoupon_amount_desc() {
            return coupon_amount_desc;
        }

        public void setCoupon_amount_desc(String coupon_amount_desc) {
            this.coupon_amount_desc = coupon_amount_desc;
        }
    }

    /**
     * One row of a price breakdown, shared by SettlementInfo.price_detail and
     * SettlementFlashGroupResponse.price_details; the colour fields are strings and their format
     * is not checked here.
     */
    public static class PriceDetail implements Serializable {
        private String  tag_font;//标签字体颜色
        private String  tag_color;//标签色
        /**
         * Reads 0 until set, so a row without the flag does not count as showing the tip, which
         * needs 1.
         */
        private int     show_tip;//是否显示tip信息 1显示
        /**
         * Reads 0 until set, which is neither value named in the trailing comment (1 or 10), so
         * readers must decide how to treat it.
         */
        private int     tip_event;//1 正常  10跳转详情
        private String  title; //下面描述
        private String  tag;
        private String  title_color;
        private String  content;
        private String  content_color;

        public String getTag_font() {
            return tag_font;
        }

        public void setTag_font(String tag_font) {
            this.tag_font = tag_font;
        }

        public String getTag_color() {
            return tag_color;
        }

        public void setTag_color(String tag_color) {
            this.tag_color = tag_color;
        }

        public int getShow_tip() {
            return show_tip;
        }

        public void setShow_tip(int show_tip) {
            this.show_tip = show_tip;
        }

        public int getTip_event() {
            return tip_event;
        }

        public void setTip_event(int tip_event) {
            this.tip_event = tip_event;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle_color() {
            return title_color;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent_color() {
            return content_color;
        }

        public void setContent_color(String content_color) {
            this.content_color = content_color;
        }
    }

    /**
     * <strong>Desc:</strong> 快递公司列表(模型)
     *
     */
    public static class DeliverCompanyList implements Serializable {
        /**
         * choose reads false until set, and nothing here enforces a single choice, so several
         * entries in one list can be marked chosen.
         */
        private boolean choose;
        private String company_name;
        private String deliver_code;
        private String display_note;
        /**
         * display_type is a String, unlike the int flags elsewhere in this file, so checks against
         * it are string comparisons.
         */
        private String display_type;

        public String getDisplay_type() {
            return display_type;
        }

        public void setDisplay_type(String display_type) {
            this.display_type = display_type;
        }

        public String getDisplay_note() {
            return display_note;
        }

        public void setDisplay_note(String display_note) {
            this.display_note = display_note;
        }

        public String getDeliver_code() {
            return deliver_code;
        }

        public void setDeliver_code(String deliver_code) {
            this.deliver_code = deliver_code;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        /**
         * This class uses the is prefix for its boolean getter, while PickupDeliveryBean offers
         * both getChoose and isChoose.
         */
        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * <strong>Desc:</strong> 配送方式(模型)
     *
     */
    public static class Deliver implements Serializable {
        /**
         * Pairs an item list with a courier list. SettlementFlashGroupResponse.Deliver holds only
         * couriers, and names its list deliver_company_list rather than delivery_list.
         */
        private ArrayList<ItemMarketItem> item_list;//商品列表
        private ArrayList<DeliverCompanyList> delivery_list;

        public ArrayList<ItemMarketItem> getItem_list() {
            return item_list;
        }

        public void setItem_list(ArrayList<ItemMarketItem> item_list) {
            this.item_list = item_list;
        }

        public ArrayList<DeliverCompanyList> getDelivery_list() {
            return delivery_list;
        }

        public void setDelivery_list(ArrayList<DeliverCompanyList> delivery_list) {
            this.delivery_list = delivery_list;
        }
    }

    /**
     * SettlementInfo uses this type for both flash_invalid_item and invalid_item.
     */
    public static class FlashInvalidItem implements Serializable {
        /**
         * Reads 0 until set, the value the trailing comment ties to only some items being
         * unsupported.
         */
        private int all_item_invalid; // 0 部分商品不支持闪电购
        /**
         * msg and item_list are independent, so a notice can carry text with a null or empty item
         * list.
         */
        private String msg;
        private ArrayList<ItemMarketItem> item_list;

        public int getAll_item_invalid() {
            return all_item_invalid;
        }

        public void setAll_item_invalid(int all_item_invalid) {
            this.all_item_invalid = all_item_invalid;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ArrayList<ItemMarketItem> getItem_list() {
            return item_list;
        }

        public void setItem_list(ArrayList<ItemMarketItem> item_list) {
            this.item_list = item_list;
        }
    }

    /**
     * One entry of package_list: its items plus its own delivery_fee and tax_fee, so per-package
     * amounts are kept apart from the totals in SettlementInfo.
     */
    public static class PackageItem implements Serializable {
        /**
         * Same ItemMarketItem element type as SettlementInfo.item_list, so one item class serves
         * both the package view and the full list.
         */
        private ArrayList<ItemMarketItem> item_list;
        private String name;
        /**
         * delivery_fee and tax_fee are strings like the totals, so summing packages needs parsing
         * by the caller.
         */
        private String delivery_fee;
        /**
         * Reads 0 until set; tax_fee is stored independently of this flag.
         */
        private int   show_tax_fee;
        private String tax_fee;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<ItemMarketItem> getItem_list() {
            return item_list;
        }

        public void setItem_list(ArrayList<ItemMarketItem> item_list) {
            this.item_list = item_list;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public int getShow_tax_fee() {
            return show_tax_fee;
        }

        public void setShow_tax_fee(int show_tax_fee) {
            this.show_tax_fee = show_tax_fee;
        }

        public String getTax_fee() {
            return tax_fee;
        }

        public void setTax_fee(String tax_fee) {
            this.tax_fee = tax_fee;
        }
    }
    /**
     * err_msg is public, so callers can read or write it directly as well as through the
     * accessors, which add nothing beyond plain field access.
     */
    public static class InvalidSettlementInfo implements Serializable{
        //没有err_msg 就是有商品失效
        public String err_msg;

        public String getErr_msg() {
            return err_msg;
        }

        /**
         * Has the same effect as assigning the public err_msg field directly.
         */
        public void setErr_msg(String err_msg) {
            this.err_msg = err_msg;
        }
    }

}
