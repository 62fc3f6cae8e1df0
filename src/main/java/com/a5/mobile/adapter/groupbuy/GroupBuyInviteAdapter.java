/*
 * Shows one group buy in a RecyclerView: position 0 is a detail header, and every later position
 * is one member from the bean's form_grouper_list. The header is filled completely inside
 * onCreateViewHolder, where it sets price, status texts and a member grid, and starts a countdown
 * when the status is 1. onBindViewHolder therefore only fills member rows. The header, the grid
 * adapter, the grid click handler and getItemCount all read the same member list in detailBean.
 * Timer expiry and a tap on the grid's invite cell are reported through the two listener
 * interfaces.
 */
package com.a5.mobile.adapter.groupbuy;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.widget.FixGridLayout;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.groupbuy.GroupBuyDetailDataBean;
import com.a5.mobile.lib.network.datamodellib.groupbuy.GroupBuyMember;
import com.a5.mobile.widget.RoundedImageView;
import com.a5.mobile.widget.WSImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class GroupBuyInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType gives position 0 the detail type and every other position the member type.
     */
    private static final int VIEW_TYPE_DETAIL = 1;
    private static final int VIEW_TYPE_MEMBER = 2;

    private GroupBuyDetailDataBean detailBean;
    private OnGroupBuyTimeOutListener timeOutListener;
    private OnInviteMemberListener inviteListener;

    /**
     * Built lazily on the first member bind, then reused for every row.
     */
    private SimpleDateFormat dateFormat;

    public GroupBuyInviteAdapter(GroupBuyDetailDataBean bean, OnGroupBuyTimeOutListener listener,OnInviteMemberListener inviteListener) {
        this.detailBean = bean;
        this.timeOutListener = listener;
        this.inviteListener = inviteListener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (VIEW_TYPE_DETAIL == viewType) {
            view = inflater.inflate(R.layout.activity_group_buy_invite_content, parent, false);
            final GroupBuyDetailHolder holder = new GroupBuyDetailHolder(view);
            // Tick interval in milliseconds, so the countdown text refreshes once per second.
            final long refreshTImeMillis=1000;
            final String LeftTimeFormat = parent.getContext().getString(R.string.group_buy_left_time_format);
            // The promotion price is divided by 100 and formatted to two decimals, so 1990 becomes
            // "19.90" after the currency unit string.
            String price = holder.goodsImg.getContext().getString(R.string.cn_price_unit) + String.format("%.2f", detailBean.getItem().getItem_extra_info().getPromotion_price() / 100f);
            holder.priceTv.setText(String.format(holder.goodsImg.getContext().getString(R.string.group_buy_price_and_num_format), price, detailBean.getItem().getItem_extra_info().getForm_group_property().getLimit_num()));
            if (detailBean.getItem().getItem_extra_info().getStatus() == 1) {
                //这里只存在使用中时，需监听剩余时间
                long endTime= detailBean.getItem().getItem_extra_info().getEnd_time();
                long nowTime=detailBean.getTime();
                // Remaining time comes from the bean's end time minus the bean's own current time,
                // not from the device clock. A non-positive result makes CountDownTimer call
                // onFinish as soon as it starts.
                final long leftTime=endTime-nowTime;
                CountDownTimer timer = new CountDownTimer(leftTime, refreshTImeMillis) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into h/m/s; for example, 3725000 ms is 3725 s,
                        // which gives hour 1, minute 2, second 5.
                        final long timeSecond = millisUntilFinished / 1000;
                        int hour = (int) (timeSecond / (60 * 60));
                        int minute = (int) ((timeSecond % (60 * 60)) / 60);
                        int second = (int) (timeSecond % 60);
                        holder.mTimerTv.setText(String.format(LeftTimeFormat, hour, minute,second));

                    }

                    @Override
                    public void onFinish() {
                        // Shows 0:0:0 before notifying the listener, so the text does not stay on
                        // the last tick value.
                        holder.mTimerTv.setText(String.format(LeftTimeFormat, 0,0,0));
                        if (null != timeOutListener) {
                            timeOutListener.onTimeOut();
                        }
                    }
                };
                final long leftSecond = leftTime / 1000;
                // Fills the text right away with the same split, so the view is not blank until
                // the first tick.
                holder.mTimerTv.setText(String.format(LeftTimeFormat, leftSecond / ( 60 * 60),( leftSecond % ( 60 * 60)) / 60, leftSecond % 60));
                // The view's tag is the only place the adapter keeps the timer.
                holder.mTimerTv.setTag(timer);
                timer.start();
            } else {
                holder.mTimerTv.setVisibility(View.GONE);
            }
            holder.nameTv.setText(detailBean.getItem().getItem_name());
            QcsImageLoader.getInstance().displayImageWithSize(detailBean.getItem().getIcon_url(), holder.goodsImg,
                    ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            // Default count is rest_num. Status 2 overwrites it below with the number of members.
            holder.groupLeakTv.setText(String.valueOf(detailBean.getItem().getItem_extra_info().getRest_num()));
            // Any status other than 1, 2 or 3 leaves the layout's default tip texts and the timer
            // visibility set above.
            switch (detailBean.getItem().getItem_extra_info().getStatus()) {
                case 1:
                    holder.groupLeakPreTv.setText(R.string.group_buy_leak_people_tips1);
                    holder.groupLeakNextTv.setText(R.string.group_buy_leak_people_tips2);
                    holder.mTimerTv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    //已成功
                    holder.groupLeakPreTv.setText(R.string.group_buy_success_people_tips1);
                    holder.groupLeakNextTv.setText(R.string.group_buy_success_people_tips2);
                    holder.mTimerTv.setVisibility(View.GONE);
                    // A null member list counts as 0 members here.
                    holder.groupLeakTv.setText(String.valueOf(null == detailBean.getItem().getItem_extra_info().getForm_grouper_list() ? 0 : detailBean.getItem().getItem_extra_info().getForm_grouper_list().size()));
                    break;
                case 3:
                    holder.groupLeakPreTv.setText(R.string.group_buy_fail_people_tips1);
                    holder.groupLeakNextTv.setText(R.string.group_buy_fail_people_tips2);
                    holder.mTimerTv.setVisibility(View.GONE);
                    break;
            }

            // The invite cell is shown only when the status is 1 and rest_num is above 0. For
            // example, status 1 with rest 2 gives false, so the cell is shown, while status 1 with
            // rest 0, or any other status, gives true.
            boolean isHide =(detailBean.getItem().getItem_extra_info().getStatus() == 1 && detailBean.getItem().getItem_extra_info().getRest_num()<= 0)||1!=detailBean.getItem().getItem_extra_info().getStatus();
            // Stores an empty list in the bean in place of null, so the grid adapter and the click
            // handler below read one non-null list.
            if (null == detailBean.getItem().getItem_extra_info().getForm_grouper_list()) {
                detailBean.getItem().getItem_extra_info().setForm_grouper_list(new ArrayList<GroupBuyMember>());
            }
            holder.memberFgl.setAdapter(new GroupBuyInviteMemberAdapter(detailBean.getItem().getItem_extra_info().getForm_grouper_list(), isHide));
            holder.memberFgl.setOnItemClickListener(new FixGridLayout.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, int position) {
                    // The cell at index size() is the one just after the last member, which is the
                    // invite cell; with 3 members that is position 3. When the cell is hidden, no
                    // position reaches that value.
                    if(position==detailBean.getItem().getItem_extra_info().getForm_grouper_list().size()&&null!=inviteListener){
                        inviteListener.onInvite();
                    }
                }
            });

            viewHolder = holder;
        } else {
            view = inflater.inflate(R.layout.activity_group_buy_invite_member, parent, false);
            viewHolder = new MemberHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are fully populated at creation, so binding only fills member rows.
        if (!(holder instanceof GroupBuyDetailHolder)) {
            //这是成员的holder
            MemberHolder memberHolder = (MemberHolder) holder;
            // Reset to the default avatar before the async load so a recycled row does not briefly
            // show the previous member's picture.
            memberHolder.memberImg.setImageResource(R.drawable.ic_default_header);
            // Adapter position 0 is the header, so member i sits at position i + 1.
            GroupBuyMember member = detailBean.getItem().getItem_extra_info().getForm_grouper_list().get(position-1);
            QcsImageLoader.getInstance().loadImageWithListener(member.getHead_img_url(), memberHolder.memberImg,
                    ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions(), null);
            // An is_captain value of 1 marks the group starter, who gets the owner badge and the
            // start tip; everyone else gets the join tip.
            boolean isCaptain = member.getIs_captain() == 1;
            memberHolder.ownerSignTv.setVisibility(isCaptain ? View.VISIBLE : View.GONE);
            memberHolder.statusTv.setText(isCaptain ? R.string.group_buy_start_tips : R.string.group_buy_join_tips);
            memberHolder.nameTv.setText(member.getNickname());
            if (null == dateFormat) {
                // The pattern comes from a string resource, so the date layout follows the app's
                // localized resources.
                dateFormat = new SimpleDateFormat(memberHolder.statusTv.getContext().getString(R.string.group_buy_join_time_format));
            }
            memberHolder.timeTv.setText(dateFormat.format(member.getJoin_time()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0 == position ? VIEW_TYPE_DETAIL : VIEW_TYPE_MEMBER;
    }

    /**
     * Member count plus one for the header; a null or empty list still gives 1, so the header
     * always shows.
     */
    @Override
    public int getItemCount() {
        int result;
        if (CollectionUtils.isEmpty(detailBean.getItem().getItem_extra_info().getForm_grouper_list())) {
            result = 0;
        } else {
            result = detailBean.getItem().getItem_extra_info().getForm_grouper_list().size();
        }
        return result + 1;
    }

    /**
     * Called from the countdown's onFinish when a running group buy reaches its end time.
     */
    public interface OnGroupBuyTimeOutListener {
        void onTimeOut();
    }

    /**
     * Called when the grid's invite cell, the one after the last member, is tapped.
     */
    public interface OnInviteMemberListener{
        void onInvite();
    }

    /**
     * Header holder; its fields are set by the matching ViewBinder when ButterKnife.bind runs in
     * the constructor.
     */
    static class GroupBuyDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_img)
        WSImageView goodsImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.status_img)
        ImageView statusImg;
        @BindView(R.id.group_group_leak_tv)
        TextView groupLeakTv;
        @BindView(R.id.group_buy_leak_preview_tv)
        TextView groupLeakPreTv;
        @BindView(R.id.group_buy_leak_next_tv)
        TextView groupLeakNextTv;
        @BindView(R.id.group_buy_member_fg)
        FixGridLayout memberFgl;
        @BindView(R.id.group_buy_left_time_tv)
        TextView mTimerTv;

        public GroupBuyDetailHolder(View itemView) {
            super(itemView);
            // Must run here, because onCreateViewHolder reads these fields right after
            // construction.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for a single member; its fields are injected the same way as the header holder's.
     */
    static class MemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.owner_sign_tv)
        TextView ownerSignTv;
        @BindView(R.id.member_img)
        RoundedImageView memberImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.status_tv)
        TextView statusTv;

        public MemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
