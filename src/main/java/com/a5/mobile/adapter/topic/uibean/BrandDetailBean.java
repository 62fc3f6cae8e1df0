/*
 * Plain holder for the brand page: string header fields and the list of goods loaded so far, each
 * with a getter and setter pair. No field is validated and all start as null. setGoods stores the
 * caller's list reference itself, so later changes to that list show through getGoods.
 */
package com.a5.mobile.adapter.topic.uibean;

import com.a5.mobile.lib.network.datamodellib.brand.BrandGoodsBean;

import java.util.List;

/**
 * What the brand page shows: the brand's header fields and the goods loaded so far.
 */
public class BrandDetailBean {
    private String brandId;
    private String brandName;
    private String brandDesc;
    private String brandIcon;
    private String brandImage;
    /**
     * Kept as a string; this class does not check its format.
     */
    private String brandColor;
    private String brandUrl;
    /**
     * The list passed to setGoods, not a copy; null until set.
     */
    private List<BrandGoodsBean> goods;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public String getBrandColor() {
        return brandColor;
    }

    public void setBrandColor(String brandColor) {
        this.brandColor = brandColor;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public List<BrandGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<BrandGoodsBean> goods) {
        this.goods = goods;
    }
}
