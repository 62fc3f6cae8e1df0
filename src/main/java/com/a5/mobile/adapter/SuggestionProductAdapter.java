/*
 * Feeds a load-more RecyclerView with ClassifyProductItem cards showing an image, the first
 * promotion tag, a short name, a price and an optional struck-through market price.
 * createDataHolder inflates each card into a ListHolder, and bindDataHolder fills it from
 * getItem(position) and attaches a click handler. A click logs the event to two statistics
 * services, tagged with the overSale flag given at construction, and then opens the product detail
 * screen for the item's uid.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.loadmore.DefaultHolder;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestionProductAdapter extends LoadMoreAdapter<ClassifyProductItem> {
    /**
     * Fixed for the adapter's life; sent as "1" or "0" under is_over_sale with both click logs.
     */
    private boolean overSale;
    private String sourceTag = null;

    public SuggestionProductAdapter(@NonNull LoadMoreRecycleView recyclerView, boolean isOverSale, String sourceTag) {
        super(recyclerView);
        this.overSale = isOverSale;
        this.sourceTag = sourceTag;
    }

    @Override
    public void bindDataHolder(DefaultHolder holder, final int position) {
        ListHolder listHolder = (ListHolder) holder;
        final ClassifyProductItem item = getItem(position);
        //图片
        QcsImageLoader.getInstance().displayImageWithSize(item.getOver_image_url(), listHolder.ivProduct, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        // 活动标签
        List<String> promotions = item.getPromotions();
        // Only the first promotion is shown, and a null or empty list hides the tag. Visibility is
        // set in both branches because holders are reused for other items.
        if (promotions != null && promotions.size() > 0) {
            listHolder.tvActivity.setVisibility(View.VISIBLE);
            listHolder.tvActivity.setText(promotions.get(0));
        } else {
            listHolder.tvActivity.setVisibility(View.GONE);
        }
        // 标题
        listHolder.tvName.setText(item.getItem_short_name());
        // Taken from a bound view and captured by the click handler, which uses it to start the
        // detail screen.
        final Context context = listHolder.tvPrice.getContext();
        //价格
        String price_str = NumberUtil.formatCentsTrimmed(item.getMin_price());
        listHolder.tvPrice.setText(context.getString(R.string.price, price_str));
        //原价
        if (item.getMin_market_price() > 0 && item.getMin_market_price() > item.getMin_price()) {
            String marketPrice = NumberUtil.formatCentsTrimmed(item.getMin_market_price());
            listHolder.tvPriceOld.setVisibility(View.VISIBLE);
            listHolder.tvPriceOld.setText(context.getString(R.string.price, marketPrice));
        } else {
            listHolder.tvPriceOld.setVisibility(View.GONE);
        }
        listHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogBean bean = new StatisticsLogBean();
                bean.setPage_id("ProductDetail");
                bean.setTab_id("-1");
                // Position ids here are 1-based while "local" below is 0-based: the third card, at
                // position 2, logs position_id "3" and local "2".
                bean.setPosition_id(String.valueOf(position + 1));
                bean.setModule("11");
                bean.setEvent("click_commodity_detail_recommend_model");
                bean.setPart_id("recommend");

                Map<String, Object> logMap = new HashMap<>();
                logMap.put("item_id", item.getItem_uid());
                logMap.put("is_over_sale", overSale ? "1" : "0");
                // This log is keyed by item uid; the second log below goes through
                // StatisticsService with the numeric item id under "Itemid".
                StatisticsNewService.getInstance().logType1WithParams(bean, logMap);
                //关联商品统计
                HashMap<String, Object> statisticsKV = new HashMap<>();
                statisticsKV.put("local", String.valueOf(position));
                statisticsKV.put("is_over_sale", overSale ? "1" : "0");
                statisticsKV.put("Itemid", String.valueOf(item.getItem_id()));
                StatisticsService.getInstance().trackEventWithParams("click_commodity_detail_recommend_model", statisticsKV);

                // Navigation runs after both logs, so each click is recorded before the detail
                // screen opens.
                ProductDetailNewActivity.start(context, item.getItem_uid());
            }
        });
    }

    @Override
    public DefaultHolder createDataHolder(ViewGroup parent, int viewType) {
        return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_suggestion_product, parent, false));
    }

    /**
     * Holder whose view fields are filled by ButterKnife.bind in the constructor. The bind must
     * come before the paint change below, which reads tvPriceOld.
     */
    class ListHolder extends DefaultHolder {
        @BindView(R.id.iv_product)
        WSImageView ivProduct;
        @BindView(R.id.tv_activity)
        TextView tvActivity;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_old)
        TextView tvPriceOld;

        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The strike-through flag is ORed into the existing paint flags so that any other
            // flags on the view's paint stay set.
            tvPriceOld.getPaint().setFlags(tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
