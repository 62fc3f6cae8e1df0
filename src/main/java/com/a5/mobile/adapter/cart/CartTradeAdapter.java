/*
 * Shows cart trades as rows with an icon, a name, a count and a radio-style marker.
 * onBindViewHolder fills each row from the trade at that position and attaches a click listener. A
 * click runs selectTrade, which rewrites every trade's status, and notifyDataSetChanged then
 * rebinds all rows so the markers follow the new statuses. After a click exactly one trade is
 * selected. The list passed in is the caller's own object, so status changes are visible there
 * too.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

public class CartTradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<CartResponse.Trade> trades = new ArrayList<>();

    public CartTradeAdapter(Context context, ArrayList<CartResponse.Trade> trades) {
        this.context = context;
        // Replaces the empty default list with the caller's list, and the adapter reads and
        // mutates this same object.
        this.trades = trades;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TradeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_tradel, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TradeViewHolder) {
            TradeViewHolder tradeViewHolder = (TradeViewHolder) holder;
            final CartResponse.Trade trade = trades.get(position);
            QcsImageLoader.getInstance().displayImageWithSize(trade.getGoods_icon(), tradeViewHolder.trade_icon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            tradeViewHolder.trade_name.setText(trade.getGoods_name());
            tradeViewHolder.trade_count.setText(trade.getGoods_count());
            // The marker's look comes from the background drawable chosen by status, not from the
            // CheckBox's checked state.
            tradeViewHolder.trade_selected.setBackgroundResource(trade.isStatus() ? R.drawable.icon_radio_selected : R.drawable.icon_radio_unselected);
            tradeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTrade(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Marks only the trade at selectedPosition and clears the rest. For example, with three trades
     * and position 1, the statuses become false, true, false.
     */
    private void selectTrade(int selectedPosition) {
        for (int i = 0; i < trades.size(); i++) {
            trades.get(i).setStatus(i == selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero when Utils.hasElements says the list has no elements, and its size
        // otherwise.
        return Utils.hasElements(trades) ? trades.size() : 0;
    }

    class TradeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        WSImageView trade_icon;
        @BindView(R.id.trade_name)
        TextView trade_name;
        @BindView(R.id.trade_count)
        TextView trade_count;
        @BindView(R.id.trade_selected)
        CheckBox trade_selected;

        public TradeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
