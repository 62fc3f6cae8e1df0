package com.a5.mobile.lib.network.monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects network monitor entries in memory until NetworkMonitorService has uploaded them.
 */
public class NetworkMonitorLogCache {
    private static final NetworkMonitorLogCache INSTANCE = new NetworkMonitorLogCache();

    private final List<NetworkMonitorBean> logs = new ArrayList<>();
    private int sentCount;

    public static NetworkMonitorLogCache getInstance() {
        return INSTANCE;
    }

    public void addLog(String eventName, long start, long end, String url, String netType) {
        add(new NetworkMonitorBean(eventName, start, end, url, netType, null, null, null));
    }

    public void addLogWithError(String eventName, long start, long end, String url, String netType, String code, String errorMsg) {
        add(new NetworkMonitorBean(eventName, start, end, url, netType, code, errorMsg, null));
    }

    public void addLogWithTrace(String eventName, long start, long end, String api, String netType, String code, String msg, String traceId) {
        add(new NetworkMonitorBean(eventName, start, end, api, netType, code, msg, traceId));
    }

    private synchronized void add(NetworkMonitorBean bean) {
        logs.add(bean);
    }

    /**
     * A copy of the entries kept so far; they are the ones that the next clearLogs removes.
     */
    public synchronized List<NetworkMonitorBean> getLogs() {
        sentCount = logs.size();
        return new ArrayList<>(logs);
    }

    /**
     * Removes the entries that the last getLogs handed out (entries are only added at the end), so
     * an entry added while they were uploaded stays for the next upload.
     */
    public synchronized void clearLogs() {
        logs.subList(0, sentCount).clear();
        sentCount = 0;
    }
}
