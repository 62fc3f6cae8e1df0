/*
 * Shows a list of OrderTrackLogisticsItem entries in a RecyclerView, one row per entry with its
 * operation time and content text. Each row is inflated from item_order_track and its views are
 * bound through ButterKnife in ViewHolderList; onBindViewHolder then styles row 0 with the red
 * icon and text colour and every other row with the gray icon and black text.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderTrackLogisticsItem;

import java.util.List;

public class OrderTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * changes the caller makes to it show once the adapter is notified.
     */
    private List<OrderTrackLogisticsItem> items = null;
    private Activity activity;

    public OrderTrackAdapter(Activity context, List<OrderTrackLogisticsItem> items) {
        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_track, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderTrackAdapter.ViewHolderList) {
            OrderTrackAdapter.ViewHolderList holderList = (OrderTrackAdapter.ViewHolderList) holder;
            // Style is set in both branches because holders are recycled; setting it only for row
            // 0 would leave a reused holder red further down the list.
            if(position==0){
                holderList.orderTrackPositionIcon.setImageResource(R.drawable.order_position_icon);
                holderList.orderTrackAddress.setTextColor(ContextCompat.getColor(activity, R.color.common_red));
            }else{
                holderList.orderTrackPositionIcon.setImageResource(R.drawable.order_gray_position_icon);
                holderList.orderTrackAddress.setTextColor(ContextCompat.getColor(activity, R.color.common_black));
            }
            OrderTrackLogisticsItem orderTrackItem  = items.get(position);
            // Time comes from getOp_time and the body text from getContent, so the address view
            // holds the content string.
            holderList.orderTrackTime.setText(orderTrackItem.getOp_time());
            holderList.orderTrackAddress.setText(orderTrackItem.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.order_track_position_icon) ImageView orderTrackPositionIcon;
        @BindView(R.id.order_track_time) TextView orderTrackTime;
        @BindView(R.id.order_track_address) TextView orderTrackAddress;

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
