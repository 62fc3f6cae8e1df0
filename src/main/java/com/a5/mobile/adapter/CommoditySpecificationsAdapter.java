/*
 * Lists the spec values of an order's SKU, one text row each. The overridden RecyclerView
 * callbacks only delegate to createItemHolder and bindItemHolder. createItemHolder finds the row's
 * views by id and stores them in the holder; bindItemHolder sets the text and hides the divider on
 * the first row, so dividers appear only between rows. Because the adapter is raw-typed,
 * onBindViewHolder casts to its own ViewHolder.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;

import java.util.List;

public class CommoditySpecificationsAdapter extends RecyclerView.Adapter {
    private LayoutInflater   inflater;
    /**
     * This list is held by reference as passed in; its size and elements are read directly, so it
     * must not be null.
     */
    private List<Order.SkuSpec>    skuSpecs;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((CommoditySpecificationsAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CommoditySpecificationsAdapter(Context context, List<Order.SkuSpec> skuSpecs) {
        this.inflater = LayoutInflater.from(context);
        this.skuSpecs = skuSpecs;
    }

    public CommoditySpecificationsAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View                       mView  = this.inflater.inflate(R.layout.item_commodity_specifications, parent, false);
        CommoditySpecificationsAdapter.ViewHolder holder = new CommoditySpecificationsAdapter.ViewHolder(mView);
        // The inflated row takes no focus, neither by key navigation nor by touch.
        mView.setFocusable(false);
        mView.setFocusableInTouchMode(false);
        holder.specText = (TextView) mView.findViewById(R.id.cs_tv);
        holder.divider = mView.findViewById(R.id.order_commodity_spec_dive);
        return holder;
    }

    public void bindItemHolder(CommoditySpecificationsAdapter.ViewHolder holder, int position) {
        // With three specs, row 0 hides its divider and rows 1 and 2 show theirs. Setting both
        // states matters because a recycled holder may carry the other one.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.specText.setText(this.skuSpecs.get(position).getValues());
    }

    @Override
    public int getItemCount() {
        return skuSpecs.size();
    }

    /**
     * Its fields are filled by createItemHolder, not by the constructor, so a holder built any
     * other way has null fields when bindItemHolder uses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView specText;
        View     divider;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
