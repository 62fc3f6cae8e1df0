/*
 * Describes one cell of a TMS layout: its id, sort value, position rect, component, content and
 * tracker string, as held in TMSLayoutInfo's grid list. Fields without a SerializedName are read
 * from JSON keys equal to their Java names, such as "sort" or "tracker".
 */
package com.a5.mobile.lib.network.datamodellib.tms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TMSGridInfo implements Serializable {

    @SerializedName("grid_id")
    private String gridId;
    private int sort;
    private TMSRectInfo rect;
    private TMSComponentInfo component;
    private TMSContentInfo content;
    private String tracker;
    @Expose
    private int gridIndex;

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public TMSRectInfo getRect() {
        return rect;
    }

    public void setRect(TMSRectInfo rect) {
        this.rect = rect;
    }

    public TMSComponentInfo getComponent() {
        return component;
    }

    public void setComponent(TMSComponentInfo component) {
        this.component = component;
    }

    public TMSContentInfo getContent() {
        return content;
    }

    public void setContent(TMSContentInfo content) {
        this.content = content;
    }

    public int getGridIndex() {
        return gridIndex;
    }

    public void setGridIndex(int gridIndex) {
        this.gridIndex = gridIndex;
    }

    public String getTracker() {
        return tracker;
    }

    public void setTracker(String tracker) {
        this.tracker = tracker;
    }
}
