package com.a5.mobile.widget;

import java.util.List;

/**
 * Receives the positions currently selected in InForFlowTagLayout as indices.
 */
public interface OnTagSelectListener {
    /**
     * InForFlow选中事件回调
     *
     * @param parent      父控件，这里指InForFlowTagLayout
     * @param selectedList 被选中的位置
     */
    void onTagSelect(InForFlowTagLayout parent, List<Integer> selectedList);
}
