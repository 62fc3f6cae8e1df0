/*
 * Binds one activity record for a product: keys, item name and image, prices, member count,
 * timing, page pictures, share data, stock code, rules and group type. Each field maps from a
 * snake_case JSON key through @SerializedName, so the Java names can change freely, but the
 * annotation strings must match the payload. Unlike FGProductOriPrice, it does not implement
 * Serializable.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.google.gson.annotations.SerializedName;

public class FGProductActivity {
	/**
	 * This is the same key that getOrderDetail and getProductDetail send as the activity_key
	 * header.
	 */
	@SerializedName("activity_key")
	private String activityKey;
	@SerializedName("item_img")
	private String itemImg;
	@SerializedName("item_name")
	private String itemName;
	/**
	 * itemPrice and itemOriginalPrice are int, capped at 2147483647, while deletePrice is long; a
	 * value beyond the int range will not bind here.
	 */
	@SerializedName("item_price")
	private int itemPrice;
	@SerializedName("item_original_price")
	private int itemOriginalPrice;
	@SerializedName("member_count")
	private int memberCount;
	/**
	 * Raw int code with no constants here; FGProductGroup and FlashGroupCurrentDetail also read a
	 * status key, each into its own field.
	 */
	@SerializedName("status")
	private int status;
	/**
	 * startTime and endTime are long, so values past the int range fit; no unit is stated by this
	 * class.
	 */
	@SerializedName("start_time")
	private long startTime;
	@SerializedName("end_time")
	private long endTime;
	@SerializedName("item_id")
	private String itemId;
	/**
	 * Numeric here, while FlashGroupDetail holds sku_id as a String, so copying a value between
	 * the two needs a conversion.
	 */
	@SerializedName("sku_id")
	private long skuId;
	@SerializedName("radix")
	private int radix;
	@SerializedName("number")
	private int number;
	/**
	 * htmlUrl, topPic and floorPic are plain strings; nothing here checks that they are valid
	 * URLs.
	 */
	@SerializedName("html_url")
	private String htmlUrl;
	@SerializedName("top_pic")
	private String topPic;
	@SerializedName("floor_pic")
	private String floorPic;
	@SerializedName("share_title")
	private String shareTitle;
	@SerializedName("share_content")
	private String shareContent;
	@SerializedName("share_img_url")
	private String shareImgUrl;
	@SerializedName("share_url")
	private String shareUrl;
	/**
	 * Int flag with no constants defined; a missing key reads as 0.
	 */
	@SerializedName("normal_buy")
	private int normalBuy;
	/**
	 * Has the same key name as the stock_code header that FlashGroupBiz.getProductDetail sends,
	 * which also takes it as a String.
	 */
	@SerializedName("stock_code")
	private String stockCode;

	@SerializedName("rule_rich_text")
	private String ruleRichText;
	/**
	 * String here, whereas FlashGroupDetail binds the same group_type key to an int.
	 */
	@SerializedName("group_type")
	private String groupType;

	@SerializedName("delete_price")
	private long deletePrice;

	public long getDeletePrice() {
		return deletePrice;
	}

	public void setDeletePrice(long deletePrice) {
		this.deletePrice = deletePrice;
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

	public int getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(int itemPrice) {
		this.itemPrice = itemPrice;
	}

	public int getItemOriginalPrice() {
		return itemOriginalPrice;
	}

	public void setItemOriginalPrice(int itemOriginalPrice) {
		this.itemOriginalPrice = itemOriginalPrice;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public long getSkuId() {
		return skuId;
	}

	public void setSkuId(long skuId) {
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

	public int getNormalBuy() {
		return normalBuy;
	}

	public void setNormalBuy(int normalBuy) {
		this.normalBuy = normalBuy;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getRuleRichText() {
		return ruleRichText;
	}

	public void setRuleRichText(String ruleRichText) {
		this.ruleRichText = ruleRichText;
	}
}
