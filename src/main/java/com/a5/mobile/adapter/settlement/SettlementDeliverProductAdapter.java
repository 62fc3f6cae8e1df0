/*
 * Lists the products of a delivery in a RecyclerView. Each row shows the item's name and its icon,
 * loaded at small size through QcsImageLoader with loading options. The list is held by reference:
 * setItems replaces it and refreshes the view. clearItems empties the held list in place, which is
 * also the caller's list, and sends no change notice.
 */
package com.a5.mobile.adapter.settlement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class SettlementDeliverProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<ItemMarketItem> items = new ArrayList<>();

    public SettlementDeliverProductAdapter(Context context, ArrayList<ItemMarketItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<ItemMarketItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView's layout manager supplies the row's
        // layout params instead of the root attributes in the layout file.
        return new PrductViewHolder(View.inflate(context, R.layout.item_settlement_delivery_product, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one holder class, so holders made by onCreateViewHolder always pass this
        // check.
        if (holder instanceof PrductViewHolder) {
            PrductViewHolder productHoder = (PrductViewHolder) holder;
            ItemMarketItem itemMarketItem = items.get(position);
            QcsImageLoader.getInstance().displayImageWithSize(itemMarketItem.getIcon_url(), productHoder.icon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            productHoder.name.setText(itemMarketItem.getItem_name());
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows unless the list has elements.
        return Utils.hasElements(items) ? items.size() : 0;
    }

    public void clearItems() {
        items.clear();
    }

    class PrductViewHolder extends RecyclerView.ViewHolder {

        WSImageView icon;
        TextView name;

        /**
         * The views are looked up once per holder, so each bind only sets content.
         */
        public PrductViewHolder(View itemView) {
            super(itemView);
            icon = (WSImageView) itemView.findViewById(R.id.icon_iv);
            name = (TextView) itemView.findViewById(R.id.name_tv);
        }


    }
}
