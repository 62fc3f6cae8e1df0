/*
 * RecyclerView view holder that caches findViewById lookups by view id and keeps arbitrary objects
 * keyed by int; subclasses supply bindViews.
 */
package com.a5.mobile.adapter.tms.impl;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public abstract class TMSBaseAdapterHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> viewCache = new SparseArray<>();

    private final SparseArray<Object> dataCache = new SparseArray<>();

    public TMSBaseAdapterHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
        // A failed lookup is stored as null, but null reads back as a miss, so an id missing from
        // the item view is searched again on every call.
        View _view = viewCache.get(viewId, null);
        if (_view == null) {
            _view = itemView.findViewById(viewId);
            viewCache.put(viewId, _view);
        }
        // The cast is unchecked, so a wrong T fails at the caller's assignment, not here.
        return (T) _view;
    }

    public void removeView(int viewId) {
        viewCache.delete(viewId);
    }

    public abstract void bindViews();

    public void clearViews(int arrayPos) {
        // Clears the whole view cache; the data cache is kept.
        viewCache.clear();
    }

    public void putData(int reasonPos, Object reasonData) {
        dataCache.put(reasonPos, reasonData);
    }

    @SuppressWarnings("unchecked")
	public <T> T getData(int reasonPos) {
        return (T) dataCache.get(reasonPos, null);
    }
}
