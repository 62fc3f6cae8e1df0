/*
 * Holds the views of one group-buy offer row and forwards whole-row taps, with the row's position,
 * to a MyItemClickListener.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GroupBuyRvGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Package-private so GroupBuyRvGroupAdapter can assign them after inflating the row.
     */
    ImageView image;
    TextView name;
    TextView desc;
    TextView price;
    TextView alonePrice;
    TextView groupNum;
    Button button;
    private MyItemClickListener listener;

    /**
     * The whole row view is the click target, and the listener is fixed for the life of the
     * holder.
     */
    public GroupBuyRvGroupViewHolder(View itemView, MyItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener makes taps do nothing; otherwise the position is read when the tap
        // happens, not when the row was bound.
        if (listener != null) {
            listener.onItemClick(v, getPosition());
        }
    }
}
