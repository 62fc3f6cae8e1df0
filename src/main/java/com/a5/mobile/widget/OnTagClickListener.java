package com.a5.mobile.widget;

import android.view.View;

/**
 * Callback for a single tap on one tag inside InForFlowTagLayout.
 */
public interface OnTagClickListener {
    /**
     * InForFlow单击事件回调
     *
     * @param parent   父控件，这里指InForFlowTagLayout
     * @param view     Item View
     * @param position 被单击的Tag的位置
     */
    void onTagClick(InForFlowTagLayout parent, View view, int position);
}
