/*
 * Lists group-buy commodities in a RecyclerView with a single row layout. createItemHolder
 * inflates the row and caches its child views. bindItemHolder fills the image, name, price, join
 * count and optional corner icon from the commodity at the position, and stores that position as
 * the row layout's tag. The adapter itself is the click listener: onClick reads the tag back, logs
 * an analytics event and opens the group product detail screen for that commodity.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.GroupProductDetailActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.fightgroups.ValueCommodityBean;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FightGroupCommodityAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference; getItemCount and every bind read it directly, so it must be non-null.
     */
    private List<ValueCommodityBean> commodities;
    public FightGroupCommodityAdapter(Activity activity, List<ValueCommodityBean> commodities) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.commodities = commodities;
    }

    /**
     * Looks up each child view once per holder, so later binds reuse the references instead of
     * calling findViewById again.
     */
    public ViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_value_commodity_data, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.image = (WSImageView) view.findViewById(R.id.item_value_commodity_img);
        viewHolder.name = (TextView) view.findViewById(R.id.item_value_commodity_name);
        viewHolder.price = (TextView) view.findViewById(R.id.item_value_commodity_price);
        viewHolder.groupNumber = (TextView) view.findViewById(R.id.item_value_commodity_group_number);
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.item_value_commodity_rl);
        viewHolder.cornerImage = (WSImageView) view.findViewById(R.id.corner_image);
        return viewHolder;
    }

    public void bindItemHolder(ViewHolder viewHolder, int i) {
        viewHolder.layout.setOnClickListener(this);
        // The tag is rewritten on every bind, so a recycled row always carries its current
        // position for onClick.
        viewHolder.layout.setTag(i);
        QcsImageLoader.getInstance().displayImageWithSize(commodities.get(i).getImage_url(),
                viewHolder.image, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
        viewHolder.name.setText(commodities.get(i).getName());
        // The currency unit text is put in front of the promotion value; for a unit text U and a
        // promotion of 9.9 the price reads U9.9.
        String string =activity.getResources().getText(R.string.cn_price_unit)+ commodities.get(i).getPromotion();
        viewHolder.price.setText(string);

        String content = activity.getString(R.string.item_fight_group_list_number);
        // The localized template is filled with the commodity's join count.
        viewHolder.groupNumber.setText(String.format(content, commodities.get(i).getJoin_nums()));
        if (Utils.isNotEmpty((CharSequence) commodities.get(i).getCorner_icon_url())) {
            viewHolder.cornerImage.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(commodities.get(i).getCorner_icon_url(),
                    viewHolder.cornerImage, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        } else {
            // Hiding the icon explicitly is needed because holders are recycled; a row without an
            // icon would otherwise keep the previous row's icon visible.
            viewHolder.cornerImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

    //点击事件
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.item_value_commodity_rl){
            MobclickAgent.onEvent(activity, "10044");
            // The tag holds the Integer set in bindItemHolder, unboxed here; views with any other
            // id are ignored.
            int position = (int) v.getTag();
            ValueCommodityBean item = commodities.get(position);
            GroupProductDetailActivity.startWithGroup(activity,item.getItem_uid(),item.getGroup_id());
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItemHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        WSImageView image;
        TextView name;
        TextView price;
        TextView groupNumber;
        WSImageView cornerImage;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
