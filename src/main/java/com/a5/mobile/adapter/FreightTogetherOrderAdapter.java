/*
 * Shows product cards in a grid, with an optional full-width banner row on top, and reports card
 * and cart taps to a listener. When headerData is non-null, position 0 is the header, getItemCount
 * adds one row, and getDataPosition shifts each later position down by one to index products. The
 * span lookup installed in onAttachedToRecyclerView lets the header fill every column of a
 * GridLayoutManager. updateProducts either appends a page of products or replaces the list. Image
 * sizes are computed once in the constructor from the screen width and shared by every bind.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;
import java.util.List;

public class FreightTogetherOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type for product cards; VIEW_TYPE_HEADER is 0, and these two values are the only view
     * types this adapter returns.
     */
    public static final int VIEW_TYPE_GRID = 1;
    /**
     * Starts empty and is only cleared or appended to in updateProducts, never reassigned, so it
     * is never null.
     */
    private List<ClassifyProductItem> products = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnTogetherOrderChangedListener changeListener;
    /**
     * One instance is built in initLayoutParams and applied to the image of every card;
     * headerLayoutParams plays the same role for the banner.
     */
    private RelativeLayout.LayoutParams picLayoutParams;
    private LinearLayout.LayoutParams headerLayoutParams;
    private OperationResponse.ItemData headerData;

    public FreightTogetherOrderAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        initLayoutParams();
    }

    /**
     * Must run after context is set, since it reads dimensions from its resources, and before any
     * bind uses the two LayoutParams fields.
     */
    private void initLayoutParams() {
        //计算两列的间隔
        int divider = context.getResources().getDimensionPixelOffset(R.dimen.home_item_product_divider);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.app_content_padding);
        int mScreenWidth = BaseApplication.getInstance().screenWidth;
        // With a screen width of 1080, a divider of 10 and a padding of 15: 540 - 10 - 30 = 500,
        // so each card image is 500 by 500.
        int picWidth = mScreenWidth / 2 - divider - 2 * padding;
        picLayoutParams = new RelativeLayout.LayoutParams(picWidth, picWidth);

        // Keeps the banner at a 750:300 ratio; multiplying before dividing avoids integer
        // truncation, so a width of 1080 gives 1080 * 300 / 750 = 432.
        int headerHeight = mScreenWidth * 300 / 750;
        headerLayoutParams = new LinearLayout.LayoutParams(mScreenWidth, headerHeight);
        headerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

    }

    /**
     * Refreshes all rows, as the row at position 0 may appear, change or go away. getItemCount
     * and getDataPosition apply the one-row offset whenever headerData is non-null.
     */
    public void setHeaderData(OperationResponse.ItemData headerData) {
        this.headerData = headerData;
        notifyDataSetChanged();
    }


    /**
     * Only position 0 can have this type, and only while headerData is set.
     */
    public static final int VIEW_TYPE_HEADER = 0;

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and every other position is a card; without one,
        // every position is a card.
        if (headerData != null){
            return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_GRID;
        }else {
            return VIEW_TYPE_GRID;
        }

    }

    @Override
    public int getItemCount() {
        int result = 0;
        if (Utils.hasElements(products)) {
            result = products.size();
        }
        // For example, 5 products plus a header gives 6 rows, and a header with no products gives
        // 1 row.
        return headerData == null ? result : result + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager that is already on the
        // RecyclerView when the adapter attaches; with any other manager the header is laid out as
        // an ordinary row.
        if (layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes the full span count, and each card takes one column; with 2
                    // spans, the header fills its own row and the cards sit two to a row.
                    return getItemViewType(position) == VIEW_TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public int getDataPosition(int recyclerORPosition){
        // With a header, adapter position 3 maps to product index 2. Position 0 would map to -1,
        // but it is always bound as the header and never looked up here.
        return  headerData == null ? recyclerORPosition : recyclerORPosition - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER){
            View headerView = inflater.inflate(R.layout.item_payment_op, parent, false);
            holder = new HeaderViewHolder(headerView);
        }else {
            View gridView = inflater.inflate(R.layout.item_gv_classify_product, parent, false);
            holder = new GridViewHolder(gridView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The click listener reads the headerData field at tap time, so it opens the URL of
            // whatever header is set when the tap happens.
            headerViewHolder.brand_image.setLayoutParams(headerLayoutParams);
            QcsImageLoader.getInstance().displayImageWithSize(headerData.getImage_url(), headerViewHolder.brand_image, ImageSize.LARGE, QcsImageLoaderOption.getLoadingOptions());
            headerViewHolder.brand_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), headerData.getTarget_url());
                }
            });
        }else if(holder instanceof GridViewHolder){
            GridViewHolder gridHolder = ((GridViewHolder)holder);
            // The card and its cart icon both carry the adapter position as a tag; onClick tells
            // them apart by view id.
            gridHolder.llItem.setOnClickListener(this);
            gridHolder.llItem.setTag(position);
            gridHolder.itemGvShoppingCart.setOnClickListener(this);
            gridHolder.itemGvShoppingCart.setTag(position);

            final ClassifyProductItem product = products.get(getDataPosition(position));

            //设置角标
            if (Utils.isNotEmpty(product.getCorner_icon_url())) {
                gridHolder.ivIcon.setVisibility(View.VISIBLE);
                QcsImageLoader.getInstance().displayImageWithSize(product.getCorner_icon_url(),
                        gridHolder.ivIcon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            } else {
                gridHolder.ivIcon.setVisibility(View.GONE);
            }

            if (Utils.isNotEmpty(product.getSale_point())) {
                gridHolder.tvSalePoint.setText(product.getSale_point());
            } else {
                // The text is cleared explicitly so a recycled card does not show the previous
                // product's sale point.
                gridHolder.tvSalePoint.setText("");
            }

            //设置标题
            String title;
            // A null or empty radix content shows the short name alone; otherwise both values go
            // through the desc_with_radix string resource.
            if (TextUtils.isEmpty(product.getRadix_content())) {
                title = product.getItem_short_name();
            } else {
                title = inflater.getContext().getString(R.string.desc_with_radix, product.getRadix_content(), product.getItem_short_name());
            }
            gridHolder.tvTitle.setText(title);

            //设置正常价
            if (Utils.isNotZero(product.getMin_price())) {
                gridHolder.tvPrice.setText("¥" + NumberUtil.formatCentsFixed(product.getMin_price()));
            } else {
                gridHolder.tvPrice.setText("");
            }

            //设置VIP价
            if (product.getMin_vip_price() > 0) {
                gridHolder.vipPriceTv.setVisibility(View.VISIBLE);
                String unit = gridHolder.itemView.getContext().getString(R.string.cn_price_unit);
                gridHolder.vipPriceTv.setText(StringUtil.formatWithUnit(unit,product.getMin_vip_price()));
            } else {
                gridHolder.vipPriceTv.setVisibility(View.GONE);

            }

            //促销等信息
            String[] promotions = null;
            if (Utils.hasElements(product.getPromotions())) {
                // Only the first promotion is passed on. promotions stays null when the list is
                // empty, and it is handed to the reduction view together with the gift brief.
                promotions = new String[]{product.getPromotions().get(0)};
            }
            gridHolder.reductionView.setReduction(promotions, product.getGift_brief());

            //设置贸易方式
            gridHolder.gtvTradeType.setGradientText(product.getTrade_type_name());
            QcsImageLoader.getInstance().displayImageWithSize(product.getOver_image_url(), gridHolder.ivPic,
                    ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());

            //修改图片大小
            gridHolder.ivPic.setLayoutParams(picLayoutParams);
            if (Utils.isNotEmpty(product.getSpecials())) {
                gridHolder.warmPrice.setText(product.getSpecials());
                gridHolder.warmPrice.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the view's space in the layout when there is no
                // specials text.
                gridHolder.warmPrice.setVisibility(View.INVISIBLE);
            }

            // The sold-out icon is decided by StockUtil from the product's status and stock count.
            StockUtil.updateSaleOutIcon(gridHolder.ivSaleOut, product.getStatus(), product.getStock_num());
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position, so getDataPosition turns it back into a product index.
        // changeListener is called without a check and must be set before cards can be tapped.
        if (v.getId() == R.id.ll_item) {
            int position = (int) v.getTag();
            final ClassifyProductItem product = products.get(getDataPosition(position));
            changeListener.onItemClick(product.getItem_uid());
        }else if (v.getId() == R.id.item_gv_shopping_cart){
            int position = (int)v.getTag();
            final ClassifyProductItem product = products.get(getDataPosition(position));
            changeListener.onCartClick(product.getItem_uid());
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.brand_image)
        public WSImageView brand_image;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        public LinearLayout llItem;
        @BindView(R.id.image)
        public WSImageView ivPic;
        @BindView(R.id.corner_image)
        public WSImageView ivIcon;
        @BindView(R.id.product_reduction)
        ProductReductionView reductionView;
        @BindView(R.id.name_tv)
        public TextView tvSalePoint;//商品亮点
        @BindView(R.id.des_tv)
        public TextView tvTitle;
        @BindView(R.id.price_tv)
        public TextView tvPrice;
        @BindView(R.id.item_gv_shopping_cart)
        public ImageView itemGvShoppingCart;
        @BindView(R.id.gtv_trade_type)
        GradientTextView gtvTradeType;
        @BindView(R.id.iv_sale_out)
        ImageView ivSaleOut;
        @BindView(R.id.warm_price)
        public TextView warmPrice;
        @BindView(R.id.vip_price_tv)
        public TextView vipPriceTv;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * With clear set, the new page replaces the old list; otherwise it is appended. A null or
     * empty page adds nothing, so clear with an empty page empties the grid. The return value
     * counts products only, never the header: 20 loaded plus an appended 10 returns 30.
     */
    public int updateProducts(List<ClassifyProductItem> serviceProducts, boolean clear) {
        if (clear) {
            this.products.clear();
        }
        if (Utils.hasElements(serviceProducts)) {
            this.products.addAll(serviceProducts);
        }
        notifyDataSetChanged();
        return this.products.size();
    }

    /**
     * Receives the item uid of each tapped card or cart icon; onClick needs it to be set first.
     */
    public void setOnTogetherOrderChangedListener(OnTogetherOrderChangedListener listener){
        this.changeListener = listener;
    }

    public interface OnTogetherOrderChangedListener {
        void onItemClick(String itemUid);

        void onCartClick(String itemUid);
    }
}
