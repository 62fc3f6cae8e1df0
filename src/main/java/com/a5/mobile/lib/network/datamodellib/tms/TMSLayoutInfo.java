/*
 * Describes one module of a TMS page: its id, type, area rect and the list of grids placed in it,
 * plus a layoutIndex with no JSON rename.
 */
package com.a5.mobile.lib.network.datamodellib.tms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TMSLayoutInfo implements Serializable, Cloneable{

    @SerializedName("module_id")
    private String moduleId;
    @SerializedName("type")
    private String type;
    private TMSRectInfo rect;
    private List<TMSGridInfo> grids;
    @Expose
    private int layoutIndex;

    /**
     * Returns a copy with the same id and type, its own copy of the rect, and a new empty grid
     * list; layoutIndex is left at 0. Needs rect to be set, because a null rect throws
     * NullPointerException here.
     */
    @Override
    public TMSLayoutInfo clone() {
        TMSLayoutInfo clone = new TMSLayoutInfo();
        clone.moduleId = moduleId;
        clone.type = type;
        clone.rect = rect.clone();
        // The 5 is only a starting capacity; the list can grow past it.
        clone.grids = new ArrayList<>(5);
        return clone;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TMSRectInfo getRect() {
        return rect;
    }

    public void setRect(TMSRectInfo rect) {
        this.rect = rect;
    }

    public List<TMSGridInfo> getGrids() {
        return grids;
    }

    public void setGrids(List<TMSGridInfo> grids) {
        this.grids = grids;
    }

    public int getLayoutIndex() {
        return layoutIndex;
    }

    public void setLayoutIndex(int layoutIndex) {
        this.layoutIndex = layoutIndex;
    }
}
