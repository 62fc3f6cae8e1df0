/*
 * Lists the not-yet-chosen candidates of a crosswise cart section, showing each one's image and,
 * in exchange mode, its current price and struck-through original price. Every row opens the same
 * picker for the whole section. That is the exchange product screen when exchangeMode is set, and
 * otherwise the gift product screen with the gift codes; both are keyed by the productId and
 * activityCode given at construction. Taps are ignored while the presenter is in edit mode.
 * setItems swaps the list and rebinds all rows.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.cart.CartExchangeProductActivity;
import com.a5.mobile.activity.cart.CartGiftProductActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.presenter.cart.CartPresenter;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class CartCrosswiseUnSelcectAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CartResponse.CartItem> items;
    /**
     * Identifies the section rather than a row; every row's click passes it, as a string, to the
     * picker screen.
     */
    private int productId;
    private String activityCode;
    private boolean exchangeMode;
    /**
     * Passed only to the gift picker, and only when exchangeMode is false.
     */
    ArrayList<String> giftCodes;
    /**
     * Its editMode is read at click time, so a change of edit mode takes effect without rebinding.
     */
    private CartPresenter presenter;

    public CartCrosswiseUnSelcectAdapter(Context context, ArrayList<CartResponse.CartItem> items, int productId, String activityCode, boolean exchangeMode, ArrayList<String> giftCodes, CartPresenter presenter) {
        this.context = context;
        this.items = items;
        this.productId = productId;
        this.activityCode = activityCode;
        this.exchangeMode = exchangeMode;
        this.giftCodes = giftCodes;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<CartResponse.CartItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createExchangeHolder(parent, viewType);
    }

    public CartExchangeHolder createExchangeHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_cart_exchange_unselect, parent, false);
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
                vh.price.setText(OpUtils.formatPrice(context, item.getMarket_price()));
                vh.originPrice.setText(OpUtils.formatPrice(context, item.getOrigin_price()));
                // OR-ing the strike-through flag keeps the paint's other flags; it is reapplied on
                // every bind, so recycled rows always show the line.
                vh.originPrice.getPaint().setFlags(vh.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String iconUrl = null;
                if (Utils.isNotEmpty(item.getIcon_url())) {
                    iconUrl = item.getIcon_url();
                }
                QcsImageLoader.getInstance().displayImageWithSize(iconUrl, vh.icon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());

                // The price block is shown only in exchange mode and is collapsed with GONE
                // otherwise.
                vh.priceLayout.setVisibility(exchangeMode ? View.VISIBLE : View.GONE);
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both destinations receive the section's productId and activityCode
                        // rather than anything from this row's item, so every row opens the same
                        // picker.
                        if (!presenter.editMode) {
                            if (exchangeMode) {
                                CartExchangeProductActivity.start(context, String.valueOf(productId), activityCode);
                            } else {
                                CartGiftProductActivity.start(context, String.valueOf(productId), activityCode, giftCodes);
                            }
                        }

                    }
                });
            }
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
     * Views are looked up with findViewById instead of annotations; an id missing from
     * item_cart_exchange_unselect leaves its field null.
     */
    public class CartExchangeHolder extends CarBaseExchangeHolder {
        WSImageView icon;
        TextView price;
        TextView originPrice;
        View priceLayout;

        public CartExchangeHolder(View itemView) {
            super(itemView);
            icon = (WSImageView) itemView.findViewById(R.id.icon_iv);
            price = (TextView) itemView.findViewById(R.id.price_tv);
            originPrice = (TextView) itemView.findViewById(R.id.origin_price_tv);
            priceLayout = itemView.findViewById(R.id.price_layout);
        }
    }
}
