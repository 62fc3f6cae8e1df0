/*
 * Turns one layout's grids into RecyclerView items, one item per grid, in grid order.
 * getItemViewType maps each grid's component type to an index through the helper, and createHolder
 * maps that index back to a TMSHolder class, creates it reflectively and wraps it in a
 * TMSAdapterHolder. On bind, the grid's JSON is parsed by the holder into typed data and cached
 * per position, keyed by the JSON's hash string, so rebinding unchanged content reuses the parsed
 * object. Attach, detach and recycle callbacks reach the wrapped TMSHolder after the base adapter
 * runs, and an AbsoluteLayoutHelper built from the grid rects places the items.
 */
package com.a5.mobile.adapter.tms.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.adapter.tms.TMSBaseAdapter;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.adapter.tms.layouts.AbsoluteLayoutHelper;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSRectInfo;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class TMSAdapter extends TMSBaseAdapter {
    /**
     * Tag for the log lines written when createHolder cannot instantiate a holder class.
     */
    private static final String TAG = TMSAdapter.class.getSimpleName();

    /**
     * 缓存已解析过的view data
     */
    @SuppressWarnings("CanBeFinal")
    private SparseArray<TMSCache> cacheMap = new SparseArray<>();
    /**
     * Built once in the constructor and returned by every onCreateLayoutHelper call, so item
     * placement stays fixed to the rects present at construction.
     */
    private LayoutHelper layoutHelper;

    /**
     * 给holder绑定数据
     *
     * @param holder   the holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders made by createHolder, which always wraps in TMSAdapterHolder.
        bindItemView((TMSAdapterHolder) holder, position);
    }

    /**
     * 创建holder
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Can be null when the helper has no holder class for viewType or reflection fails.
        return createHolder(parent, viewType);
    }

    /**
     * These three callbacks cast and route to the onHolder methods, which run the base
     * implementation first and then the wrapped TMSHolder's hook.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderAttached((TMSAdapterHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderDetached((TMSAdapterHolder) holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        onHolderRecycled((TMSAdapterHolder) holder);
    }

    /**
     * Instantiates a new TMS adapter.
     *
     * @param helper     the helper
     * @param pageInfo   the page info
     * @param layoutInfo the layout info
     */
    public TMSAdapter(TMSHelper helper, TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo) {
        super(helper, pageInfo, layoutInfo);
        // Rect at index i belongs to grid i, which is also item position i, so the layout helper
        // and bindItemView agree on positions.
        List<TMSRectInfo> rects = new ArrayList<>(layoutInfo.getGrids().size());

        for (int index = 0; index < layoutInfo.getGrids().size(); index++) {
            rects.add(layoutInfo.getGrids().get(index).getRect());
        }

        layoutHelper = new AbsoluteLayoutHelper(rects);
    }

    /**
     * On holder attached.
     *
     * @param holder the holder
     */
    public void onHolderAttached(TMSAdapterHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Guards holders whose TMSHolder was never set.
        if (holder.getHolder() != null) {
            holder.getHolder().onAttached();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * On holder detached.
     *
     * @param holder the holder
     */
    public void onHolderDetached(TMSAdapterHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getHolder() != null) {
            holder.getHolder().onDetached();
        }
    }

    /**
     * On holder recycled.
     *
     * @param holder the holder
     */
    public void onHolderRecycled(TMSAdapterHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getHolder() != null) {
            holder.getHolder().onRecycled();
        }
    }


    /**
     * Create holder ts ms adapter holder.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the ts ms adapter holder
     */
    public TMSAdapterHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is the index produced by getItemViewType, so holderTypeAt turns it back into
        // the class for that component type.
        Class<? extends TMSHolder> holderClass = getHelper().holderTypeAt(viewType);
        if (holderClass == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; otherwise one of the exceptions below
            // is logged and null is returned.
            TMSHolder holder = holderClass.newInstance();
            TMSAdapterHolder adapterHolder = new TMSAdapterHolder(holder.createView(parent));
            // Both links and the adapter are set before initHolder, because TMSHolder.findViewById
            // goes through getAdapterHolder and would fail if initHolder ran first.
            adapterHolder.setHolder(holder);
            holder.setAdapterHolder(adapterHolder);
            holder.setAdapter(this);
            holder.initHolder(parent, adapterHolder);

            return adapterHolder;
        } catch (InstantiationException e) {
            LogUtils.error(TAG, e.toString());
        } catch (IllegalAccessException e) {
            LogUtils.error(TAG, e.toString());
        }

        return null;
    }

    /**
     * Bind item view.
     *
     * @param holder   the holder
     * @param position the position
     */
    public void bindItemView(TMSAdapterHolder holder, int position) {
        // position indexes the grid list directly, matching getItemCount.
        TMSGridInfo gridInfo = getLayoutInfo().getGrids().get(position);
        if (holder.getHolder() != null) {
            holder.getHolder().setAdapter(this);

            // 添加短缓存
            Object data = null;
            JsonObject jsonObject = gridInfo.getContent().getData();

            if (jsonObject != null) {
                // Parses only when this position has no entry or the JSON hash changed. Example:
                // first bind at position 3 stores key "h1" and the parsed object; a later bind
                // with the same hash returns that same instance, so holders comparing data by
                // reference see no change.
                if (cacheMap.get(position) == null || !TextUtils.equals(cacheMap.get(position).key, String.valueOf(jsonObject.hashCode()))) {
                    String key = String.valueOf(jsonObject.hashCode());
                    data = holder.getHolder().parseData(jsonObject);
                    cacheMap.put(position, new TMSCache(key, data));
                } else {
                    TMSCache tmsCache = cacheMap.get(position);
                    // The entry exists here, since this branch runs only when the lookup above was
                    // non-null.
                    data = tmsCache != null ? tmsCache.data : null;
                }
            }

            // data stays null when the grid has no JSON, and bind still runs with it.
            holder.getHolder().bind(getPageInfo(),
                    getLayoutInfo(),
                    gridInfo,
                    data
            );
        }
    }

    /**
     * Gets item view type.
     *
     * @param position the position
     * @return the item view type
     */
    @Override
    public int getItemViewType(int position) {
        TMSGridInfo gridInfo = getLayoutInfo().getGrids().get(position);

        // The returned index is what createHolder later passes to holderTypeAt.
        return getHelper().indexOfHolderType(gridInfo.getComponent().getType());
    }

    /**
     * Gets item count.
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        return getLayoutInfo().getGrids().size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * One parsed result per position: key is the JSON hash string it was parsed from, data the
     * holder's parsed object.
     */
    private static class TMSCache {
        /**
         * 用于区分是否更新过
         */
        final String key;
        /**
         * 用于展示
         */
        final Object data;

        public TMSCache(String key, Object data) {
            this.key = key;
            this.data = data;
        }
    }

    /**
     * RecyclerView view holder that carries the TMSHolder owning its view.
     */
    public static class TMSAdapterHolder extends TMSBaseAdapterHolder {
        private TMSHolder holder;

        /**
         * Instantiates a new Ts ms adapter holder.
         *
         * @param itemView the item view
         */
        public TMSAdapterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews() {
            // Forwards bindViews to the wrapped holder's exposure hook.
            if (holder != null) {
                holder.onExposed();
            }
        }

        /**
         * Gets holder.
         *
         * @return the holder
         */
        public TMSHolder getHolder() {
            return holder;
        }

        /**
         * Sets holder.
         *
         * @param holder the holder
         */
        void setHolder(TMSHolder holder) {
            // Package-private; createHolder sets it right after creating the view.
            this.holder = holder;
        }
    }

}
