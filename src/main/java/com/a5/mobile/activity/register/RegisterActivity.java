/*
 * Screen that either registers a new account from a phone number, SMS code and optional password,
 * or binds a phone number to an account whose access token arrives in the launch intent. initData
 * installs input watchers, then parseIntent reads the mode and loginContext and hides password
 * widgets for binding, then setupViews applies the title and button text; parseIntent must run
 * first because it fills the strings setupViews reads. Tapping the submit button validates the
 * fields in onClick and calls submitRegister, whose callbacks save tokens, post login events on
 * the bus and close the screen. onDestroy wipes stored user data when a bind was left unfinished.
 */
package com.a5.mobile.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterActivity;
import com.a5.mobile.business.user.LoginOrRegisterCallBack;
import com.a5.mobile.business.user.WSUserBiz;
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
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.UserInfoResponse;
import com.a5.mobile.lib.network.datamodellib.user.login.MKUser;
import com.a5.mobile.lib.network.datamodellib.user.login.Register;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.PasswordCheckUtil;
import com.a5.mobile.utils.RegisterUtil;
import com.a5.mobile.widget.AuthCodeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 注册用户界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent keys written by launchForBind and read back in parseIntent and in the bind branch of
     * submitRegister.
     */
    public static final String REGISTER_MODE_EXTRA = "INTENT_EXTRA_KEY_REGISTER_MODE";
    public static final String ACCESS_TOKEN_EXTRA = "INTENT_EXTRA_KEY_ACCESS_TOKEN";
    /**
     * A mode value other than these two matches no case in parseIntent and no branch in
     * submitRegister.
     */
    private static final int MODE_REGISTER = 1;
    private static final int MODE_BIND_PHONE = 2;
    private static final int MODE_DEFAULT = MODE_REGISTER;
    @BindView(R.id.edt_register_phone)
    EditText edtRegisterPhone;
    @BindView(R.id.acl_code)
    AuthCodeLayout aclCode;
    @BindView(R.id.edt_register_password)
    EditText edtRegisterPassword;
    @BindView(R.id.register_show_password)
    ImageView registerShowPassword;
    @BindView(R.id.but_login_register)
    Button butLoginRegister;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_register_delete)
    ImageView ivRegisterDelete;
    @BindView(R.id.iv_register_pw_delete)
    ImageView ivRegisterPwDelete;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.register_hide_password)
    ImageView registerHidePassword;
    @BindView(R.id.llPassword)
    View llPassword;
    /**
     * Origin tag from the intent or deep link that decides where finishByOrigin sends the user
     * after registration.
     */
    private String loginContext;
    private String title;
    private String buttonText;
    private int mode = MODE_DEFAULT;
    /**
     * Set only by a successful bind; onDestroy reads it to decide whether to clear stored user
     * data.
     */
    private boolean loginDone = false;
    private String loginType = "1";
    /**
     * When true, the password row is shown and onClick requires a password that passes
     * PasswordCheckUtil in register mode.
     */
    private boolean passwordLoginEnabled;

    public RegisterActivity() {
        // Read once when the activity object is created, so a change to this preference while the
        // screen is open is not seen.
        passwordLoginEnabled = PreferencesUtils.getBoolean("KEY_SWITCH_LOGIN_TYPE", false);
    }

    public static void launch(Activity activity, String loginContext) {
        // No mode extra is added, so parseIntent falls back to register mode.
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("loginContext", loginContext);
        activity.startActivity(intent);
    }

    /**
     * 用于绑定手机场景
     */
    public static void launchForBind(Context context, String loginContext, String openId) {
        // The openId is stored under the access-token key; the bind request sends it and a
        // successful bind saves it as access_token.
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(REGISTER_MODE_EXTRA, MODE_BIND_PHONE);
        intent.putExtra(ACCESS_TOKEN_EXTRA, openId);
        intent.putExtra("loginContext", loginContext);
        context.startActivity(intent);
    }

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
        return R.layout.activity_register_main;
    }

    @Override
    protected String getPageId() {
        return "Register";
    }

    /**
     * Reads mode and loginContext from the launch intent and sets title, button text and loginType
     * for the chosen mode.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mode = intent.getIntExtra(REGISTER_MODE_EXTRA, MODE_REGISTER);
        // set title according to mode
        switch (mode) {
            case MODE_REGISTER:
                title = "注册";
                buttonText = "注 册";
                loginType = "1";
                break;
            case MODE_BIND_PHONE:
                title = "绑定手机";
                buttonText = "绑定手机";
                loginType = "3";
                // In bind mode the password tips, divider and the password box's parent container
                // are hidden, leaving phone and code as the inputs.
                ButterKnife.findById(this, R.id.register_password_tips_tv).setVisibility(View.GONE);
                ButterKnife.findById(this, R.id.register_password_divider_v).setVisibility(View.GONE);
                ((View) edtRegisterPassword.getParent()).setVisibility(View.GONE);
                break;
        }
        //获取loginContext
        if(Intent.ACTION_VIEW.equals(intent.getAction())){
            Uri jumpUri = intent.getData();
            if(jumpUri != null){
                loginContext = jumpUri.getQueryParameter("loginContext");
            }
        }else{
            loginContext = intent.getStringExtra("loginContext");
        }
    }

    private void setupViews() {
        tvTitle.setText(title);
        butLoginRegister.setText(buttonText);
        // The layout asks this listener for the phone number, stripped of spaces exactly as
        // submitRegister strips it, so the code is requested for the same number that is
        // submitted.
        aclCode.setListener(new AuthCodeLayout.Listener() {
            @Override
            public String getPhone() {
                return edtRegisterPhone.getText().toString().replaceAll(" ", "");
            }

            @Override
            public String getPassword() {
                return "3";
            }
        });
        // The password row is only ever made visible here; with the switch off it keeps whatever
        // visibility the layout gives it.
        if (passwordLoginEnabled) {
            llPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the register or bind request for the current mode; it does nothing but show a toast
     * when the network is unavailable.
     */
    private void submitRegister() {
        if (!NetworkUtils.isNetworkAvailable(RegisterActivity.this)) {
            ToastUtils.showRes(this, R.string.common_tip_network_broken);
        } else {
            // The loading dialog opens before the request, and each callback path below calls
            // showSuccessView to close it.
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            final String phone = edtRegisterPhone.getText().toString().replaceAll(" ", "");
            if (mode == MODE_REGISTER) {
                // The password text is sent as typed even when the password row is hidden, in
                // which case it may be empty.
                PersonalCenter.register(phone, edtRegisterPassword.getText().toString(), aclCode.getCode(), null, new HttpEngine.CallBack<Register>() {
                    @Override
                    public void onSuccess(String tag, BaseBean bean, final Register register) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        ToastUtils.showText(RegisterActivity.this, getResources().getString(R.string.register_success));
                         /*注册完成后自动登录流程*/
                        PersonalCenter.getUserInfoByToken(register.getAccess_token(), LoginOrRegisterCallBack.create(new HttpEngine.CallBack<UserInfoResponse>() {
                            @Override
                            public void onSuccess(String tag, BaseBean baseBean, UserInfoResponse userInfo) {
                                // The response may arrive after the screen has been closed;
                                // returning here avoids touching views or starting screens from a
                                // dead activity.
                                if (SafeUtils.isActivityUnusable(RegisterActivity.this)) {
                                    return;
                                }
                                if (userInfo == null) {
                                    return;
                                }
                                if (!TextUtils.isEmpty(userInfo.getPush_id())) {
                                    PushService.setAlias(userInfo.getPush_id());
                                }
                                // Tokens are saved only on this path; if the user-info call fails
                                // the new account exists but no token is stored and the screen
                                // stays open with a toast.
                                PreferencesUtils.putString("access_token", register.getAccess_token());
                                PreferencesUtils.putString("refresh_token", register.getRefresh_token());
                                // Both events are posted before finishByOrigin, so listeners learn
                                // of the login before the next screen opens.
                                Bus.getEventBus().post(new LoginSuccessEvent());
                                Bus.getEventBus().post(new FinishTagEventEvent());
                                finishByOrigin();
                            }

                            @Override
                            public void onError(String tag, BaseBean baseBean) {
                                if (SafeUtils.isActivityUnusable(RegisterActivity.this)) {
                                    return;
                                }
                                showSuccessView(LoadingUiType.DIALOGTOAST);
                                if (baseBean != null) {
                                    toast(baseBean.getMsg());
                                } else {
                                    toast(R.string.network_error_tips);
                                }
                            }

                            @Override
                            public void onException(String tag, Exception e) {
                                if (SafeUtils.isActivityUnusable(RegisterActivity.this)) {
                                    return;
                                }
                                showSuccessView(LoadingUiType.DIALOGTOAST);
                                toast(R.string.network_error_tips);
                            }
                        }));
                    }

                    @Override
                    public void onError(String tag, BaseBean baseBean) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        // This server code gets the localized phone_exit message; every other
                        // error shows the server's own message.
                        if ("30008".equals(baseBean.getCode())) {
                            toast(getResources().getString(R.string.phone_exit));
                        } else {
                            toast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onException(String tag, Exception e) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        ToastUtils.showText(RegisterActivity.this, getString(R.string.http_error));
                    }
                });
            } else if (mode == MODE_BIND_PHONE) {
                // The token is the openId passed to launchForBind.
                final String accessToken = getIntent().getStringExtra(ACCESS_TOKEN_EXTRA);
                PersonalCenter.bindOpenInfo(phone, edtRegisterPassword.getText().toString(), aclCode.getCode(), null, accessToken, new HttpEngine.CallBack<MKUser>() {
                    @Override
                    public void onSuccess(String tag, BaseBean baseBean, MKUser mkUser) {
                        //绑定成功后存储accessToken
                        PreferencesUtils.putString("access_token", accessToken);
                        Bus.getEventBus().post(new LoginSuccessEvent());
                        Bus.getEventBus().post(new FinishTagEventEvent());
                        // Must be set before finish, since finish leads to onDestroy, which would
                        // otherwise clear the user data just saved.
                        loginDone = true;
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        finish();
                        // Called after finish so the home tab opens as the next screen while this
                        // one closes.
                        PersonalCenterActivity.openHomeTab(RegisterActivity.this);
                    }

                    @Override
                    public void onError(String tag, BaseBean baseBean) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(baseBean.getMsg());
                    }

                    @Override
                    public void onException(String tag, Exception e) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                        toast(getString(R.string.http_error));
                    }
                });
            }
        }
    }

    /**
     * Picks the follow-up screen from loginContext; for example "from_cart" opens the cart then
     * finishes, while null or any unknown tag only finishes.
     */
    private void finishByOrigin() {
        if ("from_cart".equals(loginContext)){
            CartActivity.start(this);
            finish();
        }else if ("from_personal".equals(loginContext)){
            PersonalCenterActivity.openHomeTab(this);
            finish();
        }else if ("from_home_left_sliding_menu".equals(loginContext)){
            // Posted on EventBus.getDefault(), not on Bus.getEventBus() used elsewhere here.
            EventBus.getDefault().post(new OpenLeftSlidingMenuEvent(true, true));
            finish();
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving bind mode without success (back button or any other close) clears user info,
        // sets user_name to a single space, removes the push alias and returns to MainActivity;
        // register mode never enters this branch.
        if (mode == MODE_BIND_PHONE && !loginDone) {
            WSUserBiz.clearUserInfo();
            PreferencesUtils.putString("user_name", " ");
            PushService.removeAlias();
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs in both modes so the code layout's state is released with the screen.
        aclCode.reset();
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
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Watchers are installed before parseIntent hides any password views, so they cover both
        // modes.
        RegisterUtil.setupInputWatchers(ivRegisterDelete, ivRegisterPwDelete, edtRegisterPhone, edtRegisterPassword, butLoginRegister);
        parseIntent();
        setupViews();

    }

    /**
     * All seven ids are routed here by the binder; the switch below picks the action by view id.
     */
    @OnClick({R.id.iv_register_delete, R.id.iv_register_pw_delete, R.id.tv_register_user, R.id.but_login_register,
            R.id.iv_back, R.id.register_hide_password, R.id.register_show_password})
    @Override
    public void onClick(View v) {
        // Computed on every tap but used only by the submit branch.
        String register_phone = edtRegisterPhone.getText().toString().replaceAll(" ", "");
        switch (v.getId()) {
            case R.id.iv_back:
                // Cancel is posted before finish; in bind mode loginDone is still false, so
                // onDestroy then clears the stored user data.
                Bus.getEventBus().post(new LoginCancelEvent());
                finish();
                break;
            case R.id.iv_register_delete:
                edtRegisterPhone.setText("");
                break;
            case R.id.iv_register_pw_delete:
                edtRegisterPassword.setText("");
                break;
            case R.id.register_hide_password:
                //显示密码
                edtRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text; the two icons are then swapped so exactly one is visible.
                edtRegisterPassword.setSelection(edtRegisterPassword.getText().length());
                registerShowPassword.setVisibility(View.VISIBLE);
                registerHidePassword.setVisibility(View.GONE);
                break;
            case R.id.register_show_password:
                edtRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                edtRegisterPassword.setSelection(edtRegisterPassword.getText().length());
                registerShowPassword.setVisibility(View.GONE);
                registerHidePassword.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_register_user:
                // Opens the service agreement page in the in-app web view.
                WebViewActivity.startWithUrlAndTitle(RegisterActivity.this,
                        "https://asset.store.example/topic/page/agreement.html", "服务协议");
                break;
            case R.id.but_login_register:
                // PasswordCheckUtil returns an error message, or an empty value when the password
                // is acceptable; it is computed even when the password check is skipped.
                String passwordResult = PasswordCheckUtil.checkPassword(edtRegisterPassword.getText().toString());
                // Checks run in this order and only the first failure is shown: agreement, phone,
                // code, then password in register mode with the switch on; for example, bind mode
                // with an empty password passes straight to submitRegister.
                if (!cbAgree.isChecked()) {
                    ToastUtils.showText(RegisterActivity.this, getResources().getString(R.string.cb_agree));
                } else if (register_phone.equals("")) {
                    ToastUtils.showText(RegisterActivity.this, getResources().getString(R.string.login_username));
                } else if (TextUtils.isEmpty(aclCode.getCode())) {
                    ToastUtils.showText(RegisterActivity.this, getResources().getString(R.string.login_code));
                } else if (mode != MODE_BIND_PHONE && edtRegisterPassword.getText().toString().equals("") && passwordLoginEnabled) {
                    ToastUtils.showText(RegisterActivity.this, getResources().getString(R.string.login_input_password));
                } else if (mode != MODE_BIND_PHONE && passwordLoginEnabled && !TextUtils.isEmpty(passwordResult)){
                    ToastUtils.showText(RegisterActivity.this, passwordResult);
                } else {
                    submitRegister();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Reports the statistics bean built by the base activity for this page.
        return createLoadStatisticsBean();
    }
}
