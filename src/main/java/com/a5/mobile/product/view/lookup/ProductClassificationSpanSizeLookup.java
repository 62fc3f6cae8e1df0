/*
 * Tells a GridLayoutManager how many spans each list position takes, based on the view type the
 * adapter reports for it. Types 1, 3, -1, -2 and -3 get 2 spans. Every other type gets 1, and so
 * does a null adapter or a type lookup that throws.
 */
package com.a5.mobile.product.view.lookup;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;

import com.a5.mobile.adapter.ClassifyCommodityListAdapter;

/**
 * Description:分类页面布局
 */
public class ProductClassificationSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private ClassifyCommodityListAdapter adapter;

    public ProductClassificationSpanSizeLookup(@NonNull ClassifyCommodityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int result = 1;
        if (adapter != null) {
            try {
                int type = adapter.getItemViewType(position);
                // 这些类型占满整行
                if (type == 1
                        ||type == 3
                        ||type == -2
                        ||type == -1
                        ||type == -3) {
                    result = 2;
                }
            } catch (Exception e) {

            }
        }
        return result;
    }
    ;
}
