/*
 * Holds one product row of a settlement: its identity, display URLs, seller and category, type
 * code, delivery options, three price fields, sale window, purchase limits, status, corner icon,
 * remaining sale time and the discounts that apply to it. All instance fields are private and
 * reached through plain getters and setters, which store and hand back values and references
 * unchanged, with no checks or derived values apart from peekIsHigo. Four boolean flags for
 * editing and selection sit beside the product data and start false. ItemDiscountInfo reuses this
 * type for its gift_list, so a gift carries the same fields.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

/**
 * 结算订单信息
 * 
 */
public class Item extends SettlementBaseBean {

	/**
	 * Integer codes; no method of this class compares item_type or any other field with them.
	 */
	public static final int ITEM_TYPE_AUCTION_DEPOSIT = 16;

	public static final int ITEM_VIRTUAL = 1;

	public static final int ITEM_TYPE_SECKILL = 13;

	/**
	 * 商品类型
	 * 虚拟商品（0.实物商品，1.虚拟商品，14.参团，15.竞拍商品，16.保证金，18.抽奖 20:团购 ）
	 */

	public static final int ITEM_TYPE_GROUP_BUY = 14;

	public static final int ITEM_TYPE_AUCTION = 15;

	public static final int ITEM_TYPE_FROM_GROUP = 20;

	public static final int ITEM_TYPE_LOTTERY = 18;

	/**
	 * A String constant, so comparing a value with it needs equals rather than ==; no member of
	 * this class uses it.
	 */
	public static final String SUPPORT_STORE = "1";
    
    /**
     * 商品uid
     */
    private String item_uid;
    /**
     * 商品名称
     */
    private String item_name;
    /**
     * 商品icon url
     */
    private String icon_url;
    /**
     * 在商品详情中的描述的url，可以不用展示
     */
    private String desc_url;
    /**
     * 提供商品的厂商或者店铺
     */
    private String supply_base;
    /**
     * 商品类别uid
     */
    private long category_id;
    /**
     * 商品的卖家
     */
    private long seller_id;
    /**
     * 0-普通商品、1-虚拟商品
     */
    private int item_type;
    /**
     * 支持的快递方式，可选值：MAIL EMS EXPRESS，多选用逗号分割例如MAIL,EMS，为null表示不支持快递
     */
    private String delivery_type;
    /**
     * 商品原价,虚拟商品为0
     */
    private long market_price;
    /**
     * 商品促销价格,虚拟商品为0
     */
    private long promotion_price;
    /**
     * 商品无线专属价格,虚拟商品为0
     */
    private long wireless_price;
    /**
     * 在售开始时间，yyyy-MM-dd HH:mm:ss
     */
    private String sale_begin;
    /**
     * 在售结束时间，yyyy-MM-dd HH:mm:ss
     */
    private String sale_end;
    
    /**
     * 最小购买量
     */
    private long sale_min_num;
    /**
     * 最大购买量
     */
    private long sale_max_num;
    /**
     * 商品状态
     */
    private int status;
    /**
     * 角标 png icon
     */
    private String corner_icon_url;
    
    /**
     * 展示的剩余在售时间（闪抢／抢购），如果这个参数有，则不展示status对应的描述
     */
    private long sales_remain_time;
    
    /**
     * 限购数量
     */
    private int limit_buy_count;
    
    /**
     * 是否可以使用海购券 1可以
     */
    private int higo_mark;

	/**
	 * Editing and selection flags, grouped by collection and by history; each starts false, so a
	 * new Item is neither editable nor selected until a setter changes it.
	 */
	private boolean isCollectionAllowEdit = false;
	private boolean isCollectionSelect = false;

	/**
	 * Kept apart from the collection pair, so setting a history flag leaves both collection flags
	 * as they were.
	 */
	private boolean isHistoryAllowEdit = false;
	private boolean isHistorySelect = false;

	/**
	 * 该商品作用的优惠券
	 */
    private ItemDiscountInfo [] discount_info_list;

	/**
	 * Returns the stored array itself, not a copy, so changing an element through the result
	 * changes this Item; null comes back when no array was set.
	 */
	public ItemDiscountInfo [] getDiscount_info_list() {
		return discount_info_list;
	}

