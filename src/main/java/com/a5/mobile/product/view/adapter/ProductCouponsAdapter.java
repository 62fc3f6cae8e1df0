/*
 * Fills each row of a load-more coupon list from a GoodsCoupons item and makes the row's button
 * trigger activation. The constructor reads the inflater and two button text colors once from the
 * list's context. createDataHolder inflates a row into a ViewHolderList, whose fields ButterKnife
 * binds. bindDataHolder then sets the type label, value, description, date or price notice, and
 * button state from the item at that position. Tapping an active button passes the coupon code to
 * the listener given at construction.
 */
package com.a5.mobile.product.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsCoupons;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.ProductCouponsListDialog;
import com.a5.mobile.widget.loadmore.DefaultHolder;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

public class ProductCouponsAdapter extends LoadMoreAdapter<GoodsCoupons> {

    private LayoutInflater inflater;
    /**
     * May be null; bindDataHolder then attaches no click handler to active buttons.
     */
    private ProductCouponsListDialog.OnCouponActiveListener couponListener;
    private int blackTextColor;
    private int grayTextColor;

    public ProductCouponsAdapter(@NonNull LoadMoreRecycleView loadMore, ProductCouponsListDialog
            .OnCouponActiveListener couponListener) {
        super(loadMore);
        Context context = loadMore.getContext();
        this.couponListener = couponListener;
        inflater = LayoutInflater.from(context);
        // Resolving both colors once here avoids a resource lookup on every bind.
        blackTextColor = context.getResources().getColor(R.color.common_black);
        grayTextColor = context.getResources().getColor(R.color.gray_919090);
    }

    public static class ViewHolderList extends DefaultHolder {
        @BindView(R.id.rl_coupon_type)
        RelativeLayout viewCouponType;
        @BindView(R.id.tv_coupon_type_name)
        TextView textCouponType;
        @BindView(R.id.rl_coupon_content)
        RelativeLayout viewCouponContent;
        @BindView(R.id.rv_content)
        TextView textCouponContent;
        @BindView(R.id.tv_yuan)
        TextView couponUnit;
        @BindView(R.id.tv_value)
        TextView couponValue;
        @BindView(R.id.tv_coupon_time)
        TextView couponTime;
        @BindView(R.id.tv_price_notice)
        TextView priceNotice;
        @BindView(R.id.tv_button_status)
        TextView couponButton;

        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindDataHolder(DefaultHolder DefaultHolder, int position) {
        // The cast holds because createDataHolder only ever creates ViewHolderList.
        ViewHolderList holder = (ViewHolderList)DefaultHolder;
        final GoodsCoupons coupon = getItem(position);
        Context context = inflater.getContext();
        // Types 4, 5 and 6 all get the store label. Any other type gets the app-exclusive label
        // when is_app_exclusive is 1 and the shopping mall label otherwise.
        switch (coupon.getCoupon_type()) {
            case 4:
            case 5:
            case 6:
                // 代表门店
                holder.textCouponType.setText(context.getResources().getText(R.string.coupon_store).toString());
                break;
            default:
                if (coupon.getIs_app_exclusive() == 1) {
                    holder.textCouponType.setText(context.getResources().getText(R.string.coupon_app_c).toString());
                } else {
                    holder.textCouponType.setText(context.getResources().getText(R.string.coupon_shopping_mall)
                            .toString());
                }
        }
        // The name replaces the amount only when it is non-empty and show_coupon_name is 1; the
        // unit view is hidden then because a name carries no unit. Both visibility values are set
        // because rows are recycled and a holder may still show an earlier item's state.
        if (Utils.isNotEmpty(coupon.getCoupon_name()) && coupon.getShow_coupon_name() == 1) {
            holder.couponUnit.setVisibility(View.GONE);
            holder.couponValue.setText(coupon.getCoupon_name());
        } else {
            holder.couponUnit.setVisibility(View.VISIBLE);
            holder.couponValue.setText(String.valueOf(coupon.getDiscount_amount() / 100));
        }
        // The size follows the text just set, so a six-character value like "123456" drops to 20sp
        // while "50" stays at 30sp.
        if (holder.couponValue.getText().toString().length() >= 6){
            holder.couponValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else{
            holder.couponValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
        }
        // Parts are joined in order: content, the app-exclusive note, then desc. The note is
        // preceded by "。" and desc by "，", and each separator is added even when content is empty.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(coupon.getContent())) {
            builder.append(coupon.getContent());
        }
        if (coupon.getIs_app_exclusive() == 1) {
            builder.append("。").append(context.getResources().getText(R.string.coupon_desc_app).toString());
        }
        if (!TextUtils.isEmpty(coupon.getDesc())) {
            builder.append("，").append(coupon.getDesc());
        }
        holder.textCouponContent.setText(builder.toString());

        // For user_limit 3, the text just built is replaced by what OpUtils.buildGiftTag returns
        // for it together with the tag text.
        if (coupon.getUser_limit() == 3) {
            holder.textCouponContent.setText(OpUtils.buildGiftTag(context, "APP专享", holder
                    .textCouponContent.getText().toString()));
        }

        // user_limit 3 shows a price notice, built from discount_amount divided by 100, in place
        // of the validity date. Other values show the date and hide the notice.
        if(coupon.getUser_limit() == 3){
            holder.couponTime.setVisibility(View.GONE);
            holder.priceNotice.setVisibility(View.VISIBLE);
            holder.priceNotice.setText(String.format("使用优惠券下单立减%s元", String.valueOf(coupon.getDiscount_amount() / 100)));
        }else{
            holder.couponTime.setVisibility(View.VISIBLE);
            holder.priceNotice.setVisibility(View.GONE);
            holder.couponTime.setText(coupon.getCoupon_date_desc());
        }

        holder.couponButton.setText(coupon.getGranted_button_text());
        // Status 0 styles the button as active. Statuses 1 and 3 gray it out and remove any click
        // listener a recycled holder may carry. Other status values leave background, color and
        // listener unchanged.
        switch (coupon.getStatus()) {
            case 0:
                holder.couponButton.setBackgroundResource(R.drawable.coupon_gray_fram_white_rect_radiu);
                holder.couponButton.setTextColor(blackTextColor);
                if(couponListener != null){
                    holder.couponButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // coupon is final so the anonymous listener can capture it; the code
                            // sent belongs to the item bound when the listener was set.
                            couponListener.onCouponActive(coupon.getCoupon_code());
                        }
                    });
                }
                break;
            case 1:
            case 3:
                holder.couponButton.setBackgroundResource(R.drawable.bg_gray_fafafa_radiu);
                holder.couponButton.setTextColor(grayTextColor);
                holder.couponButton.setOnClickListener(null);
                break;
        }

    }

    @Override
    public DefaultHolder createDataHolder(ViewGroup parent, int type) {
        // Passing parent with attachToRoot false lets the row take layout params from the list
        // while leaving attachment to RecyclerView.
        return new ViewHolderList(inflater.inflate(R.layout.product_item_coupon, parent, false));
    }
}
