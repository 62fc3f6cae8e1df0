package com.a5.mobile.activity.login;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.widget.ClearableEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TacctDebugTest {
    @Test
    public void debug() throws Exception {
        Gateway gateway = AccountTestSupport.start();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((ClearableEditText) login.findViewById(R.id.login_message_phone_edt)).getEditV().setText("13800000003");
        AccountTestSupport.smsCode(gateway, "13800000003");
        ((EditText) login.findViewById(R.id.edt_message_login_code)).setText(AccountTestSupport.CODE);
        System.out.println("DBG phone=[" + ((ClearableEditText) login.findViewById(R.id.login_message_phone_edt)).getText() + "]");
        login.findViewById(R.id.but_login_login).performClick();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.but_login_login).performClick();
        for (int i = 0; i < 200; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); if (i % 20 == 0) System.out.println("DBG t=" + com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil.getAccessToken() + " fin=" + login.isFinishing()); }
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast() + " / " + t.getView());
        }
        System.out.println("DBG codes=" + AccountTestSupport.account(gateway).codes + " users=" + gateway.state().users + " finishing=" + login.isFinishing() + " token=" + com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil.getAccessToken() + " tokens=" + gateway.state().accessTokens);
    }
}
