/*
 * Shows TogetherOrderProduct entries as grid cards in a RecyclerView, each with a square image,
 * corner icon, sale point, title, price, VIP price, promotion summary, trade type, special text
 * and sold-out marker. onBindViewHolder fills a ViewHolderList from the product at that position
 * and stores the position as the tag of the card and of its cart button. The adapter is itself the
 * click listener: onClick reads the tag back and passes the product's uid to onItemClick or
 * onCartClick. setOnTogetherOrderChangedListener must therefore be called before any card is
 * clicked. addProducts appends to or replaces the entries and refreshes the whole list.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.commodity.TogetherOrderProduct;
import com.a5.mobile.utils.StockUtil;
import com.a5.mobile.widget.GradientTextView;
import com.a5.mobile.widget.ProductReductionView;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

/**
 * 凑单Adapter
 */

public class TogetherOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Holds the caller's list object itself, which addProducts changes in place, so the caller and
     * the adapter share the same entries.
     */
    private List<TogetherOrderProduct> products;
    private OnTogetherOrderChangedListener listener;
    private LayoutInflater inflater;
    /**
     * Pixel sizes read once in the constructor from dimension resources and used to size each card
     * image.
     */
    int itemDivider;
    int contentPadding;

    public interface OnTogetherOrderChangedListener {
        void onItemClick(String uid);

        void onCartClick(String uid);
    }

    public TogetherOrderAdapter(Context context, List<TogetherOrderProduct> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.products = list;
        itemDivider = context.getResources().getDimensionPixelOffset(R.dimen.home_item_product_divider);
        contentPadding = context.getResources().getDimensionPixelOffset(R.dimen.app_content_padding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gv_classify_product, parent, false);

        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderList) {
            ViewHolderList h = (ViewHolderList) holder;
            h.llItem.setOnClickListener(this);
            // The position is stored as a boxed Integer tag, and onClick casts it back to int to
            // find the product.
            h.llItem.setTag(position);
            h.itemGvShoppingCart.setOnClickListener(this);
            h.itemGvShoppingCart.setTag(position);
            // The corner icon is shown only for a non-empty URL. Hiding it otherwise keeps a
            // recycled card from showing another product's icon.
            if (Utils.isNotEmpty(products.get(position).getCorner_icon_url())) {
                h.ivIcon.setVisibility(View.VISIBLE);
                QcsImageLoader.getInstance().displayImageWithSize(products.get(position).getCorner_icon_url(), h.ivIcon, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            } else {
                h.ivIcon.setVisibility(View.GONE);
            }

            // Sale point text is set when it is non-empty and cleared otherwise.
            if(Utils.isNotEmpty(products.get(position).getSale_point()) && Utils.isListNotEmpty(products) && Utils.isNotNull(products.get(position))){
                h.tvSalePoint.setText(products.get(position).getSale_point());
            } else {
                h.tvSalePoint.setText("");
            }

            // Without radix content the title is just the short name; with it, the desc_with_radix
            // string combines the radix content and the short name.
            String itemName = TextUtils.isEmpty(products.get(position).getRadix_content()) ? products.get(position).getItem_short_name()
                    : inflater.getContext().getString(R.string.desc_with_radix, products.get(position).getRadix_content(), products.get(position).getItem_short_name());

            h.tvTitle.setText(itemName);

            // A min price of zero leaves the price text empty instead of showing a zero amount.
            if (Utils.isNotZero((float) products.get(position).getMin_price())) {
                h.tvPrice.setText("¥" + NumberUtil.formatCentsFixed(products.get(position).getMin_price()));
            } else {
                h.tvPrice.setText("");
            }

            TogetherOrderProduct search = products.get(position);
            // The VIP price line appears only for a positive VIP price, formatted with the
            // cn_price_unit mark.
            if (search.getMinVipPrice() > 0) {// vip 价
                h.vipPriceTv.setVisibility(View.VISIBLE);
                String vipPriceMark = h.itemView.getContext().getString(R.string.cn_price_unit);
                h.vipPriceTv.setText(StringUtil.formatPriceWithUnit(vipPriceMark,search.getMinVipPrice()));
            } else {
                h.vipPriceTv.setVisibility(View.GONE);
            }
            // A non-empty activity brief becomes a one-element array; otherwise null is passed,
            // together with the gift brief, to the reduction view.
            String[] activities = Utils.isNotEmpty(products.get(position).getActivity_brief())
                    ? new String[]{products.get(position).getActivity_brief()} : null;
            h.reductionView.setReduction(activities, products.get(position).getGift_brief());
            h.gtvTradeType.setGradientText(products.get(position).getTrade_type_name());
            QcsImageLoader.getInstance().displayImageWithSize(products.get(position).getOver_image_url(), h.ivPic, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());

            // The width is half the screen minus one divider and two paddings, in whole pixels.
            // For a 1080 px screen, a 10 px divider and 20 px padding that is 540 - 10 - 40 = 490,
            // and the same value is used as the height to make the image square.
            int imageWidth = BaseApplication.getInstance().screenWidth / 2 - itemDivider - contentPadding * 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
            h.ivPic.setLayoutParams(params);

            if(Utils.isNotEmpty(products.get(position).getSpecials())) {
                h.warmPrice.setText(products.get(position).getSpecials());
                h.warmPrice.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the view's space, so cards with and without
                // special text keep the same layout.
                h.warmPrice.setVisibility(View.INVISIBLE);
            }

            StockUtil.updateSaleOutIcon(h.ivSaleOut, products.get(position).getItem_status(),products.get(position).getStock_num());
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onClick(View v) {

        // Clicks are told apart by view id, and both branches look up the product from the
        // position tag set during binding.
        if (v.getId() == R.id.ll_item) {
            int position = (int) v.getTag();
            TogetherOrderProduct product = products.get(position);

            listener.onItemClick(product.getItem_uid());
        } else if (v.getId() == R.id.item_gv_shopping_cart) {
            int position = (int) v.getTag();
            TogetherOrderProduct product = products.get(position);

            listener.onCartClick(product.getItem_uid());
        }
    }

    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        public LinearLayout llItem;
        @BindView(R.id.image)
        public WSImageView ivPic;
        @BindView(R.id.corner_image)
        public WSImageView ivIcon;
        @BindView(R.id.product_reduction)
        ProductReductionView reductionView;
        @BindView(R.id.name_tv)
        public TextView tvSalePoint;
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
        public TextView vipPriceTv;// vip价

        public ViewHolderList(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the product count after the call. A null or empty batch changes nothing, even with
     * clear set, and skips the refresh. Otherwise clear drops the existing entries first: with 10
     * existing and 5 new, the result is 5 with clear and 15 without.
     */
    public int addProducts(List<TogetherOrderProduct> pProducts, boolean clear) {
        if (pProducts == null || pProducts.size() == 0) {
            return products.size();
        }
        if (clear) {
            products.clear();
        }

        products.addAll(pProducts);
        // Reports a full data change, so every visible card is bound again.
        super.notifyDataSetChanged();

        return products.size();
    }

    public void setOnTogetherOrderChangedListener(OnTogetherOrderChangedListener listener) {
        this.listener = listener;
    }
}
