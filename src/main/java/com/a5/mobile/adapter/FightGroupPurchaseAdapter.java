/*
 * Shows a group-buy page as a RecyclerView. The first row hosts a nested vertical list of
 * components, and each remaining row shows one group-buy listing. Because position 0 is always
 * that header, listing rows map to formGroupItems at position minus one, and getItemCount adds
 * one. The button and the layout of each listing row carry that list index as a tag and share this
 * adapter as click listener, which opens the group product detail. updateItems appends or replaces
 * listings and refreshes the whole list.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.GroupProductDetailActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.fightgroups.ComponentListBean;
import com.a5.mobile.lib.network.datamodellib.fightgroups.FormGroupListItem;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FightGroupPurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Passed to the nested FightGroupPurchaseTmsAdapter that is built for row 0.
     */
    private List<ComponentListBean> components;

    /**
     * The same list instance the caller passed in; updateItems clears and appends to it in place.
     */
    private List<FormGroupListItem> formGroupItems;

    private LayoutInflater inflater;

    private Activity activity;

    public FightGroupPurchaseAdapter(Activity activity, List<ComponentListBean> components, List<FormGroupListItem> formGroupListItems) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.components = components;
        formGroupItems = formGroupListItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        // The view type is an ITEM_TYPE ordinal as returned by getItemViewType; any value other
        // than TMS's gets the listing layout.
        if (viewType == ITEM_TYPE.TMS.ordinal()) {
            View view=inflater.inflate(R.layout.item_fight_group_recyclerview, parent, false);
            result = new ViewHolderTMSList(view);
        } else {
            View view=inflater.inflate(R.layout.item_fight_group_list, parent, false);
            // The root view also gets this adapter as click listener, but onClick acts only on
            // views whose id is the button id or the row layout id.
            view.setOnClickListener(this);
            result = new ViewHolderList(view);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolderTMSList) {
            ViewHolderTMSList viewHolderTMSList = (ViewHolderTMSList) viewHolder;
            // A fresh vertical layout manager and a nested adapter over components are built each
            // time row 0 is bound.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolderTMSList.recyclerView.setLayoutManager(linearLayoutManager);
            FightGroupPurchaseTmsAdapter fightGroupPurchaseTmsAdapter = new FightGroupPurchaseTmsAdapter(
                    activity, components);
            viewHolderTMSList.recyclerView.setAdapter(fightGroupPurchaseTmsAdapter);
            return;
        }
        if (viewHolder instanceof ViewHolderList) {
            ViewHolderList viewHolderList = (ViewHolderList) viewHolder;
            // Position 0 is the header, so listing k sits at position k+1; for example, position 3
            // reads formGroupItems.get(2).
            FormGroupListItem formGroupListItem = formGroupItems.get(i - 1);
            int width = BaseApplication.getInstance().screenWidth;
            // The image is made square at full screen width, for example 1080 by 1080 pixels on a
            // screen 1080 pixels wide, with a top margin taken from a dimension resource.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            layoutParams.topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.item_fight_group_list_item_line);
            viewHolderList.image.setLayoutParams(layoutParams);
            QcsImageLoader.getInstance().displayImageWithSize(formGroupListItem.getItem_url(),
                    viewHolderList.image, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the previous listing's state.
            if (!TextUtils.isEmpty(formGroupListItem.getSale_point())) {
                viewHolderList.name.setVisibility(View.VISIBLE);
                viewHolderList.name.setText(formGroupListItem.getSale_point());

            } else {
                viewHolderList.name.setVisibility(View.GONE);
            }
            if (Utils.isNotEmpty((CharSequence) formGroupListItem.getCorner_icon_url())) {
                viewHolderList.cornerIcon.setVisibility(View.VISIBLE);
                QcsImageLoader.getInstance().displayImageWithSize(formGroupListItem.getCorner_icon_url(),
                        viewHolderList.cornerIcon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            } else {
                viewHolderList.cornerIcon.setVisibility(View.GONE);
            }
            viewHolderList.describe.setText(formGroupListItem.getItem_name());
            viewHolderList.price.setText(Utils.formatMoney(formGroupListItem.getPromotion_price()));
            viewHolderList.unitPrice.setText(Utils.formatMoney(formGroupListItem.getOrigin_promotion_price()));
            // The button text is the group's limit number followed by a localized suffix string.
            viewHolderList.button.setText(formGroupListItem.getForm_group_property().getLimit_num()
                    + activity.getResources().getText(R.string.item_fight_group_list_number_tv).toString());
            viewHolderList.button.setOnClickListener(this);
            viewHolderList.layout.setOnClickListener(this);
            // The tags hold the list index, already shifted by one, so onClick can index
            // formGroupItems directly.
            viewHolderList.button.setTag(i - 1);
            viewHolderList.layout.setTag(i - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the TMS header, whatever the data; every other position is a listing.
        if (position == 0) {
            return ITEM_TYPE.TMS.ordinal();
        } else {
            return ITEM_TYPE.LIST.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        int count;
        if (CollectionUtils.isEmpty(formGroupItems)) {
            count = 0;
        } else {
            count = formGroupItems.size();
        }
        // The extra one is the header row, so a null or empty listing list still yields one row.
        return 1 + count;
    }

    @Override
    public void onClick(View v) {
        // The button and the row layout lead to the same action: log the same analytics event and
        // open the detail screen for the tagged listing, using its group property uid.
        if (v.getId() == R.id.item_fight_group_list_btn) {
            MobclickAgent.onEvent(activity, "10045");
            int position = (int) v.getTag();
            FormGroupListItem item = formGroupItems.get(position);
            GroupProductDetailActivity.startWithGroup(activity, item.getItem_uid(), item.getForm_group_property().getForm_group_property_uid());
        } else if (v.getId() == R.id.item_fight_group_list_rl) {
            MobclickAgent.onEvent(activity, "10045");
            int position = (int) v.getTag();
            FormGroupListItem item = formGroupItems.get(position);
            GroupProductDetailActivity.startWithGroup(activity, item.getItem_uid(), item.getForm_group_property().getForm_group_property_uid());
        }
    }

    /**
     * 更新数据，
     *
     * @return 最终列表大小
     */
    public int updateItems(List<FormGroupListItem> newItems, boolean clear) {
        // Null or empty input changes nothing and skips the refresh, even when clear is true, so a
        // reload that returns no items leaves the old listings shown.
        if (newItems == null || newItems.size() == 0) {
            return formGroupItems.size();
        }
        // 如果为reload, 清理表
        if (clear) {
            formGroupItems.clear();
        }

        // New items are appended after any kept ones; the full notify also rebinds row 0, which
        // rebuilds its nested adapter.
        formGroupItems.addAll(newItems);
        super.notifyDataSetChanged();
        return formGroupItems.size();
    }


    public static class ViewHolderTMSList extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ViewHolderTMSList(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_fight_group_rv);
        }

    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        WSImageView image;
        TextView name;
        TextView describe;
        TextView number;
        TextView price;
        TextView unitPrice;
        TextView button;
        RelativeLayout layout;
        WSImageView cornerIcon;

        public ViewHolderList(View itemView) {
            super(itemView);
            image = (WSImageView) itemView.findViewById(R.id.item_fight_group_list_img);
            name = (TextView) itemView.findViewById(R.id.item_fight_group_list_name);
            describe = (TextView) itemView.findViewById(R.id.item_fight_group_list_describe);
            number = (TextView) itemView.findViewById(R.id.item_fight_group_list_number);
            price = (TextView) itemView.findViewById(R.id.item_fight_group_list_price);
            unitPrice = (TextView) itemView.findViewById(R.id.item_fight_group_list_unit_price);
            button = (TextView) itemView.findViewById(R.id.item_fight_group_list_btn);
            layout = (RelativeLayout) itemView.findViewById(R.id.item_fight_group_list_rl);
            cornerIcon = (WSImageView) itemView.findViewById(R.id.corner_icon);
        }
    }

    /**
     * The ordinals serve as view types: TMS is 0 and LIST is 1, so reordering the constants
     * changes the values getItemViewType returns.
     */
    public enum ITEM_TYPE {
        TMS, LIST;
    }
}
