/*
 * Shows the result of one lottery group-buy order: the goods, the group's state, its members, a
 * countdown while the group is forming, and an operations list. initViews reads ids and group type
 * from the intent, and loadData sends two requests whose replies both reach onSuccess, which
 * either fills the operations list or stores the order in orderDetail and draws it through
 * showOrderDetail. While the status is 1, the countdown manager ticks the hour, minute and second
 * fields. When it ends, resetViews hides the content and a Timer posts to a Handler every 10
 * seconds to reload, until showOrderDetail reaches its end with needRefresh set and cancels the
 * timers. releaseResources stops timers, queued messages and the countdown when the page goes
 * away.
 */
package com.a5.mobile.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.LotteryGroupHeadPhoneAdapter;
import com.a5.mobile.adapter.LotteryGroupHeadPortraitAdapter;
import com.a5.mobile.adapter.LotteryGroupOperationAdapter;
import com.a5.mobile.adapter.LotteryGroupUnsuccessfulAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.WSCountDownManager;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.fragment.group.LotteryGroupRuleFragment;
import com.a5.mobile.lib.base.ui.widget.FixGridLayout;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.flashgroup.FlashGroupBiz;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupMemberInfo;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.a5.mobile.widget.refresh.impl.WSIsShowMoreView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:抽奖拼团结果详情页
 */
