/*
 * Fills a FlowLayout with one child view per adapter item and rebuilds all of them whenever the
 * adapter reports a data change. selected holds adapter positions, which match child indexes
 * because views are added in order. It is reset on every reload and seeded from items that
 * implement OnInitSelectedPosition. In TAG_MODE_SHOW a tap only reports the click; in the select
 * modes a tap also toggles the tag, and single mode clears the others first.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.a5.mobile.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags from a ListAdapter laid out in lines. A tap on a tag tells the {@link OnTagClickListener};
 * in a select mode it also selects the tag (one at a time, or several) and tells the
 * {@link OnTagSelectListener} the selected positions.
 */
public class InForFlowTagLayout extends FlowLayout {

    /**
     * Any mode value other than SHOW or SINGLE_SELECT behaves as multi select.
     */
    public static final int TAG_MODE_SHOW = 0;
    public static final int TAG_MODE_SINGLE_SELECT = 1;
    public static final int TAG_MODE_MULTI_SELECT = 2;

    private ListAdapter adapter;
    private int tagCheckMode = TAG_MODE_SHOW;
    private final List<Integer> selected = new ArrayList<>();
    private OnTagClickListener onTagClickListener;
    private OnTagSelectListener onTagSelectListener;

    /**
     * Any data change on the adapter rebuilds every tag, which also resets the current selection.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public InForFlowTagLayout(Context context) {
        super(context);
    }

    public InForFlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        tagCheckMode = mode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so that its changes stop rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so the adapter is asked for a new view on every reload
            // and none is reused.
            final View view = adapter.getView(i, null, this);
            // An item pre-selects itself by implementing OnInitSelectedPosition and returning true
            // for its own position.
            if (adapter.getItem(i) instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) adapter.getItem(i)).isPositionSelected(i)) {
                selected.add(i);
                view.setSelected(true);
            }
            addView(view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(view, position);
                }
            });
        }
    }

    private void onTagClicked(View view, int position) {
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(this, view, position);
        }
        // The click listener is called first, in every mode, before any change to the selection.
        if (tagCheckMode == TAG_MODE_SHOW) {
            return;
        }
        if (selected.contains(position)) {
            // Integer.valueOf is needed because remove(int) would remove by list index instead of
            // by value. In single mode, tapping the selected tag this way leaves nothing selected.
            selected.remove(Integer.valueOf(position));
            view.setSelected(false);
        } else {
            if (tagCheckMode == TAG_MODE_SINGLE_SELECT) {
                // Old selections are cleared through getChildAt, which works because positions
                // equal child indexes.
                for (int index : selected) {
                    getChildAt(index).setSelected(false);
                }
                selected.clear();
            }
            selected.add(position);
            view.setSelected(true);
        }
        if (onTagSelectListener != null) {
            // A copy is passed, so changes the listener makes to the list do not affect this
            // layout's selection.
            onTagSelectListener.onTagSelect(this, new ArrayList<>(selected));
        }
    }
}
