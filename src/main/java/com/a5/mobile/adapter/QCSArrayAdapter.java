/*
 * A ListView adapter over an in-memory list. It inflates rows from one layout and recycles them,
 * with a per-row ViewHolder that caches view lookups by id. getView binds a row either through the
 * item view itself, when it implements AdapterItemBinder, or through bindItemView, which
 * subclasses override. Each mutating method changes the list under a lock and then notifies,
 * unless setNotifyOnChange(false) is in effect. Because notifyDataSetChanged turns the flag back
 * on, it only suppresses notifications until the next notify.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.a5.mobile.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QCSArrayAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private int layoutResId;
    private Context context;
    /**
     * Never null: the constructor and both setters replace null with an empty list.
     */
    private List<T> items;
    private final Object lock = new Object();
    /**
     * Starts true; after it is set to false, mutations stay silent until notifyDataSetChanged is
     * called explicitly.
     */
    private boolean notifyOnChange = true;

    public QCSArrayAdapter(Context context) {
        this(context, null);
    }

    public QCSArrayAdapter(Context context, List<T> items) {
        this(context, items, 0);
    }

    public QCSArrayAdapter(Context context, List<T> items, int layoutResId) {
        this(context, items, layoutResId, null, null);
    }

    public QCSArrayAdapter(Context context, List<T> items, int layoutResId, ListView listView, AbsListView.OnScrollListener onScrollListener) {
        this.context = context;
        // A non-null list is kept by reference, so the caller's list and the adapter share state
        // until setItems or resetItems replaces it with a copy.
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(@NonNull List<T> items) {
        if (items == null) {
            items = new ArrayList<T>();
        }

        // Just a copy
        this.items = new ArrayList<T>(items);

        if (notifyOnChange) notifyDataSetChanged();
    }


    public void resetItems(@NonNull List<T> items) {
        if (items == null) {
            items = new ArrayList<T>();
        }

        // Just a copy
        this.items = new ArrayList<T>(items);

        if (notifyOnChange) notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange = true;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Positions outside 0 to size minus one return null instead of throwing; with 3 items,
     * position 3 gives null.
     */
    @Override
    public T getItem(int position) {
        int count = items.size();
        if (position >= 0 && position < count) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    /**
     * A fresh list is returned each time, so changes to it do not reach the adapter.
     */
    public List<T> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created and tagged only for newly inflated views; recycled views reuse the
        // holder already stored under tag_view_holder.
        View itemView = convertView;
        if (itemView == null) {
            itemView = inflateItemView(inflater, position, parent);
            ViewHolder holder = new ViewHolder(parent, itemView).setPosition(position);
            itemView.setTag(R.id.tag_view_holder, holder);
        }

        // Binding is delegated to a row view that implements AdapterItemBinder, and that path does
        // not update the holder's position. Other views go through bindItemView with the holder's
        // position refreshed.
        if (itemView instanceof AdapterItemBinder) {
            AdapterItemBinder<T> binder = (AdapterItemBinder<T>) itemView;
            binder.bindItem(itemView, getItem(position), position, this);
            onItemBound(itemView, position);
        } else {
            ViewHolder holder = (ViewHolder) itemView.getTag(R.id.tag_view_holder);
            if (holder != null) holder.setPosition(position);
            bindItemView(itemView, getItem(position), holder);
        }

        return itemView;
    }

    protected void onItemBound(View itemView, int position) {
    }

    /**
     * A layout id of 0 or less throws, so adapters built with the shorter constructors, which pass
     * 0, must override this or provide a layout.
     */
    protected View inflateItemView(LayoutInflater inflater, int position, ViewGroup parent) {
        if (layoutResId <= 0) {
            throw new IllegalArgumentException("cannot new item view");
        }
        return inflater.inflate(layoutResId, parent, false);
    }


    /**
     * The default only handles a row that is itself a TextView, showing the item's toString. Other
     * row types need an override.
     */
    public void bindItemView(View itemView, T item, ViewHolder holder) {
        if (itemView instanceof TextView) {
            ((TextView) itemView).setText(item.toString());
        }
    }

    /**
     * The lock covers only the list change; the notify runs after the lock is released.
     */
    public void add(@NonNull T object) {
        synchronized (lock) {
            items.add(object);
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void addAll(@NonNull Collection<? extends T> collection) {
        synchronized (lock) {
            items.addAll(collection);
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }


    public void addItems(@NonNull T... items) {
        synchronized (lock) {
            Collections.addAll(this.items, items);
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }


    public void insert(@NonNull T object, int index) {
        synchronized (lock) {
            // index must be between 0 and the current size, as List.add requires, or this throws
            // before any notify.
            items.add(index, object);
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }


    /**
     * Removes only the first element equal to object; nothing happens if none matches, but
     * observers are still notified when the flag is on.
     */
    public void remove(@NonNull T object) {
        synchronized (lock) {
            items.remove(object);
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }


    public void removeAt(int index) {
        synchronized (lock) {
            items.remove(index);
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        synchronized (lock) {
            items.clear();
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void sort(@NonNull Comparator<? super T> comparator) {
        synchronized (lock) {
            Collections.sort(items, comparator);
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        public final ViewGroup parent;
        public final View itemView;
        private int pos;
        private SparseArray<View> views = new SparseArray<>();

        public ViewHolder(@NonNull ViewGroup parent, @NonNull View itemView) {
            this.parent = parent;
            this.itemView = itemView;
        }

        /**
         * The first lookup of an id searches the item view; later lookups return the cached view.
         * The cast is unchecked, so a wrong type fails where the result is assigned.
         */
        public <E extends View> E getView(int viewId) {
            View v = views.get(viewId);
            if (v == null) {
                v = itemView.findViewById(viewId);
                views.put(viewId, v);
            }
            return (E) v;
        }

        public int getPosition() {
            return pos;
        }

        public ViewHolder setPosition(int pos) {
            this.pos = pos;
            return this;
        }

        public void setText(int viewId, CharSequence text) {
            TextView tv = getView(viewId);
            tv.setText(text);
        }

        public void setBackgroundRes(int viewId, int resId) {
            View tv = getView(viewId);
            tv.setBackgroundResource(resId);
        }

        public void setImageRes(int viewId, int resId) {
            ImageView iv = getView(viewId);
            iv.setImageResource(resId);
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }

        public void setVisibility(int viewId, int visibility) {
            getView(viewId).setVisibility(visibility);
        }

        /**
         * false maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space.
         */
        public void setVisible(int viewId, boolean visible) {
            getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Implemented by a row view that binds its own item; getView checks for it on every call,
     * before falling back to bindItemView.
     */
    public interface AdapterItemBinder<T> {
        void bindItem(View itemView, T item, int position, QCSArrayAdapter<T> itemAdapter);
    }
}
