/*
 * Collects user feedback. On start it shows a loading dialog, fetches the list of feedback types
 * and keeps them for a bottom popup picker. The chosen type is shown on the tag view and stored in
 * selectedType, and the text field drives a live character counter. Submitting, through the title
 * bar's right action or the save button, needs network, a chosen type and non-empty text; it then
 * sends the text, type, caller-supplied mobile, device model and Android version through
 * PersonalCenter.submitFeedback. A layout listener shifts the content up while the soft keyboard
 * is shown.
 */
package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.FeedbackTypeRespnse;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.QCSInputRelativeLayout;
import com.a5.mobile.widget.QuetionSelectPopupWindow;

import java.util.List;

/**
 * 修改我的 -----意见反馈界面
 */
public class ProposalFeedbackActivity extends BaseActivity implements TextWatcher, HttpEngine.CallBack, QCSInputRelativeLayout.OnSizeChangedListenner {

    private static String TAG = "ProposalFeedbackActivity";

    @BindView(R.id.proposal_feedback_ex_number)
    public TextView proposalFeedbackExNumber;

    @BindView(R.id.proposal_feedback_et)
    public EditText proposalFeedbackEt;

    @BindView(R.id.proposal_feedback_pt_tag)
    public TextView proposalFeedbackPtTag;

    @BindView(R.id.proposal_feedback_rl)
    public QCSInputRelativeLayout proposalFeedbackRl;

    @BindView(R.id.proposal_feedback_describe)
    public TextView proposalFeedbackDescribe;

    private int keyboardHeight = 0;

    private String selectedType = null;
    /**
     * Stays null until the type request returns a non-empty list; a failed or empty response
     * leaves it unchanged.
     */
    private List<String> questionTypes;
    private String mobile;


    @Override
    protected String getPageId() {
        return "Feedback";
    }

    public static void start(Context context, String mobile) {
        start(context, mobile, false);
    }

    /**
     * With newTask true the intent gets FLAG_ACTIVITY_NEW_TASK, which startActivity requires when
     * context is not an Activity, for example an application context.
     */
    public static void start(Context context, String mobile, boolean newTask) {
        Intent intent = new Intent(context, ProposalFeedbackActivity.class);
        intent.putExtra("mobile", mobile);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proposal_feedback;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle extra) {
        setTitle(R.string.proposal_feedback_tv);
        mobile = getIntent().getStringExtra("mobile");
        proposalFeedbackEt.addTextChangedListener(this);
        proposalFeedbackRl.setOnSizeChangedListenner(this);
        // This loading state is paired with the showSuccessView calls in this activity's own
        // onSuccess, onError and onException, which answer the type request.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        PersonalCenter.getFeedbackTypes(ProposalFeedbackActivity.this);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        // Checks run in the order network, type, text. Each failure shows one toast and returns
        // before any loading dialog or request is started.
        hideSoftInput();
        String feedbackContent = proposalFeedbackEt.getText().toString();
        if (!NetworkUtils.isNetworkAvailable(ProposalFeedbackActivity.this)) {
            toast(R.string.network_error);
            return;
        }

        if (TextUtils.isEmpty(selectedType)) {
            toast(R.string.proposal_feedback_type_toast);
            return;
        }

        if (TextUtils.isEmpty(feedbackContent)) {
            toastLong(R.string.proposal_feedback_ex_toast);
            return;
        }

        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // An anonymous callback keeps the submit reply apart from the activity's own onSuccess,
        // which only reads feedback types.
        PersonalCenter.submitFeedback(mobile, feedbackContent, selectedType, AndroidUtils.getModel(), AndroidUtils.getAndroidVersion(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object o) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toastLong(R.string.proposal_feedback_suess);
                finish();
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String s, Exception e) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });


    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int number = s.length();
        proposalFeedbackExNumber.setText(number + "");
    }

    @OnClick({R.id.proposal_feedback_pt_tag, R.id.proposal_feedback_close, R.id.proposal_feedback_customer_service, R.id.save_btn})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.proposal_feedback_close:
                // Clearing the text also fires afterTextChanged, which resets the counter to 0.
                proposalFeedbackEt.setText("");
                break;

            case R.id.proposal_feedback_customer_service:
                UIUtils.openServiceWithType(this, 3, getPageId());
                break;

            case R.id.save_btn:
                onRightAction();
                break;

            case R.id.proposal_feedback_pt_tag:
                // questionTypes is still null here if no non-empty type list has arrived; it is
                // passed to the popup as it is.
                QuetionSelectPopupWindow selectWindow = new QuetionSelectPopupWindow(this, questionTypes, new QuetionSelectPopupWindow.onQuerstionSelectListener() {
                    @Override
                    public void onQuestionSelected(int index, String title) {
                        proposalFeedbackPtTag.setText(title);
                        // Only the displayed title is kept, and the reported index is not stored,
                        // so submission sends the title text as the type.
                        selectedType = title;
                    }
                });
                selectWindow.showAtLocation(getContentContainer(), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    public void onKeyboardStateChanged(boolean hasSoftInput, int width, int height) {
        if (hasSoftInput) {
            // width carries the layout's old height and height its new one, so the keyboard
            // takes their difference.
            keyboardHeight = width - height;
            // For example, if the layout shrinks from 1800 to 1000, keyboardHeight is 800 and the
            // top padding becomes -800, which pulls the content up by that amount. Hiding the
            // keyboard restores zero padding.
            proposalFeedbackRl.setPadding(0, -keyboardHeight, 0, 0);
        } else {
            proposalFeedbackRl.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onSuccess(String s, BaseBean baseBean, Object o) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (o instanceof FeedbackTypeRespnse) {
            FeedbackTypeRespnse data = (FeedbackTypeRespnse) o;
            // Both checks require a non-empty list, so an empty types list keeps any earlier
            // questionTypes value.
            if (!CollectionUtils.isEmpty(data.getTypes()) && data.getTypes().size() > 0) {
                questionTypes = data.getTypes();
            }
        }
    }

    @Override
    public void onError(String s, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // The message from the server's error bean is shown as it is; onException shows no toast,
        // only the showSuccessView call.
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String s, Exception e) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return createLoadStatisticsBean();
    }

}
