/*
 * Minimal adapter for ReusableLinearLayout: count and items come from a list that may be null, and
 * getView either builds a row or refreshes the old row it is given.
 */
package com.a5.mobile.globalshopping.widget;

import android.view.View;

import java.util.List;

public abstract class RecyclerAdapter<T> {

    private List<T> items;

    public RecyclerAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public T getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    public abstract View getView(View converView, T data, int position);
}
