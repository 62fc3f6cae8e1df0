/*
 * Holds the search endpoint paths in @Domains annotations on null String constants; SearchCenter's
 * static block passes this class to registerDomains.
 */
package com.a5.mobile.lib.network.datamodellib.search;

import com.lorrevo.network.annotations.Domains;

public class SearchUrl {
    /**商品搜索*/
    @Domains(path = "/wosun/search/item/plus")
    public static final String URL_SEARCH_ITEM_PLUS = null;
    /** 搜索联想词*/
    @Domains(path = "/wosun/search/suggest")
    public static final String URL_SEARCH_SUGGEST = null;
    /** 热搜词列表*/
    @Domains(path = "/hot/search/word")
    public static final String URL_HOT_WORD = null;
    /**类目帅选*/
    @Domains(path = "/wosun/filter/item")
    public static final String URL_FILTER_ITEM = null;
}
