/*
 * Lays out category or brand items as checkboxes, two per row, in a vertical LinearLayout. Callers
 * pass the items and the ids to pre-select through setData, then call populate to build the rows.
 * Each checkbox keeps its item as its tag, so getSelectedList can return the checked items. A
 * click on any box goes to one listener with no arguments, and clearSelection and release empty
 * the lists that were passed in.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBrandResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxGroupView<T> extends LinearLayout implements View.OnClickListener {
    /**
     * attribute
     */
    /**
     * 关联数据源
     */
    private ArrayList<T> items;
    /**
     * 关联选择数据
     */
    private List<String> selectedValues;
    /**
     * 关联选择列表
     */

    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();
    // layout occupy with according dimens
    private int marginSmall;
    private int marginBig;
    private int rowHeight;
    /**
     * Context
     */
    private Context context;
    private ItemClickListener itemClickListener;

    public CheckBoxGroupView(Context context) {
        super(context);
        this.context = context;
        loadDimens();
    }

    /**
     * 描述：同步数据
     */
    public void setData(ArrayList<T> items, List<String> selectedValues) {
        // Both lists are kept by reference; clearSelection and release later clear these same
        // lists in place.
        this.items = items;
        this.selectedValues = selectedValues;
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    public void loadDimens() {
        Resources r = context.getResources();
        marginBig = r.getDimensionPixelOffset(R.dimen.app_content_margin_big);
        marginSmall = r.getDimensionPixelOffset(R.dimen.app_content_margin);
        rowHeight = r.getDimensionPixelSize(R.dimen.btn_height);
        // Rows are stacked from top to bottom.
        setOrientation(VERTICAL);
    }

    /**
     * 描述：渲染UI
     */
    public void populate() {

        // One LayoutParams instance is shared by every checkbox: full width with weight 1, so the
        // two cells of a row split it evenly, rowHeight tall, with side and vertical margins.
        int linearLayoutHeight = rowHeight;
        if (Utils.isListNotEmpty(items)) {
            LayoutParams layoutParams =
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, linearLayoutHeight, 1F);
            layoutParams.setMargins(marginBig, marginSmall, marginBig, marginSmall);
            LinearLayout childrenLayout = null;
            for (int i = 0; i < items.size(); i++) {
                // A new row starts at every even index, and its id is the index of its first item.
                if (i % 2 == 0) {
                    childrenLayout = new LinearLayout(context);
                    childrenLayout.setGravity(Gravity.CENTER_VERTICAL);
                    LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    childrenLayout.setId(i);
                    this.addView(childrenLayout, param);
                }
                CheckBox checkBox = (CheckBox) View.inflate(context, R.layout.checkbox_group_item, null);
                // A null item gets no checkbox but still takes its slot in the row.
                if (Utils.isNotNull(items.get(i))) {
                    bindCheckBox(items.get(i), checkBox);
                    childrenLayout.addView(checkBox, layoutParams);
                    checkBoxes.add(checkBox);
                }
                // Example: with 5 items the last index 4 is even, so one blank cell is added; with
                // 4 items the last index 3 is odd and none is added.
                if (i == items.size() - 1) {
                    // pad the last row with empty cells so it keeps two columns
                    int childNum = 2 - (i % 2 + 1);
                    for (int j = 0; j < childNum; j++) {
                        TextView textView = new TextView(context);
                        childrenLayout.addView(textView,
                                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
                    }
                }
            }
        }
    }

    /**
     * CompoundButton toggles before it calls this, so a listener that reads getSelectedList sees
     * the new state.
     */
    @Override public void onClick(View v) {
        if (Utils.isNotNull(itemClickListener)) {
            itemClickListener.onItemClick();
        }
    }

    /**
     * method
     */
    private void bindCheckBox(T item, CheckBox checkBox) {
        // Only these two item types get a label and a checked state; any other type gets a blank,
        // unchecked box that still gets the listener and the tag.
        if (item instanceof ClassifyBrandResponse.ClasssifyItem) {
            ClassifyBrandResponse.ClasssifyItem classsifyItem = (ClassifyBrandResponse.ClasssifyItem) item;
            checkBox.setText(classsifyItem.getCategory_name());
            checkBox.setChecked(isSelected(classsifyItem.getCategory_id()));
        } else if (item instanceof ClassifyBrandResponse.BrandItem) {
            ClassifyBrandResponse.BrandItem brandItem = (ClassifyBrandResponse.BrandItem) item;
            checkBox.setText(brandItem.getBrand_name());
            checkBox.setChecked(isSelected(brandItem.getBrand_id()));
        }
        checkBox.setOnClickListener(this);
        checkBox.setTag(item);
    }

    /**
     * Linear scan; returns false when the selection list is null or empty.
     */
    private boolean isSelected(String value) {
        if (Utils.isListNotEmpty(selectedValues)) {
            for (String selectedValue : selectedValues) {
                if (selectedValue.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Results follow checkbox order, which is item order without nulls; the cast relies on
     * bindCheckBox having tagged each box with an item of type T.
     */
    public ArrayList<T> getSelectedList() {
        ArrayList<T> selectedValues = new ArrayList<>();
        if (Utils.isListNotEmpty(checkBoxes)) {
            for (CheckBox checkBox : checkBoxes) {
                if (checkBox.isChecked()) {
                    selectedValues.add((T) checkBox.getTag());
                }
            }
        }
        return selectedValues;
    }

    /**
     * Also empties the caller's selection list from setData, so a later populate checks nothing.
     */
    public void clearSelection() {
        if (Utils.isListNotEmpty(checkBoxes)) {
            for (CheckBox checkBox : checkBoxes) {
                checkBox.setChecked(false);
            }
        }
        if (Utils.isListNotEmpty(selectedValues)) {
            selectedValues.clear();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // checkBoxes is dropped to null, while items, the caller's list, is emptied in place.
        if (Utils.isListNotEmpty(checkBoxes)) {
            checkBoxes.clear();
            checkBoxes = null;
        }
        if (Utils.isListNotEmpty(items)) {
            items.clear();
        }
        removeAllViews();
    }

    public interface ItemClickListener {
        void onItemClick();
    }
}
