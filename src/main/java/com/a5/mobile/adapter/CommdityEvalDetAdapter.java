/*
 * Shows a goods evaluation as one scrolling list. Adapter position 0 is a header built from a
 * GoodsIdentificationDetailModel: author, photos with a page counter, skills, linked commodities
 * and HTML content. Each later position is either one comment from the shared comments list or,
 * when that list is empty, a single placeholder row. getItemCount and getItemViewType define this
 * layout, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, reading
 * comment i at adapter position i + 1. Reply and delete taps go through the adapter's own onClick
 * to an onCommdityReplyCallBack, and the photo pager's listener reaches back into the RecyclerView
 * given to the constructor to update the header's counter.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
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
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsCommentModel;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsIdentificationDetailModel;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.WSLoopViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommdityEvalDetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    /**
     * Compared as a string with each comment's user id to decide whether that row offers delete or
     * reply.
     */
    private String currentUserId;
    private LayoutInflater inflater;

    /**
     * Used only for comments at least three days old; newer ones get relative text from
     * formatTime.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The constructor stores the caller's list reference as is, so addComments, clearComments and
     * getComments all act on that same list.
     */
    private List<GoodsCommentModel> comments;

    private GoodsIdentificationDetailModel detailModel;

    private onCommdityReplyCallBack replyCallBack;

    private Activity activity;

    /**
     * pageChangeListener finds the header holder through this view, so the lookup only succeeds
     * when this is the RecyclerView showing this adapter.
     */
    private RecyclerView recyclerView = null;

    public CommdityEvalDetAdapter(Activity activity, GoodsIdentificationDetailModel detailModel,
                                  List<GoodsCommentModel> comments, String currentUserId, RecyclerView recyclerView) {
        this.inflater = LayoutInflater.from(activity);
        this.currentUserId = currentUserId;
        this.activity = activity;
        this.detailModel = detailModel;
        this.comments = comments;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than DETAIL and LIST_EMPTY gets a comment row, so LIST is handled by
        // the final branch.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE.DETAIL.ordinal()) {
            View itemLayoutView = inflater.inflate(R.layout.item_comment_product_details_head, parent, false);
            holder = new ViewHolderDetailList(itemLayoutView);
        } else if(viewType == ITEM_TYPE.LIST_EMPTY.ordinal()){
            View itemLayoutView = inflater.inflate(R.layout.item_comment_empty, parent, false);
            holder = new ViewHolderEmptyList(itemLayoutView);
        }
        else {
            View itemLayoutView =
                    inflater.inflate(R.layout.item_comment_proc_buy_comment_item, parent, false);
            holder = new ViewHolderList(itemLayoutView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's current adapter position is used rather than the position argument; for
        // comment rows it includes the header, so position 3 reads comments.get(2).
        int position_ = holder.getAdapterPosition();
        if (holder instanceof ViewHolderDetailList) {
            ViewHolderDetailList holderDetailList = (ViewHolderDetailList) holder;
            // With no detailModel, the header keeps whatever its views already show.
            if (detailModel != null) {
                // The name is set only together with a non-empty avatar URL, so a user without an
                // avatar leaves the name text unchanged.
                if (detailModel.getUser() != null
                        && !TextUtils.isEmpty(detailModel.getUser().getAvatarUrl())) {
                    QcsImageLoader.getInstance().displayImageWithSize(detailModel.getUser().getAvatarUrl(),
                            holderDetailList.itemCommentProductDetailsImg, ImageSize.MIDDLE,
                            QcsImageLoaderOption.getPersonHeaderFallbackOptions());
                    holderDetailList.itemCommentProductDetailsName
                            .setText(detailModel.getUser().getNickName());
                }
                // An essence value of 1 shows the marker; any other value hides it.
                holderDetailList.itemCommentProductDetailsSelectedIv
                        .setVisibility(detailModel.getEssence() == 1 ? View.VISIBLE : View.GONE);
                if (!CollectionUtils.isEmpty(detailModel.getPhotos())) {
                    // A new pager adapter is created from the current photo list on every header
                    // bind.
                    CommentProVpAdapter adapter = new CommentProVpAdapter(detailModel.getPhotos());
                    holderDetailList.itemCommentProVp.setAdapter(adapter);
                    holderDetailList.itemCommentProVp.setVisibility(View.VISIBLE);
                    // keeps the page counter in sync with the photo pager
                    holderDetailList.itemCommentProVp.addOnPageChangeListener(pageChangeListener);
                    holderDetailList.itemCommentProPaginalNumber
                            .setVisibility(View.VISIBLE);
                    // The header only exists at adapter position 0, so position_ + 1 is 1 and the
                    // counter starts at "1/N", for example "1/4" for four photos; later pages are
                    // written by pageChangeListener.
                    holderDetailList.itemCommentProPaginalNumber.setText(
                            String.format(
                                    "%d/%d",
                                    position_ + 1,
                                    detailModel.getPhotos().size()));

                } else {
                    holderDetailList.itemCommentProVp.setVisibility(View.GONE);
                    holderDetailList.itemCommentProPaginalNumber.setVisibility(View.GONE);
                }
                if (detailModel.getUser() != null
                        && !CollectionUtils.isEmpty(detailModel.getUser().getSkillList())) {
                    // Skills scroll horizontally in their own nested list, which is rebuilt on
                    // each bind.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    SkillAdapter skillAdapter =
                            new SkillAdapter(activity, detailModel.getUser().getSkillList());
                    holderDetailList.itemCommentProductDetailsSkillRv.setLayoutManager(layoutManager);
                    holderDetailList.itemCommentProductDetailsSkillRv.setAdapter(skillAdapter);
                    holderDetailList.itemCommentProductDetailsSkillRv.setVisibility(View.VISIBLE);
                } else {
                    holderDetailList.itemCommentProductDetailsSkillRv.setVisibility(View.GONE);
                }
                if (!CollectionUtils.isEmpty(detailModel.getCommodities())) {
                    // Commodities are stacked vertically in a second nested list.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holderDetailList.commentProductCommRv.setLayoutManager(layoutManager);
                    CommentProductAdapter commentProductAdapter = new CommentProductAdapter(activity,detailModel.getCommodities());
                    holderDetailList.commentProductCommRv.setAdapter(commentProductAdapter);
                    holderDetailList.commentProductCommRv.setVisibility(View.VISIBLE);
                } else {
                    holderDetailList.commentProductCommRv.setVisibility(View.GONE);
                }
                // The content is parsed as HTML, so markup in it is shown as styled text rather
                // than literally.
                holderDetailList.commentProductDesc.setText(Html.fromHtml(detailModel.getContent()));
                // An author type of 1 shows the VIP badge; any other value hides it.
                if (detailModel.getAuthorType() == 1) {
                    holderDetailList.itemCommentProductDetailsVip.setVisibility(View.VISIBLE);
                } else {
                    holderDetailList.itemCommentProductDetailsVip.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ViewHolderList && comments.size() != 0) {
            // Comment rows bind only when the list is non-empty; with no comments, the only
            // non-header row is the placeholder, which needs no data.
            ViewHolderList viewHolderList = (ViewHolderList) holder;
            // Subtracting 1 skips the header row.
            GoodsCommentModel model = comments.get(position_ - 1);
            QcsImageLoader.getInstance().displayImageWithSize(model.getPortraitUrl(),
                    viewHolderList.headerImg, ImageSize.MIDDLE,
                    QcsImageLoaderOption.getPersonHeaderFallbackOptions());

            if(model.getReplyNameType()==0){
                viewHolderList.nameTv.setCompoundDrawables(null,null,null,null);
            }
            viewHolderList.nameTv.setText(model.getUserName());
            // The reply-target line appears only when a reply name is present, and that name is
            // filled into the item_comment_rep_tv format string.
            if (!TextUtils.isEmpty(model.getReplyName())) {
                String replyTips = String.format(activity.getResources()
                        .getString(R.string.item_comment_rep_tv)
                        .toString(), model.getReplyName());
                viewHolderList.replyTipsTv.setText(replyTips);
                viewHolderList.replyTipsTv.setVisibility(View.VISIBLE);
            } else {
                viewHolderList.replyTipsTv.setVisibility(View.GONE);
            }
            // Rows written by the current user show delete instead of reply; the numeric user id
            // is turned into a string for the comparison, and an empty currentUserId makes every
            // row show reply.
            if (!TextUtils.isEmpty(currentUserId)
                    && currentUserId.equals(String.valueOf(model.getUserId()))) {
                viewHolderList.deleteTv.setVisibility(View.VISIBLE);
                viewHolderList.replyTv.setVisibility(View.GONE);
            } else {
                viewHolderList.deleteTv.setVisibility(View.GONE);
                viewHolderList.replyTv.setVisibility(View.VISIBLE);
            }
            // A reply name type of 0 clears the trailing icon, and any other value puts the VIP
            // drawable to the right of the name; since holders are recycled, both branches set the
            // drawables so a reused row does not keep an icon from its earlier comment.
            if(model.getReplyNameType()==0){
                viewHolderList.nameTv.setCompoundDrawables(null,null,null,null);
            }else{
                Drawable drawable= activity.getResources().getDrawable(R.drawable.ba_vip_icon);
                drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
                viewHolderList.nameTv.setCompoundDrawables(null,null,drawable,null);
            }
            viewHolderList.contentTv.setText(model.getContent());
            viewHolderList.timeTv.setText(formatTime(dateFormat, model.getCommentTime(), System.currentTimeMillis()));
            // Tags hold the comment index, not the adapter position, so onClick hands the callback
            // an index into comments; this adapter is the single listener for every row.
            viewHolderList.replyTv.setTag(position_ - 1);
            viewHolderList.replyTv.setOnClickListener(this);
            viewHolderList.deleteTv.setTag(position_ - 1);
            viewHolderList.deleteTv.setOnClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always DETAIL; with no comments, position 1 is LIST_EMPTY; with comments,
        // positions 1 to n are LIST.
        return position == 0 ? ITEM_TYPE.DETAIL.ordinal() : comments.size()==0 && position == 1?ITEM_TYPE.LIST_EMPTY.ordinal():ITEM_TYPE.LIST.ordinal();
    }

    @Override
    public int getItemCount() {
        // Three comments give 4 rows, the header plus three; an empty list gives 2 rows, the
        // header and the placeholder, which matches position 1 being LIST_EMPTY in
        // getItemViewType.
        return 1 + (CollectionUtils.isEmpty(comments) ? 1 : comments.size());
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so only the reply and delete views set up in
        // onBindViewHolder reach the callback, and taps are ignored while no callback is set.
        if (v.getId() == R.id.reply_tv) {
            if (replyCallBack != null) {
                // The tag was stored by boxing the comment index, and this cast unboxes it again.
                int position = (int) v.getTag();
                replyCallBack.onReply(position);
            }
        } else if (v.getId() == R.id.delete_tv) {
            if (replyCallBack != null) {
                int position = (int) v.getTag();
                replyCallBack.onDelete(position);
            }
        }
    }

    /**
     * Null or empty input changes nothing, even with isCompleteOverride true, so the old comments
     * stay. Otherwise the new comments replace the list (override true) or are appended to it, and
     * every row is redrawn. Returns the size afterwards; for example, 10 existing plus 5 appended
     * gives 15.
     */
    public int addComments(List<GoodsCommentModel> newComments, boolean isCompleteOverride) {
        if (newComments != null && newComments.size() != 0) {
            if (isCompleteOverride) {
                comments.clear();
            }
            comments.addAll(newComments);
            super.notifyDataSetChanged();
        }
        return comments.size();
    }

    /**
     * Unlike addComments, this does not notify the RecyclerView.
     */
    public void clearComments() {
        this.comments.clear();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.header_img)
        public WSImageView headerImg;

        @BindView(R.id.name_tv)
        public TextView nameTv;

        @BindView(R.id.reply_tips_tv)
        public TextView replyTipsTv;

        @BindView(R.id.time_tv)
        public TextView timeTv;

        @BindView(R.id.content_tv)
        public TextView contentTv;

        @BindView(R.id.reply_tv)
        public TextView replyTv;

        @BindView(R.id.delete_tv)
        public TextView deleteTv;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The placeholder row has no bound fields; its layout is shown as inflated.
     */
    public static class ViewHolderEmptyList extends RecyclerView.ViewHolder {
        public ViewHolderEmptyList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row; its fields have package access, which lets the binder in this package assign
     * them.
     */
    public static class ViewHolderDetailList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_product_details_img)
        WSImageView itemCommentProductDetailsImg;

        @BindView(R.id.item_comment_product_details_name)
        TextView itemCommentProductDetailsName;

        @BindView(R.id.item_comment_product_details_skill_rv)
        RecyclerView itemCommentProductDetailsSkillRv;

        @BindView(R.id.item_comment_product_details_selected_iv)
        ImageView itemCommentProductDetailsSelectedIv;

        @BindView(R.id.item_comment_pro_vp)
        WSLoopViewPager itemCommentProVp;

        @BindView(R.id.comment_product_comm_rv)
        RecyclerView commentProductCommRv;

        @BindView(R.id.comment_product_desc)
        TextView commentProductDesc;

        @BindView(R.id.comment_product_comment_tv)
        TextView commentProductCommentTv;

        @BindView(R.id.item_comment_product_details_vip)
        ImageView itemCommentProductDetailsVip;

        @BindView(R.id.item_comment_pro_paginal_number)
        TextView itemCommentProPaginalNumber;

        public ViewHolderDetailList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Turns the gap between now and the comment time into whole seconds and uses the largest unit
     * that fits below three days, dividing and truncating. A gap of 90,000 ms is 90 s, giving 1 in
     * the minutes label, and a gap of 200,000 s gives 2 in the days label. From 259,200 s (three
     * days) on, it prints the date instead. A comment time later than now gives a negative gap,
     * which falls into the seconds branch.
     */
    private String formatTime(SimpleDateFormat dateFormat, long commentTime, long currentTimeMillis) {
        String formatTime = "";
        long time = currentTimeMillis - commentTime;
        long alReadTime = time/1000;
        if (alReadTime < 60){
            formatTime = String.format(Locale.getDefault(), "%d秒前",alReadTime);
        }else if(alReadTime < 3600){
            formatTime = String.format(Locale.getDefault(), "%d分钟前",alReadTime/60);
        }else if(alReadTime < 86400){
            formatTime = String.format(Locale.getDefault(), "%d小时前",alReadTime/3600);
        }else if(alReadTime < 259200){
            formatTime = String.format(Locale.getDefault(), "%d天前",alReadTime/86400);
        }else {
            formatTime = dateFormat.format(new Date(commentTime));
        }

        return formatTime;
    }

    /**
     * Only row 0 is rebound, so comment rows keep their current views.
     */
    public void setDetailModel(GoodsIdentificationDetailModel detailModel) {
        this.detailModel = detailModel;
        notifyItemChanged(0);
    }

    /**
     * Without a callback, reply and delete taps do nothing.
     */
    public void setReplyCallBack(onCommdityReplyCallBack replyCallBack) {
        this.replyCallBack = replyCallBack;
    }

    /**
     * Both methods receive an index into comments, not an adapter position.
     */
    public interface onCommdityReplyCallBack {
        void onReply(int position);

        void onDelete(int position);
    }

    /**
     * Rows are not rebound here, so rows already on screen keep their delete or reply choice until
     * they are bound again.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * The ordinals serve as view type ids in both getItemViewType and onCreateViewHolder.
     */
    public enum ITEM_TYPE {DETAIL, LIST, LIST_EMPTY}

    // the comment list backing this adapter
    public List<GoodsCommentModel> getComments() {
        // Returns the live list, so changes made through it bypass the adapter's notify calls.
        return comments;
    }

    /**
     * One listener object is shared across binds; it has no holder reference of its own, so it
     * looks up the header through recyclerView on each page change.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            ViewHolderDetailList holderDetailList =
                    (ViewHolderDetailList) recyclerView.findViewHolderForAdapterPosition(0);
            if(holderDetailList != null) {
                if (detailModel != null) {
                    // Page indexes start at 0, so the third of four photos shows "3/4".
                    holderDetailList.itemCommentProPaginalNumber.setText(
                            String.format("%d/%d",
                                    position + 1,
                                    detailModel.getPhotos().size()));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
