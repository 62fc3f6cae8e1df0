/*
 * Robolectric tests drive the login, registration, password login, password reset and WeChat
 * sign-in paths against the gateway that AccountTestSupport.start returns before each test. Each
 * test types into a screen's fields, taps a button, then polls with waitFor until the outcome
 * appears in the gateway's state, in UserCenterUtil or in the latest toast. Codes issued by the
 * gateway are kept by phone in account(gateway).codes. A successful login is checked by mapping
 * UserCenterUtil.getAccessToken through gateway.state().userOf to a user id and reading that
 * user's record.
 */
package com.a5.mobile.activity.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.register.RegisterActivity;
import com.a5.mobile.business.WechatLoginManager;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.RegisterUtil;
import com.a5.mobile.widget.ClearableEditText;
import com.a5.mobile.wxapi.WXEntryActivity;
import com.umeng.weixin.umengwx.i;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.a5.mobile.activity.login.AccountTestSupport.account;
import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /**
     * Set by setUp before each test, so every test reads and seeds the gateway that
     * AccountTestSupport.start returned for it.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = AccountTestSupport.start();
    }

    @Test
    public void registerWithTheIssuedCodeLogsIn() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        tap(login.getWindow().getDecorView(), "注册");
        // The login screen's register entry must start RegisterActivity; that same intent then
        // builds the register screen, so it opens with whatever extras the login screen put in.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.edt_register_phone)).setText("13800000001");
        // Sending asks the gateway for a code for this phone; the test polls until one is kept and
        // types that exact code, not AccountTestSupport.CODE.
        tap(register.findViewById(R.id.login_message_send_btn));
        waitFor(() -> account(gateway).codes.containsKey("13800000001"));
        ((EditText) register.findViewById(R.id.edt_message_login_code)).setText(account(gateway).codes.get("13800000001"));
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        // The register button is found by its text "注 册", with a space, which differs from the
        // "注册" entry on the login screen.
        tap(register.getWindow().getDecorView(), "注 册");

        waitFor(UserCenterUtil::isLoggedIn);
        // The new token must map to a user whose stored mobile is the phone typed, proving the
        // registration created that account.
        String userId = gateway.state().userOf(UserCenterUtil.getAccessToken());
        assertEquals("13800000001", gateway.state().users.get(userId).get("mobile"));
        assertTrue(register.isFinishing());
    }

    @Test
    public void phonesOfThe16And19RangesAreTakenForPhoneNumbers() {
        // Both numbers are written with spaces, so detectAccountType must return 1 for these
        // prefixes even with the spaces left in.
        assertEquals(1, RegisterUtil.detectAccountType("166 1234 5678"));
        assertEquals(1, RegisterUtil.detectAccountType("199 1234 5678"));
    }

    @Test
    public void registerOfAKnownPhoneIsRefused() {
        // The phone is first made a known user, its tokens are dropped so the test starts logged
        // out, and smsCode makes AccountTestSupport.CODE valid for it, so the only reason left for
        // refusal is that the phone exists.
        AccountTestSupport.loggedInUser(gateway, "13800000002");
        UserCenterUtil.clearTokens();
        AccountTestSupport.smsCode(gateway, "13800000002");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edt_register_phone)).setText("13800000002");
        ((EditText) register.findViewById(R.id.edt_message_login_code)).setText(AccountTestSupport.CODE);
        ((CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        tap(register.findViewById(R.id.but_login_register));

        // Success here is the phone_exit toast, and the assertion after it checks no login
        // happened as a side effect.
        waitFor(() -> register.getString(R.string.phone_exit).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserCenterUtil.isLoggedIn());
    }

    @Test
    public void codeLoginWithoutAgreementSendsNothingThenLogsIn() {
        ActivityController<LoginNewActivity> controller = Robolectric.buildActivity(LoginNewActivity.class).setup();
        LoginNewActivity login = controller.get();
        // The phone field's hint must be the login_phone_hint string before anything is typed.
        assertEquals(login.getString(R.string.login_phone_hint), ((ClearableEditText) login.findViewById(R.id.login_message_phone_edt)).getEditV().getHint().toString());
        ((ClearableEditText) login.findViewById(R.id.login_message_phone_edt)).getEditV().setText("13800000003");
        AccountTestSupport.smsCode(gateway, "13800000003");
        ((EditText) login.findViewById(R.id.edt_message_login_code)).setText(AccountTestSupport.CODE);
        tap(login.findViewById(R.id.but_login_login));
        // The toast is read at once, without waitFor, so the agreement check must run on the tap
        // itself, before any request.
        assertEquals(login.getString(R.string.cb_agree), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // ButterKnife takes the next click only once the main looper has run after this one
        shadowOf(Looper.getMainLooper()).idle();
        tap(login.findViewById(R.id.but_login_login));
        waitFor(UserCenterUtil::isLoggedIn);
        // A non-null user id shows the token belongs to an account the gateway knows.
        assertTrue(gateway.state().userOf(UserCenterUtil.getAccessToken()) != null);
        assertTrue(login.isFinishing());
        // the screen uses its bound views in onDestroy
        controller.pause().stop().destroy();
    }

    @Test
    public void aWechatSignInThatWechatDeniesEndsAsCancelledNotStarted() {
        // The listener records its callbacks in the order they come, so the final check also
        // proves onStart and onSuccess were never called.
        final List<String> heard = new ArrayList<>();
        // Read before login is called, so the time the request is kept under is this value or
        // later; the loop below counts up one millisecond at a time and ends only when getListener
        // finds a listener.
        long sent = System.currentTimeMillis();
        WechatLoginManager.getInstance().login(RuntimeEnvironment.getApplication(), new WechatLoginManager.OnLoginListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onSuccess(String code) {
                heard.add("success");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        while (WechatLoginManager.getInstance().getListener(String.valueOf(sent)) == null) {
            sent++; // the request's transaction is the time it was sent
        }
        i denied = new i(); // WeChat's answer to that request: sign-in denied
        denied.a = -4;
        denied.c = String.valueOf(sent);
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().a(denied);
        // Exactly one "cancel" and nothing else must have been heard.
        assertEquals(Collections.singletonList("cancel"), heard);
    }

    @Test
    public void passwordLoginRefusesAWrongPassword() {
        AccountTestSupport.smsCode(gateway, "13800000004");
        // The user is registered directly with password abc12345 and a callback that ignores the
        // answer, and the test waits until the gateway holds a user.
        PersonalCenter.register("13800000004", "abc12345", AccountTestSupport.CODE, null, new HttpEngine.SimpleCallBack<>());
        waitFor(() -> !gateway.state().users.isEmpty());

        PasswordLoginNewActivity login = Robolectric.buildActivity(PasswordLoginNewActivity.class).setup().get();
        ((ClearableEditText) login.findViewById(R.id.cet_phone)).getEditV().setText("13800000004");
        ((ClearableEditText) login.findViewById(R.id.cet_password)).getEditV().setText("abc99999");
        tap(login.findViewById(R.id.but_login_login));
        // A wrong password for a known phone must show this toast and leave the app logged out;
        // the same screen then logs in with the right one.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserCenterUtil.isLoggedIn());

        ((ClearableEditText) login.findViewById(R.id.cet_password)).getEditV().setText("abc12345");
        tap(login.findViewById(R.id.but_login_login));
        waitFor(UserCenterUtil::isLoggedIn);
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetRefusesAWeakPasswordThenLogsInWithTheNewOne() {
        AccountTestSupport.loggedInUser(gateway, "13800000005");
        UserCenterUtil.clearTokens();
        AccountTestSupport.smsCode(gateway, "13800000005");

        // The phone is a known user with a valid code and the app is logged out, so reset is the
        // only way the test can end logged in.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.edt_forget_phone)).setText("13800000005");
        ((EditText) forget.findViewById(R.id.edt_message_login_code)).setText(AccountTestSupport.CODE);
        ((EditText) forget.findViewById(R.id.edt_forget_password)).setText("123456");
        tap(forget.findViewById(R.id.but_login_forget));
        // "123456" has no letter, so the screen refuses it with this toast at once, and the next
        // check shows the code was not used up, so the same code serves the second attempt.
        assertEquals("密码需同时包含字母和数字", ShadowToast.getTextOfLatestToast());
        assertTrue(account(gateway).codes.containsKey("13800000005"));

        ((EditText) forget.findViewById(R.id.edt_forget_password)).setText("newpass88");
        // Idles the main looper so the next tap is not swallowed as a repeat of the first.
        shadowOf(Looper.getMainLooper()).idle();
        tap(forget.findViewById(R.id.but_login_forget));
        waitFor(UserCenterUtil::isLoggedIn);
        assertTrue(forget.isFinishing());
        String userId = gateway.state().userOf(UserCenterUtil.getAccessToken());
        // The stored password must equal what NativeSigner.a gives for "newpass88", so the reset
        // wrote the new password for this user.
        assertEquals(com.lorrevo.nativelib.NativeSigner.a("newpass88"), gateway.state().users.get(userId).get("password"));
    }
}
