/*
 * Builds one checkable container per adapter item and keeps the set of selected positions in step
 * with the containers' checked state. setAdapter registers this layout as the adapter's data
 * listener, so each later setSelectedList or notifyDataChanged call rebuilds every tag through
 * changeAdapter, which takes the adapter's pre-checked positions as the new selection. A tap runs
 * doSelect, which applies the limit from setMaxSelectCount, and then the click listener. Positions
 * double as child indexes: tag i is child i.
 */
package com.a5.mobile.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} of tags given by a {@link TagAdapter}. A tap on a tag tells the
 * {@link OnTagClickListener} and, while selection is allowed ({@link #setMaxSelectCount}), selects
 * or unselects it: a selected tag shows the checked/selected state of its drawables. With neither
 * a listener nor selection, a tag takes no touch: it goes on to the views under the tags.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter tagAdapter;
    /** -1: any number of tags may be selected; 0: none, until the caller asks for selection */
    private int selectedMax = 0;
    /**
     * Adapter positions of the selected tags; the same numbers are the child indexes of their
     * TagView containers.
     */
    private final Set<Integer> selectedViews = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * Registering before the rebuild means later notifyDataChanged calls on this adapter reach
     * onChanged; the adapter must not be null here.
     */
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        selectedViews.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    /**
     * @param count the most tags selected at once; -1 for no limit, 0 turns selection off
     */
    public void setMaxSelectCount(int count) {
        // Only a real limit that the current selection exceeds clears it. For example, three
        // selected tags and a new limit of 2 uncheck every child, while -1 or 3 keeps them.
        // Setting 0 with any tag selected also clears.
        if (count >= 0 && selectedViews.size() > count) {
            selectedViews.clear();
            for (int i = 0; i < getChildCount(); i++) {
                setChildChecked(i, false);
            }
        }
        selectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // Hands out a copy, so changing the returned set leaves the selection and the checked
        // views alone.
        return new HashSet<>(selectedViews);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Each rebuild drops the old views and the current selection. The new selection is exactly
        // the pre-checked positions that fall inside 0..count-1.
        removeAllViews();
        TagAdapter adapter = tagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        selectedViews.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView container = new TagView(getContext());
            // Lets the tag's own drawables follow the container's checked state.
            tagView.setDuplicateParentStateEnabled(true);
            // The tag's own layout params, if any, move to the container so that its size and
            // margins apply in the flow. Otherwise each side gets a 5dp margin, e.g. 15px at
            // density 3.
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            if (lp != null) {
                container.setLayoutParams(generateLayoutParams(lp));
            } else {
                MarginLayoutParams mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                mlp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(mlp);
            }
            // Inside its container the tag only wraps its content.
            tagView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            container.addView(tagView);
            addView(container);
            if (preChecked.contains(i)) {
                selectedViews.add(i);
                container.setChecked(true);
            }
            final int position = i;
            // Selection runs before the listener, so the listener already sees the new state. Its
            // return value is not used, and it receives the adapter's view rather than the
            // container.
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(((TagView) v).getTagView(), position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * An index with no child gives null, which the instanceof check skips.
     */
    private void setChildChecked(int position, boolean checked) {
        View child = getChildAt(position);
        if (child instanceof TagView) {
            ((TagView) child).setChecked(checked);
        }
    }

    /**
     * With a limit of 0 a tap changes nothing. A selected tag is unselected whatever the limit.
     * With a limit of 1, a tap on another tag moves the single selection. With a higher limit a
     * full set ignores the tap: limit 2 with {0, 3} selected leaves a tap on 5 unchanged, and -1
     * never blocks. The listener gets a copy, and only when the set changed.
     */
    private void doSelect(int position) {
        if (selectedMax == 0) {
            return;
        }
        if (selectedViews.contains(position)) {
            selectedViews.remove(position);
            setChildChecked(position, false);
        } else if (selectedMax == 1 && selectedViews.size() == 1) {
            // one choice: the new tag takes the place of the old one
            int old = selectedViews.iterator().next();
            setChildChecked(old, false);
            selectedViews.clear();
            selectedViews.add(position);
            setChildChecked(position, true);
        } else if (selectedMax > 0 && selectedViews.size() >= selectedMax) {
            return;
        } else {
            selectedViews.add(position);
            setChildChecked(position, true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedViews));
        }
    }

    @Override
    public void onChanged() {
        // Any adapter data change rebuilds all tags and replaces the selection with the adapter's
        // pre-checked list.
        changeAdapter();
    }

    /** Holds one tag and carries its checked state to the tag's drawables */
    static class TagView extends FrameLayout implements Checkable {
        /**
         * Both states are added together, so selectors keyed on either state_checked or
         * state_selected react.
         */
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked, android.R.attr.state_selected};
        private boolean isChecked;

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Reads the parent's fields directly. With no click listener and selection off it
            // returns false, so the touch is not consumed.
            TagFlowLayout parent = (TagFlowLayout) getParent();
            return (parent.onTagClickListener != null || parent.selectedMax != 0) && super.onTouchEvent(event);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // Room for both extra states is reserved even when they are not merged, because
            // mergeDrawableStates writes into those spare slots.
            int[] states = super.onCreateDrawableState(extraSpace + CHECK_STATE.length);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            // Skipping an unchanged value avoids a needless drawable refresh.
            if (isChecked != checked) {
                isChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}
