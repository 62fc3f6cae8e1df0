/*
 * Shows one bound membership card and keeps its QR code fresh: the card id comes from the intent,
 * a query is sent on every resume and then again each time a one-minute timer ends. A card reply
 * fills the views, draws the QR code on a worker thread and restarts the timer; the first reply
 * carrying a tier name also fires a second request whose reply supplies the data for the
 * member-info page. The activity is the callback for both requests, so onSuccess tells them apart
 * by the type of data. Unbinding and setting the card as default use their own callbacks, and only
 * after a confirm dialog.
 */
package com.a5.mobile.activity.binding.card;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdateMembershipCardListEvent;
import com.a5.mobile.data.event.UpdateMembershipEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MemberShipInFo;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.QRCodeUtil;
import com.a5.mobile.widget.TextViewBlankView;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BindingMembershipNewCardResultActivity extends BaseActivity implements HttpEngine.CallBack {

    @BindView(R.id.membership_card_img)
    public WSImageView membershipCardImg;
    @BindView(R.id.membership_card_img_bg)
    public WSImageView membershipCardImgBg;
    @BindView(R.id.membership_common_integral)
    public TextViewBlankView membershipCommonIntegral;
    @BindView(R.id.membership_result_integral)
    public TextView membershipResultIntegral;
    @BindView(R.id.membership_level)
    public TextView membershipLevel;
    @BindView(R.id.membership_activation)
    public TextView membershipActivation;
    @BindView(R.id.membership_set_common_tv)
    public TextView membershipSetCommonTv;
    @BindView(R.id.membership_code)
    public ImageView membershipCode;
    @BindView(R.id.membercard_data)
    public TextView membercardData;

    /**
     * Read from the intent extra "memberCard"; null if the activity was started without it, and
     * then sent as is with every query and logged as card_id.
     */
    private String memberCardId;
    /**
     * At most one timer is kept; showCardInfo cancels the old one before starting a new one, and
     * onDestroy cancels it for good.
     */
    private CheckCodeCountdownTimer countdownTimer;

    private MembershipCardBean cardBean = null;
    /**
     * Stays empty until the first card reply with a tier name, which makes the encryption request
     * run at most once per activity instance.
     */
    private String tierName;
    /**
     * Filled by the MemberShipInFo reply; while it is null the member-info click does nothing.
     */
    private String decryptData;

    public static void launch(Context context, String memberCardId) {
        launchWithOptions(context, memberCardId, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller holding a non-Activity context start this page, which
     * Android otherwise refuses.
     */
    public static void launchWithOptions(Context context, String memberCardId, boolean isStartNewTask) {
        Intent intent = new Intent(context, BindingMembershipNewCardResultActivity.class);
        if (isStartNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("memberCard", memberCardId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_binding_members_new_card_layout;
    }

    @Override
    protected String getPageId() {
        return "BindingMemberCardResult";
    }

    @Override
    protected void initViews() {
        setTitle(R.string.binding_membership_card_result_tv);
        setRightImage(R.drawable.capture_sm_news_icon);
        setLeftImage(R.drawable.member_arr_icon);
        setTitleColor(-1);
        setDividerColor(ResourcesCompat.getColor(getResources(), R.color.m_list_bg, null));
        setToolbarBgColor(ResourcesCompat.getColor(getResources(), R.color.m_list_bg, null));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        memberCardId = getIntent().getStringExtra("memberCard");
        // Only the loading view starts here; the query itself is sent from onResume.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume also refreshes the QR code when the user comes back to this
        // page.
        loadQrCode();
    }

    private void loadQrCode() {
        MembershipCardCenter.dynamicQrCodeQuery(memberCardId, this);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        WebViewActivity.startWithShare(this, "https://asset.shop.example/topic/page/vip-cardexp.html", getResources().getText(R.string.pc_membership_card_explain_tv) + "", false);
    }

    @Override
    protected void reloadData() {

    }

    /**
     * Must only run once cardBean is set; every view here reads from it.
     */
    private void showCardInfo() {
        //图片
        createQrCode();
        QcsImageLoader.getInstance().displayImageWithSize(cardBean.getCustomize_image_url(), membershipCardImg, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
        membershipCardImgBg.setActualImageResource(R.drawable.m_list_bg);

        //常用
        membershipCommonIntegral.setText(String.valueOf(cardBean.getMember_card()));
        //激活
        if (cardBean.getStatus() == 90 || cardBean.getStatus() == 1) {
            membershipActivation.setVisibility(View.VISIBLE);
        } else {
            membershipActivation.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(String.valueOf(cardBean.getPoint_value()))) {
            membershipResultIntegral.setText(getString(R.string.binding_membership_number_tv, String.valueOf(cardBean.getPoint_value())));
        }
        //默认
        if (cardBean.getDefault_card() == 0) {
            membershipSetCommonTv.setVisibility(View.VISIBLE);
        } else {
            membershipSetCommonTv.setVisibility(View.GONE);
        }

        // Cancelling first keeps a single refresh loop; without it each reply would add another
        // timer and another query per minute.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        //级别
        if (TextUtils.isEmpty(cardBean.getLevel_name())) {
            membershipLevel.setVisibility(View.GONE);
        } else {
            membershipLevel.setVisibility(View.VISIBLE);
            membershipLevel.setText(cardBean.getLevel_name());
        }
        // A new 60 s timer starts after each reply, so the next query goes out one minute after
        // the latest card data.
        countdownTimer = new CheckCodeCountdownTimer();
        countdownTimer.start();
    }

    /**
     * Builds the QR code bitmap off the main thread, retrying up to three times.
     */
    private void createQrCode() {
        // Worked out once on the main thread; the worker thread only reads the final value.
        final int finalSize = Utils.dpToPx(this, 200);

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                Bitmap bitmap = null;
                int repeat = 3;

                // Up to three attempts: after each failure the heap is collected and the thread
                // sleeps 200 ms, so three failures cost about 600 ms and leave the old image
                // shown.
                while (bitmap == null
                        && repeat > 0) {

                    bitmap = QRCodeUtil.createQRCode(String.valueOf(cardBean.getQr_code()), finalSize, finalSize, null);
                    if (bitmap == null) {
                        System.gc();
                        SystemClock.sleep(200);
                        repeat--;
                    }
                }

                if (bitmap != null) {
                    final Bitmap finalBitmap = bitmap;
                    // The bitmap is built off the main thread but the ImageView may only be
                    // touched on it.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            membershipCode.setImageBitmap(finalBitmap);
                        }
                    });
                }
            }
        });
        thread.start();
    }

    @Override
    public void onSuccess(final String requestTag, BaseBean baseBean, Object data) {
        // The loading view is hidden for both reply types before the data is checked.
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (data instanceof MembershipCardBean) {
            MembershipCardBean card = (MembershipCardBean) data;
            if (card != null) {
                cardBean = card;
                showCardInfo();
            }
            // Runs the encryption request only when no tier name is held yet and this card carries
            // one; later card replies skip it.
            if (TextUtils.isEmpty(tierName) && cardBean != null && !TextUtils.isEmpty(cardBean.getTier_name())) {
                tierName = cardBean.getTier_name();
                // 加密
                encryptCardInfo();
            }
        }
        if (data instanceof MemberShipInFo) {
            decryptData = ((MemberShipInFo) data).getDecryptData();
            // An empty decryptData hides the member-info entry; a null one also leaves the click a
            // no-op in openRegisterPage.
            if (TextUtils.isEmpty(decryptData)) {
                membercardData.setVisibility(View.GONE);
            }
        }
    }

    private void encryptCardInfo() {
        // Without a network the request is skipped and tierName stays set, so it is not retried on
        // later card replies.
        if (NetworkUtils.isNetworkAvailable(this)) {
            MembershipCardCenter.membershipCardEncryptionT(memberCardId, tierName, this);
        } else {
            toast(R.string.network_error);
        }
    }

    @Override
    public void onError(String requestTag, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Errors show the server message; exceptions below only hide the loading view, without a
        // message.
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String requestTag, Exception exception) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its onFinish cannot restart the loop or send a query after the
        // activity is gone.
        cancelCountdown();
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
    /* ---------------------------- Statistics fns --------------------------------- */
    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // The page id comes from getPageId so the load event matches the page's own id; the other
        // positional fields are fixed at "-1".
        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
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
        Map<String, Object> params = new HashMap<>();
        params.put("card_id", memberCardId);
        return params;
    }

    @OnClick({R.id.membership_result_unbound, R.id.membership_set_common_tv,
            R.id.membercard_data, R.id.membership_activation})
    public void onClick(View view) {
        // Unbinding needs a network check before the dialog appears; without a network only a
        // toast shows and no dialog opens.
        if (view.getId() == R.id.membership_result_unbound) {// 解除绑定
            MobclickAgent.onEvent(BindingMembershipNewCardResultActivity.this, "10117");
            if (NetworkUtils.isNetworkAvailable(this)) {
                CommonAlertDialog dialog = new CommonAlertDialog.Builder(this)
                        .setTitle(R.string.binding_membership_card_result_dialog_title)
                        .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                unbindCard();

                            }
                        }).setLeftButton(R.string.cancel, null).create();

                dialog.show();
            } else {
                toast(R.string.network_error);
            }

        } else if (view.getId() == R.id.membership_set_common_tv) {// 设为常用
            // The null check here is what protects setCommonCard, which reads cardBean without
            // checking it.
            if (cardBean != null && !TextUtils.isEmpty(String.valueOf(cardBean.getMember_card()))) {
                CommonAlertDialog dialog = new CommonAlertDialog.Builder(this)
                        .setTitle(R.string.binding_membership_set_comm_card_title)
                        .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setCommonCard();

                            }
                        }).setLeftButton(R.string.cancel, null).create();

                dialog.show();
            }
        } else if (view.getId() == R.id.membership_activation) {// 激活会员卡
            // A member_card of 0 means no card number, so the activation page is not opened.
            if (cardBean != null && cardBean.getMember_card() != 0) {
                BindingMembershipCardActivationNewActivity.start(this,String.valueOf(cardBean.getMember_card()));
            }
        } else if (view.getId() == R.id.membercard_data) {// 查看会员信息
            openRegisterPage();
        }
    }

    private void openRegisterPage() {
        // Only a non-null decryptData opens the page; it goes into the query under param next to a
        // fixed from value, and the URL is handed to the protocol helper.
        if (null != decryptData) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("http://vip.retailer.example/VIPMember/card_register_vip.aspx?");
            buffer.append("param=").append(decryptData);
            buffer.append("&from=wosun");
            ProtocolHandleHelper.getInstance().handleUrl
                    (this, buffer.toString(), null, null, false, null, null, null);
        }
    }

    /**
     * 解绑会员卡
     */
    private void unbindCard() {
        // Guards a confirm tap that comes before any card reply has arrived.
        if (cardBean == null) {
            return;
        }
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

        MembershipCardCenter.bindingMembershipCardRelieve(String.valueOf(cardBean.getMember_card()), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean baseBean, Object data) {
                toast(R.string.pc_card_unbing_success);
                // Three events refresh the card list, the personal center and the membership state
                // before this page closes.
                Bus.getEventBus().post(new UpdateMembershipCardListEvent());
                Bus.getEventBus().post(new UpdatePersonalCenterEvent("membership_card"));
                Bus.getEventBus().post(new UpdateMembershipEvent(0L));//卸载会员卡
                finish();
            }

            @Override
            public void onError(String requestTag, BaseBean baseBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String requestTag, Exception exception) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }

    /**
     * 设为常用卡
     */
    private void setCommonCard() {

        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

        // Relies on the onClick check that cardBean is not null and has a card number.
        MembershipCardCenter.setCommonCard(String.valueOf(cardBean.getMember_card()), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestTag, BaseBean baseBean, Object data) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                Bus.getEventBus().post(new UpdateMembershipCardListEvent());
                // The card is now the default, so the button is hidden without waiting for the
                // next query.
                membershipSetCommonTv.setVisibility(View.GONE);
            }

            @Override
            public void onError(String requestTag, BaseBean baseBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String requestTag, Exception exception) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }

    /**
     * 定时器
     */
    private class CheckCodeCountdownTimer extends CountDownTimer {

        public CheckCodeCountdownTimer() {
            // Runs 60 000 ms in 1 000 ms steps; onTick does nothing, so only onFinish matters.
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // The next timer starts now, so a failed query is retried a minute later; a reply
            // restarts it in showCardInfo.
            countdownTimer = new CheckCodeCountdownTimer();
            countdownTimer.start();
            // The loading view is shown again before each timed query, and the reply's onSuccess
            // hides it.
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadQrCode();
        }
    }
}
