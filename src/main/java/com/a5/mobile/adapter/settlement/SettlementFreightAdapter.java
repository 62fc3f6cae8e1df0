/*
 * Lists a settlement's packages, one row each, showing the package name and its delivery fee as a
 * formatted price. Rows are inflated from item_settlement_freight, and ItemViewHolder binds their
 * views through ButterKnife. onBindViewHolder then fills each row from the list given to the
 * constructor.
 */
package com.a5.mobile.adapter.settlement;

import android.content.Context;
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
import com.a5.mobile.utils.OpUtils;

import java.util.ArrayList;

public class SettlementFreightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<SettlementResponse.PackageItem> packageItems = null;
    private Context context;

    public SettlementFreightAdapter(Context context, ArrayList<SettlementResponse.PackageItem> packageItems) {
        inflater = LayoutInflater.from(context);
        // The list is kept by reference and there is no setter, so this class never reports
        // changes to it to the RecyclerView.
        this.packageItems = packageItems;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_settlement_freight, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        SettlementResponse.PackageItem item = packageItems.get(position);
        viewHolder.name_tv.setText(item.getName());
        // The fee is turned into a String before formatting, so its String.valueOf form is what
        // OpUtils.formatPrice receives.
        viewHolder.freight_price.setText(OpUtils.formatPrice(context,String.valueOf(item.getDelivery_fee())));
        // The last row hides its separator. With three packages, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        viewHolder.last_lines.setVisibility(position==(packageItems.size()-1)?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so onBindViewHolder is never asked for an item.
        return Utils.hasElements(packageItems)?packageItems.size():0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.freight_price)
        TextView freight_price;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.last_lines)
        View last_lines;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
