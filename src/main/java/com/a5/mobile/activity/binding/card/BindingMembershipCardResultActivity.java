/*
 * Shows one bound membership card and keeps its QR code fresh. Every onResume queries the card
 * with this activity as callback; a card reply stores card and calls showCardInfo, which renders
 * the QR code on a worker thread, fills the texts and starts a 60-second CheckCodeCountdownTimer
 * whose finish queries again. refreshPending marks a timer-started query, so onError and
 * onException restart the timer only for those. onClick handles unbinding, setting as common card,
 * activation and cycling backgrounds; the background list is fetched once and its reply reaches
 * the same onSuccess, which tells replies apart by type. The TextWatcher methods regroup the card
 * number text into blocks of four digits.
 */
package com.a5.mobile.activity.binding.card;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdateMembershipCardListEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBgListResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.QRCodeUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//绑定会员卡有结果页
public class BindingMembershipCardResultActivity extends BaseActivity implements TextWatcher, HttpEngine.CallBack {

    private static final String logTag = "BindingMembershipCardResultActivity";

    @BindView(R.id.bdc_result_number)
    public TextView bdcResultNumber;
    @BindView(R.id.binding_membership_code)
    public ImageView bindingMembershipCode;
    @BindView(R.id.b_membership_card_number)
    public TextView bMembershipCardNumber;
    @BindView(R.id.binding_membership_set_common_tv)
    public TextView bindingMembershipSetCommonTv;
    @BindView(R.id.b_membership_card_icon)
    public ImageView ivCardIcon;
    @BindView(R.id.binding_membership_level_name)
    public TextView bindingMembershipLevelName;

    /**
     * textLength, spaceCount and digitBuffer are filled in beforeTextChanged and read in the later
     * watcher callbacks; formatting decides whether afterTextChanged rewrites the text.
     */
    int textLength = 0;
    int newTextLength = 0;
    boolean formatting = false;
    int cursorPosition = 0;
    private char[] digitChars;
    private StringBuffer digitBuffer = new StringBuffer();
    int spaceCount = 0;
    /**
     * Stays null until a non-empty list arrives; onClick uses null to choose between fetching the
     * list and cycling locally.
     */
    private ArrayList<String> backgrounds;
    /**
     * The URL last shown in the icon, used by getNextBackgroundIndex to find where the cycle
     * continues.
     */
    private String selectedBackground;
    private CheckCodeCountdownTimer countdownTimer;

    /**
     * Null until the first card reply, so the click handlers check it before acting.
     */
    private MembershipCardBean card = null;

    /**
     * Once the card's own image has been shown, later refreshes skip it so a background picked by
     * cycling is not replaced.
     */
    private boolean imageLoaded = false;

    /**
     * True only from a timer's finish until the reply to the query it started.
     */
    private boolean refreshPending = false;

    /**
     * Read from the "memberCard" extra; stays null if the extra is absent, and getPageExtra then
     * reports the text "null".
     */
    private String memberCard;

    public static void start(Context context, String memberCard) {
        startNewTask(context, memberCard, false);
    }

