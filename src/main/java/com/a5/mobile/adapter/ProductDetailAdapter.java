/*
 * Shows a list of goods topics, each as an image with a name, in a RecyclerView. It delegates
 * creation and binding to its public createHolder and bindHolder methods. Views are found by id
 * when a holder is created, not through binding annotations. The click listener is passed into
 * each ProductDetailHolder as it is built.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsTopic;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class ProductDetailAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    /**
     * The caller's list is stored as passed, and a null list counts as zero items.
     */
    private List<GoodsTopic> topics;
    private MyItemClickListener itemClickListener;

    public ProductDetailAdapter(Context context, List<GoodsTopic> list) {
        this.topics = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductDetailHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Each holder receives the listener current at creation time. Holders created before
     * setItemClickListener keep the earlier value, so the listener should be set before the list
     * first lays out.
     */
    public ProductDetailHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_product_detail, parent, false);
        ProductDetailHolder holder = new ProductDetailHolder(view, itemClickListener);

        holder.text = (TextView) view.findViewById(R.id.tv_item_rc_product_detail);
        holder.image = (WSImageView) view.findViewById(R.id.iv_item_rc_product_detail);

        return holder;
    }

    public void bindHolder(ProductDetailHolder holder, int position) {
        // The placeholder is set before the optional load, so a recycled row never keeps the
        // previous topic's image when this topic has no URL.
        holder.image.setImageResource(R.drawable.loading_default_img);
        // A null topic or an empty image URL skips loading and leaves the placeholder showing.
        if (Utils.isNotNull(topics.get(position)) && Utils.isNotEmpty(topics.get(position).getImage_url()))
            QcsImageLoader.getInstance().displayImageWithSize(topics.get(position).getImage_url(), holder.image, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        // The text is cleared first for the same reason: a null topic or empty name leaves the
        // label blank instead of stale.
        holder.text.setText("");
        if (Utils.isNotNull(topics.get(position)) && Utils.isNotEmpty(topics.get(position).getName()))
            holder.text.setText(topics.get(position).getName());
    }

    public void setItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }
}
