/*
 * Lists MyCommentBean comments, with each row showing the product image, name, formatted spec,
 * comment text, an optional service reply, review pictures and review date. Every ListHolder owns
 * a horizontal picture RecyclerView with its own CommentListPictureAdapter, created once and
 * reused whenever the holder is rebound. bindItem pushes each comment's comma-separated picture
 * URLs into it through setImageUrls. Tapping a row opens the product detail for the comment's item
 * uid. updateComments appends to or replaces the data and refreshes everything.
 */
package com.a5.mobile.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.network.datamodellib.goodscomment.MyCommentBean;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.recyclerview.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MyCommentListAdapter extends RecyclerView.Adapter {
private ArrayList<MyCommentBean> comments;
private SimpleDateFormat dateFormat;
private LayoutInflater inflater;

static class ListHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_product)
    WSImageView ivProduct;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * This list backs the row's CommentListPictureAdapter, and setImageUrls clears and refills
     * this same object on each bind.
     */
    private ArrayList<String> pictureUrls;

    public ListHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvPicture.setLayoutManager(layoutManager);
        pictureUrls = new ArrayList<>();
        CommentListPictureAdapter adapter = new CommentListPictureAdapter(itemView.getContext(), pictureUrls);
        rvPicture.setAdapter(adapter);
        //设置间隔
        int leftSpace = DisplayUtil.dipToPxSystem(4.0);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(leftSpace, 0);
        itemDecoration.setEdgeSpacing(false, false);
        rvPicture.addItemDecoration(itemDecoration);
    }
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ListHolder) holder, position);
}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createListHolder(parent, viewType);
}

public MyCommentListAdapter(Activity parent, ArrayList<MyCommentBean> datas) {
    inflater = LayoutInflater.from(parent);
    comments = datas;
    // All rows share one pattern instance, which formats with the default locale and time zone.
    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
}

public ListHolder createListHolder(ViewGroup parent, int position) {
    View view = inflater.inflate(R.layout.item_my_comment_adapter, parent, false);
    return new ListHolder(view);
}

public void bindItem(final ListHolder listHolder, int position) {
    MyCommentBean comment = comments.get(position);

    // 加载图片
    QcsImageLoader loader = QcsImageLoader.getInstance();
    loader.displayImageWithSize(comment.getSku_img_url(), listHolder.ivProduct, ImageSize.SMALL,QcsImageLoaderOption.getLoadingOptions());

    // 商品名称/Spec规格
    listHolder.tvProduct.setText(comment.getSku_name());
    String spec = formatSpec(comment.getSku_spec());
    listHolder.tvSku.setText(spec);

    // 商品评论内容
    listHolder.tvContent.setText(comment.getSku_reviews());

    // 回复
    String reply = comment.getReply();
    // Rows are recycled, so the reply view is hidden explicitly when there is no reply instead of
    // being left as a previous comment set it.
    if (TextUtils.isEmpty(reply)) {
        listHolder.tvReply.setVisibility(View.GONE);
    } else {
        listHolder.tvReply.setVisibility(View.VISIBLE);
        Context ctx = inflater.getContext();
        String replyText = ctx.getString(R.string.service_reply, reply);
        listHolder.tvReply.setText(replyText);
    }

    // 图片
    String picUrls = comment.getReview_img_urls();
    if (!TextUtils.isEmpty(picUrls)) {
        // String.split drops trailing empty entries, so "a,b," gives two URLs, while "a,,b" keeps
        // an empty middle entry.
        String[] urls = picUrls.split(",");
        List<String> urlList = Arrays.asList(urls);
        RecyclerView recyclerView = listHolder.rvPicture;
        CommentListPictureAdapter adapter = (CommentListPictureAdapter) recyclerView.getAdapter();
        adapter.setImageUrls(urlList);

        recyclerView.setVisibility(View.VISIBLE);
    } else {
        // A comment with no pictures hides the strip but leaves the adapter's old URLs in place,
        // and they are replaced the next time a comment with pictures is bound.
        listHolder.rvPicture.setVisibility(View.GONE);
    }

    // 评论时间
    long dateTime = comment.getReviews_time();
    // reviews_time is read as milliseconds since the epoch, which is what Date(long) expects.
    String dateString = dateFormat.format(new Date(dateTime));
    listHolder.tvDate.setText(dateString);

    // The lambda captures this row's comment, and an empty or null item uid makes the tap do
    // nothing.
    listHolder.itemView.setOnClickListener((v) -> {
        if (!TextUtils.isEmpty(comment.getItem_uid())) {
            ProductDetailActivity.startProductDetail(inflater.getContext(), comment.getItem_uid());
        }
    });
}

private String formatSpec(String originSpec) {
    // replaceAll takes a regex, but a comma matches literally, so "red,XL" becomes "red | XL". The
    // spec must be non-null.
    return originSpec.replaceAll(",", " | ");
}

@Override
public int getItemCount() {
    return comments != null ? comments.size() : 0;
}

/** 更新data */
public int updateComments(List<MyCommentBean> comments, boolean isLoadLatest) {
    // Follows the same rules as CommentListAdapter.updateComments: a null or empty batch is
    // ignored, isLoadLatest clears the list first, and the return value is the total count. The
    // constructor's list must be non-null.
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
