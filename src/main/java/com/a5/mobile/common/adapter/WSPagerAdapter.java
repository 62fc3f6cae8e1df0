/*
 * Keeps detached page views in per-view-type queues and hands one back to the subclass's getView
 * as convertView when a page of the same type is created. instantiateItem polls the queue for the
 * position's type, which yields null when it is empty. It then adds the returned view to the
 * container and uses the view itself as the page key. destroyItem removes the view and queues it
 * under its type.
 */
package com.a5.mobile.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public abstract class WSPagerAdapter<T> extends PagerAdapter {
    protected final List<T> items;
    protected static final int DEFAULT_VIEW_TYPE = 0;
    private final SparseArray<Queue<View>> recycledViews = new SparseArray<>();

    public WSPagerAdapter(List<T> items) {
        // Copies the given list, or an empty one for null, so later changes to the caller's list
        // are not seen by the adapter.
        this.items = new ArrayList<>(items == null ? Collections.<T>emptyList() : items);
    }


    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final View view = getView(container, pollRecycledView(getViewType(position)), position);
        container.addView(view);
        return view;
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    protected abstract View getView(ViewGroup parent, View convertView, int position);

    /**
     * The View-based overloads are final and forward to PagerAdapter unchanged, so subclasses can
     * only work through the ViewGroup overloads that do the recycling.
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        final View view = (View) object;
        container.removeView(view);
        recycleView(view, getViewType(position));
    }

    private View pollRecycledView(final int viewType) {
        final Queue<View> recycledViews = this.recycledViews.get(viewType);
        return recycledViews != null ? recycledViews.poll() : null;
    }

    private void recycleView(final View view, final int viewType) {
        Queue<View> recycledViews = this.recycledViews.get(viewType);

        if (recycledViews == null) {
            recycledViews = new ArrayDeque<>();
            this.recycledViews.put(viewType, recycledViews);
        }

        recycledViews.offer(view);
    }


    @Override
    public final void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    /**
     * Views are only reused between positions that return the same type; by default all positions
     * share one queue.
     */
    protected int getViewType(final int position) {
        return DEFAULT_VIEW_TYPE;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
