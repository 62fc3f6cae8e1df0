/*
 * Base for vlayout delegate adapters on TMS pages. It keeps the helper, page info and layout info
 * given at construction and exposes them through final getters, so subclasses share this context
 * without storing it again and cannot override how it is read.
 */
package com.a5.mobile.adapter.tms;

import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.alibaba.android.vlayout.DelegateAdapter;

public abstract class TMSBaseAdapter<T extends TMSBaseAdapterHolder> extends DelegateAdapter.Adapter<T> {

    private TMSHelper helper;
    private TMSPageInfo pageInfo;
    private TMSLayoutInfo layoutInfo;

    /**
     * No argument is checked, so a null passes straight through to its getter.
     */
    public TMSBaseAdapter(TMSHelper helper, TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo) {
        this.helper = helper;
        this.pageInfo = pageInfo;
        this.layoutInfo = layoutInfo;
    }

    protected final TMSLayoutInfo getLayoutInfo() {
        return layoutInfo;
    }

    protected final TMSPageInfo getPageInfo() {
        return pageInfo;
    }

    protected final TMSHelper getHelper() {
        return helper;
    }
}
