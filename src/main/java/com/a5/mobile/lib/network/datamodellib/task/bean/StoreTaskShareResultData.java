/*
 * Holds the result that TaskBiz.saveTaskBean sets as its response class: two int counts read from
 * "save_bean" and "total_bean", each 0 if its key is absent.
 */
package com.a5.mobile.lib.network.datamodellib.task.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 保存Bean 数据
 */
public class StoreTaskShareResultData {

    @SerializedName("save_bean")
    private int saveBean;
    /**
     * 用户Bean总数量
     */
    @SerializedName("total_bean")
    private int totalBean;


    public int getSaveBean() {
        return saveBean;
    }

    public void setSaveBean(int saveBean) {
        this.saveBean = saveBean;
    }

    public int getTotalBean() {
        return totalBean;
    }

    public void setTotalBean(int totalBean) {
        this.totalBean = totalBean;
    }
}
