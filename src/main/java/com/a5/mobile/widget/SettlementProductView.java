/*
 * Fills a caller-supplied LinearLayout with settlement product rows, either grouped under packages
 * with freight and tax, or as one flat list. setData() stores both lists and picks the layout from
 * the type. Both paths build their rows with createItemView(), which inflates a new row, fills in
 * the image, name, tag, SKU text and tips, and hides the divider on the last row of its group.
 * Views are rebuilt on every call, and the container is cleared only when the chosen list has
 * elements.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.cart.CartItemTipsAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.TagInfoBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.utils.OpUtils;

import java.util.ArrayList;

public class SettlementProductView {
    private Context context;
    private LinearLayout container;
    private ArrayList<ItemMarketItem> items;
    private ArrayList<SettlementResponse.PackageItem> packages;

    public SettlementProductView(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Both lists are stored, but only the one that matches the type is rendered. Any type other
     * than 1 gives the flat list.
     */
    public void setData(int type, ArrayList<ItemMarketItem> items, ArrayList<SettlementResponse.PackageItem> packages) {
        this.items = items;
        this.packages = packages;
        // 1: grouped by package, otherwise a flat product list
        if (type == 1) {
            showPackages();
        } else {
            showProductList();
        }
    }

    private void showPackages() {
        // When packages is null or empty, the container is left as it was, so rows from a previous
        // call stay on screen.
        if (Utils.hasElements(packages)) {
            container.removeAllViews();
            int size = packages.size();
            for (int i = 0; i < size; i++) {
                View view = View.inflate(context, R.layout.item_settlement_multi_freight, null);
                LinearLayout productlayout = (LinearLayout) view.findViewById(R.id.product_layout);
                TextView nametv = (TextView) view.findViewById(R.id.name_tv);
                TextView freighttv = (TextView) view.findViewById(R.id.freight_price);
                TextView tax_fee = (TextView) view.findViewById(R.id.tax_price);
                TextView tax_fee_text = (TextView) view.findViewById(R.id.tax_price_text);
                // The separator is hidden only after the last package. For example, with 3
                // packages it shows after index 0 and 1 and is hidden for index 2.
                view.findViewById(R.id.space_lines).setVisibility(i == size - 1 ? View.GONE : View.VISIBLE);
                container.addView(view);

                SettlementResponse.PackageItem packageItem = packages.get(i);
                nametv.setText(packageItem.getName());
                // The delivery fee is turned into a string and then formatted as a price by
                // OpUtils.
                freighttv.setText(OpUtils.formatPrice(context, String.valueOf(packageItem.getDelivery_fee())));
                // The tax row appears only when show_tax_fee equals 1. Any other value hides both
                // the label and the amount.
                if (packageItem.getShow_tax_fee() == 1) {
                    tax_fee.setText(OpUtils.formatPrice(context, String.valueOf(packageItem.getTax_fee())));
                    tax_fee_text.setVisibility(View.VISIBLE);
                    tax_fee.setVisibility(View.VISIBLE);
                } else {
                    tax_fee_text.setVisibility(View.GONE);
                    tax_fee.setVisibility(View.GONE);
                }

                if (Utils.hasElements(packageItem.getItem_list())) {
                    int size2 = packageItem.getItem_list().size();
                    for (int j = 0; j < size2; j++) {
                        // Rows are indexed within their own package, so each package hides the
                        // divider on its own last product.
                        productlayout.addView(createItemView(packageItem.getItem_list().get(j), j, size2));
                    }
                }
            }
        }
    }

    private void showProductList() {
        if (Utils.hasElements(items)) {
            container.removeAllViews();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                ItemMarketItem item = items.get(i);
                container.addView(createItemView(item, i, size));
            }
        }
    }

    /**
     * i and size are used only to decide whether this row's divider is hidden, which happens when
     * i is size - 1.
     */
    private View createItemView(ItemMarketItem itemMarketItem, int i, int size) {
        View view = View.inflate(context, R.layout.item_settlement_product, null);
        WSImageView icon_iv = (WSImageView) view.findViewById(R.id.icon_iv);
        TextView name = (TextView) view.findViewById(R.id.name_tv);
        TextView sku = (TextView) view.findViewById(R.id.cart_sku);
        TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
        TextView num_tv = (TextView) view.findViewById(R.id.num_tv);
        RecyclerView item_tips = (RecyclerView) view.findViewById(R.id.item_tips);
        num_tv.setText("x" + String.valueOf(itemMarketItem.getNumber()));
        // The placeholder is set first. The image loader replaces it only when the icon URL is not
        // empty.
        icon_iv.setImageResource(R.drawable.loading_default_img);
        price_tv.setText(OpUtils.formatPrice(context, String.valueOf(itemMarketItem.getUnit_price())));
        view.findViewById(R.id.divider).setVisibility(i == size - 1 ? View.GONE : View.VISIBLE);
        if (Utils.isNotEmpty(itemMarketItem.getIcon_url())) {
            QcsImageLoader.getInstance().displayImageWithSize(itemMarketItem.getIcon_url(), icon_iv, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        }
        if (Utils.hasElements(itemMarketItem.getTag_info())) {
            // Only the first tag is drawn as a rounded badge in front of the name. Any further
            // tags are ignored.
            TagInfoBean tagInfoBean = itemMarketItem.getTag_info().get(0);
            name.setText(OpUtils.buildRadiusTag(context, tagInfoBean.getTag(), itemMarketItem.getItem_name(), tagInfoBean.getBg_color()));
        } else {
            name.setText(itemMarketItem.getItem_name());
        }
        if (Utils.hasElements(itemMarketItem.getSku_snapshot())) {
            StringBuilder sb = new StringBuilder();
            // Each SKU value is followed by "|", and the last one is cut off below. For example,
            // "Red" and "XL" build "Red|XL|", which becomes "Red|XL".
            for (ItemMarketItem.ItemSkuDesc desc : itemMarketItem.getSku_snapshot()) {
                sb.append(desc.getValues());
                sb.append("|");
            }
            if (sb.length() > 0) {
                String skus = sb.substring(0, sb.length() - 1);
                sku.setText(skus.toString());
            }
        }
        // The tips list is shown when either the tips or the ext lists have elements. The ext
        // lists are flattened before they go to the adapter.
        if (Utils.hasElements(itemMarketItem.getItem_tips()) || Utils.hasElements(itemMarketItem.getItem_exts())) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            item_tips.setLayoutManager(linearLayoutManager);
            CartItemTipsAdapter adapter = new CartItemTipsAdapter(context, 1);
            adapter.setItems(itemMarketItem.getItem_tips(), OpUtils.flattenExtLists(itemMarketItem.getItem_exts()));
            item_tips.setAdapter(adapter);
            item_tips.setVisibility(View.VISIBLE);
        } else {
            item_tips.setVisibility(View.GONE);
        }
        return view;
    }
}