public class LotteryGroupResultPresenterActivity extends BaseActivity implements
        LotteryGroupHeadPortraitAdapter.onLotteryGroupHeadPortraitCallBack, WSCountDownManager.OnCountDownListener, HttpEngine.CallBack, SwipeRefreshLayout.OnRefreshListener {

    //缺省成员占位
    public static final String UNKNOWN_MEMBER_PHONE = "unknown_league_members";
    //开团头像
    public static final String ADD_MEMBER_PHONE = "list_graoup_add";
    /**
     * Intent extra keys written by start and read back in initViews.
     */
    private static final String EXTRA_ACTIVITY_ID = "activity_id";
    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_ORDER_SN = "order_sn";

    //团类型
    private static final String EXTRA_GROUP_TYPE = "group_type";

    /**
     * Passed as the gap of the footer view in addRefreshMoreView.
     */
    private static final int NO_VALUE = -1;
    @BindView(R.id.refresh_rl)
    public WSRefreshLayout refreshRl;
    @BindView(R.id.lottery_group_def_rl)
    public LinearLayout groupLoadingRl;
    //商品图片
    @BindView(R.id.goods_img)
    public WSImageView goodsImg;
    //商品标题
    @BindView(R.id.goods_name_tv)
    public TextView goodsNameTv;
    //商品优惠价格
    @BindView(R.id.price_tv)
    public TextView priceTv;
    //商品原价
    @BindView(R.id.original_price_tv)
    public TextView originalPriceTv;
    @BindView(R.id.grouping_img)
    View grouping_img;
    //成团人数
    @BindView(R.id.count_tv)
    public TextView countTv;
    //分享按钮
    @BindView(R.id.share_btn)
    public Button shareBtn;
    //左边拼团结果区域
    @BindView(R.id.lottery_group_collage_rl_center)
    public RelativeLayout lotteryGroupCollageRlCenter;
    //差几人成团
    @BindView(R.id.lgr_differ_number_tv)
    public TextView lgrDifferNumberTv;
    //参团列表
    @BindView(R.id.lottery_group_rv_left)
    public RecyclerView lotteryGroupRvLeft;
    //规则点击详情
    @BindView(R.id.lottery_group_expansion_ll)
    public LinearLayout lotteryGroupExpansionLl;
    //中奖成功模块
    @BindView(R.id.lottery_group_success_rl_center)
    public RelativeLayout lotteryGroupSuccessRlCenter;
    //恭喜成功文案
    @BindView(R.id.lottery_group_congratulations_tv)
    public TextView lotteryGroupCongratulationsTv;
    //显示中奖情况情况
    @BindView(R.id.lottery_group_state_tv)
    public TextView lotteryGroupStateTv;
    //未中奖成团名单
    @BindView(R.id.lottery_group_fg)
    public FixGridLayout lotteryGroupFg;
    //点击查看详情
    @BindView(R.id.lottery_group_detail_btn)
    public TextView lotteryGroupDetailBtn;
    //拼团详情列表信息
    @BindView(R.id.lottery_group_detail_ll)
    public LinearLayout lotteryGroupDetailLl;
    //拼团详情列表地址
    @BindView(R.id.lottery_group_rv_center)
    public RecyclerView lotteryGroupRvCenter;
    //拼团成团 未成团标志
    @BindView(R.id.group_m)
    public ImageView groupM;
    //中间活动
    @BindView(R.id.operation_position_rv)
    public RecyclerView operationPositionRv;
    //拼团倒计时
    @BindView(R.id.lottery_group_second)
    public EditText lotteryGroupSecond;
    /**
     * Receives the minutes part of the countdown from updateCountDownView.
     */
    @BindView(R.id.lottery_group_branch)
    public EditText lotteryGroupBranch;
    /**
     * Receives the hours part of the countdown from updateCountDownView.
     */
    @BindView(R.id.lottery_group_time)
    public EditText lotteryGroupTime;
    /**
     * Arrow beside the detail toggle, rotated by UIUtils.rotateImage whenever detailArrowUp
     * changes.
     */
    @BindView(R.id.lottery_group_arr)
    public ImageView lotteryGroupArr;


    /**
     * Request keys from the intent. groupId and orderSn are null when start left them out because
     * they were empty, and activityId is null if the caller passed null.
     */
    private String activityId;
    private String groupId;
    private String orderSn;
    /**
     * Only the value 2 changes behaviour (title, operation code and icon); 0 and every other value
     * take the same path.
     */
    private int groupType;
    /**
     * Set by resetViews when the countdown ends. After that, onSuccess skips redraws for status 1
     * and showOrderDetail cancels the polling timers.
     */
    private boolean needRefresh = false;
    /**
     * Both adapters are rebuilt on every draw that has partners; the fields only hold the latest
     * instance.
     */
    private LotteryGroupHeadPortraitAdapter headPortraitAdapter = null;
    private LotteryGroupHeadPhoneAdapter headPhoneAdapter = null;

    /**
     * Latest order detail reply; it stays null until the first reply arrives, and the rule click
     * returns early while it is null.
     */
    private FlashGroupOrderDetail orderDetail = null;

    /**
     * Opens the page only when at least one of groupId and orderSn is non-empty; otherwise nothing
     * happens. Empty ids are not put in the intent, so initViews reads them as null.
     * addNewTaskFlag is needed when context is not an Activity, because Android requires
     * FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
     */
    public static void start(Context context, String activityId, String groupId, String orderSn, int groupType,
                             boolean addNewTaskFlag) {
        if (!TextUtils.isEmpty(groupId) || !TextUtils.isEmpty(orderSn)) {
            Intent intent = new Intent(context, LotteryGroupResultPresenterActivity.class);
            if (addNewTaskFlag) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(LotteryGroupResultPresenterActivity.EXTRA_ACTIVITY_ID, activityId);
            if (!TextUtils.isEmpty(groupId)) {
                intent.putExtra(LotteryGroupResultPresenterActivity.EXTRA_GROUP_ID, groupId);
            }
            if (!TextUtils.isEmpty(orderSn)) {
                intent.putExtra(LotteryGroupResultPresenterActivity.EXTRA_ORDER_SN, orderSn);
            }
            intent.putExtra(LotteryGroupResultPresenterActivity.EXTRA_GROUP_TYPE, groupType);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lottery_group_result_presenter;
    }


    @Override
    protected String getPageId() {
        return "togerther_detail";
    }


    /**
     * The statistics parameters carry only the group id, which is null when the page was opened by
     * order sn alone.
     */
    @Override
    public Map<String, Object> getStatisticsLogParam() {
        Map<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("group_id", groupId);
        return parmaMap;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        return createLoadStatisticsBean();
    }

    /**
     * groupType falls back to 0 when the extra is absent, which makes it take the default path
     * everywhere.
     */
    @Override
    protected void initViews() {

        this.activityId = super.getIntent().getStringExtra(EXTRA_ACTIVITY_ID);
        this.groupId = super.getIntent().getStringExtra(EXTRA_GROUP_ID);
        this.orderSn = super.getIntent().getStringExtra(EXTRA_ORDER_SN);
        groupType = super.getIntent().getIntExtra(EXTRA_GROUP_TYPE, 0);

        // The footer is a WSIsShowMoreView built with gap NO_VALUE (-1) and the layout params from
        // WSRefreshLayout.buildFooterParams.
        addRefreshMoreView(NO_VALUE, WSRefreshLayout.buildFooterParams(this));
        refreshRl.setOnRefreshListener(this);
    }

    /**
     * The first load shows the dialog-style loading view, unlike refresh and polling loads, which
     * pass false.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitle();
        loadData(true);
    }

    private void initTitle() {
        if (this.groupType == 2) {
            this.setTitle(R.string.my_group_tv);
        } else {
            this.setTitle(R.string.group_buy_invite_title);
        }
    }

    /**
     * Without network it shows the background error view and sends nothing. Otherwise two
     * independent requests go out with this activity as callback: the operation-position query and
     * the order detail keyed by activity id, group id and order sn. onSuccess tells the replies
     * apart by their type, so the order they arrive in does not matter.
     */
    private void loadData(boolean isShowLoading) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetErrorView(LoadingUiType.BACKGROUND);
        } else {

            if (isShowLoading) {
                showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            }

            // groupType 2 uses its own code; 0 and every other value share one string, so the
            // first and last branches give the same result.
            String code = "";
            if (this.groupType == 0) {
                code = "wosun_group_bottom";
            } else if (this.groupType == 2) {
                code = "newgroup_detail_piclink";
            } else {
                code = "wosun_group_bottom";
            }
            OperationPositionCenter.queryByCode(code, this);
            FlashGroupBiz.getOrderDetailRaw(this.activityId, this.groupId, this.orderSn, this);
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    /**
     * Unlike loadData's own offline branch, an offline retry here only shows a toast and leaves
     * the current view as it is.
     */
    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadData(true);
        } else {
            toast(R.string.network_error);
        }
    }

    /**
     * 规则 展开   查看页面
     * id btn分享
     */
    @OnClick({
            R.id.lottery_group_activity_rule_tv,
            R.id.share_btn,
            R.id.lottery_group_detail_btn
    })
    public void onClick(View clickID) {
        int i = clickID.getId();
        if (i == R.id.share_btn) {
            showShareDialog();
        }
        /**展开底部样式*/
        else if (i == R.id.lottery_group_detail_btn) {
            if (!detailExpanded) {
                lotteryGroupExpansionLl.setVisibility(View.VISIBLE);
                detailExpanded = true;
            } else {
                lotteryGroupExpansionLl.setVisibility(View.GONE);
                detailExpanded = false;
            }
            if (detailArrowUp) {
                detailArrowUp = false;
            } else {
                detailArrowUp = true;
            }
            UIUtils.rotateImage(lotteryGroupArr, detailArrowUp);
        }
        /**规则样式*/
        else if (i == R.id.lottery_group_activity_rule_tv) {

            // The rule dialog opens only after an order with a non-empty activity rule has loaded;
            // earlier taps are ignored.
            if (orderDetail == null || orderDetail.getActivity() == null || TextUtils.isEmpty(orderDetail.getActivity().getRule())) {
                return;
            }
            showRuleDialog(getString(R.string.lottery_activity_rule_tips), orderDetail.getActivity().getRule());
        }
    }

    /**
     * countDownFinished makes onFinish act only once, and released makes releaseResources act only
     * once.
     */
    private boolean detailExpanded = false;
    private boolean countDownFinished = false;
    private boolean released = false;
    private boolean detailArrowUp = true;

    /**
     * Every reply from either request clears both loading views and ends a pull-to-refresh, so the
     * first reply hides the loading dialog even while the other request is still pending.
     */
    @Override
    public void onSuccess(String requestTag, BaseBean baseBean, Object o) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        refreshRl.reset();
        if (o instanceof OperationResponse) {
            OperationResponse operationResponse = (OperationResponse) o;
            showOperationList(operationResponse);
        }
        if (o instanceof FlashGroupOrderDetail) {
            // The field is replaced even when nothing is redrawn, so the share dialog always uses
            // the latest response. During polling, status 1 keeps the placeholder and the timer
            // going. Any other status renders the page, and showOrderDetail then stops the timers.
            orderDetail = (FlashGroupOrderDetail) o;

            // 倒计时结束后轮询期间，仍在拼团中则不刷新界面
            if (!needRefresh || orderDetail.getGroup() == null || orderDetail.getGroup().getStatus() != 1) {
                showOrderDetail();
            }
        }
    }

    /**
     * Only clears the loading state; the page keeps what it showed before and, unlike onException,
     * shows no message.
     */
    @Override
    public void onError(String requestTag, BaseBean baseBean) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        refreshRl.reset();
    }

    @Override
    public void onException(String requestTag, Exception e) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.system_error_tips);
        refreshRl.reset();
    }


    /**
     * Draws everything from orderDetail, which must be set. With no activity block nothing is
     * drawn. With no group block only the goods part is drawn, the state sections stay as they
     * were, and polling is not cancelled. The status picks one of six layouts, and an unknown
     * status only hides the share button.
     */
    public void showOrderDetail() {

        if (orderDetail.getActivity() == null) {
            return;
        }
        groupLoadingRl.setVisibility(View.GONE);
        QcsImageLoader.getInstance().displayImageWithSize(orderDetail.getActivity().getGoodsImage(), goodsImg, ImageSize.SMALL,
                QcsImageLoaderOption.getLoadingOptions());
        goodsNameTv.setText(orderDetail.getActivity().getGoodsName());
        priceTv.
                setText(String.format(
                        getResources().getText(R.string.lottery_group_o_price).toString(), StringUtil.formatPrice(orderDetail.getActivity().getPrice()))
                );
        originalPriceTv.setText(String.format(getResources().getText(R.string.lottery_group_o_price).toString(),
                StringUtil.formatPrice(orderDetail.getActivity().getItemOriginalPrice())));
        // setFlags replaces every paint flag with strike-through, dropping the anti-alias flag
        // too, so the next line turns anti-aliasing back on.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceTv.getPaint().setAntiAlias(true);
        countTv.setText(
                getResources().getString(R.string.lottery_total_member_format, orderDetail.getActivity().getTotalMemberCount()).toString()
        );
        if (orderDetail.getGroup() == null) {
            return;
        }
        // Only groupType 2 gets a different badge icon; 0 and other values share one.
        if (this.groupType == 0) {
            groupM.setImageResource(R.drawable.group_m_icon);
        } else if (this.groupType == 2) {
            groupM.setImageResource(R.drawable.luck_draw_rule_icon);
        } else {
            groupM.setImageResource(R.drawable.group_m_icon);
        }
        //1=拼团中，2=拼团失败 3=拼团成功，未中奖 4=拼团成功， 待开奖 5=拼团成功，已中奖 6=拼团成功，未中奖
        int tuGroupSatus = orderDetail.getGroup().getStatus();
        if (tuGroupSatus == 1) {
            showGroupingState();

        } else if (tuGroupSatus == 2) {
            showFailedState();
        } else if (tuGroupSatus == 3) {
            showWinState();
        } else if (tuGroupSatus == 4) {
            showWaitingDrawState();
        } else if (tuGroupSatus == 5) {
            showWinnerState();
        } else if (tuGroupSatus == 6) {
            showNotWonState();
        } else {
            shareBtn.setVisibility(View.GONE);
        }
        // The detail section is shown for every status, including unknown ones; resetViews hides
        // it again while polling.
        lotteryGroupDetailLl.setVisibility(View.VISIBLE);
        if (!CollectionUtils.isEmpty(orderDetail.getPartners())) {
            headPhoneAdapter = new LotteryGroupHeadPhoneAdapter(this, orderDetail.getPartners());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            lotteryGroupRvCenter.setLayoutManager(linearLayoutManager);
            lotteryGroupRvCenter.setAdapter(headPhoneAdapter);
        }
        // Reached only when the group block exists, so a polled reply without a group keeps the
        // timers running.
        if (needRefresh) {
            cancelTimers();
        }
    }

    /**
     * Status 6 layout: the not-won text and the member grid, with the detail button in light gray;
     * share, grouping image and both center blocks are hidden.
     */
    private void showNotWonState() {
        shareBtn.setVisibility(View.GONE);
        grouping_img.setVisibility(View.GONE);
        lotteryGroupStateTv.setText(getResources().getText(R.string.lottery_group_not_wi_the_prize).toString());
        lotteryGroupStateTv.setVisibility(View.VISIBLE);
        showMemberGrid();
        lotteryGroupDetailBtn.setTextColor(ContextCompat.getColor(this, R.color.common_light_gray));
        lotteryGroupCollageRlCenter.setVisibility(View.GONE);
        lotteryGroupSuccessRlCenter.setVisibility(View.GONE);
    }

    /**
     * Status 5 layout: the success block with the congratulations text and the member grid; unlike
     * statuses 4 and 6, the detail button colour is left unchanged.
     */
    private void showWinnerState() {
        shareBtn.setVisibility(View.GONE);
        grouping_img.setVisibility(View.GONE);
        lotteryGroupSuccessRlCenter.setVisibility(View.VISIBLE);
        lotteryGroupCongratulationsTv.setText(Html.fromHtml(getString(R.string.lottery_group_congratulations_tv)));
        showMemberGrid();
        lotteryGroupCollageRlCenter.setVisibility(View.GONE);
        lotteryGroupStateTv.setVisibility(View.GONE);
    }

    /**
     * Status 4 layout: the waiting-for-draw text and the member grid, with the detail button in
     * gray.
     */
    private void showWaitingDrawState() {
        shareBtn.setVisibility(View.GONE);
        grouping_img.setVisibility(View.GONE);
        lotteryGroupStateTv.setText(getResources().getText(R.string.lottery_group_wait_for_luck_draw).toString());
        lotteryGroupStateTv.setVisibility(View.VISIBLE);
        showMemberGrid();
        lotteryGroupDetailBtn.setTextColor(ContextCompat.getColor(this, R.color.common_gray));
        lotteryGroupCollageRlCenter.setVisibility(View.GONE);
        lotteryGroupSuccessRlCenter.setVisibility(View.GONE);
    }

    /**
     * Status 3 shares the status 5 layout and differs only in the success string.
     */
    private void showWinState() {
        shareBtn.setVisibility(View.GONE);
        grouping_img.setVisibility(View.GONE);
        lotteryGroupSuccessRlCenter.setVisibility(View.VISIBLE);
        lotteryGroupCongratulationsTv.setText(Html.fromHtml(getString(R.string.lottery_group_suess_tv)));
        showMemberGrid();
        lotteryGroupCollageRlCenter.setVisibility(View.GONE);
        lotteryGroupStateTv.setVisibility(View.GONE);
    }

    /**
     * Status 2 layout: the failure text formatted with the group's differ number, plus the member
     * grid.
     */
    private void showFailedState() {
        shareBtn.setVisibility(View.GONE);
        grouping_img.setVisibility(View.GONE);
        lotteryGroupStateTv.setText(Html.fromHtml(String.format(getString(R.string.lottery_group_unsuccessful),
                orderDetail.getGroup().getDifferNumber())));
        lotteryGroupStateTv.setVisibility(View.VISIBLE);
        showMemberGrid();
        lotteryGroupCollageRlCenter.setVisibility(View.GONE);
        lotteryGroupSuccessRlCenter.setVisibility(View.GONE);
    }

    /**
     * Fills the grid with the partners plus one unknown placeholder per missing member (needAdd
     * false), and passes the group leader to the adapter. It needs a non-null group, which every
     * caller has already checked in showOrderDetail.
     */
    private void showMemberGrid() {
        LotteryGroupUnsuccessfulAdapter adapterGrid = new LotteryGroupUnsuccessfulAdapter(buildMemberList(orderDetail.getPartners(), false),
                orderDetail.getGroup().getLeader());
        lotteryGroupFg.setAdapter(adapterGrid);
        lotteryGroupFg.setVisibility(View.VISIBLE);
    }

    /**
     * Status 1 layout: the share button and the collage block with the remaining count, the
     * countdown, and the head portrait row. onRefresh cancels this activity's countdown before
     * reloading, so each redraw registers a fresh one.
     */
    public void showGroupingState() {
        shareBtn.setVisibility(View.VISIBLE);
        grouping_img.setVisibility(View.VISIBLE);
        shareBtn.setText(
                Html.fromHtml(
                        String.format(this.getString(R.string.lottery_share_tv), orderDetail.getGroup().getDifferNumber())
                )
        );
        lotteryGroupCollageRlCenter.setVisibility(View.VISIBLE);
        lotteryGroupSuccessRlCenter.setVisibility(View.GONE);
        lotteryGroupStateTv.setVisibility(View.GONE);
        lotteryGroupFg.setVisibility(View.GONE);
        lgrDifferNumberTv.setText(
                Html.fromHtml(
                        String.format(this.getString(R.string.group_count_on), orderDetail.getGroup().getDifferNumber())
                )
        );
        // 剩余秒数换算为毫秒，另加2秒
        long expectAllTime = 2 * 1000L + 1000L * orderDetail.getGroup().getRemainingSeconds();
        // For example, 90 remaining seconds give 2000 + 90000 = 92000 ms, ticking every 1000 ms;
        // onFinish follows when it runs out.
        WSCountDownManager.getInstance().register(this,
                expectAllTime, 1000L, this);
        // The head row uses needAdd true, so it gets placeholders for all but one missing slot and
        // a final add tile; the adapter reports a tap on that tile through onAddMemberClick.
        if (!CollectionUtils.isEmpty(orderDetail.getPartners())) {
            //顶部图片
            headPortraitAdapter = new LotteryGroupHeadPortraitAdapter(LotteryGroupResultPresenterActivity.this,
                    orderDetail.getGroup().getLeader(), buildMemberList(orderDetail.getPartners(), true));
            headPortraitAdapter.setCallBack(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            lotteryGroupRvLeft.setLayoutManager(linearLayoutManager);
            lotteryGroupRvLeft.setAdapter(headPortraitAdapter);
        }
    }

    /**
     * Acts only on the first call: it cancels this activity's countdown, swaps the content for the
     * loading placeholder through resetViews (which also sets needRefresh), and starts the polling
     * timer.
     */
    @Override
    public void onFinish() {
        if (!countDownFinished) {
            countDownFinished = true;
            WSCountDownManager.getInstance().cancelOwner(this);
            resetViews();
            // 倒计时结束后每10秒轮询一次结果
            timer.schedule(timerTask, 10000, 10000);
        }
    }

    /**
     * l is treated as milliseconds left; integer division drops the fraction, so 92000 shows 92
     * seconds and 1999 shows 1.
     */
    @Override
    public void onTick(long l) {
        updateCountDownView(l / 1000);
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onUnregistered() {

    }


    /**
     * Cancels timers, drops queued handler messages so no poll reload runs after the page is gone,
     * then cancels the countdown. onPause calls it when finishing and onDestroy calls it again,
     * and the flag turns the second call into a no-op.
     */
    private void releaseResources() {
        if (!released) {
            cancelTimers();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            released = true;
            WSCountDownManager.getInstance().cancelOwner(this);
        }
    }

    /**
     * Each field is nulled after cancelling, so repeated calls from showOrderDetail and
     * releaseResources skip what is already gone.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Releasing when finishing stops polls and countdown callbacks before onDestroy, which may
     * come later.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            releaseResources();
        }
    }

    /**
     * 更新时间
     */
    public void updateCountDownView(long timeCur) {

        long hour = timeCur / 3600;
        long minute = timeCur / 60 % 60;
        long second = timeCur % 60;

        lotteryGroupTime.setText(String.format(Locale.getDefault(), "%02d", hour));
        lotteryGroupBranch.setText(String.format(Locale.getDefault(), "%02d", minute));
        lotteryGroupSecond.setText(String.format(Locale.getDefault(), "%02d", second));

    }


    /**
     * 展示活动规则弹窗
     */
    private void showRuleDialog(String title, String message) {
        // Shown with the tag dialog; no existing fragment is looked up first, so each call adds a
        // new one.
        LotteryGroupRuleFragment ruleFragment = new LotteryGroupRuleFragment(title, message);
        ruleFragment.show(getSupportFragmentManager(), "dialog");
    }


    /**
     * differNumber is a string parsed as the number of missing members, and a non-numeric value
     * makes parseInt throw NumberFormatException. A value of 0 returns origin itself. Otherwise a
     * copy gets placeholders: with needAdd, limit minus one unknown entries and then an add tile;
     * without it, limit unknown entries. For 3 partners and limit 2, both cases give 5 entries.
     * The input list is never changed.
     */
    private List<FlashGroupMemberInfo> buildMemberList(List<FlashGroupMemberInfo> origin, boolean needAdd) {
        int limit = Integer.parseInt(orderDetail.getGroup().getDifferNumber());
        if (limit == 0) {
            return origin;
        }
        List<FlashGroupMemberInfo> _origin = new ArrayList<>();
        _origin.addAll(origin);
        if (needAdd) {
            for (int i = 0; i < limit - 1; i++) {
                FlashGroupMemberInfo occupy = new FlashGroupMemberInfo();
                occupy.setPhone(UNKNOWN_MEMBER_PHONE);
                _origin.add(occupy);
            }
            FlashGroupMemberInfo addBox = new FlashGroupMemberInfo();
            addBox.setPhone(ADD_MEMBER_PHONE);
            _origin.add(addBox);
        } else {
            for (int i = 0; i < limit; i++) {
                FlashGroupMemberInfo occupy = new FlashGroupMemberInfo();
                occupy.setPhone(UNKNOWN_MEMBER_PHONE);
                _origin.add(occupy);
            }
        }

        return _origin;
    }


    /**
     * The text depends on the group status. Statuses 1 and 2 format the differ number and 3 the
     * total member count, all parsed as HTML, while 4 to 6 use plain strings. At most one of the
     * two contents is set: a non-null content1 picks the string constructor, and otherwise
     * content2 is passed, which is null for an unknown status.
     */
    private void showShareDialog() {

        ShareDialog dialog = null;

        com.a5.mobile.widget.dialog.ShareDialog.SimpleOnShareListener mOnShareListener = new com.a5.mobile.widget.dialog.ShareDialog
                .SimpleOnShareListener() {
            //选择分享平台
            @Override
            public void onShare(SHARE_MEDIA share_media) {
                shareToPlatform(LotteryGroupResultPresenterActivity.this, share_media);
            }
        };
        Spanned content2 = null;
        String content1 = null;
        switch (orderDetail.getGroup().getStatus()) {
            case 1:
                content2 = Html.fromHtml(String.format(getString(R.string.lottery_share_tips_on), orderDetail.getGroup().getDifferNumber()));
                break;
            case 2:
                content2 = Html.fromHtml(String.format(getString(R.string.lottery_share_tips_fail), orderDetail.getGroup().getDifferNumber()));
                break;
            case 3:
                content2 = Html.fromHtml(String.format(getString(R.string.lottery_share_tips_success), orderDetail.getActivity().getTotalMemberCount()));
                break;
            case 4:
                content1 = getString(R.string.lottery_share_tips_waiting);
                break;
            case 5:
                content1 = getString(R.string.lottery_share_tips_winner);
                break;
            case 6:
                content1 = getString(R.string.lottery_share_tips_loser);
                break;
            default:
                break;
        }

        if (content1 == null) {
            dialog = new ShareDialog(this, mOnShareListener, content2);
        } else {
            dialog = new ShareDialog(this, mOnShareListener, content1);
        }
        dialog.show(findViewById(android.R.id.content));
    }


    /**
     * 分享平台选择
     */
    private void shareToPlatform(Activity activity, SHARE_MEDIA share_type) {
        if (orderDetail != null) {
            String content;
            if (Utils.isNotNull(BaseApplication.getInstance().globalConfig)
                    && Utils.isNotEmpty((CharSequence) BaseApplication.getInstance().globalConfig.getGroupbuy_share_content())) {
                content = BaseApplication.getInstance().globalConfig.getGroupbuy_share_content();
            } else {
                content = "【【欢乐小铺】别磨叽，玩具拼着买，一起划算到底[机智]";
            }

            WSShare.share(activity, share_type, orderDetail.getActivity().getShareTitle(), content,
                    orderDetail.getActivity().getShareImage(), orderDetail.getActivity().getShareUrl(),
                    new WSShare.SimpleShareCallback() {
                        @Override
                        public void onShareResult() {
                            toast(R.string.share_success);
                        }

                        @Override
                        public void onShareError(Throwable throwable) {
                            toast(R.string.share_fail);
                        }

                        @Override
                        public void onCancel() {
                            toast(R.string.share_cancle);
                        }
                    });
        }
    }

    /**
     * Reached from the head portrait adapter's add tile and opens the same dialog as the share
     * button.
     */
    @Override
    public void onAddMemberClick() {
        showShareDialog();
    }


    /*
     * 显示列表信息
     */
    public void showOperationList(OperationResponse operationResponse) {

        if (CollectionUtils.isEmpty(operationResponse.getDatas())) {
            return;
        }

        LotteryGroupOperationAdapter operationListAdapter
                = new LotteryGroupOperationAdapter(this, operationResponse.getDatas());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        operationPositionRv.setLayoutManager(linearLayoutManager);
        operationPositionRv.setAdapter(operationListAdapter);
        operationPositionRv.setVisibility(View.VISIBLE);
    }


    private void addRefreshMoreView(int gap, FrameLayout.LayoutParams params) {
        refreshRl.setFooterView(new WSIsShowMoreView(this, gap), params);
    }

    /**
     * Cancels the running countdown before reloading without the dialog, so the next status 1 draw
     * registers a new one; when offline it ends the refresh spinner at once. It always returns
     * true.
     */
    @Override
    public boolean onRefresh(SwipeRefreshLayout srl) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            WSCountDownManager.getInstance().cancelOwner(this);
            loadData(false);
        } else {
            refreshRl.reset();
            toast(R.string.network_error);
        }
        return true;
    }

    /**
     * Created together with the activity, scheduled only in onFinish, and stopped and nulled by
     * cancelTimers.
     */
    Timer timer = new Timer();


    /**
     * Runs on the Timer's background thread, so it only posts MSG_REFRESH and leaves the reload to
     * handler, which runs on the main thread where the activity creates it.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = MSG_REFRESH;
            handler.sendMessage(message);
        }
    };

    private static final int MSG_REFRESH = 2;

    /**
     * When offline, a poll only shows a toast, and the next timer run tries again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH) {

                if (!NetworkUtils.isNetworkAvailable(LotteryGroupResultPresenterActivity.this)) {
                    toast(R.string.network_error);
                } else {
                    loadData(false);
                }
            }
        }
    };

    /**
     * Enters the polling state: needRefresh is set, the placeholder is shown and every result
     * section is hidden. The detail block is collapsed, and the arrow is rotated back up only if
     * it was down, so both flags return to their starting pair.
     */
    private void resetViews() {
        needRefresh = true;
        groupLoadingRl.setVisibility(View.VISIBLE);
        lotteryGroupDetailLl.setVisibility(View.GONE);
        shareBtn.setVisibility(View.GONE);
        lotteryGroupStateTv.setVisibility(View.GONE);
        lotteryGroupCollageRlCenter.setVisibility(View.GONE);
        lotteryGroupSuccessRlCenter.setVisibility(View.GONE);
        lotteryGroupFg.setVisibility(View.GONE);

        lotteryGroupExpansionLl.setVisibility(View.GONE);
        detailExpanded = false;
        if (!detailArrowUp) {
            detailArrowUp = true;
            UIUtils.rotateImage(lotteryGroupArr, detailArrowUp);
        }
    }

}
