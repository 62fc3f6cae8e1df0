/*
 * Lists the server and page addresses that ScanGoCenter uses, each declared null and described by
 * a @Domains path, and some also by a domain. NetworkHelper.registerDomains, called from
 * ScanGoCenter's static initializer, resolves these fields from their annotations.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import com.lorrevo.network.annotations.Domains;

public class ScanGoUrl {
    @Domains(path = "/store/location/get")
    public static final String storeLocationUrl = null;

    @Domains(path = "/cart/scango/update")
    public static final String updateCartUrl = null;

    /**
     * The two scanGoH5 entries are page addresses that buildItemUrl and buildCartUrl extend with
     * query strings.
     */
    @Domains(domain = "scanGoH5", path = "/scanGoItem")
    public static final String scanGoItemUrl = null;

    @Domains(domain = "scanGoH5", path = "/scanGoCart")
    public static final String scanGoCartUrl = null;

    @Domains(path = "/cart/scango/list")
    public static final String cartListUrl = null;

    @Domains(path = "/trade/scango/order/add")
    public static final String addOrderUrl = null;

    @Domains(path = "/trade/order/payment_url/scan_go/get/v1")
    public static final String paymentUrl = null;

    @Domains(path = "/trade/order/payment/get_type/v1")
    public static final String paymentTypeUrl = null;

    @Domains(path = "/item/buy_ecard")
    public static final String buyEcardUrl = null;

    @Domains(path = "/user/wechat/membercard/list")
    public static final String memberCardListUrl = null;

    @Domains(domain = "default_h5_header", path = "/memberCardBonus")
    public static final String memberCardBonusUrl = null;

}
