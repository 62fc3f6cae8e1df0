/*
 * Shows one product comment: avatar, nickname, an optional date, the text, an optional reply, a
 * horizontal strip of pictures, a badge and a trial-user link. The constructor picks one of two
 * item layouts from the single-item flag, binds the views, and prepares the picture list with an
 * empty adapter. bindComment then fills every view from a ProductCommentBean. Each optional part
 * is shown or hidden on every call, so a reused layout never keeps state from the previous
 * comment.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.adapter.comment.CommentListPictureAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.network.datamodellib.goodscomment.ProductCommentBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.recyclerview.SpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 商品评论item
 */

public class CommentItemLayout extends LinearLayout {

    @BindView(R.id.iv_head)
    WSImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.iv_select_comments)
    ImageView ivSelectComments;

    @BindView(R.id.tv_from)
    TextView tvFrom;

    @BindView(R.id.tv_trial)
    TextView tvTrialUser;

    private SimpleDateFormat dateFormat;

    public CommentItemLayout(Context context,boolean isSingle) {
        super(context);
        initView(context, isSingle);
    }

    /**
     * Used for XML; the single-item flag is read from index 0 of the CommentItemLayout styleable
     * and defaults to false.
     */
    public CommentItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean isSingle = false;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommentItemLayout);
            isSingle = ta.getBoolean(0, false);
            ta.recycle();
        }
        initView(context, isSingle);
    }

    public void initView(Context context, boolean isSingleItem) {
        int layoutId = isSingleItem ? R.layout.item_comment_adapter_single : R.layout.item_comment_adapter;
        // Inflating with this as the root attaches the item's views directly to this layout, which
        // is why the bind below can search this.
        LayoutInflater.from(context).inflate(layoutId, this);
        ButterKnife.bind(this, this);
        // Each item has its own formatter, which produces year-month-day text in the default time
        // zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        rvPicture.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts empty; bindComment later casts getAdapter() back to
        // CommentListPictureAdapter, which relies on this being the adapter that was set.
        ArrayList<String> imageUrls = new ArrayList<>();
        CommentListPictureAdapter adapter = new CommentListPictureAdapter(context, imageUrls);
        rvPicture.setAdapter(adapter);
        // 4dp, converted to pixels, is used as the gap between pictures.
        int space = DisplayUtil.dipToPxSystem(4.0);
        SpaceItemDecoration decoration = new SpaceItemDecoration(space, 0);
        decoration.setEdgeSpacing(false, false);
        rvPicture.addItemDecoration(decoration);
    }

    public void setComment(ProductCommentBean data) {
        // Detail-style binding: unlike list mode, the date is shown.
        bindComment(data, false);
    }

    public void bindComment(final ProductCommentBean comment, boolean isForList) {
        // Set again on every bind so the click uses the comment currently shown; it does nothing
        // when the tryout URL is empty.
        tvTrialUser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(comment.getTryout_url())) {
                    StatisticsService.getInstance().trackEventWithParams("click_commodity_detail_from_try_center_user",
                        null);
                    WebViewActivity.startWithUrl(getContext(), comment.getTryout_url());
                }
            }
        });
        String headerURL = comment.getUser_img_url();
        QcsImageLoader.getInstance().displayImageWithSize(headerURL, ivHead, ImageSize.SMALL,
            QcsImageLoaderOption.getPersonHeaderCircleOptions());
        tvName.setText(comment.getNick_name());
        if (isForList) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
            // The review time is passed to Date(long), so it is read as milliseconds since the
            // epoch.
            tvDate.setText(dateFormat.format(new Date(comment.getReviews_time())));
        }
        tvContent.setText(comment.getSku_reviews());
        if (TextUtils.isEmpty(comment.getReply())) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            tvReply.setText(comment.getReply());
        }
        String pictureURLs = comment.getReview_img_urls();
        if (!TextUtils.isEmpty(pictureURLs)) {
            // A comma-separated list such as "a.jpg,b.jpg" yields two entries; Arrays.asList gives
            // a fixed-size view of that array.
            String[] urls = pictureURLs.split(",");
            List<String> imageUrls = Arrays.asList(urls);
            CommentListPictureAdapter adapter = (CommentListPictureAdapter) rvPicture.getAdapter();
            adapter.setImageUrls(imageUrls);
            rvPicture.setVisibility(VISIBLE);
        } else {
            rvPicture.setVisibility(GONE);
        }
        // The badge depends only on whether a tryout image URL exists; the image itself is not
        // loaded here.
        if (!TextUtils.isEmpty(comment.getTryout_img_url())) {
            ivSelectComments.setVisibility(VISIBLE);
        } else {
            ivSelectComments.setVisibility(GONE);
        }

        // Review type 2 shows both the source label and the trial-user link; every other type
        // hides both.
        if (comment.getReview_type() == 2) {
            tvFrom.setVisibility(VISIBLE);
            tvTrialUser.setVisibility(VISIBLE);
        } else {
            tvFrom.setVisibility(GONE);
            tvTrialUser.setVisibility(GONE);
        }
    }
}
