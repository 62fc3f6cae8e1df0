/*
 * Displays a product's comments as rows with avatar, name, optional VIP icon, reply hint, relative
 * time and content, plus either a delete or a reply action. The adapter works on the caller's list
 * directly: appendComments and clearComments change it in place, and getComments returns it.
 * Binding tags the reply and delete labels with the row position, and onClick passes that position
 * to the callback set through setReplyCallBack, where the reply or delete is carried out. The
 * current user id decides for each row which of the two actions is shown.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsCommentModel;
import com.a5.mobile.widget.WSImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommdityCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Activity activity;
    private List<GoodsCommentModel> comments;
    private onCommdityReplyCallBack replyCallBack;
    private String currentUserId;
    /**
     * One formatter serves the plain-date branch of formatTime; it uses the device locale and is
     * shared across all binds.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public CommdityCommentListAdapter(Activity activity, List<GoodsCommentModel> data, String currentUserId) {
        this.inflater = LayoutInflater.from(activity);
        this.currentUserId = currentUserId;
        this.activity = activity;
        this.comments = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_comment_proc_buy_comment_item, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The incoming position is replaced by the holder's adapter position, and that value is
        // what gets stored as the click tag below.
        position = holder.getAdapterPosition();
        if (holder instanceof ViewHolderList) {
            final ViewHolderList viewHolderList = (ViewHolderList) holder;
            final GoodsCommentModel comment = comments.get(position);
            QcsImageLoader.getInstance().displayImageWithSize(comment.getPortraitUrl(), viewHolderList.headerImg, ImageSize.MIDDLE, QcsImageLoaderOption.getPersonHeaderOptions());
            if (comment.getReplyNameType() == 0) {
                viewHolderList.nameTv.setCompoundDrawables(null, null, null, null);
            }
            viewHolderList.nameTv.setText(comment.getUserName());

            // The hint puts the reply target's name into the item_comment_rep_tv format string,
            // and it is hidden when there is no name, so a reused row does not keep an old hint.
            if (!TextUtils.isEmpty(comment.getReplyName())) {
                viewHolderList.replyTipsTv.setText(String.format(activity.getResources().getString(R.string.item_comment_rep_tv).toString(), comment.getReplyName()));
                viewHolderList.replyTipsTv.setVisibility(View.VISIBLE);
            } else {
                viewHolderList.replyTipsTv.setVisibility(View.GONE);
            }

            // the current user's own comments can be deleted, others can be replied to
            if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(String.valueOf(comment.getUserId()))) {
                viewHolderList.deleteTv.setVisibility(View.VISIBLE);
                viewHolderList.replyTv.setVisibility(View.GONE);
            } else {
                viewHolderList.deleteTv.setVisibility(View.GONE);
                viewHolderList.replyTv.setVisibility(View.VISIBLE);
            }

            // Type 0 clears the icon, and any other type puts the VIP drawable on the right;
            // setBounds is needed because setCompoundDrawables draws nothing for a drawable
            // without bounds.
            if (comment.getReplyNameType() == 0) {
                viewHolderList.nameTv.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drwablesWesk = activity.getResources().getDrawable(R.drawable.ba_vip_icon);
                drwablesWesk.setBounds(0, 0, drwablesWesk.getMinimumWidth(), drwablesWesk.getMinimumHeight());
                viewHolderList.nameTv.setCompoundDrawables(null, null, drwablesWesk, null);
            }
            viewHolderList.contentTv.setText(comment.getContent());
            // formatTime expects the comment time in epoch milliseconds, measured against the
            // current clock.
            viewHolderList.timeTv.setText(formatTime(dateFormat, comment.getCommentTime()));
            viewHolderList.replyTv.setTag(position);
            viewHolderList.replyTv.setOnClickListener(this);

            viewHolderList.deleteTv.setTag(position);
            viewHolderList.deleteTv.setOnClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView only binds a holder to the
        // position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onClick(View v) {
        // Tags hold the position from the last bind; with no callback set, taps on either label
        // are ignored.
        if (v.getId() == R.id.reply_tv) {
            if (replyCallBack != null) {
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
     * Returns the list size after the call. A null or empty list changes nothing, even when reset
     * is true; otherwise reset drops the old comments first and the whole view is refreshed. For
     * example, 10 comments plus 5 new ones gives 15 with reset false and 5 with reset true.
     */
    public int appendComments(List<GoodsCommentModel> list, boolean reset) {
        if (list == null || list.size() == 0) {
            return comments.size();
        }
        if (reset) {
            comments.clear();
        }
        comments.addAll(list);

        super.notifyDataSetChanged();
        return comments.size();
    }

    public List<GoodsCommentModel> getComments() {
        return comments;
    }

    /**
     * Only the list is emptied; the view is not notified here.
     */
    public void clearComments() {
        comments.clear();
    }

    // relative time for the last three days, the plain date before that
    private String formatTime(SimpleDateFormat sdf, long time) {
        // Age in whole seconds, and integer division then picks the unit. For example, 7,200 s is
        // under 86,400 and gives 2 hours; 100,000 s lies between 86,400 and 259,200 and gives 1
        // day; from 259,200 s on, the date is shown. A time in the future gives a negative
        // interval and lands in the seconds branch.
        long interval = (System.currentTimeMillis() - time) / 1000;
        if (interval < 60) {
            return String.format(Locale.getDefault(), "%d秒前", interval);
        } else if (interval < 3600) {
            return String.format(Locale.getDefault(), "%d分钟前", interval / 60);
        } else if (interval < 24 * 3600) {
            return String.format(Locale.getDefault(), "%d小时前", interval / 3600);
        } else if (interval < 72 * 3600) {
            return String.format(Locale.getDefault(), "%d天前", interval / (24 * 3600));
        } else {
            return sdf.format(new Date(time));
        }
    }

    public void setReplyCallBack(onCommdityReplyCallBack replyCallBack) {
        this.replyCallBack = replyCallBack;
    }

    /**
     * A new id only affects rows when they are next bound.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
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
     * The list's owner implements this; both methods receive the adapter position of the tapped
     * row.
     */
    public interface onCommdityReplyCallBack {
        void onReply(int position);

        void onDelete(int position);
    }

}
