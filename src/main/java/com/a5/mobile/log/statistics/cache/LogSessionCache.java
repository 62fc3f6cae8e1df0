/*
 * Process-wide singleton holding the current session id and push id for logging. Both fields start
 * null and change only through the setters, and the getters return the last value set.
 */
package com.a5.mobile.log.statistics.cache;

public class LogSessionCache {

    private volatile static LogSessionCache instance = null;

    private String sessionId, pushId;

    public static LogSessionCache getInstance() {
        if (instance == null) {
            synchronized (LogSessionCache.class) {
                if (instance == null) {
                    instance = new LogSessionCache();
                }
            }
        }
        return instance;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPushId() {
        return pushId;
    }
}
