/*
 * Holds the share endpoint as a static field set to null, whose path is given in its Domains
 * annotation.
 */
package com.a5.mobile.lib.network.datamodellib.share;

import com.lorrevo.network.annotations.Domains;

public class ShareUrl {
    @Domains(path = "/daisy/data/weapp")
    public final static String weappUrl = null;
}
