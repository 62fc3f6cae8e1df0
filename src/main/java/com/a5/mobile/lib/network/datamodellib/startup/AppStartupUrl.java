/*
 * Lists the startup endpoints as static String fields set to null, each carrying its path in a
 * Domains annotation. AppStartupCenter registers this class and passes these fields to its
 * requests. Because null is not a constant expression, each use reads the field at run time
 * instead of a compiled-in copy.
 */
package com.a5.mobile.lib.network.datamodellib.startup;

import com.lorrevo.network.annotations.Domains;

public class AppStartupUrl {
    @Domains(path = "/commoninfo/get")
    public final static String commonInfoUrl = null;

    @Domains(path = "/aladdin/get_data")
    public final static String aladdinDataUrl = null;

    /**
     * Only this entry names a domain, tracker; every other entry gives just a path.
     */
    @Domains(domain = "tracker", path = "/log/app/start")
    public final static String startLogUrl = null;

    @Domains(path = "/call.do")
    public final static String callUrl = null;

    @Domains(path = "/store/region/map/point")
    public final static String addressByPointUrl = null;

    @Domains(path = "/store/region/map/ip")
    public final static String addressByIpUrl = null;

    @Domains(path = "/crius/wsUserHistoryData")
    public final static String userHistoryUrl = null;;

    @Domains(path = "/mop/config")
    public final static String mopConfigUrl = null;;

    @Domains(path = "/beautylife/article/discovery/redPoint")
    public final static String redPointUrl = null;
}
