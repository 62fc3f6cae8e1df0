/*
 * Binds product data from network models onto Android views for product detail screens: prices
 * with struck-through market prices, brief and description text, user-attribute bars, related
 * topics, the brand block, labels, activity groups, gifts, the corner icon and the description web
 * page. Every method is static and the class keeps no state. Each binding method takes a model and
 * the views to fill, then sets text, images, adapters and click listeners, or hides the container
 * when data is missing. Prices arrive as long values and pass through
 * NumberUtil.formatCentsToYuan, and min/max equality is tested on the formatted strings.
 * toTogetherOrderProducts is the one pure conversion, mapping list items into TogetherOrderProduct
 * objects.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.activity.togetherorder.TogetherOrderActivity;
import com.a5.mobile.activity.topic.BrandDetailActivity;
import com.a5.mobile.adapter.GoodsActiviteDialogAdapter;
import com.a5.mobile.adapter.GoodsGiftAdapter;
import com.a5.mobile.adapter.ListItemListener;
import com.a5.mobile.adapter.MyItemClickListener;
import com.a5.mobile.adapter.ProductDetailAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.commodity.TogetherOrderProduct;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FGProductActivity;
import com.a5.mobile.lib.network.datamodellib.goods.Goods;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsGroups;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsItem;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsItemGift;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsLabel;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsTopic;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsUserAttribute;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.BannerViewImg;
import com.a5.mobile.widget.VertialProgressBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so the methods can be called in any order. Each call works only through its
 * arguments, the image loader singleton and the stored preferences it reads.
 */
public class ProductUtils {

    /**
     * Fills the shopping and market price views from goods.getItem() as either a single price or a
     * min and max pair. This method only ever hides views and never makes one visible, so a caller
     * reusing views for a different product must restore visibility itself.
     */
    public static void bindGoodsPrices(Goods goods, TextView shoppingPrice, TextView shoppingMaxPrice,
                                       TextView marketPrice, TextView marketMaxPrice,
                                       TextView shoppingLine, TextView marketLine) {

        long shoppingMinPrice = 0;
        long shoppingPriceMax = 0;
        long marketMinPrice = 0;
        long marketPriceMax = 0;
        // goods itself must be non-null, because only its item is checked. A null item leaves
        // every view untouched.
        if (Utils.isNotNull(goods.getItem())) {

            // Each price starts at 0 and is replaced only when Utils.isNotZero accepts the field,
            // so a rejected field formats the same as a zero price.
            if (Utils.isNotZero(goods.getItem().getMin_price())) {
                shoppingMinPrice = goods.getItem().getMin_price();
            }

            if (Utils.isNotZero(goods.getItem().getMax_price())) {
                shoppingPriceMax = goods.getItem().getMax_price();
            }

            if (Utils.isNotZero(goods.getItem().getMin_market_price())) {
                marketMinPrice = goods.getItem().getMin_market_price();
            }
            if (Utils.isNotZero(goods.getItem().getMax_market_price())) {
                marketPriceMax = goods.getItem().getMax_market_price();
            }

            // The comparisons below use these formatted strings, so two amounts that format to
            // identical text count as one price.
            String strMinPrice = NumberUtil.formatCentsToYuan(shoppingMinPrice);
            String strMaxPrice = NumberUtil.formatCentsToYuan(shoppingPriceMax);
            String strMinMaketPrice = NumberUtil.formatCentsToYuan(marketMinPrice);
            String strMaxMarketPrice = NumberUtil.formatCentsToYuan(marketPriceMax);
            // Single price: with min and max both 1990, one text is shown and the max view plus
            // its separator line are hidden.
            if (strMinPrice.equals(strMaxPrice)) {
                shoppingPrice.setText(strMinPrice);
                shoppingMaxPrice.setVisibility(View.GONE);
                shoppingLine.setVisibility(View.GONE);
            }

            if (strMinMaketPrice.equals(strMaxMarketPrice)) {
                // A matching market price of "0.00" is skipped here, because the next block hides
                // the whole market group for it.
                if(!strMinMaketPrice.equals("0.00")) {
                    marketPrice.setText("¥" + strMinMaketPrice);
                    marketMaxPrice.setVisibility(View.GONE);
                    marketLine.setVisibility(View.GONE);
                }

            }

            // If either end of the market range is "0.00", all three market views are hidden even
            // when the other end has a value. For example, min 0 with max 2990 hides the range.
            if (strMinMaketPrice.equals("0.00") || strMaxMarketPrice.equals("0.00")) {
                marketPrice.setVisibility(View.GONE);
                marketMaxPrice.setVisibility(View.GONE);
                marketLine.setVisibility(View.GONE);
            }

            if (!strMinPrice.equals(strMaxPrice)) {
                shoppingPrice.setText(strMinPrice);
                shoppingMaxPrice.setText(strMaxPrice);
            }

            // In the range case only the market minimum gets the "¥" prefix; the maximum is
            // written as bare formatted text.
            if (!strMinMaketPrice.equals(strMaxMarketPrice)) {
                marketPrice.setText("¥" + strMinMaketPrice);
                marketMaxPrice.setText(strMaxMarketPrice);
            }
        }

    }

