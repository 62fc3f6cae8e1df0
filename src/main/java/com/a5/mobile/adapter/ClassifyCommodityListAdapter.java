/*
 * Adapts a mixed product list for a RecyclerView. Each position maps to one row type: a VIP
 * banner, a filter header, a recommended-keyword bar, product cards, an empty-result row, a
 * recommendation title or recommendation cards. getItemCount and getItemViewType derive the layout
 * from the product list, the recommendation list and the hasRecommend flag, and the bind methods
 * index back into those lists with the same offsets. The header row creates and keeps a
 * ClassifyProductChooseView, so the selection, visibility and price-sort methods do nothing until
 * that row has been created. Product clicks open the detail screen and log a statistics event.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.product.presenter.base.IClassifyPresenter;
import com.a5.mobile.product.view.dialog.PriceSortDialog;
import com.a5.mobile.product.view.viewHolder.ProductListViewHolder;
import com.a5.mobile.product.view.viewHolder.ProductRecommendKeywordViewHolder;
import com.a5.mobile.product.view.viewHolder.RecommendProductCouponEmptyViewHolder;
import com.a5.mobile.product.view.viewHolder.RecommendProductListViewHolder;
import com.a5.mobile.product.view.viewHolder.RecommendProductTitleViewHolder;
import com.a5.mobile.product.view.viewHolder.SearchVIPBannerOperationViewHolder;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.ClassifyProductChooseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row type constants: the negative types are chosen by getBannerType from a per-product flag, and
 * the non-negative types follow from list sizes in getItemViewType.
 */
