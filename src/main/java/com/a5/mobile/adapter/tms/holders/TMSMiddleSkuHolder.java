/*
 * Binds one product cell from item_tms_middle_sku: its image, corner icon, description, sale
 * point, promotions, trade type, price, VIP price, special note and sold-out state. initHolder
 * stores two image-loader option sets in the adapter holder under keys 1 and 2. On each bind,
 * bindSku looks up the views by id and hands them to fillSku, which reads those options back and
 * fills each view from the bean. A click sends the tracking events and passes the target URL to
 * the protocol handler.
 */
package com.a5.mobile.adapter.tms.holders;

import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.adapter.tms.annotations.AutoExpanded;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSGoodsBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.WSImageView;

import java.util.HashMap;

@AutoExpanded(enabled = true)
public class TMSMiddleSkuHolder extends TMSHolder<TMSGoodsBean> implements View.OnClickListener {
    /**
     * Page code sent with this holder's exposure and click events.
     */
    private static final String pageCode = "004";

    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo tms, TMSGridInfo grid,TMSGoodsBean data) {
        bindSku(pageInfo, tms, grid, data);
    }

    @Override
    protected Class<TMSGoodsBean> getDataClass() {
        return TMSGoodsBean.class;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_tms_middle_sku;
    }

    @Override
    public View createView(ViewGroup parent) {
        // The root inflated by the superclass becomes the click target for the whole cell.
        View view = super.createView(parent);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void initHolder(ViewGroup parent, TMSBaseAdapterHolder holder) {
        super.initHolder(parent, holder);
        int backgroundColor = ResourcesCompat.getColor(holder.itemView.getResources(),R.color.common_green,null);
        ImageLoadingDrawable skuDrawable = new ImageLoadingDrawable(backgroundColor);
        // Keys 1 and 2 are read back in fillSku through getData and must match.
        holder.putData(1, QcsImageLoaderOption.buildDrawableOptions(skuDrawable, skuDrawable,skuDrawable));

        // A second drawable with the same color gives the corner icon its own placeholder
        // instance, separate from the product image's.
        ImageLoadingDrawable cornerDrawable = new ImageLoadingDrawable(backgroundColor);
        holder.putData(2, QcsImageLoaderOption.buildDrawableOptions(cornerDrawable, cornerDrawable,cornerDrawable));
    }

    /**
     * Every view is looked up by id on each bind and passed to fillSku, which does all the
     * filling.
     */
    protected void bindSku(TMSPageInfo pageInfo, TMSLayoutInfo tms, TMSGridInfo grid, TMSGoodsBean data) {
        WSImageView mSkuImage = (WSImageView) findViewById(R.id.left_image);
        WSImageView mSkuCornerImage = (WSImageView) findViewById(R.id.left_corner_image);
        TextView mSkuDes = (TextView) findViewById(R.id.left_des_tv);
        TextView mSkuSalePoint = (TextView) findViewById(R.id.left_name_tv);
        TextView mSkuPrice = (TextView) findViewById(R.id.left_price_tv);
        TextView mSkuVipPrice = (TextView) findViewById(R.id.vip_price_tv);
        ProductReductionView mReductionView = (ProductReductionView) findViewById(R.id.product_reduction);
        GradientTextView mGtvTradeType = (GradientTextView) findViewById(R.id.gtv_trade_type);

        View mSoldOutView = findViewById(R.id.iv_sale_out);
        TextView mWarnView = (TextView) findViewById(R.id.warm_price);
        fillSku(data, mSkuImage, mSkuCornerImage, mSkuDes, mSkuSalePoint, mSkuPrice, mSkuVipPrice, mReductionView,
                mGtvTradeType,mSoldOutView, mWarnView);
    }

    @Override
    public void onExposed() {
        super.onExposed();
        TMSHelper.trackExposure(getAdapterHolder().itemView.getContext(), getPageInfo().getPageId(), pageCode, getLayoutIndexText(), getGridIndexText(), getData().getContentDataId());
    }

    private void fillSku(TMSGoodsBean data, WSImageView image, WSImageView cornerImage, TextView desView, TextView nameView,
                                TextView priceView, TextView vipPriceView,ProductReductionView mReductionView,GradientTextView mGtvTradeType, View soldOutView,TextView warmPrice) {

        // The head image wins over the generic image URL. When both are empty, imageUrl stays null
        // and null is passed to the loader.
        String imageUrl = null;
        if (Utils.isNotEmpty(data.getItemHeadImg())) {
            imageUrl = data.getItemHeadImg();
        } else if (Utils.isNotEmpty(data.getImageUrl())) {
            imageUrl = data.getImageUrl();
        }
        DisplayImageOptions skuOptions = (DisplayImageOptions) getAdapterHolder().getData(1);
        QcsImageLoader.getInstance().displayImageWithSize(imageUrl, image,ImageSize.MIDDLE, skuOptions);

        DisplayImageOptions cornerOptions = (DisplayImageOptions) getAdapterHolder().getData(2);
        // GONE is used for the corner icon, so a product without one frees that space in the
        // layout.
        if (Utils.isNotEmpty(data.getCornerIconUrl())) {
            cornerImage.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(data.getCornerIconUrl(), cornerImage,ImageSize.SMALL, cornerOptions);
        } else {
            cornerImage.setVisibility(View.GONE);
        }

        // With radix content, the desc_with_radix format receives the radix content first and then
        // the short name. Without it, the short name is shown alone.
        if(TextUtils.isEmpty(data.getRadix_content())){
            desView.setText(data.getItemShortName());
        }else {
            String desc = desView.getContext().getString(R.string.desc_with_radix,data.getRadix_content(),data.getItemShortName());
            desView.setText(desc);
        }
        if (Utils.isNotEmpty(data.getSalePoint())) {
            nameView.setText(data.getSalePoint());

            nameView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the sale point's space, so the cell's layout does not shift between
            // products with and without one.
            nameView.setVisibility(View.INVISIBLE);
        }
        mReductionView.setReduction(data.getPromotions(),data.getGift_brief());
        mGtvTradeType.setGradientText(data.getTrade_type_name());

        // The currency unit is loaded once and used to format both the regular and the VIP price.
        String unit =  priceView.getContext().getString(R.string.cn_price_unit);
        priceView.setText(StringUtil.formatPrice(unit,data.getMinPrice()));


        // The VIP price appears only when it is strictly positive, so a value of 0 hides the view.
        if(data.getMin_vip_price() > 0) {
            vipPriceView.setVisibility(View.VISIBLE);
            vipPriceView.setText(StringUtil.formatPrice(unit,data.getMin_vip_price()));
        }else {
            vipPriceView.setVisibility(View.GONE);
        }
        if(Utils.isNotEmpty(data.getSpecials())){
            warmPrice.setText(data.getSpecials());
            warmPrice.setVisibility(View.VISIBLE);
        }else {
            warmPrice.setVisibility(View.INVISIBLE);
        }
        // StockUtil decides the sold-out display from the product status and its stock count.
        StockUtil.updateSoldOutView(soldOutView, data.getStatus(), data.getStock_num());
    }

    @Override
    public void onClick(View view) {
        // When data is bound, all three tracking calls and handleUrl run. The target URL is not
        // checked for emptiness here, unlike in the other holders.
        if (getData() != null) {
            TMSHelper.trackEvent(view.getContext(), getPageInfo().getPageId(), pageCode, getLayoutIndexText(), getGridIndexText(),
                    getData().getContentDataId());
            TMSHelper.trackGridClick(view.getContext(), getGridInfo());
            StatisticsService.getInstance().trackClick("TMS", "", getData().getSpm(), new HashMap<String, Object>());
            ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), getData().getTargetUrl());
        }
    }
}
