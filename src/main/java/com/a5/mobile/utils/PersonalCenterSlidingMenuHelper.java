/*
 * Drives the personal center side menu. The constructor binds views from the given root view,
 * wires click handlers and starts loading user info, membership state, order counts and the unread
 * message count. Each load except user info is an asynchronous request whose callback writes
 * directly into the bound views, and membership results are also posted on the event bus as state
 * codes 0, 1 or 2. Menu entries come from PersonCenterMenuManager's cache and are filled only
 * while the adapter is empty. While the drawer is open, a repeating 60-second timer re-requests
 * the member QR code using the membershipCard field that the membership query, the QR callback and
 * the timer all share.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.binding.card.BindingMembershipCardNewListActivity;
import com.a5.mobile.activity.order.OrderReturnGoodsTabActivity;
import com.a5.mobile.activity.order.OrderTabActivity;
import com.a5.mobile.activity.personalcenter.GoodsReceiptAddressActivity;
import com.a5.mobile.activity.personalcenter.GroupPurchaseTabActivity;
import com.a5.mobile.activity.personalcenter.MessageCenterActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterCouponActivity;
import com.a5.mobile.activity.personalcenter.PersonalDataActivity;
import com.a5.mobile.adapter.PersonCenterMenuAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.cache.DataCenter;
import com.a5.mobile.data.event.SlidingMenuMemberStateEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse.ItemData;
import com.a5.mobile.lib.network.datamodellib.user.OrderStatisticResponse;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardResponse;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipPurchaseCardResponse;
import com.a5.mobile.lib.network.datamodellib.user.message.MessageCountBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.CustomerServicePopupWindow;
import com.a5.mobile.widget.WSImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心左侧滑动菜单(侧边栏)辅助类
 */
public class PersonalCenterSlidingMenuHelper implements View.OnClickListener, AdapterView.OnItemClickListener {
    // region 订单相关控件
    /* 待付款数量 */
    private TextView pendingPaymentNumText;

    /* 待发货数量 */
    private TextView waitingDeliveryNumText;

    /* 待收货数量 */
    private TextView goodsReceiptNumText;

    /* 退款数量 */
    private TextView returnGoodsNumText;
    // endregion

    // region 会员信息控件
    /* 动态二维码图片 */
    private ImageView memberQrCodeView;

    /* 会员卡号文本 */
    private TextView memberCardText;

    /* 积分值文本 */
    private TextView memberPointText;

    /* 会员图标 */
    private WSImageView memberIconView;
    // endregion

    // region 用户信息控件
    /* 用户类型标签文本(会员/非会员) */
    private TextView userTypeText;

    /* 用户昵称文本 */
    private TextView userNameText;

    /* 用户头像图片 */
    private WSImageView personIconView;

    /* 会员等级名称文本 */
    private TextView levelNameText;
    // endregion

    /* 菜单列表视图 */
    private ListView contentListView;

    /* 菜单列表适配器 */
    private PersonCenterMenuAdapter menuAdapter = null;

    /* 客服弹窗 */
    private CustomerServicePopupWindow customerServiceWindow;

    /**
     * Used to launch activities and read resources; item clicks cast it to BaseActivity for the
     * coupon and group-buy entries, so those entries need an Activity context.
     */
    private Context context;

    /**
     * Every view lookup goes through this root, so each id used in initViews must exist in its
     * layout.
     */
    private View rootView;

    /* 动态二维码倒计时定时器 */
    private CheckCodeCountdownTimer countdownTimer = null;

    /**
     * Set by the membership query to the first bound card, then replaced by the QR response bean;
     * timer refreshes use the card number from whichever bean was stored last.
     */
    private MembershipCardBean membershipCard;
    private MembershipPurchaseCardResponse membershipPurchaseCard;

