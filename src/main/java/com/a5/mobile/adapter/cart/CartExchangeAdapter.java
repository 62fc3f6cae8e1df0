/*
 * Lists cart items in a choose-your-exchange dialog and lets the user pick up to maxSelected of
 * them and set their quantities. The selection lives in each CartItem's is_selected string ("1" or
 * "0") and the quantity in its number field, so choices are written straight into the list that
 * was passed in. OpUtils.countSelectedItems re-reads that list to enforce the cap. After each
 * toggle every row is rebound and OnItemSelectedListener is told. A non-empty disabledTip turns
 * all selection off, and mode 1 shows the quantity stepper for selectable rows.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartSkuSpecBean;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.VariableTextView;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class CartExchangeAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CartResponse.CartItem> items;
    /**
     * When non-empty, every selectable row shows the disabled radio, and tapping it shows this
     * text instead of toggling.
     */
    private String disabledTip;
    /**
     * Upper bound on rows with is_selected "1"; it only blocks selecting more and never blocks
     * deselecting.
     */
    private int maxSelected;
    /**
     * Only the value 1 has an effect here: it makes the quantity stepper visible for status-1
     * rows.
     */
    private int mode;
    /**
     * Optional; called after each successful toggle, once the rows have been refreshed.
     */
    OnItemSelectedListener listener;

    public CartExchangeAdapter(Context context, ArrayList<CartResponse.CartItem> items, String disabledTip, int maxSelected, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.disabledTip = disabledTip;
        this.maxSelected = maxSelected;
        this.mode = mode;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createExchangeHolder(parent, viewType);
    }

    public CartExchangeHolder createExchangeHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_cart_dialog_exchange, parent, false);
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
                vh.name.setText(item.getItem_name());
                vh.price.setText(OpUtils.formatPrice(context, item.getMarket_price()));
                vh.originalPrice.setText(OpUtils.formatPrice(context, item.getOrigin_price()));
                // OR-ing keeps the paint's existing flags and adds the strike-through for the
                // original price.
                vh.originalPrice.getPaint().setFlags(vh.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                String iconUrl = null;
                if (Utils.isNotEmpty(item.getIcon_url())) {
                    iconUrl = item.getIcon_url();
                }
                QcsImageLoader.getInstance().displayImageWithSize(iconUrl, vh.icon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());

                // Reset before rebuilding so a recycled holder does not keep the previous item's
                // specs; values are joined with '|' and the last separator is dropped, so Red|XL|
                // becomes Red|XL.
                vh.sku.setText("");
                if (Utils.hasElements(item.getSku_spec_list())) {
                    StringBuilder sb1 = new StringBuilder();
                    for (CartSkuSpecBean bean : item.getSku_spec_list()) {
                        sb1.append(bean.getValues());
                        sb1.append("|");
                    }
                    if (sb1.length() > 0) {
                        vh.sku.setText(sb1.substring(0, sb1.length() - 1).toString());
                    }
                }

                // Status 1 rows get a radio that reflects is_selected, or the disabled drawable
                // when a tip is set; any other status shows the static icon instead and cannot be
                // toggled.
                if (item.getStatus() == 1) {//正常可选择状态
                    if (Utils.isNotEmpty(disabledTip)) {
                        vh.radio.setBackgroundResource(R.drawable.icon_radio_disable);
                    } else {
                        // The radio's look comes from a background drawable chosen from the model,
                        // not from the CheckBox's own checked state.
                        vh.radio.setBackgroundResource("1".equals(item.getIs_selected()) ? R.drawable.icon_radio_selected : R.drawable.icon_radio_unselected);
                    }
                    vh.radio.setVisibility(View.VISIBLE);
                    vh.staticIcon.setVisibility(View.GONE);
                } else {//作为展示区域
                    vh.radio.setVisibility(View.GONE);
                    vh.staticIcon.setVisibility(View.VISIBLE);
                }


                vh.radioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getStatus() != 1) {
                            return;
                        }
                        if (Utils.isNotEmpty(disabledTip)) {
                            ToastUtils.showToast(context, disabledTip);
                        } else if (OpUtils.countSelectedItems(items) >= maxSelected && item.getIs_selected().equals("0")) {
                            ToastUtils.showToast(context, String.format(context.getString(R.string.exchange_selected_max_tips), String.valueOf(maxSelected)));
                        } else {
                            // Flips between "1" and "0", then rebinds all rows so the radio
                            // drawables match the model.
                            item.setIs_selected("1".equals(item.getIs_selected()) ? "0" : "1");
                            notifyDataSetChanged();
                            if (Utils.isNotNull(listener)) {
                                listener.onSelectionChanged();
                            }
                        }

                    }
                });

                // INVISIBLE rather than GONE keeps the row height stable whether or not the
                // stepper shows; it shows only when mode is 1 and status is 1.
                vh.numLayout.setVisibility(mode == 1 ? (item.getStatus() == 1 ? View.VISIBLE : View.INVISIBLE) : View.INVISIBLE);

                final VariableTextView numView = vh.numLayout;
                // setRange takes the min, max and current values; each change callback calls it
                // again with the new count and stores that count on the item, so the model holds
                // the chosen quantity and a rebind restores it.
                numView.setRange(item.getSale_min_num(), item.getSale_max_num(), item.getNumber());
                numView.setOnNumChangeMinus(new VariableTextView.OnNumChangeMinus() {

                    @Override
                    public void onNumDecreased(int num) {
                        numView.setRange(item.getSale_min_num(), item.getSale_max_num(), num);
                        item.setNumber(num);
                    }
                });
                numView.setOnNumChangePlus(new VariableTextView.OnNumChangePlus() {

                    @Override
                    public void onNumIncreased(int num) {
                        numView.setRange(item.getSale_min_num(), item.getSale_max_num(), num);
                        item.setNumber(num);
                    }
                });
                // A tap elsewhere on the row opens the item's product detail page for its stock
                // code.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailNewActivity.startWithStore(context, item.getItem_uid(), item.getStock_code());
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
     * Ids are looked up with findViewById; any id absent from item_cart_dialog_exchange leaves its
     * field null.
     */
    public class CartExchangeHolder extends CarBaseExchangeHolder {
        CheckBox radio;
        WSImageView icon;
        TextView name;
        TextView statusName;
        TextView sku;
        TextView price;
        TextView originalPrice;
        VariableTextView numLayout;
        View staticIcon;
        View radioLayout;

        public CartExchangeHolder(View itemView) {
            super(itemView);
            radio = (CheckBox) itemView.findViewById(R.id.cart_radio);
            radioLayout = itemView.findViewById(R.id.cart_radio_layout);
            icon = (WSImageView) itemView.findViewById(R.id.icon_iv);
            name = (TextView) itemView.findViewById(R.id.name_tv);
            statusName = (TextView) itemView.findViewById(R.id.status_name);
            sku = (TextView) itemView.findViewById(R.id.cart_sku);
            price = (TextView) itemView.findViewById(R.id.price_tv);
            originalPrice = (TextView) itemView.findViewById(R.id.original_price_tv);
            staticIcon = itemView.findViewById(R.id.static_icon_iv);
            numLayout = (VariableTextView) itemView.findViewById(R.id.cart_num_layout);
        }
    }

    /**
     * Fired after a row's selection flips, not when quantities change.
     */
    public interface OnItemSelectedListener {
        void onSelectionChanged();
    }
}
