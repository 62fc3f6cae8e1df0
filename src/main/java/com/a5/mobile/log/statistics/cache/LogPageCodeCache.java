/*
 * Maps each page address to a PageCacheBean holding a random UUID code, so repeated lookups for
 * one address return the same code. One lazily built instance holds the map, and entries are added
 * or replaced but never removed here.
 */
package com.a5.mobile.log.statistics.cache;

import android.text.TextUtils;

import com.a5.mobile.log.statistics.PageCacheBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 页面打点唯一标识缓存
 */
public class LogPageCodeCache {

    private volatile static LogPageCodeCache instance = null;

    private Map<String, PageCacheBean> pageBeans = new HashMap<>();

    public static LogPageCodeCache getInstance() {
        if (instance == null) {
            synchronized (LogPageCodeCache.class) {
                if (instance == null) {
                    instance = new LogPageCodeCache();
                }
            }
        }
        return instance;
    }

    public boolean hasPage(String pageUrl) {
        return !TextUtils.isEmpty(pageUrl)
                && pageBeans.get(pageUrl) != null;
    }

    public PageCacheBean getPageBean(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return null;
        }
        return pageBeans.get(pageUrl);
    }

    /**
     * 获取页面的唯一标识, 未缓存时新建.
     *
     * @param param 页面地址
     * @return 页面标识, 地址为空时为 null
     */
    public String getPageCode(String param) {
        // A null or empty address yields null. A cached address returns its stored code, and any
        // other address gets a new one from createPageCode.
        if (TextUtils.isEmpty(param)) {
            return null;
        } else if (hasPage(param)) {
            return pageBeans.get(param).getPageCode();
        } else {
            return createPageCode(param);
        }
    }

    /**
     * Always builds a new bean and overwrites any entry for the address, so calling this directly
     * resets the code that getPageCode returns afterwards.
     */
    public String createPageCode(String param) {
        if (TextUtils.isEmpty(param)) {
            return null;
        } else {
            PageCacheBean pageCache = new PageCacheBean();
            pageCache.setPageCode(String.valueOf(UUID.randomUUID()));
            pageCache.setPageUrl(param);
            pageBeans.put(param, pageCache);
            return pageCache.getPageCode();
        }
    }
}
