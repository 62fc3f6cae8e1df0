/*
 * Shows the products of a settlement as rows with icon, name, SKU text, unit price, lacked count
 * and an optional e-card notice. PrductViewHolder looks up the views by id once, and
 * onBindViewHolder sets every one of them on each bind. That includes resetting the SKU text, tip
 * visibility and divider, so recycled rows keep nothing from an earlier product. setItems swaps
 * the whole list.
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
import com.a5.mobile.lib.network.datamodellib.cart.bean.TagInfoBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class SettlementStockProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list is only a default. The constructor overwrites it with whatever is passed,
     * null included, and getItemCount treats null as zero rows.
     */
    private ArrayList<ItemMarketItem> items = new ArrayList<>();
    private Context context;

    public SettlementStockProductAdapter(Context context, ArrayList<ItemMarketItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<ItemMarketItem> items) {
        this.items = items;
        // A full notifyDataSetChanged rebinds every visible row, since no per-item change is
        // known.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root is not attached and its layout attributes
        // are not resolved against the RecyclerView.
        return new PrductViewHolder(View.inflate(context, R.layout.item_settlement_product, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PrductViewHolder) {
            PrductViewHolder viewHolder = (PrductViewHolder) holder;
            ItemMarketItem item = items.get(position);
            QcsImageLoader.getInstance().displayImageWithSize(item.getIcon_url(), viewHolder.icon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            // The count is prefixed with x, so a lacked count of 2 reads x2.
            viewHolder.num.setText("x"+String.valueOf(item.getLacked_num()));
            viewHolder.price.setText(OpUtils.formatPrice(context, String.valueOf(item.getUnit_price())));

            //图片地址不为空时加载商品图片
            if (Utils.isNotEmpty(item.getIcon_url())) {
                QcsImageLoader.getInstance().displayImageWithSize(item.getIcon_url(), viewHolder.icon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            }

            if (Utils.hasElements(item.getTag_info())) {
                // Only the first tag is used. OpUtils.buildRadiusTag receives its text and
                // background colour along with the item name.
                TagInfoBean info = item.getTag_info().get(0);
                viewHolder.name.setText(OpUtils.buildRadiusTag(context, info.getTag(),item.getItem_name(),info.getBg_color()));
            } else {
                viewHolder.name.setText(item.getItem_name());
            }

            //设置商品多SKU的描述
            if (Utils.hasElements(item.getSku_snapshot())) {
                // Joins each SKU's values with | and then drops the trailing separator: values Red
                // and XL build Red|XL| and are shown as Red|XL.
                StringBuilder builder = new StringBuilder();
                for (ItemMarketItem.ItemSkuDesc sku : item.getSku_snapshot()) {
                    builder.append(sku.getValues());
                    builder.append("|");
                }
                if (builder.length() > 0) {
                    viewHolder.sku.setText(builder.substring(0, builder.length() - 1).toString());
                }
            } else {
                // Cleared explicitly so a recycled row does not keep the SKUs of its previous
                // product.
                viewHolder.sku.setText("");
            }
            // The e-card notice is shown only when Utils.isNotEmpty accepts the message; otherwise
            // it is hidden.
            if (Utils.isNotEmpty(item.getEcard_msg())) {
                viewHolder.ecardTips.setText(item.getEcard_msg());
                viewHolder.ecardTips.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ecardTips.setVisibility(View.GONE);
            }
            //最后一个商品不显示分割线
            if (position == getItemCount() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public int getItemCount() {
        return Utils.hasElements(items) ? items.size() : 0;

    }


    /**
     * Inner holder that resolves each child view once by id, so binding does no view lookups.
     */
    class PrductViewHolder extends RecyclerView.ViewHolder {
        WSImageView icon;
        TextView name;
        TextView sku;
        TextView price;
        TextView num;
        TextView ecardTips;
        View divider;

        public PrductViewHolder(View view) {
            super(view);
            // 找到控件
            icon = (WSImageView) view.findViewById(R.id.icon_iv);
            name = (TextView) view.findViewById(R.id.name_tv);
            sku = (TextView) view.findViewById(R.id.cart_sku);
            price = (TextView) view.findViewById(R.id.price_tv);
            num = (TextView) view.findViewById(R.id.num_tv);
            ecardTips = (TextView) view.findViewById(R.id.ecard_tips);
            divider = view.findViewById(R.id.divider);

        }
    }

}
