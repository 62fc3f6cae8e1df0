/*
 * Binds the rows of the user's own identification comments. Each row shows the first product's
 * image, name and score, the comment text with a show-all view when it wraps past three lines, and
 * up to three photo thumbnails with a count label. It also shows the edit date, like and comment
 * counts, and a colored status label. The content width and four status colors are computed into
 * static fields on the first holder creation, and bindContent measures text against that width, so
 * onHolderCreated must run before any bind. Line counts are cached per adapter, keyed by the
 * text's hash code. Tapping a thumbnail opens the photo viewer at that index, and tapping the row
 * opens the comment list.
 */
package com.a5.mobile.adapter.identification;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.activity.productdetails.DCommodityCommentListActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationCommentBean;
import com.a5.mobile.widget.QCSRatingBar;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.log.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的鉴别记录中的评论
 */
public class MyIdentificationCommentAdapter extends BaseAdapter<IdentificationCommentBean> {

    private static final String logTag = MyIdentificationCommentAdapter.class.getSimpleName();
    /**
     * When the text wraps to more lines than this, all_content_tv is shown.
     */
    private static final int maxCollapsedLines = 3;

    private final DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    /**
     * Maps a content string's hashCode to its wrapped line count at contentWidth. A missing key
     * reads as -1.
     */
    private final SparseIntArray lineCountCache = new SparseIntArray();

    /**
     * A value of -1 means not yet loaded. Because these fields are static, the screen width and
     * colors from the first load serve every later instance.
     */
    private static int contentWidth = -1;
    private static int auditColor = -1;
    private static int passedColor = -1;
    private static int rejectedColor = -1;
    private static int essenceColor = -1;

    public MyIdentificationCommentAdapter(List<IdentificationCommentBean> data) {
        super(data, R.layout.activity_my_identification_comment_item);
    }

    @Override
    protected void onHolderCreated(ViewGroup parent, final BaseHolder holder, int viewType) {
        super.onHolderCreated(parent, holder, viewType);
        if (contentWidth < 0) {
            Context context = parent.getContext();
            Resources resources = context.getResources();
            // The usable text width is the screen width minus two common margins and two small
            // margins. For example, a 1080 px screen with 32 px and 16 px margins gives 1080 - 64
            // - 32 = 984 px.
            contentWidth = AndroidUtils.getScreenWidth(context)
                    - resources.getDimensionPixelSize(R.dimen.common_margin) * 2
                    - resources.getDimensionPixelSize(R.dimen.common_small_margin) * 2;
            auditColor = ResourcesCompat.getColor(resources, R.color.common_black, null);
            rejectedColor = ResourcesCompat.getColor(resources, R.color.common_light_gray, null);
            essenceColor = ResourcesCompat.getColor(resources, R.color.common_yellow, null);
            passedColor = ResourcesCompat.getColor(resources, R.color.light_red, null);
        }
    }

