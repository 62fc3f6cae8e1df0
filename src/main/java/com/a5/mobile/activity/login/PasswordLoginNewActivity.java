/*
 * Signs a user in with phone number and password, then sends them on according to how the screen
 * was opened. A login click runs checkInput and then PersonalCenter.login. A returned token pair
 * goes to loadUserInfo, which fetches the user's info and only then saves the tokens, posts the
 * success events and calls finishLogin. Each network callback first checks that the activity is
 * still usable and closes the loading dialog before showing any message. The loginSucceeded flag
 * decides whether onDestroy posts LoginCancelEvent.
 */
package com.a5.mobile.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterActivity;
import com.a5.mobile.business.user.LoginOrRegisterCallBack;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.FinishTagEventEvent;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.OpenLeftSlidingMenuEvent;
import com.a5.mobile.jpush.PushService;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.UserInfoResponse;
import com.a5.mobile.lib.network.datamodellib.user.login.MKUser;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.CartRemindManager;
import com.a5.mobile.utils.LoginUtil;
import com.a5.mobile.utils.RegisterUtil;
import com.a5.mobile.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PasswordLoginNewActivity extends BaseActivity {
    @BindView(R.id.cet_phone)
    ClearableEditText cetPhone;
    @BindView(R.id.cet_password)
    ClearableEditText cetPassword;
    /**
     * Optional bundle from startWithArgs, forwarded inside the LoginSuccessEvent.
     */
    private Bundle args;
    /**
     * Compared against the from_ tags in finishLogin; any other value, or none, just finishes the
     * screen.
     */
    private String loginContext;
    /**
     * Stays false if the user leaves without logging in, so onDestroy reports a cancel.
     */
    private boolean loginSucceeded = false;

    /**
     * The loginContext extra picks where finishLogin sends the user after a successful login.
     */
    public static void startWithLoginContext(Context context, String loginContext) {
        Intent intent = new Intent(context, PasswordLoginNewActivity.class);
        intent.putExtra("loginContext", loginContext);
        context.startActivity(intent);
    }


    /**
     * Only the args bundle is set, so loginContext stays null and finishLogin just finishes
     * after login.
     */
    public static void startWithArgs(Context context, Bundle args) {
        Intent intent = new Intent(context, PasswordLoginNewActivity.class);
        intent.putExtra("args", args);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_password_login_new;
    }

    @Override
    protected String getPageId() {
        return "PasswordLogin";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        args = getIntent().getBundleExtra("args");

        if (getIntent() != null) {
            loginContext = getIntent().getStringExtra("loginContext");
        }
        RegisterUtil.formatPhoneInput(cetPhone);
        // The password starts hidden; after this, the toggle view's selected flag tracks whether
        // it is shown.
        setPasswordVisible(false);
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

    @OnClick({R.id.iv_back, R.id.but_login_login, R.id.tv_forget_password, R.id.login_hide_password})
    public void onViewClicked(View view) {
        // Only the four ids bound by the view binder reach here; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.but_login_login:
                loginByPassword();
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.login_hide_password:
                // The selected state is flipped first, so it becomes the single record of whether
                // the password is visible.
                view.setSelected(!view.isSelected());
                setPasswordVisible(view.isSelected());
                break;
        }
    }


    private void setPasswordVisible(boolean visible) {
        EditText editV = cetPassword.getEditV();
        if (visible) {
            editV.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editV.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Places the cursor after the last character once the input type has changed.
        editV.setSelection(editV.length());
    }


    /**
     * A delivered LoginSuccessEvent also closes this screen and marks it as succeeded, so no
     * LoginCancelEvent follows.
     */
    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        loginSucceeded = true;
        this.finish();
    }

    private boolean checkInput() {
        // Spaces are removed before checking, so "1 2345 678901" is tested as "12345678901", which
        // is 11 characters and passes.
        String phone = cetPhone.getText().replaceAll(" ", "");
        String password = cetPassword.getText();
        // Rejecting an empty phone first guarantees that substring(0, 1) below has a character to
        // read.
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.login_username);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            toast(R.string.login_input_password);
            return false;
        }
        // Phone number must start with "1" and be longer than 10 digits
        if (!phone.substring(0, 1).equals("1") || phone.length() <= 10) {
            toast(R.string.input_right_phone);
            return false;
        }
        // The network is checked last, so input mistakes are reported even when offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(R.string.common_tip_network_broken);
            return false;
        }
        return true;
    }

    private void loginByPassword() {
        if (!checkInput()) {
            return;
        }
        // Recomputed here because checkInput returns only a verdict, not the cleaned values.
        String phone = cetPhone.getText().replaceAll(" ", "");
        String password = cetPassword.getText();
        // The raw text, spaces included, goes to detectAccountType; a result of -1 shows a toast
        // and sends no request.
        int account_type = LoginUtil.detectAccountType(cetPhone.getText());
        if (account_type == -1) {
            toast(R.string.login_right_zhanghao);
        } else {
            // The loading dialog stays up across both requests; every callback path that runs ends
            // it with showSuccessView.
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            PersonalCenter.login(phone, password, String.valueOf(account_type), new HttpEngine.CallBack<MKUser>() {
                @Override
                public void onSuccess(String msg, BaseBean baseBean, MKUser model) {
                    // Callbacks can arrive after the activity is finishing or gone, so all UI work
                    // is skipped in that case.
                    if (!SafeUtils.isActivityUnusable(PasswordLoginNewActivity.this)) {
                        if (model != null) {
                            loadUserInfo(model.getAccess_token(), model.getRefresh_token());
                        } else {
                            // With no user model the dialog closes silently and the user stays on
                            // this screen.
                            showSuccessView(LoadingUiType.DIALOGTOAST);
                        }
                    }

                }

                @Override
                public void onError(String msg, BaseBean baseBean) {
                    if (!SafeUtils.isActivityUnusable(PasswordLoginNewActivity.this)) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        // The server's message is offered together with login_net as the fallback
                        // text.
                        toast(FriendlyMsgMaker.pickMessage(baseBean.getMsg(), getString(R.string.login_net)));
                    }
                }

                @Override
                public void onException(String msg, Exception e) {
                    if (!SafeUtils.isActivityUnusable(PasswordLoginNewActivity.this)) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(R.string.http_error);
                    }
                }
            });
        }
    }

    private void loadUserInfo(final String accessToken, final String refreshToken) {
        LoginOrRegisterCallBack loginOrRegisterCallBack = LoginOrRegisterCallBack.create(new HttpEngine.CallBack<UserInfoResponse>() {
            @Override
            public void onSuccess(String msg, BaseBean baseBean, UserInfoResponse model) {
                if (!SafeUtils.isActivityUnusable(PasswordLoginNewActivity.this)) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    // A null model closes the dialog but stores nothing and leaves the screen
                    // open.
                    if (model != null) {
                        if (!TextUtils.isEmpty(model.getPush_id())) {
                            PushService.setAlias(model.getPush_id());
                        }
                        // Tokens are saved only after the user-info request succeeds, so a failed
                        // info request leaves none stored.
                        PreferencesUtils.putString("access_token", accessToken);
                        PreferencesUtils.putString("refresh_token", refreshToken);
                        // Set before the events and finish, so onDestroy will not report a cancel.
                        loginSucceeded = true;
                        CartRemindManager.updateCartCount();
                        Bus.getEventBus().post(new LoginSuccessEvent(args));
                        Bus.getEventBus().post(new FinishTagEventEvent());
                        finishLogin();
                    }
                }
            }

            @Override
            public void onError(String msg, BaseBean baseBean) {
                if (!SafeUtils.isActivityUnusable(PasswordLoginNewActivity.this)) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    if (baseBean != null) {
                        toast(baseBean.getMsg());
                    } else {
                        toast(R.string.network_error_tips);
                    }
                }
            }

            @Override
            public void onException(String msg, Exception e) {
                if (!SafeUtils.isActivityUnusable(PasswordLoginNewActivity.this)) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.network_error_tips);
                }
            }
        });
        PersonalCenter.getUserInfoByToken(accessToken, loginOrRegisterCallBack);
    }

    private void finishLogin() {
        // Each branch opens its destination first and then finishes, so this screen leaves the
        // stack.
        if ("from_cart".equals(loginContext)) {
            CartActivity.start(this);
            finish();
        } else if ("from_personal".equals(loginContext)) {
            PersonalCenterActivity.openHomeTab(this);
            finish();
        } else if ("from_home".equals(loginContext)) {
            MainActivity.startMainActivity(this);
            finish();
        } else if ("from_home_left_sliding_menu".equals(loginContext)) {
            // Posted on the default EventBus instead of through Bus, unlike the other events here.
            EventBus.getDefault().post(new OpenLeftSlidingMenuEvent(true, true));
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exit without a completed login, including the back arrow, posts LoginCancelEvent.
        if (!loginSucceeded) {
            Bus.getEventBus().post(new LoginCancelEvent());
        }

    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return createLoadStatisticsBean();
    }
}
