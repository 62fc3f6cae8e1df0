/*
 * Gson model of a group-buy join invitation in which every field is bound by @SerializedName to a
 * snake_case key, so Java names can change freely while editing an annotation changes the wire
 * format. Accessors only read and write fields, with no checks. A key missing from the JSON leaves
 * its field at the Java default: null for strings, 0 for numbers and false for alreadyJoin.
 */
package com.a5.mobile.lib.network.datamodellib.clipboardcheck;

import com.google.gson.annotations.SerializedName;

public class GroupBuyJoinSignal {

    @SerializedName("form_group_property_uid")
    private String formGroupPropertyUid;

    @SerializedName("form_group_uid")
    private String formGroupUid;

    /**
     * makeupNum is an int, so the JSON value must be a whole number within int range to be read
     * into it.
     */
    @SerializedName("makeup_num")
    private int makeupNum;

    @SerializedName("status")
    private int status;

    @SerializedName("head_img_url")
    private String headImgUrl;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("item_uid")
    private String itemUid;

    /**
     * seller_id is a String here while TogetherOrderProduct keeps its seller_id as an int, so
     * moving a value between the two models needs a conversion.
     */
    @SerializedName("seller_id")
    private String sellerId;

    @SerializedName("item_id")
    private String itemId;

    @SerializedName("name")
    private String name;

    /**
     * price is a long and can only hold a whole number; a missing key reads as 0, which cannot be
     * told apart from a real price of zero.
     */
    @SerializedName("price")
    private long price;

    @SerializedName("item_img_url")
    private String itemImgUrl;

    @SerializedName("invite_desc")
    private String inviteDesc;

    @SerializedName("already_join")
    private boolean alreadyJoin;

    @SerializedName("sku_uid")
    private String skuUid;

    @SerializedName("radix")
    private String radix;

    /**
     * item_type is a String here but an int in TogetherOrderProduct, so the two models expect
     * different JSON types for the same key.
     */
    @SerializedName("item_type")
    private String itemType;

    @SerializedName("trade_type")
    private String tradeType;


    public String getFormGroupPropertyUid() {
        return formGroupPropertyUid;
    }

    public void setFormGroupPropertyUid(String formGroupPropertyUid) {
        this.formGroupPropertyUid = formGroupPropertyUid;
    }

    public String getFormGroupUid() {
        return formGroupUid;
    }

    public void setFormGroupUid(String formGroupUid) {
        this.formGroupUid = formGroupUid;
    }

    public int getMakeupNum() {
        return makeupNum;
    }

    public void setMakeupNum(int makeupNum) {
        this.makeupNum = makeupNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getItemUid() {
        return itemUid;
    }

    public void setItemUid(String itemUid) {
        this.itemUid = itemUid;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }

    /**
     * Boolean accessor with the is-prefix; it returns false both when already_join was false and
     * when the key was absent.
     */
    public boolean isAlreadyJoin() {
        return alreadyJoin;
    }

    public void setAlreadyJoin(boolean alreadyJoin) {
        this.alreadyJoin = alreadyJoin;
    }

    public String getSkuUid() {
        return skuUid;
    }

    public void setSkuUid(String skuUid) {
        this.skuUid = skuUid;
    }

    public String getRadix() {
        return radix;
    }

    public void setRadix(String radix) {
        this.radix = radix;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
