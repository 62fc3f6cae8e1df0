/*
 * Lets the user activate a membership card by entering a name, a mobile number, a sex and a birth
 * date for the card number passed in the launch intent. The start methods put the card number into
 * the intent, plus an origin code or the new-task flag. initData reads these back and prefills the
 * number and a stored phone. onClick validates the inputs in a fixed order and sends the
 * activation request with this activity as the callback. onSuccess, onError and onException then
 * end the loading state. Success, and leaving by the title-bar left action or the back key, each
 * post an ECardActivationSuccessEvent, true on success and false otherwise, before the activity
 * finishes.
 */
package com.a5.mobile.activity.binding.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.cache.DataCenter;
import com.a5.mobile.data.event.ECardActivationSuccessEvent;
import com.a5.mobile.data.event.UpdateMembershipCardListEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.DateTimePickerUtil;

/**
 * 会员卡服务新版激活页面
 */

public class BindingMembershipCardActivationNewActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,HttpEngine.CallBack, DateTimePickerUtil.OnDateTimeSetListener {

    /**
     * These fields are public, not private, because the binder class assigns and clears them
     * directly.
     */
    @BindView(R.id.card_activation_number)
    public TextView cardActivationNumber;

    @BindView(R.id.card_activation_name)
    public EditText cardActivationName;

    @BindView(R.id.card_activation_phone_et)
    public EditText cardActivationPhoneEt;

    @BindView(R.id.card_activation_rg)
    public RadioGroup cardActivationRg;

    @BindView(R.id.card_activation_date_birth_hint)
    public TextView cardActivationDateBirthHint;

    /**
     * Set from the cardNumber extra in initData and passed unchanged to the activation request. It
     * stays null if the extra is absent.
     */
    private String cardNumber;

    /**
     * Pattern for the birth date text: a picked date shows as a four-digit year, month and day
     * joined by hyphens, and that text is what gets sent.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final String TAG = "BindingMembershipCardActivationActivity";


    // 性别
    private String sex = null;

    /**
     * Extra key for the origin code written by startWithFrom. fromWhere keeps -1 when the page is
     * launched by start or startWithFlags, and only the value 3 changes what onSuccess does.
     */
    private static final String FROM_WHERE_KEY = "from_where";

    // 页面来源
    private int fromWhere = -1;

    /**
     * Delegates with isNewTask false, so the intent carries no flags.
     */
    public static void start(Context context, String cardNumber) {
        startWithFlags(context, cardNumber, false);
    }

    /**
     * 设置页面来源
     */
    public static void startWithFrom(Context context, String cardNumber, int fromWhere) {
        // Same card number extra as startWithFlags, plus the origin code; no flags are set on this
        // intent.
        Intent intent = new Intent(context, BindingMembershipCardActivationNewActivity.class);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra(FROM_WHERE_KEY, fromWhere);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String cardNumber, boolean isNewTask) {
        Intent intent = new Intent(context, BindingMembershipCardActivationNewActivity.class);
        intent.putExtra("cardNumber", cardNumber);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_binding_membership_card_new_activation;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Guards against a missing intent or extras bundle. When the key is absent, fromWhere
        // keeps its default of -1.
        if(getIntent() != null && getIntent().getExtras() != null) {
            if(getIntent().hasExtra(FROM_WHERE_KEY)) {
                fromWhere = getIntent().getExtras().getInt(FROM_WHERE_KEY, -1);
            }
        }

        setTitle(R.string.binding_membership_card_activation_title);

        setLeftImage(R.drawable.custom_titlebar_b_up);
        // The stored phone only prefills the field. The user may edit it, and the edited text is
        // what onClick validates and sends.
        String phone = PreferencesUtils.getString("plaintext_phone", null);
        cardNumber = getIntent().getStringExtra("cardNumber");
        if(!TextUtils.isEmpty(cardNumber)){
            cardActivationNumber.setText(cardNumber);
        }
        if(!TextUtils.isEmpty(phone)) {
            cardActivationPhoneEt.setText(phone);
        }
        // Without this listener sex is never set, and activation always stops at the sex check in
        // onClick.
        cardActivationRg.setOnCheckedChangeListener(this);
    }



    @Override
    protected void reloadData() {

    }

