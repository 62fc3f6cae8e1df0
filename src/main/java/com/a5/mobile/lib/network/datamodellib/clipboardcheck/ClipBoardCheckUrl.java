/*
 * Declares two endpoint fields, each tagged with a @Domains path, that ClipBoardCheckBiz passes to
 * its requests.
 */
package com.a5.mobile.lib.network.datamodellib.clipboardcheck;

import com.lorrevo.network.annotations.Domains;

public class ClipBoardCheckUrl {
    @Domains(path = "/ws_key/get")
    public static final String wsKeyGetUrl = null;

    @Domains(path = "/daisy/get")
    public static final String daisyGetUrl = null;



}
