/*
 * Fills the horizontal product strip in a tax row. Each cell shows the product's icon at small
 * size and its tax fee formatted by OpUtils.formatPrice. SettlementTaxAdapter creates one instance
 * per package and passes that package's item list.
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
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class SettlementTaxProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ItemMarketItem> items = null;
    private Context context;

    public SettlementTaxProductAdapter(Context context, ArrayList<ItemMarketItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Swaps the list and rebinds every cell. Null is accepted and shows no cells.
     */
    public void setItems(ArrayList<ItemMarketItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the cell's root layout attributes are not resolved against
        // the RecyclerView.
        return new PrductViewHolder(View.inflate(context, R.layout.item_settlement_tax_product, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PrductViewHolder) {
            PrductViewHolder viewHolder = (PrductViewHolder) holder;
            ItemMarketItem item = items.get(position);
            QcsImageLoader.getInstance().displayImageWithSize(item.getIcon_url(), viewHolder.icon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            // The view held in name receives the tax fee, turned into a String first and then
            // formatted as a price.
            viewHolder.name.setText(OpUtils.formatPrice(context,String.valueOf(item.getTax_fee())));
        }
    }

    @Override
    public int getItemCount() {
        return Utils.hasElements(items)?items.size():0;
    }

    /**
     * Each child view is looked up once, when the holder is created.
     */
    class PrductViewHolder extends RecyclerView.ViewHolder {
        WSImageView icon;
        TextView name;

        public PrductViewHolder(View view) {
            super(view);
            // 找到控件
            icon = (WSImageView) view.findViewById(R.id.icon_iv);
            name = (TextView) view.findViewById(R.id.name_tv);
        }
    }
}
