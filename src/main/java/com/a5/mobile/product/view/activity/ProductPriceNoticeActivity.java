/*
 * Lets the user set a target price at which to be told of a price drop for an item. The current
 * price arrives as a string in the launch intent, is parsed to a long and is shown divided by 100
 * with two decimals. As the user types, afterTextChanged converts the input to the same unit,
 * stores it in expectPrice and sets a hint showing either an error or the discount.
 * submitPriceNotice decides from that hint and expectPrice whether to send the request.
 */
package com.a5.mobile.product.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.commodity.CommodityCenter;
import com.a5.mobile.product.view.filter.CashierInputFilter;
import com.a5.mobile.widget.InputEditText;
import com.lorrevo.log.Log;

public class ProductPriceNoticeActivity extends BaseActivity
        implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "ProductPriceNoticeActivity";

    /**
     * Extra keys written by start; initData reads the same values as literal strings.
     */
    private static final String KEY_PRICE = "params_price";
    private static final String KEY_ITEM_ID = "params_item_id";
    private static final String KEY_SKU_ID = "params_sku_id";
    private static final String KEY_RADIX = "params_radix";

    @BindView(R.id.cb_sms)
    CheckBox smsChecker;

    @BindView(R.id.tv_price_now)
    TextView tvPrice;

    @BindView(R.id.edt_price_expect)
    InputEditText edtPrice;

    @BindView(R.id.tv_price_hint)
    TextView tvPriceHint;

    @BindView(R.id.iv_clear)
    View vClear;

    /**
     * Both prices are whole numbers in hundredths of the displayed unit; an expectPrice of 0 means
     * no usable input.
     */
    private long basePrice = 0L;
    private long expectPrice = 0L;
    private boolean notifyBySms = false;
    private String itemId;
    private String skuId;
    /**
     * itemId, skuId and radix are passed unchanged to the followPrice request.
     */
    private String radix;

    public static void start(Context context, String price, String itemId, String skuId, String radix) {
        Intent intent = new Intent(context, ProductPriceNoticeActivity.class);
        intent.putExtra(KEY_PRICE, price);
        intent.putExtra(KEY_ITEM_ID, itemId);
        intent.putExtra(KEY_SKU_ID, skuId);
        intent.putExtra(KEY_RADIX, radix);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.product_activity_price_notification;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle("降价通知");
        smsChecker.setOnCheckedChangeListener(this);
        edtPrice.releaseClearIcon();
        edtPrice.addTextChangedListener(this);

        // CashierInputFilter runs first, then the input is capped at 8 characters.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new CashierInputFilter();
        filters[1] = new InputFilter.LengthFilter(8);
        edtPrice.setFilters(filters);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String priceStr = getIntent().getStringExtra("params_price");
        skuId = getIntent().getStringExtra("params_sku_id");
        itemId = getIntent().getStringExtra("params_item_id");
        radix = getIntent().getStringExtra("params_radix");
        // A missing or non-numeric price makes parseLong throw, leaving basePrice at 0 for the
        // check below.
        try {
            basePrice = Long.parseLong(priceStr);
        } catch (NumberFormatException e) {
            Log.print(TAG, "initData NumberFormatException " + e.getMessage());
        }

        // A non-positive price shows a toast and closes the screen.
        if (basePrice <= 0) {
            ToastUtils.showToast(this, "当前价格异常, 请稍后重试");
            finish();
        }

        // Example: a basePrice of 1999 is shown as "19.99".
        tvPrice.setText(String.format("%.2f", basePrice / 100D));


    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    /**
     * The handler tells the two buttons apart by view id; any other id does nothing.
     */
    @OnClick({R.id.tv_confirm, R.id.iv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text triggers afterTextChanged with empty input, which hides the
                // clear button and hint and resets expectPrice to 0.
                edtPrice.setText("");
                break;

            case R.id.tv_confirm:
                submitPriceNotice();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            smsChecker.setText(getResources().getString(R.string.product_activity_price_notice_radio_check));
        } else {
            smsChecker.setText(getResources().getString(R.string.product_activity_price_notice_radio_uncheck));
        }
        // The label changes with the state, but only notifyBySms is sent with the request.
        notifyBySms = isChecked;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputText = s.toString();
        // Empty input hides the hint, so submitPriceNotice falls through to its expectPrice == 0
        // check.
        if (TextUtils.isEmpty(inputText)) {
            vClear.setVisibility(View.GONE);
            tvPriceHint.setVisibility(View.GONE);
            expectPrice = 0;
        } else {

            float expect = 0F;
            try {
                expect = Float.parseFloat(inputText);
            } catch (NumberFormatException e) {
                Log.print(TAG, "afterTextChanged NumberFormatException " + e.getMessage());
                expectPrice = 0L;
                tvPriceHint.setText("请填写正确价格");
                return;
            }

            // Rounded to the cent. 12.5 becomes 1250, while 0.004 becomes 0 and is treated as an
            // invalid price.
            expectPrice = Math.round(expect * 100D);
            vClear.setVisibility(View.VISIBLE);
            tvPriceHint.setVisibility(View.VISIBLE);
            if (expectPrice == 0) {
                tvPriceHint.setText("请填写正确价格");
            } else if (expectPrice >= basePrice) {
                tvPriceHint.setText("需低于当前价");
            }else {
                // The discount is shown in tenths: an expectPrice of 1500 against a basePrice of
                // 2000 gives 1500 * 10 / 2000 = 7.5, shown as "7.5折".
                tvPriceHint.setText(String.format("%.1f折", (expectPrice * 10D / basePrice)));
            }
        }
    }

    private void submitPriceNotice() {
        // A visible hint without "折" holds an error message, which is shown as a toast instead of
        // submitting; a discount hint means afterTextChanged accepted the input.
        if (tvPriceHint.getVisibility() == View.VISIBLE
                && !tvPriceHint.getText().toString().contains("折")) {
            ToastUtils.showToast(this, tvPriceHint.getText().toString());

        } else if (expectPrice == 0) {
            ToastUtils.showToast(this, "请填写期望价格");
        } else {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // The expected price is sent as its whole-number string, for example "1250" for an
            // input of 12.5.
            CommodityCenter.followPrice(itemId, skuId, radix, String.valueOf(expectPrice), notifyBySms, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String url, BaseBean baseBean, Object tag) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    ToastUtils.showToast(ProductPriceNoticeActivity.this,"设置成功");
                    finish();
                }

                @Override
                public void onError(String url, BaseBean errorBean) {
                    // The loading view ends the same way as on success, but the screen stays open
                    // so the user can try again.
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    ToastUtils.showToast(ProductPriceNoticeActivity.this,"设置失败, 请稍后重试");
                }

                @Override
                public void onException(String url, Exception exception) {
                    // Exceptions reuse the error path, with an empty url and no error bean.
                    onError("", null);
                }
            });
        }
    }
}
