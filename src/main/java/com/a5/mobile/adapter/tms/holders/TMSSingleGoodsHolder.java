/*
 * Renders one goods entry as a full-width card with a product image, an optional corner badge, a
 * short name, a selling point, and then either a group-buy panel or a single-buy panel. initHolder
 * runs once per item view: it makes the whole card the click target and stores two image display
 * options in the adapter holder under keys 1 and 2, which bindGoods reads back on every bind.
 * bindData casts the data to TMSGoodsBean and hands it to bindGoods. onClick and onExposed report
 * the same tracking event, and its code depends on whether the grid component type is "sku_group".
 * A card click opens the bean's target URL, while the button inside each panel opens the group or
 * regular product detail screen.
 */
package com.a5.mobile.adapter.tms.holders;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.GroupProductDetailActivity;
import com.a5.mobile.activity.productdetails.ProductDetailActivity;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.adapter.tms.annotations.AutoExpanded;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSGoodsBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.widget.WSImageView;

import java.util.HashMap;

/**
 * The holder is its own card click listener, so a click reads whichever bean is bound at that
 * moment through getData.
 */
@AutoExpanded
public class TMSSingleGoodsHolder extends TMSHolder implements View.OnClickListener {

    /**
     * Event codes passed to TMSHelper.trackEvent: the first when the grid component type equals
     * "sku_group", the second for any other type.
     */
    private static final String CLICK_CODE_GROUP = "003";
    private static final String CLICK_CODE_NORMAL = "005";

    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, Object data) {
        // Unchecked cast; getDataClass declares TMSGoodsBean, and data of any other class would
        // throw ClassCastException here.
        TMSGoodsBean goodsBean = (TMSGoodsBean) data;
        bindGoods(pageInfo, layoutInfo, gridInfo, goodsBean);
    }

    @Override
    protected Class<TMSGoodsBean> getDataClass() {
        return TMSGoodsBean.class;
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every view id looked up in bindGoods, because the casts and
        // calls there assume each view exists.
        return R.layout.item_home_vertical_product;
    }

    @Override
    public void initHolder(ViewGroup parent, TMSBaseAdapterHolder holder) {
        super.initHolder(parent, holder);
        // A single listener serves every rebind because onClick reads the bound bean at click
        // time, not at setup.
        holder.itemView.setOnClickListener(this);
        // Each options set gets its own loading drawable in the same green colour. Key 1 holds the
        // product image options and key 2 the corner badge options, and bindGoods reads them back
        // under those keys.
        int loadingColor = ResourcesCompat.getColor(holder.itemView.getResources(), R.color.common_green, null);
        ImageLoadingDrawable imageLoadingDrawable = new ImageLoadingDrawable(loadingColor);
        DisplayImageOptions productOption = QcsImageLoaderOption.buildDrawableOptions(imageLoadingDrawable, imageLoadingDrawable, imageLoadingDrawable);
        holder.putData(1, productOption);

        ImageLoadingDrawable cornerImageLoadingDrawable = new ImageLoadingDrawable(loadingColor);
        DisplayImageOptions cornerImageOption = QcsImageLoaderOption.buildDrawableOptions(cornerImageLoadingDrawable, cornerImageLoadingDrawable, cornerImageLoadingDrawable);
        holder.putData(2, cornerImageOption);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before any data is bound are ignored.
        if (getData() == null)
            return;
        // The layout and grid index texts place the card on the page for tracking. The same
        // arguments are sent from onExposed.
        TMSHelper.trackEvent(v.getContext(), getPageInfo().getPageId(), (TextUtils.equals(getGridInfo().getComponent().getType(), "sku_group")) ? CLICK_CODE_GROUP : CLICK_CODE_NORMAL, getLayoutIndexText(), getGridIndexText(), ((TMSGoodsBean) getData()).getContentDataId());
        TMSHelper.trackGridClick(v.getContext(), getGridInfo());
        //SPM
        StatisticsService.getInstance().trackClick("TMS", "", ((TMSGoodsBean) getData()).getSpm(), new HashMap<String, Object>());
        // Navigation comes last, after all tracking calls have been made.
        ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), ((TMSGoodsBean) getData()).getTargetUrl());
    }

    protected void bindGoods(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, final TMSGoodsBean goodsBean) {
        // With a null bean, every view keeps whatever the previous bind left in it.
        if (!Utils.isNotNull(goodsBean))
            return;

        // The head image is preferred and the generic image URL is the fallback. If both are
        // empty, imageUrl stays null and null is passed to the loader.
        String imageUrl = null;
        if (Utils.isNotEmpty(goodsBean.getItemHeadImg())) {
            imageUrl = goodsBean.getItemHeadImg();
        } else if (Utils.isNotEmpty(goodsBean.getImageUrl())) {
            imageUrl = goodsBean.getImageUrl();
        }

        DisplayImageOptions productOption = (DisplayImageOptions) getAdapterHolder().getData(1);
        WSImageView imageView = (WSImageView) getAdapterHolder().findView(R.id.product_image);
        QcsImageLoader.getInstance().displayImageWithSize(imageUrl, imageView, ImageSize.MIDDLE, productOption);

        DisplayImageOptions cornerImageOption = (DisplayImageOptions) getAdapterHolder().getData(2);
        WSImageView cornerImage = (WSImageView) getAdapterHolder().findView(R.id.corner_image);
        if (Utils.isNotEmpty(goodsBean.getCornerIconUrl())) {
            cornerImage.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(goodsBean.getCornerIconUrl(), cornerImage, ImageSize.SMALL, cornerImageOption);
        } else {
            cornerImage.setVisibility(View.GONE);
        }

        TextView desView = (TextView) getAdapterHolder().findView(R.id.des_tv);

        // Empty texts hide their view instead of leaving it unchanged, because a reused card would
        // otherwise show the previous item's text.
        if (Utils.isNotEmpty(goodsBean.getItemShortName())) {
            desView.setText(goodsBean.getItemShortName());
            desView.setVisibility(View.VISIBLE);
        } else {
            desView.setVisibility(View.GONE);
        }

        TextView nameView = (TextView) getAdapterHolder().findView(R.id.name_tv);
        if (Utils.isNotEmpty(goodsBean.getSalePoint())) {
            nameView.setText(goodsBean.getSalePoint());
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }


        View groupLayout = getAdapterHolder().findView(R.id.group_layout);
        View singleBuyLayout = getAdapterHolder().findView(R.id.normal_layout);
        View stockToolTip = getAdapterHolder().findView(R.id.iv_sale_out);

        // Group mode needs a non-empty isGroup other than "0". For example, "1" shows the group
        // panel, while "0" or "" shows the single-buy panel.
        if (!"0".equals(goodsBean.getIsGroup()) && !Utils.isEmpty(goodsBean.getIsGroup())) {
            //show group
            groupLayout.setVisibility(View.VISIBLE);
            singleBuyLayout.setVisibility(View.GONE);
            TextView groupPriceView = (TextView) getAdapterHolder().findView(R.id.group_price_tv);
            // Prices are held in cents and converted to yuan text for display.
            groupPriceView.setText(NumberUtil.formatCentsToYuan(goodsBean.getPromotionPrice()));

            TextView btnGoGroup = (TextView) findViewById(R.id.go_group_btn);
            btnGoGroup.setText(goodsBean.getGroupPersonNum() + "人团 | 去开团>");
            TextView originGroupPriceView = (TextView) findViewById(R.id.group_origin_price_tv);
            // The original group price is shown only when it is positive. The strike-through flag
            // is OR-ed into the paint flags so that other flags are kept.
            if (goodsBean.getOriginPromotionPrice() > 0) {
                originGroupPriceView.setText(formatSingleBuyPrice(goodsBean.getOriginPromotionPrice()));
                originGroupPriceView.getPaint().setFlags(originGroupPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originGroupPriceView.setVisibility(View.VISIBLE);
            } else {
                originGroupPriceView.setVisibility(View.GONE);
            }

            // A new listener is set on every bind and captures this bind's bean, so the button
            // always opens the item currently shown.
            findViewById(R.id.go_group_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupProductDetailActivity.startWithGroup(v.getContext(), goodsBean.getItemUid(), null);
                }
            });
            // The sold-out marker is only evaluated in single-buy mode and is always hidden for
            // group items.
            stockToolTip.setVisibility(View.GONE);
        } else {
            //show single buy
            groupLayout.setVisibility(View.GONE);
            singleBuyLayout.setVisibility(View.VISIBLE);
            TextView priceView = (TextView) getAdapterHolder().findView(R.id.price_tv);
            priceView.setText(NumberUtil.formatCentsToYuan(goodsBean.getMinPrice()));

            //优惠标签和赠品文案
            TextView reductionTviewTips = (TextView) getAdapterHolder().findView(R.id.reduction_tips);
            // The tag shows only the first promotion. It appears only when Utils.isAllNotEmpty
            // accepts the array and the array has at least one entry.
            if (Utils.isAllNotEmpty((CharSequence[]) goodsBean.getPromotions()) && goodsBean.getPromotions().length > 0) {
                reductionTviewTips.setVisibility(View.VISIBLE);
                reductionTviewTips.setText(goodsBean.getPromotions()[0]);
            } else {
                reductionTviewTips.setVisibility(View.GONE);
            }
            TextView reductionGiftView = (TextView) getAdapterHolder().findView(R.id.reduction_gift);
            if (Utils.isNotEmpty(goodsBean.getGift_brief())) {
                reductionGiftView.setVisibility(View.VISIBLE);
                reductionGiftView.setText(goodsBean.getGift_brief());
            } else {
                reductionGiftView.setVisibility(View.GONE);
            }


            TextView originPriceView = (TextView) getAdapterHolder().findView(R.id.origin_price_tv);
            // The struck-through market price appears only when the maximum market price is above
            // zero.
            if (goodsBean.getMaxMarketPrice() > 0) {
                originPriceView.setText(formatSingleBuyPrice(goodsBean.getMaxMarketPrice()));
                originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originPriceView.setVisibility(View.VISIBLE);
            } else {
                originPriceView.setVisibility(View.GONE);
            }

            getAdapterHolder().findView(R.id.go_buy_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetail(v.getContext(), goodsBean.getItemUid());
                }
            });

            // StockUtil sets the sold-out marker from the bean's status and stock number.
            StockUtil.updateSaleOutView(stockToolTip, goodsBean.getStatus(), goodsBean.getStock_num());
        }

        // The image is square at full screen width: the height is width * 750 / 750, so 1080 px
        // gives 1080 x 1080. The RelativeLayout params assume the image's parent is a
        // RelativeLayout.
        int screenW = BaseApplication.getInstance().screenWidth;
        int screenH = screenW * 750 / 750;
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenW, screenH));

        // The divider height is in dp, and bean heights of zero or less fall back to 10.
        float divideHeight = goodsBean.getHeight() > 0 ? goodsBean.getHeight() : 10;
        if (Utils.isNotEmpty(goodsBean.getBgColor())) {
            // Color.parseColor throws on strings it cannot parse, and then app_body_bg is used.
            // When bgColor is empty, the background is not touched at all.
            try {
                findViewById(R.id.top_bg_view).setBackgroundColor(Color.parseColor(goodsBean.getBgColor()));
            } catch (Exception e) {
                findViewById(R.id.top_bg_view).setBackgroundColor(ResourcesCompat.getColor(getAdapterHolder().itemView.getContext().getResources(), R.color.app_body_bg, null));
            }
        }
        // The cast requires top_bg_view to sit in a LinearLayout. The dp height is converted to
        // pixels; for example, 10 dp at density 3 gives 30 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findViewById(R.id.top_bg_view).getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, divideHeight, getAdapterHolder().itemView.getContext().getResources().getDisplayMetrics());
        findViewById(R.id.top_bg_view).setLayoutParams(lp);
    }

    /**
     * Puts the single-buy label and yuan sign in front of the cents-to-yuan text.
     */
    private String formatSingleBuyPrice(long cent) {
        return "单买价: ¥" + NumberUtil.formatCentsToYuan(cent);
    }

    @Override
    public void onExposed() {
        super.onExposed();
        // Exposure is reported with the same event code and indices as a click. getData is cast
        // without a null check, unlike in onClick.
        TMSHelper.trackEvent(getAdapterHolder().itemView.getContext(), getPageInfo().getPageId(), (TextUtils.equals(getGridInfo().getComponent().getType(), "sku_group")) ? CLICK_CODE_GROUP : CLICK_CODE_NORMAL, getLayoutIndexText(), getGridIndexText(), ((TMSGoodsBean) getData()).getContentDataId());
    }
}
