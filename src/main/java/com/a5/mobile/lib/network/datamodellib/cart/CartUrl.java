/*
 * Lists the paths for the cart, gift, exchange, recommendation, simple price and shop-card coupon
 * endpoints as @Domains annotations on null fields, which CartCenter reads after passing this
 * class to NetworkHelper.registerDomains.
 */
package com.a5.mobile.lib.network.datamodellib.cart;

import com.lorrevo.network.annotations.Domains;

public class CartUrl {
    /**
     * The list and count paths carry 2.0.0 as their last path segment, so moving to another
     * endpoint version means editing these strings.
     */
    @Domains(path = "/trade/cart/item/list/2.0.0")
    public static final String cartListUrl = null;
    @Domains(path = "/trade/cart/item/ws/selected")
    public static final String cartSelectedUrl = null;
    @Domains(path = "/trade/cart/item/ws/number/update")
    public static final String numberUpdateUrl = null;
    @Domains(path = "/trade/cart/item/remove")
    public static final String removeItemUrl = null;
    @Domains(path = "/trade/cart/item/count/2.0.0")
    public static final String cartCountUrl = null;
    @Domains(path = "/trade/cart/item/ws/add")
    public static final String addItemUrl = null;
    @Domains(path = "/trade/cart/item/gift/list")
    public static final String giftListUrl = null;
    @Domains(path = "/trade/cart/item/gift/add")
    public static final String giftAddUrl = null;
    @Domains(path = "/trade/cart/item/exchange/add")
    public static final String exchangeAddUrl = null;
    @Domains(path = "/trade/cart/item/exchange/list")
    public static final String exchangeListUrl = null;
    /**
     * This path and the two below do not start with /trade/cart like the paths above.
     */
    @Domains(path = "/aladdin/recommend")
    public static final String recommendUrl = null;
    @Domains(path = "/cart/item/list/simple")
    public static final String simpleCartListUrl = null;
    @Domains(path = "/coupon/miniPro/userShopCard/list")
    public static final String userShopCardListUrl = null;
}
