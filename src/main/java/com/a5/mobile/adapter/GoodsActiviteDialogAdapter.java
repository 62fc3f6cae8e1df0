/*
 * Shows a product's promotions in a RecyclerView, one row per GoodsGroups entry, using the shared
 * item_dialog_goods_activite layout and GoodsActiviteDialogViewHolder. onBindViewHolder fills each
 * row and reports taps to the optional ListItemListener.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsGroups;

import java.util.List;

/*
 * description：商品详情促销
 */
public class GoodsActiviteDialogAdapter extends RecyclerView.Adapter<GoodsActiviteDialogViewHolder> {

    /**
     * Used only to get the LayoutInflater in onCreateViewHolder.
     */
    private Context context;
    private ListItemListener listener;
    /**
     * Held by reference and may be null, in which case the adapter shows no rows.
     */
    private List<GoodsGroups> groups;

    public GoodsActiviteDialogAdapter(Context context, List<GoodsGroups> groups){
        this.context=context;
        this.groups=groups;
    }

    public ListItemListener getListener() {
        return listener;
    }

    public void setListener(ListItemListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsActiviteDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_goods_activite, parent, false);
        return new GoodsActiviteDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsActiviteDialogViewHolder holder, int position) {
        // The click handler keeps the position from when the row was bound.
        final int pos = position;
        holder.tvName.setText(groups.get(pos).getActivity_brief());
        holder.tvContent.setText(groups.get(pos).getActivity_name());

        // The extra text is shown only when Utils.isNotZero accepts the activity_more value and
        // that value equals 1. Otherwise it is hidden with GONE, so a recycled row never keeps an
        // old detail.
        if (Utils.isNotZero(groups.get(pos).getActivity_more())&&groups.get(pos).getActivity_more() == 1) {
            holder.tvDetail.setVisibility(View.VISIBLE);
            holder.tvDetail.setText(groups.get(pos).getActivity_more_text());
        } else {
            holder.tvDetail.setVisibility(View.GONE);
        }
        // The divider appears under every row except the last; with 3 groups, rows 0 and 1 show it
        // and row 2 does not.
        if (pos < getItemCount() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        // Taps are ignored until setListener has supplied a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }
}
