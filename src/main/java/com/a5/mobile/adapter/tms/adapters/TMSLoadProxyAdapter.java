package com.a5.mobile.adapter.tms.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.a5.mobile.adapter.tms.ILoadMoreProxy;
import com.a5.mobile.adapter.tms.IReloadProxy;
import com.a5.mobile.adapter.tms.TMSBaseAdapter;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;

/**
 * Base for adapters whose raw view types must fit in the low 24 bits. The top byte is reserved for
 * a flag that this class adds.
 */
public abstract class TMSLoadProxyAdapter<T extends TMSBaseAdapterHolder> extends TMSBaseAdapter implements ILoadMoreProxy,
        IReloadProxy {

    /**
     * Instantiates a new Ts ms load proxy adapter.
     *
     * @param helper     the helper
     * @param pageInfo   the page info
     * @param layoutInfo the layout info
     */
    public TMSLoadProxyAdapter(TMSHelper helper, TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo) {
        super(helper, pageInfo, layoutInfo);

        // Runs during the base construction, before any subclass constructor body, so subclass
        // fields are not yet assigned when reload(null) executes.
        reload(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Create holder t.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the t
     */
    public final T createHolder(ViewGroup parent, int viewType) {
        //高8位无意义
        int localViewType = viewType & 0x00ffffff;

        // Strips the top byte added in getItemViewType(). For example, raw 0x000102 becomes
        // 0x01000102 and comes back here as 0x000102.
        return createItemHolder(parent, localViewType);
    }

    /**
     * Gets item view type.
     *
     * @param position the position
     * @return the item view type
     */
    @Override
    public final int getItemViewType(int position) {
        int localViewype = getRawViewType(position);
        // A raw type with any top-byte bit set is rejected so it cannot collide with the flag.
        if ((localViewype & 0xff000000) != 0) {
            throw new IllegalArgumentException("the (viewType & 0xff000000) should be zero!");
        }

        //标志位设置到高八位
        localViewype |= 0x01000000;

        return localViewype;
    }

    /**
     * 支持格式：0x00xxyyyy
     * 高8为必须为0x00
     * 低24为可随意使用
     *
     * @param position the position
     * @return the raw view type
     */
    public abstract int getRawViewType(int position);

    /**
     * Create item holder t.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the t
     */
    public abstract T createItemHolder(ViewGroup parent, int viewType);
}
