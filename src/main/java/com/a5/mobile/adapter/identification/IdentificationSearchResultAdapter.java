/*
 * Binds product search results, each row showing a tinted cover, the product image and short name,
 * a rating row, brief text and a divider. Tapping a row opens the product's detail page in a web
 * view. The rating views switch between a no-score state and a score state depending on how many
 * scores the product has.
 */
package com.a5.mobile.adapter.identification;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.identification.IdentificationUrl;
import com.a5.mobile.widget.QCSRatingBar;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.network.NetworkHelper;

import java.util.List;
import java.util.Locale;

public class IdentificationSearchResultAdapter extends BaseAdapter<ClassifyProductItem> {

    private final boolean selectable;

    public IdentificationSearchResultAdapter(List<ClassifyProductItem> data) {
        this(data, false);
    }

    public IdentificationSearchResultAdapter(List<ClassifyProductItem> data, boolean selectable) {
        super(data, R.layout.activity_identification_search_result_item);
        this.selectable = selectable;
    }

    @Override
    protected void bindItem(BaseHolder holder, final ClassifyProductItem item) {
        Context context = holder.itemView.getContext();
        holder.findView(R.id.cover_v).setBackgroundColor(0x05000000);
        WSImageView goodsImg = (WSImageView) holder.findView(R.id.goods_img);
        QcsImageLoader.getInstance().displayImageWithSize(
                item.getOver_image_url(), goodsImg, ImageSize.SMALL,
                QcsImageLoaderOption.getLoadingOptions());
        ((TextView) holder.findView(R.id.goods_name_tv)).setText(item.getItem_short_name());

        QCSRatingBar bar = (QCSRatingBar) holder.findView(R.id.qcs_rate_bar);
        TextView scoreTv = (TextView) holder.findView(R.id.score_tv);
        TextView scoreCountTv = (TextView) holder.findView(R.id.score_count_tv);
        // With no scores, the bar is emptied and the score number is hidden. Both branches set
        // every view they touch, so recycled rows do not keep old values.
        if (item.getItemScoreNum() == 0) {
            bar.setCountSelected(0f);
            scoreCountTv.setText(R.string.no_score_tips);
            scoreTv.setVisibility(View.GONE);
        } else {
            // The score is halved for the bar using float division, so a score of 7 fills 3.5.
            bar.setCountSelected(item.getItemScore() / 2f);
            scoreTv.setVisibility(View.VISIBLE);
            scoreTv.setText(String.valueOf(item.getItemScore()));
            // The score count, for example 12, is formatted into the tips string using the default
            // locale.
            scoreCountTv.setText(String.format(Locale.getDefault(),
                    context.getString(R.string.goods_score_number_format_tips), item.getItemScoreNum()));
        }
        ((TextView) holder.findView(R.id.content_tv)).setText(item.getItem_brief());
        // The first row has no divider above it.
        holder.findView(R.id.divider_v).setVisibility(holder.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The domains declared in IdentificationUrl are registered with NetworkHelper
                // before the detail URL from that class is opened.
                NetworkHelper.registerDomains(IdentificationUrl.class);
                MobclickAgent.onEvent(v.getContext(), "10189");
                // The product uid is formatted into knowGoodsDetailsUrl. The final item captured
                // here is the one bound when this listener was set.
                WebViewActivity.startWithUrl(v.getContext(), String.format(
                        Locale.getDefault(), IdentificationUrl.knowGoodsDetailsUrl, item.getItem_uid()));
            }
        });
    }
}
