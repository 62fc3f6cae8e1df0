/*
 * Shows a group-buy's detail list and lets the user invite friends, entered either with a product
 * id and group id or with a product id and order uid. initData reads the intent extras; a
 * global-layout listener on the list then starts loading. With a group id it fetches the detail
 * directly; otherwise it asks for the group id from the order, retrying one second after each
 * failed or empty reply, and shows a go-home-or-view-order dialog if none has arrived within five
 * seconds. A received detail builds the adapter and sets up the button bar, and on the order path
 * it opens the share popup at once. One handler carries both the timeout message and the retries,
 * and onDestroy clears it.
 */
package com.a5.mobile.activity.groupbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.grouppurchase.FightGroupPurchaseActivity;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.adapter.groupbuy.GroupBuyInviteAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.groupbuy.GroupBuyBiz;
import com.a5.mobile.lib.network.datamodellib.groupbuy.GroupBuyDetailDataBean;
import com.a5.mobile.lib.network.datamodellib.groupbuy.GroupBuyFormGroupIdDataBean;
import com.a5.mobile.utils.ShareUtilsForGroup;

import java.util.Locale;

/**
 * @Description: 邀请好友页
 */
public class GroupBuyInviteActivity extends BaseActivity implements GroupBuyInviteAdapter.OnGroupBuyTimeOutListener, GroupBuyInviteAdapter.OnInviteMemberListener {
    /**
     * Extra key for the source value, written by both starters and read in initData.
     */
    private static final String FROM_WHERE_KEY = "FROM_WHERE";
    private String groupId;
    private String productId;
    private String orderUid;

    /**
     * onLeftAction only finishes for 1; any other value goes home first. initData defaults it to 1
     * when extras exist, but it stays 0 when there are none.
     */
    private int fromWhere;          //  来源，1 时返回只关闭页面

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;    //  内容列表
    @BindView(R.id.more_btn)
    Button mMoreBtn;            //  更多
    @BindView(R.id.invite_btn)
    Button mInviteBtn;          //  邀请好友
    @BindView(R.id.divider_v)
    View dividerV;
    @BindView(R.id.button_ll)
    View moreLL;

    /**
     * Only set by showGroupIdMissingDialog; a later successful detail fetch dismisses it and sets
     * it back to null.
     */
    private Dialog dialog;

    GroupBuyInviteAdapter adapter;
    /**
     * Null until a detail with a non-null item and extra info arrives; updateInviteButton and
     * share check it before use.
     */
    GroupBuyDetailDataBean groupBuyDetail;

