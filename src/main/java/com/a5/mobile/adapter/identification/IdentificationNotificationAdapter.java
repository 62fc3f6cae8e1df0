/*
 * Binds identification notification rows. Each row shows the sender's avatar, then either a photo
 * or the article text, then the comment or a deleted-comment notice, an HTML tips line and a
 * relative time. On the first holder creation, strings, a color, dimensions and the content view's
 * default text colors are loaded into static fields, which every later bind reads, so
 * onHolderCreated must run before bindItem. Holders are recycled, so each branch in bindItem
 * resets the visibility, colors, padding and width that the other branch changes.
 */
package com.a5.mobile.adapter.identification;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationNotificationBean;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.WSImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class IdentificationNotificationAdapter extends BaseAdapter<IdentificationNotificationBean> {

    /**
     * These statics are shared by every instance of this adapter for the life of the process. They
     * are filled in onHolderCreated while replyFormat is still empty.
     */
    private static String replyFormat;
    private static String likeFormat;
    private static String youLabel;
    private static int lightGrayColor;
    private static int smallMargin;
    private static int likeHeight;
    /**
     * Holds the default text colors of content_tv as inflated from the layout. The normal branch
     * of bindItem uses them to restore the text after a deleted row has painted it white.
     */
    private static ColorStateList contentTextColors;

    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public IdentificationNotificationAdapter(List<IdentificationNotificationBean> data) {
        super(data, R.layout.activity_identification_notification_item);
    }

    @Override
    protected void onHolderCreated(ViewGroup parent, final BaseHolder holder, int viewType) {
        super.onHolderCreated(parent, holder, viewType);
        // replyFormat doubles as the loaded flag; all seven fields are filled together.
        if (TextUtils.isEmpty(replyFormat)) {
            Context context = parent.getContext();
            likeFormat = context.getString(R.string.identification_notification_like_format);
            replyFormat = context.getString(R.string.identification_notification_reply_format);
            youLabel = context.getString(R.string.you);
            lightGrayColor = ResourcesCompat.getColor(context.getResources(), R.color.common_light_gray, null);
            smallMargin = context.getResources().getDimensionPixelSize(R.dimen.common_smallest_margin);
            likeHeight = context.getResources().getDimensionPixelSize(R.dimen.identification_notification_like_height);
            // This is read on a freshly inflated holder because a holder that has already been
            // bound may carry the white deleted-comment color.
            contentTextColors = ((TextView) holder.findView(R.id.content_tv)).getTextColors();
        }
    }

    @Override
    protected void bindItem(final BaseHolder holder, final IdentificationNotificationBean item) {
        WSImageView headerImg = (WSImageView) holder.findView(R.id.header_img);
        WSImageView photoImg = (WSImageView) holder.findView(R.id.photo_img);
        TextView tipsTv = (TextView) holder.findView(R.id.tips_tv);
        TextView contentTv = (TextView) holder.findView(R.id.content_tv);
        TextView timeTv = (TextView) holder.findView(R.id.time_tv);
        TextView articleContentTv = (TextView) holder.findView(R.id.article_content_tv);

        QcsImageLoader.getInstance()
                      .displayImageWithSize(item.getAvatar(), headerImg,
                              ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderEmptyOptions());
        // A non-empty image URL shows the photo and hides the article text; otherwise the article
        // text takes its place. Both visibilities are set every time because the view may be
        // recycled.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            photoImg.setVisibility(View.VISIBLE);
            articleContentTv.setVisibility(View.GONE);
            QcsImageLoader.getInstance().displayImageWithSize(
                    item.getImageUrl(), photoImg, ImageSize.SMALL, QcsImageLoaderOption
                            .getLoadingOptions());
        } else {
            photoImg.setVisibility(View.GONE);
            articleContentTv.setVisibility(View.VISIBLE);
            articleContentTv.setText(item.getArticleContent());
        }
        ViewGroup.LayoutParams layoutParams = contentTv.getLayoutParams();
        // A deleteMark of 1 replaces the comment with a notice in white on light gray, padded by
        // smallMargin and sized to fit its text.
        if (item.getDeleteMark() == 1) {
            contentTv.setText(R.string.comment_deleted_tips);
            contentTv.setTextColor(Color.WHITE);
            contentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            contentTv.setBackgroundColor(lightGrayColor);
            contentTv.setPadding(smallMargin, 0, smallMargin, 0);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Reverts everything the deleted branch may have left on a recycled holder:
            // transparent background, default colors, zero padding and full width.
            contentTv.setBackgroundColor(Color.TRANSPARENT);
            contentTv.setTextColor(contentTextColors);
            contentTv.setPadding(0, 0, 0, 0);
            // Type 3 rows carry no comment text, so the view is cleared rather than left showing a
            // recycled row's text. The same type selects likeFormat below.
            if (3 != item.getType()) {
                contentTv.setText(item.getCommentContent());
            } else {
                contentTv.setText("");
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The width change only takes effect once the layout params are set back on the view.
        contentTv.setLayoutParams(layoutParams);

        // the nick name is user text placed into HTML, so it is escaped
        String nickName = item.getNickName() == null ? null : TextUtils.htmlEncode(item.getNickName());
        // Both formats take the escaped nick name first and then youLabel. The result is parsed as
        // HTML, so the format strings may carry markup.
        tipsTv.setText(Html.fromHtml((3 == item.getType() ?
                String.format(likeFormat, nickName, youLabel) :
                String.format(replyFormat, nickName, youLabel))));
        long time = item.getAdjustedGmtCreated();
        timeTv.setText(UIUtils.formatRelativeTime(dateFormat, time));


        //set on click event for this item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset. The position is read at click time, so it follows any
                // moves made after binding.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick((ViewGroup) v.getParent(), v, holder.getAdapterPosition());
                }
            }
        });
    }
}
