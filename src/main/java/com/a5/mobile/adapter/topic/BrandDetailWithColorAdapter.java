/*
 * Shows a brand page as a RecyclerView list: position 0 is a header with the brand's name,
 * description, icon and a background in the brand color, and every later position shows one entry
 * of the brand's goods list. The header is filled completely in createHolder, so bindHolder only
 * binds goods rows, mapping adapter position p to goods index p - 1. Each goods row gets one click
 * listener when its holder is created, and each bind stores that row's goods index in it, so a tap
 * hands the matching goods bean to the OnBrandDetailCallBack.
 */
package com.a5.mobile.adapter.topic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.topic.uibean.BrandDetailBean;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.brand.BrandGoodsBean;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.WeightImageView;

public class BrandDetailWithColorAdapter extends RecyclerView.Adapter{
    private static final String logTag  = BrandDetailWithColorAdapter.class.getSimpleName();
    /**
     * View-type codes returned by getItemViewType; createHolder only tests for TYPE_HEADER, so any
     * other type gets a goods row.
     */
    private static final int TYPE_HEADER = 0x93;
    private static final int TYPE_GOODS = 0xAD;
    public interface OnBrandDetailCallBack {
        void onGoodsClick(BrandGoodsBean item);
    }
    private BrandDetailBean brandDetail;
    private OnBrandDetailCallBack callBack;
    /**
     * Parsed once in the constructor and applied to the header background in createHolder.
     */
    private int brandColor;
    public BrandDetailWithColorAdapter(BrandDetailBean brandDetail, OnBrandDetailCallBack callBack) {
        this.brandDetail = brandDetail;
        this.callBack = callBack;
        // Any exception from reading or parsing the brand color string, including a null
        // brandDetail, is logged and the color falls back to the common_black resource, so
        // construction does not fail.
        try {
            brandColor = Color.parseColor(brandDetail.getBrandColor());
        } catch (Exception e) {
            LogUtils.error(logTag, e.toString());
            brandColor = ResourcesCompat.getColor(BaseApplication.getInstance().getApp().getResources(), R.color.common_black, null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, which always builds a BaseAdapter.BaseHolder, so
        // this cast holds.
        bindHolder((BaseAdapter.BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseAdapter.BaseHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseAdapter.BaseHolder holder;
        // The header is bound here rather than in bindHolder because the list has exactly one
        // header and its data comes from the BrandDetailBean given to the constructor.
        if (TYPE_HEADER == viewType) {
            View view = inflater.inflate(R.layout.activity_brand_detail_item_color, parent, false);
            holder = new BaseAdapter.BaseHolder(view);
            ((TextView)holder.findView(R.id.brand_name_tv)).setText(brandDetail.getBrandName());
            ((TextView)holder.findView(R.id.brand_desc_tv)).setText(brandDetail.getBrandDesc());
            QcsImageLoader.getInstance().displayImageWithSize(brandDetail.getBrandIcon(), (WSImageView)holder.findView(R.id.brand_icon_img), ImageSize.SMALL, QcsImageLoaderOption.buildResourceOptions(R.drawable.loading_default_img, R.drawable.loading_default_img, R.drawable.loading_default_img));
            holder.findView(R.id.brand_bg_frame).setBackgroundColor(brandColor);
        } else {
            View view = inflater.inflate(R.layout.activity_brand_detail_goods_color, parent, false);
            holder = new BaseAdapter.BaseHolder(view);
            // getPosition() returns the goods index last stored by bindGoodsItem, not the adapter
            // position, so no -1 is needed here.
            AbstractClickListener clickListener = new AbstractClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onGoodsClick(brandDetail.getGoods().get(getPosition()));
                    }
                }
            };
            holder.itemView.setOnClickListener(clickListener);
            // the listener is kept on the name view so that binding can update its position
            holder.findView(R.id.goods_name_tv).setTag(clickListener);
        }
        return holder;
    }

    public void bindHolder(BaseAdapter.BaseHolder holder, int position) {
        int type = getItemViewType(position);
        if (TYPE_GOODS == type) {
            // Shifts past the header: adapter position 3 becomes goods index 2. Header positions
            // fall through and are not rebound.
            bindGoodsItem(holder, position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_GOODS;
    }

    /**
     * Rows are recycled, so every view that one item may show or hide is set explicitly here for
     * both cases; otherwise a reused row would keep the previous item's state.
     */
    private void bindGoodsItem(BaseAdapter.BaseHolder holder, int i) {
        BrandGoodsBean goodsBean = brandDetail.getGoods().get(i);
        ((TextView)holder.findView(R.id.goods_special_tv)).setText(goodsBean.getSalePoint()); //特卖短描述
        TextView tvGoodsDesc = (TextView) holder.findView(R.id.goods_name_tv);
        // With a non-empty radix content the name is built from the desc_with_radix format string
        // with the radix content and short name as its two arguments; otherwise only the short
        // name is shown.
        tvGoodsDesc.setText(!TextUtils.isEmpty(goodsBean.getRadix_content()) ? tvGoodsDesc.getContext().getString(R.string.desc_with_radix, goodsBean.getRadix_content(), goodsBean.getItem_short_name()) : goodsBean.getItem_short_name());

        final String unit = holder.itemView.getContext().getString(R.string.cn_price_unit);
        ((TextView)holder.findView(R.id.goods_price_tv)).setText(StringUtil.formatPrice(unit, goodsBean.getMin_price()));  //商品价格

        TextView tvPriceMarket =  (TextView)holder.findView(R.id.tvPriceMarket); // 市场价
        // The market price is shown only when both the min and max market prices are positive, and
        // then it shows the min value.
        if (goodsBean.getMax_market_price() > 0 && goodsBean.getMin_market_price() > 0){
            tvPriceMarket.setVisibility(View.VISIBLE);
            tvPriceMarket.setText(StringUtil.formatPrice(unit, goodsBean.getMin_market_price()));  //市场价
            // The strike-through flag is ORed into the existing paint flags so other paint
            // settings stay intact.
            tvPriceMarket.getPaint().setFlags(tvPriceMarket.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            tvPriceMarket.setVisibility(View.GONE);
        }

        TextView tvPriceVip =  (TextView)holder.findView(R.id.vip_price_tv); //VIP价
        if (goodsBean.getMin_vip_price() > 0){
            tvPriceVip.setVisibility(View.VISIBLE);
            tvPriceVip.setText(StringUtil.formatPrice(unit, goodsBean.getMin_vip_price()));  //VIP价
        }else {
            tvPriceVip.setVisibility(View.GONE);
        }


        TextView warmPriceTV = (TextView)holder.findView(R.id.warm_price);
        if (Utils.isNotEmpty(goodsBean.getSpecials())) {
            warmPriceTV.setText(goodsBean.getSpecials());
            warmPriceTV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space when there is no specials
            // text; the promotion tip below does the same.
            warmPriceTV.setVisibility(View.INVISIBLE);
        }

        ((GradientTextView)holder.findView(R.id.gtv_trade_type)).setGradientText(goodsBean.getTrade_type_name());

        // Only the first promotion string is displayed.
        if (Utils.isAllNotEmpty(goodsBean.getPromotions()) && goodsBean.getPromotions().length > 0) {
            holder.findView(R.id.reduce_tips_tv).setVisibility(View.VISIBLE);
            ((TextView)holder.findView(R.id.reduce_tips_tv)).setText(goodsBean.getPromotions()[0]);
        } else {
            holder.findView(R.id.reduce_tips_tv).setVisibility(View.INVISIBLE);
        }

        QcsImageLoader.getInstance().displayImageWithSize(goodsBean.getImage_url(), (WSImageView)holder.findView(R.id.goods_img), ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());

        WeightImageView cornerIconImage = (WeightImageView) holder.findView(R.id.corner_image);

        if (!TextUtils.isEmpty(goodsBean.getCorner_icon_url())) {
            cornerIconImage.setVisibility(View.VISIBLE);
            // Weights are reset to 1:1 on every bind so a recycled view starts square until the
            // new icon arrives.
            cornerIconImage.setWidthWeight(1);
            cornerIconImage.setHeightWeight(1);
            QcsImageLoader.getInstance().loadImageWithListener(goodsBean.getCorner_icon_url(), cornerIconImage, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions(), new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    if (view instanceof WeightImageView) {
                        WeightImageView imageView = (WeightImageView) view;
                        // After loading, the weights become the bitmap's height and width, so the
                        // corner view takes the image's aspect ratio, e.g. 1:2 for a 40x80 bitmap.
                        imageView.setHeightWeight(loadedImage.getHeight());
                        imageView.setWidthWeight(loadedImage.getWidth());
                    }
                }
            });
        } else {
            cornerIconImage.setVisibility(View.GONE);
        }
        // The tag is the listener stored by createHolder; setting the goods index here makes the
        // next tap report this row's bean.
        AbstractClickListener acl = (AbstractClickListener)holder.findView(R.id.goods_name_tv).getTag();
        acl.setPosition(i);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)holder.findView(R.id.goods_item_ll).getLayoutParams();
        // Only the last goods row gets the brand_item_margin bottom spacing: with 5 goods, index 4
        // gets it and indexes 0 to 3 get 0.
        if (i == brandDetail.getGoods().size() - 1) {
            layoutParams.bottomMargin = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.brand_item_margin);
        } else {
            layoutParams.bottomMargin = 0;
        }
        holder.findView(R.id.goods_item_ll).setLayoutParams(layoutParams);
        StockUtil.showSaleOut(holder.findView(R.id.iv_sale_out), goodsBean.getStatus(), goodsBean.getStock_num());
    }

    @Override
    public int getItemCount() {
        // Null detail gives 0 rows; an empty or missing goods list gives 1 row, the header alone;
        // otherwise there is one row per goods plus the header, e.g. 4 goods make 5 rows.
        return brandDetail == null ? 0 : (CollectionUtils.isEmpty(brandDetail.getGoods()) ? 1 : brandDetail.getGoods().size() + 1);
    }
}