    /**
     * Message 1 is the five-second group-id timeout; the retry Runnables from
     * retryFetchFormGroupId are posted here too, so one removal in onDestroy cancels both.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showGroupIdMissingDialog();
                    break;
            }
        }
    };

    /**
     * @param context
     * @param productId   产品id
     * @param groupId     团id
     * @param fromWhere   来源
     */
    public static void startByGroup(Context context, String productId, String groupId, int fromWhere) {
        Intent intent = new Intent(context, GroupBuyInviteActivity.class);
        intent.putExtra("group_id_key", groupId);
        intent.putExtra("product_id_key", productId);
        intent.putExtra(FROM_WHERE_KEY, fromWhere);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param productId      产品id
     * @param fromWhere      来源
     * @param orderUid       订单id
     */
    public static void startByOrder(Context context, String productId, int fromWhere, String orderUid) {
        Intent intent = new Intent(context, GroupBuyInviteActivity.class);
        intent.putExtra("product_id_key", productId);
        intent.putExtra("order_uid_key", orderUid);
        intent.putExtra(FROM_WHERE_KEY, fromWhere);
        context.startActivity(intent);
    }

    @Override
    protected void reloadData() {

    }

    @OnClick({R.id.more_btn, R.id.invite_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_btn:
                share();
                break;
            case R.id.more_btn:
                onMoreActivitiesClick();
                break;
        }
    }

    /**
     * 点击更多活动
     */
    private void onMoreActivitiesClick() {
        FightGroupPurchaseActivity.launch(this, BaseApplication.getInstance().pushId, true);
        finish();
    }

    /**
     * 获取页面布局
     *
     * @return 页面布局 id
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_buy_invite;
    }

    /**
     * 页面埋点 ID
     *
     * @return 页面埋点 ID
     */
    @Override
    protected String getPageId() {
        return "TogetherInvitationDetails";
    }

    /**
     * 页面上传字段
     *
     * @return 页面上传字段
     */
    @Override
    protected String getPageExtra() {
        // Returns whatever groupId holds when called; on the order path that is empty until the
        // group id has been fetched.
        return groupId;
    }


    /**
     * 是否支持状态栏半透明
     *
     * @return 是否支持状态栏半透明
     */
    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initViews() {
        // The bound fields are used just below, so binding must come first.
        ButterKnife.bind(this);
        setRightImage(R.drawable.share_selector);
        setLeftImage(R.drawable.custom_titlebar_b_up);

        // Both stay hidden until a detail arrives and updateButtonState shows them.
        dividerV.setVisibility(View.GONE);
        moreLL.setVisibility(View.GONE);

        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mContentRv.setHasFixedSize(true);

        getToolbar().setTitle(R.string.group_buy_invite_title);

        ViewTreeObserverUtils.addOnGlobalLayoutListener(mContentRv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

                // The group path needs both ids; the order path needs the product id and order
                // uid; anything else only shows a toast.
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(productId)) {
                    fetchGroupBuyDetail();
                } else if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(orderUid)) {
                    // The delayed message 1 is removed once a group id arrives; otherwise the
                    // handler shows showGroupIdMissingDialog after five seconds.
                    fetchFormGroupId();
                    // 5 秒内未拿到团id则弹窗提示
                    handler.sendEmptyMessageDelayed(1, 5000);
                } else {
                    toast("参数错误！");
                }
            }
        });

        // There is no detail yet, so the button first shows 0.
        updateInviteButton();
    }

    /**
     * 刷新邀请按钮文案（剩余人数）
     */
    private void updateInviteButton() {
        // The format gets one integer: 0 before any detail, otherwise getRest_num(), for example 3
        // once the detail reports 3.
        if (groupBuyDetail == null) {
            mInviteBtn.setText(String.format(getString(R.string.group_buy_invite_tips_format), 0));
        } else {
            mInviteBtn.setText(String.format(getString(R.string.group_buy_invite_tips_format), groupBuyDetail.getItem().getItem_extra_info().getRest_num()));
        }
    }

    /**
     * 未及时拿到团id时，提示回首页或查看订单
     */
    private void showGroupIdMissingDialog() {
        // Skipped when the screen is already finishing, since the timeout can still fire between
        // finish and destroy.
        if (!isFinishing()) {
            // The loading indicator is hidden before the dialog is shown.
            showSuccessView(LoadingUiType.DIALOGTOAST);

            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.setMessage(R.string.group_buy_need_confirm_tips)
                    .setLeftButton(R.string.group_buy_need_confirm_go_home_tips,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    di.dismiss();
                                    finish();
                                    goHomePage();
                                }
                            })
                    .setRightButton(R.string.group_buy_need_confirm_go_order_tips,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    di.dismiss();
                                    OrderDetailsActivity.start(GroupBuyInviteActivity.this, orderUid);
                                    finish();
                                }
                            });
            // Kept in the field so that a detail arriving later can dismiss it.
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * The retry chain ends only on a non-empty form group uid or when the activity is finishing.
     * The posted retry checks too, and pending retries are cleared when the activity is destroyed.
     */
    private void fetchFormGroupId() {
        // Every callback stops quietly while finishing. Success with a uid stores it as groupId,
        // cancels the timeout and moves on to the detail; any other outcome schedules a retry.
        GroupBuyBiz.getFormGroupId(orderUid, new HttpEngine.CallBack<GroupBuyFormGroupIdDataBean>() {
            @Override
            public void onSuccess(String receivedRequestTag, BaseBean responseBean, GroupBuyFormGroupIdDataBean dataBean) {
                if (isFinishing()) {
                    return;
                }

                if (dataBean != null && !TextUtils.isEmpty(dataBean.getForm_group_uid())) {
                    groupId = dataBean.getForm_group_uid();
                    // Stops the pending dialog; if it already appeared, the detail success
                    // dismisses it.
                    handler.removeMessages(1);
                    fetchGroupBuyDetail();
                } else {
                    retryFetchFormGroupId();
                }
            }

            @Override
            public void onError(String receivedRequestTag, BaseBean responseBean) {
                if (isFinishing()) {
                    return;
                }
                retryFetchFormGroupId();
            }

            @Override
            public void onException(String receivedRequestTag, Exception e) {
                if (isFinishing()) {
                    return;
                }
                retryFetchFormGroupId();
            }
        });
    }

    // 1 秒后重新获取团id
    private void retryFetchFormGroupId() {
        // Posted on the same handler, so onDestroy's removal cancels a pending retry. For example,
        // a failure at 0 s sends the next request at about 1 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                fetchFormGroupId();
            }
        }, 1000);
    }

    private void fetchGroupBuyDetail() {

        // Both ids are non-empty here on either path, because the order path only calls this after
        // storing a non-empty uid.
        GroupBuyBiz.getGroupBuyDetail(productId, groupId, new HttpEngine.CallBack<GroupBuyDetailDataBean>() {
            @Override
            public void onSuccess(String receivedRequestTag, BaseBean responseBean, GroupBuyDetailDataBean dataBean) {
                if (isFinishing()) {
                    return;
                }

                // The loading view is hidden on every non-finishing outcome: success, error or
                // exception.
                showSuccessView(LoadingUiType.DIALOGTOAST);

                // The detail is accepted only when item and extra info are present;
                // updateButtonState and updateInviteButton read extra info without further checks.
                if (dataBean != null && dataBean.getItem() != null && dataBean.getItem().getItem_extra_info() != null) {
                    groupBuyDetail = dataBean;

                    // The activity is passed as both the timeout listener and the invite listener.
                    adapter = new GroupBuyInviteAdapter(groupBuyDetail, GroupBuyInviteActivity.this, GroupBuyInviteActivity.this);
                    mContentRv.setAdapter(adapter);

                    updateButtonState();

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }

                    // Only the order entry sets orderUid, so only that path opens the share popup
                    // automatically.
                    if (!TextUtils.isEmpty(orderUid)) {
                        share();
                    }
                } else {
                    showEmptyDataView(LoadingUiType.BACKGROUND);
                }
            }

            @Override
            public void onError(String receivedRequestTag, BaseBean responseBean) {
                if (isFinishing()) {
                    return;
                }

                showSuccessView(LoadingUiType.DIALOGTOAST);

                // Prefers the server's message and falls back to the generic system error text.
                toast(responseBean != null ? responseBean.getMsg() : getString(R.string.system_error_tips));
            }

            @Override
            public void onException(String receivedRequestTag, Exception e) {
                if (isFinishing()) {
                    return;
                }

                showSuccessView(LoadingUiType.DIALOGTOAST);

                toast(R.string.network_error_tips);
            }
        });
    }

    /**
     * Must run after groupBuyDetail is set, since it reads the status from the detail's extra
     * info.
     */
    private void updateButtonState() {
        dividerV.setVisibility(View.VISIBLE);
        moreLL.setVisibility(View.VISIBLE);

        // Status 1 shows both buttons and refreshes the count; any other status shows only the
        // more button, restyled white on red and widened to full width, and hides invite.
        if (1 != groupBuyDetail.getItem().getItem_extra_info().getStatus()) {
            mMoreBtn.setVisibility(View.VISIBLE);
            mMoreBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            mMoreBtn.setBackgroundResource(R.drawable.red_rect_radiu_selector);

            ViewGroup.LayoutParams layoutParams = mMoreBtn.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mMoreBtn.setLayoutParams(layoutParams);

            mInviteBtn.setVisibility(View.GONE);
        } else {
            mMoreBtn.setVisibility(View.VISIBLE);
            mInviteBtn.setVisibility(View.VISIBLE);
            updateInviteButton();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults of "" keep the TextUtils.isEmpty checks in initViews meaningful; without extras
        // the fields stay null, which isEmpty also treats as empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("group_id_key", "");
            productId = bundle.getString("product_id_key", "");
            orderUid = bundle.getString("order_uid_key", "");
            fromWhere = bundle.getInt(FROM_WHERE_KEY, 1);
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Only item is checked here; extra info is assumed present because the detail callback
        // only stores a detail that has it.
        if (groupBuyDetail == null || groupBuyDetail.getItem() == null) {
            return;
        }

        // The price is divided by 100 and shown with two decimals, for example 1990 becomes 19.90,
        // after the cn_price_unit prefix.
        float dealPrice = groupBuyDetail.getItem().getItem_extra_info().getPromotion_price() / 100f;
        String dealPriceStr = getString(R.string.cn_price_unit) + String.format(Locale.getDefault(), "%.2f", dealPrice);

        ShareUtilsForGroup shareUtils = new ShareUtilsForGroup();
        // Passes the rest count as text, the price string, the share image url, the normalized
        // share url, the item name, and whether the status is 1.
        shareUtils.init(this, String.valueOf(groupBuyDetail.getItem().getItem_extra_info().getRest_num()), dealPriceStr, groupBuyDetail.getItem().getItem_extra_info().getForm_group_property().getShare_img_url(), StringUtil.normalize(groupBuyDetail.getItem().getItem_extra_info().getForm_group_share_url()), groupBuyDetail.getItem().getItem_extra_info().getItem_name(), groupBuyDetail.getItem().getItem_extra_info().getStatus() == 1);
        shareUtils.buildPopup(this);
        // The popup is anchored on the invite button's parent view.
        shareUtils.showPopup((View) mInviteBtn.getParent());
    }

    /**
     * 左键点击
     */
    @Override
    protected void onLeftAction() {
        if (fromWhere == 1) {
            finish();
        } else {
            goHomePage();
            finish();
        }
    }

    /**
     * 右键点击
     */
    @Override
    protected void onRightAction() {
        share();
    }

    /**
     * The null token removes every message and Runnable, so neither the timeout dialog nor a
     * pending retry runs after destroy.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onTimeOut() {

    }

    /**
     * The adapter's invite callback opens the same share popup as the invite button and the
     * toolbar's right action.
     */
    @Override
    public void onInvite() {
        share();
    }
}
