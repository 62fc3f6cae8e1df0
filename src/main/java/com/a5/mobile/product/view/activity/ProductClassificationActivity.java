/*
 * Hosts the product classification list in a fragment and manages the custom title bar above it.
 * The launch helpers pack category, search, stock and price parameters into intent extras.
 * initViews hands those extras to the fragment as its arguments, and initTitle picks the title
 * text from them according to the "classify_product_type" extra. A title-changed event can later
 * replace the title, and the back key is offered to the fragment before the default handling.
 */
package com.a5.mobile.product.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.product.event.ProductClassificationTitleChangedEvent;
import com.a5.mobile.product.view.fragment.ProductClassificationFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分类（搜索）页面
 */

public class ProductClassificationActivity extends BaseActivity {
    @BindView(R.id.title_center_tv)
    TextView mTitleTv;

    @BindView(R.id.title_left_tv)
    View mLeftBtn;

    /**
     * Created in initViews; onKeyDown calls into it on every back key press.
     */
    private ProductClassificationFragment fragment;

    /**
     * Every public start method funnels here, passing null or 0 for the parameters it does not
     * use; location is stored under "classify_product_type", which initTitle reads to choose the
     * title mode.
     */
    private static void startWithAllParams(Context context, String type, String itemName, String location, String stockCode, String tradeType, String searchWords, long price, boolean freshPage) {
        Intent intent = new Intent(context, ProductClassificationActivity.class);
        intent.putExtra("classify_product_id", type);
        intent.putExtra("classify_product_name", itemName);
        intent.putExtra("classify_product_type", location);
        intent.putExtra("stock_code", stockCode);
        intent.putExtra("trade_type", tradeType);
        intent.putExtra("classify_product_keyword", searchWords);
        intent.putExtra("classify_product_price", price);

        // FLAG_ACTIVITY_NEW_TASK lets the launch succeed from a context that is not an activity;
        // it is added only when freshPage is true.
        if (freshPage) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithType(Context context, String type, String itemName, String location, boolean freshPage) {
        startWithAllParams(context, type, itemName, location, null, null, null, 0, freshPage);
    }

    public static void startWithStockCode(Context context, String type, String itemName, String location, String stockCode,
                                          String tradeType, boolean freshPage) {
        startWithAllParams(context, type, itemName, location, stockCode, tradeType, null, 0, freshPage);
    }

    /**
     * Search launches pass no category id or name and never add the new-task flag.
     */
    public static void startFromSearch(Context context, String searchWords, String tradeType, String stockCode,
                                       String location) {
        startWithAllParams(context, null, null, location, stockCode, tradeType, searchWords, 0, false);
    }

    public static void startWithPrice(Context context, String type, String itemName, String location,  long price, boolean freshPage) {
        startWithAllParams(context, type, itemName, location, null, null, null, price, freshPage);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.product_activity_classification;
    }

    @Override
    protected String getPageId() {
        return "ProductClassificationActivity";
    }

    @Override
    protected void initViews() {
        //隐藏ToolBar，使用自定义TopBar
        getToolbar().setVisibility(View.GONE);
        fragment = new ProductClassificationFragment();
        // The fragment receives the intent extras as its arguments, so the keys written in
        // startWithAllParams are also the keys it reads.
        fragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss commits even after the activity's state has been saved,
        // accepting that the change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commitAllowingStateLoss();

        //标题左右边距与返回按钮宽度一致，使标题居中
        ViewTreeObserverUtils.addGlobalLayoutListener(mTitleTv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after layout, when the back button's measured width is known; reading it
                // directly in initViews would typically give 0.
                ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
                mParams.leftMargin = mLeftBtn.getMeasuredWidth();
                // Equal margins on both sides keep the text centred even though only the left side
                // holds a button.
                mParams.rightMargin = mParams.leftMargin;
                mTitleTv.setLayoutParams(mParams);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitle();
    }

    private void initTitle() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("classify_product_type");
        // "classify_product" shows the name, "search_classify_product" the keyword, and
        // "coupon_classify_product" a price plus name; any other type leaves the title as the
        // layout set it.
        if ("classify_product".equals(type)) {
            String name = intent.getStringExtra("classify_product_name");
            mTitleTv.setText(name);

        } else if ("search_classify_product".equals(type)) {
            String keyword = intent.getStringExtra("classify_product_keyword");
            mTitleTv.setText(keyword);

        } else if ("coupon_classify_product".equals(type)){
            String name = intent.getStringExtra("classify_product_name");
            // getLongExtra gives 0 when no price was passed, which leads to the name-only branch
            // below.
            Long price = intent.getLongExtra("classify_product_price", 0);
            if (!TextUtils.isEmpty(name) && price != 0) {
                // Integer division drops the remainder: a price of 1999 gives 19, so the title is
                // the money symbol, then 19, then the name.
                long setPrice = price / 100;
                String setTitle = getResources().getString(R.string.order_money_symbol) + setPrice + name;
                mTitleTv.setText(setTitle);
            } else if (!TextUtils.isEmpty(name)){
                mTitleTv.setText(name);
            }
        }
    }

    @OnClick(R.id.title_left_tv)
    public void onClick(View v) {
        finish();
    }

    /**
     * POSTING delivers on the thread that posted the event, so setting mTitleTv here expects the
     * event to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(ProductClassificationTitleChangedEvent event) {
        mTitleTv.setText(event.getTitle());
    }

    @Override
    protected void onLeftAction() { }

    @Override
    protected void reloadData() { }

    @Override
    protected void onRightAction() { }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back key-down events go to the fragment; if handleBackKey returns true the event is
        // consumed, otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fragment.handleBackKey(keyCode, event)) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
