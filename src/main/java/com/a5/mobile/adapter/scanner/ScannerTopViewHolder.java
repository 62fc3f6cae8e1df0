/*
 * Holds references to the views of the scanned-product detail item: image, price, store coupons,
 * selling point, brand introduction and two web views. The fields are package-private, so
 * ScannerUserPraiseAdapter.onCreateViewHolder in the same package assigns them after inflating the
 * layout. The constructor only passes the item view to RecyclerView.ViewHolder.
 */
package com.a5.mobile.adapter.scanner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.widget.ListViewForScrollView;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;

public class ScannerTopViewHolder extends RecyclerView.ViewHolder {

    WSImageView productImage;
    TextView productPrice;
    RelativeLayout productPriceLayout;
    LinearLayout storeCouponLayout;
    TextView moreCoupon;
    ListViewForScrollView storeCouponList;
    TextView storeName;
    LinearLayout productPointLayout;
    TextView productPoint;
    TextView productName;
    TextView salePoint;
    LinearLayout brandIntroLayout;
    WSImageView brandImage;
    TextView brandName;
    TextView brandDesc;
    TextView noNeedText;
    ImageView storeEmptyImage;
    LorrevoWebView productWebView;
    LinearLayout userPraiseLayout;
    LinearLayout productDetailLayout;
    LorrevoWebView productDetailWebView;

    public ScannerTopViewHolder(View itemView) {
        super(itemView);
    }
}
