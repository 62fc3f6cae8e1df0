/*
 * Shows the gift products of a cart activity on a dialog-style screen and sends the user's choice
 * back to the server. start passes the items, trade type and activity id as extras. onCreate
 * builds the expandable list, then reads the extras and asks CartCenter for the gift list. Every
 * outcome of that request ends in refreshViews, which fills the list from the shared response
 * field or shows the empty view. Selection changes from the adapter trigger a recount of chosen
 * items, and the OK button submits them through CartCenter.addGifts before the screen closes.
 */
package com.a5.mobile.activity.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.cart.CartGiftAdapter;
import com.a5.mobile.lib.base.ui.activity.BaseDialogActivity;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftAddBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.OpUtils;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;

public class CartGiftProductActivity extends BaseDialogActivity implements View.OnClickListener, CartGiftAdapter.OnItemSelectedListener {

    @BindView(R.id.parent_layout)
    View parent_layout;
    @BindView(R.id.content_layout)
    View content_layout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.close_btn)
    View mCloseBtn;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.ok_btn)
    Button mOkBtn;
    @BindView(R.id.title_left_tv)
    TextView mTitleLeftTv;
    @BindView(R.id.count_tv)
    TextView count_tv;


    /**
     * Holds the gift list received. It stays null until a request succeeds with a
     * CartGiftResponse, and every null check below treats null as no data.
     */
    CartGiftResponse response;

    private RecyclerViewExpandableItemManager expandableManager;

    ArrayList<String> giftItems = null;
    String tradeType;
    String activityId;

    CartGiftAdapter adapter;

    /**
     * The three extra keys are read back under these exact spellings in loadIntentExtras. Changing
     * one here without the other leaves that field null.
     */
    public static void start(Context context, String tradeType, String activityId, ArrayList<String> items) {
        Intent intent = new Intent(context, CartGiftProductActivity.class);
        intent.putExtra("cart_gift_producct_items", items);
        intent.putExtra("cart_gift_producct_trade_type", tradeType);
        intent.putExtra("cart_gift_activity_id", activityId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_gift);
        ButterKnife.bind(this);

        // initRecyclerView must run first, because the request callbacks call refreshViews, which
        // uses adapter and expandableManager.
        initRecyclerView();
        loadIntentExtras();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        expandableManager = new RecyclerViewExpandableItemManager(null);
        expandableManager.attachRecyclerView(mRecyclerView);

        adapter = new CartGiftAdapter(CartGiftProductActivity.this);
        // The RecyclerView gets the wrapper, not the adapter itself, so group expansion such as
        // expandAll goes through expandableManager.
        RecyclerView.Adapter wrapperAdapter = expandableManager.createWrappedAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);

        mCloseBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        parent_layout.setOnClickListener(this);
        // No case in onClick handles content_layout. Its listener makes it clickable, so taps on
        // it are consumed and do nothing.
        content_layout.setOnClickListener(this);


    }

    private void loadIntentExtras() {
        // Each field keeps its null default when its extra is absent or empty, and the request is
        // then sent with that null.
        if (Utils.isNotNull(getIntent().getSerializableExtra("cart_gift_producct_items"))) {
            giftItems = (ArrayList<String>) getIntent().getSerializableExtra("cart_gift_producct_items");
        }
        if (Utils.isNotEmpty(getIntent().getStringExtra("cart_gift_producct_trade_type"))) {
            tradeType = getIntent().getStringExtra("cart_gift_producct_trade_type");
        }
        if (Utils.isNotEmpty(getIntent().getStringExtra("cart_gift_activity_id"))) {
            activityId = getIntent().getStringExtra("cart_gift_activity_id");
        }


        requestGiftData();
    }

    private void requestGiftData() {
        String stock_code = null;
        // stock_code is passed as null, not as an empty string, when no stock code is stored.
        if (!TextUtils.isEmpty(PreferencesUtils.getString("stock_code", ""))) {
            stock_code = PreferencesUtils.getString("stock_code", "");

        }
        CartCenter.getGiftList(giftItems, tradeType,activityId,stock_code, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String actionTag, BaseBean baseBean, Object result) {
                if (Utils.isNotNull(result) && result instanceof CartGiftResponse) {
                    response = (CartGiftResponse) result;
                }
                // refreshViews runs on every outcome, so the screen leaves its initial state even
                // when the request fails. On error or exception, response is unchanged, which on
                // first load means null and the empty view.
                refreshViews();
            }

            @Override
            public void onError(String actionTag, BaseBean baseBean) {
                refreshViews();
            }

            @Override
            public void onException(String actionTag, Exception exception) {
                refreshViews();
            }
        });
    }


    private void submitSelectedGifts() {
        if (Utils.isNotNull(response)
                && Utils.hasElements(response.getGift_goods())) {
            ArrayList<CartGiftAddBean> beans = OpUtils.buildGiftAddBeans(response.getGift_goods());
            CartCenter.addGifts(response.getActivity_id(), beans, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String actionTag, BaseBean baseBean, Object result) {
                    // Every outcome of the add request closes the screen. Only the toast text
                    // differs between success and failure.
                    finish();
                    ToastUtils.showToast(CartGiftProductActivity.this, CartGiftProductActivity.this.getResources().getString(R.string.cart_gift_add_success));
                }

                @Override
                public void onError(String actionTag, BaseBean baseBean) {
                    ToastUtils.showToast(CartGiftProductActivity.this, CartGiftProductActivity.this.getResources().getString(R.string.cart_gift_add_fail));
                    finish();
                }

                @Override
                public void onException(String actionTag, Exception exception) {
                    ToastUtils.showToast(CartGiftProductActivity.this, CartGiftProductActivity.this.getResources().getString(R.string.cart_gift_add_fail));
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    private void refreshViews() {
        if (Utils.isNotNull(response)) {
            adapter.setGroups(response.getGift_goods(),response.getMax_number());
            expandableManager.expandAll();
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            mTitleLeftTv.setText(response.getGift_tip());

            // The selection listener is attached on each successful refresh. Its callback only
            // recounts through updateCountText.
            adapter.setOnItemSelectedListener(this);

            // An is_brought_out of 0 enables OK. Any other value disables it and shows a different
            // label.
            if (response.getIs_brought_out() == 0) {
                mOkBtn.setEnabled(true);
                mOkBtn.setText("确定");
            } else {
                mOkBtn.setEnabled(false);
                mOkBtn.setText("赠品已领完");
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, so a null response also hides the counter.
        updateCountText();
    }

    private void updateCountText() {
        if (Utils.isNotNull(response)
                && Utils.hasElements(response.getGift_goods())) {
            // Only items marked "1" inside groups whose is_hit is 1 are counted. For example, two
            // hit groups with 2 and 1 selected items plus a non-hit group with 3 give selectCount
            // 3, shown as 已选3/5件 when max_number is 5.
            int selectCount = 0;
            for (CartGiftResponse.CartGiftGroup group:response.getGift_goods()) {
                if (group.getIs_hit() == 1) {
                    for (CartGiftResponse.CartGiftItem childItem:group.getItem_list()) {
                        if ("1".equals(childItem.getIs_selected())) {
                            selectCount++;
                        }
                    }
                }
            }
            count_tv.setText("已选"+selectCount+"/"+response.getMax_number()+"件");
            // A max_number of 0 hides the counter even though its text was already set.
            if (response.getMax_number() == 0) {
                count_tv.setVisibility(View.GONE);
            } else {
                count_tv.setVisibility(View.VISIBLE);
            }
        } else {
            count_tv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_layout:
            case R.id.close_btn:
                finish();
                break;
            case R.id.ok_btn:
                // OK submits only when the top-level is_hit is 1. Otherwise it just closes, as
                // parent_layout and close_btn do.
                if (Utils.isNotNull(response)
                        && response.getIs_hit() == 1) {
                    submitSelectedGifts();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * recyclerView 选中回调
     */
    @Override
    public void onSelectionChanged() {
        updateCountText();
    }
}
