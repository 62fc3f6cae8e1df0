/*
 * Shows one brand's page: a colored brand header with a paged list of its goods, under a toolbar
 * whose title fades in as the header scrolls away. The two static starters pass a brand id and an
 * optional stock code and trade type, which initData reads before calling loadBrand once the list
 * has been laid out. A successful brand load builds brandDetail in setBrandInfo, which installs a
 * new adapter and calls loadGoods; loadGoods fills the goods list the adapter reads.
 * Pull-to-refresh reloads the brand, and load-more fetches the next page starting at the current
 * goods count.
 */
package com.a5.mobile.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.adapter.topic.BrandDetailWithColorAdapter;
import com.a5.mobile.adapter.topic.uibean.BrandDetailBean;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.brand.BrandBiz;
import com.a5.mobile.lib.network.datamodellib.brand.BrandGoods;
import com.a5.mobile.lib.network.datamodellib.brand.BrandGoodsBean;
import com.a5.mobile.lib.network.datamodellib.brand.TopicBrandBean;
import com.a5.mobile.lib.network.datamodellib.brand.TopicBrandDataBean;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.a5.mobile.widget.refresh.impl.WSRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandDetailActivity extends BaseActivity implements BrandDetailWithColorAdapter.OnBrandDetailCallBack,
        SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = BrandDetailActivity.class.getSimpleName();

    private static final String KEY_BRAND_ID = "brand_id_key";

    /**
     * Returns without opening anything when the id is empty, whereas startBrandDetailWithParams
     * has no such check and leaves it to initData to finish the screen.
     */
    public static void startBrandDetail(Context context, String brandId) {
        if (TextUtils.isEmpty(brandId)) {
            return;
        }
        Intent intent = new Intent(context, BrandDetailActivity.class);
        intent.putExtra(KEY_BRAND_ID, brandId);
        context.startActivity(intent);
    }

    /**
     * Read from the intent in initData and also reported as the page extra and the statistics
     * parameter.
     */
    private String brandId;

    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.up_btn)
    Button mUpBtn;
    private BrandDetailBean brandDetail;
    /**
     * Handed to each BrandDetailBean built in setBrandInfo; loadGoods then edits the goods through
     * brandDetail.getGoods().
     */
    private List<BrandGoodsBean> goods = new ArrayList<>();
    RecyclerView.Adapter adapter;
    /**
     * Both codes stay null when the starter omits them; they are sent with every brand and goods
     * request, and a non-empty stockCode routes goods clicks to the store product page.
     */
    private String stockCode;
    private String tradeType;

    /**
     * Extras are only added when non-empty, so initData's getString falls back to null for them.
     * setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK, which Android requires
     * when context is not an Activity.
     */
    public static void startBrandDetailWithParams(Context context, String brandId, String stockCode, String tradeType, boolean
            isSingleTask) {
        Intent intent = new Intent(context, BrandDetailActivity.class);
        intent.putExtra(KEY_BRAND_ID, brandId);
        if(!TextUtils.isEmpty(stockCode)) {
            intent.putExtra("stock_code", stockCode);
        }
        if(!TextUtils.isEmpty(tradeType)) {
            intent.putExtra("trade_type", tradeType);
        }
        if(isSingleTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    protected int getBaseLayoutId() {
        return R.layout.base_toolbar_container_framelayout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected String getPageId() {
        return "Brand_page";
    }

    @Override
    protected String getPageExtra() {
        return brandId;
    }

    /**
     * Load-more starts disabled and is only enabled once a goods page comes back full. A failed
     * event bus registration is logged rather than thrown, and onDestroy undoes the registration
     * the same way.
     */
    @Override
    protected void initViews() {
        mContentRv.setHasFixedSize(true);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        mContentRv.setBackgroundColor(ActivityCompat.getColor(this, R.color.bg_home));

        ListUpHelper.attach(mContentRv, mUpBtn);

        try {
            Bus.getEventBus().register(this);
        } catch (Exception e) {
            LogUtils.errorForClass(getClass(),e.toString());
        }
    }

    /**
     * Sets up a transparent toolbar over the header, reads the intent extras, and finishes at once
     * when there is no brand id, in which case no listener is added and nothing is loaded.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarBgColor(Color.TRANSPARENT);
        setDividerColor(Color.TRANSPARENT);
        setTitleColor(Color.TRANSPARENT);
        setLeftImage(R.drawable.custom_titlebar_whtie_selector);
        MobclickAgent.onEvent(this, "10152");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            brandId = bundle.getString(KEY_BRAND_ID);
            stockCode = bundle.getString("stock_code", null);
            tradeType = bundle.getString("trade_type", null);
        }
        if (TextUtils.isEmpty(brandId)) {
            LogUtils.error(TAG, "参数错误");
            finish();
        } else {
            // Scroll distance at which the title becomes fully opaque; for example, a 1080 px wide
            // screen gives 1080 * 650 / 750 - 30 = 936 - 30 = 906 px. The multiplication comes
            // before the division so the integer result keeps its precision.
            final int y650 = AndroidUtils.getScreenWidth(this) * 650 / 750 - 30;
            mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Each scroll recomputes the title color from how far the first row has moved
                    // up.
                    updateTitleAlpha(y650, getScrolledY());
                }
            });
            // Equal arguments take the opaque branch, so the title starts out white.
            updateTitleAlpha(y650, y650);
            // Loading and header setup wait for a layout pass so that measured sizes are available
            // to the header view.
            ViewTreeObserverUtils.addOnGlobalLayoutListener(mContentRv, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!TextUtils.isEmpty(brandId)) {
                        loadBrand(true);
                        final BrandDetailActivity activity = BrandDetailActivity.this;
                        // The refresh header repositions itself so that it sits under the title
                        // bar instead of above the screen.
                        mRefreshRl.setHeaderView(new WSRefreshView(activity) {

                            @Override
                            protected void adjustHeaderMargin() {
                                int defaultTitleHeight = getContext().getResources().getDimensionPixelSize(R.dimen.default_title_height);
                                int headerHeight = getMeasuredHeight();

                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                                // For example, a 200 px header with a 48 px title height gets a
                                // top margin of -152, which leaves only its bottom 48 px in place.
                                // The comparison skips setLayoutParams when the margin is already
                                // right, because setting it requests another layout.
                                if (layoutParams.topMargin != -(headerHeight - defaultTitleHeight)) {
                                    layoutParams.topMargin = -(headerHeight - defaultTitleHeight);
                                    setLayoutParams(layoutParams);
                                }
                            }
                        }, WSRefreshLayout.buildRefreshHeaderParams(activity));
                    }
                }
            });
        }
    }

    /**
     * A pull-to-refresh reloads the brand without the full-screen loading view; each outcome of
     * loadBrand(false) resets the refresh layout.
     */
    @Override
    public boolean onRefresh(SwipeRefreshLayout view) {
        loadBrand(false);
        return true;
    }

    /**
     * If no brand has loaded yet, this retries the brand load. Otherwise it asks for 20 more goods
     * starting at the current count, so with 40 goods loaded it requests start 40, size 20.
     */
    @Override
    public boolean onLoadMore(SwipeRefreshLayout view) {
        if (brandDetail == null) {
            loadBrand(false);
        } else {
            loadGoods(brandDetail.getGoods() == null ? 20 : brandDetail.getGoods().size(), 20);
        }
        return true;
    }

    /**
     * Builds a new bean and a new adapter on every successful brand load, including refreshes. If
     * the brand color is missing or cannot be parsed, the toolbar falls back to common_black.
     */
    private void setBrandInfo(TopicBrandBean brand) {
        brandDetail = new BrandDetailBean();
        brandDetail.setBrandColor(brand.getBrand_color());
        brandDetail.setBrandDesc(brand.getBrand_desc());
        brandDetail.setBrandIcon(brand.getLogo_url());
        brandDetail.setBrandId(brand.getBrand_id());
        brandDetail.setBrandImage(brand.getBrand_cover());
        brandDetail.setBrandUrl(brand.getBrand_url());
        brandDetail.setBrandName(brand.getName());
        brandDetail.setGoods(goods);
        int bgc;
        try {
            bgc = Color.parseColor(brandDetail.getBrandColor());
        } catch (Exception e) {
            LogUtils.error(TAG, e.toString());
            bgc = ResourcesCompat.getColor(getResources(), R.color.common_black, null);
        }
        setToolbarBgColor(bgc);
        setTitle(brandDetail.getBrandName());
        adapter = new BrandDetailWithColorAdapter(brandDetail, this);
        mContentRv.setAdapter(adapter);
        // Refetches at least one page of 20, or as many goods as were already loaded so a refresh
        // keeps the list length: 5 loaded gives size 20, and 45 loaded gives size 45.
        loadGoods(0, CollectionUtils.size(goods) < 20 ? 20 : goods.size());
    }

    //列表顶部的滚动距离，首项不可见时返回-1
    private int getScrolledY() {
        // Only row 0 gives a real distance, taken as the negated top of its view: a top of -300
        // gives 300. Any other position, including -1 for an empty list, gives -1.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mContentRv.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        int scrolledY = 0;
        if (pos == 0) {
            scrolledY = 0 - layoutManager.findViewByPosition(pos).getTop();
        } else {
            scrolledY = -1;
        }
        return scrolledY;
    }

    //修改titlebar文字颜色和透明度
    private void updateTitleAlpha(int scrollY, int scrolledY) {
        // At or past the threshold, or with the header row gone, the title is opaque white; in
        // between its alpha grows in proportion to the scroll. For example, with threshold 906 and
        // 453 scrolled, alpha = 255 * 453 / 906 = 127, which gives 0x7FFFFFFF, half-transparent
        // white.
        if (scrolledY >= scrollY) {
            setTitleColor(Color.WHITE);
        } else if (scrolledY < 0) {
            setTitleColor(Color.WHITE);
        } else {
            int alpha = 255 * scrolledY / scrollY;
            // Shifting alpha into the top byte and masking keeps only that byte, so OR-ing
            // 0x00FFFFFF fixes the RGB part at white.
            int baseColor = (alpha << 24) & 0xFF000000;
            setTitleColor(baseColor | 0x00FFFFFF);
        }
    }


    //加载品牌详情
    private void loadBrand(final boolean changeViewState) {
        if (changeViewState) {
            showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        }
        BrandBiz.getBrand(brandId, stockCode, tradeType, new HttpEngine.CallBack<TopicBrandDataBean>() {
            @Override
            public void onSuccess(String tag, BaseBean response, TopicBrandDataBean data) {
                if (!isFinishing()) {
                    if (changeViewState) {
                        showSuccessView(LoadingUiType.BACKGROUND);
                    } else {
                        mRefreshRl.reset();
                    }
                    // When there is no brand, brandDetail keeps its previous value, so load-more
                    // and loadGoods go on using the earlier brand.
                    if (data == null || data.getBrand() == null) {
                        showEmptyDataView(LoadingUiType.BACKGROUND);
                        return;
                    }
                    final int y650 = AndroidUtils.getScreenWidth(BrandDetailActivity.this) * 650 / 750 - 30;
                    // A scrolled value of 0 gives alpha 0, so the title turns transparent to match
                    // the new adapter starting at the top.
                    updateTitleAlpha(y650, 0);
                    setBrandInfo(data.getBrand());
                }
            }

            @Override
            public void onError(String tag, BaseBean response) {
                if (!isFinishing()) {
                    if (changeViewState) {
                        showEmptyDataView(LoadingUiType.BACKGROUND);
                    } else {
                        mRefreshRl.reset();
                    }
                }
            }

            @Override
            public void onException(String tag, Exception e) {
                if (!isFinishing()) {
                    if (changeViewState) {
                        showNetErrorView(LoadingUiType.BACKGROUND);
                    } else {
                        mRefreshRl.reset();
                    }
                }
            }
        });
    }

    //加载品牌商品
    private void loadGoods(final int start, final int size) {
        BrandBiz.listBrandGoods(brandDetail.getBrandId(), stockCode, tradeType, start, size, new HttpEngine.CallBack<BrandGoods>() {
            @Override
            public void onSuccess(String tag, BaseBean response, BrandGoods brandGoods) {
                if (!isFinishing()) {
                    mRefreshRl.reset();
                    if (brandGoods == null || brandGoods.getItem_list() == null) {
                        mRefreshRl.setHasMore(false);
                        return;
                    }
                    if (start == 0) {
                        brandDetail.getGoods().clear();
                        brandDetail.getGoods().addAll(brandGoods.getItem_list());
                    } else if (brandDetail.getGoods().size() == start) {
                        brandDetail.getGoods().addAll(brandGoods.getItem_list());
                    }
                    adapter.notifyDataSetChanged();
                    // More pages are assumed only when a full page came back: with size 20, 20
                    // items leave load-more on, while 13 turn it off.
                    mRefreshRl.setHasMore(brandGoods.getItem_list().size() == size);
                }
            }

            @Override
            public void onError(String tag, BaseBean response) {
                if (!isFinishing()) {
                    mRefreshRl.reset();
                }
            }

            @Override
            public void onException(String tag, Exception e) {
                if (!isFinishing()) {
                    mRefreshRl.reset();
                }
            }
        });
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * Unregistration failures are only logged, matching the registration in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
            LogUtils.errorForClass(getClass(), e.toString());
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected boolean useToolbarContainer() {
        return true;
    }

    /**
     * Reloads with the full-screen loading view, and only when a brand id was supplied.
     */
    @Override
    protected void reloadData() {
        if (!TextUtils.isEmpty(brandId)) {
            loadBrand(true);
        }
    }

    /**
     * Called from the adapter when a goods item is tapped; a non-empty stockCode opens the store
     * product page for that code, otherwise the plain product page opens.
     */
    @Override
    public void onGoodsClick(BrandGoodsBean brandGoodsBean) {
        if (TextUtils.isEmpty(stockCode)) {
            ProductDetailActivity.startProductDetail(BrandDetailActivity.this, brandGoodsBean.getItem_uid());
        } else {
            ProductDetailNewActivity.startWithStore(BrandDetailActivity.this, brandGoodsBean.getItem_uid(), stockCode);
        }
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        // The statistics map holds only brand_id, which is null if the intent carried no extras.
        Map<String, Object> params = new HashMap<>();
        params.put("brand_id", brandId);
        return params;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return createLoadStatisticsBean();
    }
}
