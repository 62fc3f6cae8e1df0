/*
 * Lets a signed-in user set a new login password with an SMS-style verification code. initData
 * reads the stored phone number, shows it masked and gives it to the code widget through a
 * listener. onClick checks the code, the new password and the network in that order, then sends
 * the reset request. On success the returned access token is saved through WSSettingConfig and the
 * screen closes. The phone field is shared by the masking, the code widget and the reset request,
 * so all three use the same number.
 */
package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.application.WSSettingConfig;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.login.MKUser;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.PasswordCheckUtil;
import com.a5.mobile.widget.AuthCodeLayout;
import com.a5.mobile.widget.InputEditText;

/**
 * 修改登陆密码
 * <p/>
 */
public class UpdataLoginPasswordActivity extends BaseActivity {
    @BindView(R.id.updata_login_phone)
    public TextView updataLoginPhone;
    @BindView(R.id.acl_code)
    AuthCodeLayout aclCode;
    @BindView(R.id.updata_new_password_et)
    public InputEditText updataNewPasswordEt;
    /**
     * Read once in initData from preferences and null when none is stored; the code widget and the
     * reset request both read it from here.
     */
    private String phone;

    @Override
    protected String getPageId() {
        return "ChangePassword";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_updata_login_password;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdataLoginPasswordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phone = PreferencesUtils.getString("phone", (String) null);
        // Masking needs more than ten characters so substring(7) stays in range; for "12345678901"
        // it shows "123****8901". A shorter or missing number leaves the layout's own text in
        // place.
        if (!TextUtils.isEmpty(phone) && phone.length() > 10) {
            String replacePhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            updataLoginPhone.setText(replacePhone);
        }
        // The widget asks this listener for the phone when it needs it, so it always sees the
        // value read above.
        aclCode.setListener(new AuthCodeLayout.Listener() {
            @Override
            public String getPhone() {
                return phone;
            }

            @Override
            public String getPassword() {
                return "2";
            }
        });
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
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

    /**
     * One handler serves both bound views and branches on the view id.
     */
    @OnClick({R.id.updata_login_password_subimt, R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.updata_login_password_subimt) {
            String code = aclCode.getCode();
            // Trimming makes a blank entry count as empty and keeps edge spaces out of the new
            // password.
            String newPassword = updataNewPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                toast(R.string.updata_login_password_used_toast);
                return;
            }
            if (TextUtils.isEmpty(newPassword)) {
                toast(R.string.updata_login_new_password_used_toast);
                return;
            }
            // A non-empty result is a message saying why the password was refused; it is shown and
            // nothing is sent.
            String check = PasswordCheckUtil.checkPassword(newPassword);
            if (!TextUtils.isEmpty(check)) {
                toast(check);
                return;
            }
            // Offline, the loader is never shown and only a network toast appears.
            if (NetworkUtils.isNetworkAvailable(UpdataLoginPasswordActivity.this)) {
                // Each of the three callbacks below hides this dialog again with showSuccessView.
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                PersonalCenter.resetPassword(phone, code, newPassword, new HttpEngine.CallBack<MKUser>() {
                    @Override
                    public void onSuccess(String tag, BaseBean httpResult, MKUser result) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(R.string.updata_login_password_password_modification_success);
                        WSSettingConfig wsSettingConfig = new WSSettingConfig(UpdataLoginPasswordActivity.this);
                        // The access token from the reset response is what gets stored through
                        // setUserId.
                        wsSettingConfig.setUserId(result.getAccess_token());
                        finish();
                    }

                    @Override
                    public void onError(String tag, BaseBean httpResult) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        // Shows the server's own message, and the screen stays open so the user
                        // can try again.
                        toast(httpResult.getMsg());
                    }

                    @Override
                    public void onException(String tag, Exception e) {
                        // The loader is hidden with no message shown to the user.
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                    }
                });
            } else {
                toast(R.string.network_error);
            }
        } else if (R.id.iv_back == view.getId()) {
            // Same effect as onLeftAction: the screen closes without sending anything.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code widget is reset only after the base teardown has run.
        aclCode.reset();
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return createLoadStatisticsBean();
    }
}
