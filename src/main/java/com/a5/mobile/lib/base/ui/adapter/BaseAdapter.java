/*
 * Base RecyclerView adapter that inflates one layout for every row, keeps its own list of items
 * and leaves binding to the subclass through bindItem. Each bind installs a click handler that
 * reports the row to the optional OnItemClickListener. BaseHolder caches findViewById lookups and
 * arbitrary tags per holder in SparseArrays keyed by id, so a subclass can look up views on every
 * bind without searching the view tree again.
 */
package com.a5.mobile.lib.base.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 */
public abstract class BaseAdapter<I> extends RecyclerView.Adapter<BaseAdapter.BaseHolder> {
    /**
     * item的数据集合
     */
    List<I> items = new ArrayList<I>();

    /**
     * 点击回调
     */
    protected BaseAdapter.OnItemClickListener itemClickListener;

    /**
     * 子布局
     */
    int layoutResId;

    /**
     * 点击响应
     */
    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    /**
     * 构造一个适配器
     *
     * @param items            数据集合
     * @param layoutItemResId item布局id
     */
    public BaseAdapter(List<I> items, int layoutItemResId) {
        if (items != null) {
            // Items are copied in, so later changes to the caller's list do not reach the adapter;
            // a null list starts it empty.
            this.items.addAll(items);
        }
        this.layoutResId = layoutItemResId;
    }

    /**
     * ====获取数据集===
     *
     * @return 数据
     */
    public List<I> getItems() {
        // Returns the internal list itself, so edits made through it change the adapter's data
        // without a notify call.
        return items;
    }

    /**
     * === 设置数据集===
     *
     * @param items 集合
     */
    public void setItems(List<? extends I> items) {
        // Null clears the data; in either case the whole list is refreshed with
        // notifyDataSetChanged.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据集===
     *
     * @param items 集合
     */
    public void addItems(List<? extends I> items) {
        // Null is ignored with no refresh; otherwise items are appended and the whole list is
        // refreshed.
        if (items != null) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 设置点击监听
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final BaseHolder holder = new BaseHolder(inflater.inflate(this.layoutResId, parent, false));
        // Hook for subclasses after inflation; viewType is passed on even though every type uses
        // the same layout.
        this.onHolderCreated(parent, holder, viewType);
        return holder;
    }

    protected void onHolderCreated(ViewGroup parent, BaseHolder holder, int viewType) {
    }

    /**
     * Each bind replaces the row's click listener with one that captures the position given to
     * this bind, then hands the item at that position to bindItem.
     */
    @Override
    public void onBindViewHolder(final BaseHolder holder, final int position) {
        //设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseAdapter.this.itemClickListener != null) {
                    BaseAdapter.this.itemClickListener.onItemClick((ViewGroup) holder.itemView.getParent(), holder.itemView, position);
                }
            }
        });

        //具体的数据绑定
        BaseAdapter.this.bindItem(holder, items.get(position));
    }

    protected abstract void bindItem(BaseHolder holder, I data);

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : items.size();
    }

    /**
     * Item实现：用于存储具体的数据
     */
    public static class BaseHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<View>();
        private final SparseArray<Object> tags = new SparseArray<Object>();

        /**
         * 构造一个基础的Holder
         *
         * @param itemView item view
         */
        public BaseHolder(View itemView) {
            super(itemView);
        }

        /**
         * 根据资源id查找控件
         *
         * @param id  资源id
         * @param <T> 控件类型
         * @return 控件
         */
        public <T extends View> T findView(int id) {
            // A view missing from the cache is searched once and stored; a null result is stored
            // as null and searched again on the next call.
            View view = this.views.get(id, null);
            if (view == null) {
                view = this.itemView.findViewById(id);
                this.views.put(id, view);
            }
            // Unchecked cast: asking for the wrong view type fails with ClassCastException where
            // the result is assigned.
            return (T) view;
        }

        /**
         * 设置tag
         *
         * @param key   key
         * @param value 值
         */
        public void setTag(int key, Object value) {
            this.tags.put(key, value);
        }

        /**
         * 获取tag
         *
         * @param key key
         * @param <T> 数据类型
         * @return 数据
         */
        public <T> T getTag(int key) {
            // Unknown keys give null.
            return (T) this.tags.get(key, null);
        }
    }
}
