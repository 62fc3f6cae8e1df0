/*
 * Lists a settlement's packages for the tax section. Each row shows the package name, a divider,
 * and a horizontal strip of that package's products rendered by SettlementTaxProductAdapter. Row
 * views come from item_settlement_tax through ButterKnife, and the product strip gets a new layout
 * manager and adapter on every bind.
 */
package com.a5.mobile.adapter.settlement;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;

import java.util.ArrayList;

public class SettlementTaxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<SettlementResponse.PackageItem> packageItems = null;
    private Context context;

    public SettlementTaxAdapter(Context context, ArrayList<SettlementResponse.PackageItem> packageItems) {
        inflater = LayoutInflater.from(context);
        // Held by reference with no setter or change notification, so each bind shows the list as
        // it stands at that moment.
        this.packageItems = packageItems;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_settlement_tax, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        SettlementResponse.PackageItem item = packageItems.get(position);
        viewHolder.name_tv.setText(item.getName());
        //最后一个不需要分割线
        viewHolder.divider.setVisibility(position==(packageItems.size()-1)?View.GONE:View.VISIBLE);
        if (Utils.hasElements(item.getItem_list())) {
            // Each bind builds its own horizontal layout manager and child adapter.
            // setHasFixedSize tells the inner RecyclerView that changes to its adapter do not
            // alter its size.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.product_recyclerview.setLayoutManager(layoutManager);
            viewHolder.product_recyclerview.setHasFixedSize(true);
            SettlementTaxProductAdapter productAdapter = new SettlementTaxProductAdapter(context, item.getItem_list());
            viewHolder.product_recyclerview.setAdapter(productAdapter);
        } else {
            // Packages without products get no adapter, so a recycled row drops the products it
            // showed for another package.
            viewHolder.product_recyclerview.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty input gives zero rows, so packageItems.get is only reached when the list
        // has elements.
        return Utils.hasElements(packageItems)?packageItems.size():0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_recyclerview)
        RecyclerView product_recyclerview;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.divider)
        View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
