/*
 * Form for entering an account id, a real name and an SMS verification code, submitted through
 * PersonalCenter.setCpsAccount. Callers start it for a result with a CpsBean that can prefill the
 * account and name. The phone number for the SMS request is read from preferences in initViews. A
 * successful code send starts the CountDownButton's countdown, and a successful submit returns
 * RESULT_OK with a bean and closes the page.
 */
package com.a5.mobile.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.CountDownButton;

public class CpsAccountActivity extends BaseActivity {
    /**
     * Uses request code 100, and the bean travels under the key "bean", which initData reads back.
     */
    public static void launchWithBean(BaseActivity activity, CpsBean bean) {
        Intent intent = new Intent(activity, CpsAccountActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 100);
    }

    @BindView(R.id.validata_code)
    EditText validata_code;

    @BindView(R.id.account_tv)
    EditText account_tv;

    @BindView(R.id.name_tv)
    EditText name_tv;

    @BindView(R.id.login_message_send_btn)
    CountDownButton login_message_send_btn;

    CpsBean bean;
    String phone;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cps_account;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle("完善账号");
        // Null when the preference is absent; the send-code button then does nothing.
        phone = PreferencesUtils.getString("plaintext_phone", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the send button's countdown when the page is destroyed.
        login_message_send_btn.stopCountDown();
    }

    private void onSendSmsCodeClick() {
        if (phone != null) {
            requestSmsCode();
        }
    }

    public void requestSmsCode() {
        PersonalCenter.sendSmsCode(phone, "9", new HttpEngine.CallBack() {

            @Override
            public void onSuccess(String method, BaseBean response, Object tag) {
                toast(R.string.code_send_success);
                // The countdown starts only after the server accepts the send, so a failed send
                // can be retried at once.
                login_message_send_btn.startCountDown();
            }

            @Override
            public void onError(String method, BaseBean response) {
                // Shows the server's own message for a rejected request.
                toast(response.getMsg());
            }

            @Override
            public void onException(String method, Exception e) {
                toast(R.string.http_error);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (Utils.isNotNull(getIntent().getSerializableExtra("bean"))) {
            bean = (CpsBean) getIntent().getSerializableExtra("bean");
            // Both fields are prefilled only when the id and the name are both non-empty.
            // Otherwise the form stays blank, although the bean is still kept.
            if (Utils.isNotEmpty(bean.getAccount_id()) && Utils.isNotEmpty(bean.getAccount_name())) {
                account_tv.setText(bean.getAccount_id());
                name_tv.setText(bean.getAccount_name());
            }
        }
    }

    @OnClick({R.id.btn_confirm, R.id.login_message_send_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_message_send_btn:
                onSendSmsCodeClick();
                break;
            case R.id.btn_confirm:
                // The fields are checked in order. The first empty one shows its toast and ends
                // the click, so no request is sent.
                if (Utils.isEmpty(account_tv.getText())) {
                    Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (Utils.isEmpty(name_tv.getText())) {
                    Toast.makeText(this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (Utils.isEmpty(validata_code.getText())) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Each of the three callbacks below hides this loading view through
                // showSuccessView.
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                PersonalCenter.setCpsAccount(account_tv.getText().toString(), name_tv.getText().toString(), validata_code.getText().toString(), new HttpEngine.CallBack() {
                    @Override
                    public void onSuccess(String method, BaseBean response, Object tag) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        Toast.makeText(CpsAccountActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // The returned bean is the callback's tag, not the bean received at
                        // launch.
                        intent.putExtra("bean", (CpsBean) tag);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(String method, BaseBean response) {
                        // Error and exception give the same failure toast and keep the page open
                        // with the input intact for a retry.
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        Toast.makeText(CpsAccountActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(String method, Exception e) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        Toast.makeText(CpsAccountActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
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

    }

    @Override
    protected void reloadData() {

    }
}
