/*
 * Runs the password reset screen. The user enters a phone number, gets a verification code through
 * the AuthCodeLayout, and types a new password. Views are bound by the ButterKnife binder, and
 * initData then adds the input watchers and filters. One onClick handles back, the two clear
 * icons, the show/hide pair and submit. Submit checks the inputs in order and only then calls
 * PersonalCenter.resetPassword. On success the returned tokens are stored and the screen closes;
 * on failure a message is shown.
 */
package com.a5.mobile.activity.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.UIUtil;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.login.MKUser;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.PasswordCheckUtil;
import com.a5.mobile.utils.RegisterUtil;
import com.a5.mobile.widget.AuthCodeLayout;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edt_forget_phone)
    EditText edtForgetPhone;
    @BindView(R.id.acl_code)
    AuthCodeLayout aclCode;
    @BindView(R.id.edt_forget_password)
    EditText edtForgetPassword;
    @BindView(R.id.forget_show_password)
    ImageView forgetShowPassword;
    @BindView(R.id.but_login_forget)
    Button butLoginForget;
    @BindView(R.id.ll_forhet_container)
    LinearLayout llForhetContainer;
    @BindView(R.id.iv_forget_delete)
    ImageView ivForgetDelete;
    @BindView(R.id.iv_forget_delete_pw)
    ImageView ivForgetDeletePw;
    @BindView(R.id.forget_hide_password)
    ImageView forgetHidePassword;

    @Override
    protected boolean shouldCheckClipboardOnResume() {
        return false;
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forget_password_main;
    }

    @Override
    protected String getPageId() {
        return "ForgetPassword";
    }

    @Override
    protected void initViews() {

    }

    private void initInputs() {
        // The new password is cut at 16 characters and keeps only ASCII digits and upper- and
        // lower-case letters; the DigitsKeyListener, used as a filter, drops any other typed or
        // pasted character.
        edtForgetPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzQWERTYUIOPASDFGHJKLZXCVBNM")});

            // The code widget reads the phone through this listener, with every space removed, so
            // a number typed with spaces is sent as one string of digits.
            aclCode.setListener(new AuthCodeLayout.Listener() {
                @Override
                public String getPhone() {
                    return edtForgetPhone.getText().toString().replaceAll(" ", "");
                }


                @Override
                public String getPassword() {
                    // Returns the fixed value "2" whenever the code widget asks for it.
                    return "2";
                }
            });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The two clear icons, both text fields and the submit button go to RegisterUtil, and the
        // input filters are set after this call.
        RegisterUtil.setupInputWatchers(ivForgetDelete, ivForgetDeletePw, edtForgetPhone, edtForgetPassword, butLoginForget);
        initInputs();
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

    @Override
    @OnClick({R.id.iv_back, R.id.iv_forget_delete, R.id.iv_forget_delete_pw, R.id.but_login_forget, R.id.forget_show_password, R.id.forget_hide_password})
    public void onClick(View view) {
        // The phone is read once, with every space removed, before the switch, for example "138
        // 0000 0000" becomes "13800000000". Only the submit check uses it.
        String phoneNumber = edtForgetPhone.getText().toString().replaceAll(" ", "");
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_forget_delete:
                edtForgetPhone.setText("");
                break;
            case R.id.iv_forget_delete_pw:
                edtForgetPassword.setText("");
                break;
            case R.id.forget_hide_password:
                // Makes the password readable. The cursor is then moved to the end, since changing
                // the input type can move it. The icons are swapped so that only one of the pair
                // shows at a time.
                edtForgetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                edtForgetPassword.setSelection(edtForgetPassword.getText().length());
                forgetHidePassword.setVisibility(View.GONE);
                forgetShowPassword.setVisibility(View.VISIBLE);
                break;

            case R.id.forget_show_password:
                // The reverse of the case above: the text is masked again, and the hide icon comes
                // back while the show icon is hidden.
                edtForgetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                edtForgetPassword.setSelection(edtForgetPassword.getText().length());
                forgetHidePassword.setVisibility(View.VISIBLE);
                forgetShowPassword.setVisibility(View.GONE);
                break;

            case R.id.but_login_forget:
                // The strength check runs first but its result is used only after the phone, code
                // and non-empty password checks pass. A non-empty result is the message to show.
                String pasCheck = PasswordCheckUtil.checkPassword(edtForgetPassword.getText().toString());
                // Checks run in a fixed order, and the first one that fails shows its toast and
                // returns without sending anything.
                if (phoneNumber.equals("")) {
                    UIUtil.showToast(this, getResources().getString(R.string.login_username));
                    return;
                }
                if (TextUtils.isEmpty(aclCode.getCode())) {
                    UIUtil.showToast(this, getResources().getString(R.string.login_code));
                    return;
                }

                if (edtForgetPassword.getText().toString().equals("")) {
                    UIUtil.showToast(this, getResources().getString(R.string.login_input_password));
                    return;
                }
                if (!TextUtils.isEmpty(pasCheck)) {

                    UIUtil.showToast(this, pasCheck);
                    return;

                }

                submitPasswordReset();

                break;
        }
    }


    private void submitPasswordReset() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // The phone is sent with spaces removed and the password exactly as typed, with the
            // code taken from the code widget.
            PersonalCenter.resetPassword(edtForgetPhone.getText().toString().replaceAll(" ", ""), aclCode.getCode(), edtForgetPassword.getText().toString(), new HttpEngine.CallBack<MKUser>() {


                @Override
                public void onSuccess(String tag, BaseBean baseBean, MKUser mkUser) {
                    // Both tokens are saved under fixed preference keys, and the access token is
                    // also given to WSSettingConfig.setUserId.
                    PreferencesUtils.putString("access_token", mkUser.getAccess_token());
                    PreferencesUtils.putString("refresh_token", mkUser.getRefresh_token());
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    UIUtil.showToast(ForgetPasswordActivity.this, getResources().getString(R.string.reset));
                    new WSSettingConfig(ForgetPasswordActivity.this).setUserId(mkUser.getAccess_token());
                    finish();

                }

                @Override
                public void onError(String tag, BaseBean errorCode) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    // FriendlyMsgMaker decides whether the server's message or the generic
                    // http_error text is shown, and a null errorCode falls back to http_error.
                    ToastUtils.show(ForgetPasswordActivity.this, FriendlyMsgMaker.pickMessage(errorCode == null ? null : errorCode.getMsg(), ForgetPasswordActivity.this.getString(R.string.http_error)));
                }

                @Override
                public void onException(String tag, Exception exception) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    UIUtil.showToast(ForgetPasswordActivity.this, getResources().getString(R.string.http_error));
                }


            });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code widget is reset when the screen is destroyed, after the base class's own
        // onDestroy.
        aclCode.reset();
    }
}
