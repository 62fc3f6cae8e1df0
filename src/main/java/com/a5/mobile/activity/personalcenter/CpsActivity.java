/*
 * Shows a user's earning totals from a CpsBean passed in the "bean" intent extra, and lets the
 * user withdraw or manage the payout account. start puts the bean into the intent, and initData
 * reads it back and formats three amounts into the bound text views. On confirm, a bean that has
 * both an account id and an account name starts a withdrawal request under a loading dialog;
 * otherwise the account screen opens with the current bean. A bean returned by onActivityResult
 * replaces the field, but the amounts shown stay as initData set them.
 */
package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.CpsBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.utils.OpUtils;

public class CpsActivity extends BaseActivity {
    @BindView(R.id.total_earn_amount)
    TextView total_earn_amount;
    @BindView(R.id.available_pick_amount)
    TextView available_pick_amount;
    @BindView(R.id.check_amount)
    TextView check_amount;
    /**
     * Stays null when the intent carries no "bean" extra, and onClick and onRightAction then pass
     * null on to the account screen.
     */
    CpsBean bean;

    public static void start(Context context, CpsBean bean) {
        Intent intent = new Intent(context, CpsActivity.class);
        // The "bean" key must match the key that initData reads back.
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cps;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle("累计收益");
        setRightText(R.string.cps_update_account);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra is checked for null before the cast; if it is missing, all three text views
        // keep their layout defaults.
        if (Utils.isNotNull(getIntent().getSerializableExtra("bean"))) {
            bean = (CpsBean) getIntent().getSerializableExtra("bean");
            // Each amount is turned into a string with String.valueOf before OpUtils formats it as
            // a price.
            total_earn_amount.setText(OpUtils.formatPrice(CpsActivity.this, String.valueOf(bean.getTotal_earn_amount())));
            available_pick_amount.setText(OpUtils.formatPrice(CpsActivity.this, String.valueOf(bean.getAvailable_pick_amount())));
            check_amount.setText(OpUtils.formatPrice(CpsActivity.this, String.valueOf(bean.getCheck_amount())));
        }
    }

    @OnClick({R.id.cps_detail, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cps_detail:
                CpsDetailActivity.start(CpsActivity.this);
                break;
            case R.id.btn_confirm:
                // The null check is evaluated first, so the account getters are only called on a
                // non-null bean.
                if (Utils.isNotNull(bean) && Utils.isNotEmpty(bean.getAccount_id())
                        && Utils.isNotEmpty(bean.getAccount_name())) {
                    // Every one of the three callbacks below calls showSuccessView on the same
                    // loading type, so the dialog is taken down on success, error and exception
                    // alike.
                    showBeginLoadingView(LoadingUiType.DIALOGTOAST,true);
                    // No account data is passed here; the request is sent with only a callback.
                    PersonalCenter.pickupCps(new HttpEngine.CallBack() {
                        @Override
                        public void onSuccess(String subId, BaseBean baseResponseBean, Object data) {
                            showSuccessView(LoadingUiType.DIALOGTOAST);
                            Toast.makeText(CpsActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(String subId, BaseBean baseResponseBean) {
                            showSuccessView(LoadingUiType.DIALOGTOAST);
                            Toast.makeText(CpsActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onException(String subId, Exception exception) {
                            showSuccessView(LoadingUiType.DIALOGTOAST);
                            Toast.makeText(CpsActivity.this, "提现失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Reached when the bean is null or either account field is empty, so the user
                    // is sent to fill in the account first.
                    CpsAccountActivity.launchWithBean(this, bean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply is read; the bean is replaced only when the reply actually
        // carries one.
        if (resultCode == RESULT_OK) {
            if (Utils.isNotNull(data.getSerializableExtra("bean"))) {
                bean = (CpsBean) data.getSerializableExtra("bean");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        // Opens the account screen whether or not an account is already set.
        CpsAccountActivity.launchWithBean(this, bean);
    }

    @Override
    protected void reloadData() {

    }
}
