package com.a5.mobile.lib.network.monitor;

/**
 * One monitored request or page load: event name, request time span, url, network type and,
 * for failures, the code, message and trace id.
 */
public class NetworkMonitorBean {
    private String eventName;
    private String rts;
    private String api_name;
    private String net_type;
    private String code;
    private String error_msg;
    private String trace_id;

    public NetworkMonitorBean(String eventName, long start, long end, String apiName, String netType, String code, String errorMsg, String traceId) {
        this.eventName = eventName;
        this.rts = String.valueOf(end - start);
        this.api_name = apiName;
        this.net_type = netType;
        this.code = code;
        this.error_msg = errorMsg;
        this.trace_id = traceId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getRts() {
        return rts;
    }

    public String getApi_name() {
        return api_name;
    }

    public String getNet_type() {
        return net_type;
    }

    public String getCode() {
        return code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getTrace_id() {
        return trace_id;
    }
}
