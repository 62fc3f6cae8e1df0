/*
 * Declares the @Domains paths for the two group-order list endpoints. GrouponOrderCenter's static
 * block fills the fields, and because null is not a compile-time constant, callers read them at
 * run time.
 */
package com.a5.mobile.lib.network.datamodellib.user.groupon;

import com.lorrevo.network.annotations.Domains;

public class GrouponOrderUrl {
    @Domains(path = "/formgroup/mine/list")
    public static final String formGroupMineListUrl = null;
    @Domains(path = "/group/mine/list/v2")
    public static final String groupMineListV2Url = null;
}