public class ClassifyCommodityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public static final int TYPE_RECOMMEND_KEYWORD = -3;
    public static final int TYPE_VIP_BANNER = -2;
    public static final int TYPE_HEADER = -1;
    public final static int TYPE_PRODUCT = 0;
    public final static int TYPE_RECOMMEND_TITLE = 1;
    public final static int TYPE_RECOMMEND_ITEM = 2;
    public final static int TYPE_COUPON_EMPTY = 3;

    /**
     * Held only once the header row is created with holdChooseView set; it stays null until then.
     */
    private ClassifyProductChooseView chooseView;

    private ClassifyProductChooseView.IClassifyProductChooseListener chooseListener;
    /**
     * The constructor keeps the caller's list object, and setProductItems and setHasRecommend
     * mutate it in place.
     */
    private List<ClassifyProductItem> productItems = null;
    private ArrayList<CartRecommendBean> recommendItems = null;
    private Activity activity;
    private String stockCode = null;
    /**
     * The selection is applied to the choose view when the header row is created, so changing it
     * later needs setChooseSelection.
     */
    private int selectedPosition = -1;
    /**
     * When true and there are no products, row 0 becomes the empty-result row and the
     * recommendation rows shift down by one.
     */
    private boolean hasRecommend = false;
    private LayoutInflater inflater;
    private IClassifyPresenter.View presenter;
    private OperationResponse.ItemData vipBannerData;
    private int vipBannerWidthWeight = 0;
    private int vipBannerHeightWeight = 0;
    private String originalKeyword;
    private String recommendKeyword;
    int productDividerSize;
    int contentPadding;
    private View.OnClickListener recommendClickListener;

    /**
     * Resolves the inflater and two dimension sizes from the activity once, so later binds reuse
     * them.
     */
    public ClassifyCommodityListAdapter(Activity activity, List<ClassifyProductItem> productItems) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.productItems = productItems;
        productDividerSize = activity.getResources().getDimensionPixelOffset(R.dimen.home_item_product_divider);
        contentPadding = activity.getResources().getDimensionPixelOffset(R.dimen.app_content_padding);
    }

    public void setChooseListener(ClassifyProductChooseView.IClassifyProductChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }


    /**
     * Does nothing before the header row exists, because chooseView is still null.
     */
    public void setChooseSelection(int section, int subSelection) {
        if (chooseView != null) {
            chooseView.setSelection(section, subSelection);
        }
    }

    /**
     * Shows or hides only the choose view's header; the row that holds it stays in the list.
     */
    public void setChooseVisible(boolean chooseVisible) {
        if (chooseView != null) {
            chooseView.getHeaderView().setVisibility(chooseVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setVipBanner(OperationResponse.ItemData data, int widthWeight, int heightWeight) {
        vipBannerData = data;
        vipBannerWidthWeight = widthWeight;
        vipBannerHeightWeight = heightWeight;
    }

    /**
     * Anchors the dialog to the header's parent container, which is the inflated header layout;
     * with no header yet the dialog is not shown.
     */
    public void showPriceSortDialog(final PriceSortDialog priceSortDialog, int selection) {
        if (chooseView != null) {
            priceSortDialog.showAt((ViewGroup) chooseView.getHeaderView().getParent(), selection);
        }
    }

    /**
     * The keyword bar is shown only when both keywords are non-empty, so passing an empty one
     * hides it on the next bind.
     */
    public void setRecommendKeyword(String originalKeyword, String recommendKeyword, View.OnClickListener recommendClickListener) {
        this.originalKeyword = originalKeyword;
        this.recommendKeyword = recommendKeyword;
        this.recommendClickListener = recommendClickListener;
    }

    /**
     * 设置门店code
     *
     * @param stockCode
     */
    public void setStockCode(String stockCode) {
        // Passed to the detail screen and into the add-to-cart request, which ties those actions
        // to this store.
        this.stockCode = stockCode;
    }

    /**
     * Affects only headers created after this call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 返回到该位置为止的行数和商品数
     *
     * @param position
     * @return
     */
    public int[] getRowRange(int position) {
        // The first element is the number of two-item rows up to this position, and the second is
        // the number of items counted. Row types other than product and recommendation cards keep
        // {0, 0}.
        int[] range = new int[]{0, 0};
        // With both lists empty there are no cards to count.
        if (Utils.isListEmpty(productItems) && Utils.isListEmpty(recommendItems)) {
            return range;
        } else {
            int type = getItemViewType(position);
            if (type == TYPE_PRODUCT) {
                // Converts the zero-based position to a count, capped at the product count.
                // Example: position 4 gives 5 items, 5 / 2 = 2, plus one for the odd item, so 3
                // rows.
                int pos = position + 1;
                if (pos > productItems.size()) {
                    pos = productItems.size();
                }
                range[0] = pos / 2;
                if (pos % 2 != 0) {
                    range[0] += 1;
                }
                range[1] = pos;
            } else if (type == TYPE_RECOMMEND_ITEM) {
                // All products are counted first, and then the recommendation index is added on
                // top.
                int pos = position + 1;
                if (Utils.isListNotEmpty(productItems)) {
                    range[0] = productItems.size() / 2;
                    if (productItems.size() % 2 != 0) {
                        range[0] += 1;
                    }
                    range[1] = range[1] + productItems.size();
                    // Subtracts the products and the title row. Example: 4 products at position 7
                    // give pos 8 - 4 - 1 = 3, so 2 + 2 = 4 rows and 4 + 3 = 7 items.
                    pos = pos - productItems.size() - 1;
                } else {
                    // With no products the empty-result row and the title row come first, so both
                    // are subtracted.
                    pos = pos - 2;
                }
                if (pos > recommendItems.size()) {
                    pos = recommendItems.size();
                }
                range[0] = range[0] + (pos / 2);
                if (pos % 2 != 0) {
                    range[0] += 1;
                }
                range[1] = range[1] + pos;
            }
            return range;
        }

    }

    public void setPresenter(IClassifyPresenter.View presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type not listed here, including TYPE_PRODUCT, gets the product card layout.
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_RECOMMEND_KEYWORD) {
            View view = inflater.inflate(R.layout.product_fragment_classification_recommend_keyword, parent, false);
            holder = new ProductRecommendKeywordViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            holder = createHeaderViewHolder(parent, true);
        } else if (viewType == TYPE_VIP_BANNER) {
            View view = inflater.inflate(R.layout.product_search_vip_banner, parent, false);
            holder = new SearchVIPBannerOperationViewHolder(view);
        } else if (viewType == TYPE_RECOMMEND_TITLE) {
            View view = inflater.inflate(R.layout.product_recommend_item_title, parent, false);
            holder = new RecommendProductTitleViewHolder(view);
        } else if (viewType == TYPE_RECOMMEND_ITEM) {
            View view = inflater.inflate(R.layout.product_recommend_item, parent, false);
            holder = new RecommendProductListViewHolder(view);
        } else if (viewType == TYPE_COUPON_EMPTY) {
            View view = inflater.inflate(R.layout.product_coupon_products_empty_item, parent, false);
            holder = new RecommendProductCouponEmptyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_classify_commodit_list_adapter, parent, false);
            holder = new ProductListViewHolder(view);
        }
        return holder;
    }

    /**
     * Builds the header row by adding a new choose view's header into the inflated layout. Only
     * when holdChooseView is true is that choose view stored and given the current
     * selectedPosition, which the other choose methods rely on.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, boolean holdChooseView) {
        View view = inflater.inflate(R.layout.product_fragment_classification_header, parent, false);
        // Marks this view with a Boolean tag.
        view.setTag(true);
        ViewGroup chooseContainer = (ViewGroup) view;
        ClassifyProductChooseView icv = new ClassifyProductChooseView(activity, chooseListener);
        chooseContainer.addView(icv.getHeaderView());
        if (holdChooseView) {
            chooseView = icv;
            chooseView.setSelection(selectedPosition, 0);
        }
        // Reuses the title holder type, which onBindViewHolder leaves unbound, so this header is
        // not rebound on scroll.
        return new RecommendProductTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Picks the binder by holder class. Title, header and empty-result holders need no
        // per-position data and fall through.
        if(holder instanceof ProductListViewHolder) {
            bindProductItem(holder, position);
        } else if(holder instanceof RecommendProductListViewHolder) {
            bindRecommendItem(holder, position);
        } else if(holder instanceof SearchVIPBannerOperationViewHolder) {
            bindVipBanner(holder);
        } else if(holder instanceof ProductRecommendKeywordViewHolder) {
            bindRecommendKeyword(holder);
        }
    }

    private void bindRecommendKeyword(RecyclerView.ViewHolder holder) {
        ProductRecommendKeywordViewHolder keywordHolder = (ProductRecommendKeywordViewHolder) holder;

        // Both keywords are required; if either is empty the whole bar is hidden.
        if (TextUtils.isEmpty(originalKeyword) || TextUtils.isEmpty(recommendKeyword)) {
            keywordHolder.recommendSearchFlow.setVisibility(View.GONE);
        } else {
            keywordHolder.recommendSearchFlow.setVisibility(View.VISIBLE);
            keywordHolder.recommendKeywordFlow.setText(recommendKeyword);
            keywordHolder.originalKeywordFlow.setText(originalKeyword);
            keywordHolder.recommendKeywordFlow.setOnClickListener(recommendClickListener);
        }
    }

    private void bindVipBanner(RecyclerView.ViewHolder holder) {
        SearchVIPBannerOperationViewHolder bannerHolder = (SearchVIPBannerOperationViewHolder) holder;
        // With no banner data the holder is left as it is.
        if (vipBannerData != null) {
            bannerHolder.vipBanner.setWidthWeight(vipBannerWidthWeight);
            bannerHolder.vipBanner.setHeightWeight(vipBannerHeightWeight);
            bannerHolder.vipBanner.setImageURI(vipBannerData.getImage_url());
            bannerHolder.vipBanner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ProtocolHandleHelper.getInstance().handleUrl(activity, vipBannerData.getTarget_url());
                }
            });
        }
    }

    /**
     * Fills a product card from productItems at the same position, so product rows must occupy
     * positions 0 to size - 1.
     */
    private void bindProductItem(RecyclerView.ViewHolder holder, int position) {
        ProductListViewHolder termHolder = (ProductListViewHolder) holder;
        termHolder.itemClassifyCommoditLl.setOnClickListener(this);
        // The position stored here is read back in onClick to find the clicked item.
        termHolder.itemClassifyCommoditLl.setTag(position);
        ClassifyProductItem commodityshouyeBean = productItems.get(position);
        if (Utils.isNotEmpty(commodityshouyeBean.getCorner_icon_url())) {
            termHolder.itemClassifyCommoditCornerImage.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(commodityshouyeBean.getCorner_icon_url(),
                    termHolder.itemClassifyCommoditCornerImage, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        } else {
            termHolder.itemClassifyCommoditCornerImage.setVisibility(View.GONE);
        }
        QcsImageLoader.getInstance().displayImageWithSize(commodityshouyeBean.getOver_image_url(),
                termHolder.itemClassifyCommoditImage, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
        // An empty or missing promotion list is passed on as null.
        String[] promotions = null;
        List<String> promotionStringList = commodityshouyeBean.getPromotions();
        if(promotionStringList != null && promotionStringList.size() > 0) {
            promotions = promotionStringList.toArray(new String[promotionStringList.size()]);
        }
        termHolder.productReduction.setReduction(promotions, commodityshouyeBean.getGift_brief());
        termHolder.gtvTradeType.setGradientText(commodityshouyeBean.getTrade_type_name());
        termHolder.itemClassifyCommoditName.setText(commodityshouyeBean.getSale_point());
        String friendlyDes;
        // Without radix content the short name is used alone; otherwise both go through the
        // desc_with_radix format string.
        if (TextUtils.isEmpty(commodityshouyeBean.getRadix_content())) {
            friendlyDes = commodityshouyeBean.getItem_short_name();
        } else {
            friendlyDes = inflater.getContext().getString(R.string.desc_with_radix,
                    commodityshouyeBean.getRadix_content(), commodityshouyeBean.getItem_short_name());
        }
        termHolder.itemClassifyCommoditDes.setText(friendlyDes);
        // A zero minimum price clears the price text instead of showing a formatted zero.
        if (Utils.isNotZero((float) commodityshouyeBean.getMin_price())) {
            //设置价格显示
            termHolder.itemClassifyCommoditPrice.setText(OpUtils.formatPrice(activity,
                    String.valueOf(commodityshouyeBean.getMin_price())));
        } else {
            termHolder.itemClassifyCommoditPrice.setText("");
        }
        String unit = holder.itemView.getContext().getString(R.string.cn_price_unit);
        // The VIP price appears only when it is positive.
        if(commodityshouyeBean.getMin_vip_price() > 0L) {
            termHolder.itemClassifyVipPrice.setVisibility(View.VISIBLE);
            termHolder.itemClassifyVipPrice.setText(StringUtil.formatPrice(unit, commodityshouyeBean.getMin_vip_price()));
        } else {
            ((ProductListViewHolder) holder).itemClassifyVipPrice.setVisibility(View.GONE);
        }
        if (Utils.isNotEmpty(commodityshouyeBean.getSpecials())) {
            termHolder.warmPrice.setText(commodityshouyeBean.getSpecials());
            termHolder.warmPrice.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the card keeps the same height with or without a
            // special.
            termHolder.warmPrice.setVisibility(View.INVISIBLE);
        }
        StockUtil.showSaleOut(termHolder.ivSaleOut, commodityshouyeBean.getStatus(), commodityshouyeBean.getStock_num());
    }

    private void bindRecommendItem(RecyclerView.ViewHolder holder, int position) {
        RecommendProductListViewHolder recommendHolder = (RecommendProductListViewHolder) holder;
        // Turns the adapter position into a recommendation index by removing the products and the
        // title row, and one more for the empty-result row when there are no products. Example:
        // with 4 products, position 5 maps to index 0; with none, position 2 maps to index 0.
        int position0 = (position - productItems.size() - 1);
        if (Utils.isListEmpty(productItems)) {
            position0 -= 1;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(recommendHolder.item_classify_commodit_ll.getLayoutParams());
        // Even indexes get a 10dp left margin and a 5dp right margin, and odd ones the reverse, so
        // two neighbouring cards have 10dp between them and at each outer edge.
        if (position0 % 2 == 0) {
            params.leftMargin = (int) UIUtils.dipToPx(activity, 10.0F);
            params.rightMargin = (int) UIUtils.dipToPx(activity, 10.0F / 2.0F);
        } else {
            params.leftMargin = (int) UIUtils.dipToPx(activity, 10.0F / 2.0F);
            params.rightMargin = (int) UIUtils.dipToPx(activity, 10.0F);
        }
        params.bottomMargin = (int) UIUtils.dipToPx(activity, 10.0F);
        recommendHolder.item_classify_commodit_ll.setLayoutParams(params);
        // Declared final so the click listeners below can capture this item.
        final CartRecommendBean recommend = recommendItems.get(position0);
        if (Utils.isNotEmpty(recommend.getCorner_icon_url())) {
            recommendHolder.item_classify_commodit_corner_image.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(recommend
                            .getCorner_icon_url(),
                    recommendHolder.item_classify_commodit_corner_image, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        } else {
            recommendHolder.item_classify_commodit_corner_image.setVisibility(View.GONE);
        }
        QcsImageLoader.getInstance().displayImageWithSize(recommend.getOver_image_url(),
                recommendHolder.item_classify_commodit_image, ImageSize.MIDDLE, QcsImageLoaderOption
                        .getLoadingOptions());
        String[] promotions = null;
        List<String> promotionStringList = recommend.getPromotions();
        if(promotionStringList != null && !promotionStringList.isEmpty()) {
            promotions = promotionStringList.toArray(new String[promotionStringList.size()]);
        }
        recommendHolder.product_reduction.setReduction(promotions, recommend.getGift_brief());
        recommendHolder.gtv_trade_type.setGradientText(recommend.getTrade_type_name());
        recommendHolder.item_classify_commodit_name.setText(recommend.getItem_long_name());
        if (Utils.isNotZero((float) recommend.getMin_price())) {
            //设置价格显示
            recommendHolder.item_classify_commodit_price.setText(OpUtils.formatPrice(activity,
                    String.valueOf(recommend.getMin_price())));
        } else {
            recommendHolder.item_classify_commodit_price.setText("");
        }
        String unit = activity.getString(R.string.cn_price_unit);
        if(recommend.getMin_vip_price() > 0L) {
            recommendHolder.vip_price_tv.setVisibility(View.VISIBLE);
            recommendHolder.vip_price_tv.setText(StringUtil.formatPrice(unit, recommend.getMin_vip_price()));
        } else {
            recommendHolder.vip_price_tv.setVisibility(View.GONE);
        }
        StockUtil.showSaleOut(recommendHolder.iv_sale_out, recommend.getStatus(), recommend.getStock_num());
        // A new listener is set on every bind so that it refers to the item now shown.
        recommendHolder.cart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addToCart(recommend.getItem_uid(), recommend.getTrade_type());
            }
        });
        // Recommendation cards always open the store-bound detail screen, even when stockCode is
        // empty.
        recommendHolder.item_classify_commodit_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductDetailNewActivity.startWithStore(activity, recommend.getItem_uid(), stockCode);
            }
        });
    }

    /**
     * Hands an add-to-cart protocol URL, built from the item id, trade type and stock code, to the
     * protocol handler.
     */
    private void addToCart(String item_uid, String trade_type) {
        String storePrefix = stockCode;
        ProtocolHandleHelper.getInstance().handleUrl(activity,
                "a5app-protocol://AddToCart?uid=" + item_uid + "&tradeType=" + trade_type + "&stockCode=" + storePrefix + "&pageName=Cart&type=productwindow&module=12");
    }

    @Override
    public int getItemCount() {
        // A non-empty recommendation list adds one row for its title.
        int recommendItemsSize = 0;
        if (Utils.isListNotEmpty(recommendItems)) {
            recommendItemsSize = recommendItems.size() + 1;
        }
        int productItemsSize = 0;
        if (Utils.isListNotEmpty(productItems)) {
            productItemsSize = productItems.size();
        } else if (hasRecommend)
            productItemsSize = 1;
        // Example: 4 products and 3 recommendations give 4 + 3 + 1 = 8 rows. With no products and
        // hasRecommend set, the one empty-result row plus 3 + 1 gives 5.
        return recommendItemsSize + productItemsSize;
    }

    @Override
    public int getItemViewType(int position) {
        int productItemsSize = 0;
        int recommendItemsSize = 0;
        // The banner, header and keyword types take priority over every list-based type.
        int type = getBannerType(position);
        if(type == TYPE_VIP_BANNER || type == TYPE_HEADER || type == TYPE_RECOMMEND_KEYWORD) {
            return type;
        }

        if (Utils.isListNotEmpty(recommendItems)) {
            recommendItemsSize = recommendItems.size();
        }
        if (Utils.isListNotEmpty(productItems)) {
            productItemsSize = productItems.size();
        }
        // Only hasRecommend with no products at position 0 reaches the empty-result branch.
        if (!hasRecommend || productItemsSize != 0 || position != 0) {
            if (position < productItemsSize) {
                return TYPE_PRODUCT;
            } else {
                // The title sits right after the last product, or at row 1 when row 0 is the
                // empty-result row.
                if (recommendItemsSize > 0 && (position == productItemsSize || (position == 1 && productItemsSize == 0))) {
                    return TYPE_RECOMMEND_TITLE;
                } else if (recommendItemsSize > 0) {
                    return TYPE_RECOMMEND_ITEM;
                }
            }
            // Reached only when there are no recommendations past the products.
            return TYPE_PRODUCT;
        } else {
            return TYPE_COUPON_EMPTY;
        }
    }

    private int getBannerType(int position) {
        // Each of positions 0, 1 and 2 checks the flag on its own product item, so those products'
        // cards are replaced by the special rows. A 0 return equals TYPE_PRODUCT, which
        // getItemViewType treats as no special row.
        if(!Utils.isListEmpty(productItems) && position < productItems.size()) {
            boolean isVisible = productItems.get(position).isProductClassifyVIPBannerVisible();
            if(position == 0 && isVisible) {
                return TYPE_VIP_BANNER;
            } else if(position == 1 && isVisible) {
                return TYPE_HEADER;
            } else if(position == 2 && isVisible) {
                return TYPE_RECOMMEND_KEYWORD;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.item_classify_commodit_ll) {
            // The tag is set in bindProductItem, so only product cards reach this path.
            int position = (int) v.getTag();
            ClassifyProductItem item = productItems.get(position);
            if (TextUtils.isEmpty(stockCode)) {
                ProductDetailNewActivity.start(activity, item.getItem_uid()
                );
            } else {
                ProductDetailNewActivity.startWithStore(activity, item.getItem_uid(),
                        stockCode);
            }
            // The logged position is one-based.
            reportItemClick(item, String.valueOf(position + 1));
        }
    }

    private void reportItemClick(ClassifyProductItem item, String positionId) {
        if (item != null) {
            // Needs setPresenter to have been called first, because the bean comes from the
            // presenter.
            StatisticsLogBean statisticsLogBean = presenter.getStatisticsLogBean();
            statisticsLogBean.setPosition_id(positionId);
            statisticsLogBean.setEvent("click_list_item");
            StatisticsNewService.getInstance().logType2WithParams(statisticsLogBean, null);
        }
    }

    public void setRecommendItems(ArrayList<CartRecommendBean> recommendItems, boolean isAdd) {
        // Set before the early return, so even an ignored empty update marks that recommendations
        // were requested.
        this.hasRecommend = true;
        // Returns without notifying when both lists are empty, or when the new list is empty and
        // isAdd is false.
        if ((Utils.isListEmpty(this.recommendItems)
                && Utils.isListEmpty(recommendItems)) || (Utils.isListEmpty(recommendItems)
                && !isAdd)) {
            return;
        }
        // When the current list is empty, the caller's list object is adopted as is.
        if (Utils.isListEmpty(this.recommendItems)) {
            this.recommendItems = recommendItems;
        } else if (isAdd) {
            this.recommendItems.clear();
            this.recommendItems.addAll(recommendItems);
        } else {
            this.recommendItems.addAll(recommendItems);
        }
        // A full refresh, because row types and offsets shift whenever the list sizes change.
        super.notifyDataSetChanged();
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
        // Empties both lists in place without calling notifyDataSetChanged, so the caller must
        // refresh the view.
        if (Utils.isListNotEmpty(recommendItems)) {
            recommendItems.clear();
        }
        if (Utils.isListNotEmpty(productItems)) {
            productItems.clear();
        }
    }

    public int setProductItems(List<ClassifyProductItem> products,
                               boolean isAdd) {
        // Empty or null input leaves the list untouched, and the current size is still returned.
        if (products == null || products.size() == 0) {
            return productItems.size();
        }
        // A true isAdd clears the list first, so the new page replaces it; otherwise the items are
        // appended. The new total size is returned.
        if (isAdd) {
            productItems.clear();
        }
        productItems.addAll(products);
        super.notifyDataSetChanged();
        return productItems.size();
    }
}
