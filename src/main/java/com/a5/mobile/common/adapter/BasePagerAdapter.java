/*
 * Recycles a fixed pool of four page views across a ViewPager instead of creating one view per
 * page. Each position maps to pool slot position % POOL_SIZE. instantiateItem detaches that slot's
 * view if it is still attached, rebinds it through the subclass's bindView and adds it back.
 * destroyItem detaches the view only when the slot still holds the position being destroyed.
 * Subclasses supply createPageView and bindView, and may hook onViewRecycled, which runs before
 * every detach.
 */
package com.a5.mobile.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter基类
 *
 * 1.将View加入pool中，循环利用View
 * 2.Page的数量小于POOL_SIZE时，其内部视图仍然会走onViewRecycled
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    private static final int POOL_SIZE = 4;
    private List<View> viewPool;
    /**
     * Last position bound into each pool slot, so destroyItem can tell whether the slot's view has
     * since been reused for another page.
     */
    private final int[] boundPositions = new int[POOL_SIZE];

    public BasePagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

        viewPool = new ArrayList<View>();
        for (int i=0; i<POOL_SIZE; i++) {
            viewPool.add(this.createPageView());
        }
    }


    protected abstract View createPageView();

    protected abstract void bindView(ViewGroup container, View pageView, int position);

    protected void onViewRecycled(ViewGroup container, View pageView, int position) {
    }

    @Override
    public int getCount() {
        return items == null?0:items.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Positions four apart share one view: positions 1 and 5 both use slot 1, so binding 5
        // first unbinds whatever page 1 left there.
        int curPoolIndex = position%POOL_SIZE;
        View curPoolView = viewPool.get(curPoolIndex);

        if (curPoolView.getParent() != null) {
            onViewRecycled(container, curPoolView, position);
            detachView(container, curPoolView);
        }

        bindView(container, curPoolView, position);
        boundPositions[curPoolIndex] = position;
        container.addView(curPoolView);

        return curPoolView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        int curPoolIndex = position%POOL_SIZE;
        View curPoolView = viewPool.get(curPoolIndex);
        // A stale destroy is ignored: if page 5 was bound into slot 1 after page 1, destroyItem(1)
        // finds 5 here and leaves the view attached.
        if (boundPositions[curPoolIndex] != position) {
            return;
        }

        onViewRecycled(container, curPoolView, position);
        detachView(container, curPoolView);
    }

    private void detachView(ViewGroup container, View curPoolView) {
        for (int i=0; i < container.getChildCount(); i++) {
            if (curPoolView == container.getChildAt(i)) {
                container.removeViewAt(i);
                break;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Tops the pool up to POOL_SIZE views once there are at least that many pages, before
        // observers are notified.
        if (getCount() >= POOL_SIZE && viewPool.size() < POOL_SIZE) {
            int dValue = POOL_SIZE - viewPool.size();
            for (int i=0; i<dValue; i++) {
                viewPool.add(this.createPageView());
            }
        }

        super.notifyDataSetChanged();
    }
}
