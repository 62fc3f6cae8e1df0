/*
 * One entry of the member card list, which getMemberCards reads through a TypeToken for
 * List<MemberCardBean>. It holds the card number, points, binding and status flags, an image and a
 * phone number. Each field is mapped from a snake_case key by @SerializedName and exposed through
 * plain getters and setters.
 */
package com.a5.mobile.lib.network.datamodellib.scango.bean;

import com.google.gson.annotations.SerializedName;

public class MemberCardBean {

    @SerializedName(value = "member_card")
    private String memberCard;
    /**
     * Points arrive here as a long, while ScangoSettlementResponse.MemberCard carries its point
     * figures as strings.
     */
    @SerializedName(value = "point_value")
    private long pointValue;
    /**
     * defaultCard, bindStatus, status and wechatCard are ints that the shown code never
     * interprets; a key missing from a reply leaves its field at 0, because Gson skips absent
     * fields.
     */
    @SerializedName(value = "default_card")
    private int defaultCard;
    @SerializedName(value = "bind_status")
    private int bindStatus;
    @SerializedName(value = "status")
    private int status;
    /**
     * bindDate is kept as a raw long and is only passed through the accessors below.
     */
    @SerializedName(value = "bind_date")
    private long bindDate;
    @SerializedName(value = "is_wechat_card")
    private int wechatCard;
    @SerializedName(value = "image_url")
    private String imageUrl;
    @SerializedName(value = "mobile_no")
    private String mobileNo;

    public String getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(String memberCard) {
        this.memberCard = memberCard;
    }

    public long getPointValue() {
        return pointValue;
    }

    public void setPointValue(long pointValue) {
        this.pointValue = pointValue;
    }

    public int getDefaultCard() {
        return defaultCard;
    }

    public void setDefaultCard(int defaultCard) {
        this.defaultCard = defaultCard;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getBindDate() {
        return bindDate;
    }

    public void setBindDate(long bindDate) {
        this.bindDate = bindDate;
    }

    public int getWechatCard() {
        return wechatCard;
    }

    public void setWechatCard(int wechatCard) {
        this.wechatCard = wechatCard;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
