/*
 * Shows flash-group members as head images in a RecyclerView. The group leader is marked by
 * comparing each member's phone with colonelPhone. A member whose phone equals the marker
 * "list_graoup_add" is drawn with the add_person image and acts as an add button. The adapter is
 * the click listener for every head view: the row position is stored in the view's tag when the
 * row is bound and read back on click. Only a click on the add entry reaches the registered
 * callback. refreshMembers changes the caller's list in place and then redraws everything.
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

public class LotteryGroupHeadPortraitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Activity activity = null;
    private LayoutInflater inflater = null;
    static int itemWidth;
    private List<FlashGroupMemberInfo> members = null;
    /**
     * Compared with equals against each member's phone, so a null value never matches and no
     * leader label is shown.
     */
    private String colonelPhone = null;

    public LotteryGroupHeadPortraitAdapter(Activity activity, String colonelPhone, List<FlashGroupMemberInfo> members) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        itemWidth = this.activity.getResources().getDimensionPixelSize(R.dimen.item_business_adaper_right);
        this.members = members;
        this.colonelPhone = colonelPhone;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = inflater.inflate(R.layout.item_lottery_group_head_portrait_suee, viewGroup, false);
        return new ViewHolderList(itemView);


    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolderList) {
            ViewHolderList holder = (ViewHolderList) viewHolder;
            FlashGroupMemberInfo member = members.get(position);
            // equals is called on getPhone(), so every member must have a non-null phone.
            if(member.getPhone().equals(colonelPhone)){
                // Both branches set visibility because a recycled holder keeps the state from its
                // previous row.
                holder.lotteryGroupColonel.setVisibility(View.VISIBLE);
            }else{
                holder.lotteryGroupColonel.setVisibility(View.GONE);
            }
            // The marker entry skips the network load and shows the local add image.
            if(member.getPhone().equals("list_graoup_add")){
                holder.lotteryGroupHead.setImageResource(R.drawable.add_person);
            }else {
                QcsImageLoader.getInstance().displayImageWithSize(member.getImage(),holder.lotteryGroupHead, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderEmptyOptions());
            }
            // Reset on every bind so a recycled view reports its current position to onClick.
            holder.lotteryGroupHead.setTag(position);
            holder.lotteryGroupHead.setOnClickListener(this);
        }
    }


    @Override
    public int getItemCount() {
        return members.size();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lottery_group_head) {
            // Unboxes the Integer tag set in onBindViewHolder.
            int position = (int) v.getTag();
            FlashGroupMemberInfo info = members.get(position);
            // Taps on ordinary members do nothing, and the add entry is ignored too while no
            // callback is set.
            if(info.getPhone().equals("list_graoup_add") && callBack !=null ){
                callBack.onAddMemberClick();
            }
        }
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.lottery_group_head)
        public WSImageView lotteryGroupHead;
        @BindView(R.id.lottery_group_colonel)
        public TextView lotteryGroupColonel;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 刷新数据
     */
    public int refreshMembers(List<FlashGroupMemberInfo> data, boolean isRef) {
        // Empty or null data returns the current size without changing rows. Otherwise isRef
        // chooses between replacing and appending; for example, 4 rows plus 2 new gives 6 when
        // appending and 2 when replacing.
        if (data == null || data.size() == 0) {
            return members.size();
        }
        if (isRef) {
            this.members.clear();
        }
        this.members.addAll(data);
        LotteryGroupHeadPortraitAdapter.super.notifyDataSetChanged();
        return members.size();
    }

    public interface onLotteryGroupHeadPortraitCallBack{
        public void onAddMemberClick();
    }

    /**
     * Null until setCallBack is called; onClick checks it before use.
     */
    private onLotteryGroupHeadPortraitCallBack callBack = null;

    public void setCallBack(onLotteryGroupHeadPortraitCallBack callBack) {
        this.callBack = callBack;
    }
}
