/*
 * Renders a horizontally scrolling strip of goods as a RecyclerView built in code, optionally
 * ending in a "more" tile. bindSkuList attaches or updates the inner TMSSkuListAdapter and
 * restores the strip's scroll position from the static positionCache. That cache is keyed by the
 * hash of the grid content's data. onRecycled writes the first visible position and its left
 * offset into the cache, and finalize removes the entry. The adapter keeps each item's click
 * listener and image options in holder tags and binds goods fields by position. Exposure and item
 * clicks are tracked with 1-based positions, and the more tile is left out of both.
 */
package com.a5.mobile.adapter.tms.holders;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.adapter.tms.annotations.AutoExpanded;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSGoodsBean;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSSkuListBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.WSImageView;

import java.util.HashMap;

@AutoExpanded(horizontal = true)
public class TMSSkuListHolder extends TMSHolder {

    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, Object data) {
        // Unchecked cast to the type declared by getDataClass.
        TMSSkuListBean skuListBean = (TMSSkuListBean) data;
        bindSkuList(pageInfo, layoutInfo, gridInfo, skuListBean);
    }

    @Override
    protected int getLayoutRes() {
        // Zero means there is no layout resource; createView builds the item view instead.
        return 0;
    }

    @Override
    protected Class<TMSSkuListBean> getDataClass() {
        return TMSSkuListBean.class;
    }

    /**
     * The key is the hashCode of the grid content's data, or -1 when grid info, content or data is
     * null. Grids whose data have equal hashes share one cache entry.
     */
    private int getDataHash() {
        int cacheKey;
        if (getGridInfo() == null || getGridInfo().getContent() == null || getGridInfo().getContent().getData() == null) {
            cacheKey = -1;
        } else {
            cacheKey = getGridInfo().getContent().getData().hashCode();
        }
        return cacheKey;
    }

    @Override
    protected void finalize() throws Throwable {
        // Drops this holder's entry from the shared static cache once the holder is collected. A
        // key of -1 was never stored, so it is skipped. The removal runs on the main thread, where
        // the strips read and write the cache, not on the finalizer's thread.
        int cacheKey = getDataHash();
        if (cacheKey != -1) {
            new Handler(Looper.getMainLooper()).post(() -> positionCache.remove(cacheKey));
        }
        super.finalize();
    }

    @Override
    public void onRecycled() {
        // The item view is the RecyclerView created in createView, so both casts rely on that
        // method.
        RecyclerView recyclerView = (RecyclerView) getAdapterHolder().itemView;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int cacheKey = getDataHash();
        if (-1 != cacheKey) {
            // With no attached children there is nothing to measure, so any existing entry stays
            // as it was.
            if (layoutManager.getChildCount() > 0) {
                TMSImageBannerHolder.PositionCache cache;
                // The entry is created lazily and then updated in place through its mutable
                // fields.
                if (null == (cache = positionCache.get(cacheKey))) {
                    cache = new TMSImageBannerHolder.PositionCache(0, 0);
                    positionCache.put(cacheKey, cache);
                }
                // Stores the first visible adapter position and the first child's left edge. For
                // example, position 3 with left -120 means item 3 is scrolled 120 px out to the
                // left, and bindSkuList passes both values to scrollToPositionWithOffset.
                cache.firstPosition = layoutManager.findFirstVisibleItemPosition();
                View firstChild = layoutManager.getChildAt(0);
                cache.offset = firstChild.getLeft();
            }
        }
        // The superclass call comes after the scroll state is read from the views.
        super.onRecycled();
    }

    /**
     * 创建横向滚动的RecyclerView
     */
    @Override
    public View createView(ViewGroup parent) {
        // The strip has full width and wraps its height. It gets the small common margin as top
        // and bottom padding, a horizontal non-reversed layout manager and a white background.
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //设置上下的Padding
        int verticalPadding = parent.getResources().getDimensionPixelOffset(R.dimen.common_small_margin);
        recyclerView.setPadding(0, verticalPadding, 0, verticalPadding);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Declares that adapter changes do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundColor(Color.WHITE);
        return recyclerView;
    }

    @Override
    public void onExposed() {
        super.onExposed();
        RecyclerView recyclerView = (RecyclerView) getAdapterHolder().itemView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only children attached at exposure time are reported, so items scrolled off-screen are
        // not tracked.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (null != holder) {
                // With a more tile, its adapter position equals goodsList.size(); for example, 5
                // goods put the tile at 5, so it is skipped. Goods are reported as position + 1.
                if (!hasMoreItem() || holder.getAdapterPosition() != ((TMSSkuListBean) getData()).getGoodsList().size()) {
                    TMSHelper.trackEvent(recyclerView.getContext(), getPageInfo().getPageId(), CLICK_CODE_SKU_LIST, getLayoutIndexText(), String.valueOf(holder.getAdapterPosition() + 1), ((TMSSkuListBean) getData()).getContentDataId());
                }
            }
        }
    }

    private boolean hasMoreItem() {
        // Matches the adapter's hasMoreFooter rule, but reads the holder's bound data instead of
        // the adapter's skuList.
        return getData() != null &&
                !TextUtils.isEmpty(((TMSSkuListBean) getData()).getMoreImg()) &&
                !TextUtils.isEmpty(((TMSSkuListBean) getData()).getMoreUrl());
    }

    /**
     * Event code used for both exposure and item clicks in this strip.
     */
    private static final String CLICK_CODE_SKU_LIST = "007";

    /**
     * The last bean bound to this holder, compared by reference in bindSkuList.
     */
    private TMSSkuListBean skuList;
    /**
     * Static, so it is shared by every instance of this holder and outlives any single strip.
     * Writes happen from onRecycled and from the main-thread post in finalize.
     */
    private static final SparseArray<TMSImageBannerHolder.PositionCache> positionCache = new SparseArray<>(5);

    protected void bindSkuList(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, TMSSkuListBean skuList) {
        // The comparison is by reference. Binding the same instance again keeps the adapter and
        // scroll state, while a different instance, even with equal content, updates them.
        if (this.skuList != skuList) {
            RecyclerView recyclerView = (RecyclerView) getAdapterHolder().itemView;
            TMSSkuListAdapter skuListAdapter = (TMSSkuListAdapter) recyclerView.getAdapter();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The first bind creates the adapter; later binds swap the bean on the existing
            // adapter so its item holders are reused.
            if (skuListAdapter == null) {
                skuListAdapter = new TMSSkuListAdapter(skuList);
                recyclerView.setAdapter(skuListAdapter);
            } else {
                skuListAdapter.setSkuList(skuList);
            }

            int cacheKey = getDataHash();
            // A cached position is restored only when the layout manager reports items. Without a
            // cache entry the strip jumps to the start, so a reused view does not keep another
            // strip's scroll offset.
            if (-1 != cacheKey && positionCache.get(cacheKey) != null) {//有缓存的位置时恢复滚动位置
                if (layoutManager.getItemCount() > 0) {
                    TMSImageBannerHolder.PositionCache cache = positionCache.get(cacheKey);
                    layoutManager.scrollToPositionWithOffset(cache.firstPosition, cache.offset);
                }
            } else {
                layoutManager.scrollToPosition(0);
            }
        }
        // Set on every call, including when the instance is unchanged.
        this.skuList = skuList;
    }

    /**
     * A non-static inner class, so it can call the outer holder's getData, getPageInfo,
     * getGridInfo and index texts.
     */
    class TMSSkuListAdapter extends RecyclerView.Adapter {

        private TMSSkuListBean skuList;

        /**
         * Margins are read from resources on the first createItemHolder call; -1 marks them as not
         * yet read.
         */
        private int edgeMargin = -1, innerMargin = -1;
        /**
         * Two view types: one for goods and one for the trailing more tile.
         */
        private static final int VIEW_TYPE_ITEM = 0x60;
        private static final int VIEW_TYPE_MORE = 0xb7;

        public TMSSkuListAdapter(TMSSkuListBean skuListBean) {
            skuList = skuListBean;
        }

        public void setSkuList(TMSSkuListBean skuListBean) {
            // Refreshes only for a different bean instance.
            if (skuList != skuListBean) {
                skuList = skuListBean;
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        /**
         * Tag 1 holds the click listener on every holder. Tag 2 holds the more image options on
         * the more tile, and tags 3 and 4 hold the product and corner image options on goods
         * items. The listener is created once per holder, and bindItemHolder updates its position.
         */
        public BaseAdapter.BaseHolder createItemHolder(ViewGroup parent, int viewType) {
            int loadingColor = ResourcesCompat.getColor(parent.getResources(), R.color.common_green, null);
            View view;
            DisplayImageOptions productOption, cornerImageOption;
            if (viewType == VIEW_TYPE_MORE) {//查看更多
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_more, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_horizontal_product_item, parent, false);
            }
            if (edgeMargin < 0) {
                edgeMargin = parent.getResources().getDimensionPixelOffset(R.dimen.common_margin);
                innerMargin = parent.getResources().getDimensionPixelOffset(R.dimen.common_small_margin);
            }
            final AbstractClickListener clickListener = new AbstractClickListener() {
                @Override
                public void onClick(View v) {
                    // The last position with a footer opens the more URL and sends no tracking
                    // event.
                    if (hasMoreFooter() && getPosition() == getItemCount() - 1) {
                        ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), skuList.getMoreUrl());
                    } else {
                        // For a goods item this sends the 1-based position, the grid click and the
                        // item's SPM. It then opens the target URL only if that URL is non-empty.
                        TMSHelper.trackEvent(v.getContext(), getPageInfo().getPageId(), CLICK_CODE_SKU_LIST, getLayoutIndexText(), String.valueOf(getPosition() + 1), ((TMSSkuListBean) getData()).getContentDataId());
                        TMSHelper.trackGridClick(v.getContext(), getGridInfo());
                        //SPM
                        StatisticsService.getInstance().trackClick("TMS", "", ((TMSSkuListBean) getData()).getGoodsList().get(getPosition()).getSpm(), new HashMap<String, Object>());
                        TMSGoodsBean data = skuList.getGoodsList().get(getPosition());
                        if (!TextUtils.isEmpty(data.getTargetUrl())) {
                            ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), data.getTargetUrl());
                        }
                    }
                }
            };
            BaseAdapter.BaseHolder baseHolder = new BaseAdapter.BaseHolder(view);
            baseHolder.itemView.setOnClickListener(clickListener);
            baseHolder.setTag(1, clickListener);
            if (viewType == VIEW_TYPE_MORE) {//查看更多
                ImageLoadingDrawable moreImageLoadingDrawable = new ImageLoadingDrawable(loadingColor);
                DisplayImageOptions moreBuilder = QcsImageLoaderOption.buildDrawableOptions(moreImageLoadingDrawable, moreImageLoadingDrawable, moreImageLoadingDrawable);
                baseHolder.setTag(2, moreBuilder);
            } else {
                ImageLoadingDrawable imageLoadingDrawable = new ImageLoadingDrawable(loadingColor);
                productOption = QcsImageLoaderOption.buildDrawableOptions(imageLoadingDrawable, imageLoadingDrawable, imageLoadingDrawable);
                baseHolder.setTag(3, productOption);
                ImageLoadingDrawable cornerImageLoadingDrawable = new ImageLoadingDrawable(loadingColor);
                cornerImageOption = QcsImageLoaderOption.buildDrawableOptions(cornerImageLoadingDrawable, cornerImageLoadingDrawable, cornerImageLoadingDrawable);
                baseHolder.setTag(4, cornerImageOption);
            }

            return baseHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((BaseAdapter.BaseHolder) holder, position);
        }

        public void bindItemHolder(BaseAdapter.BaseHolder holder, int position) {
            AbstractClickListener clickListener = (AbstractClickListener) holder.getTag(1);
            // Holders are reused at other positions, so the listener's position must be refreshed
            // on every bind.
            clickListener.setPosition(position);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            //首个Item左侧与末尾Item右侧使用较大的边距
            if (position == 0) {
                layoutParams.leftMargin = edgeMargin;
                layoutParams.rightMargin = getItemCount() == 1 ? edgeMargin : innerMargin;
            } else if (position == getItemCount() - 1) {
                layoutParams.rightMargin = edgeMargin;
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = innerMargin;
            }
            holder.itemView.setLayoutParams(layoutParams);
            if (hasMoreFooter() && position == getItemCount() - 1) {//最后的item的时候显示查看更多的图片
                // The footer binds only the more image, using the options stored under tag 2.
                WSImageView moreIV = (WSImageView) holder.findView(R.id.more_iv);
                DisplayImageOptions moreOption = (DisplayImageOptions) holder.getTag(2);
                QcsImageLoader.getInstance().displayImageWithSize(skuList.getMoreImg(), moreIV, ImageSize.SMALL, moreOption);
            } else {
                // Goods are read from the holder's bound data by adapter position, so a position
                // maps directly to a list index.
                TMSGoodsBean goodsBean = ((TMSSkuListBean) getData()).getGoodsList().get(position);

                // Same image fallback as the single-goods card: head image first, then the image
                // URL, otherwise null.
                String imageUrl = null;
                if (Utils.isNotEmpty(goodsBean.getItemHeadImg())) {
                    imageUrl = goodsBean.getItemHeadImg();
                } else if (Utils.isNotEmpty(goodsBean.getImageUrl())) {
                    imageUrl = goodsBean.getImageUrl();
                }
                DisplayImageOptions productOption = (DisplayImageOptions) holder.getTag(3);
                WSImageView imageView = (WSImageView) holder.findView(R.id.image);
                QcsImageLoader.getInstance().displayImageWithSize(imageUrl, imageView, ImageSize.SMALL, productOption);

                DisplayImageOptions cornerImageOption = (DisplayImageOptions) holder.getTag(4);
                WSImageView cornerImage = (WSImageView) holder.findView(R.id.corner_image);
                if (Utils.isNotEmpty(goodsBean.getCornerIconUrl())) {
                    cornerImage.setVisibility(View.VISIBLE);
                    QcsImageLoader.getInstance().displayImageWithSize(goodsBean.getCornerIconUrl(), cornerImage, ImageSize.SMALL, cornerImageOption);
                } else {
                    cornerImage.setVisibility(View.GONE);
                }
                ProductReductionView productReductionView = (ProductReductionView) holder.findView(R.id.product_reduction);
                productReductionView.setReduction(goodsBean.getPromotions(), goodsBean.getGift_brief());

                GradientTextView tradeTypeView = (GradientTextView) holder.findView(R.id.gtv_trade_type);
                tradeTypeView.setGradientText(goodsBean.getTrade_type_name());

                TextView nameView = (TextView) holder.findView(R.id.name_tv);
                if (Utils.isNotEmpty(goodsBean.getSalePoint())) {
                    nameView.setText(goodsBean.getSalePoint());
                    nameView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the name's space in the layout, unlike GONE.
                    nameView.setVisibility(View.INVISIBLE);
                }

                TextView desView = (TextView) holder.findView(R.id.des_tv);
                // Without radix content the short name is shown alone. Otherwise the
                // desc_with_radix string is formatted with the radix content and the short name.
                String desc = TextUtils.isEmpty(goodsBean.getRadix_content()) ? goodsBean.getItemShortName() : desView.getContext().getString(R.string.desc_with_radix, goodsBean.getRadix_content(), goodsBean.getItemShortName());
                desView.setText(desc);
                TextView priceView = (TextView) holder.findView(R.id.price_tv);
                // Here the yuan sign is added in front of the converted price.
                priceView.setText("¥" + NumberUtil.formatCentsToYuan(goodsBean.getMinPrice()));

                View stockToolTip = holder.findView(R.id.iv_sale_out);
                StockUtil.updateSaleOutView(stockToolTip, goodsBean.getStatus(), goodsBean.getStock_num());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The more view type is used only at the last position and only when a footer exists.
            return hasMoreFooter() && position == getItemCount() - 1 ? VIEW_TYPE_MORE : VIEW_TYPE_ITEM;
        }

        /**
         * 是否存在查看更多Item
         */
        private boolean hasMoreFooter() {
            // A footer needs both a more image and a more URL; either one alone is not enough.
            return skuList != null && !TextUtils.isEmpty(skuList.getMoreImg()) && !TextUtils.isEmpty(skuList.getMoreUrl());
        }

        @Override
        public int getItemCount() {
            // With no goods the strip has zero items, so a footer never appears alone. For
            // example, 4 goods plus a footer gives 5 items.
            if (skuList == null || CollectionUtils.isEmpty(skuList.getGoodsList())) {
                return 0;
            }
            return skuList.getGoodsList().size() + (hasMoreFooter() ? 1 : 0);
        }
    }
}
