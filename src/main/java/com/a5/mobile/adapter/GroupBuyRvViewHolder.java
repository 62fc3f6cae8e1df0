/*
 * Holds the views of one group-buy product row and forwards whole-row taps, with the current
 * position, to a MyItemClickListener.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GroupBuyRvViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView image;
    TextView price;
    TextView groupNum;
    TextView name;
    private MyItemClickListener listener;

    /**
     * The listener is fixed at creation; the view fields are filled afterwards by
     * GroupBuyRvAdapter.
     */
    public GroupBuyRvViewHolder(View view, MyItemClickListener listener) {
        super(view);
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing without a listener, and the position is taken when the tap happens.
        if (listener != null) {
            listener.onItemClick(v, getPosition());
        }
    }
}