    @Override
    protected void onLeftAction() {
        // Reports that no activation happened, the same way the back key does in onKeyDown.
        Bus.getEventBus().post(new ECardActivationSuccessEvent(false));
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @OnClick({R.id.card_activation_date_birth_hint,R.id.card_activation_btn,R.id.card_constitution_hint_s,R.id.card_constitution_hint_f,R.id.card_constitution_hint_tw})
    public void onClick(View v) {
        // Only the first failed check is shown. For example, with a name entered and an empty
        // phone, only the phone prompt appears and no request is sent. The phone must pass both
        // the empty check and Utils.isMobilePrefix.
        if (v.getId() == R.id.card_activation_btn) {
            String cardName = cardActivationName.getText().toString();
            String phone = cardActivationPhoneEt.getText().toString();
            String birthDay = cardActivationDateBirthHint.getText().toString();

            if(TextUtils.isEmpty(cardName)){
                toast(R.string.binding_membership_name_taost);
            }else  if(TextUtils.isEmpty(phone)){
                toast(R.string.binding_membership_phone_taost);
            } else if(!Utils.isMobilePrefix(phone)) {
                toast(com.a5.mobile.R.string.news_address_addressee_error_phone);
            } else  if(TextUtils.isEmpty(sex)){
                toast(R.string.binding_membership_card_activation_sex_toast);
            }else  if(TextUtils.isEmpty(birthDay)){
                toast(R.string.binding_membership_bit_taost);
            }else {
                //弹出loading对话框
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                // The result comes back through onSuccess, onError or onException on this
                // activity, and each of them ends the loading dialog opened just above.
                MembershipCardCenter.membershipCardActivation(cardNumber, sex, phone, cardName, birthDay, this);
            }

        }else if (v.getId() == R.id.card_activation_date_birth_hint){
            //弹出时间选择器
            hideSoftInput();
            // The keyboard is hidden first. The picked time returns through onDateTimeSet.
            DateTimePickerUtil.showDatePicker(this, this, getFragmentManager());
        }else if (v.getId() == R.id.card_constitution_hint_s) {
            // Each hint view opens a fixed page. This one uses a web view titled from a string
            // resource, and the other two go through the protocol helper.
            WebViewActivity.startWithShare(this, "https://asset.mall.example/topic/page/vip-cardexp.html",getResources().getText(R.string.pc_membership_card_explain_tv)+"",false);
        }else if (v.getId() == R.id.card_constitution_hint_f) {
            ProtocolHandleHelper.getInstance().handleUrl(this, "https://asset.mall.example/topic/page/privacypolicy.html", null, null, false, null, null, null);
        }else if (v.getId() == R.id.card_constitution_hint_tw) {
            ProtocolHandleHelper.getInstance().handleUrl(this, "https://asset.mall.example/topic/page/membercardexp.html", null, null, false, null, null, null);
        }
    }

    @Override
    public void onDateTimeSet(long time) {
        // The birth date text checked in onClick is written here, formatted with DATE_FORMAT.
        cardActivationDateBirthHint.setText(DateUtils.formatTime(DATE_FORMAT, time));
    }


    @Override
    public void onSuccess(String action, BaseBean baseBean, Object data) {
        // Posts three events, the activation one with true, before finishing. The VIP center URL
        // is opened only when the page was started with origin code 3.
        showSuccessView(LoadingUiType.DIALOGTOAST);
        Bus.getEventBus().post(new UpdateMembershipCardListEvent());
        Bus.getEventBus().post(new ECardActivationSuccessEvent(true));
        toast(R.string.binding_membership_ac_toast);
        Bus.getEventBus().post(new UpdatePersonalCenterEvent("membership_card"));
        if(3 == fromWhere) {
            ProtocolHandleHelper.getInstance().handleUrl(this, DataCenter.getVipCenterUrl());
        }
        finish();

    }

    @Override
    public void onError(String action, BaseBean baseBean) {
        // Ends the loading state and shows the server's message from baseBean. The form stays open
        // for another attempt.
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String action, Exception e) {
        // Ends the loading state without showing any message, leaving the form as it was.
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press works like onLeftAction. Returning true consumes the event, so super's
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Bus.getEventBus().post(new ECardActivationSuccessEvent(false));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the two radio buttons to the codes sent in the request. Any other checked id,
        // including -1 when the group is cleared, leaves sex at its previous value.
        if (checkedId == R.id.membercard_sex_max) {
            sex = "M";
        } else if (checkedId == R.id.membercard_sex_min) {
            sex = "F";
        }
    }
}