    /**
     * Shows a flash-group activity price and its original price with strike-through. A null
     * activity is treated as both prices 0, so the original price ends up invisible.
     */
    public static void bindFlashGroupPrice(FGProductActivity act, TextView priceView, TextView marketPriceView) {
        Context context = priceView.getContext();
        // OR-ing the flag keeps any paint flags already set, so repeated binds leave the paint in
        // the same state.
        marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        long activityPrice = act != null ? act.getItemPrice() : 0;
        long marketPrice = act != null ? act.getItemOriginalPrice() : 0;

        String strMinPrice = NumberUtil.formatCentsToYuan(activityPrice);
        String strMinMarketPrice = NumberUtil.formatCentsToYuan(marketPrice);

        priceView.setText(
                Html.fromHtml(context.getString(
                        R.string.product_price,
                        strMinPrice)));

        // The original price is shown only when it is strictly higher, for example 12900 against
        // 9900. INVISIBLE keeps the view's space in the layout, unlike GONE.
        if(marketPrice > activityPrice) {
            marketPriceView.setVisibility(View.VISIBLE);
        }else {
            marketPriceView.setVisibility(View.INVISIBLE);
        }

        // The text is written in both cases; only the visibility depends on the comparison above.
        marketPriceView.setText(context.getString(
                R.string.price,
                strMinMarketPrice));

    }

