/*
 * Given a product id, the activity loads store offers for that product near the location stored in
 * the application. It shows the product, the current store's promotions and a list of nearby
 * stores. start passes the id as an extra; initViews reads it, binds the views and fires the
 * request. The success callback stores the result and fills the views in showStoreInfo. Errors and
 * exceptions leave the screen unfilled, and the id also serves as the page's statistics extra.
 */
package com.a5.mobile.activity.scanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.store.StoreDetailActivity;
import com.a5.mobile.adapter.scanner.StoreCouponAdapter;
import com.a5.mobile.adapter.scanner.StoreNearbyAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.store.bean.ScannerStoreBean;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.GradationScrollView;
import com.a5.mobile.widget.ListViewForScrollView;
import com.a5.mobile.widget.WSImageView;

public class ScannerStoreCouponActivity extends BaseActivity {
    @BindView(R.id.iv_product_img)
    WSImageView ivProductImg;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.lv_store_active)
    ListViewForScrollView lvStoreActive;
    @BindView(R.id.ll_now_store)
    LinearLayout llNowStore;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.lv_nearby_store)
    ListViewForScrollView lvNearbyStore;
    @BindView(R.id.sv_content)
    GradationScrollView svContent;
    @BindView(R.id.tv_near_store)
    TextView tvNearStore;
    @BindView(R.id.iv_sanjiao)
    ImageView ivSanjiao;
    @BindView(R.id.view_top)
    View viewTop;

    /**
     * Null until initViews reads the launch extra, and getPageExtra returns it as is.
     */
    private String productId;
    /**
     * Set only by a successful request with non-null data; the click listener built in
     * showStoreInfo reads it later.
     */
    private ScannerStoreBean storeBean;

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, ScannerStoreCouponActivity.class);
        // The key must match the one read in initViews, otherwise productId ends up null.
        intent.putExtra("product_id_key", productId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scanner_store_coupon;
    }

    @Override
    protected String getPageId() {
        return "ScannerStorePreferential";
    }

    @Override
    protected String getPageExtra() {
        return productId;
    }

    @Override
    protected void initViews() {
        // Must be read before loadStore, which sends it in the request.
        productId = getIntent().getStringExtra("product_id_key");
        // Views must be bound before loadStore, because its callback writes to them.
        ButterKnife.bind(this);
        setTitle("门店优惠");
        loadStore();

    }

    private void loadStore() {
        // Coordinates are read from the application object at call time, so the request uses
        // whatever location it held when the screen opened.
        StoreBiz.getScannerStore(BaseApplication.getInstance().longitude, BaseApplication.getInstance().latitude,
                productId, new HttpEngine.CallBack<ScannerStoreBean>() {
                    @Override
                    public void onSuccess(String code, BaseBean result, ScannerStoreBean data) {
                        // A success with null data leaves every view as it was laid out.
                        if (data != null) {
                            storeBean = data;
                            showStoreInfo();
                        }
                    }

                    @Override
                    public void onError(String code, BaseBean result) {

                    }

                    @Override
                    public void onException(String code, Exception e) {

                    }
                });
    }

    private void showStoreInfo() {
        // The top view takes focus before the lists get their adapters, so focus sits at the start
        // of the scroll content while the lists fill.
        viewTop.setFocusable(true);
        viewTop.setFocusableInTouchMode(true);
        viewTop.requestFocus();
        QcsImageLoader.getInstance().displayImageWithSize(storeBean.getImage_url(), ivProductImg, ImageSize.MIDDLE,
                QcsImageLoaderOption.getLoadingOptions());
        tvProductName.setText(storeBean.getSale_point());
        tvDesc.setText(storeBean.getItem_long_name());
        // The current-store block shows only when the promotion exists and both its store name and
        // address are non-empty. For example, a promotion with a name but an empty address hides
        // the row and its triangle icon.
        if (Utils.isNotNull(storeBean.getCurrent_store_promotion())
                && Utils.isNotEmpty(storeBean.getCurrent_store_promotion().getStore_name())
                && Utils.isNotEmpty(storeBean.getCurrent_store_promotion().getAddress())) {
            tvStoreName.setText(storeBean.getCurrent_store_promotion().getStore_name());
            tvStoreAddress.setText(storeBean.getCurrent_store_promotion().getAddress());
            StoreCouponAdapter adapter = new StoreCouponAdapter(ScannerStoreCouponActivity.this,
                    storeBean.getCurrent_store_promotion().getPromotion_str_list());
            lvStoreActive.setAdapter(adapter);
            // This replaces the binder's click listener. A tap opens the store detail with the
            // store id and the current application coordinates, converted through Double.valueOf.
            llNowStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoreDetailActivity.startNearby(ScannerStoreCouponActivity.this,
                            storeBean.getCurrent_store_promotion().getStore_id(),
                            Double.valueOf(BaseApplication.getInstance().longitude),
                            Double.valueOf(BaseApplication.getInstance().latitude));
                }
            });
        } else {
            llNowStore.setVisibility(View.GONE);
            ivSanjiao.setVisibility(View.GONE);
        }
        // With no nearby promotions only the header text is hidden; the nearby list stays in place
        // with no adapter.
        if (Utils.isListNotEmpty(storeBean.getStore_promotion_list())) {
            StoreNearbyAdapter adapter = new StoreNearbyAdapter(ScannerStoreCouponActivity.this,
                    storeBean.getStore_promotion_list());
            lvNearbyStore.setAdapter(adapter);
        } else {
            tvNearStore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }


    @Override
    protected void reloadData() {

    }

    /**
     * The binder installs this handler. The listener set in showStoreInfo replaces it
     * once store data arrives, and before that this case does nothing.
     */
    @OnClick(R.id.ll_now_store)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_now_store:
                break;
        }
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // The page id comes from getPageId and the other ids are fixed at -1, so every record from
        // this screen is the same load event.
        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        statisticsLogBean.setEvent("load");
        statisticsLogBean.setModule("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setTab_id("-1");
        statisticsLogBean.setPage_id(getPageId());
        statisticsLogBean.setPart_id("-1");
        return statisticsLogBean;
    }
}
