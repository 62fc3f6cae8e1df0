/*
 * SMS-code login screen: the user enters a phone number and a code obtained through AuthCodeLayout
 * and must tick the agreement box, then loginByPhone validates the input and exchanges phone and
 * code for tokens. Those tokens, or tokens from a WeChat login, go through loginWithTokens, which
 * loads the profile, saves the tokens, posts success events and lets finishLogin route by the
 * loginContext string given at launch. initData reads loginContext and the optional args Bundle
 * from the intent, and both are passed on to registration or password login. The loginSucceeded
 * flag decides whether onDestroy posts a LoginCancelEvent.
 */
package com.a5.mobile.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.CartActivity;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterActivity;
import com.a5.mobile.activity.register.RegisterActivity;
import com.a5.mobile.business.WechatLoginManager;
import com.a5.mobile.business.user.LoginOrRegisterCallBack;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.FinishTagEventEvent;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.OpenLeftSlidingMenuEvent;
import com.a5.mobile.data.event.UpdateMembershipEvent;
import com.a5.mobile.jpush.PushService;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.UIUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.UserInfoResponse;
import com.a5.mobile.lib.network.datamodellib.user.login.MKUser;
import com.a5.mobile.lib.network.datamodellib.user.login.MobileLoginData;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.CartRemindManager;
import com.a5.mobile.utils.RegisterUtil;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.AuthCodeLayout;
import com.a5.mobile.widget.ClearableEditText;
import com.a5.mobile.widget.spannable.Slice;
import com.a5.mobile.widget.spannable.callback.OnTextClick;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginNewActivity extends BaseActivity implements OnTextClick {
    /**
     * Ids for clickable text slices; onTextClicked compares the clicked Slice against
     * AGREEMENT_SLICE_ID.
     */
    private static final int AGREEMENT_SLICE_ID = 0xa;
    private static final int PRIVACY_SLICE_ID = 0xb;
    @BindView(R.id.login_message_phone_edt)
    ClearableEditText loginMessagePhoneEdt;
    @BindView(R.id.acl_code)
    AuthCodeLayout aclCode;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.password_login)
    TextView passwordLogin;
    /**
     * Routing key from the launching screen, read in initData; it is null when the screen is
     * started through start, startNewTask or startWithArgs.
     */
    private String loginContext;
    /**
     * Optional Bundle from startWithArgs; it is forwarded to password login and carried inside
     * LoginSuccessEvent.
     */
    private Bundle loginArgs;
    /**
     * Becomes true once a login completes here or a LoginSuccessEvent is delivered; onDestroy
     * posts LoginCancelEvent only while it is still false.
     */
    private boolean loginSucceeded = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginNewActivity.class);
        context.startActivity(starter);
    }

    public static void startNewTask(Context context, boolean clearAllActivities) {
        Intent starter = new Intent(context, LoginNewActivity.class);
        // When the flag is true, only FLAG_ACTIVITY_NEW_TASK is added, which Android requires when
        // starting from a non-Activity context; no other flags are set.
        if (clearAllActivities) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * 从哪里启动的LoginActivity,启动，执行登录之后需要做什么逻辑
     *
     * @param context
     * @param loginContext
     */
    public static void startWithLoginContext(Context context, String loginContext) {
        Intent starter = new Intent(context, LoginNewActivity.class);
        starter.putExtra("loginContext", loginContext);
        context.startActivity(starter);
    }

    public static void startFromActivity(Activity activity, String loginContext) {
        Intent starter = new Intent(activity, LoginNewActivity.class);
        starter.putExtra("loginContext", loginContext);
        activity.startActivity(starter);
    }

    public static void startFromFragment(Fragment fragment, String loginContext) {
        // The intent is built from the host activity but started through the fragment, so the
        // fragment must be attached when this is called.
        Intent starter = new Intent(fragment.getActivity(), LoginNewActivity.class);
        starter.putExtra("loginContext", loginContext);
        fragment.startActivity(starter);
    }

    public static void startWithArgs(Context context, Bundle args) {
        Intent starter = new Intent(context, LoginNewActivity.class);
        starter.putExtra("args", args);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected String getPageId() {
        return "MessageLogin";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Either extra may be null; finishLogin treats a null context as the plain finish case.
        if (getIntent() != null) {
            loginContext = getIntent().getStringExtra("loginContext");
            loginArgs = getIntent().getBundleExtra("args");
        }
        // Every read of this field strips spaces, so formatted input such as "123 4567 8901" is
        // sent as "12345678901".
        RegisterUtil.formatPhoneInput(loginMessagePhoneEdt);
        // On each call, the listener hands AuthCodeLayout the current space-free phone rather than
        // a value captured at this point.
        aclCode.setListener(new AuthCodeLayout.Listener() {
            @Override
            public String getPhone() {
                return loginMessagePhoneEdt.getText().replaceAll(" ", "");
            }

            @Override
            public String getPassword() {
                return "5";
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    @OnClick({R.id.iv_back, R.id.tv_login_register, R.id.but_login_login, R.id.login_register_xieyi, R.id.login_register_privacy, R.id.password_login, R.id.share_wechat1})
    public void onViewClicked(View view) {
        // Every bound click target lands here, and the switch picks the action by view id; unknown
        // ids fall to default and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_register:
                RegisterActivity.launch(this, loginContext);
                break;
            case R.id.but_login_login:
                // The analytics event is logged on every tap, before the agreement and network
                // checks run.
                MobclickAgent.onEvent(LoginNewActivity.this, "10157");
                // When the agreement box is unticked, a toast is shown and break leaves the switch
                // without touching the network.
                if (!cbAgree.isChecked()) {
                    ToastUtils.showText(LoginNewActivity.this, getResources().getString(R.string.cb_agree));
                    break;
                }
                if (NetworkUtils.isNetworkAvailable(LoginNewActivity.this)) {
                    loginByPhone();
                } else {
                    toast(R.string.common_tip_network_broken);
                }
                break;
            case R.id.login_register_xieyi:
                WebViewActivity.startWithUrlAndTitle(LoginNewActivity.this, "https://asset.shop.example/topic/page/agreement.html", "用户协议");
                break;
            case R.id.login_register_privacy:
                WebViewActivity.startWithUrlAndTitle(LoginNewActivity.this, "https://asset.shop.example/topic/page/privacy.html", "隐私政策");
                break;
            case R.id.password_login:
                // Args take precedence over loginContext, so only one of them reaches the password
                // screen.
                if (loginArgs != null) {
                    PasswordLoginActivity.startWithArgs(this, loginArgs);
                } else {
                    PasswordLoginActivity.startWithLoginContext(this, loginContext);
                }
                break;
            case R.id.share_wechat1:
                // The WeChat app must be installed; otherwise only a toast is shown.
                if (UIUtils.isWeChatInstalled(this)) {
                    WechatLoginManager.getInstance().login(this, new WechatLoginManager.OnLoginListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String code) {
                            // The code arrives asynchronously, so it is dropped if SafeUtils
                            // reports that this activity is no longer usable.
                            if (!SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                                loginWithWechatCode(code);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ToastUtils.showTextRes(this, R.string.wx_not_installed_toast);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: empty phone, empty code, phone format, then network. The first failure
     * shows a toast and returns false.
     */
    private boolean checkInput() {
        String phone = loginMessagePhoneEdt.getText().replaceAll(" ", "");
        String code = aclCode.getCode();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.login_username);
            return false;
        } else if (TextUtils.isEmpty(code)) {
            toast(R.string.login_code);
            return false;
        } else if (!phone.substring(0, 1).equals("1") || phone.length() <= 10) {
            toast(R.string.input_right_phone);
            return false;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            return true;
        }
        toast(R.string.common_tip_network_broken);
        return false;
    }


    /**
     * 手机登录的方法
     */
    private void loginByPhone() {
        // After validation the phone and code are read again, and a blocking loading dialog is
        // shown; each callback calls showSuccessView to end that loading state.
        if (checkInput()) {
            final String phone = loginMessagePhoneEdt.getText().replaceAll(" ", "");
            String code = aclCode.getCode();
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            PersonalCenter.mobileLogin(phone, code, new HttpEngine.CallBack<MobileLoginData>() {
                @Override
                public void onError(String tag, BaseBean bean) {
                    // Each callback returns early when the activity is unusable, so no UI is
                    // touched after the screen is gone.
                    if (SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                        return;
                    }
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    // Shows whatever FriendlyMsgMaker.pickMessage returns for the server message,
                    // with the generic http_error text also passed in.
                    toast(FriendlyMsgMaker.pickMessage(bean.getMsg(), getString(R.string.http_error)));

                }

                @Override
                public void onException(String tag, Exception e) {
                    if (SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                        return;
                    }
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    UIUtil.showMessage(LoginNewActivity.this, getResources().getString(R.string.http_error));

                }

                @Override
                public void onSuccess(String tag, BaseBean data, MobileLoginData mobileLoginData) {
                    if (SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                        return;
                    }
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    // The space-free phone is stored before the token login, so it stays saved
                    // even if the profile request later fails.
                    PreferencesUtils.putString("plaintext_phone", phone);
                    // Phone login only yields tokens; the profile fetch and all success handling
                    // happen in loginWithTokens.
                    loginWithTokens(mobileLoginData.getLogin().getAccess_token(), mobileLoginData.getLogin().getRefresh_token());
                }
            });
        }
    }

    /**
     * Shared by phone and WeChat login. It fetches the profile with the new access token, and only
     * when a non-null profile comes back does it store both tokens and complete the login.
     */
    private void loginWithTokens(final String token, final String refreshToken) {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        //使用token获得用户信息
        PersonalCenter.getUserInfoByToken(token, LoginOrRegisterCallBack.create(new HttpEngine.CallBack<UserInfoResponse>() {

            @Override
            public void onSuccess(String tag, BaseBean data, UserInfoResponse model) {
                if (SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // A null profile ends the loading state but leaves the screen open, with the
                // tokens unsaved and no message shown.
                if (model != null) {
                    if (!TextUtils.isEmpty(model.getPush_id())) {
                        // The push alias is set only when the profile carries a non-empty push id.
                        PushService.setAlias(model.getPush_id());
                    }
                    PreferencesUtils.putString("access_token", token);
                    PreferencesUtils.putString("refresh_token", refreshToken);
                    // Set before finishLogin finishes the screen, so onDestroy does not
                    // report a cancel.
                    loginSucceeded = true;
                    CartRemindManager.updateCartCount();
                    // LoginSuccessEvent carries loginArgs, which is null unless the screen was
                    // started with args.
                    Bus.getEventBus().post(new LoginSuccessEvent(loginArgs));
                    Bus.getEventBus().post(new FinishTagEventEvent());
                    Bus.getEventBus().post(new UpdateMembershipEvent(0L));
                    finishLogin();
                }
            }

            @Override
            public void onError(String tag, BaseBean data) {
                if (SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // A present bean shows the server message; a null bean falls back to the generic
                // network error text.
                if (data != null) {
                    toast(data.getMsg());
                } else {
                    toast(R.string.network_error_tips);
                }
            }

            @Override
            public void onException(String tag, Exception e) {
                if (SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.network_error_tips);
            }
        }));
    }

    /**
     * Routes by loginContext to the cart, the personal-center home tab, the main screen, or the
     * left sliding menu. Every branch, including an unknown or null context, ends with finish();
     * for example, "from_cart" starts CartActivity and then closes this screen. The menu event
     * goes to EventBus.getDefault() rather than Bus.getEventBus(), which the rest of this class
     * uses.
     */
    private void finishLogin() {
        if ("from_cart".equals(loginContext)) {
            CartActivity.start(LoginNewActivity.this);
            finish();
        } else if ("from_personal".equals(loginContext)) {
            PersonalCenterActivity.openHomeTab(this);
            finish();
        } else if ("from_home".equals(loginContext)) {
            MainActivity.startMainActivity(this);
            finish();
        } else if ("from_home_left_sliding_menu".equals(loginContext)) {
            EventBus.getDefault().post(new OpenLeftSlidingMenuEvent(true, true));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Closes this screen when a LoginSuccessEvent is delivered, marking success first so that
     * onDestroy does not post a cancel.
     */
    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        this.loginSucceeded = true;
        finish();
    }

    /**
     * Exchanges a WeChat authorization code for an MKUser. When bind_mark is 1, the tokens go
     * straight to loginWithTokens. Any other value opens registration in bind mode with the access
     * token and finishes this screen, leaving loginSucceeded false, so onDestroy posts a
     * LoginCancelEvent.
     */
    public void loginWithWechatCode(final String code) {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        PersonalCenter.wechatLogin(code, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean data, Object o) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                if (SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                    return;
                }
                // The callback is untyped, so the result arrives as Object; anything other than an
                // MKUser only ends the loading state.
                if (o instanceof MKUser) {
                    MKUser user = (MKUser) o;
                    if (user.getBind_mark() == 1) {
                        loginWithTokens(user.getAccess_token(), user.getRefresh_token());
                    } else {
                        RegisterActivity.launchForBind(LoginNewActivity.this, loginContext, user.getAccess_token());
                        finish();
                    }
                }
            }

            @Override
            public void onError(String tag, BaseBean data) {
                if (SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(data.getMsg());
            }

            @Override
            public void onException(String tag, Exception e) {
                if (SafeUtils.isActivityUnusable(LoginNewActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.http_error);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // aclCode is reset on every destroy, and the cancel event is posted whenever no success
        // was recorded, including the back button and the bind-mode exit.
        aclCode.reset();
        if (!loginSucceeded) {
            Bus.getEventBus().post(new LoginCancelEvent());
        }
    }

    @Override
    public void onTextClicked(View v, Slice slice) {
        // Only the agreement slice opens a page; a null slice or any other id is ignored.
        if (!Utils.isNull(slice)) {
            if (slice.getId() == AGREEMENT_SLICE_ID) {
                WebViewActivity.startWithUrlAndTitle(this, "https://asset.shop.example/topic/page/agreement.html", "用户协议");
            }
        }
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return createLoadStatisticsBean();
    }
}
