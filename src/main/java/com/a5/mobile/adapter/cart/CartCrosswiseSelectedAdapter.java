/*
 * Shows the items already chosen in a crosswise cart section as a RecyclerView list, one inflated
 * row per CartItem. Each bind fills name, price, count, image, joined SKU values and the first
 * tag. It then picks between a delete icon and the price using two flags: the adapter's own
 * editMode, fixed at construction, and the presenter's editMode, read on every bind. Delete taps
 * and long presses go through deleteItem to the presenter given by setPresenter, while a plain tap
 * opens the product detail screen. setItems replaces the backing list and redraws every row.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartSkuSpecBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.TagInfoBean;
import com.a5.mobile.presenter.cart.CartPresenter;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class CartCrosswiseSelectedAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private CartPresenter presenter;
    /**
     * Backing list; when it is null or empty, getItemCount reports zero.
     */
    private ArrayList<CartResponse.CartItem> items;
    /**
     * Fixed for this adapter; the delete icon appears only when this flag and the presenter's
     * editMode are both true.
     */
    private boolean editMode;

    public CartCrosswiseSelectedAdapter(Context context, ArrayList<CartResponse.CartItem> items, boolean editMode) {
        this.context = context;
        this.items = items;
        this.editMode = editMode;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPresenter(CartPresenter presenter) {
        this.presenter = presenter;
    }

    public void setItems(ArrayList<CartResponse.CartItem> items) {
        this.items = items;
        // The list is replaced wholesale with no diff, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createExchangeHolder(parent, viewType);
    }

    public CartExchangeHolder createExchangeHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_cart_exchange_selected, parent, false);
        return new CartExchangeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    private void bindHolder(RecyclerView.ViewHolder holder, final int position) {
        if (Utils.isNotNull(items.get(position))) {
            CartExchangeHolder vh = (CartExchangeHolder) holder;
            final CartResponse.CartItem item = items.get(position);
            if (Utils.isNotNull(item)) {
                if (Utils.isNotNull(item)) {
                    vh.name_tv.setText(item.getItem_name());
                    vh.price_tv.setText(OpUtils.formatPrice(context, item.getMarket_price()));
                    vh.num_tv.setText(OpUtils.formatNumber(context, item.getNumber()));
                    // The extra bottom spacer is shown only on the row whose item is flagged as
                    // the last position.
                    vh.margin_bottom.setVisibility(item.isLastPosition() ? View.VISIBLE : View.GONE);
                    String iconUrl = null;
                    if (Utils.isNotEmpty(item.getIcon_url())) {
                        iconUrl = item.getIcon_url();
                    }
                    // iconUrl stays null unless the item's URL is non-empty, so blank URLs reach
                    // the loader as null.
                    QcsImageLoader.getInstance().displayImageWithSize(iconUrl, vh.icon_iv, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
                    // Cleared first because holders are recycled; without this, a row with no
                    // specs would keep the previous row's SKU text.
                    vh.sku_tv.setText("");
                    // Spec values are joined with '|' and the trailing separator is cut off: the
                    // values Red and XL build Red|XL| and display as Red|XL.
                    if (Utils.hasElements(item.getSku_spec_list())) {
                        StringBuilder sb1 = new StringBuilder();
                        for (CartSkuSpecBean bean : item.getSku_spec_list()) {
                            sb1.append(bean.getValues());
                            sb1.append("|");
                        }
                        if (sb1.length() > 0) {
                            vh.sku_tv.setText(sb1.substring(0, sb1.length() - 1).toString());
                        }
                    }

                    // Edit state swaps the price for the delete icon; the else branch restores
                    // both views so recycled rows do not keep a stale mode.
                    if (presenter.editMode && editMode) {
                        vh.icon_del.setVisibility(View.VISIBLE);
                        vh.price_tv.setVisibility(View.GONE);
                    } else {
                        vh.icon_del.setVisibility(View.GONE);
                        vh.price_tv.setVisibility(View.VISIBLE);
                    }

                    // Only the first tag is shown; INVISIBLE rather than GONE keeps the row's
                    // layout the same with or without a tag.
                    if (Utils.hasElements(item.getTag_info())) {
                        TagInfoBean bean = item.getTag_info().get(0);
                        vh.tag.setText(bean.getTag());
                        vh.tag.setVisibility(View.VISIBLE);
                    } else {
                        vh.tag.setVisibility(View.INVISIBLE);
                    }

                    // Listeners are set on every bind so each recycled holder acts on the item it
                    // currently shows, captured in the final local item.
                    vh.icon_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteItem(item);
                        }
                    });
                    vh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProductDetailNewActivity.startWithStore(context, item.getItem_uid(), item.getStock_code());
                        }
                    });
                    // A long press also deletes, and returning true consumes the press so the
                    // click listener does not also fire.
                    vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            deleteItem(item);
                            return true;
                        }
                    });
                }
            }
        }
    }

    /**
     * Deletion is keyed by cart_item_uid and does nothing until setPresenter has supplied a
     * presenter.
     */
    private void deleteItem(CartResponse.CartItem item) {
        if (Utils.isNotNull(presenter)) {
            presenter.deleteCartItem(item.getCart_item_uid());
        }
    }

    @Override
    public int getItemCount() {
        return Utils.hasElements(items) ? items.size() : 0;
    }

    public static class CarBaseExchangeHolder extends RecyclerView.ViewHolder {

        public CarBaseExchangeHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static inner holder; ButterKnife.bind in its constructor fills the annotated fields from
     * the row view and fails if any of the ids is missing from item_cart_exchange_selected.
     */
    public class CartExchangeHolder extends CarBaseExchangeHolder {
        @BindView(R.id.icon_iv)
        WSImageView icon_iv;

        @BindView(R.id.name_tv)
        TextView name_tv;

        @BindView(R.id.num_tv)
        TextView num_tv;

        @BindView(R.id.cart_sku)
        TextView sku_tv;

        @BindView(R.id.price_tv)
        TextView price_tv;

        @BindView(R.id.cart_lines)
        View cart_lines;

        @BindView(R.id.margin_bottom)
        View margin_bottom;

        @BindView(R.id.icon_del)
        View icon_del;

        @BindView(R.id.tag)
        TextView tag;

        public CartExchangeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
