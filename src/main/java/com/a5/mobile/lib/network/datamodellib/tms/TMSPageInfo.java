/*
 * Holds one TMS page: the title, the parameter map given as "next_param", the numeric "page_id",
 * and the list of layouts under "layout_main".
 */
package com.a5.mobile.lib.network.datamodellib.tms;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TMSPageInfo implements Serializable {

    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("next_param")
    private Map<String, String> nextParams;
    @Expose
    private String pageId;
    /**
     * The JSON "page_id" fills this int; the String pageId is derived from it on demand.
     */
    @SerializedName("page_id")
    private int currentPageId;
    @SerializedName("layout_main")
    private List<TMSLayoutInfo> layoutMain;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public Map<String, String> getNextParams() {
        return nextParams;
    }

    public void setNextParams(Map<String, String> nextParams) {
        this.nextParams = nextParams;
    }

    public String getPageId() {
        // Builds pageId from currentPageId, zero-padded to three digits in the default locale,
        // when it is null or empty: 7 gives "007", 42 gives "042" and 1234 gives "1234". The
        // result is cached, so a later setCurrentPageId changes nothing until setPageId clears it.
        if (TextUtils.isEmpty(pageId)) {
            pageId = String.format(Locale.getDefault(), "%03d", currentPageId);
        }
        return pageId;
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(int currentPageId) {
        this.currentPageId = currentPageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public List<TMSLayoutInfo> getLayoutMain() {
        return layoutMain;
    }

    public void setLayoutMain(List<TMSLayoutInfo> layoutMain) {
        this.layoutMain = layoutMain;
    }
}
