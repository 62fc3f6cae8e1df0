/*
 * Lists the promotion activities of a cart entry, one row per CartResponse.Activity, each with an
 * optional tag label and the activity name. setActivities copies the given entries into the
 * adapter's own list but does not notify the RecyclerView, so the caller must trigger the redraw.
 * The row views are bound through ButterKnife into ItemTipsViewHolder.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;

import java.util.ArrayList;

/**
 * 购物车活动Adapter
 */
public class CartItemActivityTipsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Owned by the adapter and never null; setActivities refills it in place.
     */
    private ArrayList<CartResponse.Activity> activities = new ArrayList<>();

    public CartItemActivityTipsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 设置数据源
     */
    public void setActivities(ArrayList<CartResponse.Activity> list) {
        // Cleared first, so a null or empty list leaves the adapter with no rows.
        this.activities.clear();
        if (Utils.hasElements(list)) {
            this.activities.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item_cart_ecart_tips layout, so no view type is needed.
        return new ItemTipsViewHolder(inflater.inflate(R.layout.item_cart_ecart_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemTipsViewHolder itemHolder = (ItemTipsViewHolder) holder;
        CartResponse.Activity activity = activities.get(position);

        // The label is shown only for a non-empty tag. GONE removes it from the layout, so the
        // content text moves into its space.
        if (Utils.isNotEmpty(activity.getActivity_tag())) {
            itemHolder.label_tv.setText(activity.getActivity_tag());
            itemHolder.label_tv.setVisibility(View.VISIBLE);
        } else {
            itemHolder.label_tv.setVisibility(View.GONE);
        }
        // The name is set on every bind, so a recycled row never keeps the previous activity's
        // text.
        itemHolder.content_tv.setText(activity.getActivity_name());
    }

    @Override
    public int getItemCount() {
        return Utils.hasElements(activities) ? activities.size() : 0;
    }

    /**
     * Base holder with no views of its own.
     */
    static class TipsViewHolder extends RecyclerView.ViewHolder {
        public TipsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its two fields are filled by ButterKnife.bind and must match ids label_tv and content_tv in
     * the layout.
     */
    public static class ItemTipsViewHolder extends TipsViewHolder {

        @BindView(R.id.label_tv)
        TextView label_tv;

        @BindView(R.id.content_tv)
        TextView content_tv;

        public ItemTipsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
