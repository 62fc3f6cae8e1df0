/*
 * Wraps the task_list array of a response into a list of StoreTaskItemBean; the list is null
 * rather than empty when the key is missing.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreTaskListBean {

    @SerializedName("task_list")
    private List<StoreTaskItemBean> taskList;

    public List<StoreTaskItemBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<StoreTaskItemBean> taskList) {
        this.taskList = taskList;
    }

}
