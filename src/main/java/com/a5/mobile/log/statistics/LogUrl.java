/*
 * Declares log upload endpoints as String fields annotated with @Domains, each pairing a domain
 * key with a path. Every field is initialised to null, so the endpoint information exists only in
 * the annotations.
 */
package com.a5.mobile.log.statistics;

import com.lorrevo.network.annotations.Domains;

public class LogUrl {
    /**
     * log上报
     */
    @Domains(domain = "default_log", path = "/applog")
    public static final String APPLOG_PATH = null;

    /**
     * log上报
     */
    @Domains(domain = "default_log", path = "/v1/applog")
    public static final String APPLOG_V1_PATH = null;

    @Domains(domain = "default_log", path = "/app/trace")
    public static final String APP_TRACE_PATH = null;

    @Domains(domain = "default_log", path = "/app/debug")
    public static final String APP_DEBUG_PATH = null;

    @Domains(domain = "default_network_log", path = "/apptrace")
    public static final String APP_NETWORK_TRACE_PATH = null;
}
