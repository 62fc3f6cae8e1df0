package com.a5.mobile.log.statistics;

/**
 * The page code given to a web page url, so its statistics logs name the page.
 */
public class PageCacheBean {
    private String pageCode;
    private String pageUrl;

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
