/*
 * Holds process-wide SDK settings and UI flags in one shared instance reached through self(). Most
 * setters return self() so calls chain, as in SdkConfig.self().setDebug(false).setVersion(v).
 * setVersionCode returns this instead, and setServer_time returns nothing, so it ends a chain.
 */
package com.a5.mobile.lib.network.utils;

import java.io.Serializable;

/**
 * Because the class is Serializable, a deserialized copy is a new object, separate from the
 * instance returned by self().
 */
public class SdkConfig implements Serializable {
    /**
     * Created when the class is initialized; the implicit public constructor still allows other
     * instances, which do not share these values.
     */
    private static final SdkConfig self = new SdkConfig();
    private boolean debug = true;
    private String version;
    private String versionCode;
    private boolean webviewLoaded = false;
    private boolean isRefreshHomeData = false;
    private long server_time;
    private String channelId;
    private String home_h5_url;
    private int defalutIndex;

    public static SdkConfig self() {
        return self;
    }

    /**
     * Sets the field on the receiver but returns the shared instance, so on a separately
     * constructed object the rest of a chain applies to self() instead.
     */
    public SdkConfig setDebug(boolean isDebug) {
        this.debug = isDebug;
        return self();
    }

    public boolean getDebug() {
        return this.debug;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    /**
     * Returns this rather than self(); the two are the same object only when called on the shared
     * instance.
     */
    public SdkConfig setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public SdkConfig setVersion(String version) {

        this.version = version;
        return self();
    }

    public String getChannelId() {
        return this.channelId;
    }

    public SdkConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return self();
    }

    public SdkConfig setWebviewLoaded(boolean loaded) {
        webviewLoaded = loaded;
        return self();
    }
    public boolean getWebviewLoaded() {
        return this.webviewLoaded;
    }

    public SdkConfig setRefreshHomeData(boolean isNeedRefresh){
        this.isRefreshHomeData = isNeedRefresh;
        return self();
    }
    public boolean getRefreshHomeData(){
        return isRefreshHomeData;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public int getDefalutIndex() {
        return defalutIndex;
    }

    public SdkConfig setDefalutIndex(int defalutIndex) {
        this.defalutIndex = defalutIndex;
        return self();
    }
    /**
     * Starts true, as do showAddMemeberCardInCart and showLowPriceTips below, while webviewLoaded
     * and isRefreshHomeData start false.
     */
    private boolean isShowDialogScreenShot = true;
    public boolean getShowDialogScreenShot() {
        return isShowDialogScreenShot;
    }
    public SdkConfig setShowDialogScreenShot(boolean isShowDialogScreenShot) {
        this.isShowDialogScreenShot = isShowDialogScreenShot;
        return self();
    }
    //会员卡相关配置
    private boolean showAddMemeberCardInCart = true;
    public SdkConfig setShowAddMemeberCardInCart(boolean showAddMemeberCardInCart) {
        this.showAddMemeberCardInCart = showAddMemeberCardInCart;
        return self();
    }
    public boolean getShowAddMemeberCardInCart() {
        return showAddMemeberCardInCart;
    }


    private boolean showLowPriceTips = true;
    /***
     * true 时显示最低价的提示
     * */
    public SdkConfig setShowLowPriceTips(boolean showLowPrice) {
        this.showLowPriceTips = showLowPrice;
        return self();
    }
    public boolean getShowLowPriceTips() {
        return showLowPriceTips;
    }
}
