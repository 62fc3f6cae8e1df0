/*
 * Contract a wheel relies on to get its item count, its item views and an empty view, and to
 * register observers that are told when the data changes.
 */
package com.a5.mobile.common.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {

    /**
     * 获取项目数量
     */
    int getItemsCount();


    /**
     * Returns the view for the item at index, given a previous view that may be reused and the
     * parent view group.
     */
    View getItem(int index, View convertView, ViewGroup parent);


    /**
     * 获取Empty数据
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册观察
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册观察
     */
    void unregisterDataSetObserver(DataSetObserver observer);


}
