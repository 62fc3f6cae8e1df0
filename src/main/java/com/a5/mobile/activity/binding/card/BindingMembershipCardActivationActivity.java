/*
 * Runs the activation form for a membership card. The launch overloads put the card number, and
 * optionally an origin code or a new-task flag, into the intent, and initData prefills the number
 * and a stored phone. The sex popup and the date picker write into text views, which onClick later
 * reads, validates and sends through MembershipCardCenter.membershipCardActivation with this
 * activity as callback. Each of the three callbacks closes the loading dialog. Success posts
 * ECardActivationSuccessEvent(true); leaving through the left action or the back key posts it with
 * false.
 */
package com.a5.mobile.activity.binding.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.a5.mobile.widget.SelectGenderMemberCardPopupWindow;

/**
 * description: 激活会员卡
 */

public class BindingMembershipCardActivationActivity extends BaseActivity implements HttpEngine.CallBack, DateTimePickerUtil.OnDateTimeSetListener, SelectGenderMemberCardPopupWindow.SelectGenderWindowListener {


    @BindView(R.id.binding_membership_c_number)
    public TextView bindingMembershipCNumber;

    @BindView(R.id.binding_membership_name_tv)
    public EditText bindingMembershipNameTv;

    @BindView(R.id.binding_membership_phone_tv)
    public EditText bindingMembershipPhoneTv;

    @BindView(R.id.binding_membership_sex_tv)
    public TextView bindingMembershipSexTv;

    @BindView(R.id.binding_membership_birthday_tv)
    public TextView bindingMembershipBirthdayTv;

    @BindView(R.id.binding_membership_rule_cb)
    public CheckBox bindingMembershipRuleCb;

    @BindView(R.id.binding_membership_rule_t_tv)
    public TextView bindingMembershipRuleTTv;


    /**
     * Taken from the "cardNumber" extra and sent unchanged in the activation request; it is null
     * when the extra is missing.
     */
    private String cardNumber;
    private static final String TAG = "BindingMembershipCardActivationActivity";
    private SelectGenderMemberCardPopupWindow genderPopup = null;

    /**
     * Birthday text is formatted with this pattern and submitted exactly as displayed.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final String FROM_WHERE_KEY = "from_where";
    /**
     * Stays -1 unless the int launch overload supplied a value; onSuccess acts only on 3.
     */
    private int fromWhere = -1;

    /**
     * Same-task launch with no origin, so fromWhere stays -1.
     */
    public static void launch(Context context, String cardNumber) {
        launch(context, cardNumber, false);
    }


