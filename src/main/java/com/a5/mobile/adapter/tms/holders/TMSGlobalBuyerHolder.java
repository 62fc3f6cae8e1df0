/*
 * Shows a horizontal, click-through list of global buyers on top of the TMSBAListHolder layout.
 * createView turns the inherited content_rv into a transparent, unpadded horizontal list backed by
 * a TMSGlobalBuyerAdapter, with this holder as its item click listener. Before each list update,
 * the bean's more image, more URL and target URL are cleared. Exposure is reported per visible
 * child, and clicks are tracked before GlobalBuyPersonalActivity opens for the tapped buyer.
 */
package com.a5.mobile.adapter.tms.holders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.adapter.globalbuy.TMSGlobalBuyerAdapter;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.annotations.AutoExpanded;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.globalshopping.GlobalBuyPersonalActivity;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSBAListBean;
import com.a5.mobile.log.statistics.StatisticsService;

import java.util.Collections;
import java.util.HashMap;

/**
 *
 * content model for TMSAdapter, recommend global-buyer
 */
@AutoExpanded(enabled = true)
public class TMSGlobalBuyerHolder extends TMSBAListHolder {
    /**
     * Module code for this holder's trackEvent and trackExposure calls.
     */
    private static final String moduleCode = "013";

    @Override
    public View createView(ViewGroup parent) {
        final View v = super.createView(parent);

        final Context context = parent.getContext();
        final RecyclerView contentRv = (RecyclerView) v.findViewById(R.id.content_rv);
        contentRv.setBackgroundColor(0x00000000);
        contentRv.setPadding(0, 0, 0, 0);

        contentRv.setHasFixedSize(true);
        contentRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with an empty list, and its item clicks go to this holder.
        TMSGlobalBuyerAdapter adapter = new TMSGlobalBuyerAdapter(Collections.EMPTY_LIST);
        contentRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        return v;
    }

    /**
     * Empty override, so the base class's initHolder does not run for this holder.
     */
    @Override
    public void initHolder(ViewGroup root, TMSBaseAdapterHolder holder) {

    }

    @Override
    public void onExposed() {
        // Reports one exposure for each child the layout manager currently holds, using its
        // 1-based adapter position; every report carries the list bean's single content data id.
        // The base onExposed is not called.
        final RecyclerView contentRv = (RecyclerView) getAdapterHolder().findView(R.id.content_rv);
        RecyclerView.LayoutManager layoutManager = contentRv.getLayoutManager();
        for (int i = 0; i < contentRv.getLayoutManager().getChildCount(); i++) {
            RecyclerView.ViewHolder holder = contentRv.getChildViewHolder(layoutManager.getChildAt(i));
            if (holder != null) {
                TMSHelper.trackExposure(holder.itemView.getContext(), getPageInfo().getPageId(), moduleCode,
                        getLayoutIndexText(), String.valueOf(holder.getAdapterPosition() + 1),
                        getData().getContentDataId());
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        // Uses the inherited layout unchanged; createView relies on it containing content_rv.
        return super.getLayoutRes();
    }

    @Override
    protected void updateList(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, TMSBAListBean dataBean) {
        // Clears the more image, more URL and target URL on the bean itself before delegating, so
        // the base update sees them as null; a null bean is passed through unchanged.
        if (dataBean != null) {
            dataBean.setMoreImg(null);
            dataBean.setMoreUrl(null);
            dataBean.setTargetUrl(null);
        }
        super.updateList(pageInfo, layoutInfo, gridInfo, dataBean);
    }

    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, TMSBAListBean dataBean) {
        // Binding is exactly a list update with the same arguments.
        updateList(pageInfo, layoutInfo, gridInfo, dataBean);
    }

    @Override
    public void onItemClick(ViewGroup parent, View v, final int position) {

        // Tracks the click with the 1-based position, then the grid click and the buyer's SPM, and
        // finally opens the buyer page by id with false as the flag. The position indexes
        // getBaList directly, so it must match the adapter's order.
        TMSHelper.trackEvent(v.getContext(), getPageInfo().getPageId(), moduleCode,
                getLayoutIndexText(), String.valueOf(position + 1), getData().getContentDataId());
        TMSHelper.trackGridClick(v.getContext(), getGridInfo());
        BADetail detail = getData().getBaList().get(position);

        // SPM埋点
        StatisticsService.getInstance().trackClick("TMS", "", detail.getSpm(), new HashMap<String, Object>());

        GlobalBuyPersonalActivity.start(v.getContext(), detail.getId(), false);
    }
}
