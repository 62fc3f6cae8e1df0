/*
 * Treats a group of views as mutually exclusive tabs and reports each selection change to one
 * listener. Views are found by id under a root view or taken from a list. Views bound this way get
 * this object as their click listener, so a click calls selectTab with the clicked view's id. Each
 * selection walks the stored views in order and calls the listener once per non-null view, with
 * its position, its id and whether it is the selected one. While no listener is set, nothing is
 * reported and the selection is not stored.
 */
package com.a5.mobile.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TabHelper<T extends View> implements View.OnClickListener {

	public interface OnTabChangeListener<T> {
		void onTabChanged(T tabView, int index, int tabId, boolean selected, boolean animated);
	}

	private List<T> views;
	/**
	 * Holds a view id, not a position. isSelected and getSelectedId compare against it.
	 */
	private int selectedId;

	private OnTabChangeListener<T> listener;

    private int count;

    private TabHelper() {}

	public TabHelper(OnTabChangeListener<T> listener) {
		this.listener = listener;
	}

	public TabHelper(View rootView, int[] ids) {
		bindIds(rootView, ids);
	}

	public TabHelper(View rootView, int[] ids, OnTabChangeListener<T> listener) {
        bindIds(rootView, ids);
		this.listener = listener;
	}

	public TabHelper(List<View> views, OnTabChangeListener<T> listener) {
        bindViews(views);
		this.listener = listener;
	}

	/**
	 * checkIndex is passed to selectTab, which matches it against view ids. So it marks a tab
	 * selected only when it equals one of the views' ids.
	 */
	public static TabHelper<View> createTabsByIds(View rootView, int checkIndex, OnTabChangeListener<View> listener, int... ids) {
		TabHelper<View> helper = new TabHelper<>(rootView, ids, listener);
		helper.selectTab(checkIndex, false);

		return helper;
	}

	public static TabHelper<View> createTabsByViews(View rootView, int checkIndex, OnTabChangeListener<View> listener, List<View> views) {
		TabHelper<View> helper = new TabHelper<>(views, listener);
		helper.selectTab(checkIndex, false);

		return helper;
	}

	/**
	 * Same start-up as the other factories, except the initial selection is reported with animated
	 * set to true.
	 */
	public static <T extends View> TabHelper<T> createAnimatedTabs(View rootView, int checkIndex, int[] ids, OnTabChangeListener<T> listener) {
		TabHelper<T> helper = new TabHelper<>(rootView, ids, listener);
        helper.selectTab(checkIndex, true);

        return helper;
	}

    public static <T extends View> TabHelper<T> createWithListener(OnTabChangeListener<T> listener) {
        return new TabHelper<>(listener);
    }

    public void bindIds(View rootView, int[] ids) {
        if (ids != null) {
            // count takes the number of ids even when some ids find no view. bindView skips those
            // nulls, so views can end up shorter than ids.
            count = ids.length;
            for (int i = 0; i < count; i++) {
                bindView(rootView.findViewById(ids[i]));
            }
        }
    }

    public void bindViews(List<View> views) {
        if (views != null && !views.isEmpty()) {
            count = views.size();
            for (int i = 0; i < count; i++) {
                bindView(views.get(i));
            }
        }
    }

	public List<T> getViews() {
		if (this.views == null) {
			this.views = new ArrayList<>();
		}
		return this.views;
	}

	public void clearViews() {
		if (views != null) {
			this.views.clear();
		}
	}


    @SuppressWarnings("unchecked")
	public void addView(View view) {
		if (view != null) {
			// Unlike bindView, this sets no click listener, so the view changes state only through
			// selectTab or selectIndex.
			getViews().add((T) view);
		}
	}

    @SuppressWarnings("unchecked")
	private void bindView(View view) {
		if (view != null) {
			view.setOnClickListener(this);
			getViews().add((T) view);
		}
    }

	public boolean isSelected(int tabId) {
		return selectedId == tabId;
	}

	public void selectTab(int tabId, boolean needAnimate) {
		if (listener == null) return;
		selectedId = tabId;
		// This local shadows the field and counts the views actually stored, not the bound ids.
		int count = getViews().size();
		for (int i = 0; i < count; i++) {
            View v = getViews().get(i);
            if (v == null) continue;
			int id = v.getId();
			// Example: views with ids 10, 20 and 30 and tabId 20 give three calls, with selected
			// false, true, false.
			listener.onTabChanged(getViews().get(i), i, id, selectedId == id, needAnimate);
		}
	}

	public void selectIndex(int index, boolean needAnimate) {
		if (listener == null) return;
		int count = getViews().size();
		for (int i = 0; i < count; i++) {
		    View v = getViews().get(i);
		    if (v == null) continue;
			boolean selected = index == i;
			int id = v.getId();
			if (selected) {
				// selectedId changes only when index lands on a non-null view. An index out of
				// range keeps the old id and still reports every tab as unselected.
				selectedId = id;
			}
			listener.onTabChanged(getViews().get(i), i, id, selected, needAnimate);
		}
	}

	public int getSelectedId() {
		return selectedId;
	}

	public T getTab(int index) {
		// Returns null only for an empty or never-filled list. A bad index on a non-empty list
		// throws IndexOutOfBoundsException.
		return views == null || views.isEmpty() ? null : views.get(index);
	}

	public void setListener(OnTabChangeListener<T> listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A click always animates.
		selectTab(id, true);
	}
}
