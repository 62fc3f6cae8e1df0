/*
 * Binds a group product detail from mostly snake_case keys: item data, prices, member count, page
 * pictures, share data, rules, group type and a nested FGProductOriPrice. displayMode and
 * sortOrder lack annotations. The tail of the class adds alias getters, such as getGoodsName and
 * getBannerImage, that return existing fields, so setting a base field changes every getter that
 * reads it.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.google.gson.annotations.SerializedName;

public class FlashGroupDetail {

	@SerializedName("activity_key")
	private String activityKey;
	@SerializedName("item_img")
	private String itemImg;
	@SerializedName("item_name")
	private String itemName;
	/**
	 * long here, while FGProductActivity binds the same item_price key to an int.
	 */
	@SerializedName("item_price")
	private long itemPrice;
	@SerializedName("item_original_price")
	private long itemOriginalPrice;
	@SerializedName("member_count")
	private int memberCount;
	@SerializedName("item_id")
	private String itemId;
	/**
	 * String here, while FGProductActivity binds sku_id to a long.
	 */
	@SerializedName("sku_id")
	private String skuId;
	@SerializedName("radix")
	private int radix;
	@SerializedName("number")
	private int number;
	@SerializedName("html_url")
	private String htmlUrl;
	@SerializedName("top_pic")
	private String topPic;
	@SerializedName("floor_pic")
	private String floorPic;
	/**
	 * Bound from "bottom_proxy" as a String; no code here parses it further.
	 */
	@SerializedName("bottom_proxy")
	private String bottomProxy;
	@SerializedName("rule_rich_text")
	private String ruleRichText;

	@SerializedName("share_title")
	private String shareTitle;
	@SerializedName("share_content")
	private String shareContent;
	@SerializedName("share_img_url")
	private String shareImgUrl;
	@SerializedName("share_url")
	private String shareUrl;

	/**
	 * int here, while FGProductActivity binds group_type to a String; a payload that sends
	 * non-numeric text for this key fails to parse into this field.
	 */
	@SerializedName("group_type")
	private int groupType;

	private int displayMode;
	@SerializedName("mini_program_share_url")
	private String miniProgramShareUrl;

	/**
	 * long, matching FGProductActivity's delete_price, so values can move between the two without
	 * conversion.
	 */
	@SerializedName("delete_price")
	private long deletePrice;

	/**
	 * Nested price set; it stays null when original_price is absent, so check it before reading
	 * its prices.
	 */
	@SerializedName("original_price")
	private FGProductOriPrice originalPrice;

	/**
	 * Like displayMode, this field is unannotated; it binds from "sortOrder" or is set by
	 * setSortOrder.
	 */
	private int sortOrder;

	public String getRuleRichText() {
		return ruleRichText;
	}

	public void setRuleRichText(String ruleRichText) {
		this.ruleRichText = ruleRichText;
	}

	public String getActivityKey() {
		return activityKey;
	}

	public void setActivityKey(String activityKey) {
		this.activityKey = activityKey;
	}

	public String getItemImg() {
		return itemImg;
	}

	public void setItemImg(String itemImg) {
		this.itemImg = itemImg;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public long getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(long itemPrice) {
		this.itemPrice = itemPrice;
	}

	public long getItemOriginalPrice() {
		return itemOriginalPrice;
	}

	public void setItemOriginalPrice(long itemOriginalPrice) {
		this.itemOriginalPrice = itemOriginalPrice;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public int getRadix() {
		return radix;
	}

	public void setRadix(int radix) {
		this.radix = radix;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public String getTopPic() {
		return topPic;
	}

	public void setTopPic(String topPic) {
		this.topPic = topPic;
	}

	public String getFloorPic() {
		return floorPic;
	}

	public void setFloorPic(String floorPic) {
		this.floorPic = floorPic;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareImgUrl() {
		return shareImgUrl;
	}

	public void setShareImgUrl(String shareImgUrl) {
		this.shareImgUrl = shareImgUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getBottomProxy() {
		return bottomProxy;
	}

	public void setBottomProxy(String bottomProxy) {
		this.bottomProxy = bottomProxy;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getMiniProgramShareUrl() {
		return miniProgramShareUrl;
	}

	public long getDeletePrice() {
		return deletePrice;
	}

	public void setDeletePrice(long deletePrice) {
		this.deletePrice = deletePrice;
	}

	public void setMiniProgramShareUrl(String miniProgramShareUrl) {
		this.miniProgramShareUrl = miniProgramShareUrl;
	}

	public FGProductOriPrice getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(FGProductOriPrice originalPrice) {
		this.originalPrice = originalPrice;
	}

	/**
	 * Declared among the alias getters; it has a getter but no setter, so only binding fills it.
	 */
	@SerializedName("banner_target_url")
	private String bannerTargetUrl;

	/**
	 * Reads itemPrice directly, so it always equals getItemPrice.
	 */
	public long getPrice() {
		return itemPrice;
	}

	/**
	 * getTotalMemberCount and getTotalMember both return memberCount with no arithmetic.
	 */
	public int getTotalMemberCount() {
		return memberCount;
	}

	public int getTotalMember() {
		return memberCount;
	}

	public String getGoodsImage() {
		return itemImg;
	}

	public String getGoodsName() {
		return itemName;
	}

	/**
	 * Returns ruleRichText as stored, the same value as getRuleRichText.
	 */
	public String getRule() {
		return ruleRichText;
	}

	public String getShareImage() {
		return shareImgUrl;
	}

	/**
	 * Returns htmlUrl, not shareUrl or miniProgramShareUrl.
	 */
	public String getGroupUrl() {
		return htmlUrl;
	}

	/**
	 * Returns topPic, while getBannerTargetUrl reads its own field, bannerTargetUrl.
	 */
	public String getBannerImage() {
		return topPic;
	}

	public String getBannerTargetUrl() {
		return bannerTargetUrl;
	}
}