    public PersonalCenterSlidingMenuHelper(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        // region 订单状态文本控件
        pendingPaymentNumText = (TextView) rootView.findViewById(R.id.order_pending_payment_num);
        waitingDeliveryNumText = (TextView) rootView.findViewById(R.id.order_waiting_for_delivery_num);
        goodsReceiptNumText = (TextView) rootView.findViewById(R.id.order_goods_receipt_num);
        returnGoodsNumText = (TextView) rootView.findViewById(R.id.order_return_goods_num);
        // endregion

        memberQrCodeView = (ImageView) rootView.findViewById(R.id.member_qrcode_iv);
        memberCardText = (TextView) rootView.findViewById(R.id.member_card_tv);
        memberPointText = (TextView) rootView.findViewById(R.id.member_point_tv);
        memberIconView = (WSImageView) rootView.findViewById(R.id.member_icon_iv);

        userTypeText = (TextView) rootView.findViewById(R.id.user_type_tv);
        userNameText = (TextView) rootView.findViewById(R.id.user_name_tv);
        personIconView = (WSImageView) rootView.findViewById(R.id.person_iv);
        levelNameText = (TextView) rootView.findViewById(R.id.level_name);

        // 初始化菜单列表
        contentListView = (ListView) rootView.findViewById(R.id.content_list);
        contentListView.setOnItemClickListener(this);
        // The adapter starts empty; refreshMenuItems fills it from the cached menu later.
        menuAdapter = new PersonCenterMenuAdapter(context);
        contentListView.setAdapter(menuAdapter);

        final ImageView addCartView = (ImageView) rootView.findViewById(R.id.add_cart_tv);
        // The view's width is not known until layout, so the height is set on the first pre-draw
        // pass; the listener removes itself first so the resize does not retrigger it.
        addCartView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                addCartView.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = addCartView.getWidth();
                ViewGroup.LayoutParams headviewLayParams = addCartView.getLayoutParams();
                // Integer arithmetic: a width of 450 px gives 450 * 11 / 45 = 110 px, and 100 px
                // gives 1100 / 45 = 24 px after truncation.
                headviewLayParams.height = width * 11 / 45;// 按 45:11 的宽高比设置高度
                addCartView.setLayoutParams(headviewLayParams);
                return true;
            }
        });

        // Every id listed here is dispatched to onClick below, so a new id needs a matching case
        // there.
        setClickListeners(R.id.add_cart_tv, R.id.bind_member_tv, R.id.member_card_manager_tv, R.id.user_info_layout, R.id.user_type_tv,
                R.id.person_iv, R.id.all_order_rl, R.id.order_pending_payment_layout, R.id.order_waiting_for_delivery_layout, R.id.order_goods_receipt_layout, R.id.order_return_goods_layout);
        // Loading starts as part of construction, so network requests are issued as soon as the
        // helper is created.
        loadAllData();
    }

    private void setClickListeners(int... clickIds) {
        // 遍历所有需要设置点击监听器的控件ID
        for (int id : clickIds) {
            // A missing id makes findViewById return null, and the next line then throws
            // NullPointerException.
            View targetView = rootView.findViewById(id);
            targetView.setOnClickListener(this);
        }
    }

    /**
     * 刷新用户信息(头像、昵称)
     */
    public void refreshUserInfo() {
        // 加载头像 - 已登录用户显示头像URL，未登录显示默认头像
        if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
            // A non-empty access token is treated as logged in here, while refreshMembershipState
            // checks WSUserBiz.isLoggedIn instead.
            String avatarUrl = WSUserBiz.getHeadUrl();
            QcsImageLoader.getInstance().displayImageWithSize(avatarUrl, personIconView, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());
        } else {
            personIconView.setImageResource(R.drawable.ic_default_header);
        }
        // 设置用户名
        String userName = WSUserBiz.getName();
        // The name is set whether or not the user is logged in.
        userNameText.setText(userName);
    }

    /**
     * 加载所有数据 包括：用户信息、会员状态、订单统计、消息数量
     */
    public void loadAllData() {
        // User info is set synchronously. The other three calls send requests whose callbacks may
        // return in any order, which is harmless because each writes its own views.
        refreshUserInfo();
        refreshMembershipState();
        loadOrderStatistics();
        loadMessageCount();
    }

    /**
     * 刷新菜单项数据 如果菜单数据为空，则从缓存中加载
     */
    public void refreshMenuItems() {
        // Only an empty adapter is refilled, so once items are present, later cache changes are
        // not picked up here; a null cache result is passed to replaceItems as is.
        if (!Utils.hasElements(menuAdapter.getItems())) {
            ArrayList<ItemData> cachedItems = PersonCenterMenuManager.getCachedMenuItems();
            menuAdapter.replaceItems(cachedItems);
        }
    }

    /** 刷新会员状态 */
    public void refreshMembershipState() {
        // Logged-out users skip the request and post state 2; the member views keep whatever they
        // showed before.
        if (!WSUserBiz.isLoggedIn()) {
            Bus.getEventBus().post(new SlidingMenuMemberStateEvent(2));
            return;
        }
        // Posted states are 1 for a member with a bound card, 0 for a logged-in user without one
        // or on an error response, and 2 on an exception or when logged out.
        MembershipCardCenter.bindingMembershipCardQuery(new HttpEngine.CallBack() {

            @Override
            public void onSuccess(String arg0, BaseBean arg1, Object arg2) {
                if (arg2 instanceof MembershipCardResponse) {
                    MembershipCardResponse data = (MembershipCardResponse) arg2;
                    if (Utils.hasElements(data.getCards())) {
                        // When several cards are bound, only the first one is shown.
                        membershipCard = data.getCards().get(0);
                        // The QR request is chained here so that it uses this card's number as a
                        // string.
                        loadDynamicQrCode(String.valueOf(membershipCard.getMember_card()));
                        if (Utils.isNotEmpty(membershipCard.getCustomize_image_url())) {
                            QcsImageLoader.getInstance().displayImageWithSize(membershipCard.getCustomize_image_url(), memberIconView,
                                    ImageSize.LARGE, QcsImageLoaderOption.getMemberOptions());
                        } else {
                            memberIconView.setImageResource(R.drawable.leftsliding_member_yellow);
                        }
                        // A card number of zero leaves the previous card text unchanged.
                        if (Utils.isNotZero(membershipCard.getMember_card())) {
                            memberCardText.setText("卡号：" + membershipCard.getMember_card());

                        }
                        memberPointText.setText("积分：" + membershipCard.getPoint_value());

                        // An empty level name hides the label instead of showing a blank.
                        if (TextUtils.isEmpty(membershipCard.getLevel_name())) {
                            levelNameText.setVisibility(View.GONE);
                        } else {
                            levelNameText.setVisibility(View.VISIBLE);
                            levelNameText.setText(membershipCard.getLevel_name());
                        }

                        updateMemberTypeLabel(true);
                        // 发送事件：登陆会员用户
                        Bus.getEventBus().post(new SlidingMenuMemberStateEvent(1));
                        // Returning here skips the non-member fallback below.
                        return;
                    }
                }
                // Reached when the response is not a MembershipCardResponse or has no cards.
                updateMemberTypeLabel(false);
                // 发送事件：登陆普通用户
                Bus.getEventBus().post(new SlidingMenuMemberStateEvent(0));
            }

            @Override
            public void onException(String arg0, Exception arg1) {
                // An exception posts state 2, the same code used for logged-out users, while
                // onError posts 0.
                updateMemberTypeLabel(false);
                // 发送事件：未登录状态
                Bus.getEventBus().post(new SlidingMenuMemberStateEvent(2));
            }

            @Override
            public void onError(String arg0, BaseBean arg1) {
                updateMemberTypeLabel(false);
                // 发送事件：登陆普通用户
                Bus.getEventBus().post(new SlidingMenuMemberStateEvent(0));
            }
        });
    }

    /** 更新会员类型标签 */
    private void updateMemberTypeLabel(boolean isMember) {
        if (isMember) {
            userTypeText.setText("尊享会员");
        } else {
            userTypeText.setText("普通会员");
        }
    }

    /**
     * 加载动态二维码
     * @param memberCardNo 会员卡号
     */
    private void loadDynamicQrCode(String memberCardNo) {
        // Both failure callbacks do nothing, so the previous QR bitmap stays on screen.
        MembershipCardCenter.dynamicQrCodeQuery(memberCardNo, new HttpEngine.CallBack() {

            @Override
            public void onException(String arg0, Exception arg1) {

            }

            @Override
            public void onError(String arg0, BaseBean arg1) {
            }

            @Override
            public void onSuccess(String arg0, BaseBean arg1, Object arg2) {
                if (arg2 instanceof MembershipCardBean) {
                    MembershipCardBean data = (MembershipCardBean) arg2;
                    if (data != null) {
                        // Replaces the card from the membership query with the QR response bean,
                        // which the timer later reads for the card number.
                        membershipCard = data;
                        if (Utils.isNotEmpty(membershipCard.getQr_code())) {
                            // The QR bitmap is square, with both sides taken from the same
                            // dimension resource in pixels.
                            int qrcodeSize = context.getResources().getDimensionPixelOffset(R.dimen.leftsliding_member_qrcode_size);
                            Bitmap qrcodeBitmap = QRCodeUtil.createQRCode(membershipCard.getQr_code(), qrcodeSize, qrcodeSize, (Bitmap) null);
                            memberQrCodeView.setImageBitmap(qrcodeBitmap);
                        }
                    }
                }
            }
        });

    }

    /**
     * 加载订单统计信息 更新左侧导航栏个人中心文字模块的数量
     */
    private void loadOrderStatistics() {
        PersonalCenter.getOrderStatistic(new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestCode, BaseBean response, Object data) {
                // data is cast directly, so it must be an OrderStatisticResponse or null; null
                // hides all four badges.
                OrderStatisticResponse orderStatistic = (OrderStatisticResponse) data;
                // 更新初始订单数量（待付款）
                if (Utils.isNotNull(orderStatistic) && orderStatistic.getInitial_order_num() > 0) {
                    pendingPaymentNumText.setVisibility(View.VISIBLE);
                    pendingPaymentNumText.setText("" + orderStatistic.getInitial_order_num());
                } else {
                    pendingPaymentNumText.setVisibility(View.GONE);
                }

                // 更新已付款订单数量（待发货）
                if (orderStatistic != null && orderStatistic.getPayed_order_num() > 0) {
                    waitingDeliveryNumText.setVisibility(View.VISIBLE);
                    waitingDeliveryNumText.setText("" + orderStatistic.getPayed_order_num());
                } else {
                    waitingDeliveryNumText.setVisibility(View.GONE);
                }

                // 更新已发货订单数量（待收货）
                if (orderStatistic != null && orderStatistic.getDelivered_order_num() > 0) {
                    goodsReceiptNumText.setVisibility(View.VISIBLE);
                    goodsReceiptNumText.setText("" + orderStatistic.getDelivered_order_num());
                } else {
                    goodsReceiptNumText.setVisibility(View.GONE);
                }

                // 更新退款订单数量
                if (orderStatistic != null && orderStatistic.getRefunding_order_num() > 0) {
                    returnGoodsNumText.setVisibility(View.VISIBLE);
                    returnGoodsNumText.setText("" + orderStatistic.getRefunding_order_num());
                } else {
                    returnGoodsNumText.setVisibility(View.GONE);
                }
            }

            // Failures leave the badges as they were from the last successful load.
            @Override
            public void onException(String requestCode, Exception e) {
            }

            @Override
            public void onError(String requestCode, BaseBean errorBean) {
            }
        });
    }

    /**
     * 加载消息数量(红点提示)
     */
    private void loadMessageCount() {
        PersonalCenter.getMessageCount(new HttpEngine.SimpleCallBack<MessageCountBean>() {
            @Override
            public void onSuccess(String requestCode, BaseBean response, MessageCountBean messageCount) {
                // 更新消息未读数量
                if (Utils.isNotNull(messageCount) && Utils.isNotNull(menuAdapter)) {
                    // The unread count goes to the adapter, which draws it on the matching menu
                    // row.
                    menuAdapter.setBadgeCount(messageCount.getUnReadCount());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_order_rl: // 全部订单
                OrderTabActivity.start(context, null);
                MobclickAgent.onEvent(context, "10223");
                break;

            case R.id.order_pending_payment_layout: // 待付款
                // The mode string picks which order tab opens.
                OrderTabActivity.startWithMode(context, "treat_payment", null);
                MobclickAgent.onEvent(context, "10219");
                break;

            case R.id.order_waiting_for_delivery_layout: // 待发货
                OrderTabActivity.startWithMode(context, "waiting_for_delivery", null);
                MobclickAgent.onEvent(v.getContext(), "10220");
                break;

            case R.id.order_goods_receipt_layout: // 待收货
                OrderTabActivity.startWithMode(context, "waiting_for_receiving", null);
                MobclickAgent.onEvent(context, "10221");
                break;

            case R.id.order_return_goods_layout: // 退款退货
                OrderReturnGoodsTabActivity.launch(context, false, null);
                MobclickAgent.onEvent(context, "10222");
                break;

            // The avatar, the user info area and the type label all open the same personal data
            // screen.
            case R.id.person_iv:
            case R.id.user_info_layout:
            case R.id.user_type_tv:
                PersonalDataActivity.startWithFlag(context, null, false);
                break;
            case R.id.add_cart_tv:
                // 进入会员中心
                ProtocolHandleHelper.getInstance().handleUrl(context, DataCenter.getVipCenterUrl());
                break;
            // This entry and member_card_manager_tv both open the card list with source 4 and
            // differ only in the analytics event they send.
            case R.id.bind_member_tv:
                // 进入绑定会员卡列表
                BindingMembershipCardNewListActivity.launchFrom(context, 4);
                MobclickAgent.onEvent(context, "10218");
                break;
            case R.id.member_card_manager_tv:
                MobclickAgent.onEvent(context, "10217");
                // 进入绑定会员卡列表
                BindingMembershipCardNewListActivity.launchFrom(context, 4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions whose item is null or not an ItemData are ignored.
        if (Utils.isNotNull(menuAdapter.getItem(position)) && menuAdapter.getItem(position) instanceof ItemData) {
            ItemData itemBean = (ItemData) menuAdapter.getItem(position);
            if (Utils.isNotEmpty(itemBean.getData_feature())) {// 需要根据data_feature对应的关键字进行跳转
                // 记录该菜单项已点击，并刷新列表
                if (Utils.isNotNull(menuAdapter)) {
                    // The item id is stored under its own string form to mark the item as clicked,
                    // for example id 12 under key "12". The list is then redrawn so the adapter
                    // can update the row.
                    PreferencesUtils.putLong(String.valueOf(itemBean.getId()), itemBean.getId());
                    menuAdapter.notifyDataSetChanged();
                }
                // 有些模块是app制定的信息
                switch (itemBean.getData_feature()) {
                    case "my_coupon": // 我的优惠券
                        // This cast throws if the context is not a BaseActivity.
                        PersonalCenterCouponActivity.start((BaseActivity) context);
                        break;
                    case "my_groupbuy": // 我要拼团
                        GroupPurchaseTabActivity.start((BaseActivity) context);
                        break;
                    case "my_address": // 收货地址
                        GoodsReceiptAddressActivity.start(context);
                        break;
                    case "me_service": // 我的客服
                        showCustomerService();
                        break;
                    case "my_msg": // 我的消息
                        MessageCenterActivity.start(context);
                        break;
                    case "my_comment":// 我来评论
                        OrderTabActivity.startWithMode(context, "waiting_evaluation", null);
                        break;
                    case "my_membercard":// 我要开卡
                        BindingMembershipCardNewListActivity.launchFrom(context, 4);
                        break;
                    case "more":// 更多
                        PersonalCenterActivity.openHomeTab(context);
                        StatisticsService.getInstance().trackClick("usercenter_leftsection_clickmore", null, null, null);
                        break;
                    default:
                        ProtocolHandleHelper.getInstance().handleUrl(context, itemBean.getTarget_url());
                        break;
                }
            } else { // 其他需求根据target_url来跳转
                ProtocolHandleHelper.getInstance().handleUrl(context, itemBean.getTarget_url());
            }
            if (Utils.isNotNull(itemBean)) {
                // The event id is "100" followed by the item id, so id 5 sends "1005".
                MobclickAgent.onEvent(context, "100" + itemBean.getId());
            }
        }
    }

    /**
     * The popup is created once on first use and reused afterwards.
     */
    private void showCustomerService() {
        Map<String, Object> analyseMap = new HashMap<>();
        analyseMap.put("type", String.valueOf(2));
        StatisticsService.getInstance().trackEventWithParams("click_online_cutsomservice", analyseMap);
        if (customerServiceWindow == null) {
            customerServiceWindow = new CustomerServicePopupWindow(context);
        }
        customerServiceWindow.show();
    }

    /**
     * 刷新侧边栏: 用户、会员、订单、消息数据和菜单
     */
    public void refreshData() {
        // Same as loadAllData plus a menu refill when the menu is empty.
        loadAllData();
        refreshMenuItems();
    }

    /**
     * Opening the menu refills it only if it is still empty.
     */
    public void onMenuOpen() {
        refreshMenuItems();
    }

    /** 侧边栏打开后，动态二维码每60秒刷新一次 */
    public void onDrawerOpened() {
        startCountdown();
    }

    /**
     * Closing stops the timer, so no QR requests are made while the drawer is hidden.
     */
    public void onDrawerClosed() {
        cancelCountdown();
    }

    /**
     * 取消动态二维码倒计时
     */
    public void cancelCountdown() {
        // The field is cleared so the next startCountdown builds a fresh timer.
        if (Utils.isNotNull(countdownTimer)) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * 启动动态二维码倒计时 60秒后重新请求一次动态二维码接口
     */
    public void startCountdown() {
        // Calling this again restarts the same timer from a full 60 seconds instead of creating a
        // second one.
        if (countdownTimer == null) {
            countdownTimer = new CheckCodeCountdownTimer();
        } else {
            countdownTimer.cancel();
        }
        countdownTimer.start();
    }

    /**
     * 动态二维码刷新倒计时内部类
     */
    private class CheckCodeCountdownTimer extends CountDownTimer {
        public CheckCodeCountdownTimer() {
            // Runs 60000 ms in total with 1000 ms ticks, and the ticks are ignored.
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 倒计时进行中，暂不处理
        }

        @Override
        public void onFinish() {
            // 倒计时结束，重新获取动态二维码
            if (Utils.isNotNull(membershipCard)) {
                loadDynamicQrCode(String.valueOf(membershipCard.getMember_card()));
            }
            // Restarting here makes the timer repeat every 60 seconds until cancelCountdown is
            // called.
            start();
        }
    }
}
