/*
 * Base adapter that lays out a list of items with an optional header row, an optional footer row
 * and a trailing load-more row, and maps adapter positions to data indices. getItemViewType picks
 * each row's kind from its position and from the owning LoadMoreRecycleView's load-more flag.
 * createHolder and bindHolder dispatch on that kind and send only data rows to the subclass's
 * createDataHolder and bindDataHolder. The item list is owned here and changed through clear,
 * addAll and replaceAll, each of which ends in notifyDataSetChanged.
 */
package com.a5.mobile.widget.loadmore;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;

import java.util.ArrayList;
import java.util.Collection;

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter {

    private ArrayList<T> items;

    private LoadMoreRecycleView recycleView;

    /**
     * Negative codes keep the special rows apart from data types; getDataViewType should return
     * values other than -1, -2 and -3, or createHolder treats those rows as header, footer or
     * load-more.
     */
    private class VIEW_TYPES {
        final static int TYPE_DATA = 0;
        final static int TYPE_HEADER = -1;
        final static int TYPE_FOOTER = -2;
        final static int TYPE_LOAD_MORE = -3;
    }

    public LoadMoreAdapter(@NonNull LoadMoreRecycleView recycleView) {
        this.recycleView = recycleView;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns DefaultHolder instances.
        bindHolder((DefaultHolder) holder, position);
    }

    public DefaultHolder createHolder(ViewGroup parent, int viewType) {
        DefaultHolder holder;
        if (viewType == VIEW_TYPES.TYPE_HEADER) {
            holder = createHeaderHolder(parent);
        } else if (viewType == VIEW_TYPES.TYPE_FOOTER) {
            holder = createFooterHolder(parent);
        } else if (viewType == VIEW_TYPES.TYPE_LOAD_MORE) {
            holder = createLoadMoreHolder(parent);
        } else {
            holder = createDataHolder(parent, viewType);
        }
        return holder;
    }

    public void bindHolder(DefaultHolder holder, int position) {
        if (getItemViewType(holder.getAdapterPosition()) == VIEW_TYPES.TYPE_HEADER
                || getItemViewType(holder.getAdapterPosition()) == VIEW_TYPES.TYPE_FOOTER
                || getItemViewType(holder.getAdapterPosition()) == VIEW_TYPES.TYPE_LOAD_MORE) {
            return;
        }
        // With a header, adapter position 1 is data index 0; for example, position 3 binds item 2.
        bindDataHolder(holder, holder.getAdapterPosition() - (hasHeader() ? 1 : 0));
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run from the end. With 5 items, a header, a footer and load-more on, the count is
        // 8: position 7 is load-more, 0 is the header, 6 is the footer, and 1 to 5 map to data
        // indices 0 to 4.
        if (recycleView.isLoadMoreEnabled() && position == getItemCount() - 1) {
            return VIEW_TYPES.TYPE_LOAD_MORE;
        }
        if (hasHeader() && position == 0) {
            return VIEW_TYPES.TYPE_HEADER;
        }
        if (hasFooter() && ((recycleView.isLoadMoreEnabled() && position == getItemCount() - 2)
                || (!recycleView.isLoadMoreEnabled() && position == getItemCount() - 1))) {
            return VIEW_TYPES.TYPE_FOOTER;
        }

        return getDataViewType(hasHeader() ? position - 1 : position);
    }

    @Override
    public int getItemCount() {
        // With no data every extra row is dropped and the count is 0, which the owning view's
        // empty-view observer reads as empty.
        if (getDataCount() > 0) {
            return getDataCount() + (hasHeader() ? 1 : 0)
                    + (hasFooter() ? 1 : 0) + (recycleView.isLoadMoreEnabled() ? 1 : 0);
        }

        return 0;
    }

    protected boolean hasHeader() {
        return false;
    }

    protected boolean hasFooter() {
        return false;
    }

    protected int getDataViewType(int position) {
        return 0;
    }

    /**
     * Returns null here; a subclass that returns true from hasHeader needs to override this.
     */
    protected DefaultHolder createHeaderHolder(ViewGroup parent) {
        return null;
    }

    protected DefaultHolder createFooterHolder(ViewGroup parent) {
        return null;
    }

    public abstract DefaultHolder createDataHolder(ViewGroup parent, int viewType);

    public abstract void bindDataHolder(DefaultHolder holder, int index);

    private DefaultHolder createLoadMoreHolder(ViewGroup parent) {
        View v = LayoutInflater.from(recycleView.getContext())
                .inflate(R.layout.layout_load_more, parent, false);
        return new DefaultHolder(v);
    }

    public int getDataCount() {
        return items != null ? items.size() : 0;
    }

    protected T getItem(int position) {
        return items.get(position);
    }

    /**
     * 清除列表数据
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 将增量数据追加到原列表中，避免了之前手动将增量数据addAll后再notifyDataSetChanged
     */
    public void addAll(Collection<T> addItems) {
        if (addItems != null && addItems.size() > 0) {
            items.addAll(addItems);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换原数据
     *
     * @param items 新的集合数据
     */
    public void replaceAll(Collection<T> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }
}
