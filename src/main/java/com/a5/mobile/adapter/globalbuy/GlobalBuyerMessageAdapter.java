/*
 * Binds rows of replies addressed to the user: an avatar, a nickname with a badge for user type 1,
 * a fixed reply prefix, the content, a relative time and the article image. When isDeleted is 1, a
 * deleted notice replaces the content. Each holder gets one click listener, kept in tag 1, whose
 * position is updated on each bind. Every tap except one on the avatar goes to the OnReplyListener
 * with that position and item. onBindViewHolder calls bindItem directly rather than the base bind.
 */
package com.a5.mobile.adapter.globalbuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageBean;
import com.a5.mobile.widget.WSImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GlobalBuyerMessageAdapter extends BaseAdapter {
    /**
     * Used only by formatTime, for messages that are three or more days old.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private OnReplyListener replyListener;

    public interface OnReplyListener {
        void onReply(int position, GlobalBuyMessageBean item);
    }

    public GlobalBuyerMessageAdapter(List<GlobalBuyMessageBean> data) {
        // Rows are inflated from this layout by the base adapter.
        super(data, R.layout.activity_globalbuy_message_item);
    }

    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    protected void onHolderCreated(ViewGroup parent, BaseHolder holder, int pos) {
        super.onHolderCreated(parent, holder, pos);
        AbstractClickListener listener = new AbstractClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The avatar does nothing; every other view wired to this listener, including
                    // the whole row, falls to the default branch and reports a reply.
                    case R.id.header_img:
                        break;
                    default:
                        if (null != replyListener) {
                            // The position comes from the last setPosition call in
                            // onBindViewHolder.
                            int position = this.getPosition();
                            replyListener.onReply(position, (GlobalBuyMessageBean) getItems().get(position));
                        }
                        break;
                }
            }
        };
        holder.findView(R.id.header_img).setOnClickListener(listener);
        holder.itemView.setOnClickListener(listener);
        holder.itemView.setOnClickListener(listener);
        // Tag keys: 1 holds the click listener, 2 the avatar options and 3 the article image
        // loading options, all read back by key below.
        holder.setTag(1, listener);
        holder.setTag(2, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
        holder.setTag(3, QcsImageLoaderOption.getLoadingOptions());
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int pos) {
        // not the base's bind, whose row listener would replace the reply listener
        bindItem(holder, getItems().get(pos));
        AbstractClickListener listener = (AbstractClickListener) holder.getTag(1);
        // Needed on every bind, because holders are reused for other positions.
        listener.setPosition(pos);
        // Only the last row hides its divider.
        holder.findView(R.id.divider_v).setVisibility(pos == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindItem(BaseHolder holder, Object item) {
        bindMessage(holder, (GlobalBuyMessageBean) item);
    }

    protected void bindMessage(BaseHolder holder, GlobalBuyMessageBean comment) {
        WSImageView header = (WSImageView) holder.findView(R.id.header_img);
        QcsImageLoader.getInstance().displayImageWithSize(comment.getHeader(), header, ImageSize.SMALL, (DisplayImageOptions) holder.getTag(2));
        TextView name = (TextView) holder.findView(R.id.name_tv);
        name.setText(comment.getNickName());
        // Clearing the drawable for other user types removes a badge left by the row's previous
        // binding.
        if (1 != comment.getUserType()) {//普通用户
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {//大V 用户
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ba_vip_icon, 0);
        }

        TextView replyNickNameTv = (TextView) holder.findView(R.id.reply_tips_tv);
        replyNickNameTv.setText("回复你：");
        TextView comContent = (TextView) holder.findView(R.id.content_tv);
        // Any isDeleted value other than 1 shows the content.
        if (1 == comment.getIsDeleted()) {//此评论被删除
            comContent.setText("该内容已被删除");
        } else {
            comContent.setText(comment.getContent());
        }
        TextView comTime = (TextView) holder.findView(R.id.time_tv);
        comTime.setText(formatTime(comment.getCommentTime()));
        WSImageView articleIv = (WSImageView) holder.findView(R.id.article_img);
        // The article image uses the tag 3 loading options, while the avatar uses the tag 2
        // fallback options.
        QcsImageLoader.getInstance().displayImageWithSize(comment.getImageUrl(), articleIv, ImageSize.SMALL, (DisplayImageOptions) holder.getTag(3));
    }

    /**
     * Same cutoffs as the comment adapter: 90,000 seconds elapsed is at least 86,400 and below
     * 259,200, so the text is 90000 / 86400 = 1 day ago.
     */
    private String formatTime(long commentTime) {
        long currentTimeMillis = System.currentTimeMillis();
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
        if (time < 60 * 60 * 24 * 3) {
            return String.format(Locale.getDefault(), "%d天前", time / 60 / 60 / 24);
        }
        return dateFormat.format(new Date(commentTime));
    }
}
