/*
 * LinearLayout that fills itself from a RecyclerAdapter and, on later calls, reuses its existing
 * children instead of rebuilding them all.
 */
package com.a5.mobile.globalshopping.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ReusableLinearLayout extends LinearLayout {

    /**
     * Number of children made by the last setAdapter, used to decide how many rows to add, remove
     * or refresh.
     */
    private int childCount = 0;


    public ReusableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReusableLinearLayout(Context context) {
        this(context, null);
    }

    public ReusableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * An empty adapter clears all children. The first fill passes null to getView for every row.
     * Later fills hand existing children back to getView, and the returned view is ignored, so
     * getView must update the given view in place. For example, 2 children and 4 items add new
     * rows 2 and 3, then refresh rows 0 and 1.
     */
    public <T extends RecyclerAdapter> void setAdapter(T adapter) {
        int count = adapter.getCount();
        if (count == 0) {
            removeAllViews();
            childCount = 0;
        } else {
            if (childCount == 0) {
                for (int i = 0; i < count; i++) {
                    View childView = adapter.getView(null, adapter.getItem(i), i);
                    addView(childView);
                }
            } else {
                if (childCount > count) {
                    removeViews(count - 1, childCount - count);
                    for (int i = 0; i < count; i++) {
                        adapter.getView(getChildAt(i), adapter.getItem(i), i);
                    }
                } else {
                    for (int i = childCount; i < count; i++) {
                        View childView = adapter.getView(null, adapter.getItem(i), i);
                        addView(childView);
                    }
                    for (int i = 0; i < childCount; i++) {
                        adapter.getView(getChildAt(i), adapter.getItem(i), i);
                    }
                }
            }

            childCount = count;
        }
    }
}
