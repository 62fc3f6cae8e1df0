/*
 * Shows a fixed list of group-buy offers from the parallel arrays below. Each row has an image,
 * title, subtitle, group label with price and a single-buy price. View lookup happens in
 * onCreateViewHolder, and onBindViewHolder copies the entries at each position into those views.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;

public class GroupBuyRvGroupAdapter extends RecyclerView.Adapter<GroupBuyRvGroupViewHolder> {
    private final LayoutInflater inflater;
    private MyItemClickListener itemClickListener;
    /**
     * Entry i of each array fills row i, and all arrays hold four entries.
     */
    String[] titles = { "2016新款臻秀修护活颜霜",
            "2016新款臻秀修护活颜霜", "2016新款臻秀修护活颜霜",
            "2016新款臻秀修护活颜霜" };
    String[] subtitles = { "史上最好用的活眼霜",
            "史上最好用的活眼霜", "史上最好用的活眼霜",
            "史上最好用的活眼霜" };
    String[] prices = { "266", "276", "286", "296" };
    /**
     * Each label ends with the ¥ sign, and the price number sits in a separate view, so row 0
     * reads "2人团¥" next to "266".
     */
    String[] groupLabels = { "2人团\u00a5", "2人团\u00a5", "2人团\u00a5", "2人团\u00a5" };
    /**
     * The single-buy price carries its own ¥ sign and amount in one string.
     */
    String[] singlePrices = { "单价买\u00a5286", "单价买\u00a5286", "单价买\u00a5286", "单价买\u00a5286" };
    int[] imageIds = { R.drawable.icon_product, R.drawable.icon_product,
            R.drawable.icon_product, R.drawable.icon_product };

    public GroupBuyRvGroupAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }

    @Override
    public GroupBuyRvGroupViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View view = inflater.inflate(R.layout.item_rv_group_buy_group, parent,
                false);
        // The listener is handed over at creation, so it must be set before the RecyclerView
        // creates rows.
        GroupBuyRvGroupViewHolder holder = new GroupBuyRvGroupViewHolder(view, itemClickListener);
        holder.image = (ImageView) view
                .findViewById(R.id.iv_item_rc_group_group_img);
        holder.name = (TextView) view.findViewById(R.id.tv_item_rc_group_group_name);
        holder.desc = (TextView) view.findViewById(R.id.tv_item_rc_group_group_desc);
        holder.groupNum =  (TextView) view.findViewById(R.id.tv_item_rc_group_group_num);
        holder.price =  (TextView) view.findViewById(R.id.tv_item_rc_group_group_price);
        holder.alonePrice =  (TextView) view.findViewById(R.id.tv_item_rc_group_group_alone_price);
        // The button is looked up, but this adapter sets neither its text nor a listener.
        holder.button =  (Button) view.findViewById(R.id.btu_item_group_group);
        return holder;
    }
    public void setItemClickListener(MyItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(GroupBuyRvGroupViewHolder holder, int position) {
        holder.image.setBackgroundResource(imageIds[position]);
        holder.name.setText(titles[position]);
        holder.desc.setText(subtitles[position]);
        holder.groupNum.setText(groupLabels[position]);
        holder.price.setText(prices[position]);
        holder.alonePrice.setText(singlePrices[position]);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }
}
