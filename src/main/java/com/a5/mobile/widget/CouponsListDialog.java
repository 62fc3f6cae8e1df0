/*
 * Shows a bottom sheet listing coupons and reports the code of a coupon the user picks. Setting
 * the content view binds the views and builds the list, and the adapter is created at that moment
 * with whatever coupons and listener were set beforehand. Later data reaches the list only through
 * updateCoupons. Each row shows the amount or coupon name, a date text and a status label, and
 * rows with status 0 get a click handler that passes the coupon code to the listener.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsCoupons;
import com.a5.mobile.widget.loadmore.DefaultHolder;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

import java.util.ArrayList;

/**
 * 一个用于选择优惠券的弹出框
 */

public class CouponsListDialog extends BottomSheetDialog {

    //优惠券选择回调
    public interface Listener {
        /**
         * Called with the value of getCoupon_code for the row whose status label was tapped.
         */
        void onCouponSelected(String couponId);
    }

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.list_coupons)
    LoadMoreRecycleView listCoupons;


    /**
     * Coupons set before the content view exists; initList loads them once, and setCoupons calls
     * made after that do not change the list.
     */
    private ArrayList<GoodsCoupons> coupons;

    private ListAdapter adapter;

    /**
     * Read only in initList, so it must be set before setContentView; a listener set later never
     * reaches the adapter.
     */
    private Listener listener;


    public CouponsListDialog(@NonNull Context context) {
        super(context);
    }

    public CouponsListDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    protected CouponsListDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come before initList, which dereferences listCoupons and tvEmpty.
        ButterKnife.bind(this);
        initList();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        initList();
    }

    public void setCoupons(ArrayList<GoodsCoupons> coupons) {
        this.coupons = coupons;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void initList() {
        listCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
        // Paging is off, so the list shows exactly what replaceAll supplies.
        listCoupons.setLoadMoreEnable(false);

        adapter = new ListAdapter(listCoupons, listener);
        listCoupons.setAdapter(adapter);
        // With no coupons set, the adapter stays empty and the empty view becomes visible.
        if (coupons != null) {
            adapter.replaceAll(coupons);
        }
        listCoupons.setEmptyView(tvEmpty);
    }

    public void updateCoupons(ArrayList<GoodsCoupons> coupons) {
        // Before setContentView there is no adapter and the call does nothing; use setCoupons at
        // that stage.
        if (adapter != null) {
            adapter.replaceAll(coupons);
        }
    }

    /**
     * Row adapter over LoadMoreAdapter: createDataHolder inflates a row, and bindDataHolder fills
     * it from the item at the given position.
     */
    static class ListAdapter extends LoadMoreAdapter<GoodsCoupons> {

        static class ListHolder extends DefaultHolder {
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_state)
            TextView tvState;
            @BindView(R.id.rl_top)
            LinearLayout rlTop;
            @BindView(R.id.tv_date)
            TextView tvDate;

            public ListHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        private LayoutInflater inflater;
        private Listener listener;

        /**
         * Status-label colours, one for each status value handled in bindDataHolder.
         */
        private int colorUnused;
        private int colorUsed;
        private int colorExpired;

        public ListAdapter(@NonNull LoadMoreRecycleView loadMoreRecycleView, Listener listener) {
            super(loadMoreRecycleView);
            Context context = loadMoreRecycleView.getContext();
            this.listener = listener;
            this.inflater = LayoutInflater.from(context);

            colorUnused = context.getResources().getColor(R.color.new_yellow_color);
            colorUsed = context.getResources().getColor(R.color.new_yellow_color);
            colorExpired = context.getResources().getColor(R.color.new_yellow_color);
        }

        @Override
        public void bindDataHolder(DefaultHolder holder, int position) {
            final ListHolder listHolder = (ListHolder) holder;
            final GoodsCoupons coupons = getItem(position);

            Context context = inflater.getContext();
            String strContent = coupons.getContent();
            // Null or empty content becomes an empty string, so the format call never receives
            // null for it.
            if (TextUtils.isEmpty(strContent)) {
                strContent = "";
            }
            String moneyStr;
            // showCouponName chooses between the name format and the amount format; both take the
            // content text as their second argument.
            if (coupons.showCouponName()) {
                moneyStr = context.getString(R.string.coupons_name, coupons.getCoupon_name(), strContent);
            } else {
                // The stored discount amount is divided by 100 before it is formatted.
                moneyStr = context.getString(R.string.coupons_amount, String.valueOf(coupons.getDiscount_amount() / 100), strContent);
            }
            // The formatted text is parsed as HTML, so markup inside the string resources is
            // rendered.
            listHolder.tvMoney.setText(Html.fromHtml(moneyStr));
            listHolder.tvDate.setText(coupons.getCoupon_date_desc());
            listHolder.tvState.setText(coupons.getGranted_button_text());
            // Status 3 and 1 get their colour and lose any click handler; status 0 is the
            // selectable case, and only when a listener was supplied.
            switch (coupons.getStatus()) {
                case 3:
                    listHolder.tvState.setTextColor(colorExpired);
                    listHolder.tvState.setOnClickListener(null);
                    break;
                case 1:
                    listHolder.tvState.setTextColor(colorUsed);
                    listHolder.tvState.setOnClickListener(null);
                    break;
                case 0:
                    listHolder.tvState.setTextColor(colorUnused);
                    if (listener != null) {
                        listHolder.tvState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the item captured for this binding, so the tap reports the
                                // code of this row's coupon.
                                listener.onCouponSelected(coupons.getCoupon_code());
                            }
                        });
                    }
                    break;
            }
        }

        @Override
        public DefaultHolder createDataHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row its layout params without
            // adding it; RecyclerView attaches it itself.
            View view = inflater.inflate(R.layout.adapter_coupons_item, parent, false);
            return new ListHolder(view);
        }
    }
}
