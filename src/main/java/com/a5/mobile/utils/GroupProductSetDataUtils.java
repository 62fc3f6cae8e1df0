/*
 * Binds one group-buy goods record (GroupBuyGoods) onto views that the caller supplies, for a
 * goods detail screen. Each public static method takes the views it needs plus the record, reads
 * the item through getItem(), and then either fills the views or hides a container when the data
 * is missing. No state is kept between calls. Only bindGroupPrices and bindGroupPriceText check
 * the record itself for null; every other method calls getItem() on it directly, so for those the
 * record must be non-null. addLabels only appends views, so calling it twice on one container adds
 * a second set of labels.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.topic.BrandDetailActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsUserAttribute;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GoodsEctraInfo;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GoodsLabelList;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GroupBuyGoods;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GroupInfo;
import com.a5.mobile.widget.VertialProgressBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * 拼团商品详情页数据绑定工具
 */
public class GroupProductSetDataUtils {
    // 将钱(￥)展现在界面上
    public static void bindPriceViews(TextView hiddenView0, TextView hiddenView1, TextView hiddenView2, TextView hiddenView3, TextView promotionPrice, TextView marketPrice, GroupBuyGoods goodsdetailGroupBuy) {
        // These four views are hidden first and without any condition, so they end up gone even
        // when the item or its extra info is missing and no price is bound.
        hiddenView0.setVisibility(View.GONE);
        hiddenView1.setVisibility(View.GONE);
        hiddenView2.setVisibility(View.GONE);
        hiddenView3.setVisibility(View.GONE);
        // Both the item and its extra info must exist. Otherwise neither price view is touched and
        // each keeps whatever text it already had, yet the strike-through below is still applied.
        if (Utils.isNotNull(goodsdetailGroupBuy.getItem()) && Utils.isNotNull(goodsdetailGroupBuy.getItem().getItem_extra_info())) {
            // These prices come from the item's extra info, whereas bindPromotionPrice reads the
            // item's own prices. A zero value skips the view and leaves its earlier text in place.
            if (Utils.isNotZero(goodsdetailGroupBuy.getItem().getItem_extra_info().getPromotion_price())) {
                // The formatted promotion price is set with no currency sign in front. Only the
                // market price below gets the "¥" prefix.
                promotionPrice.setText("" + NumberUtil.formatCentsFixed(goodsdetailGroupBuy.getItem().getItem_extra_info().getPromotion_price())); // 促销价
            }
            if (Utils.isNotZero(goodsdetailGroupBuy.getItem().getItem_extra_info().getMarket_price())) {
                marketPrice.setText("¥" + NumberUtil.formatCentsFixed(goodsdetailGroupBuy.getItem().getItem_extra_info().getMarket_price())); // 市场价
            }
        }

        // 给 市场 价画一条删除线
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /***
     * 拼团专属展示规则
     * @param tvPromotionPrice
     * @param tvMarketPrice
     * @param tvMarketPriceLine
     * @param goodsdetailGroupBuy
     */
    public static void bindPromotionPrice(TextView tvPromotionPrice, TextView tvMarketPrice
            , TextView tvMarketPriceLine, GroupBuyGoods goodsdetailGroupBuy){
        // Without an item, neither price is bound. The strike-through flag and the hiding of the
        // divider line below still run.
        if(Utils.isNotNull(goodsdetailGroupBuy.getItem())){
            if (Utils.isNotZero(goodsdetailGroupBuy.getItem().getPromotion_price())) {
                //促销价（拼团价）
                tvPromotionPrice.setText(NumberUtil.formatCentsFixed(goodsdetailGroupBuy.getItem().getPromotion_price()));
            }
            // The market price text comes from the R.string.price format resource, with the
            // formatted price as its only argument. It is resolved through the promotion view's
            // context, so both views are expected to share a context.
            if (Utils.isNotZero(goodsdetailGroupBuy.getItem().getMarket_price())) {
                //市场价
                tvMarketPrice.setText(tvPromotionPrice.getContext().getString(R.string.price, NumberUtil.formatCentsFixed(goodsdetailGroupBuy.getItem().getMarket_price())));
            }
        }
        // Strike-through is added to the paint's flags. It runs even when no price was bound.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 隐藏分隔线
        tvMarketPriceLine.setVisibility(View.GONE);
    }

    // 展示卖点与商品名称
    public static void bindSaleInfo(TextView saleInfo, TextView goodsName, GroupBuyGoods goodsdetailGroupBuy) {
        // A null item leaves both views untouched. With an item present, each field is either set
        // or cleared to "", so text from an earlier bind never stays on screen.
        if (Utils.isNotNull(goodsdetailGroupBuy.getItem())) {
            // TextUtils.isEmpty treats both null and "" as empty, so either value takes the
            // clearing branch.
            if (!TextUtils.isEmpty(goodsdetailGroupBuy.getItem().getSale_point())) {
                saleInfo.setText(goodsdetailGroupBuy.getItem().getSale_point());
            } else {
                saleInfo.setText("");
            }
            if (!TextUtils.isEmpty(goodsdetailGroupBuy.getItem().getItem_name())) {
                goodsName.setText(goodsdetailGroupBuy.getItem().getItem_name());
            } else {
                goodsName.setText("");
            }
        }
    }

    /**
     * Fills the brand row with logo, name and description and makes the whole row open the brand
     * detail screen. If the item or its brand is missing, the row is hidden instead.
     */
    public static void bindBrand(final Context context, LinearLayout llBrandWrap, final GroupBuyGoods goodsdetailGroupBuy, TextView brandName, TextView brandDesc, WSImageView brandLogo) {
        if (Utils.isNotNull(goodsdetailGroupBuy.getItem()) && Utils.isNotNull(goodsdetailGroupBuy.getItem().getItem_brand())) {
            // With no logo URL, the bundled loading_default_img drawable is shown instead of
            // loading an image, so the view never keeps a logo from a previous bind.
            if (Utils.isNotEmpty(goodsdetailGroupBuy.getItem().getItem_brand().getLogo_url())) {
                String brandLogoUrl = goodsdetailGroupBuy.getItem().getItem_brand().getLogo_url();
                QcsImageLoader.getInstance().displayImageWithSize(brandLogoUrl, brandLogo, ImageSize.SMALL, QcsImageLoaderOption.getDefaultCommodityOptions());
            } else {
                brandLogo.setImageResource(R.drawable.loading_default_img);
            }
            // An empty name or description leaves that view's current text unchanged rather than
            // clearing it.
            if (Utils.isNotEmpty(goodsdetailGroupBuy.getItem().getItem_brand().getName())) {
                brandName.setText(goodsdetailGroupBuy.getItem().getItem_brand().getName());
            }
            if (Utils.isNotEmpty(goodsdetailGroupBuy.getItem().getItem_brand().getBrand_desc())) {
                brandDesc.setText(goodsdetailGroupBuy.getItem().getItem_brand().getBrand_desc());
            }

            // 点击跳转品牌详情
            llBrandWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The brand id is read from the same goods object when the click happens, not
                    // when binding. Concatenating it with "" turns it into the string argument
                    // that startBrandDetail takes.
                    BrandDetailActivity.startBrandDetail(context, goodsdetailGroupBuy.getItem().getItem_brand().getId() + "");
                }
            });
        } else {
            // Only this branch changes visibility. The branch above never sets the row back to
            // VISIBLE, so a row hidden by an earlier bind stays hidden.
            llBrandWrap.setVisibility(View.GONE);
        }
    }

    // 允许父布局拦截触摸事件，并加载商品详情页
    public static void setupDescWebView(LorrevoWebView webViewProductDesc, GroupBuyGoods goodsdetailGroupBuy) {
        // Passing false lets the parent go on intercepting touch events, so an enclosing scroll
        // container can still handle gestures that begin on the web view. This runs before the URL
        // check, so it applies even when nothing is loaded, and it needs the view to already have
        // a parent.
        webViewProductDesc.getParent().requestDisallowInterceptTouchEvent(false);
        if (Utils.isNotNull(goodsdetailGroupBuy.getItem()) && Utils.isNotEmpty(goodsdetailGroupBuy.getItem().getItem_desc_url())) {
            // The settings are applied before loadUrl so that the first page load already uses
            // them.
            WebSettings settings = webViewProductDesc.getSettings();
            // 启用javascript
            settings.setJavaScriptEnabled(true);
            // Hiding the on-screen zoom controls while keeping built-in zoom on means pinch-zoom
            // works without zoom buttons being drawn.
            settings.setDisplayZoomControls(false);
            // Together with the overview mode set below, the page is laid out at the width its
            // viewport asks for and then zoomed out to fit the screen width.
            settings.setUseWideViewPort(true);
            settings.setDomStorageEnabled(true);
            settings.setSupportZoom(true);//是否可以缩放，默认true
            settings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
            settings.setLoadWithOverviewMode(true);
            settings.setLoadsImagesAutomatically(true);

            // Loading only happens when an item exists and its description URL is non-empty.
            // Otherwise the view is left as it was, with default settings.
            webViewProductDesc.loadUrl(goodsdetailGroupBuy.getItem().getItem_desc_url());

            // This client governs the navigations that follow, such as links tapped inside the
            // description page.
            webViewProductDesc.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The view loads the link itself and returns true to report that the URL was
                    // handled, which keeps the navigation inside this view instead of passing it
                    // to another app.
                    view.loadUrl(url);

                    // 新链接在当前 WebView 中直接加载
                    return true;
                }
            });

        }
    }

    /**
     * 绑定 产品属性
     *
     * @param goodsdetailGroupBuy
     * @param goodsAttributeTxt0
     * @param goodsAttributeTxt1
     * @param goodsAttributeTxt2
     * @param goodsAttributeTxt3
     * @param goodsAttributeTxt4
     * @param groupGoodsPb0
     * @param groupGoodsPb1
     * @param groupGoodsPb2
     * @param groupGoodsPb3
     * @param groupGoodsPb4
     * @param llProgressArea
     */
    public static void bindAttributeProgressBars(GroupBuyGoods goodsdetailGroupBuy, TextView goodsAttributeTxt0, TextView goodsAttributeTxt1, TextView goodsAttributeTxt2
            , TextView goodsAttributeTxt3, TextView goodsAttributeTxt4, ProgressBar groupGoodsPb0, ProgressBar groupGoodsPb1
            , ProgressBar groupGoodsPb2, ProgressBar groupGoodsPb3, ProgressBar groupGoodsPb4, LinearLayout llProgressArea) {

        // 属性列表不为空
        if (Utils.isNotNull(goodsdetailGroupBuy.getItem()) && Utils.isListNotEmpty(goodsdetailGroupBuy.getItem().getUser_attribute_list())
                && Utils.isNotNull(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0)) && Utils.isListNotEmpty(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list())
                && goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().size() >= 5) {
            // 获取最大 百分比（用作 进度条 最大值）
            int maxPb = 0;
            // Only the first attribute group is used. Its value list must hold at least five
            // entries, because indices 0 to 4 are read; with fewer the area is hidden.
            List<GoodsUserAttribute.GoodsUserAttributeValue> value_list = goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list();
            // The loop keeps the largest of the first five values. For the values 20, 35, 10, 35
            // and 5, maxPb ends at 35, and the >= leaves the result the same on ties. If all
            // values are zero, maxPb stays 0.
            for (int i = 0; i <= 4; i++) {
                // 动态获取最大百分比
                maxPb = value_list.get(i).getValue() >= maxPb ? value_list.get(i).getValue() : maxPb;
            }
            // 设置百分比值域
            groupGoodsPb0.setMax(maxPb);
            // Every bar gets the same maximum, so the bars stay comparable. With max 35, the bar
            // holding 35 is drawn full and a value of 20 fills 20/35 of its bar.
            groupGoodsPb1.setMax(maxPb);
            groupGoodsPb2.setMax(maxPb);
            groupGoodsPb3.setMax(maxPb);
            groupGoodsPb4.setMax(maxPb);

            // 设置 属性百分比 值
            goodsAttributeTxt0.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(0).getValue() + "%");
            // The label shows the raw value with a "%" suffix, not the value scaled against maxPb.
            // A value of 20 therefore reads "20%" even though its bar is 20/35 full.
            goodsAttributeTxt1.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(1).getValue() + "%");
            goodsAttributeTxt2.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(2).getValue() + "%");
            goodsAttributeTxt3.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(3).getValue() + "%");
            goodsAttributeTxt4.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(4).getValue() + "%");

            // 设置百分比
            groupGoodsPb0.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(0).getValue());
            // Progress is set to the raw value after setMax. Setting the maximum first means no
            // value is clamped against the bar's earlier maximum.
            groupGoodsPb1.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(1).getValue());
            groupGoodsPb2.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(2).getValue());
            groupGoodsPb3.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(3).getValue());
            groupGoodsPb4.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(0).getValue_list().get(4).getValue());
        } else {
            // 隐藏
            llProgressArea.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定 产品属性（竖向进度条）
     *
     * @param goodsdetailGroupBuy
     * @param goodsAttributeTxt0
     * @param goodsAttributeTxt1
     * @param goodsAttributeTxt2
     * @param goodsAttributeTxt3
     * @param goodsAttributeTxt4
     * @param groupGoodsPb0
     * @param groupGoodsPb1
     * @param groupGoodsPb2
     * @param groupGoodsPb3
     * @param groupGoodsPb4
     * @param llProgressArea
     */
    public static void bindVerticalAttributeBars(GroupBuyGoods goodsdetailGroupBuy, TextView goodsAttributeTxt0, TextView goodsAttributeTxt1, TextView goodsAttributeTxt2
            , TextView goodsAttributeTxt3, TextView goodsAttributeTxt4, VertialProgressBar groupGoodsPb0, VertialProgressBar groupGoodsPb1
            , VertialProgressBar groupGoodsPb2, VertialProgressBar groupGoodsPb3, VertialProgressBar groupGoodsPb4, LinearLayout llProgressArea) {

        // 属性列表不为空
        if (Utils.isNotNull(goodsdetailGroupBuy.getItem()) && Utils.isListNotEmpty(goodsdetailGroupBuy.getItem().getUser_attribute_list())
                && goodsdetailGroupBuy.getItem().getUser_attribute_list().size() > 1
                && Utils.isNotNull(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1)) && Utils.isListNotEmpty(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list())
                && goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().size() >= 5) {
            // 获取最大 百分比（用作 进度条 最大值）
            int maxPb = 0;
            // This is the same as the horizontal version but uses the second attribute group. The
            // list needs at least two groups and that group at least five values, or the area is
            // hidden.
            List<GoodsUserAttribute.GoodsUserAttributeValue> value_list = goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list();
            // This finds the shared maximum for the second attribute group's first five values.
            // For example, 10, 40, 25, 40 and 15 give 40, so the two 40 bars are drawn full.
            for (int i = 0; i <= 4; i++) {
                // 动态获取最大百分比
                maxPb = value_list.get(i).getValue() >= maxPb ? value_list.get(i).getValue() : maxPb;
            }
            // 设置百分比值域
            groupGoodsPb0.setMax(maxPb);
            // All five vertical bars share the maximum found above, which keeps their heights
            // proportional to each other.
            groupGoodsPb1.setMax(maxPb);
            groupGoodsPb2.setMax(maxPb);
            groupGoodsPb3.setMax(maxPb);
            groupGoodsPb4.setMax(maxPb);

            // 设置 属性百分比 值
            goodsAttributeTxt0.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(0).getValue() + "%");
            // As in the horizontal version, each label shows the unscaled value followed by "%".
            goodsAttributeTxt1.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(1).getValue() + "%");
            goodsAttributeTxt2.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(2).getValue() + "%");
            goodsAttributeTxt3.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(3).getValue() + "%");
            goodsAttributeTxt4.setText(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(4).getValue() + "%");

            // 设置百分比
            groupGoodsPb0.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(0).getValue());
            // The raw value is used as progress against the shared maximum, so for a maximum of 40
            // a value of 25 fills 25/40 of the bar.
            groupGoodsPb1.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(1).getValue());
            groupGoodsPb2.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(2).getValue());
            groupGoodsPb3.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(3).getValue());
            groupGoodsPb4.setProgress(goodsdetailGroupBuy.getItem().getUser_attribute_list().get(1).getValue_list().get(4).getValue());
        } else {
            // 隐藏
            llProgressArea.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the item's brief text. If the item is missing or its brief is empty, the brief
     * container is hidden; the method never sets it back to visible.
     */
    public static void bindBrief(GroupBuyGoods goodsdetailGroupBuy, TextView goodsBrief, LinearLayout llGoodsBrief) {
        // 如果 产品简介不为空
        if (Utils.isNotNull(goodsdetailGroupBuy.getItem()) && Utils.isNotEmpty(goodsdetailGroupBuy.getItem().getItem_brief())) {
            goodsBrief.setText(goodsdetailGroupBuy.getItem().getItem_brief());
        } else {
            llGoodsBrief.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the single-purchase price and the group size from the group property, and the
     * promotion price from the extra info. The record, its item and its extra info are each
     * null-checked, so any missing level simply leaves all three views unchanged.
     */
    public static void bindGroupPrices(TextView productGroupPrice, TextView promotionPrice, TextView limitGroupSize, GroupBuyGoods item) {
        if (Utils.isNotNull(item)
                && Utils.isNotNull(item.getItem())
                && Utils.isNotNull(item.getItem().getItem_extra_info())) {

            // Without a group property, the group price and group size are skipped, but the
            // promotion price further down is still bound.
            if (Utils.isNotNull(item.getItem().getItem_extra_info().getForm_group_property())) {
                if (Utils.isNotZero(item.getItem().getItem_extra_info().getForm_group_property().getOrigin_sku_price())) {
                    // The formatter's result goes through String.valueOf before being set as the
                    // view's text.
                    productGroupPrice.setText(String.valueOf(NumberUtil.formatCentsFixed(item.getItem().getItem_extra_info().getForm_group_property().getOrigin_sku_price())));
                }

                // A non-zero limit is wrapped in full-width brackets with a suffix; a limit of 3
                // gives "（3人团）". A zero limit leaves the view's earlier text.
                if (Utils.isNotZero(item.getItem().getItem_extra_info().getForm_group_property().getLimit_num())) {
                    limitGroupSize.setText("（" + item.getItem().getItem_extra_info().getForm_group_property().getLimit_num() + "人团）");
                }
            }

            // The promotion price does not depend on the group property, so it can be shown even
            // when the group property is null.
            if (Utils.isNotZero(item.getItem().getItem_extra_info().getPromotion_price())) {
                promotionPrice.setText(String.valueOf(NumberUtil.formatCentsFixed(item.getItem().getItem_extra_info().getPromotion_price())));
            }
        }
    }

    /**
     * Both texts come from format string resources rendered through Html.fromHtml, so any markup
     * inside those resources is applied when the text is displayed. Nothing is bound unless the
     * record, the item, the extra info and the group property all exist.
     */
    public static void bindGroupPriceText(TextView txtProductPrice, TextView txtGroupBuy, GroupBuyGoods item) {
        if (!Utils.isNull(item) && !Utils.isNull(item.getItem()) && !Utils.isNull(item.getItem().getItem_extra_info())) {
            Context context = txtProductPrice.getContext();
            GoodsEctraInfo.GroupProperty property = item.getItem().getItem_extra_info().getForm_group_property();
            if (Utils.isNotNull(property)) {
                // A zero origin price leaves the single-purchase text unchanged. The group-buy
                // text below is set whenever the property exists, even if the promotion price or
                // the limit is zero.
                if (Utils.isNotZero(property.getOrigin_sku_price())) {
                    txtProductPrice.setText(Html.fromHtml(context.getString(R.string.group_buy_alone,
                            String.valueOf(NumberUtil.formatCentsFixed(item.getItem().getItem_extra_info().getForm_group_property().getOrigin_sku_price()))
                    )));
                }
                // The limit is passed as the second format argument to R.string.group_buy, after
                // the formatted promotion price.
                int limitNum = property.getLimit_num();
                txtGroupBuy.setText(Html.fromHtml(context.getString(R.string.group_buy,
                        String.valueOf(NumberUtil.formatCentsFixed(item.getItem().getItem_extra_info().getPromotion_price())),
                        limitNum)
                ));
            }
        }
    }

    /**
     * Builds a row of tick-icon and label pairs with flexible spacers between them. It uses the
     * item's label list when that list is non-empty, and otherwise falls back to three labels
     * taken from string resources.
     */
    public static void addLabels(GroupBuyGoods goodsdetailGroupBuy, LinearLayout llLabelContainer, Context context) {
        if (Utils.isNotNull(goodsdetailGroupBuy.getItem()) && Utils.isListNotEmpty(goodsdetailGroupBuy.getItem().getItem_label_list())) {
            List<GoodsLabelList> item_label_list = goodsdetailGroupBuy.getItem().getItem_label_list(); // 标签列表
            // For n labels this appends 2n views plus n−1 spacers. For example, 3 labels give
            // icon, label, spacer, icon, label, spacer, icon, label, which is 8 children.
            for (int i = 0; i < item_label_list.size(); i++) {
                ImageView tickIcon = new ImageView(context); // 钩钩图标
                tickIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tickicon));
                // The 5dp right padding is converted to pixels for this context's display density
                // and separates the icon from its text.
                tickIcon.setPadding(0, 0, DisplayUtil.dipToPx(context, 5.0), 0);

                TextView label = new TextView(context); // 标签文字
                label.setText(item_label_list.get(i).getLabel_name()); // 取得 标签文字
                // The size is set in sp units, so it follows the user's font scale setting.
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                // Color.parseColor turns the hex string into a color int, and it is parsed again
                // on every iteration.
                label.setTextColor(Color.parseColor("#919090"));
                // Views are appended to whatever the container already holds; nothing here removes
                // earlier children.
                llLabelContainer.addView(tickIcon);
                llLabelContainer.addView(label); // 添加到 大容器

                // 不是最后一个标签时，添加间隔
                if (i < item_label_list.size() - 1) {
                    // No spacer follows the last label, so each spacer sits between two label
                    // pairs.
                    addSpacer(llLabelContainer);
                }
            }
        } else {
            // 标签列表数据为空时，使用默认标签
            String[] hardcode = new String[]{
                    context.getString(R.string.product_lable1),
                    context.getString(R.string.product_lable4),
                    context.getString(R.string.product_lable3),
            };

            // The fallback builds the same icon, label and spacer layout, in the order
            // product_lable1, product_lable4, product_lable3 as listed above.
            for (int i = 0; i < hardcode.length; i++) {
                ImageView productlabelicon0 = new ImageView(context);
                productlabelicon0.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tickicon));
                productlabelicon0.setPadding(0, 0, DisplayUtil.dipToPx(context, 5.0), 0);

                TextView productlabel0 = new TextView(context);

                productlabel0.setText(hardcode[i]); // 取得 标签文字
                productlabel0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                productlabel0.setTextColor(Color.parseColor("#919090"));

                llLabelContainer.addView(productlabelicon0);
                llLabelContainer.addView(productlabel0);

                // 不是最后一个标签时，添加间隔
                if (i < hardcode.length - 1) {
                    // As in the loop above, a spacer is added only between labels, so three
                    // fallback labels get two spacers.
                    addSpacer(llLabelContainer);
                }
            }
        }
    }


    /***
     * 添加 弹簧 用于 挤开左右两边的 ImageView 与 TextView
     */
    private static void addSpacer(LinearLayout llLabelContainer) {
        // The spacer is created with the container's context so that it matches the views it sits
        // between.
        View spacer = new View(llLabelContainer.getContext());
        // Width and height are 0 with weight 1, so along the container's orientation each spacer
        // takes an equal share of the leftover space. With three label pairs, the two spacers
        // split that space evenly and spread the pairs across the row.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
        llLabelContainer.addView(spacer);
    }

    /**
     * 拼团 Banner：展示推荐的一个或两个团的头像、昵称与成团差额
     */
    public static void addDynamicData2GroupBuyBanner(GroupBuyGoods goodsdetailGroupBuy, RelativeLayout rlSecondGroup, WSImageView user_photo0, TextView txt_nickname0, TextView txt_rest_size0,
            long time0, WSImageView user_photo1, TextView txt_nickname1, TextView txt_rest_size1, long time1, LinearLayout llGroupBuyBannerContainer) {
        // getItem() is not null-checked here, so the item must exist. A null or empty
        // recommended-group list hides the whole banner.
        if (Utils.isListNotEmpty(goodsdetailGroupBuy.getItem().getAdvice_group_list())) {
            // Exactly one group hides the second slot; any count of two or more shows only the
            // first two groups. Each slot shows the avatar with the person-header fallback option,
            // the nickname, and the remaining count, so a rest count of 2 gives "还差2成团". The
            // two-group branch does not set the second slot back to visible.
            if (goodsdetailGroupBuy.getItem().getAdvice_group_list().size() == 1) {
                // 只有 1个团，隐藏第二个团
                rlSecondGroup.setVisibility(View.GONE);

                //用户头像
                QcsImageLoader.getInstance().displayImageWithSize(goodsdetailGroupBuy.getItem().getAdvice_group_list().get(0).getHead_img_url(), user_photo0,
                        ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());

                //用户昵称
                txt_nickname0.setText(goodsdetailGroupBuy.getItem().getAdvice_group_list().get(0).getNickname());

                //还差xx人
                txt_rest_size0.setText("还差" + goodsdetailGroupBuy.getItem().getAdvice_group_list().get(0).getRest_num() + "成团");

                goodsdetailGroupBuy.getItem().getAdvice_group_list().get(0).getEnd_time();
            } else {
                // 多个团时展示前 2个团

                //用户头像
                QcsImageLoader.getInstance().displayImageWithSize(goodsdetailGroupBuy.getItem().getAdvice_group_list().get(0).getHead_img_url(), user_photo0,
                        ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());

                //用户昵称
                txt_nickname0.setText(goodsdetailGroupBuy.getItem().getAdvice_group_list().get(0).getNickname());

                //还差xx人
                txt_rest_size0.setText("还差" + goodsdetailGroupBuy.getItem().getAdvice_group_list().get(0).getRest_num() + "成团");

                goodsdetailGroupBuy.getItem().getAdvice_group_list().get(0).getEnd_time();

                //用户头像
                QcsImageLoader.getInstance().displayImageWithSize(goodsdetailGroupBuy.getItem().getAdvice_group_list().get(1).getHead_img_url(), user_photo1,
                        ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());

                //用户昵称
                txt_nickname1.setText(goodsdetailGroupBuy.getItem().getAdvice_group_list().get(1).getNickname());

                //还差xx人
                txt_rest_size1.setText("还差" + goodsdetailGroupBuy.getItem().getAdvice_group_list().get(1).getRest_num() + "成团");

                goodsdetailGroupBuy.getItem().getAdvice_group_list().get(1).getEnd_time();
            }
        } else {
            // 隐藏 Banner
            llGroupBuyBannerContainer.setVisibility(View.GONE);
        }
    }

}
