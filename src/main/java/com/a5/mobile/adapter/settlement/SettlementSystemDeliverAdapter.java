/*
 * Lists the delivery groups of a settlement. Each row nests a horizontal product strip backed by
 * SettlementDeliverProductAdapter and a TagFlowLayout of delivery companies backed by
 * SettlementDeliverCompanyAdapter, followed by a divider. onBindViewHolder builds both child
 * adapters fresh from the group's data. Empty parts are cleared or hidden so recycled rows show
 * nothing stale.
 */
package com.a5.mobile.adapter.settlement;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SettlementSystemDeliverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<SettlementResponse.Deliver> delivers = null;
    private Context context;

    public SettlementSystemDeliverAdapter(Context context, ArrayList<SettlementResponse.Deliver> delivers) {
        inflater = LayoutInflater.from(context);
        this.delivers = delivers;
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws all rows. The list may be null, which counts as zero
     * rows.
     */
    public void setDelivers(ArrayList<SettlementResponse.Deliver> delivers) {
        this.delivers = delivers;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_settlement_delivery, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        SettlementResponse.Deliver deliver = delivers.get(position);
        if (Utils.hasElements(deliver.getItem_list())) {
            // A new horizontal layout manager and product adapter are created on each bind, so a
            // recycled row shows only this group's items.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.product_recyclerview.setLayoutManager(layoutManager);
            viewHolder.product_recyclerview.setHasFixedSize(true);
            SettlementDeliverProductAdapter productAdapter = new SettlementDeliverProductAdapter(context, deliver.getItem_list());
            viewHolder.product_recyclerview.setAdapter(productAdapter);

        } else {
            // Clearing the adapter stops a recycled row from showing the products of the group it
            // displayed before.
            viewHolder.product_recyclerview.setAdapter(null);
        }
        if (Utils.hasElements(deliver.getDelivery_list())) {
            viewHolder.delivery_flow.setVisibility(View.VISIBLE);
            // The flow layout is given 3 as its max select count before its adapter is set.
            viewHolder.delivery_flow.setMaxSelectCount(3);
            SettlementDeliverCompanyAdapter adapter = new SettlementDeliverCompanyAdapter(context, deliver.getDelivery_list());
            // The company adapter also receives the group's item list, which may be null or empty
            // here because only the delivery list was checked.
            adapter.setItems(deliver.getItem_list());
            viewHolder.delivery_flow.setAdapter(adapter);

        } else {
            viewHolder.delivery_flow.setVisibility(View.GONE);
        }

        // The divider is hidden only on the last group, for example position 4 of 5.
        viewHolder.divider.setVisibility(position==(delivers.size()-1)?View.GONE:View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return Utils.hasElements(delivers)?delivers.size():0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_recyclerview)
        RecyclerView product_recyclerview;
        @BindView(R.id.delivery_flow)
        TagFlowLayout delivery_flow;
        @BindView(R.id.divider)
        View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
