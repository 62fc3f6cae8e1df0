/*
 * Declares the single resource path that TMSBiz registers and requests.
 */
package com.a5.mobile.lib.network.datamodellib.tms;

import com.lorrevo.network.annotations.Domains;

public class TMSUrl {

    @Domains(path = "/tms/resource/get")
    public static final String tmsResourceUrl = null;

}
