/*
 * Declares the five endpoint fields, each tagged with a @Domains path, that CommodityCenter passes
 * to HttpEngineWrap. Because null is not a constant expression, reads of these fields are never
 * inlined at compile time.
 */
package com.a5.mobile.lib.network.datamodellib.commodity;

import com.lorrevo.network.annotations.Domains;

public class CommodityCenterUrl {

    @Domains(path = "/marketing/full_discount/item_addon")
    public static final String itemAddonUrl = null;

    @Domains(path = "/ask/article/item/list")
    public static final String itemArticleListUrl = null;

    @Domains(path = "/free/mail/search/item")
    public static final String freeMailSearchItemUrl = null;

    @Domains(path = "/discovery/article/list_by_item_id")
    public static final String articleListByItemIdUrl = null;


    @Domains(path = "/sauron/price/follow")
    public static final String priceFollowUrl = null;
}
