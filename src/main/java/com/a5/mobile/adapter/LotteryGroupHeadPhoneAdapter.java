/*
 * Shows flash-group members in a RecyclerView, one row per member with a small head image, the
 * phone number and the content text. The member list given to the constructor is kept by
 * reference. refreshMembers changes that list in place, either replacing or appending rows, and
 * then redraws the whole list.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupMemberInfo;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

public class LotteryGroupHeadPhoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity = null;
    private LayoutInflater inflater = null;
    /**
     * Static, so each new adapter overwrites the value that all instances share; it is read from a
     * dimension resource in the constructor.
     */
    static int itemWidth;
    /**
     * Shared with the caller: refreshMembers clears and appends to this same list object.
     */
    private List<FlashGroupMemberInfo> members = null;

    public LotteryGroupHeadPhoneAdapter(Activity activity, List<FlashGroupMemberInfo> members) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        itemWidth = this.activity.getResources().getDimensionPixelSize(R.dimen.item_business_adaper_right);
        this.members = members;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = inflater.inflate(R.layout.item_lottery_group_head_phone, viewGroup, false);
        return new ViewHolderList(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever creates ViewHolderList, so every row passes this check.
        if (viewHolder instanceof ViewHolderList) {
            ViewHolderList holder = (ViewHolderList) viewHolder;
            FlashGroupMemberInfo member = members.get(position);
            QcsImageLoader.getInstance().displayImageWithSize(member.getImage(),holder.lotteryGroupHead, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderEmptyOptions());
            holder.lotteryGroupPhone.setText(member.getPhone());
            // The date view shows the member's content field.
            holder.lottery_group_date.setText(member.getContent());
        }
    }


    @Override
    public int getItemCount() {
        return members.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.lottery_group_head)
        public WSImageView lotteryGroupHead;
        @BindView(R.id.lottery_group_phone)
        public TextView lotteryGroupPhone;
        @BindView(R.id.lottery_group_date)
        public TextView lottery_group_date;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 刷新数据
     */
    public int refreshMembers(List<FlashGroupMemberInfo> data, boolean isRef) {
        // Null or empty data leaves the rows untouched and returns the current size, even when
        // isRef is true. For example, with 5 rows and 3 new members the result is 8 if isRef is
        // false and 3 if isRef is true.
        if (data == null || data.size() == 0) {
            return members.size();
        }
        if (isRef) {
            this.members.clear();
        }
        this.members.addAll(data);
        // A full redraw covers both the replace and the append cases.
        LotteryGroupHeadPhoneAdapter.super.notifyDataSetChanged();
        return members.size();
    }
}
