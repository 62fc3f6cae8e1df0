/*
 * Shows recommended products in a cart screen list. addRecommendations appends beans to
 * recommendList and refreshes; getItemCount and onBindViewHolder read that list, and each row is
 * one item_cart_recommend layout held by ViewHolderList. onBindViewHolder fills images, promotion
 * labels, name, prices and sale-out state from the bean. It also rewires two click handlers that
 * report the item to the OnChangedListener given through setOnChangedListener, which is read at
 * click time.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车推荐商品列表
 **/
public class CartProductRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list of rows, indexed by adapter position. It only grows through addRecommendations
     * and is never cleared here.
     */
    private ArrayList<CartRecommendBean> recommendList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * May be null; clicks are then ignored.
     */
    private OnChangedListener onChangedListener;
    private Context context;

    public CartProductRecommendAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Appends rather than replaces, so two calls with three items each give six rows. The refresh
     * runs even for a null or empty argument, which leaves the list unchanged.
     */
    public void addRecommendations(ArrayList<CartRecommendBean> recommendations) {
        if (Utils.hasElements(recommendations)) {
            recommendList.addAll(recommendations);
        }
        notifyDataSetChanged();
    }

    public int getRecommendCount() {
        // Yields the same number as getItemCount for the current list.
        return Utils.hasElements(recommendList) ? recommendList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Single view type: the type argument is ignored and every row uses this layout. The
        // parent is passed only for layout params, not attachment.
        View view = inflater.inflate(R.layout.item_cart_recommend, viewGroup, false);
        return new CartProductRecommendAdapter.ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        final CartRecommendBean recommend = recommendList.get(i);
        // The cast holds because onCreateViewHolder only creates ViewHolderList.
        CartProductRecommendAdapter.ViewHolderList holderList = (CartProductRecommendAdapter.ViewHolderList) recyclerViewHolder;
        // The corner badge is hidden when there is no url, so a recycled row never keeps the badge
        // of a previous item.
        if (Utils.isNotEmpty(recommend.getCorner_icon_url())) {
            holderList.item_classify_commodit_corner_image.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(recommend.getCorner_icon_url(), holderList.item_classify_commodit_corner_image, ImageSize.SMALL, QcsImageLoaderOption.getDefaultCommodityOptions());
        } else {
            holderList.item_classify_commodit_corner_image.setVisibility(View.GONE);
        }
        QcsImageLoader.getInstance().displayImageWithSize(recommend.getOver_image_url(), holderList.item_classify_commodit_image, ImageSize.MIDDLE,
                QcsImageLoaderOption.getDefaultCommodityOptions());
        List<String> promotions = recommend.getPromotions();
        String[] reductionDatas = null;
        // Promotions are passed as an array, or as null when the list is null or empty. For
        // example, two promotions yield a two-element array in list order.
        if (promotions != null && promotions.size() > 0) {
            reductionDatas = new String[promotions.size()];
            promotions.toArray(reductionDatas);
        }
        holderList.product_reduction.setReduction(reductionDatas, recommend.getGift_brief());
        holderList.gtv_trade_type.setGradientText(recommend.getTrade_type_name());
        holderList.item_classify_commodit_name.setText(recommend.getItem_long_name());
        // Price text is written only for a positive min price. Otherwise the view's text is
        // cleared.
        if (Utils.isNotZero((float) recommend.getMin_price())) {
            holderList.item_classify_commodit_price.setText(OpUtils.formatPrice(context, String.valueOf(recommend.getMin_price())));
        } else {
            holderList.item_classify_commodit_price.setText("");
        }
        // The VIP price is shown only when strictly greater than zero, formatted with the price
        // unit string. A value of 0 or below hides the view.
        String priceUnit = context.getString(R.string.cn_price_unit);
        if (recommend.getMin_vip_price() > 0) {
            holderList.vip_price_tv.setVisibility(View.VISIBLE);
            holderList.vip_price_tv.setText(StringUtil.formatWithUnit(priceUnit, recommend.getMin_vip_price()));
        } else {
            holderList.vip_price_tv.setVisibility(View.GONE);
        }
        // The sale-out mark is decided inside StockUtil from the bean's status and stock number.
        StockUtil.showSaleOutState(holderList.iv_sale_out, recommend.getStatus(), recommend.getStock_num());
        // Listeners are replaced on every bind and capture this position's bean, so a recycled
        // holder reports the item it currently shows.
        holderList.cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangedListener != null) {
                    // The trade type is converted to a string for the second argument.
                    onChangedListener.onCartClick(recommend.getItem_uid(), String.valueOf(recommend.getTrade_type()));
                }
            }
        });
        holderList.item_classify_commodit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangedListener != null) {
                    onChangedListener.onItemClick(recommend.getItem_uid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.item_classify_layout)
        public LinearLayout item_classify_commodit_ll;
        @BindView(R.id.item_classify_commodit_image)
        public WSImageView item_classify_commodit_image;
        @BindView(R.id.item_classify_commodit_corner_image)
        public WSImageView item_classify_commodit_corner_image;
        @BindView(R.id.item_classify_commodit_name)
        public TextView item_classify_commodit_name;
        @BindView(R.id.item_classify_commodit_price)
        public TextView item_classify_commodit_price;
        @BindView(R.id.vip_price_tv)
        public TextView vip_price_tv;
        @BindView(R.id.product_reduction)
        ProductReductionView product_reduction;
        @BindView(R.id.gtv_trade_type)
        GradientTextView gtv_trade_type;
        @BindView(R.id.iv_sale_out)
        ImageView iv_sale_out;
        @BindView(R.id.ivCart)
        View cart;

        public ViewHolderList(View view) {
            super(view);
            // Fills the annotated fields from the row view at once, so they are ready when
            // onBindViewHolder runs.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Can be called after rows are bound, because the click handlers read this field on each
     * click.
     */
    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    /**
     * onCartClick receives the item uid and the trade type as text; onItemClick receives the item
     * uid.
     */
    public interface OnChangedListener {
        void onCartClick(String skuId, String cartType);

        void onItemClick(String skuId);
    }
}
