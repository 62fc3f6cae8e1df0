/*
 * Binds a membership card through a phone number and an SMS code. The code button runs
 * onViewClicked, which checks the phone field, then sendSmsCode, which starts a 60-second resend
 * countdown and requests a code with this fragment as the callback. A PhoneBindingEvent runs
 * validateInput and then bindMembershipByPhone, whose own callback posts refresh and close events
 * and opens the result screen. Every callback in both flows hides the loading dialog first. The
 * resend timer is held across sends and cancelled in onDestroyView.
 */
package com.a5.mobile.fragment.membership;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.binding.card.BindingMembershipNewCardResultActivity;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.CloseDialogBindingAddEvent;
import com.a5.mobile.data.event.PhoneBindingEvent;
import com.a5.mobile.data.event.UpdateMembershipCardListEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.SMSCodeResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBindByPhoneResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.widget.InputEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneBindingMemberCardFragment extends BaseFragment implements HttpEngine.CallBack {

    @BindView(R.id.dialog_s_phone)
    public InputEditText dialogSPhone;
    @BindView(R.id.dialog_gain_identifying_code)
    public TextView dialogGainIdentifyingCode;
    @BindView(R.id.dialog_s_identifying_code)
    public InputEditText dialogSIdentifyingCode;
    /**
     * Created on the first send and reused afterward, so at most one countdown runs at a time.
     */
    private CountDownTimer resendTimer;

    public static PhoneBindingMemberCardFragment newInstance() {
        return new PhoneBindingMemberCardFragment();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.frament_phone_binding_membercard_layout;
    }

    @Override
    protected void initView() {
        requestPhoneFocus();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void reloadData() {

    }


    /**
     * The keyboard is shown 500 ms later on the thread that creates the Handler. The null check
     * skips the work if the view was unbound in the meantime. Any exception, such as one caused by
     * getContext() returning null after detach, is printed and ignored.
     */
    public void requestPhoneFocus() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialogSPhone != null) {
                    try {
                        showSoftKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);
    }


    public void showSoftKeyboard() {
        dialogSPhone.setFocusable(true);
        dialogSPhone.setFocusableInTouchMode(true);
        dialogSPhone.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard without forcing it open, so the system may decline.
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(dialogSPhone, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick({R.id.dialog_gain_identifying_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_gain_identifying_code:
                // An empty phone number and one shorter than 11 characters get different toasts.
                // For example, "1381234" (7 characters) gets the phone-error toast. Only input
                // with 11 or more characters reaches sendSmsCode.
                if (TextUtils.isEmpty(dialogSPhone.getText().toString())) {
                    toast(R.string.login_username);
                } else if (!TextUtils.isEmpty(dialogSPhone.getText().toString()) && dialogSPhone.getText().toString().length() < 11) {
                    toast(R.string.settement_invoice_phone_error);
                } else {
                    sendSmsCode();
                }
                break;
        }
    }

    /**
     * The countdown starts before the request is sent, so the button stays disabled for the full
     * minute even if the request later fails. The second argument "6" is passed through unchanged.
     */
    private void sendSmsCode() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            String phoneNumber = dialogSPhone.getText().toString();
            startCountDown();
            PersonalCenter.sendSmsCode(phoneNumber, "6", this);
        } else {
            toast(R.string.network_error);
        }
    }


    /**
     * This callback serves the SMS request only. The loading dialog is hidden for any result, and
     * the success toast is shown only when the result is an SMSCodeResponse.
     */
    @Override
    public void onSuccess(String tag, BaseBean baseBean, Object o) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (o instanceof SMSCodeResponse) {
            toast(R.string.code_send_success);
        }
    }

    @Override
    public void onError(String tag, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String tag, Exception e) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.system_error_tips);
    }


    private void startCountDown() {
        dialogGainIdentifyingCode.setEnabled(false);
        if (resendTimer == null) {
            // The timer runs 60,000 ms with a tick every 1,000 ms. At a tick with 45,000 ms left,
            // second is 45, and the button shows the dialog_resend text with 45 in gray. Once
            // second drops to 1 or below, it shows the plain resend text in the other color.
            resendTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long second = millisUntilFinished / 1000;
                    if (second <= 1) {
                        dialogGainIdentifyingCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.m_dialog_scan_tv));
                        dialogGainIdentifyingCode.setText(R.string.dialog_resend_tv);
                    } else {
                        dialogGainIdentifyingCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_gray));
                        dialogGainIdentifyingCode.setText(getString(R.string.dialog_resend, second));
                    }

                }

                @Override
                public void onFinish() {
                    dialogGainIdentifyingCode.setEnabled(true);
                }
            };
        } else {
            // A send while the timer is running cancels it, and the start below restarts it from
            // the full 60 seconds.
            resendTimer.cancel();
        }
        resendTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps ticks from touching the button after the view is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /**
     * POSTING mode runs this handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPhoneBindingEvent(PhoneBindingEvent phoneBindingEvent) {
        if (validateInput()) {
            bindMembershipByPhone();
        }
    }


    /**
     * Checks run in this order: phone empty, phone under 11 characters, code empty, then first
     * digit not "1". Each failure shows its own toast and returns false. For example,
     * "23812345678" passes the length check but fails the first-digit check. substring(0, 1)
     * cannot fail here because the phone has at least 11 characters by this point.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(dialogSPhone.getText().toString())) {
            toast(R.string.login_username);
        } else if (!TextUtils.isEmpty(dialogSPhone.getText().toString()) && dialogSPhone.getText().toString().length() < 11) {
            toast(R.string.settement_invoice_phone_error);
        } else if (TextUtils.isEmpty(dialogSIdentifyingCode.getText().toString())) {
            toast(R.string.login_code);
        } else {
            String phone = dialogSPhone.getText().toString();
            if (!phone.substring(0, 1).equals("1") || phone.length() < 11) {
                toast(R.string.input_right_phone);
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Sends the current text of both fields, so edits made after validation but before this call
     * are what get sent.
     */
    private void bindMembershipByPhone() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        MembershipCardCenter.bindingMembershipByPhone(dialogSPhone.getText().toString(), dialogSIdentifyingCode.getText().toString(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, Object result) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                if (result instanceof MembershipCardBindByPhoneResponse) {
                    MembershipCardBindByPhoneResponse response = (MembershipCardBindByPhoneResponse) result;
                    toast(baseBean.getMsg());
                    // Three events are posted in order: refresh the card list, refresh the
                    // personal center with the "membership_card" tag, then close the binding
                    // dialog.
                    Bus.getEventBus().post(new UpdateMembershipCardListEvent());
                    Bus.getEventBus().post(new UpdatePersonalCenterEvent("membership_card"));
                    Bus.getEventBus().post(new CloseDialogBindingAddEvent());
                    //绑定会员卡成功转到返回页面
                    if (!TextUtils.isEmpty(response.getMember_card())) {
                        // The result screen opens only when the response carries a non-empty card
                        // number, which is passed as a string.
                        BindingMembershipNewCardResultActivity.launch(getActivity(), String.valueOf(response.getMember_card()));
                    }
                }
            }


            @Override
            public void onError(String tag, BaseBean baseBean) {
                // A server error reports the server's own message.
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String tag, Exception exception) {
                // An exception hides the loading view and shows the system error message.
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(R.string.system_error_tips);
            }
        });
    }

}
