/*
 * Fills a vertical container with one product row per flash-group item, with no recycling.
 * renderGroup builds an adapter and renders at once. renderItems clears the container and adds a
 * row for each item. Each row shows image, name, price, quantity and a spec line joined from the
 * item's JSON spec list, and the divider is hidden on the last row.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashGroupItemBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.WSImageView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SettlementFlashGroupItemAdapter {

    private Context context;
    private LinearLayout container;
    private ArrayList<FlashGroupItemBean> items = null;

    public SettlementFlashGroupItemAdapter(Context context, LinearLayout container, ArrayList<FlashGroupItemBean> groupItems) {
        this.container = container;
        this.items = groupItems;
        this.context = context;
    }

    public static void renderGroup(Context context, LinearLayout container, ArrayList<FlashGroupItemBean> items) {
        SettlementFlashGroupItemAdapter adapter = new SettlementFlashGroupItemAdapter(context, container, items);
        adapter.renderItems();
    }

    public void renderItems() {
        // Clearing first means a repeat render replaces the rows instead of adding to them.
        container.removeAllViews();
        if (Utils.hasElements(items)) {
            // getItemCount is already null-safe, and the count is passed on so each row can tell
            // whether it is last.
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                FlashGroupItemBean item = items.get(i);
                container.addView(createItemView(item, i, count));
            }
        }
    }

    private View createItemView(FlashGroupItemBean data, int position, int count) {
        View view = View.inflate(context, R.layout.item_settlement_product, null);
        WSImageView img = view.findViewById(R.id.icon_iv);
        TextView title = view.findViewById(R.id.name_tv);
        TextView desc = view.findViewById(R.id.cart_sku);
        TextView price = view.findViewById(R.id.price_tv);
        TextView num = view.findViewById(R.id.num_tv);
        // A quantity of 3 is shown as "x3".
        num.setText("x" + data.getNumber());
        // The placeholder stays when the item has no image URL; otherwise the loader replaces it.
        img.setImageResource(R.drawable.loading_default_img);
        price.setText(OpUtils.formatPrice(context, String.valueOf(data.getPrice())));
        // For 3 items, rows 0 and 1 show a divider and row 2 does not.
        view.findViewById(R.id.divider).setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
        if (Utils.isNotEmpty((CharSequence) data.getItem_url())) {
            QcsImageLoader.getInstance().displayImageWithSize(data.getItem_url(), img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        }
        title.setText(data.getItem_sku_name());
        if (Utils.isNotEmpty((CharSequence) data.getItem_sku_desc())) {
            // A spec string that fails to parse is only logged and leaves the spec line as the
            // layout set it, so one bad item does not stop the other rows.
            try {
                TypeToken<List<ItemMarketItem.ItemSkuDesc>> type = new TypeToken<List<ItemMarketItem.ItemSkuDesc>>() {
                };
                List<ItemMarketItem.ItemSkuDesc> skuDescs = JSONUtil.fromJsonList(data.getItem_sku_desc(), type.getType());
                StringBuilder TagStr = new StringBuilder();
                for (ItemMarketItem.ItemSkuDesc skuDesc : skuDescs) {
                    // Each spec entry's values text is followed by "|"; values "Red" and "L" build
                    // "Red|L|".
                    TagStr.append(skuDesc.getValues()).append("|");
                }
                // The trailing "|" is cut off, giving "Red|L", and an empty spec list leaves the
                // text unset.
                if (TagStr.length() > 0) {
                    desc.setText(TagStr.substring(0, TagStr.length() - 1).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    public int getItemCount() {
        // Gives zero for a null or empty list so callers need no null check.
        return Utils.hasElements(items) ? items.size() : 0;
    }
}
