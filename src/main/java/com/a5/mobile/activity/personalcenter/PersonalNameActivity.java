/*
 * Lets the user edit their nickname. The caller's current name arrives as the "nickName" extra,
 * the field is focused, the keyboard is raised and a live counter shows the text length. The right
 * title action checks the network and non-empty input, shows a loading dialog and sends the new
 * name through PersonalCenter.updateName, with this activity as callback. On success the new name
 * is returned as the "name" result extra with RESULT_OK and an UpdatePersonalCenterEvent is
 * posted; on error or exception a failure toast is shown.
 */
package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改我的 -----昵称界面
 */
public class PersonalNameActivity extends BaseActivity implements TextWatcher, HttpEngine.CallBack {

    @BindView(R.id.edt_persional_name)
    public EditText edtPersionalName;

    @BindView(R.id.edt_persional_name_ex_number)
    public TextView edtPersionalNameExNumber;

    private String nickName;  //昵称
    private int maxLength = 20;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    /**
     * Opens the screen for a result with request code 1, so the calling activity receives the
     * "name" extra set in onSuccess.
     */
    public static void start(Activity ac, String nickName) {
        Intent intent = new Intent(ac, PersonalNameActivity.class);
        intent.putExtra("nickName", nickName);
        ac.startActivityForResult(intent, 1);
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_persional_name;
    }

    @Override
    protected boolean hasRightAction() {
        return true;
    }

    @Override
    protected boolean isRightActionEnabled() {
        return true;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle extra) {
        setTitle(R.string.personal_nickname_tv);
        setRightText(R.string.personal_nickname_preservation);
        setRightTextColor(R.color.common_green);
        // The watcher is attached before setText, so filling in the passed name already runs
        // afterTextChanged and the counter starts at that name's length; for example, "Tom" shows
        // 3.
        edtPersionalName.addTextChangedListener(this);
        nickName = getIntent().getStringExtra("nickName");
        edtPersionalName.setText(nickName);

        edtPersionalName.setFocusable(true);
        edtPersionalName.setFocusableInTouchMode(true);
        edtPersionalName.requestFocus();
        // The TimerTask runs on the Timer's own thread 500 ms after the focus request and asks the
        // input method to show the keyboard for the name field.
        Timer timer = new Timer(); //设置定时器
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edtPersionalName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtPersionalName, 0);
            }
        }, 500);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        if (!NetworkUtils.isNetworkAvailable(PersonalNameActivity.this)) {
            toast(R.string.network_error);
            return;
        }
        // Only an empty string is rejected here; a name made only of spaces passes
        // TextUtils.isEmpty and is sent as it is.
        if (!TextUtils.isEmpty(edtPersionalName.getText().toString())) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            PersonalCenter.updateName(edtPersionalName.getText().toString(), this);
        } else {
            toast(R.string.personal_nickname_tv_toast);
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = edtPersionalName.getSelectionStart();
        selectionEnd = edtPersionalName.getSelectionEnd();
        int number = s.length();
        // Concatenating with "" passes a String; passing the int alone would select the
        // TextView.setText overload that treats it as a string resource id.
        edtPersionalNameExNumber.setText(number + "");
    }

    @Override
    public void onSuccess(String requestTag, BaseBean baseBean, Object data) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.personal_nickname_tv_toast_success);

        Intent intent = new Intent();
        // The field's text is read again here, so the returned name is whatever the field holds
        // when the reply arrives.
        intent.putExtra("name", edtPersionalName.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
        Bus.getEventBus().post(new UpdatePersonalCenterEvent("getuserinfo"));
    }

    @Override
    public void onError(String requestTag, BaseBean baseBean) {
        toast(R.string.personal_nickname_tv_toast_fail);
        // Uses the same DIALOGTOAST type that onRightAction passed to showBeginLoadingView,
        // pairing the two calls.
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public void onException(String requestTag, Exception e) {
        toast(R.string.personal_nickname_tv_toast_fail);
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }
}
