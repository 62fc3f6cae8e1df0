/*
 * Lists product comments in a RecyclerView, optionally preceded by one header view at adapter
 * position 0. getItemViewType, getItemCount and getDataPosition all shift by one when a header is
 * set, so comment index i sits at adapter position i+1. Rows are built in code as
 * CommentItemLayout views and tinted in alternating colors by comment index. updateComments
 * appends to or replaces the comment list and refreshes the whole list.
 */
package com.a5.mobile.adapter.comment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.goodscomment.ProductCommentBean;
import com.a5.mobile.widget.CommentItemLayout;

import java.util.ArrayList;
import java.util.List;

/** 商品评价列表Adapter */
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private View headerView;
    /**
     * Both row colors are read once from resources in the constructor: even comment indexes use
     * evenRowColor and odd ones use oddRowColor.
     */
    private int evenRowColor;
    private int oddRowColor;

    private ArrayList<ProductCommentBean> comments;

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    static class ListHolder extends RecyclerView.ViewHolder {
        public ListHolder(View itemView) {
            super(itemView);
        }
    }

    public CommentListAdapter(Context context, ArrayList<ProductCommentBean> datas) {
        this.comments = datas;
        Resources resources = context.getResources();
        evenRowColor = resources.getColor(R.color.white);
        oddRowColor = resources.getColor(R.color.gray_fbfcfc);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            // Every header holder wraps the same headerView instance, and this view type is only
            // returned while headerView is non-null.
            viewHolder = new HeaderHolder(headerView);
        } else {
            CommentItemLayout layout = new CommentItemLayout(parent.getContext(), false);
            // Full width and content height, so each comment row stretches across the list and
            // grows with its text.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);
            viewHolder = new ListHolder(layout);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        if (getItemViewType(adapterPosition) == TYPE_HEADER) {
            return;
        }
        // Converts to a comment index so that the stripe parity and the list lookup ignore the
        // header. For example, with a header, adapter position 3 maps to comment 2, which is an
        // even row.
        adapterPosition = getDataPosition(adapterPosition);

        ListHolder listHolder = (ListHolder) holder;

        if (adapterPosition % 2 == 0) {
            // 偶数row
            listHolder.itemView.setBackgroundColor(evenRowColor);
        } else {
            // 奇数row
            listHolder.itemView.setBackgroundColor(oddRowColor);
        }

        ProductCommentBean comment = comments.get(adapterPosition);
        CommentItemLayout layout = (CommentItemLayout) listHolder.itemView;
        layout.setComment(comment);
    }

    private int getDataPosition(int adapterPosition) {
        return headerView != null ? adapterPosition - 1 : adapterPosition;
    }

    @Override
    public int getItemCount() {
        int headerCount = headerView != null ? 1 : 0;
        // With a header and three comments the count is 4. With no list, only the header counts,
        // if there is one.
        return comments != null ? comments.size() + headerCount : headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ITEM;

        if (headerView != null && position == 0) {
            viewType = TYPE_HEADER;
        }
        return viewType;
    }

    /**
     * 仅支持一个header view
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /** 更新data */
    public int updateComments(List<ProductCommentBean> comments, boolean isLoadLatest) {
        // A null or empty batch changes nothing and skips the refresh, but the current size is
        // still returned. The list given to the constructor must be non-null, since it is cleared
        // and extended in place.
        if (comments != null && comments.size() != 0) {
            // 先清空原始数据
            if (isLoadLatest) {
                this.comments.clear();
            }

            this.comments.addAll(comments);
            super.notifyDataSetChanged();
        }

        return this.comments.size();
    }
}
