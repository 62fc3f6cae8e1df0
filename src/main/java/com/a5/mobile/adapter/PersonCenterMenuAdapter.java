/*
 * Feeds a list of menu items for the personal center page to a list view. replaceItems swaps in
 * new items and refreshes the list; getView reuses rows through an ItemViewHolde kept in the
 * view's tag, loads the item's image URL or falls back to a drawable chosen by its data feature,
 * and decides whether the count marker shows. That marker depends on badgeCount for the my_msg
 * item and on a stored preference for red_point items.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;

/**
 * 我的页面主要选项
 */
public class PersonCenterMenuAdapter extends BaseAdapter {

    private ArrayList<OperationResponse.ItemData> items = new ArrayList<>();
    /**
     * Only consulted for the my_msg row; setBadgeCount does not refresh the list, so a new value
     * shows when rows next redraw.
     */
    private int badgeCount;
    private Context context;

    public PersonCenterMenuAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<OperationResponse.ItemData> getItems() {
        return items;
    }

    /**
     * The internal list is refilled rather than replaced, so the list returned by getItems stays
     * the same object.
     */
    public void replaceItems(ArrayList<OperationResponse.ItemData> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setBadgeCount(int badgeCount){
        this.badgeCount=badgeCount;
    }

    @Override
    public int getCount() {
        return Utils.hasElements(items) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return Utils.hasElements(items) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolde holder;
        if(convertView==null){
            convertView = View.inflate(context, R.layout.item_person_center_menu, null);
            holder = new ItemViewHolde();
            holder.icon = (WSImageView) convertView.findViewById(R.id.left_icon);
            holder.label=(TextView)convertView.findViewById(R.id.left_tv);
            holder.count=(TextView)convertView.findViewById(R.id.count);
            convertView.setTag(holder);

        }else{
            holder = (ItemViewHolde) convertView.getTag();
        }

        OperationResponse.ItemData data = items.get(position);
        // When both image URL and feature are empty, the icon is left as is, which on a recycled
        // row means the previous row's icon.
        if (Utils.isNotEmpty(data.getImage_url())) {
            QcsImageLoader.getInstance().displayImageWithSize(data.getImage_url(),holder.icon,ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        } else if (Utils.isNotEmpty(data.getData_feature())) {
            int resid = iconForFeature(data.getData_feature());
            holder.icon.setImageResource(resid);
        }
        //设置未读信息的数目
        if("my_msg".equals(data.getData_feature())){
            holder.count.setVisibility(badgeCount>0?View.VISIBLE:View.GONE);
        }else{
            // The preference is keyed by the item's id as a string and defaults to -1. For item
            // 42, nothing stored gives -1, which differs from 42, so the red point shows; once 42
            // is stored under that key, it hides.
            int id= PreferencesUtils.getInt(String.valueOf(data.getId()),-1);
            if("red_point".equals(data.getData_feature())&&id!=data.getId()){
                holder.count.setVisibility(View.VISIBLE);
            }else{
                holder.count.setVisibility(View.GONE);
            }
        }
        holder.label.setText(data.getText());
        return convertView;
    }

    private int iconForFeature(String feature) {
        int resId = 0;
        // Features without a case here give 0 as the resource id.
        switch (feature) {
            case "me_service":
                resId = R.drawable.icon_leftmenu_service;
                break;
            case "more":
                resId = R.drawable.icon_leftmenu_more;
                break;
            case "my_coupon":
                resId = R.drawable.icon_leftmenu_coupon;
                break;
            case "my_groupbuy":
                resId = R.drawable.icon_leftmenu_group;
                break;
            case "my_msg":
                resId = R.drawable.icon_leftmenu_message;
                break;
        }
        return resId;
    }

    class ItemViewHolde {
        WSImageView icon;
        TextView label,count;
    }

}
