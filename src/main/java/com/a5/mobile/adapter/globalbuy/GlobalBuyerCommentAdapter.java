/*
 * Binds each comment row with an avatar, a nickname with a badge for user type 1, an optional
 * reply-to line, the content, a relative time and an action label. The action label reads
 * differently when the comment's user id matches the stored current user id. Each holder gets one
 * click listener in onHolderCreated, kept in tag 1. onBindViewHolder updates that listener's
 * position, so a tap on the action text reports the current position and item to the
 * OnReplyListener. While the adapter is attached to a RecyclerView that is in a window, it
 * subscribes to the event bus, and login or logout events reread the user id and rebind every row.
 */
package com.a5.mobile.adapter.globalbuy;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.StorgeDataUtil;
import com.a5.mobile.widget.WSImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class GlobalBuyerCommentAdapter extends BaseAdapter {
    /**
     * Date-only pattern in the default locale, used by formatTime only once a comment is three or
     * more days old.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * While null, taps on the action text do nothing.
     */
    private OnReplyListener replyListener;
    // id of the logged-in user, refreshed on login/logout
    private String currentUserId = null;
    // follows the list's window so the bus registration ends when its screen goes away
    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        // Re-subscribes when the list's view returns to a window after having left it.
        @Override
        public void onViewAttachedToWindow(View v) {
            try {
                Bus.getEventBus().register(GlobalBuyerCommentAdapter.this);
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            try {
                // Unsubscribes while the list is out of its window, so login and logout events no
                // longer rebind rows that are not shown.
                Bus.getEventBus().unregister(GlobalBuyerCommentAdapter.this);
            } catch (Exception ignore) {
            }
        }
    };

    /**
     * Receives the position set at the row's last bind and the item at that position in the
     * adapter's list.
     */
    public interface OnReplyListener {
        void onReply(int position, GlobalBuyMessageBean item);
    }

    public GlobalBuyerCommentAdapter(List<GlobalBuyMessageBean> data) {
        super(data, R.layout.activity_global_buy_comment_item);
        // Read once here so the first bind can tell the user's own comments apart; the two event
        // handlers refresh it later.
        currentUserId = StorgeDataUtil.getUserId();
    }

    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Registers on the event bus only while attached and while the list is in a window, so login
     * and logout events can relabel the action. EventBus throws on a repeated register, and any
     * such exception is ignored here.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(windowListener);
        try {
            Bus.getEventBus().register(this);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The window listener is removed too, so a later window attach of this RecyclerView cannot
        // register the adapter again.
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception ignore) {
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // A login changes which comments count as the user's own, so every row is rebound to
        // relabel its action text.
        currentUserId = StorgeDataUtil.getUserId();
        notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        currentUserId = StorgeDataUtil.getUserId();
        notifyDataSetChanged();
    }

    @Override
    protected void onHolderCreated(ViewGroup parent, BaseHolder holder, int pos) {
        super.onHolderCreated(parent, holder, pos);
        // One listener per holder instead of one per bind; it learns its row from setPosition in
        // onBindViewHolder.
        AbstractClickListener listener = new AbstractClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Avatar taps are taken by this listener and do nothing.
                    case R.id.header_img:
                        break;
                    case R.id.reply_tv:
                        if (null != replyListener) {
                            int position = this.getPosition();
                            replyListener.onReply(position, (GlobalBuyMessageBean) getItems().get(position));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        holder.findView(R.id.header_img).setOnClickListener(listener);
        holder.findView(R.id.reply_tv).setOnClickListener(listener);
        holder.itemView.setOnClickListener(listener);
        // Tag keys 1 and 2 hold the click listener and the avatar image options, read back by the
        // same keys in onBindViewHolder and bindComment.
        holder.setTag(1, listener);
        holder.setTag(2, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
        AbstractClickListener listener = (AbstractClickListener) holder.getTag(1);
        // Needed on every bind, because a holder is reused for other positions.
        listener.setPosition(pos);
        // Only the last row hides its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it.
        holder.findView(R.id.divider_v).setVisibility(pos == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item) {
        bindComment(holder, (GlobalBuyMessageBean) item);
    }

    protected void bindComment(BaseHolder holder, GlobalBuyMessageBean comment) {
        WSImageView header = (WSImageView) holder.findView(R.id.header_img);
        QcsImageLoader.getInstance().displayImageWithSize(comment.getHeader(), header, ImageSize.SMALL, (DisplayImageOptions) holder.getTag(2));
        TextView name = (TextView) holder.findView(R.id.name_tv);
        name.setText(comment.getNickName());
        // Any other user type clears the drawable, since a recycled view would otherwise keep the
        // previous row's badge.
        if (1 != comment.getUserType()) {//普通用户
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {//大V 用户
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ba_vip_icon, 0);
        }
        TextView replyNickNameTv = (TextView) holder.findView(R.id.reply_tips_tv);
        // A null or empty reply nickname hides the reply line.
        if (!TextUtils.isEmpty(comment.getReplyNickName())) {
            replyNickNameTv.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append("回复 ");
            builder.append(comment.getReplyNickName());
            if (1 == comment.getReplyUserType()) {
                replyNickNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ba_vip_icon, 0);
            } else {
                replyNickNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            replyNickNameTv.setText(builder.toString());
        } else {
            replyNickNameTv.setVisibility(View.GONE);
        }
        TextView comContent = (TextView) holder.findView(R.id.content_tv);
        comContent.setText(comment.getContent());
        TextView replyView = (TextView) holder.findView(R.id.reply_tv);
        replyView.setVisibility(View.VISIBLE);
        // TextUtils.equals treats two nulls as equal, so the login check stops a null current id
        // from matching a comment that has no user id.
        if (UserCenterUtil.isLoggedIn() && TextUtils.equals(currentUserId, comment.getUserId())) {//自己发的评论
            replyView.setText("删除");
        } else {//不是自己发的评论 就显示回复
            replyView.setText("回复");
        }
        TextView comTime = (TextView) holder.findView(R.id.time_tv);
        comTime.setText(formatTime(comment.getCommentTime()));
    }

    private String formatTime(long commentTime) {
        long currentTimeMillis = System.currentTimeMillis();
        // Whole seconds elapsed, truncated. For 7,500,000 ms, time is 7500, which is not under
        // 3600 but is under 86400, so the text is 7500 / 3600 = 2 hours ago.
        long time = (currentTimeMillis - commentTime) / 1000;
        if (time < 60) {
            return String.format(Locale.getDefault(), "%d秒前", time);
        }
        if (time < 60 * 60) {
            return String.format(Locale.getDefault(), "%d分钟前", time / 60);
        }
        if (time < 60 * 60 * 24) {
            return String.format(Locale.getDefault(), "%d小时前", time / 60 / 60);
        }
        // The cutoff is 259,200 seconds (three days); from there on the absolute date is shown
        // instead.
        if (time < 60 * 60 * 24 * 3) {
            return String.format(Locale.getDefault(), "%d天前", time / 60 / 60 / 24);
        }
        return dateFormat.format(new Date(commentTime));
    }
}
