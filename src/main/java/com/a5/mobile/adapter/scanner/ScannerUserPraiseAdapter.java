/*
 * Renders a scanned product's whole detail page as one RecyclerView item built from a single
 * ScannerProductBean. onCreateViewHolder inflates the detail layout and caches its views in a
 * ScannerTopViewHolder. onBindViewHolder then fills each section, hides those whose data is
 * missing, and wires clicks to the image, store coupon, brand and app-settings screens. Several of
 * these clicks post a FinishTagEventEvent on the shared event bus before navigating. The store
 * coupon label depends on whether coarse location permission is granted, and the nested coupon
 * list is handed to ScannerStoreCouponAdapter.
 */
package com.a5.mobile.adapter.scanner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.GroupProductDetailImgActivity;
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
import com.a5.mobile.widget.ListViewForScrollView;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.LorrevoWebView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class ScannerUserPraiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Read on every bind without a null check, so it must be non-null.
     */
    private ScannerProductBean product;

    public ScannerUserPraiseAdapter(Context context, ScannerProductBean product) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.product = product;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScannerTopViewHolder topHolder;
        View view;

        view = inflater.inflate(R.layout.item_rc_scanner_product_detail, parent, false);
        topHolder = new ScannerTopViewHolder(view);
        topHolder.productImage = (WSImageView) view.findViewById(R.id.iv_product);
        topHolder.salePoint = (TextView) view.findViewById(R.id.tv_sale_point);
        topHolder.productName = (TextView) view.findViewById(R.id.tv_product_name);
        topHolder.productPrice = (TextView) view.findViewById(R.id.tv_product_price);
        topHolder.productPriceLayout = (RelativeLayout) view.findViewById(R.id.rl_product_price);
        topHolder.storeName = (TextView) view.findViewById(R.id.tv_store_name);
        topHolder.storeCouponList = (ListViewForScrollView) view.findViewById(R.id.lv_store_coupon);
        topHolder.moreCoupon = (TextView) view.findViewById(R.id.tv_more_coupon);
        topHolder.storeCouponLayout = (LinearLayout)view.findViewById(R.id.ll_store_coupon);
        topHolder.productPoint = (TextView) view.findViewById(R.id.tv_product_point);
        topHolder.productPointLayout = (LinearLayout) view.findViewById(R.id.ll_product_point);
        topHolder.brandIntroLayout = (LinearLayout) view.findViewById(R.id.ll_brand_introduce);
        topHolder.brandImage = (WSImageView) view.findViewById(R.id.iv_brand);
        topHolder.brandName = (TextView) view.findViewById(R.id.tv_brand_name);
        topHolder.brandDesc = (TextView) view.findViewById(R.id.tv_brand_desc);
        topHolder.noNeedText = (TextView) view.findViewById(R.id.tv_no_need);
        topHolder.storeEmptyImage = (ImageView) view.findViewById(R.id.iv_store_empty);
        topHolder.productWebView = (LorrevoWebView) view.findViewById(R.id.wb_scanner_product);
        topHolder.userPraiseLayout = (LinearLayout) view.findViewById(R.id.ll_user_praise);
        topHolder.productDetailLayout = (LinearLayout) view.findViewById(R.id.ll_product_detail);
        topHolder.productDetailWebView = (LorrevoWebView) view.findViewById(R.id.wb_scanner_product_detail);
        return topHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ScannerTopViewHolder topHolder = (ScannerTopViewHolder)holder;
        // The image load is requested even for an empty URL; only the click that opens the full
        // image is limited to a non-empty URL.
        QcsImageLoader.getInstance().displayImageWithSize(product.getImage_url(),
                topHolder.productImage, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
        if(Utils.isNotEmpty(product.getImage_url())){
            topHolder.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupProductDetailImgActivity.launchImage(context, product.getImage_url());
                }
            });
        }
        // The price appears only when the minimum price is non-zero. It is formatted by
        // NumberUtil.formatCentsFixed and prefixed with ¥. A zero price hides the whole price
        // layout.
        if(Utils.isNotZero((float) product.getMin_price())){
            String price = NumberUtil.formatCentsFixed(product.getMin_price());
            topHolder.productPrice.setText("¥" + price);
        }else{
            topHolder.productPriceLayout.setVisibility(View.GONE);
        }

        // Without coarse location permission, the coupon label becomes a prompt. Its click posts
        // the finish event and opens this app's settings page, and the status-based branch below
        // is skipped.
        if(!hasLocationPermission()){
            topHolder.moreCoupon.setText(context.getResources().getString(R.string.commodity_details_location_tip));
            topHolder.moreCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bus.getEventBus().post(new FinishTagEventEvent());
                    startAppSettings(context);
                }
            });

        }else{
            // Store promotion status picks the label. Status 2 shows the other-store text, and its
            // click logs a Umeng event and opens ScannerStoreCouponActivity for this item. Status
            // 3 hides the coupon section, status 4 shows the no-store text, and any other value
            // leaves the label as inflated.
            if(product.getStore_promotion_status() == 2){
                topHolder.moreCoupon.setText(context.getResources().getString(R.string.scanner_other_store));
                topHolder.moreCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "10104");
                        Bus.getEventBus().post(new FinishTagEventEvent());
                        ScannerStoreCouponActivity.start(context, product.getItem_id());
                    }
                });
            }else if(product.getStore_promotion_status() == 3){
                topHolder.storeCouponLayout.setVisibility(View.GONE);
            }else if(product.getStore_promotion_status() == 4){
                topHolder.moreCoupon.setText(context.getResources().getString(R.string.scanner_store_no_store));
            }
        }
        // The store block has three cases. A store name with promotions shows the name and a
        // nested coupon list. A name without promotions hides the list and its hint text and shows
        // the empty-store image. No store or no name hides the name, the list and the hint.
        if(Utils.isNotNull(product.getStore_promotion()) && Utils.isNotEmpty(product.getStore_promotion().getStore_name()) &&
                Utils.isListNotEmpty(product.getStore_promotion().getPromotion_str_list())){
            topHolder.storeName.setText(product.getStore_promotion().getStore_name());
            ScannerStoreCouponAdapter adapter = new ScannerStoreCouponAdapter(context,
                    product.getStore_promotion().getPromotion_str_list());
            topHolder.storeCouponList.setAdapter(adapter);
        }else if(Utils.isNotNull(product.getStore_promotion()) && Utils.isNotEmpty(product.getStore_promotion().getStore_name()) &&
                !Utils.isListNotEmpty(product.getStore_promotion().getPromotion_str_list())){
            topHolder.storeName.setText(product.getStore_promotion().getStore_name());
            topHolder.storeCouponList.setVisibility(View.GONE);
            topHolder.noNeedText.setVisibility(View.GONE);
            topHolder.storeEmptyImage.setVisibility(View.VISIBLE);
        }else{
            topHolder.storeName.setVisibility(View.GONE);
            topHolder.storeCouponList.setVisibility(View.GONE);
            topHolder.noNeedText.setVisibility(View.GONE);
        }


        // The product brief fills the point row; when it is empty the whole row is hidden.
        if(Utils.isNotEmpty(product.getItem_brief())){
            topHolder.productPoint.setText(product.getItem_brief());
        }else{
            topHolder.productPointLayout.setVisibility(View.GONE);
        }

        // The selling point is wrapped in corner brackets, so "fresh" shows as 「 fresh 」. When it
        // is empty, the text keeps what the layout set.
        if(Utils.isNotEmpty(product.getSale_point())){
            topHolder.salePoint.setText("「 " +product.getSale_point() + " 」");
        }
        if(Utils.isNotEmpty(product.getItem_long_name())){
            topHolder.productName.setText(product.getItem_long_name());
        }

        // The brand block needs a brand object plus a non-empty name, description and logo; if any
        // is missing the block is hidden.
        if(Utils.isNotNull(product.getItem_brand()) &&
                Utils.isNotEmpty(product.getItem_brand().getBrand_name()) &&
                Utils.isNotEmpty(product.getItem_brand().getBrand_desc()) &&
                Utils.isNotEmpty(product.getItem_brand().getLogo())){
            topHolder.brandName.setText(product.getItem_brand().getBrand_name());
            topHolder.brandDesc.setText(product.getItem_brand().getBrand_desc());
            QcsImageLoader.getInstance().displayImageWithSize(product.getItem_brand().getLogo(),
                    topHolder.brandImage, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            topHolder.brandIntroLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A zero brand id makes the click do nothing. Otherwise the id is turned into
                    // a string with +"" for BrandDetailActivity, so 42 becomes "42".
                    if(Utils.isNotZero(product.getItem_brand().getId())){
                        Bus.getEventBus().post(new FinishTagEventEvent());
                        BrandDetailActivity.startBrandDetail(context, product.getItem_brand().getId()+"");
                    }
                }
            });
        }else{
            topHolder.brandIntroLayout.setVisibility(View.GONE);
        }

        // The detail web view is configured before info_url loads. JavaScript and DOM storage are
        // on, and a wide viewport with overview mode fits the page to the width. Pinch zoom is
        // allowed with the on-screen buttons hidden, images load automatically and password saving
        // is off.
        if(Utils.isNotEmpty(product.getInfo_url())){
            topHolder.productDetailWebView.setVerticalScrollBarEnabled(false);
            WebSettings webSettings = topHolder.productDetailWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setSavePassword(false);
            topHolder.productDetailWebView.loadUrl(product.getInfo_url());
            // Returning true after loading the URL into the same view keeps link navigation inside
            // this web view instead of handing it to another app.
            topHolder.productDetailWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }else{
            // Without an info URL, both the web view and its surrounding detail section are
            // hidden.
            topHolder.productDetailWebView.setVisibility(View.GONE);
            topHolder.productDetailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The whole page is one item, so onBindViewHolder never reads position.
        return 1;
    }

    // Opens the system app details screen so the user can grant the location permission
    private void startAppSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later open the app details screen through the APPLICATION_DETAILS_SETTINGS
        // action with a package: URI for this app. Older releases target the settings
        // InstalledAppDetails component and pass the package name as an extra.
        if(Build.VERSION.SDK_INT >= 9){
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this.context.getPackageName(), null));
        }
        else if(Build.VERSION.SDK_INT <= 8){
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", this.context.getPackageName());
        }
        this.context.startActivity(intent);
    }

    /**
     * Checks ACCESS_COARSE_LOCATION for this process's pid and uid; only PERMISSION_GRANTED counts
     * as having it.
     */
    private boolean hasLocationPermission(){
       return context.checkPermission("android.permission.ACCESS_COARSE_LOCATION", android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

}
