/*
 * Holds endpoint paths as null static fields whose @Domains annotation supplies a path, and
 * optionally a domain key, to NetworkHelper.registerDomains.
 */
package com.a5.mobile.lib.network.datamodellib.identification;

import com.lorrevo.network.annotations.Domains;

public class IdentificationUrl {
    @Domains(path = "/user/message/product_content/moment/list")
    public static final String momentListUrl = null;
    @Domains(path = "/beautylife/product_content_comment/page")
    public static final String commentPageUrl = null;
    /**
     * The %s in the path must be filled with a uid before use.
     */
    @Domains(domain = "new_act", path = "/act-page/knowgoods/details?uid=%s")
    public static final String knowGoodsDetailsUrl = null;
}
