/*
 * Shows a fixed list of group-buy products from the parallel arrays below. onCreateViewHolder
 * looks up the row's views and passes in the current click listener, and onBindViewHolder copies
 * the array entries at each position into them.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;

public class GroupBuyRvAdapter extends RecyclerView.Adapter<GroupBuyRvViewHolder> {
    private final LayoutInflater inflater;
    private MyItemClickListener itemClickListener;
    /**
     * The four arrays are parallel; entry i of each fills row i.
     */
    String[] productNames = { "悦诗风吟保湿水补水露300ml组团购买",
            "悦诗风吟保湿水补水露300ml组团购买", "悦诗风吟保湿水补水露300ml组团购买",
            "悦诗风吟保湿水补水露300ml组团购买" };
    String[] prices = { "\u00a556", "\u00a556", "\u00a556", "\u00a556" };
    String[] groupLabels = { "(2人团）", "(2人团）", "(2人团）", "(2人团）" };
    int[] imageIds = { R.drawable.icon_product, R.drawable.icon_product,
            R.drawable.icon_product, R.drawable.icon_product };

    public GroupBuyRvAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }

    @Override
    public GroupBuyRvViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View view = inflater.inflate(R.layout.item_group_buy_product_list, parent,
                false);
        // The holder keeps the listener it gets at creation, so setItemClickListener must be
        // called before rows are created; setting it later does not reach existing holders.
        GroupBuyRvViewHolder holder = new GroupBuyRvViewHolder(view, itemClickListener);
        holder.image = (ImageView) view
                .findViewById(R.id.iv_item_rc_group_buy);
        holder.name = (TextView) view.findViewById(R.id.tv_item_rc_group_name);
        holder.groupNum = (TextView) view.findViewById(R.id.tv_item_rc_group_num);
        holder.price =  (TextView) view.findViewById(R.id.tv_item_rc_group_price);
        return holder;
    }
    public void setItemClickListener(MyItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(GroupBuyRvViewHolder holder, int position) {
        // The image is set as the background, not the image content.
        holder.image.setBackgroundResource(imageIds[position]);
        holder.price.setText(prices[position]);
        holder.groupNum.setText(groupLabels[position]);
        holder.name.setText(productNames[position]);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }
}