    @Override
    protected void bindItem(BaseHolder holder, final IdentificationCommentBean item) {
        WSImageView goodsImg = (WSImageView) holder.findView(R.id.goods_img);
        View dividerView = holder.findView(R.id.divider_v);
        TextView goodsNameTv = (TextView) holder.findView(R.id.goods_name_tv);
        QCSRatingBar rateBar = (QCSRatingBar) holder.findView(R.id.rate_bar);
        TextView statusTv = (TextView) holder.findView(R.id.status_tv);
        TextView contentTv = (TextView) holder.findView(R.id.content_tv);
        TextView allContentTv = (TextView) holder.findView(R.id.all_content_tv);
        View photoFrame = holder.findView(R.id.photo_frame);
        TextView countTv = (TextView) holder.findView(R.id.count_tv);
        WSImageView image1 = (WSImageView) holder.findView(R.id.image_1);
        WSImageView image2 = (WSImageView) holder.findView(R.id.image_2);
        WSImageView image3 = (WSImageView) holder.findView(R.id.image_3);
        TextView editTimeTv = (TextView) holder.findView(R.id.edit_time_tv);
        TextView likeCountTv = (TextView) holder.findView(R.id.like_count_tv);
        TextView commentCountTv = (TextView) holder.findView(R.id.comment_count_tv);

        dividerView.setVisibility(holder.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        // Only the first entry of getItems() is shown, so the list must hold at least one entry.
        QcsImageLoader.getInstance()
                .displayImageWithSize(item.getItems().get(0).getItemPicUrl(),
                        goodsImg, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        goodsNameTv.setText(item.getItems().get(0).getItemShortName());
        rateBar.setCountSelected(item.getItems().get(0).getScore());
        bindContent(item.getContent(), contentTv, allContentTv);
        bindImages(item.getPhotos(), photoFrame, countTv, image1, image2, image3);
        editTimeTv.setText(String.format(Locale.getDefault(),
                goodsImg.getContext().getString(R.string.edit_time_tips_format),
                dateFormat.format(new Date(item.getCorrectedPublishTime()))));
        likeCountTv.setText(String.valueOf(item.getLikeCount()));
        commentCountTv.setText(String.valueOf(item.getCommentCount()));
        // The counts are hidden while the article is pending or rejected (status 0 or 2) and shown
        // for any other status.
        if (item.getArticleStatus() == 0 || 2 == item.getArticleStatus()) {
            commentCountTv.setVisibility(View.GONE);
            likeCountTv.setVisibility(View.GONE);
        } else {
            commentCountTv.setVisibility(View.VISIBLE);
            likeCountTv.setVisibility(View.VISIBLE);
        }
        bindStatus(item.getEssence(), item.getArticleStatus(), statusTv);

        // These are captured as final so each click listener opens the photos of the item bound
        // when the listener was set.
        final List<String> photos = item.getPhotos();
        // Whether there is more than one photo is computed once per bind and passed with every
        // launch of the viewer.
        final boolean hasMultiplePhotos = CollectionUtils.size(photos) > 1;
        // Each thumbnail opens the viewer at its own index: 0, 1 or 2.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoDetailActivity.launch(v.getContext(), photos, 0, hasMultiplePhotos);
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoDetailActivity.launch(v.getContext(), photos, 1, hasMultiplePhotos);
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoDetailActivity.launch(v.getContext(), photos, 2, hasMultiplePhotos);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-numeric id is logged, and the list then opens with id 0 instead of the
                // click failing.
                long id = 0;
                try {
                    id = Long.parseLong(item.getId());
                } catch (Exception e) {
                    Log.e(logTag, "error to parse id to Long", e);
                }
                DCommodityCommentListActivity.start(v.getContext(), id);
                MobclickAgent.onEvent(v.getContext(), "10227");
            }
        });
    }

    /**
     * The label text and background color follow the article status. The essence check runs last,
     * so for a passed article marked as essence it overwrites the passed label and color.
     */
    private void bindStatus(int essence, int status, TextView statusTv) {
        //文章状态 0 待审核 1 审核通过 2 审核拒绝
        if (status == 0) {
            statusTv.setText(R.string.on_audit_tips);
            statusTv.setBackgroundColor(auditColor);
        } else if (1 == status) {
            statusTv.setText(R.string.on_passed_tips);
            statusTv.setBackgroundColor(passedColor);
        } else if (2 == status) {
            statusTv.setText(R.string.not_pass_tips);
            statusTv.setBackgroundColor(rejectedColor);
        }
        if (1 == essence && 1 == status) {
            statusTv.setText(R.string.article_essence_tips);
            statusTv.setBackgroundColor(essenceColor);
        }
    }

    /**
     * Counts how many lines the content wraps to, using the text view's own paint at contentWidth.
     * A StaticLayout is built only on a cache miss, so binding the same text again skips the
     * layout work.
     */
    private void bindContent(String content, TextView contentTv, View allContentTv) {
        final int key = content.hashCode();
        int lineCount = lineCountCache.get(key, -1);
        if (lineCount < 0) {
            // The arguments are ALIGN_NORMAL, a spacing multiplier of 1, extra spacing of 1 and no
            // font padding. The line count depends on contentWidth, which is why that width must
            // already be loaded.
            lineCount = new StaticLayout(content, contentTv.getPaint(), contentWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1, 1, false).getLineCount();
            lineCountCache.put(key, lineCount);
        }
        // For example, text that wraps to 5 lines is cached as 5 and shows allContentTv because 5
        // > 3; text that wraps to 3 lines hides it.
        allContentTv.setVisibility(lineCount > maxCollapsedLines ? View.VISIBLE : View.GONE);
        contentTv.setText(content);
    }

    /**
     * Reads three image views from the varargs, so at least three must be passed. A photo count of
     * 0 hides the whole frame.
     */
    private void bindImages(List<String> photos, View photoFrame, TextView countTv, WSImageView... imageViews) {
        int size = CollectionUtils.size(photos);
        if (size == 0) {
            photoFrame.setVisibility(View.GONE);
        } else {
            photoFrame.setVisibility(View.VISIBLE);
            // size is positive here, so the first thumbnail is shown whenever the frame is.
            if (size > 0) {
                imageViews[0].setVisibility(View.VISIBLE);
                QcsImageLoader.getInstance().displayImageWithSize(
                        photos.get(0), imageViews[0], ImageSize.SMALL, QcsImageLoaderOption
                                .getLoadingOptions());
            }
            if (size > 1) {
                imageViews[1].setVisibility(View.VISIBLE);
                QcsImageLoader.getInstance().displayImageWithSize(
                        photos.get(1), imageViews[1], ImageSize.SMALL, QcsImageLoaderOption
                                .getLoadingOptions());
            } else {
                // INVISIBLE is used rather than GONE so the empty slot keeps its layout space.
                imageViews[1].setVisibility(View.INVISIBLE);
            }
            if (size > 2) {
                imageViews[2].setVisibility(View.VISIBLE);
                QcsImageLoader.getInstance().displayImageWithSize(
                        photos.get(2), imageViews[2], ImageSize.SMALL, QcsImageLoaderOption
                                .getLoadingOptions());
            } else {
                imageViews[2].setVisibility(View.INVISIBLE);
            }
            // With more than three photos, only the first three are shown, and the label gets the
            // full total, for example 5 for five photos.
            if (size > 3) {
                countTv.setVisibility(View.VISIBLE);
                countTv.setText(String.format(Locale.getDefault(),
                        photoFrame.getContext().getString(R.string.photo_count_tips_format), size));
            } else {
                countTv.setVisibility(View.GONE);
            }
        }
    }
}