	/**
	 * Stores the caller's array reference, so later changes to that array show through
	 * getDiscount_info_list.
	 */
	public void setDiscount_info_list(ItemDiscountInfo [] discount_info_list) {
		this.discount_info_list = discount_info_list;
	}

    /**
     * The limit is an int while sale_min_num and sale_max_num are longs; the class never checks
     * one against another, so a limit of 5 with sale_max_num 3 is stored as given.
     */
    public int getLimit_buy_count() {
        return limit_buy_count;
    }

    public void setLimit_buy_count(int limit_buy_count) {
        this.limit_buy_count = limit_buy_count;
    }

    public String getCorner_icon_url() {
        return corner_icon_url;
    }

    public void setCorner_icon_url(String corner_icon_url) {
        this.corner_icon_url = corner_icon_url;
    }

    public String getSupply_base() {
        return supply_base;
    }

    public void setSupply_base(String supply_base) {
        this.supply_base = supply_base;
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

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getDesc_url() {
        return desc_url;
    }

    public void setDesc_url(String desc_url) {
        this.desc_url = desc_url;
    }

    /**
     * Returns the text unsplit; a caller wanting each method must split on commas, so MAIL,EMS
     * gives two entries.
     */
    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    /**
     * The three prices are independent longs; nothing here picks the lowest or falls back from one
     * to another, so a promotion_price of 0 is returned as 0 rather than replaced by market_price.
     */
    public long getMarket_price() {
        return market_price;
    }

    public void setMarket_price(long market_price) {
        this.market_price = market_price;
    }

    public long getWireless_price() {
        return wireless_price;
    }

    public void setWireless_price(long wireless_price) {
        this.wireless_price = wireless_price;
    }

    /**
     * Returned as stored text; this class never parses it, so a malformed date only fails where a
     * caller parses it.
     */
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

    /**
     * Neither setter checks that sale_min_num is at most sale_max_num, so a minimum of 10 and a
     * maximum of 2 are both kept.
     */
    public long getSale_min_num() {
        return sale_min_num;
    }

    public void setSale_min_num(long sale_min_num) {
        this.sale_min_num = sale_min_num;
    }

    public long getSale_max_num() {
        return sale_max_num;
    }

    public void setSale_max_num(long sale_max_num) {
        this.sale_max_num = sale_max_num;
    }

    public int getStatus() {
        return status;
    }

	public void setStatus(int status) {
		this.status = status;
	}

	public long getPromotion_price() {
		return promotion_price;
	}

	public void setPromotion_price(long promotion_price) {
		this.promotion_price = promotion_price;
	}

	public boolean isCollectionAllowEdit() {
		return isCollectionAllowEdit;
	}

	public void setCollectionAllowEdit(boolean isCollectionAllowEdit) {
		this.isCollectionAllowEdit = isCollectionAllowEdit;
	}

	public boolean isCollectionSelect() {
		return isCollectionSelect;
	}

	public void setCollectionSelect(boolean isCollectionSelect) {
		this.isCollectionSelect = isCollectionSelect;
	}

	public boolean isHistoryAllowEdit() {
		return isHistoryAllowEdit;
	}

	public void setHistoryAllowEdit(boolean isHistoryAllowEdit) {
		this.isHistoryAllowEdit = isHistoryAllowEdit;
	}

	public boolean isHistorySelect() {
		return isHistorySelect;
	}

	public void setHistorySelect(boolean isHistorySelect) {
		this.isHistorySelect = isHistorySelect;
	}

    /**
     * The class does not count this value down, so it stays at whatever was last set until
     * setSales_remain_time is called again.
     */
    public long getSales_remain_time() {
        return sales_remain_time;
    }

    public void setSales_remain_time(long sales_remain_time) {
        this.sales_remain_time = sales_remain_time;
    }

    public int getHigo_mark() {
        return higo_mark;
    }

    public void setHigo_mark(int higo_mark) {
        this.higo_mark = higo_mark;
    }

    /**
     * True only for an exact 1: a higo_mark of 0, 2 or -1 gives false, and an Item whose mark was
     * never set holds the default 0 and so gives false.
     */
    public boolean peekIsHigo(){
        return higo_mark == 1;
    }
}
