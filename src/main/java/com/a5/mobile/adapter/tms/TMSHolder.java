package com.a5.mobile.adapter.tms;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Base for one grid's view logic. bind() stores the page, layout, grid and parsed data, and
 * subclasses supply the layout resource, the data class and bindData().
 */
public abstract class TMSHolder<I> {

    /**
     * 页面级别信息类
     */
    private TMSPageInfo mPageInfo;

    /**
     * 布局级别信息类
     */
    private TMSLayoutInfo mLayoutInfo;

    /**
     * 坑位级别信息类
     */
    private TMSGridInfo mGridInfo;

    /**
     * data
     */
    private I mData;

    private TMSBaseAdapterHolder mAdapterHolder;

    private DelegateAdapter.Adapter mAdapter;

    /**
     * Gets page info.
     *
     * @return the page info
     */
    protected TMSPageInfo getPageInfo() {
        return mPageInfo;
    }

    /**
     * Gets layout info.
     *
     * @return the layout info
     */
    protected TMSLayoutInfo getLayoutInfo() {
        return mLayoutInfo;
    }

    /**
     * Gets grid info.
     *
     * @return the grid info
     */
    protected TMSGridInfo getGridInfo() {
        return mGridInfo;
    }

    /**
     * Gets data.
     *
     * @return the data
     */
    protected I getData() {
        return mData;
    }

    /**
     * Gets adapter holder.
     *
     * @return the adapter holder
     */
    public final TMSBaseAdapterHolder getAdapterHolder() {
        return mAdapterHolder;
    }

    /**
     * Sets adapter holder.
     *
     * @param mAdapterHolder the m adapter holder
     */
    public final void setAdapterHolder(TMSBaseAdapterHolder mAdapterHolder) {
        this.mAdapterHolder = mAdapterHolder;
    }

    /**
     * Find view by id view.
     *
     * @param <I> the type parameter
     * @param id  the id
     * @return the i
     */
    protected final <I extends View> I findViewById(@IdRes int id) {
        // Works only after setAdapterHolder() has run. TMSAdapter.createHolder sets it before
        // initHolder(), so lookups inside initHolder() are valid.
        return getAdapterHolder().findView(id);
    }

    /**
     * Sets adapter.
     *
     * @param adapter the adapter
     */
    public void setAdapter(DelegateAdapter.Adapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * 刷新布局间时使用
     *
     * @param start 开始index
     * @param count item数量
     */
    public void notifyRangeChanged(int start, int count) {
        // Does nothing until setAdapter() has been called, so calls made before the holder is
        // attached are dropped.
        if (mAdapter != null) {
            mAdapter.notifyItemRangeChanged(start, count);
        }
    }

    /**
     * 刷新布局内时使用
     */
    public void notifyDataChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Called when attached.
     */
    public void onAttached() {
        // Empty
    }


    /**
     * Called when detached.
     */
    public void onDetached() {
        // Empty
    }

    /**
     * Called when recycled.
     */
    public void onRecycled() {
        // Empty
    }

    /**
     * Create view view.
     *
     * @param parent the parent
     * @return the view
     */
    public View createView(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        // Passing the parent still lets the root's layout params resolve.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
    }

    /**
     * Init holder.
     *
     * @param parent the parent
     * @param holder the holder
     */
    public void initHolder(ViewGroup parent, TMSBaseAdapterHolder holder) {
        // Empty
    }

    /**
     * Parse data i.
     *
     * @param object the data
     * @return the i
     */
    public I parseData(JsonObject object) {
        // getDataClass() wins when it returns non-null. getDataType() is read only when it returns
        // null, which is how a generic type such as a List of beans gets parsed.
        return getDataClass() != null
                ? gson.fromJson(object.toString(), getDataClass())
                : gson.<I>fromJson(object.toString(), getDataType());
    }

    /**
     * 请子类根据实际的数据类型重写
     *
     * @return the data type
     */
    protected Type getDataType() {
        return null;
    }

    /**
     * Bind.
     *
     * @param page   the page
     * @param layout the layout
     * @param grid   the grid
     * @param data   the data
     */
    public final void bind(TMSPageInfo page, TMSLayoutInfo layout, TMSGridInfo grid, I data) {

        // onDataChanged() runs before the fields are overwritten, so it receives the previous
        // values. On the first bind all the old values are null.
        onDataChanged(mPageInfo, mLayoutInfo, mGridInfo, mData, page, layout, grid, data);

        mPageInfo = page;
        mLayoutInfo = layout;
        mGridInfo = grid;
        mData = data;

        // bindData() always receives the values just stored, so getData() and the arguments agree
        // inside it.
        bindData(mPageInfo, mLayoutInfo, mGridInfo, mData);
    }

    /**
     * Bind data.
     *
     * @param page   the page
     * @param layout the layout
     * @param grid   the grid
     * @param data   the data
     */
    protected abstract void bindData(TMSPageInfo page, TMSLayoutInfo layout, TMSGridInfo grid, I data);

    /**
     * Gets data class.
     *
     * @return the data class
     */
    protected abstract Class<I> getDataClass();

    /**
     * Gets layout res.
     *
     * @return the layout res
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * On data changed.
     *
     * @param oldPage   the old page
     * @param oldLayout the old layout
     * @param oldGrid   the old grid
     * @param oldData   the old data
     * @param newPage   the new page
     * @param newLayout the new layout
     * @param newGrid   the new grid
     * @param newData   the new data
     */
    protected void onDataChanged(TMSPageInfo oldPage, TMSLayoutInfo oldLayout, TMSGridInfo oldGrid, I oldData, TMSPageInfo newPage, TMSLayoutInfo newLayout, TMSGridInfo newGrid, I newData) {
        // Empty
    }

    /**
     * 坑位出现在屏幕时被调用，用于记录曝光等
     */
    public void onExposed() {
        // do nothing
    }

    /**
     * Gets layout index text.
     *
     * @return the layout index text
     */
    protected final String getLayoutIndexText() {
        // Yields "-1" when no layout info has been bound yet.
        return String.valueOf(getLayoutInfo() != null ? getLayoutInfo().getLayoutIndex() : -1);
    }

    /**
     * Gets grid index text.
     *
     * @return the grid index text
     */
    protected final String getGridIndexText() {
        return String.valueOf(getGridInfo() != null ? getGridInfo().getGridIndex() : -1);
    }

    /**
     * One Gson instance is shared by every holder of every type.
     */
    private static final Gson gson = new Gson();
}