    /**
     * Binds sale, market, member and share-earning prices for one GoodsItem. It returns the raw
     * long sale price as a string, and only when min and max format alike. For example, min = max
     * = 1990 returns "1990" rather than the formatted text, while a range or a null item returns
     * "".
     */
    public static String bindItemPrice(GoodsItem item, TextView priceView, TextView marketPriceView, TextView vipPriceView, TextView earningsView) {
        Context context = priceView.getContext();
        marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String onlyPrice = "";
        long minPrice = 0;
        long maxPrice = 0;
        long minMarketPrice = 0;
        long maxMarketPrice = 0;
        long minVipPrice = 0;
        long maxVipPrice = 0;
        // A null item leaves every view as it was, apart from the strike-through flag already set
        // above.
        if (Utils.isNotNull(item)) {

            if (Utils.isNotZero(item.getMin_price())) {
                minPrice = item.getMin_price();
            }

            if (Utils.isNotZero(item.getMax_price())) {
                maxPrice = item.getMax_price();
            }

            if (Utils.isNotZero(item.getMin_market_price())) {
                minMarketPrice = item.getMin_market_price();
            }
            if (Utils.isNotZero(item.getMax_market_price())) {
                maxMarketPrice = item.getMax_market_price();
            }

            if (Utils.isNotZero(item.getMin_vip_price())) {
                minVipPrice = item.getMin_vip_price();
            }

            if (Utils.isNotZero(item.getMax_vip_price())) {
                maxVipPrice = item.getMax_vip_price();
            }

            String strMinPrice = NumberUtil.formatCentsToYuan(minPrice);
            String strMaxPrice = NumberUtil.formatCentsToYuan(maxPrice);
            String strMinMaketPrice = NumberUtil.formatCentsToYuan(minMarketPrice);
            String strMaxMarketPrice = NumberUtil.formatCentsToYuan(maxMarketPrice);

            String stMinVipPrice = NumberUtil.formatCentsToYuan(minVipPrice);
            String stMaxVipPrice = NumberUtil.formatCentsToYuan(maxVipPrice);
            // product_price goes through Html.fromHtml, so the single-price resource can carry
            // markup. The range resource is set as plain text.
            if (strMinPrice.equals(strMaxPrice)) {
                onlyPrice = String.valueOf(minPrice);
                priceView.setText(
                        Html.fromHtml(context.getString(
                                R.string.product_price,
                                strMinPrice)));
            } else {
                priceView.setText(
                        context.getString(
                                R.string.detail_price_range,
                                strMinPrice,
                                strMaxPrice));
            }

            // The market price is hidden unless both sale ends are strictly below their market
            // ends. For example, sale 1990–2990 against market 2500–2500 hides it, because 2990 >=
            // 2500. A missing market price stays 0, so any non-negative sale price hides it too.
            if (minPrice >= minMarketPrice || maxPrice >= maxMarketPrice) {
                marketPriceView.setVisibility(View.GONE);
            } else {
                marketPriceView.setVisibility(View.VISIBLE);
                if (strMinMaketPrice.equals(strMaxMarketPrice)) {

                    marketPriceView.setText(
                            context.getString(
                                    R.string.price,
                                    strMinMaketPrice));
                } else {

                    marketPriceView.setText(
                            context.getString(
                                    R.string.detail_price_range,
                                    strMinMaketPrice,
                                    strMaxMarketPrice));
                }
            }

            //会员价
            if(null != vipPriceView){
                // Member price and earnings are both handled only inside this null check. A null
                // vipPriceView leaves earningsView untouched, and the member price needs both ends
                // non-zero to show.
                if (TextUtils.isEmpty(stMinVipPrice) || minVipPrice == 0 || maxVipPrice == 0) {
                    vipPriceView.setVisibility(View.GONE);
                } else {
                    if (stMinVipPrice.equals(stMaxVipPrice)) {
                        vipPriceView.setVisibility(View.VISIBLE);
                        vipPriceView.setText(
                                context.getString(
                                        R.string.price,
                                        stMinVipPrice));
                    } else {
                        vipPriceView.setVisibility(View.VISIBLE);
                        vipPriceView.setText(
                                context.getString(
                                        R.string.detail_price_range,
                                        stMinVipPrice,
                                        stMaxVipPrice));
                    }
                }
                //赚
                if (Utils.isNotEmpty(item.getMax_cps_earn_price()) && Utils.parseLongOrZero(item.getMax_cps_earn_price()) > 0){
                    // The earning value is a string parsed with parseLongOrZero and must be
                    // positive. Unparsable text counts as 0 and hides the view.
                    earningsView.setText("分享赚" + NumberUtil.formatCentsToYuan(Utils.parseLongOrZero(item.getMax_cps_earn_price())) + "元");
                    earningsView.setVisibility(View.VISIBLE);
                }else {
                    earningsView.setVisibility(View.GONE);
                }
            }
        }

        return onlyPrice;
    }

    /**
     * Sets the brief text, or hides the whole brief container when the item or the brief is
     * missing. Nothing here makes the container visible again.
     */
    public static void bindItemBrief(GoodsItem item, TextView itemBriefView, LinearLayout briefLayout) {
        if (Utils.isNotNull(item) && Utils.isNotEmpty((CharSequence) item.getItem_brief())) {
            itemBriefView.setText(item.getItem_brief());
        } else {
            briefLayout.setVisibility(View.GONE);
        }
    }

