/*
 * Declares the brand list and brand detail paths as @Domains annotations on fields that are null
 * in source.
 */
package com.a5.mobile.lib.network.datamodellib.brand;

import com.lorrevo.network.annotations.Domains;

public class BrandUrl {
    @Domains(path = "/item/brand/ws/list")
    public static final String brandGoodsListUrl = null;
    @Domains(path = "/item/brand/get")
    public static final String brandDetailUrl = null;
}
