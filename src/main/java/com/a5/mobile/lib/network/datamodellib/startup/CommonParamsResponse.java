package com.a5.mobile.lib.network.datamodellib.startup;

import java.io.Serializable;

/**
 * Common values of the server; timestamp is the server time in ms.
 */
public class CommonParamsResponse implements Serializable {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