    public static void bindUserAttributeBars(Goods goods,
                                             TextView percentage0,
                                             TextView percentage1,
                                             TextView percentage2,
                                             TextView percentage3,
                                             TextView percentage4,
                                             ProgressBar progress0,
                                             ProgressBar progress1,
                                             ProgressBar progress2,
                                             ProgressBar progress3,
                                             ProgressBar progress4,
                                             LinearLayout attributeBar) {

        // Reads the first attribute group and expects its value list to hold at least five
        // entries. With fewer the bar is hidden.
        if (Utils.isNotNull(goods.getItem()) && Utils.isListNotEmpty(goods.getItem().getUser_attribute_list())
                && goods.getItem().getUser_attribute_list().get(0).getValue_list().size() >= 5) {
            //取出百分比
            percentage0.setText(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(0).getValue() + "%");
            // Indexes 1 to 4 are safe only because the condition above required at least five
            // values.
            percentage1.setText(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(1).getValue() + "%");
            percentage2.setText(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(2).getValue() + "%");
            percentage3.setText(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(3).getValue() + "%");
            percentage4.setText(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(4).getValue() + "%");

            //获得最大值
            int valMax = 0;
            List<GoodsUserAttribute.GoodsUserAttributeValue> list = goods.getItem().getUser_attribute_list().get(0).getValue_list();
            // The max starts at 0 and takes each value that is greater or equal. For example, 10,
            // 40, 25, 15, 10 give 40, so the 40 bar is full and the 10 bars are a quarter full. If
            // all five are 0, the max stays 0.
            for (int i = 0; i <= 4; i++) {
                valMax = (list.get(i).getValue() >= valMax) ? list.get(i).getValue() : valMax;
            }
            // The max is set before any progress, since a ProgressBar clamps progress to its
            // current max.
            progress0.setMax(valMax);
            progress1.setMax(valMax);
            progress2.setMax(valMax);
            progress3.setMax(valMax);
            progress4.setMax(valMax);

            //设置实际值
            progress0.setProgress(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(0).getValue());
            progress1.setProgress(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(1).getValue());
            progress2.setProgress(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(2).getValue());
            progress3.setProgress(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(3).getValue());
            progress4.setProgress(goods.getItem().getUser_attribute_list().get(0).getValue_list().get(4).getValue());
        } else {
            attributeBar.setVisibility(View.GONE);
        }
    }

