/*
 * Provides a number-only input for an SMS verification code, a send button that counts down, and a
 * link for requesting a voice code. The phone number and password come from a Listener the host
 * sets. Sending first checks that number and network access, then calls PersonalCenter and reports
 * the outcome in toasts. On success it starts the countdown and focuses the input. reset clears
 * pending handler messages and stops the countdown, and getCode returns whatever is typed.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.SMSCodeResponse;

public class AuthCodeLayout extends LinearLayout {

    /**
     * Message id for the handler below; on receipt the handler makes the voice-code link visible.
     */
    private static final int MSG_SHOW_PHONE_CODE = 1;

    @BindView(R.id.edt_message_login_code)
    EditText edtMessageLoginCode;
    @BindView(R.id.login_message_send_btn)
    CountDownButton loginMessageSendBtn;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;

    /**
     * Source of phone and password; while it is null, sendAuthCode does nothing because
     * checkPhoneInput returns false.
     */
    private Listener listener;

    public AuthCodeLayout(Context context) {
        super(context);
        init(context);
    }

    public AuthCodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuthCodeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_auth_code, this);
        // Inflating with this view as root attaches the layout's children directly, so bind can
        // find them here.
        ButterKnife.bind(this);

        edtMessageLoginCode.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getCode() {
        return edtMessageLoginCode.getText().toString();
    }

    @OnClick({R.id.login_message_send_btn, R.id.tv_phone_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_message_send_btn:
                // 隐藏语音验证码的入口
                tvPhoneCode.setVisibility(View.GONE);
                sendAuthCode();
                break;
            case R.id.tv_phone_code:
                // 获取语音验证码
                getPhoneCode();
                break;
        }
    }


    private void showToastRes(int res) {
        Toast.makeText(getContext(), res, Toast.LENGTH_SHORT).show();
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 发送短信验证码
     */
    public void sendAuthCode() {
        if (checkPhoneInput()) {
            // Phone and password are read from the listener at send time rather than stored in
            // this view.
            PersonalCenter.sendSmsCode(listener.getPhone(), listener.getPassword(), new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String tag, BaseBean result, Object tegObg) {
                    showToastRes(R.string.code_send_success);
                    // 开始倒计时
                    loginMessageSendBtn.startCountDown();
                    getFocus();

                    if (tegObg instanceof SMSCodeResponse) {
                        int time = ((SMSCodeResponse) tegObg).getVoice_captcha_show_time();
                        if (time > 0) {
                        }
                    }
                }

                @Override
                public void onError(String tag, BaseBean result) {
                    // One specific error code shows the forget_code string; any other error shows
                    // the server's message.
                    if (result.getCode().equals("30010")) {
                        showToastRes(R.string.forget_code);
                    } else {
                        showToast(result.getMsg());
                    }
                }

                @Override
                public void onException(String tag, Exception e) {
                    showToastRes(R.string.http_error);
                }
            });
        }
    }

    private boolean checkPhoneInput() {

        if (listener != null) {
            String phone = listener.getPhone();
            if (TextUtils.isEmpty(phone)) {
                showToastRes(R.string.login_username);
            } else if (!phone.substring(0, 1).equals("1") || phone.length() <= 10) {
                showToastRes(R.string.input_right_phone);
            } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showToastRes(R.string.common_tip_network_broken);
            } else {
                return true;
            }
        }
        return false;
    }

    public void reset() {
        // 将入口显示时实例化的Handler消息都去除
        handler.removeCallbacksAndMessages(null);
        loginMessageSendBtn.stopCountDown();
    }

    // 获取焦点
    public void getFocus() {
        edtMessageLoginCode.requestFocus();
        edtMessageLoginCode.requestFocusFromTouch();
    }

    /**
     * Created while the view is constructed, so it uses the looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_PHONE_CODE) {
                tvPhoneCode.setVisibility(VISIBLE);
                return true;
            }
            return false;
        }
    });

    /**
     * 获取语音验证码
     */
    private void getPhoneCode() {
        showToastRes(R.string.getting_phone_code);
        // Skips phone validation; a success adds nothing beyond the toast shown before sending.
        PersonalCenter.sendVoiceCaptcha(listener.getPhone(), listener.getPassword(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean result, Object tegObg) {
            }

            @Override
            public void onError(String tag, BaseBean result) {
                showToast(result.getMsg());
            }

            @Override
            public void onException(String tag, Exception e) {
                showToastRes(R.string.http_error);
            }
        });
    }

    private void showPhoneCodeDialog() {
        new CommonAlertDialog.Builder(getContext()).setTitle(R.string.phone_code_dlg_title)
                .setMessage(R.string.phone_code_dlg_content).setRightButton(R.string.settlement_tax_ok_btn, null)
                .create().show();
    }

    public interface Listener {
        String getPhone();
        String getPassword();
    }
}
