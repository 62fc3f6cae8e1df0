/*
 * Path constants for FightGroupsCenter, given only by @Domains; null is not a compile-time
 * constant, so reads are not inlined.
 */
package com.a5.mobile.lib.network.datamodellib.fightgroups;

import com.lorrevo.network.annotations.Domains;

public class FightGroupsUrl {
    @Domains(path = "/formgroup/list")
    public static final String FORM_GROUP_LIST_URL = null;
    @Domains(path = "/group/index/get")
    public static final String GROUP_INDEX_URL = null;

}
