/*
 * Shows review comments in a RecyclerView, one row per review with the reviewer's avatar, an
 * "@"-prefixed user name, the text and a month/day/time stamp. The constructor copies the given
 * reviews into the adapter's own list. onCreateViewHolder inflates a row whose ViewHolder gets its
 * views from ButterKnife, and onBindViewHolder fills them from the review at that position.
 * Tapping any row only calls notifyDataSetChanged, which rebinds the rows.
 */
package com.a5.mobile.adapter;

import android.content.Context;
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
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.video.bean.ReviewBean;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ReviewBean> reviews = new ArrayList<>();
    Context          context;

    public CommentListAdapter(Context context, List<ReviewBean> reviews) {
        this.context = context;
        // The elements are copied into the adapter's own list only when Utils.hasElements accepts
        // the argument; otherwise the adapter starts empty. Later changes to the caller's list are
        // not seen here.
        this.reviews.clear();
        if (Utils.hasElements(reviews)) {
            this.reviews.addAll(reviews);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // A holder of any other type is left untouched.
        if (!(viewHolder instanceof ViewHolder))
            return;
        ViewHolder holder = (ViewHolder) viewHolder;
        ReviewBean item = reviews.get(position);
        QcsImageLoader.getInstance().displayImageWithSize(item.getUser_image(), holder.member_img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        holder.user_name_tv.setText("@" + item.getUser_name());
        holder.content_tv.setText(item.getContent());
        // Long.valueOf turns the creation time into the value DateUtils formats. If that time is
        // text that is not a number, the bind throws.
        holder.time_tv.setText(DateUtils.formatMonthDayTime(Long.valueOf(item.getGmt_created())));

        /*
        * 点击刷新列表
        * */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return Utils.hasElements(reviews) ? reviews.size() : 0;
    }


    /**
     * Field names must match the ones assigned in CommentListAdapter$ViewHolder$$ViewBinder, which
     * ButterKnife.bind uses in the constructor to fill them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.member_img) WSImageView member_img;
        @BindView(R.id.user_name_tv) TextView user_name_tv;
        @BindView(R.id.content_tv) TextView content_tv;
        @BindView(R.id.time_tv) TextView time_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
