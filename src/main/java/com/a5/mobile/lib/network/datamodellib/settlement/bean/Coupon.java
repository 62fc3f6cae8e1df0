/*
 * Carries one coupon's data and lets Android pass it between components as a Parcelable. The
 * parcel constructor and writeToParcel move all 34 instance fields in one fixed sequence, and
 * keeping that shared sequence is the class's main rule. All other members are plain accessors. A
 * Coupon made with the no-arg constructor starts with null strings and zero numbers until setters
 * fill it.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {

    /**
     * Public int constant of 15 for callers; being static, it is never written into the parcel.
     */
    public static final int COUPON_PAGE_SHOW_NUM = 15;

    private String content;  //dialogP的content
    private String end_time;
    private String name;
    private String start_time;
    private String coupon_uid;

    private String tool_code;
    private long discount_amount;
    private int number;

    /**
     * The selection flag is an int, not a boolean, and isSelect returns the raw value, so callers
     * compare it with a number; a new Coupon starts at zero.
     */
    private int select; //结算页是否选中

    private String activity_coupon_uid;
    private String activity_uid;
    private String desc;
    private long total_count;
    private int status;
    private int scope;

    /**
     * The status constants are ints spaced ten apart, but lifecycle, status and state are three
     * separate int fields, so check which one a caller compares before relying on these values.
     */
    public static final int STATUS_UNUSED = 30;
    public static final int STATUS_FREEZE = 40;
    public static final int STATUS_USED = 50;
    public static final int STATUS_EXPIRED = 60;
    private int lifecycle;
    /**
     * consume is a long and is parcelled with writeLong right after scope, so changing its type
     * means changing both the read and the write call.
     */
    private long consume;

    private String coupon_desc;
    private String activity_content;
    private String  select_mark;
    private String  reminder_text;
    private long activity_id;
    private String jump_text;
    private String coupon_item_url;

    private int coupon_type; //1.集团专享 2.乐提券
    private String store_coupon_code;
    private int extension_day;
    private String coupon_name;
    private int show_coupon_name;
    private int is_app_exclusive; //1.app专享券 0.其余类型券

    private String expire_text;

    public String getExpire_text() {
        return expire_text;
    }

    public void setExpire_text(String expire_text) {
        this.expire_text = expire_text;
    }

    public void setIs_app_exclusive(int is_app_exclusive) {
        this.is_app_exclusive = is_app_exclusive;
    }

    public int getIs_app_exclusive() {
        return is_app_exclusive;
    }

    public void setShow_coupon_name(int show_coupon_name) {
        this.show_coupon_name = show_coupon_name;
    }

    public int getShow_coupon_name() {
        return show_coupon_name;
    }

    /**
     * The coupon_name string and the int show_coupon_name flag are independent fields, and nothing
     * in this class ties the name to the flag.
     */
    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_item_url() {
        return coupon_item_url;
    }

    public void setCoupon_item_url(String coupon_item_url) {
        this.coupon_item_url = coupon_item_url;
    }

    public String getJump_text() {
        return jump_text;
    }

    public void setJump_text(String jump_text) {
        this.jump_text = jump_text;
    }

    public String getSelect_mark() {
        return select_mark;
    }

    public void setSelect_mark(String  select_mark) {
        this.select_mark = select_mark;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getReminder_text() {
        return reminder_text;
    }

    public void setReminder_text(String reminder_text) {
        this.reminder_text = reminder_text;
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
     * These date fields are longs, unlike start_time and end_time, which are Strings. Both pairs
     * are stored and parcelled independently, so one pair can be set while the other stays zero or
     * null.
     */
    private long start_date;
    private long end_date;

    /**
     * state is another int separate from status and lifecycle; it is read and written between
     * lifecycle and start_date.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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
     * Returns the int stored by setSelect rather than a boolean, despite the is prefix.
     */
    public int isSelect() {
        return select;
    }

    /**
     * Rebuilds a coupon by reading values in exactly the sequence writeToParcel wrote them,
     * because a Parcel holds no field names and each read takes the next value by position. If one
     * read is moved or its type changed, every later field gets shifted data. For example,
     * swapping the readLong for discount_amount with the readInt for number would misread both
     * values and every field after them.
     */
    protected Coupon(Parcel in) {
        // A null written by writeString comes back as null, so string fields keep null here rather
        // than becoming empty strings.
        content = in.readString();
        end_time = in.readString();
        name = in.readString();
        start_time = in.readString();
        coupon_uid = in.readString();
        tool_code = in.readString();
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
        is_app_exclusive = in.readInt();
        expire_text = in.readString();
        // activity_id is the last value in the parcel, so a new field is easiest to add after it,
        // in both this constructor and writeToParcel.
        activity_id = in.readLong();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel Coupon objects, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            // Returns an array whose slots are all null until they are filled.
            return new Coupon[size];
        }
    };


    /**
     * Empty constructor for building a coupon through setters; every field starts at its Java
     * default.
     */
    public Coupon() {
    }

    /**
     * Returns zero because the parcel holds only strings and numbers, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every instance field in the fixed sequence the parcel constructor reads, and the
     * flags argument is not used. The static constants and CREATOR are not written.
     */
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
        dest.writeInt(is_app_exclusive);
        dest.writeString(expire_text);
        dest.writeLong(activity_id);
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
}
