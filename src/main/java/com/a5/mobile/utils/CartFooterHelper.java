/*
 * Runs the cart page footer. It binds the footer views, turns taps into SdkConfig flags,
 * visibility changes and CartPresenter calls, and hands the views to the presenter through the
 * FootView getters. Settlement taps go through a Handler, so only the last tap in a 500 ms window
 * reaches the presenter. clearHandler drops any pending settlement message.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.data.cache.DataCenter;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.presenter.cart.CartPresenter;
import com.a5.mobile.presenter.cart.ICartPresenter;

/**
 * Desc ：底部;
 */
public class CartFooterHelper implements ICartPresenter.FootView {

    private Context context;
    private View rootView;

    @BindView(R.id.cart_all_check)
    CheckBox mCheckAllView;
    @BindView(R.id.cart_all_check_tv)
    TextView mCheckTV;
    @BindView(R.id.cart_bottom_middle)
    View mCartBottomMiddleView;
    @BindView(R.id.cart_total_price)
    TextView mTotalPrice;
    @BindView(R.id.cart_delete_btn)
    Button mDeleteBtn;
    @BindView(R.id.cart_settlement_btn)
    Button mSettlementBtn;
    @BindView(R.id.add_cart_layout)
    View mAddCartLayout;
    @BindView(R.id.discount_tips)
    TextView mDiscountTips;
    @BindView(R.id.open_vip_tips)
    TextView mOpenVipTips;
    @BindView(R.id.close_addcart_btn)
    View mCloseCartBtn;
    @BindView(R.id.tax_tv)
    TextView mTaxTv;
    @BindView(R.id.tax_text_tips)
    TextView mTaxTextTips;
    @BindView(R.id.close_low_tips)
    View close_low_tips;
    @BindView(R.id.cart_foot_layout)
    View bottom_layout;
    private CartPresenter presenter;

    public CartFooterHelper(Context context, CartPresenter presenter, View rootView) {
        this.context = context;
        this.presenter = presenter;
        this.rootView = rootView;
        // Binding must happen before any click or getter call, because onClick and the getters
        // read the bound fields.
        ButterKnife.bind(this, this.rootView);
        setup();
    }

    private void setup() {

    }

    @OnClick({R.id.close_addcart_btn,R.id.open_vip_tips,
            R.id.close_low_tips, R.id.cart_all_check,
            R.id.cart_all_check_tv, R.id.cart_delete_btn,
            R.id.cart_settlement_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // The close button and the VIP tip both persist a flag that stops the add-card row
            // from showing, then hide the row immediately.
            case R.id.close_addcart_btn:
                SdkConfig.self().setShowAddMemeberCardInCart(false);
                mAddCartLayout.setVisibility(View.GONE);
                break;
            case R.id.open_vip_tips:
                SdkConfig.self().setShowAddMemeberCardInCart(false);
                mAddCartLayout.setVisibility(View.GONE);
                ProtocolHandleHelper.getInstance().handleUrl(context, DataCenter.getVipCenterUrl());
                break;
            case R.id.close_low_tips:
            	SdkConfig.self().setShowLowPriceTips(false);
            	close_low_tips.setVisibility(View.GONE);
                break;
            case R.id.cart_all_check:
            case R.id.cart_all_check_tv:
                presenter.recommendCommodity();
                break;
            case R.id.cart_delete_btn:
                presenter.checkoutCart();
                break;

            case R.id.cart_settlement_btn:
                // Removing the pending message first restarts the 500 ms delay, so rapid taps
                // collapse into one onSettleClick; for example, taps at 0 and 300 ms fire once at
                // 800 ms.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);
                break;
            default:
                break;
        }
    }

    public void clearHandler() {
        if (Utils.isNotNull(handler)) {
            // A null token removes every pending message and callback, including a queued
            // settlement.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The getters hand out the bound views directly and the presenter writes into them. Changing a
     * mapping therefore changes what the presenter updates; for example, getDiscountText supplies
     * the cart_total_price view.
     */
    @Override
    public TextView getDiscountText() {
        return mTotalPrice;
    }

    @Override
    public View getFreightContainer() {
        return mAddCartLayout;
    }

    @Override
    public TextView getCountText() {
        return mDiscountTips;
    }

    @Override
    public TextView getHintText() {
        return mOpenVipTips;
    }

    @Override
    public View getEmptyContainer() {
        return bottom_layout;
    }

    @Override
    public Button getDeleteButton() {
        return mDeleteBtn;
    }

    @Override
    public Button getCheckoutButton() {
        return mSettlementBtn;
    }

    @Override
    public TextView getFreightText() {
        return mTaxTextTips;
    }

    @Override
    public TextView getTotalPriceText() {
        return mTaxTv;
    }

    @Override
    public CheckBox getSelectAllCheckBox() {
        return mCheckAllView;
    }

    @Override
    public View getSelectAllContainer() {
        return mCartBottomMiddleView;
    }

    /**
     * 结算按钮点击的延迟处理
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the Looper of the thread that built this helper, since the Handler is
            // created without a Looper argument. msg.what is not checked; onClick only ever sends
            // what 1.
            presenter.onSettleClick();
        }
    };

}
