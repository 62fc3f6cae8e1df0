/*
 * Declares the group-buy item and group-uid endpoint paths as null fields tagged with @Domains,
 * which GroupBuyBiz registers before using them.
 */
package com.a5.mobile.lib.network.datamodellib.groupbuy;

import com.lorrevo.network.annotations.Domains;

public class GroupBuyUrl {

    @Domains(path = "/item/get")
    public static final String itemGet = null;

    @Domains(path = "/formgroup/formgroup_uid/get")
    public static final String formGroupIdGet = null;

}
