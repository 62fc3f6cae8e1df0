/*
 * Coupon record used both as a parsed network model and as an Android Parcelable, so it can be
 * handed between components. The Parcel constructor and writeToParcel must read and write the same
 * fields, in the same order and with the same types, and CREATOR rebuilds instances through that
 * constructor. property_list, user_limit, activity_id, jump_flag, code, dummy_code and
 * is_app_exclusive are never written to the parcel, so a copy rebuilt by CREATOR holds null or 0
 * in them. Apart from that the class is plain getters and setters with no validation.
 */
package com.a5.mobile.lib.network.datamodellib.user.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.a5.mobile.lib.network.datamodellib.user.PropertyBean;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Parcelable, Serializable {
    /**
     * These constants match the values listed on the status field, but nothing in this class
     * checks that status holds one of them.
     */
    public static final int STATUS_UNUSED = 30;// 未使用
    public static final int STATUS_FREEZE = 40;// 冻结
    public static final int STATUS_USED = 50;// 已使用
    public static final int STATUS_EXPIRED = 60;// 已过期

    public static final int COUPON_PAGE_SHOW_NUM = 15;

    /**
     * Although declared apart from the other fields, isGranted has a fixed slot in the parcel
     * between show_coupon_name and expire_text, and both sides must keep it there.
     */
    private int isGranted;

    /**
     * Parcel data carries no field names, so reads must follow writeToParcel's order exactly.
     * Adding, dropping or reordering one read without the matching write shifts every later value
     * into the wrong field. A string written as null reads back as null.
     */
    protected CouponBean(Parcel in) {
        content = in.readString();
        end_time = in.readString();
        name = in.readString();
        start_time = in.readString();
        coupon_uid = in.readString();
        tool_code = in.readString();
        // discount_amount, total_count, consume, the dates and quota are longs. Reading any of
        // them with readInt, or writing it with writeInt, misaligns all the values that follow.
        discount_amount = in.readLong();
        number = in.readInt();
        select = in.readInt();
        activity_coupon_uid = in.readString();
        activity_uid = in.readString();
        desc = in.readString();
        total_count = in.readLong();
        status = in.readInt();
        scope = in.readInt();
        consume = in.readLong();
        lifecycle = in.readInt();
        state = in.readInt();
        start_date = in.readLong();
        end_date = in.readLong();
        coupon_desc = in.readString();
        activity_content = in.readString();
        select_mark = in.readString();
        reminder_text = in.readString();
        coupon_type = in.readInt();
        store_coupon_code = in.readString();
        extension_day = in.readInt();
        jump_text = in.readString();
        coupon_item_url = in.readString();
        coupon_name = in.readString();
        show_coupon_name = in.readInt();
        isGranted = in.readInt();
        expire_text = in.readString();
        coupon_content = in.readString();
        grant_start_time = in.readLong();
        grant_end_time = in.readLong();
        // quota is the last value on both sides, so a newly parceled field is simplest to add
        // after it in both methods at once.
        quota = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(end_time);
        dest.writeString(name);
        dest.writeString(start_time);
        dest.writeString(coupon_uid);
        dest.writeString(tool_code);
        dest.writeLong(discount_amount);
        dest.writeInt(number);
        dest.writeInt(select);
        dest.writeString(activity_coupon_uid);
        dest.writeString(activity_uid);
        dest.writeString(desc);
        dest.writeLong(total_count);
        dest.writeInt(status);
        dest.writeInt(scope);
        dest.writeLong(consume);
        dest.writeInt(lifecycle);
        dest.writeInt(state);
        dest.writeLong(start_date);
        dest.writeLong(end_date);
        dest.writeString(coupon_desc);
        dest.writeString(activity_content);
        dest.writeString(select_mark);
        dest.writeString(reminder_text);
        dest.writeInt(coupon_type);
        dest.writeString(store_coupon_code);
        dest.writeInt(extension_day);
        dest.writeString(jump_text);
        dest.writeString(coupon_item_url);
        dest.writeString(coupon_name);
        dest.writeInt(show_coupon_name);
        dest.writeInt(isGranted);
        dest.writeString(expire_text);
        dest.writeString(coupon_content);
        dest.writeLong(grant_start_time);
        dest.writeLong(grant_end_time);
        dest.writeLong(quota);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * user_limit is not parceled, so on a copy rebuilt by CREATOR this returns 0.
     */
    public int getUser_limit() {
        return user_limit;
    }

    public void setUser_limit(int user_limit) {
        this.user_limit = user_limit;
    }

    public int getExtension_day() {
        return extension_day;
    }

    public void setExtension_day(int extension_day) {
        this.extension_day = extension_day;
    }

    public String getStore_coupon_code() {
        return store_coupon_code;
    }

    public void setStore_coupon_code(String store_coupon_code) {
        this.store_coupon_code = store_coupon_code;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public long getStart_date() {
        return start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    /**
     * state is separate from status; both are parceled ints, and neither is checked against the
     * STATUS constants here.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    /**
     * end_time and start_time are strings, while start_date/end_date and
     * grant_start_time/grant_end_time are longs. Each of these pairs is stored and parceled on its
     * own, and nothing here converts one into another.
     */
    private String content;
    private String end_time;
    private String name;
    private String start_time;
    private String coupon_uid;// 用户优惠券id
    /**
     * writeToParcel skips this list, so a parceled copy has null here even when the source bean
     * had entries.
     */
    private List<PropertyBean> property_list;
    private String tool_code;// 优惠工具code
    private long discount_amount;// 当商品满足设置的消费满减条件时，在已有折扣基础上，用该值扣减商品价格
    private int number;// 个数，有多个相同优惠券才有
    /**
     * This is stored as an int rather than a boolean, and isSelect returns that int, so callers
     * compare the value themselves.
     */
    private int select;// 该优惠券是否已经被选中
    private String activity_coupon_uid;
    private String activity_uid;// 优惠券活动的唯一id
    private String desc;// 优惠券简介
    private long total_count;
    private int status;// 优惠券状态。30未使用，40冻结，50已使用，60已过期
    private int scope;// 使用范围
    private long consume;// 消费基准，满多少
    private int lifecycle;// 优惠工具当前阶段
    private int extension_day;//延期天数
    private String store_coupon_code;
    private int coupon_type;
    private int user_limit;

    private long start_date;//优惠生效开始时间(毫秒
    /**
     * end_date has no conversion of its own; it is parceled as a long right after start_date.
     */
    private long end_date;
    private String coupon_desc;//优惠券描述
    private int state;//优惠券状态

    private String activity_content;//活动描述
    private String reminder_text;//提醒文案
    /**
     * activity_id is not parceled and reads 0 after a round trip through CREATOR; activity_uid, a
     * string, is parceled.
     */
    private long activity_id;//活动id

    private String select_mark;// 该优惠券选中标记 文案

    private String jump_text;// pc  M站跳转文案
    private String coupon_item_url;// pc  M站跳转链接
    private String coupon_name;// 优惠券名称

    private int show_coupon_name;// 是否显示名称
    /**
     * jump_flag, code, dummy_code and is_app_exclusive are left out of the parcel and reset to 0
     * or null in a rebuilt copy.
     */
    private int jump_flag;

    private String code;

    private String dummy_code; //用于外部系统展示的优惠券码

    private int is_app_exclusive;// 是否APP专享

    private String expire_text;// 到期文案 例如即将过期

    private String coupon_content;

    private long grant_start_time; //生效时间
    private long grant_end_time; //过期时间
    private long quota;

    /**
     * Leaves every field at its Java default, null or 0. It is needed because declaring the Parcel
     * constructor removes the implicit no-argument one.
     */
    public CouponBean() {
    }

    public int getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(int lifecycle) {
        this.lifecycle = lifecycle;
    }

    public String getActivity_coupon_uid() {
        return activity_coupon_uid;
    }

    public void setActivity_coupon_uid(String activity_coupon_uid) {
        this.activity_coupon_uid = activity_coupon_uid;
    }

    public String getActivity_uid() {
        return activity_uid;
    }

    public void setActivity_uid(String activity_uid) {
        this.activity_uid = activity_uid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getTotal_count() {
        return total_count;
    }

    public void setTotal_count(long total_count) {
        this.total_count = total_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public long getConsume() {
        return consume;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }

    public String getCoupon_desc() {
        return coupon_desc;
    }

    public void setCoupon_desc(String coupon_desc) {
        this.coupon_desc = coupon_desc;
    }

    public String getActivity_content() {
        return activity_content;
    }

    public void setActivity_content(String activity_content) {
        this.activity_content = activity_content;
    }

    public String getReminder_text() {
        return reminder_text;
    }

    public void setReminder_text(String reminder_text) {
        this.reminder_text = reminder_text;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getSelect_mark() {
        return select_mark;
    }

    public void setSelect_mark(String select_mark) {
        this.select_mark = select_mark;
    }

    public String getJump_text() {
        return jump_text;
    }

    public void setJump_text(String jump_text) {
        this.jump_text = jump_text;
    }

    public String getCoupon_item_url() {
        return coupon_item_url;
    }

    public void setCoupon_item_url(String coupon_item_url) {
        this.coupon_item_url = coupon_item_url;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public int getShow_coupon_name() {
        return show_coupon_name;
    }

    public void setShow_coupon_name(int show_coupon_name) {
        this.show_coupon_name = show_coupon_name;
    }

    public int getJump_flag() {
        return jump_flag;
    }

    public void setJump_flag(int jump_flag) {
        this.jump_flag = jump_flag;
    }

    /**
     * dummy_code is not parceled, so this returns null on a copy built by CREATOR.
     */
    public String getDummy_code() {
        return dummy_code;
    }

    public void setDummy_code(String dummy_code) {
        this.dummy_code = dummy_code;
    }

    public int getIs_app_exclusive() {
        return is_app_exclusive;
    }

    public void setIs_app_exclusive(int is_app_exclusive) {
        this.is_app_exclusive = is_app_exclusive;
    }

    public String getExpire_text() {
        return expire_text;
    }

    public void setExpire_text(String expire_text) {
        this.expire_text = expire_text;
    }

    /**
     * Returns the raw int; this class gives its values no meaning.
     */
    public int getIsGranted() {
        return isGranted;
    }

    public void setIsGranted(int isGranted) {
        this.isGranted = isGranted;
    }

    public String getCoupon_content() {
        return coupon_content;
    }

    public void setCoupon_content(String coupon_content) {
        this.coupon_content = coupon_content;
    }

    /**
     * code and dummy_code are separate fields with separate accessors, and neither survives
     * parceling.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Android finds this public static field by name when it unparcels a CouponBean.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };


    public long getGrant_start_time() {
        return grant_start_time;
    }

    public void setGrant_start_time(long grant_start_time) {
        this.grant_start_time = grant_start_time;
    }

    public long getGrant_end_time() {
        return grant_end_time;
    }

    public void setGrant_end_time(long grant_end_time) {
        this.grant_end_time = grant_end_time;
    }

    public long getQuota() {
        return quota;
    }

    public void setQuota(long quota) {
        this.quota = quota;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setCoupon_uid(String coupon_uid) {
        this.coupon_uid = coupon_uid;
    }

    public String getCoupon_uid() {
        return coupon_uid;
    }

    public void setProperty_list(List<PropertyBean> property_list) {
        this.property_list = property_list;
    }

    public List<PropertyBean> getProperty_list() {
        return property_list;
    }

    public void setTool_code(String tool_code) {
        this.tool_code = tool_code;
    }

    public String getTool_code() {
        return tool_code;
    }

    public void setDiscount_amount(long discount_amount) {
        this.discount_amount = discount_amount;
    }

    public long getDiscount_amount() {
        return discount_amount;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Returns the stored int rather than a boolean, and it is the only getter for select.
     */
    public int isSelect() {
        return select;
    }
}