    // 第二组用户属性，显示在竖向进度条上
    public static void bindVertialUserAttributeBars(Goods goods,
                                                    TextView percentage0,
                                                    TextView percentage1,
                                                    TextView percentage2,
                                                    TextView percentage3,
                                                    TextView percentage4,
                                                    VertialProgressBar progress0,
                                                    VertialProgressBar progress1,
                                                    VertialProgressBar progress2,
                                                    VertialProgressBar progress3,
                                                    VertialProgressBar progress4,
                                                    LinearLayout attributeBar) {

        // Uses the second attribute group (index 1). It checks size > 1 and a non-null entry
        // before reading that group's value list, which needs at least five values; otherwise the
        // bar container is hidden. Scaling follows the horizontal version: the max first, then the
        // labels and progress.
        if (Utils.isNotNull(goods.getItem()) &&
                Utils.isListNotEmpty(goods.getItem().getUser_attribute_list())
                && goods.getItem().getUser_attribute_list().size() > 1
                && Utils.isNotNull(goods.getItem().getUser_attribute_list().get(1))
                && goods.getItem().getUser_attribute_list().get(1).getValue_list().size() >= 5) {
            //获得最大值
            int valMax = 0;
            List<GoodsUserAttribute.GoodsUserAttributeValue> list =
                    goods.getItem().getUser_attribute_list().get(1).getValue_list();
            for (int i = 0; i <= 4; i++) {
                valMax = (list.get(i).getValue() >= valMax) ? list.get(i).getValue() : valMax;
            }
            progress0.setMax(valMax);
            progress1.setMax(valMax);
            progress2.setMax(valMax);
            progress3.setMax(valMax);
            progress4.setMax(valMax);

            //取出百分比
            percentage0.setText(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(0).getValue() + "%");
            percentage1.setText(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(1).getValue() + "%");
            percentage2.setText(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(2).getValue() + "%");
            percentage3.setText(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(3).getValue() + "%");
            percentage4.setText(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(4).getValue() + "%");

            //设置实际值
            progress0.setProgress(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(0).getValue());
            progress1.setProgress(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(1).getValue());
            progress2.setProgress(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(2).getValue());
            progress3.setProgress(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(3).getValue());
            progress4.setProgress(goods.getItem().getUser_attribute_list().get(1).getValue_list().get(4).getValue());
        } else {
            attributeBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows related topics in a horizontal RecyclerView with the given click listener on the
     * adapter. It hides the topic container when the item is null or the list is empty.
     */
    public static void bindRelatedTopics(Goods goods, Context context, RecyclerView recyclerView, LinearLayout relateTopicLayout, MyItemClickListener listener) {
        if (Utils.isNotNull(goods.getItem()) && Utils.isListNotEmpty(goods.getItem().getRelated_topics_list())) {
            List<GoodsTopic> relateTopics = goods.getItem().getRelated_topics_list();
            ProductDetailAdapter adapter = new ProductDetailAdapter(context, relateTopics);

            // This anonymous manager returns false for vertical scrolling, so the list itself
            // never scrolls vertically.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    //禁止竖向滑动
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            adapter.setItemClickListener(listener);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        } else {
            relateTopicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the brand logo or, when there is no logo, a text initial. It sets the name and
     * description and makes the whole brand block open the brand detail screen. A null item or
     * brand hides the block and adds no listener.
     */
    public static void bindBrand(final Context context, final GoodsItem item, WSImageView cover, TextView initial,TextView brandName, TextView brandDesc,LinearLayout brandLayout) {
        if (Utils.isNotNull(item) && Utils.isNotNull(item.getItem_brand())) {
            if(Utils.isNotEmpty(item.getItem_brand().getLogo())){
                QcsImageLoader.getInstance().displayImageWithSize(item.getItem_brand().getLogo(),
                        cover,
                        ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
                cover.setVisibility(View.VISIBLE);
                initial.setVisibility(View.GONE);
            }else {
                cover.setVisibility(View.GONE);
                initial.setVisibility(View.VISIBLE);
                // The placeholder is set on the hidden cover so that no earlier logo remains in
                // it.
                cover.setImageResource(R.drawable.loading_default_img);
            }


            if(Utils.isNotEmpty(item.getItem_brand().getBrand_name())){
                brandName.setText(item.getItem_brand().getBrand_name());

                // Only the first character of the brand name is passed to HanziToPinyin.
                String first = item.getItem_brand().getBrand_name().substring(0, 1);
                final List<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().getTokens(first);
                if(!CollectionUtils.isEmpty(tokens)) {
                    // The initial is taken from the first character of the first token's target,
                    // and only when that token's type equals 2. Otherwise the initial view keeps
                    // whatever text it had.
                    if(tokens.get(0).type == 2){
                        String strInitial = tokens.get(0).target.substring(0,1);
                        initial.setText(strInitial);
                    }
                }
            }
            // A missing description falls back to a default string resource.
            if(Utils.isNotEmpty(item.getItem_brand().getBrand_desc())){
                brandDesc.setText(item.getItem_brand().getBrand_desc());
            }else {
                brandDesc.setText(R.string.product_detail_default_brand_desc);

            }

            //点击事件
            brandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The brand is read when the block is tapped, not when it is bound. A brand id
                    // rejected by isNotZero makes the tap do nothing.
                    if(Utils.isNotNull(item.getItem_brand()) && Utils.isNotZero(item.getItem_brand().getId())) {
                        String stockCode;
                        // A stock code is sent only for flash trade items, read from the
                        // "stock_code" preference; other trade types pass null. The brand id and
                        // trade type are passed as strings by concatenation.
                        if(GoodsItem.TRADE_TYPE_FLASH == item.getTrade_type()){
                            stockCode = PreferencesUtils.getString("stock_code",(String)null);
                        }else {
                            stockCode = null;
                        }
                        BrandDetailActivity.startBrandDetailWithParams(context, item.getItem_brand().getId() + "", stockCode, item.getTrade_type()+"",false);
                    }
                }
            });


        } else {
            brandLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the SKU image list to the banner, setting the context first. With no images nothing
     * changes, and the banner is not hidden.
     */
    public static void bindSkuImages(Goods goods, Context context, BannerViewImg imgRecyclerView) {
        if (Utils.isNotNull(goods.getItem()) && Utils.isListNotEmpty(goods.getItem().getItem_sku_image_list())) {
            imgRecyclerView.setContext(context);
            imgRecyclerView.setData(goods.getItem().getItem_sku_image_list());
        }
    }

    /**
     * The name and sale point are written only when both are non-empty. If either is missing,
     * neither view changes.
     */
    public static void bindItemNames(Goods goods, TextView itemName, TextView salePoint, TextView oldSkuNameTv, TextView marketPrice,
                                     TextView vipPriceTv) {
        if (Utils.isNotNull(goods.getItem()) &&
                Utils.isNotEmpty((CharSequence) goods.getItem().getItem_long_name()) &&
                Utils.isNotEmpty((CharSequence) goods.getItem().getSale_point())) {
            itemName.setText(goods.getItem().getItem_long_name());
            salePoint.setText(goods.getItem().getSale_point());
        }

        // The three views get strike-through whether or not the item has data, and OR keeps any
        // flags they already had.
        oldSkuNameTv.getPaint().setFlags(oldSkuNameTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        vipPriceTv.getPaint().setFlags(vipPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Writes the long name, optionally with radix content through desc_with_radix, and shows or
     * hides the sale point.
     */
    public static void bindDescription(GoodsItem item, TextView name, TextView saleTv) {
        String itemName = null;

        if (Utils.isNotNull(item)) {
            if (Utils.isNotEmpty((CharSequence) item.getItem_long_name())) {
                itemName = item.getItem_long_name();
            }

            if (Utils.isNotEmpty((CharSequence) item.getSale_point())) {
                saleTv.setText(item.getSale_point());
                saleTv.setVisibility(View.VISIBLE);
            } else {
                saleTv.setVisibility(View.GONE);
            }
        }

        // With a null item the radix is null, so name receives the null itemName and saleTv is
        // left alone. An empty radix also shows just the name.
        String radix_content = null==item?null:item.getRadix_content();
        if(TextUtils.isEmpty(radix_content)){
            name.setText(itemName);
        }else{
            name.setText(name.getContext().getString(R.string.desc_with_radix, radix_content, itemName));
        }
    }

    /**
     * Rebuilds the label row from scratch, falling back to three string resources when the item
     * has no labels.
     */
    public static void bindLabels(GoodsItem item, LinearLayout labelLayout, Context context) {
        if (Utils.isNotNull(item) && Utils.isListNotEmpty(item.getItem_label_list())) {
            // Clearing first keeps repeated binds from stacking duplicate icons and texts.
            labelLayout.removeAllViews();
            final List<GoodsLabel> labels = item.getItem_label_list();

            for (int i = 0; i < labels.size(); i++) {
                // Each entry is a tick icon with 5dp right padding followed by a grey 12sp text.
                ImageView labelIcon = new ImageView(context);
                labelIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tickicon));
                labelIcon.setPadding(0, 0, DisplayUtil.dipToPx(context, 5.0), 0);

                TextView labelText = new TextView(context);
                labelText.setText(labels.get(i).getLabel_name());
                labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                labelText.setTextColor(Color.parseColor("#919090"));
                labelLayout.addView(labelIcon);
                labelLayout.addView(labelText);
                // A zero-size spacer with weight 1 goes between entries to take a share of the
                // leftover space; none follows the last. For example, three labels add icon, text,
                // spacer, icon, text, spacer, icon, text, which is eight children.
                if (i < labels.size() - 1) {
                    View padding = new View(labelLayout.getContext());
                    LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, 0, 1);
                    padding.setLayoutParams(param1);
                    labelLayout.addView(padding);
                }
            }
        } else {
            // This path mirrors the loop above, using the three fixed strings in place of server
            // labels.
            labelLayout.removeAllViews();
            final String[] labels = new String[3];

            labels[0] = context.getString(R.string.product_lable1);
            labels[1] = context.getString(R.string.product_lable2);
            labels[2] = context.getString(R.string.product_lable3);

            for (int i = 0; i < labels.length; i++) {
                ImageView labelIcon = new ImageView(context);
                labelIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tickicon));
                labelIcon.setPadding(0, 0, DisplayUtil.dipToPx(context, 5.0), 0);

                TextView labelText = new TextView(context);
                labelText.setText(labels[i]);
                labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                labelText.setTextColor(Color.parseColor("#919090"));
                labelLayout.addView(labelIcon);
                labelLayout.addView(labelText);
                if (i < labels.length - 1) {
                    View padding = new View(labelLayout.getContext());
                    LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, 0, 1);
                    padding.setLayoutParams(param1);
                    labelLayout.addView(padding);
                }
            }
        }
    }

    /**
     * Lists only the groups whose activity_type equals 1. Tapping a listed group whose
     * activity_more equals 1 opens TogetherOrderActivity with its id, its name, the given stock
     * code and the item's trade type.
     */
    public static void bindActivityGroups(final Goods goods, final Context context, final String stockCode, RecyclerView groupsRecycler) {

        if (Utils.isNotNull(goods.getItem()) && Utils.isListNotEmpty(goods.getItem().getItem_groups())) {
            // If no group has type 1, the adapter gets an empty list and the recycler stays
            // visible. It is hidden only when the item or its group list is empty.
            final List<GoodsGroups> goodsGroupsList = new ArrayList<>();
             for(int i = 0; i < goods.getItem().getItem_groups().size();i++){
                if(goods.getItem().getItem_groups().get(i).getActivity_type() == 1){
                    goodsGroupsList.add(goods.getItem().getItem_groups().get(i));
                }
            }
            GoodsActiviteDialogAdapter dialogAdapter = new GoodsActiviteDialogAdapter(context, goodsGroupsList);
            groupsRecycler.setAdapter(dialogAdapter);
            dialogAdapter.setListener(new ListItemListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the filtered goodsGroupsList, not the item's full group
                    // list.
                    if(Utils.isNotZero(goodsGroupsList.get(position).getActivity_more()) && goodsGroupsList.get(position).getActivity_more() == 1){
                        //一起买+活动（邀请好友）
                        TogetherOrderActivity.start(context,goodsGroupsList.get(position).getActivity_id()+"",
                                goodsGroupsList.get(position).getActivity_name(),
                                stockCode, goods.getItem().getTrade_type());
                    }
                }
            });

        } else {
            groupsRecycler.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the item's gifts and opens the tapped gift's detail screen with the same stock code.
     * With no gifts it hides the recycler.
     */
    public static void bindGifts(Goods goods, final String stockCode, final Context context, RecyclerView recyclerView) {

        if (Utils.isNotNull(goods.getItem()) &&
                Utils.isNotNull(goods.getItem().getItem_gift_info()) &&
                Utils.isListNotEmpty(goods.getItem().getItem_gift_info().getItem_gifts())) {

            // Set visible here because the other branch hides it, so the same view can be bound
            // again with gifts.
            recyclerView.setVisibility(View.VISIBLE);
            final GoodsItemGift giftInfo = goods.getItem().getItem_gift_info();
            final GoodsGiftAdapter adapter = new GoodsGiftAdapter(context, goods.getItem().getItem_gift_info());
            recyclerView.setAdapter(adapter);
            // position indexes giftInfo.getItem_gifts(), the list the check above found non-empty.
            adapter.setListener(new ListItemListener() {
                @Override
                public void onItemClick(int position) {
                    // 跳转赠品详情
                    ProductDetailNewActivity.startWithStore(context, giftInfo.getItem_gifts().get(position).getItem_uid(),stockCode);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the corner icon at small size or hides the view; only the empty case changes
     * visibility. goods.getItem() is read without a null check, so goods must carry an item.
     */
    public static void bindCornerIcon(Goods goods, WSImageView cornerIconImg) {
        if(Utils.isNotEmpty(goods.getItem().getCorner_icon_url())){
            QcsImageLoader.getInstance().displayImageWithSize(goods.getItem().getCorner_icon_url(),
                    cornerIconImg,
                    ImageSize.SMALL,
                    QcsImageLoaderOption.getLoadingOptions());
        }else {
            cornerIconImg.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the web view and loads only the first menu entry's description URL. The settings
     * are applied even when the menu list or that URL is empty, in which case nothing loads.
     */
    public static void setupDescWebView(LorrevoWebView webView, GoodsItem itemDesc) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // A text zoom fixed at 100 keeps the page's text size independent of the system font
        // scale.
        webSetting.setTextZoom(100);

        // 加载图文详情
        if (!CollectionUtils.isEmpty(itemDesc.getItem_menu_list())) {
            String descUrl = itemDesc.getItem_menu_list().get(0).getItem_desc_url();
            if (!TextUtils.isEmpty(descUrl)) {
                webView.loadUrl(descUrl);

                // The client loads every followed link inside this same view and returns true to
                // take over the navigation. onPageFinished does nothing.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }
                });
            }
        }
    }

    /**
     * Maps each list item field by field into a TogetherOrderProduct, keeping the input order. A
     * null or empty input returns null, not an empty list.
     */
    public static List<TogetherOrderProduct> toTogetherOrderProducts(List<ClassifyProductItem> data) {
        if(Utils.isListNotEmpty(data)){
            List<TogetherOrderProduct> togetherOrderProductsList = new ArrayList<>();
            for(ClassifyProductItem item : data){
                TogetherOrderProduct togetherOrderProduct = new TogetherOrderProduct();
                togetherOrderProduct.setItem_uid(item.getItem_uid());
                togetherOrderProduct.setCorner_icon_url(item.getCorner_icon_url());
                togetherOrderProduct.setSale_point(item.getSale_point());
                togetherOrderProduct.setRadix_content(item.getRadix_content());
                togetherOrderProduct.setItem_short_name(item.getItem_short_name());
                togetherOrderProduct.setMin_price(item.getMin_price());
                togetherOrderProduct.setMinVipPrice(item.getMin_vip_price());
                // Only the first promotion becomes activity_brief; with no promotions it is the
                // empty string.
                String promotions = "";
                if(Utils.isListNotEmpty(item.getPromotions())){
                    promotions = item.getPromotions().get(0);
                }
                togetherOrderProduct.setActivity_brief(promotions);
                togetherOrderProduct.setGift_brief(item.getGift_brief());
                togetherOrderProduct.setTrade_type_name(item.getTrade_type_name());
                togetherOrderProduct.setOver_image_url(item.getOver_image_url());
                togetherOrderProduct.setSpecials(item.getSpecials());
                // getStatus is stored as item_status, and min_vip_price is stored through
                // setMinVipPrice.
                togetherOrderProduct.setItem_status(item.getStatus());
                togetherOrderProduct.setStock_num(item.getStock_num());
                togetherOrderProductsList.add(togetherOrderProduct);
            }
            return togetherOrderProductsList;
        }
        return null;
    }
}
