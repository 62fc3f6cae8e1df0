/*
 * Binds a membership card using a phone number and an SMS code. A btn_code click with a non-empty
 * phone field requests a code, with the activity itself as the callback; a successful SMS response
 * disables btn_code for a 60-second countdown. A btn_bind click validates both fields, shows a
 * loading dialog and sends the bind request with its own anonymous callback. On a bind response it
 * posts UpdateMembershipCardListEvent and finishes. A single countdown timer is reused across code
 * requests and cancelled in onDestroy.
 */
package com.a5.mobile.activity.binding.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdateMembershipCardListEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.SMSCodeResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBindByPhoneResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;

public class BindingMembershipPhoneActivity extends BaseActivity implements HttpEngine.CallBack {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * This stays null until the first successful code send, and is reused afterwards; onDestroy
     * checks for null for that reason.
     */
    private CountDownTimer countDownTimer;

    public static void start(Context context){
        context.startActivity(new Intent(context,BindingMembershipPhoneActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_membership_by_phone;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.bind_membership_sms);
    }

    @Override
    protected String getPageId() {
        // This is the fixed page id handed to BaseActivity.
        return "binding_membercard_message";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating btnCode after the activity is destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // Only emptiness is checked before requesting a code; the prefix and length checks
                // in checkInput apply only to binding.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    toast(R.string.login_username);
                } else {
                    requestSmsCode();
                }
                break;
            case R.id.btn_bind:
                if (checkInput()) {
                    bindByPhone();
                }
                break;
        }
    }

    /**
     * The checks run in order (phone empty, code empty, phone format), and the first failure shows
     * its toast and returns false.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            toast(R.string.login_username);
            return false;
        }

        if(TextUtils.isEmpty(etSmsCode.getText().toString())){
            toast(R.string.login_code);
            return false;
        }

        String phone = etPhone.getText().toString().replaceAll(" ", "");
        // Spaces are ignored; a phone of only spaces gives an empty token and fails.
        // "12345678901" passes, "2345678901" fails.
        String token = phone.isEmpty() ? "" : phone.substring(0,1);
        // The length is counted after spaces are removed and is a minimum only, so "138 0013 8000"
        // (11 digits) passes and a 12-digit number starting with 1 also passes.
        if(!token.equals("1")||phone.length()<11){
            toast(R.string.input_right_phone);
            return false;
        }
        return true;
    }

    private void requestSmsCode() {
        // Only this request checks the network first. Its result arrives in this activity's
        // onSuccess, onError or onException below.
        if(NetworkUtils.isNetworkAvailable(this)){
            // Spaces are stripped here for the SMS request, as they are for the bind request.
            PersonalCenter.sendSmsCode(etPhone.getText().toString().replaceAll(" ", ""), "6", this);
        }else{
            toast(R.string.network_error);
        }
    }

    private void bindByPhone(){
        // Each of the three callbacks below calls showSuccessView first to dismiss this loading
        // dialog.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST,true);
        MembershipCardCenter.bindingMembershipByPhone(etPhone.getText().toString().replaceAll(" ", ""),
                etSmsCode.getText().toString(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, Object o) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                // The dialog is already dismissed at this point, so a response of another type
                // leaves the screen open with no toast.
                if(o instanceof MembershipCardBindByPhoneResponse){
                    MembershipCardBindByPhoneResponse response = (MembershipCardBindByPhoneResponse)o;
                    toast(baseBean.getMsg());
                    // The event goes to bus subscribers before the screen closes.
                    Bus.getEventBus().post(new UpdateMembershipCardListEvent());
                    finish();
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
                toast(R.string.http_error);
            }
        });
    }

    /**
     * The button is disabled at once. The timer is built on the first call; on later calls it is
     * cancelled and started again, so the countdown always restarts from the full 60000 ms in 1000
     * ms ticks. onFinish only re-enables the button, so the label keeps its last tick text.
     */
    private void startCountDown(){
        btnCode.setEnabled(false);
        if(countDownTimer==null){
            countDownTimer = new CountDownTimer(60*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 45800 ms left shows 45.
                    btnCode.setText(getString(R.string.resend, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    btnCode.setEnabled(true);
                }
            };
        }else{
            countDownTimer.cancel();
        }
        countDownTimer.start();
    }

    /**
     * These three callbacks serve only the SMS request, because bindByPhone passes its own
     * callback. The countdown starts only for an SMSCodeResponse.
     */
    @Override
    public void onSuccess(String s, BaseBean baseBean, Object o) {
        if (o instanceof SMSCodeResponse) {
            toast(R.string.code_send_success);
            startCountDown();
        }
    }

    @Override
    public void onError(String s, BaseBean baseBean) {
        // One specific server code shows a fixed string resource; any other code shows the
        // server's own message.
        if(baseBean.getCode().equals("30010")){
            toast(R.string.forget_code);
        }else{
            toast(baseBean.getMsg());
        }
    }

    @Override
    public void onException(String s, Exception e) {
        toast(R.string.http_error);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // The bean comes from the base class helper.
        return createLoadStatisticsBean();
    }

}
