/*
 * Feeds a RecyclerView that shows one brand: a header row, an optional web row for the brand URL,
 * and, when goods exist, a tips row followed by goods rows holding two goods each. Rows are
 * described in a SparseArray whose slot 0 keeps a snapshot of URL presence and goods count.
 * getItemCount and getItemViewType rebuild the array whenever that snapshot is stale. Header, tips
 * and web rows get their content once, at creation, while goods rows are rebound per position. The
 * web row stays hidden until its page loads without error, and setWebViewHeight sizes it.
 */
package com.a5.mobile.adapter.topic;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailActivity;
import com.a5.mobile.adapter.topic.uibean.BrandDetailBean;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.brand.BrandGoodsBean;
import com.a5.mobile.widget.RoundedImageView;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.WeightImageView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class BrandDetailAdapter extends RecyclerView.Adapter {

    /**
     * View types are stored shifted into the upper 16 bits of each row entry. onCreateViewHolder
     * treats any type other than 1, 3 and 5 as a goods row.
     */
    private static final int TYPE_BRAND_DETAIL = 1;
    private static final int TYPE_BRAND_SPECIAL = 3;
    private static final int TYPE_GOODS_START = 4;
    private static final int TYPE_TIPS = 5;

    /**
     * Used to post work to the UI thread and to read the display density in setWebViewHeight.
     */
    private final Activity activity;
    /**
     * Its brand URL and goods list decide which rows exist and how many.
     */
    private BrandDetailBean brandDetail;
    /**
     * The most recently created web-row holder; setWebViewHeight resizes and hides this one.
     */
    private BrandDetailAdapter.BrandSpecialHolder specialHolder;
    private BrandDetailAdapter.OnBrandDetailCallBack callBack;


    public BrandDetailAdapter(Activity activity, BrandDetailBean brandDetail, OnBrandDetailCallBack callBack) {
        this.activity = activity;
        this.brandDetail = brandDetail;
        this.callBack = callBack;
    }

    /**
     * Each row entry packs type << 16 with a row index in the low 16 bits. For example, the third
     * goods row is (4 << 16) | 2 = 0x40002, which gives type 4 and goods row 2.
     */
    private static final int VALUE_MASK = 0xFFFF;
    private static final int TYPE_SHIFT = 16;

    /**
     * True only once rebuildPositions has run and the data still yields the snapshot kept in slot
     * 0. An empty array means no layout was built yet.
     */
    private boolean isLayoutValid() {
        return positionTypes.size() > 0 && positionTypes.get(0, -1) == buildHeaderState();
    }


    // Snapshot of the data the layout was built from: marker bit, brand url bit and goods count
    private int buildHeaderState() {
        // Example: a brand URL with 5 goods gives 0x1000100 | 5 = 0x1000105, and no URL with no
        // goods gives 0x1000000. Adding the URL or going from 5 to 6 goods changes the value, but
        // edits to the name, images or description do not trigger a rebuild.
        int state;
        if (!TextUtils.isEmpty(brandDetail.getBrandUrl())) {
            state = 0x1000100;
        } else {
            state = 0x1000000;
        }
        if (!CollectionUtils.isEmpty(brandDetail.getGoods())) {
            state = state | brandDetail.getGoods().size();
        } else {
            // The low byte is already zero in both starting values, so this leaves the state
            // unchanged.
            state &= ~0xFF;
        }
        return state;
    }

    // Slot 0 holds the state snapshot, slot 1 the item count, items start at slot 2
    private final SparseArray<Integer> positionTypes = new SparseArray<>();

    /**
     * Lays the rows out from slot 2 onward and writes the final count into slot 1. Example with a
     * URL and 5 goods: slot 2 holds the header, slot 3 the web view, slot 4 the tips, and slots 5
     * to 7 the goods rows. The position ends at 8, so the count is 8 - 2 = 6.
     */
    private void rebuildPositions() {
        positionTypes.clear();
        int position = 0;
        positionTypes.put(position, buildHeaderState());
        position++;
        positionTypes.put(position, 0);
        position++;
        positionTypes.put(position, TYPE_BRAND_DETAIL << TYPE_SHIFT);
        position++;
        if (!TextUtils.isEmpty(brandDetail.getBrandUrl())) {
            positionTypes.put(position, TYPE_BRAND_SPECIAL << TYPE_SHIFT);
            position++;
        }
        if (!CollectionUtils.isEmpty(brandDetail.getGoods())) {
            positionTypes.put(position, TYPE_TIPS << TYPE_SHIFT);
            position++;
            // Rounds half the goods count up, because each row holds two goods: 5 goods give 1 + 2
            // = 3 rows, and 4 goods give 0 + 2 = 2.
            int count = brandDetail.getGoods().size() % 2;
            count += brandDetail.getGoods().size() / 2;
            for (int i = 0; i < count; i++) {
                positionTypes.put(position, (TYPE_GOODS_START << TYPE_SHIFT) | i);
                position++;
            }
        }
        // Slots 0 and 1 are bookkeeping, so the item count is the next free slot minus 2.
        positionTypes.put(1, position-2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Dispatches on the value getItemViewType returned; goods rows (type 4) fall through to
        // the last branch.
        return viewType == TYPE_BRAND_DETAIL ? createBrandDetailHolder(inflater, parent) :
                viewType == TYPE_TIPS ? createTipsHolder(inflater, parent) :
                        viewType == TYPE_BRAND_SPECIAL ? createSpecialHolder(inflater, parent) :
                                createGoodsHolder(inflater, parent);
    }

    private RecyclerView.ViewHolder createGoodsHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.activity_lorrevo_topic_goods_item, parent, false);
        TopicGoodsHolder goodsHolder = new TopicGoodsHolder(view);
        // Each cell gets its own listener. The listener is set on the parent of the cell's image,
        // so tapping the cell opens the product. It is also kept as the tag of the cell's price
        // TextView, where bindGoodsRow finds it and calls setPosition with the goods index of the
        // current bind.
        AbstractClickListener leftClickListener = new AbstractClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an analytics event under this fixed id before opening the product detail
                // screen.
                MobclickAgent.onEvent(v.getContext(), "10040");
                ProductDetailActivity.startProductDetail(v.getContext(), brandDetail.getGoods().get(getPosition()).getItem_uid());
            }
        };

        ((View) goodsHolder.leftImg.getParent()).setOnClickListener(leftClickListener);
        goodsHolder.leftPriceTv.setTag(leftClickListener);
        AbstractClickListener rightClickListener = new AbstractClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(v.getContext(), "10040");
                ProductDetailActivity.startProductDetail(v.getContext(), brandDetail.getGoods().get(getPosition()).getItem_uid());
            }
        };

        ((View) goodsHolder.rightImg.getParent()).setOnClickListener(rightClickListener);
        goodsHolder.rightPriceTv.setTag(rightClickListener);
        return goodsHolder;
    }


    private RecyclerView.ViewHolder createSpecialHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.activity_brand_special_item, parent, false);
        final BrandDetailAdapter.BrandSpecialHolder holder = new BrandDetailAdapter.BrandSpecialHolder(view);
        // Hidden until onPageFinished runs without an earlier error callback, so a failed page
        // leaves the row hidden.
        holder.itemView.setVisibility(View.GONE);

        holder.webview.getSettings().setJavaScriptEnabled(true);
        holder.webview.getSettings().setDisplayZoomControls(false);
        holder.webview.getSettings().setSupportZoom(false);
        holder.webview.getSettings().setSavePassword(false);
        if (!TextUtils.isEmpty(brandDetail.getBrandUrl())) {
            holder.webview.loadUrl(brandDetail.getBrandUrl());
        }
        holder.webview.setWebViewClient(new WebViewClient() {
            // Set by any of the four error callbacks and never reset. Once this client has seen an
            // error, the row stays hidden even when a later load finishes.
            private boolean hasError = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!hasError) {

                    // Runs a script that passes the page body's height, in CSS pixels, to
                    // MyApp.resize inside the page. setWebViewHeight takes a height in the same
                    // unit and scales it by display density.
                    view.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                hasError = true;
                holder.itemView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                hasError = true;
                holder.itemView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                hasError = true;
                holder.itemView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                hasError = true;
                holder.itemView.setVisibility(View.GONE);
            }
        });

        // Kept so setWebViewHeight can reach the web view later; creating another web-row holder
        // replaces this reference.
        this.specialHolder = holder;
        return holder;
    }

    /**
     * Sizes the web row to the page height and then refreshes the whole list through
     * runOnUiThread, so callers off the main thread can use it. Example: jsHeight 400 at density
     * 2.75 gives (int) 1100.0 = 1100 pixels. A result of 0 or less also hides the row.
     */
    public void setWebViewHeight(final float jsHeight) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = specialHolder.webview.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = (int) (jsHeight * activity.getResources().getDisplayMetrics().density);
                specialHolder.webview.setLayoutParams(lp);
                if (lp.height <= 0) {
                    specialHolder.itemView.setVisibility(View.GONE);
                }

                notifyDataSetChanged();
            }
        });

    }

    private RecyclerView.ViewHolder createTipsHolder(LayoutInflater inflater, ViewGroup parent) {

        BrandDetailAdapter.TopicTipsHolder holder = new TopicTipsHolder(inflater.inflate(R.layout.activity_lorrevo_topic_tips_item, parent, false));
        // The text is set only at creation, because onBindViewHolder never rebinds tips rows.
        holder.tipsTv.setText(R.string.ws_topic_recommended_tips);
        return holder;
    }

    private RecyclerView.ViewHolder createBrandDetailHolder(LayoutInflater inflater, ViewGroup parent) {

        // Header views are filled from brandDetail only here, so later changes to brand fields do
        // not reach an existing header holder.
        BrandDetailAdapter.BrandDetailHolder holder = new BrandDetailAdapter.BrandDetailHolder(inflater.inflate(R.layout.activity_brand_detail_item, parent, false));
        QcsImageLoader.getInstance().displayImageWithSize(brandDetail.getBrandIcon(), holder.brandImg, ImageSize.MIDDLE, QcsImageLoaderOption.getDefaultCommodityOptions());

        holder.nameTv.setText(brandDetail.getBrandName());
        holder.descTv.setText(brandDetail.getBrandDesc());
        // Shows the default drawable at once. The brand image load that follows passes the same
        // drawable for all three resource options.
        holder.bgImg.setImageResource(R.drawable.brand_default_icon);

        QcsImageLoader.getInstance().displayImageWithSize(brandDetail.getBrandImage(), holder.bgImg, ImageSize.MIDDLE, QcsImageLoaderOption.buildResourceOptions(R.drawable.brand_default_icon,
                R.drawable.brand_default_icon, R.drawable.brand_default_icon));

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry for an adapter position lives two slots further on. getItemCount and
        // getItemViewType run before binding and rebuild the array when it is stale.
        int type = positionTypes.get(position + 2);
        // Only web and goods rows are bound. The low 16 bits give the row index, such as 2 for the
        // third goods row.
        if (holder instanceof BrandDetailAdapter.BrandSpecialHolder) {
            bindSpecialRow((BrandDetailAdapter.BrandSpecialHolder) holder, type & VALUE_MASK);
        } else if (holder instanceof BrandDetailAdapter.TopicGoodsHolder) {
            bindGoodsRow((BrandDetailAdapter.TopicGoodsHolder) holder, type & VALUE_MASK);
        }

    }

    /**
     * Nothing to bind, because the web view's URL is loaded when the holder is created.
     */
    private void bindSpecialRow(BrandDetailAdapter.BrandSpecialHolder holder, int position) {
    }

    /**
     * Goods row r shows goods 2r on the left and 2r + 1 on the right. Example with 5 goods: row 2
     * shows goods 4 on the left, and since 5 is not below 5, the right cell is made invisible.
     */
    private void bindGoodsRow(BrandDetailAdapter.TopicGoodsHolder goodsHolder, int position) {
        BrandGoodsBean leftGoods = brandDetail.getGoods().get(position * 2);
        QcsImageLoader.getInstance().displayImageWithSize(leftGoods.getImage_url(), goodsHolder.leftImg, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
        goodsHolder.leftNameTv.setText(leftGoods.getItem_short_name());
        // The left listener, found on the price view's tag, is given goods index 2r. A tap then
        // opens the goods shown now rather than the goods from an earlier bind of this recycled
        // holder.
        String priceUnit = goodsHolder.leftPriceTv.getContext().getString(R.string.cn_price_unit);
        goodsHolder.leftPriceTv.setText(StringUtil.formatPrice(priceUnit, leftGoods
                .getMin_price()));
        ((AbstractClickListener) goodsHolder.leftPriceTv.getTag()).setPosition(position * 2);


        // Each optional view is set to shown or hidden on every bind, because a recycled holder
        // may still carry the state from its previous row.
        if (Utils.isNotEmpty(leftGoods.getCorner_icon_url())) {
            goodsHolder.left_corner_image.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(leftGoods.getCorner_icon_url(), goodsHolder.left_corner_image, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        } else {
            goodsHolder.left_corner_image.setVisibility(View.GONE);
        }

        // Shows only the first promotion text. INVISIBLE, rather than GONE, keeps the tip's space
        // when there is no promotion.
        if (Utils.isAllNotEmpty(leftGoods.getPromotions()) && leftGoods.getPromotions().length > 0) {
            goodsHolder.left_reduction_tips.setVisibility(View.VISIBLE);
            goodsHolder.left_reduction_tips.setText(leftGoods.getPromotions()[0]);
        } else {
            goodsHolder.left_reduction_tips.setVisibility(View.INVISIBLE);
        }

        // The right cell is made visible again before it is filled, since this holder may have
        // hidden it for an odd last row. The else branch uses INVISIBLE so the cell keeps its
        // space.
        if (position * 2 + 1 < brandDetail.getGoods().size()) {
            ((View) goodsHolder.rightImg.getParent()).setVisibility(View.VISIBLE);
            BrandGoodsBean rightGoods = brandDetail.getGoods().get(position * 2 + 1);
            QcsImageLoader.getInstance().displayImageWithSize(rightGoods.getImage_url(), goodsHolder.rightImg, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
            goodsHolder.rightNameTv.setText(rightGoods.getItem_short_name());
            goodsHolder.rightPriceTv.setText(StringUtil.formatPrice(priceUnit, rightGoods
                    .getMin_price()));
            ((AbstractClickListener) goodsHolder.rightPriceTv.getTag()).setPosition(position * 2 + 1);

            if (Utils.isNotEmpty(rightGoods.getCorner_icon_url())) {
                goodsHolder.right_corner_image.setVisibility(View.VISIBLE);
                QcsImageLoader.getInstance().displayImageWithSize(rightGoods.getCorner_icon_url(), goodsHolder.right_corner_image, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            } else {
                goodsHolder.right_corner_image.setVisibility(View.GONE);
            }

            if (Utils.isAllNotEmpty(rightGoods.getPromotions()) && rightGoods.getPromotions().length > 0) {
                goodsHolder.right_reduction_tips.setVisibility(View.VISIBLE);
                goodsHolder.right_reduction_tips.setText(rightGoods.getPromotions()[0]);
            } else {
                goodsHolder.right_reduction_tips.setVisibility(View.INVISIBLE);
            }
        } else {
            ((View) goodsHolder.rightImg.getParent()).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Lazily rebuilds the layout when none exists or the slot 0 snapshot is out of date.
        if (!isLayoutValid()) {
            rebuildPositions();
        }
        // Takes the upper 16 bits of the entry: (5 << 16) >> 16 = 5 for the tips row.
        return positionTypes.get(position + 2) >> TYPE_SHIFT;
    }

    @Override
    public int getItemCount() {
        if (!isLayoutValid()) {
            rebuildPositions();
        }
        return positionTypes.get(1, 0);
    }

    static class BrandDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bg_img)
        WSImageView bgImg;
        @BindView(R.id.brand_img)
        RoundedImageView brandImg;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.desc_tv)
        TextView descTv;

        public BrandDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    static class BrandSpecialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.special_wv)
        LorrevoWebView webview;

        public BrandSpecialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    static class TopicTipsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tips_tv)
        TextView tipsTv;

        public TopicTipsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * One row with a left and a right goods cell. Each cell's image parent is the click target,
     * and its price view's tag carries the cell's click listener.
     */
    static class TopicGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_img)
        WeightImageView leftImg;
        @BindView(R.id.left_name_tv)
        TextView leftNameTv;
        @BindView(R.id.left_price_tv)
        TextView leftPriceTv;

        @BindView(R.id.left_corner_image)
        WSImageView left_corner_image;

        @BindView(R.id.left_reduction_tips)
        TextView left_reduction_tips;


        @BindView(R.id.right_img)
        WeightImageView rightImg;
        @BindView(R.id.right_name_tv)
        TextView rightNameTv;
        @BindView(R.id.right_price_tv)
        TextView rightPriceTv;

        @BindView(R.id.right_corner_image)
        WSImageView right_corner_image;

        @BindView(R.id.right_reduction_tips)
        TextView right_reduction_tips;

        public TopicGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * The callback passed to the constructor is stored in callBack; its single method takes no
     * arguments.
     */
    public interface OnBrandDetailCallBack {

        void onBrandDetailChanged();
    }


}