    public static void startNewTask(Context context, String memberCard, boolean startNewTask) {
        Intent intent = new Intent(context, BindingMembershipCardResultActivity.class);
        // NEW_TASK is needed when context is not an Activity, such as an application context.
        // start passes false.
        if (startNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The key must match the one initData reads.
        intent.putExtra("memberCard", memberCard);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_binding_membership_card_result;
    }

    @Override
    protected String getPageId() {
        return "BindingMemberCardResult";
    }

    @Override
    protected String getPageExtra() {
        return String.valueOf(memberCard);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle bundle) {
        setTitle(R.string.binding_membership_card_result_tv);
        setRightImage(R.drawable.capture_sm_icon);
        this.memberCard = getIntent().getStringExtra("memberCard");
        // The loading view stays up until a query callback calls showSuccessView.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume refreshes the card after returning from screens such as
        // activation, and a successful reply restarts the timer.
        loadQrCode();

    }

    private void loadQrCode() {
        // The reply arrives in this activity's onSuccess, onError or onException.
        MembershipCardCenter.dynamicQrCodeQuery(memberCard, BindingMembershipCardResultActivity.this);

    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

        WebViewActivity.startWithShare(this, "https://asset.cardhelp.example/topic/page/vip-cardexp.html",
                "" + getResources().getText(R.string.pc_membership_card_explain_tv), false);

    }


    @Override
    protected void reloadData() {
    }

    /**
     * Needs card to be non-null; callers reach it only after onSuccess has stored a card.
     */
    private void showCardInfo() {

        generateQrCode();

        if (!imageLoaded) {
            loadCardIcon(card.getImage_url());
            imageLoaded = true;//后面改变背景不用再重置
        }

        bMembershipCardNumber.setText(getString(R.string.binding_membership_card_tv, String.valueOf(card.getMember_card())));
        // Only statuses 90 and 1 show the activation entry.
        if (card.getStatus() == 90 || card.getStatus() == 1) {
            bindingMembershipActTv.setVisibility(View.VISIBLE);
        } else {
            bindingMembershipActTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(String.valueOf(card.getPoint_value()))) {
            bdcResultNumber.setText(getString(R.string.binding_membership_number_tv, String.valueOf(card.getPoint_value())));
        }

        // A default_card of 0 shows the set-as-common entry; any other value hides it.
        if (card.getDefault_card() == 0) {
            bindingMembershipSetCommonTv.setVisibility(View.VISIBLE);
        } else {
            bindingMembershipSetCommonTv.setVisibility(View.GONE);
        }

        // Cancelling the old timer keeps at most one countdown running, so a refresh cannot leave
        // two timers each firing queries.
        if (countdownTimer != null) {//重新启动倒计时
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (TextUtils.isEmpty(card.getLevel_name())) {
            bindingMembershipLevelName.setVisibility(View.GONE);
        } else {
            bindingMembershipLevelName.setVisibility(View.VISIBLE);
            bindingMembershipLevelName.setText(card.getLevel_name());
        }
        countdownTimer = new CheckCodeCountdownTimer();
        countdownTimer.start();
    }


    @BindView(R.id.binding_membership_act_tv)
    public TextView bindingMembershipActTv;

    /**
     * Reached through the debounced listeners from the generated binder; the branches match on
     * view id.
     */
    @OnClick({R.id.binding_bdc_result_unbound,
            R.id.binding_membership_set_common_tv,
            R.id.binding_membership_act_tv,
            R.id.tv_change
    })
    public void onClick(View view) {
        if (view.getId() == R.id.binding_bdc_result_unbound) {
            MobclickAgent.onEvent(this, "10117");
            // Network is checked before the confirmation dialog, so with no connection only a
            // toast appears.
            if (NetworkUtils.isNetworkAvailable(this)) {
                new CommonAlertDialog.Builder(this).setTitle(R.string.binding_membership_card_result_dialog_title)
                        .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                unbindCard();
                            }
                        })
                        .setLeftButton(R.string.cancel, null)
                        .create().show();
            } else {
                toast(R.string.network_error);
            }
        } else if (view.getId() == R.id.binding_membership_set_common_tv) {
            // Before the first card reply card is null and the tap does nothing.
            if (card != null && !TextUtils.isEmpty(String.valueOf(card.getMember_card()))) {
                new CommonAlertDialog.Builder(this).setTitle(R.string.binding_membership_set_comm_card_title)
                        .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                setAsCommonCard();
                            }
                        })
                        .setLeftButton(R.string.cancel, null)
                        .create().show();
            }
        } else if (view.getId() == R.id.binding_membership_act_tv) {
            // A member_card of 0 is treated as no card, and activation is not opened.
            if (card != null && card.getMember_card() != 0) {
                BindingMembershipCardActivationNewActivity.start(this, String.valueOf(card.getMember_card()));
            }
        } else if (view.getId() == R.id.tv_change) {//切换名片背景

            // The first tap requests the list and the reply switches the background; later taps
            // cycle through the cached list without a request.
            if (backgrounds == null) {
                loadCardBackgrounds();
            } else {
                switchCardBackground();
            }
        }
    }

    //请求会员卡背景列表，返回后切换背景
    private void loadCardBackgrounds() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        MembershipCardCenter.bindingMembershipCardBgList(this);
    }

    //根据api结果轮播
    private void switchCardBackground() {
        // With list A, B, C and B shown, the index is 2 so C is shown and saved; with C shown the
        // index wraps to 0, giving A.
        int nextBgIndex = getNextBackgroundIndex();
        loadCardIcon(backgrounds.get(nextBgIndex));
        setCardBackground(backgrounds.get(nextBgIndex));

    }

    //获取下一个轮播背景的坐标
    private int getNextBackgroundIndex() {
        // Starts at 0, so the card's own image, or any URL not in the list, moves to the first
        // background.
        int nextIndex = 0;
        if (!TextUtils.isEmpty(selectedBackground)) {
            int length = backgrounds.size();
            // The loop does not stop at a match, so with duplicate URLs the last match decides the
            // next index.
            for (int i = 0; i < length; i++) {
                String background = backgrounds.get(i);
                if (selectedBackground.equals(background)) {
                    nextIndex = i + 1;
                    if (nextIndex >= length) {
                        nextIndex = 0;
                    }
                }
            }
        }
        return nextIndex;
    }

    //显示会员卡背景
    private void loadCardIcon(String url) {
        // Records the URL for both the card's own image and cycled backgrounds, which is what the
        // cycle position is based on.
        selectedBackground = url;
        QcsImageLoader.getInstance().loadImageWithListener(url, ivCardIcon, ImageSize.LARGE, null, null);
    }

    //设置会员卡背景接口
    private void setCardBackground(String bgUrl) {
        // The icon has already changed locally; without a card no server request is sent.
        if (card == null) {
            return;
        }
        // Neither callback touches the icon: a failure only toasts, while a success toasts and
        // asks the card list to refresh.
        MembershipCardCenter.bindingMembershipSetCardBg(String.valueOf(card.getMember_card()), bgUrl, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String method, BaseBean baseBean, Object orgModel) {
                toast(R.string.binding_membership_change_card_bg_success);
                Bus.getEventBus().post(new UpdateMembershipCardListEvent());//通知更新会员卡列表
            }

            @Override
            public void onError(String method, BaseBean result) {
                toast(R.string.binding_membership_change_card_bg_fail);
            }

            @Override
            public void onException(String method, Exception e) {
                toast(R.string.binding_membership_change_card_bg_error);
            }
        });
    }

    //解除绑定会员卡接口
    private void unbindCard() {
        if (card == null) {
            return;
        }
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        MembershipCardCenter.bindingMembershipCardRelieve(String.valueOf(card.getMember_card()), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String method, BaseBean baseBean, Object orgModel) {
                toast(R.string.pc_card_unbing_success);
                Bus.getEventBus().post(new UpdateMembershipCardListEvent());
                Bus.getEventBus().post(new UpdatePersonalCenterEvent("membership_card"));
                // Unbinding closes this screen after the list and personal center are told to
                // update.
                finish();
            }

            @Override
            public void onError(String method, BaseBean result) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(result.getMsg());
            }

            @Override
            public void onException(String method, Exception e) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }

    //设置为常用会员卡接口
    private void setAsCommonCard() {
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // No null check here because the click handler checked card before showing the dialog.
        MembershipCardCenter.setCommonCard(String.valueOf(card.getMember_card()), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String method, BaseBean baseBean, Object orgModel) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                Bus.getEventBus().post(new UpdateMembershipCardListEvent());
                // Hidden locally on success, without another card query.
                bindingMembershipSetCommonTv.setVisibility(View.GONE);
            }

            @Override
            public void onError(String method, BaseBean result) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(result.getMsg());
            }

            @Override
            public void onException(String method, Exception e) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }

    //显示二维码
    private void generateQrCode() {
        // The QR bitmap is a 160 dp square converted to pixels for this screen.
        final int qrCodeItemSize = Utils.dpToPx(this, 160);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Up to three attempts; after each null bitmap it requests garbage collection and
                // waits 200 ms, so a failing run sleeps about 600 ms and leaves the previous image
                // in place.
                int tryCount = 3;
                Bitmap bitmap = null;
                while (bitmap == null && tryCount > 0) {
                    // card is read on the worker thread at each attempt, so a card replaced
                    // meanwhile is used for later attempts.
                    bitmap = QRCodeUtil.createQRCode(String.valueOf(card.getQr_code()),
                            qrCodeItemSize, qrCodeItemSize,
                            null);
                    if (bitmap == null) {
                        System.gc();
                        SystemClock.sleep(200);
                        tryCount--;
                    }
                }
                if (bitmap != null) {
                    final Bitmap finalBitmap = bitmap;
                    // The bitmap is built off the UI thread, but the view may only be changed on
                    // it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindingMembershipCode.setImageBitmap(finalBitmap);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The buffer is emptied here so that onTextChanged can refill it with the full new text.
        textLength = charSequence.length();
        if (digitBuffer.length() > 0) {
            digitBuffer.delete(0, digitBuffer.length());
        }
        spaceCount = 0;
        for (int n = 0; n < charSequence.length(); n++) {
            if (charSequence.charAt(n) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        newTextLength = charSequence.length();
        digitBuffer.append(charSequence.toString());
        // If the setText in afterTextChanged re-enters these callbacks, formatting is still true
        // here, so this branch clears it and the nested afterTextChanged leaves the text alone.
        if (newTextLength != textLength && newTextLength > 3 && !formatting) {
            formatting = true;
        } else {
            formatting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            cursorPosition = bMembershipCardNumber.getSelectionEnd();
            int n = 0;
            // The index only moves on a non-space, because deleting shifts the next character into
            // position n.
            while (n < digitBuffer.length()) {
                if (digitBuffer.charAt(n) == ' ') {
                    digitBuffer.deleteCharAt(n);
                } else {
                    n++;
                }
            }
            int i=0;
            {
                // Checking positions 4, 9, 14 and 19 as the buffer grows yields blocks of four,
                // e.g. 12345678 becomes 1234 5678; after 20 digits no more spaces are added.
                for (n = 0; n < digitBuffer.length(); n++) {
                    if (n == 4 || n == 9 || n == 14 || n == 19) {
                        digitBuffer.insert(n, ' ');
                        i++;
                    }
                }
                // The cursor moves past spaces that did not exist before: typing 5 after 1234
                // leaves spaceCount 0, i becomes 1, and the cursor goes from 5 to 6, after 1234 5.
                if (i > spaceCount) {
                    cursorPosition = cursorPosition + (i - spaceCount);
                }
            }
            digitChars = new char[digitBuffer.length()];
            digitBuffer.getChars(0, digitBuffer.length(), digitChars, 0);
            String str = digitBuffer.toString();

            // Clamped so setSelection stays within the new text.
            if (cursorPosition > str.length()) {
                cursorPosition = str.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }
            bMembershipCardNumber.setText(str);
            Selection.setSelection((Editable) bMembershipCardNumber.getText(), cursorPosition);
            formatting = false;
        }
    }

    @Override
    public void onSuccess(String method, BaseBean baseBean, Object orgModel) {
        // Every reply, whichever request it answers, closes the loading view first.
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // The card query and the background list query share this callback, so the model's type
        // decides what is updated.
        if (orgModel instanceof MembershipCardBean) {
            MembershipCardBean cardBean = (MembershipCardBean) orgModel;
            if (cardBean != null) {
                // Cleared because showCardInfo starts the next timer itself.
                refreshPending = false;
                this.card = cardBean;
                showCardInfo();
            }
        }
        if (orgModel instanceof MembershipCardBgListResponse) {
            MembershipCardBgListResponse bgBean = (MembershipCardBgListResponse) orgModel;
            // A null or empty list leaves backgrounds null, so the next tap requests it again.
            if (bgBean.getBackgrounds() != null && bgBean.getBackgrounds().size() > 0) {
                backgrounds = bgBean.getBackgrounds();
                switchCardBackground();
            }
        }
    }

    @Override
    public void onError(String method, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
        restartCountdownAfterFailedRefresh();
    }

    private void restartCountdownAfterFailedRefresh() {
        // Only a failed timer-started query restarts the countdown; if the query from onResume
        // fails, no new timer is started here.
        if (refreshPending) {
            refreshPending = false;
            cancelCountdown();
            countdownTimer = new CheckCodeCountdownTimer();
            countdownTimer.start();
        }
    }


    @Override
    public void onException(String method, Exception e) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        restartCountdownAfterFailedRefresh();
    }


    /**
     * Only the 60-second finish matters; the one-second ticks do nothing.
     */
    private class CheckCodeCountdownTimer extends CountDownTimer {

        public CheckCodeCountdownTimer() {
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // A successful reply to this query starts the next timer in showCardInfo; a
            // failed one restarts it in onError or onException.
            refreshPending = true;
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadQrCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending finish from starting a query after the screen is gone.
        cancelCountdown();
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        // A load event tagged with this page's id; the other position fields are set to -1.
        statisticsLogBean.setEvent("load");
        statisticsLogBean.setModule("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setTab_id("-1");
        statisticsLogBean.setPage_id(getPageId());
        statisticsLogBean.setPart_id("-1");
        return statisticsLogBean;
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        HashMap<String, Object> param = new HashMap<>();
        // memberCard is passed as is and can be null when the start extra was missing.
        param.put("card_id", memberCard);
        return param;
    }
}
