/*
 * Lists an article's comments as a vlayout section. When the list is null or empty, it shows a
 * single placeholder row instead. Each comment row shows the avatar, the author (replaced by the
 * "you" string for the current user), an optional reply target, HTML content and a relative time.
 * A row action either deletes the user's own comment or replies to another user's, and it reports
 * through OnReplyOrDeleteListener. Comment rows get a divider view added at holder creation, and
 * its side margins are adjusted on each bind according to position.
 */
package com.a5.mobile.adapter.globalbuy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageBean;
import com.a5.mobile.widget.WSImageView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GlobalBuyContentCommentAdapter extends DelegateAdapter.Adapter<BaseAdapter.BaseHolder> {

    /**
     * Used by formatTime for comments that are three or more days old.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    protected List<GlobalBuyMessageBean> comments;

    protected String currentUserId;

    protected final LayoutHelper layoutHelper;

    /**
     * -1 means not yet resolved; the first call to addDivider fills in both this and dividerMargin
     * from resources.
     */
    private int dividerColor = -1;

    private int dividerMargin = -1;


    protected OnReplyOrDeleteListener listener;

    public interface OnReplyOrDeleteListener {
        /**
         * The operateType value is chosen in bindComment's click handler.
         */
        void onReplyOrDelete(int operateType, GlobalBuyMessageBean msg);
    }

    public GlobalBuyContentCommentAdapter(List<GlobalBuyMessageBean> comments, String uid, OnReplyOrDeleteListener listener) {
        this.comments = comments;
        this.currentUserId = uid;
        this.listener = listener;
        layoutHelper = new LinearLayoutHelper();
    }

    /**
     * Rebinds everything, because the "you" labels and the choice between delete and reply depend
     * on this id.
     */
    public void setCurrentUserId(String uid) {
        currentUserId = uid;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 1 row, for the placeholder; for example, 0 comments give 1 row and 3
        // comments give 3 rows.
        return CollectionUtils.isEmpty(comments) ? 1 : comments.size();
    }

    @Override
    public BaseAdapter.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseHolder holder, int position) {
        bindHolder(holder, position);
    }

    // 1: empty placeholder, 2: comment item
    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the placeholder, and only when there are no comments.
        return position == 0 && CollectionUtils.isEmpty(comments) ? 1 : 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseAdapter.BaseHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = viewType == 1 ?
                inflater.inflate(R.layout.layout_empty_default, parent, false)
                : inflater.inflate(R.layout.article_comment_item, parent, false);
        BaseAdapter.BaseHolder holder = new BaseAdapter.BaseHolder(itemView);
        addDivider(holder, viewType);
        return holder;
    }

    /**
     * Adds a full-width, top-aligned divider to comment rows only. Clipping is turned off so that
     * a negative margin can draw outside the row's bounds. The params assume that the row root is
     * a RelativeLayout.
     */
    private void addDivider(BaseAdapter.BaseHolder holder, int viewType) {
        if (viewType != 2) {
            return;
        }
        Context context = holder.itemView.getContext();
        ViewGroup itemView = (ViewGroup) holder.itemView;
        itemView.setClipChildren(false);
        itemView.setClipToPadding(false);
        View view = new View(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.divider_height));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // On the first call only, this resolves the colour and margin, and this holder's divider
        // gets a negative top margin of that size.
        if (dividerColor < 0) {
            dividerColor = ResourcesCompat.getColor(context.getResources(), R.color.common_light_gray, null);
            dividerMargin = context.getResources().getDimensionPixelSize(R.dimen.common_margin);
            layoutParams.topMargin = -dividerMargin;
        }

        view.setLayoutParams(layoutParams);
        itemView.addView(view);
        // The id lets bindComment find the divider through findView.
        view.setId(R.id.divider_v);
        view.setBackgroundColor(dividerColor);
    }

    public void bindHolder(final BaseAdapter.BaseHolder holder, final int position) {
        int viewType = getItemViewType(position);

        if (1 == viewType) {
            TextView tips = (TextView) holder.findView(R.id.empty_content);
            tips.setText(R.string.global_comment_empty_tips);
            tips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.global_comment_empty_icon, 0, 0);
        } else {
            bindComment(holder, position);
        }
    }

    private void bindComment(final BaseAdapter.BaseHolder holder, final int position) {
        WSImageView portrait = (WSImageView) holder.findView(R.id.article_comment_portrait);
        TextView fromTv = (TextView) holder.findView(R.id.article_comment_user);
        final TextView toTv = (TextView) holder.findView(R.id.article_comment_reply_user);
        TextView contentTv = (TextView) holder.findView(R.id.article_comment_content);
        TextView timeTv = (TextView) holder.findView(R.id.article_comment_time);
        TextView operateTv = (TextView) holder.findView(R.id.article_comment_reply);
        Resources res = holder.itemView.getResources();
        View dividerV = holder.findView(R.id.divider_v);
        // The first row's divider extends past both edges by dividerMargin; for example, a margin
        // of 16px gives -16 on the left and right. Other rows span the row exactly.
        if (dividerV != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dividerV.getLayoutParams();
            if (position == 0) {
                layoutParams.leftMargin = layoutParams.rightMargin = -dividerMargin;
            } else {
                layoutParams.leftMargin = layoutParams.rightMargin = 0;
            }
            dividerV.setLayoutParams(layoutParams);
        }

        // Only comment rows get here, so the list is non-empty and position indexes it directly.
        GlobalBuyMessageBean msg = comments.get(position);

        QcsImageLoader.getInstance().displayImageWithSize(msg.getImageUrl(), portrait,
                ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderEmptyOptions());

        // User type 1 gets the VIP icon after the name.
        boolean fromIsVip = 1 == msg.getUserType();
        if (TextUtils.equals(currentUserId, msg.getUserId())) {
            fromTv.setText(R.string.you);
        } else {
            fromTv.setText(msg.getNickName());
        }
        fromTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, fromIsVip ? R.drawable.ba_vip_icon : 0, 0);


        boolean toIsVip = 1 == msg.getReplyUserType();
        if (!TextUtils.isEmpty(msg.getReplyNickName())) {
            // The reply user id is converted with String.valueOf before it is compared. If the
            // target is the current user, the text shows "you" and the VIP icon is dropped.
            if (TextUtils.equals(currentUserId, String.valueOf(msg.getReplyUserId()))) {
                toTv.setText(res.getString(R.string.item_comment_rep_tv,
                        res.getString(R.string.you)));
                toIsVip = false;
            } else {
                toTv.setText(res.getString(R.string.item_comment_rep_tv,
                        msg.getReplyNickName()));
            }

        } else {
            // A comment with no reply target gets empty text and no icon.
            toIsVip = false;
            toTv.setText("");
        }
        toTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, toIsVip ? R.drawable.ba_vip_icon : 0, 0);

        operateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The comment is read again at click time, using the position captured at
                    // bind.
                    GlobalBuyMessageBean clicked = comments.get(position);
                    // 2: delete own comment, 1: reply
                    int type = TextUtils.equals(currentUserId, clicked.getUserId()) ? 2 : 1;
                    listener.onReplyOrDelete(type, clicked);
                }
            }
        });
        // The user's own comments show the delete text in one colour; all other comments show the
        // reply text in another.
        if (TextUtils.equals(msg.getUserId(), currentUserId)) {
            operateTv.setTextColor(Color.parseColor("#ff6893"));
            operateTv.setText(R.string.global_buyer_content_delete_text);
        } else {
            operateTv.setTextColor(Color.parseColor("#909090"));
            operateTv.setText(R.string.global_buyer_content_reply_text);
        }

        // A null or empty content becomes an empty string; anything else is rendered as HTML.
        contentTv.setText(TextUtils.isEmpty(msg.getContent()) ? "" : Html.fromHtml(msg.getContent()
        ));
        timeTv.setText(formatTime(msg.getCommentTime()));
    }

    /**
     * Picks a unit from the elapsed seconds: under 60 gives seconds, under an hour gives minutes,
     * under a day gives hours, under three days gives days, and anything else gives the date. For
     * example, 7500 s gives 7500/3600 = 2 hours. A time in the future makes diff negative, which
     * falls into the seconds branch.
     */
    private String formatTime(long time) {
        // Milliseconds are turned into whole seconds by integer division.
        long diff = (System.currentTimeMillis() - time) / 1000;
        String timeStr = "";
        if (diff < 60) {
            timeStr = String.format(Locale.getDefault(), "%d秒前", diff);
        } else if (diff < 3600) {
            timeStr = String.format(Locale.getDefault(), "%d分钟前", diff / 60);
        } else if (diff < 24 * 3600) {
            timeStr = String.format(Locale.getDefault(), "%d小时前", diff / 3600);
        } else if (diff < 3 * 24 * 3600) {
            timeStr = String.format(Locale.getDefault(), "%d天前", diff / (24 * 3600));
        } else {
            timeStr = dateFormat.format(new Date(time));
        }
        return timeStr;
    }
}
