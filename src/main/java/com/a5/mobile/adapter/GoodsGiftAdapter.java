/*
 * Shows a product's gifts in a RecyclerView, one row per entry of GoodsItemGift.getItem_gifts().
 * It reuses the promotion row layout and GoodsActiviteDialogViewHolder, showing the gift brief
 * once at the top.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsItemGift;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsItemGiftItem;

/*
 * description：商品详情赠品
 */
public class GoodsGiftAdapter extends RecyclerView.Adapter<GoodsActiviteDialogViewHolder> {

    private Context context;
    private ListItemListener listener;
    private GoodsItemGift gift;

    public GoodsGiftAdapter(Context context, GoodsItemGift gift){
        this.context=context;
        this.gift=gift;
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
        // The row is read from the holder's adapter position; the click handler captures that same
        // value.
        final int pos = holder.getAdapterPosition();
        GoodsItemGiftItem item=gift.getItem_gifts().get(pos);
        holder.tvName.setText(gift.getGift_brief());
        // Only row 0 shows the brief. Other rows use INVISIBLE rather than GONE, so they keep its
        // space and their content lines up under the first row.
        if(pos==0){
            holder.tvName.setVisibility(View.VISIBLE);
        }else{
            holder.tvName.setVisibility(View.INVISIBLE);
        }
        holder.tvContent.setText(item.getGift_content());
        // The detail view is emptied because gifts have none and the holder may hold old text.
        holder.tvDetail.setText(null);
        // Unlike the promotion adapter, here only the last row shows the divider; with 3 gifts
        // only row 2 does.
        if(pos==getItemCount()-1){
            holder.line.setVisibility(View.VISIBLE);
        }else{
            holder.line.setVisibility(View.GONE);
        }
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
        // Returns 0 when either the gift or its item list is null, so a product without gifts
        // shows an empty list.
        return gift != null &&gift.getItem_gifts()!=null? gift.getItem_gifts().size() : 0;
    }
}
