/*
 * Holds a topic row's image and text views and forwards taps on the whole row, with the holder's
 * position, to a MyItemClickListener. It does nothing when that listener is null.
 */
package com.a5.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.widget.WSImageView;

public class ProductDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Package-private so that ProductDetailAdapter can assign these views right after inflating
     * the row.
     */
    WSImageView image;
    TextView text;
    private MyItemClickListener listener;

    public ProductDetailHolder(View itemView, MyItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        // The listener is fixed at construction, because the item view's click is routed to this
        // holder once and the field is never reassigned.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, this.getPosition());
        }
    }
}