    /**
     * Sets no new-task flag, so the context is expected to be able to start an activity in its own
     * task.
     */
    public static void launch(Context context, String cardNumber, int fromWhere) {
        Intent starter = new Intent(context, BindingMembershipCardActivationActivity.class);
        starter.putExtra("cardNumber", cardNumber);
        starter.putExtra(FROM_WHERE_KEY, fromWhere);
        context.startActivity(starter);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller whose context is not an Activity start this screen.
     */
    public static void launch(Context context, String cardNumber, boolean isNewTask) {
        Intent starter = new Intent(context, BindingMembershipCardActivationActivity.class);
        starter.putExtra("cardNumber", cardNumber);
        if (isNewTask) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_binding_membership_card_activation;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void reloadData() {

    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The hasExtra guard keeps -1 when the key is absent, and getInt's default is -1 as well.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra(FROM_WHERE_KEY)) {
            fromWhere = getIntent().getExtras().getInt(FROM_WHERE_KEY, -1);
        }

        setTitle(R.string.binding_membership_card_result_tv);
        setRightImage(R.drawable.capture_sm_icon);
        setLeftImage(R.drawable.custom_titlebar_b_up);

        // The number is shown only when it is non-empty; otherwise the view keeps its layout text.
        cardNumber = getIntent().getStringExtra("cardNumber");
        if (!TextUtils.isEmpty(cardNumber)) {
            bindingMembershipCNumber.setText(cardNumber);
        }
        // Prefills the phone from the stored "phone" preference, and the user may still edit it.
        String phone = PreferencesUtils.getString("phone", (String) null);
        if (!TextUtils.isEmpty(phone)) {
            bindingMembershipPhoneTv.setText(phone);
        }
    }


    @Override
    protected void onLeftAction() {
        // Cancel path: posts false before finishing, just as the back key does.
        Bus.getEventBus().post(new ECardActivationSuccessEvent(false));
        finish();
    }

    @Override
    protected void onRightAction() {
        WebViewActivity.startWithShare(BindingMembershipCardActivationActivity.this, "https://assets.example/topic/page/vip-cardexp.html", "" + getResources().getText(R.string.pc_membership_card_explain_tv), false);
    }


    @OnClick({R.id.binding_membership_act_btn, R.id.binding_membership_privacy_policy_tv, R.id.binding_membership_sex_tv, R.id.binding_membership_birthday_tv, R.id.binding_membership_rule_t_tv})
    public void onClick(View view) {
        // Checks run in order and stop at the first failure, each with its own toast: empty name,
        // empty phone, phone prefix per Utils.isMobilePrefix, sex, birthday, then the rule
        // checkbox; e.g. an empty name with an unchecked box shows only the name toast.
        if (view.getId() == R.id.binding_membership_act_btn) {
            String name = bindingMembershipNameTv.getText().toString();
            String phone = bindingMembershipPhoneTv.getText().toString();
            String sex = bindingMembershipSexTv.getText().toString();
            String birthday = bindingMembershipBirthdayTv.getText().toString();
            if (TextUtils.isEmpty(name)) {
                toast(R.string.binding_membership_name_taost);
            } else if (TextUtils.isEmpty(phone)) {
                toast(R.string.binding_membership_phone_taost);
            } else if (!Utils.isMobilePrefix(phone)) {
                toast(R.string.news_address_addressee_error_phone);
            } else if (TextUtils.isEmpty(sex)) {
                toast(R.string.binding_membership_sex_taost);
            } else if (TextUtils.isEmpty(birthday)) {
                toast(R.string.binding_membership_bit_taost);
            } else if (!bindingMembershipRuleCb.isChecked()) {
                toast(R.string.binding_membership_rule_cb_taost);
            } else {
                String membersex;
                // "男" maps to M, and any other non-empty text maps to F, so the sex text must come
                // from the popup's strings.
                if (sex.equals("男")) {
                    membersex = "M";
                } else {
                    membersex = "F";
                }

                // The loading dialog opened here is closed by showSuccessView in onSuccess,
                // onError and onException alike.
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                MembershipCardCenter.membershipCardActivation(cardNumber, membersex, phone, name, birthday, this);
            }
        } else if (view.getId() == R.id.binding_membership_sex_tv) {
            hideSoftInput();
            showGenderPopup();
        } else if (view.getId() == R.id.binding_membership_birthday_tv) {
            hideSoftInput();
            // The picker reports back through onDateTimeSet, because this activity is passed as
            // the listener.
            DateTimePickerUtil.showDatePicker(this, this, getFragmentManager());
        } else if (view.getId() == R.id.binding_membership_rule_t_tv) {
            // The rule text and the privacy link both open fixed pages through
            // ProtocolHandleHelper rather than a WebView of their own.
            ProtocolHandleHelper.getInstance().handleUrl(this, "https://assets.example/topic/page/membercardexp.html", null, null, false, null, null, null);
        } else if (view.getId() == R.id.binding_membership_privacy_policy_tv) {
            ProtocolHandleHelper.getInstance().handleUrl(this, "https://assets.example/topic/page/privacypolicy.html", null, null, false, null, null, null);
        }
    }


    /**
     * Creates one popup on first use and reuses it; the listener is set again on each show, and
     * the popup appears at the bottom of the content container.
     */
    private void showGenderPopup() {
        if (genderPopup == null) {
            genderPopup = new SelectGenderMemberCardPopupWindow(this);
        }
        genderPopup.setListener(this);
        genderPopup.setAnimationStyle(android.R.style.Animation_InputMethod);
        genderPopup.showAtLocation(getContentContainer(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onSexMaxClick(SelectGenderMemberCardPopupWindow menu) {
        // This text decides the submitted sex code through the "男" comparison in onClick.
        bindingMembershipSexTv.setText(getResources().getString(R.string.binding_membership_max).toString());

    }

    @Override
    public void onSexMinClick(SelectGenderMemberCardPopupWindow menu) {
        // This text also feeds the "男" comparison in onClick.
        bindingMembershipSexTv.setText(getResources().getString(R.string.binding_membership_min).toString());
    }

    @Override
    public void onCancelClick(SelectGenderMemberCardPopupWindow menu) {
    }

    @Override
    public void onDismissed(SelectGenderMemberCardPopupWindow menu) {

    }


    @Override
    public void onDateTimeSet(long millseconds) {
        // Replaces any earlier choice; the text is later sent as the birthday string.
        bindingMembershipBirthdayTv.setText(DateUtils.formatTime(DATE_FORMAT, millseconds));
    }

    @Override
    public void onSuccess(String action, BaseBean baseBean, Object extra) {
        // The order is: close the loading dialog, refresh the card list, report success, toast,
        // refresh the personal center, optionally open the VIP center, then finish.
        showSuccessView(LoadingUiType.DIALOGTOAST);
        Bus.getEventBus().post(new UpdateMembershipCardListEvent());
        Bus.getEventBus().post(new ECardActivationSuccessEvent(true));
        toast(R.string.binding_membership_ac_toast);
        Bus.getEventBus().post(new UpdatePersonalCenterEvent("membership_card"));
        // Only the int launch overload can set 3; then the URL from DataCenter.getVipCenterUrl is
        // opened before this screen finishes.
        if (3 == fromWhere) {
            ProtocolHandleHelper.getInstance().handleUrl(this, DataCenter.getVipCenterUrl());
        }

        finish();
    }

    @Override
    public void onError(String action, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Shows the message from the returned bean, and the form stays open for a retry.
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String action, Exception e) {
        // An exception only closes the loading dialog, with no toast, and the form stays open.
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down posts false, finishes and returns true, which skips the default back
        // handling; other keys, and back events that are not ACTION_DOWN, go to the superclass.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    Bus.getEventBus().post(new ECardActivationSuccessEvent(false));
                    finish();
                    flag = true;
                }
                break;
        }
        return flag ? flag : super.onKeyDown(keyCode, event);
    }
}
