/*
 * Bottom sheet that lists a product's coupons in a LoadMoreRecycleView with paging turned off, and
 * shows an empty-state text when there are none. The constructor keeps the first coupon list,
 * inflates the layout and wires the close button. Views are bound in the setContentView overrides.
 * Callers must call setCouponActiveListener before initList, because initList gives the listener
 * to the adapter only once. setCoupons only has an effect after initList has created the adapter.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsCoupons;
import com.a5.mobile.product.view.adapter.ProductCouponsAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

import java.util.List;

public class ProductCouponsListDialog extends BottomSheetDialog {
    @BindView(R.id.ib_close)
    ImageButton iconClose;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.list_coupons)
    LoadMoreRecycleView listCoupons;
    private OnCouponActiveListener couponListener;
    private ProductCouponsAdapter adapter;

    private List<GoodsCoupons> coupons;
    /**
     * theme goes to BottomSheetDialog, and couponses is held until initList loads it.
     */
    public ProductCouponsListDialog(@NonNull Context context, @StyleRes int theme, List<GoodsCoupons> couponses) {
        super(context, theme);
        coupons = couponses;
        setContentView(R.layout.product_dialog_coupon);
        // iconClose is already bound here, because the setContentView override binds right after
        // inflating.
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductCouponsListDialog.this.dismiss();
            }
        });
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after every setContentView keeps the fields pointing at the views of the current
        // content.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    public void setCoupons(List<GoodsCoupons> coupons) {
        // Before initList there is no adapter, so the list is dropped and not stored for later.
        if (adapter != null) {
            adapter.replaceAll(coupons);
        }
    }

    public void setTitleText(String szTitle) {
        this.title.setText(szTitle);
    }

    public void setCouponActiveListener(OnCouponActiveListener couponListener) {
        this.couponListener = couponListener;
    }

    public void initList() {
        listCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
        listCoupons.setLoadMoreEnable(false);
        // The listener is read now, so a later setCouponActiveListener call never reaches this
        // adapter.
        adapter =new ProductCouponsAdapter(listCoupons, couponListener);
        listCoupons.setAdapter(adapter);
        if (coupons != null) {
            adapter.replaceAll(coupons);
        }
        // tvEmpty is used as the list's empty view, shown in place of the list when it has no
        // coupons.
        listCoupons.setEmptyView(tvEmpty);
    }

    /**
     * Callback that receives a coupon code string.
     */
    public interface OnCouponActiveListener {
        void onCouponActive(String code);
    }
}
