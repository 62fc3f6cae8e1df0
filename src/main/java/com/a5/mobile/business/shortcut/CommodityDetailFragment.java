/*
 * Shows a scanned product: picture, selling point, name, price, a store's coupons, a view point,
 * brand and an introduction web page. onCreateView reads the product from the fragment arguments,
 * then onViewCreated wires the back-to-top view and calls bindViews, which fills each section or
 * hides it when its data is missing. Clicks on the picture, brand, buy button and store-coupon
 * link all go through the one onClick switch, and most post a FinishTagEventEvent before opening
 * another screen. The menu item shares the product.
 */
package com.a5.mobile.business.shortcut;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.GroupProductDetailImgActivity;
import com.a5.mobile.activity.productdetails.ProductDetailActivity;
import com.a5.mobile.activity.scanner.ScannerStoreCouponActivity;
import com.a5.mobile.activity.topic.BrandDetailActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.event.FinishTagEventEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.store.bean.ScannerProductBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.ScannerProductBrand;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreCoupons;
import com.a5.mobile.lib.network.datamodellib.store.bean.StorePromation;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.widget.ControlableScrollView;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommodityDetailFragment extends CommonFragment implements View.OnClickListener {
    /**
     * Argument key under which the caller must store the ScannerProductBean as a Serializable;
     * onCreateView reads it.
     */
    public static final String dataKey = "data";
    /**
     * Scroll offset up to which the back-to-top view stays hidden: y = 50 hides it, y = 51 shows
     * it.
     */
    private static final int scrollTopThreshold = 50;
    /**
     * Sentinel returned by formatDistance when there is no usable distance; bindStorePromotion
     * compares against it, ignoring case, to hide the store section.
     */
    private static final String noStoreText = "no_store";

    @BindView(R.id.commodity_details_container) ControlableScrollView scroll;
    private ScannerProductBean product;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodity_details, container, false);
        // getArguments() must be non-null and the data key must hold a ScannerProductBean, or this
        // line throws.
        product = (ScannerProductBean) getArguments().getSerializable(dataKey);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View goTopView = ButterKnife.findById(view, R.id.commodity_details_go_back_top);
        scroll.setController(goTopView);
        // Hides the back-to-top view near the top and shows it once the content has scrolled past
        // scrollTopThreshold.
        scroll.setScrollListener(new ControlableScrollView.OnScrollListener() {
            @Override public void onScroll(int y) {
                if (y <= scrollTopThreshold) goTopView.setVisibility(View.GONE);
                else goTopView.setVisibility(View.VISIBLE);
            }
        });
        // Changes the background of the host activity's whole window, not only this fragment's
        // view.
        getActivity().getWindow().setBackgroundDrawableResource(R.drawable.commodity_details_bg);

        bindViews(view);
    }

    @Override protected MenuInfo getMenuInfo() {
        return new MenuInfo(R.id.menu_share, R.drawable.ic_share);
    }

    /**
     * Shares the product through ShareUtils: the image url, an empty string, the long name and the
     * selling point as content, the item uid as an extra, and the dialog anchored on the scroll
     * view. It also logs an analytics event first.
     */
    @Override public boolean onMenuItemClick(MenuItem item) {
        MobclickAgent.onEvent(getContext(), "10103");
        ShareUtils shareUtils = new ShareUtils();
        shareUtils.bind(getContext(), 5);
        String image = product.getImage_url();
        shareUtils.setShareContent(image, "", product.getItem_long_name(), product.getSale_point());
        shareUtils.setExtras("", product.getItem_uid(), "");
        shareUtils.showDialog(getContext());
        shareUtils.showAt(scroll);
        return true;
    }

    private void bindViews(View view) {
        WSImageView imageView = ButterKnife.findById(view, R.id.commodity_details_picture);
        QcsImageLoader.getInstance().displayImageWithSize(product.getImage_url(), imageView, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
        // The image is loaded in every case, but it opens the full-size viewer only when an image
        // url exists.
        if (!TextUtils.isEmpty(product.getImage_url())) imageView.setOnClickListener(CommodityDetailFragment.this);

        TextView uspText = ButterKnife.findById(view, R.id.commodity_details_usp);
        // Wraps the selling point in corner brackets, for example "Fresh" becomes "「 Fresh 」".
        uspText.setText("「 " + product.getSale_point() + " 」");
        TextView nameText = ButterKnife.findById(view, R.id.commodity_details_name);
        nameText.setText(product.getItem_long_name());

        TextView priceText = ButterKnife.findById(view, R.id.commodity_details_price);
        TextView priceTipText = ButterKnife.findById(view, R.id.commodity_details_price_tip);
        // Shows the price only when min_price is non-zero, passing it through
        // NumberUtil.formatCentsFixed into the price string resource. A zero price hides both the
        // price and its tip.
        if (Utils.isNotZero((float) product.getMin_price())) {
            String price = getString(R.string.commodity_details_price_format, NumberUtil.formatCentsFixed(product.getMin_price()));
            priceText.setText(price);
        } else { priceText.setVisibility(View.GONE); priceTipText.setVisibility(View.GONE); }

        // Prefers the product's own store promotion when it names a store (store id not 0), then
        // falls back to nearestPromotion, and hides the store section when neither is available.
        if (product.getStore_promotion() != null && product.getStore_promotion().getStore_id() != 0)
            bindStorePromotion(view, product.getStore_promotion());
        else if (product.nearestPromotion != null) bindStorePromotion(view, product.nearestPromotion);
        else hideStoreInfo(view);

        LinearLayout viewPointContainer = ButterKnife.findById(view, R.id.commodity_details_viewpoint_container);
        TextView viewPointText = ButterKnife.findById(view, R.id.commodity_details_viewpoint_content);
        if (TextUtils.isEmpty(product.getItem_brief())) viewPointContainer.setVisibility(View.GONE);
        else viewPointText.setText(product.getItem_brief());

        if (product.getItem_brand() != null) bindBrand(view, product.getItem_brand());
        bindPlaceholder(view);
        bindIntroduction(view);
        ((TextView) ButterKnife.findById(view, R.id.commodity_details_buy)).setOnClickListener(this);
    }

    /**
     * Fills the store section for one promotion. The link text under the coupons depends first on
     * location permission and then on the product's promotion status. The distance decides whether
     * the store is shown at all, and coupon visibility decides which view the link sits under.
     */
    private void bindStorePromotion(View root, StorePromation promotion) {
        TextView storeNameText = ButterKnife.findById(root, R.id.commodity_details_store_name);
        TextView storeDistanceText = ButterKnife.findById(root, R.id.commodity_details_store_tip);
        ImageView couponEmpty = ButterKnife.findById(root, R.id.commodity_details_promotion_empty);

        RecyclerView couponList = ButterKnife.findById(root, R.id.commodity_details_coupon_list);
        couponList.setNestedScrollingEnabled(false);
        couponList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 pixels above and below every coupon, so two neighbouring rows sit 20
                // pixels apart.
                outRect.top = outRect.bottom = 10;
            }
        });
        final TextView couponNoPermissionText = ButterKnife.findById(root, R.id.commodity_details_coupon_tip);
        TextView couponOtherText = ButterKnife.findById(root, R.id.commodity_details_coupon_other);

        // Without location permission the link points the user to the app settings; its click
        // posts FinishTagEventEvent before leaving.
        if (!hasLocationPermission()) {
            couponOtherText.setText(R.string.commodity_details_location_tip);
            couponOtherText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bus.getEventBus().post(new FinishTagEventEvent());
                    openAppSettings();
                }
            });
        } else {
            // Statuses 2 and 3 route the link's click to onClick, which opens the store coupon
            // screen; status 4 only swaps its text; any other status leaves both text and click as
            // they are.
            switch (product.getStore_promotion_status()) {
                case 2:
                case 3:
                    couponOtherText.setOnClickListener(CommodityDetailFragment.this); break;
                case 4:
                    couponOtherText.setText(R.string.commodity_details_store_not_exist_text);
            }
        }

        storeDistanceText.setVisibility(View.VISIBLE);
        // A missing, non-numeric or too distant value comes back as noStoreText and hides the
        // store; otherwise the distance text and store name are shown.
        String distanceLimit = formatDistance(promotion.getDistance());
        if (distanceLimit.equalsIgnoreCase(noStoreText)) hideStoreInfo(root);
        else {
            storeDistanceText.setText(distanceLimit);
            storeNameText.setVisibility(View.VISIBLE);
            storeNameText.setText(promotion.getStore_name());

            List<StoreCoupons> promotionStrList = promotion.getPromotion_str_list();
            // promotionVisible is true when the coupon list is null or empty. In that case the
            // empty image shows and both the list and its tip are hidden; otherwise the list gets
            // a CouponAdapter and the tip shows.
            boolean promotionVisible = Utils.isNullOrEmpty(promotionStrList);
            couponEmpty.setVisibility(promotionVisible? View.VISIBLE : View.GONE);
            couponList.setVisibility(promotionVisible? View.GONE : View.VISIBLE);
            if (!promotionVisible) couponList.setAdapter(new CouponAdapter(promotionStrList));
            couponNoPermissionText.setVisibility(promotionVisible? View.GONE : View.VISIBLE);

            // Must run after the visibilities above are set, because alignment reads the tip's
            // visibility.
            alignCouponOther(couponEmpty, couponNoPermissionText, couponOtherText);
        }
    }

    private void hideStoreInfo(View root) {
        TextView titleStoreText = ButterKnife.findById(root, R.id.commodity_details_store_title);
        TextView storeNameText = ButterKnife.findById(root, R.id.commodity_details_store_name);
        TextView storeDistanceText = ButterKnife.findById(root, R.id.commodity_details_store_tip);
        RecyclerView couponList = ButterKnife.findById(root, R.id.commodity_details_coupon_list);
        TextView couponNoPermissionText = ButterKnife.findById(root, R.id.commodity_details_coupon_tip);
        TextView couponOtherText = ButterKnife.findById(root, R.id.commodity_details_coupon_other);

        titleStoreText.setVisibility(View.GONE);
        storeNameText.setVisibility(View.GONE);
        storeDistanceText.setVisibility(View.GONE);
        couponList.setVisibility(View.GONE);
        couponNoPermissionText.setVisibility(View.GONE);
        couponOtherText.setVisibility(View.GONE);
    }

    private void alignCouponOther(View emptyView, View noPermission, View other) {
        // Places the link below the tip while the tip is visible or invisible, and below the empty
        // image when the tip is gone. The link must sit in a RelativeLayout, or the cast throws.
        View targetView = noPermission.getVisibility() != View.GONE? noPermission : emptyView;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) other.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, targetView.getId());
    }

    /**
     * Hides the brand container when the brand has no name. Otherwise it fills the name,
     * description and logo from product.getItem_brand(), the same object bindViews passes in, and
     * makes the container clickable.
     */
    private void bindBrand(View root, ScannerProductBrand brand) {
        RelativeLayout container = ButterKnife.findById(root, R.id.commodity_details_brand_container);
        if (TextUtils.isEmpty(brand.getBrand_name())) container.setVisibility(View.GONE);
        else {
            TextView nameText = ButterKnife.findById(root, R.id.commodity_details_brand_name);
            nameText.setText(product.getItem_brand().getBrand_name());

            TextView descText = ButterKnife.findById(root, R.id.commodity_details_brand_desc);
            descText.setText(product.getItem_brand().getBrand_desc());

            WSImageView brandView = ButterKnife.findById(root, R.id.commodity_details_brand_icon);
            QcsImageLoader.getInstance().displayImageWithSize(product.getItem_brand().getLogo(), brandView, ImageSize.SMALL, QcsImageLoaderOption.getDefaultCommodityOptions());

            container.setOnClickListener(CommodityDetailFragment.this);
        }
    }

    private void bindPlaceholder(View root) {
    }

    private void bindIntroduction(View root) {
        LinearLayout container = ButterKnife.findById(root, R.id.commodity_details_introduction_container);
        LorrevoWebView infoText = ButterKnife.findById(root, R.id.commodity_details_introduction_content);
        if (!TextUtils.isEmpty(product.getInfo_url())) {
            infoText.setVerticalScrollBarEnabled(false);
            // Enables JavaScript and DOM storage, fits the page to the view width with overview
            // mode, allows pinch zoom without on-screen zoom buttons, and turns off password
            // saving.
            WebSettings webSettings = infoText.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setSavePassword(false);
            infoText.loadUrl(product.getInfo_url());
            // Loads every followed link inside this same view and returns true, so the navigation
            // stays here.
            infoText.setWebViewClient(new WebViewClient() {
                @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        } else container.setVisibility(View.GONE);
    }

    /**
     * Dispatches clicks by view id; only views given this listener in bindViews,
     * bindStorePromotion or bindBrand arrive here.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_details_brand_container:
                // Reached only after bindBrand set the listener, which requires a non-null brand;
                // a brand id of 0 makes the click do nothing.
                if (Utils.isNotZero(product.getItem_brand().getId())) {
                    Bus.getEventBus().post(new FinishTagEventEvent());
                    BrandDetailActivity.startBrandDetail(getContext(), product.getItem_brand().getId() + "");
                } break;
            case R.id.commodity_details_picture:
                GroupProductDetailImgActivity.launchImage(getContext(), product.getImage_url()); break;
            case R.id.commodity_details_buy:
                MobclickAgent.onEvent(getContext(), "10106");
                Bus.getEventBus().post(new FinishTagEventEvent());
                ProductDetailActivity.startProductDetail(getContext(), product.getItem_uid());
                break;
            case R.id.commodity_details_coupon_other:
                MobclickAgent.onEvent(getContext(), "10104");
                Bus.getEventBus().post(new FinishTagEventEvent());
                // The coupon screen is opened by item id, whereas product detail and sharing use
                // the item uid.
                ScannerStoreCouponActivity.start(getContext(), product.getItem_id());
                break;
        }
    }

    /**
     * Returns true when either coarse or fine location is not denied; for example, coarse granted
     * and fine denied gives true.
     */
    private boolean hasLocationPermission() {
        int coarsePermissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int finePermissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        return coarsePermissionCheck != PackageManager.PERMISSION_DENIED || finePermissionCheck != PackageManager.PERMISSION_DENIED;
    }

    /**
     * Turns a distance in metres into display text. Below 500 it gives the nearby-store string,
     * below 999 it gives metres such as "850m", and below 10000 it gives kilometres to one
     * decimal. Anything else, including empty or non-digit input, gives noStoreText.
     */
    private String formatDistance(String distanceStr) {
        String distance = noStoreText;

        if (!TextUtils.isEmpty(distanceStr) && TextUtils.isDigitsOnly(distanceStr)) {
            int distanceMeter = Integer.valueOf(distanceStr);
            if (distanceMeter < 500) distance = getString(R.string.commodity_details_nearby_store_text);
            else if (distanceMeter < 999) distance = distanceStr + "m";
            else if (distanceMeter < 10000) {
                // Rounds to hundreds of metres before scaling: 2345 gives round(23.45) = 23, then
                // 2.3, shown as "2.3km"; 999 gives round(9.99) = 10, shown as "1.0km".
                float distanceKilo = Math.round(distanceMeter * 0.01f) * 0.1f;
                distance = String.format("%.1fkm", distanceKilo);
            } else distance = noStoreText;
        }
        return distance;
    }

    /**
     * Opens the system details page for this app, where the user can grant location permission,
     * and starts it in a new task.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
}
