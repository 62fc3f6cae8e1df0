/*
 * Holds a flash-group order detail response that Gson fills from JSON by the @SerializedName keys:
 * the activity, the current group, the shop, two member lists and several display strings. Callers
 * read it through getters. A second set of getters near the end returns the same fields under
 * other names, so both names read the same data. Any key missing from the JSON leaves its field
 * null.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlashGroupOrderDetail {
    @SerializedName("activity")
    private FlashGroupDetail activity;

    @SerializedName("group")
    private FlashGroupCurrentDetail group;

    @SerializedName("shop")
    private FlashGroupStoreInfo shop;

    @SerializedName("delivery_tip")
    private String deliveryTip;

    /**
     * Filled from the partners key; getMemberList returns this same list object.
     */
    @SerializedName("partners")
    private List<FlashGroupMemberInfo> partners;

    @SerializedName("share_tip")
    private String shareTip;

    @SerializedName("mini_program_path")
    private String miniProgramPath;

    /**
     * Filled from the winners key; getWinnerList returns this same list object.
     */
    @SerializedName("winners")
    private List<FlashGroupMemberInfo> winners;


    public List<FlashGroupMemberInfo> getWinners() {
        return winners;
    }

    public void setWinners(List<FlashGroupMemberInfo> winners) {
        this.winners = winners;
    }

    public FlashGroupDetail getActivity() {
        return activity;
    }

    public void setActivity(FlashGroupDetail activity) {
        this.activity = activity;
    }

    public FlashGroupCurrentDetail getGroup() {
        return group;
    }

    public void setGroup(FlashGroupCurrentDetail group) {
        this.group = group;
    }

    public FlashGroupStoreInfo getShop() {
        return shop;
    }

    public void setShop(FlashGroupStoreInfo shop) {
        this.shop = shop;
    }

    public String getDeliveryTip() {
        return deliveryTip;
    }

    public void setDeliveryTip(String deliveryTip) {
        this.deliveryTip = deliveryTip;
    }

    public List<FlashGroupMemberInfo> getPartners() {
        return partners;
    }

    public void setPartners(List<FlashGroupMemberInfo> partners) {
        this.partners = partners;
    }

    public String getShareTip() {
        return shareTip;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    /**
     * firstResultText and secondResultText have getters but no setters, so only Gson, which writes
     * fields directly, sets them.
     */
    @SerializedName("first_result_text")
    private String firstResultText;

    @SerializedName("second_result_text")
    private String secondResultText;

    /**
     * Alias of getActivity that returns the same field reference, as do the four getters that
     * follow for group, shop, partners and winners.
     */
    public FlashGroupDetail getActivityInfo() {
        return activity;
    }

    public FlashGroupCurrentDetail getGroupInfo() {
        return group;
    }

    public FlashGroupStoreInfo getStoreInfo() {
        return shop;
    }

    public List<FlashGroupMemberInfo> getMemberList() {
        return partners;
    }

    public List<FlashGroupMemberInfo> getWinnerList() {
        return winners;
    }

    public String getFirstResultText() {
        return firstResultText;
    }

    public String getSecondResultText() {
        return secondResultText;
    }
}
