/*
 * Shows the result page of a group-buy order and reacts to the page's buttons, acting as the view
 * side of LotteryGroupResultPresenter. start packs an activity id and a group id and/or order
 * number into the intent, and createPresenter reads them back to build the presenter. initViews
 * asks the presenter to load the order detail, which arrives in showOrderDetail. If the detail has
 * no group info, a waiting layout with a retry button is shown. If the activity's groupType is 2,
 * a lottery layout is bound to LotteryGroupHolder; any other type gets the normal layout bound to
 * NormalGroupHolder. The viewHolder field records which holder is live, and the later presenter
 * callbacks showBannerImages and updateCountDown branch on its type. Member, partner and winner
 * rows are built in code and inserted between fixed marker views of the inflated layout, so those
 * markers must stay in place.
 */
package com.a5.mobile.group.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.personalcenter.PersonalCenterCouponActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.base.ui.activity.BaseMVPActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.fragment.group.LotteryGroupRuleFragment;
import com.a5.mobile.group.base.ILotteryGroupResult;
import com.a5.mobile.group.presenter.LotteryGroupResultPresenter;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupMemberInfo;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.a5.mobile.widget.refresh.impl.CommonRefreshView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrevo.log.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 翩乐拼团结果页
 */

public class LotteryGroupResultActivity extends BaseMVPActivity<ILotteryGroupResult.ILotteryGroupResultPresenter> implements View.OnClickListener, ILotteryGroupResult.ILotteryGroupResultView {

    private static final String TAG = LotteryGroupResultActivity.class.getSimpleName();

    private static final String ACTIVITY_ID_KEY = "activity_id";
    private static final String GROUP_ID_KEY = "group_id";
    private static final String ORDER_SN_KEY = "order_sn";

    /**
     * Opens the result page. The caller must give at least one of groupId or orderSn, otherwise
     * nothing starts; needNewTask adds FLAG_ACTIVITY_NEW_TASK for callers that are not an activity
     * context.
     */
    public static void start(Context context, String activityId, String groupId, String orderSn, boolean needNewTask) {
        if (TextUtils.isEmpty(groupId) && TextUtils.isEmpty(orderSn)) return; // ID不能都为空

        Intent intent = new Intent(context, LotteryGroupResultActivity.class);
        if (needNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // activityId is always put, even when null; createPresenter reads it with a "" default,
        // which Bundle.getString also returns for an explicit null.
        intent.putExtra(ACTIVITY_ID_KEY, activityId);
        // Empty ids are left out of the extras so that the null defaults read back in
        // createPresenter apply.
        if (!TextUtils.isEmpty(groupId)) intent.putExtra(GROUP_ID_KEY, groupId);
        if (!TextUtils.isEmpty(orderSn)) intent.putExtra(ORDER_SN_KEY, orderSn);
        context.startActivity(intent);
    }

    /**
     * Null until the first showOrderDetail with group info; afterwards it is a LotteryGroupHolder
     * or a NormalGroupHolder, matching the layout now in the content container.
     */
    private ViewHolder viewHolder;
    /**
     * Kept beyond createPresenter so getStatisticsLogParam can report it; stays null when the page
     * was opened by order number alone.
     */
    private String groupId = null;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void createPresenter() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String activityId = bundle.getString(ACTIVITY_ID_KEY, "");
            // Absent ids come back as null here, because start leaves empty ids out of the intent.
            groupId = bundle.getString(GROUP_ID_KEY, null);
            String orderSn = bundle.getString(ORDER_SN_KEY, null);

            if (null == presenter) {
                presenter = new LotteryGroupResultPresenter(activityId, groupId, orderSn);
            }
        }
    }

    @Override
    public void openUrl(String url) {
        ProtocolHandleHelper.getInstance().handleUrl(this, url);
    }

    @Override
    public void showBannerImages(final String... imgUrls) {
        if (null == viewHolder) return;

        if (null == imgUrls || imgUrls.length <= 0) return;

        if (viewHolder instanceof LotteryGroupHolder) { // 多张广告图
            final LotteryGroupHolder realHolder = (LotteryGroupHolder) viewHolder;
            for (int i = 0; i < imgUrls.length; i++) {
                if (TextUtils.isEmpty(imgUrls[i])) continue;

                // Copies the loop index into a final local so the click listener can use it; it is
                // the position in imgUrls, so a skipped empty URL keeps later banners on their own
                // indexes.
                final int index = i;
                final AppCompatImageView imageView = new AppCompatImageView(this); // 显示广告的图片控件

                // Starts at height 0 so the banner takes no space until its bitmap has loaded and
                // the listener below gives it a real height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                // Only the first URL's view gets the top margin; if imgUrls[0] is empty it is
                // skipped, and no banner gets the margin.
                if (0 == i) {
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.common_small_margin);
                }
                realHolder.mContentLl.addView(imageView, params); // 把图片控件添加到布局中
                // 图片下载显示
                QcsImageLoader.getInstance().loadImageWithListener(imgUrls[i], imageView, ImageSize.LARGE,
                        QcsImageLoaderOption.getLoadingOptions(), new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // If the activity is finishing or the load gave no bitmap, the
                                // view keeps height 0 and stays invisible.
                                if (SafeUtils.isActivityUnusable(LotteryGroupResultActivity.this) || null == loadedImage)
                                    return;
                                // 重新设置图片高度
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                // Scales the height to the screen width while keeping the aspect
                                // ratio: a 750x300 bitmap on a 1080 px wide screen gives 300 *
                                // 1080 / 750 = 432 px. Multiplying before dividing keeps integer
                                // precision.
                                layoutParams.height = loadedImage.getHeight()
                                        * (BaseApplication.getInstance()).screenWidth / loadedImage.getWidth();
                                imageView.setLayoutParams(layoutParams);
                            }
                        });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.onItemClick(index); // 这里的View只会是广告图片放在布局中的View
                    }
                });
            }
        } else if (viewHolder instanceof NormalGroupHolder) { // 1张广告图
            if (TextUtils.isEmpty(imgUrls[0])) return;

            final NormalGroupHolder realHolder = (NormalGroupHolder) viewHolder;

            // Read once, before the asynchronous load, so the listener uses the width measured at
            // call time.
            final int screenWidth = AndroidUtils.getScreenWidth(this);

            if (!TextUtils.isEmpty(imgUrls[0])) {
                QcsImageLoader.getInstance().loadImageWithListener(imgUrls[0], realHolder.aladinImg, ImageSize.MIDDLE,
                        QcsImageLoaderOption.getLoadingOptions(),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (SafeUtils.isActivityUnusable(LotteryGroupResultActivity.this) || null == loadedImage) return;

                                // 重新计算设置图片的高度
                                int height = loadedImage.getHeight() * screenWidth / loadedImage.getWidth();
                                // Also moves the refresh layout's bottom margin to this height, so
                                // the list ends above the banner.
                                setAladinImageHeight(realHolder, height);
                            }
                        });
            } else {
                setAladinImageHeight(realHolder, 0);
            }
            realHolder.aladinImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onItemClick(0); // 这里的View只会是广告图片
                }
            });
        }
    }

    @Override
    public void updateCountDown(long countDown) {
        if (viewHolder instanceof LotteryGroupHolder) { // 更新拼团中的倒计时
            LotteryGroupHolder realHolder = (LotteryGroupHolder) viewHolder;
            // 更新倒计时
            int resetMargin = -1; // 记录是否需要重新设置顶部的margin
            if (countDown >= 0) {
                // The margin only changes on the switch from hidden to visible, so ticks while the
                // counter is already visible only update the text.
                if (realHolder.mCountingTv.getVisibility() != View.VISIBLE) {
                    realHolder.mCountingTv.setVisibility(View.VISIBLE);

                    resetMargin = getResources().getDimensionPixelSize(R.dimen.lottery_group_result_counting_height);
                }

                // Hours are not wrapped at 24: 3725 s gives 1 h, 2 min, 5 s, and 90000 s gives 25
                // h.
                long hour = countDown / 3600, minute = countDown / 60 % 60, second = countDown % 60;
                realHolder.mCountingTv.setText(getString(R.string.lottery_group_result_counting_format, hour, minute, second));
            } else {
                // The first negative value hides the counter and resets the margin to 0; later
                // negative values change nothing.
                if (View.GONE != realHolder.mCountingTv.getVisibility()) {
                    realHolder.mCountingTv.setVisibility(View.GONE);
                    resetMargin = 0;
                }
            }

            if (resetMargin >= 0) {
                // Pushes the refresh layout down by the counter's height so the counter bar does
                // not cover it; the cast needs a parent whose params support margins.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) realHolder.mRefreshRl.getLayoutParams();
                params.topMargin = resetMargin;
                realHolder.mRefreshRl.setLayoutParams(params);
            }
        } else if (viewHolder instanceof NormalGroupHolder) {
            NormalGroupHolder viewHolder = (NormalGroupHolder) this.viewHolder;
            // Two-digit fields on the long values, so 3725 is shown as "01 : 02 : 05".
            viewHolder.countDownTv.setText(String.format(Locale.getDefault(), "%02d : %02d : %02d", countDown / 3600, countDown / 60 % 60, countDown % 60));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_group_home_btn:
                presenter.onCopyClick();
                break;
            case R.id.to_group_invite_or_check_btn:
                // Status 3 is the success state in showShareDialog's switch; the success button
                // leads to the coupon list, every other status opens the share dialog and logs an
                // analytics event.
                if (3 == presenter.getOrderDetail().getGroupInfo().getStatus()) {
                    PersonalCenterCouponActivity.start(this);
                } else {
                    showShareDialog();
                    MobclickAgent.onEvent(this, "10248");
                }
                break;
            case R.id.invite_friends_btn:
                showShareDialog();
                break;
            case R.id.retry_btn:
                // The retry button only exists in the waiting layout shown when the order detail
                // has no group info.
                presenter.reloadOrderDetail();
                break;
            case R.id.share_btn:
                showShareDialog();
                break;
            case R.id.activity_rule_tv:
                // 显示活动规则
                if (null != presenter.getOrderDetail() && !TextUtils.isEmpty(presenter.getOrderDetail().getActivityInfo().getRule())) {
                    showRuleDialog(getString(R.string.lottery_activity_rule_tips), presenter.getOrderDetail().getActivityInfo().getRule());
                }
                break;
        }
    }

    /**
     * 点击分享的图片或者分享的按钮，点击之后，显示的是分享的弹框
     */
    private void showShareDialog() {
        String shareTips = null;

        Spanned tips = null;

        ShareDialog.SimpleOnShareListener shareListener = new ShareDialog.SimpleOnShareListener() {

            // The share itself runs in the presenter, which gets this activity and the chosen
            // platform.
            @Override
            public void onShare(SHARE_MEDIA type) {
                presenter.share(LotteryGroupResultActivity.this, type);
            }
        };

        FlashGroupOrderDetail orderDetail = presenter.getOrderDetail();
        switch (orderDetail.getGroupInfo().getStatus()) {
            case 1: // 拼团中
                shareTips = null;
                // Statuses 1 to 3 format a count into an HTML string resource: the remaining
                // member count for 1 and 2, the activity's total member count for 3.
                tips = Html.fromHtml(String.format(getString(R.string.lottery_share_tips_on), orderDetail.getGroupInfo().getLeftMember()));
                break;
            case 2: // 拼团失败
                shareTips = null;
                tips = Html.fromHtml(String.format(getString(R.string.lottery_share_tips_fail), orderDetail.getGroupInfo().getLeftMember()));
                break;
            case 3: // 拼团成功，领取优惠券提示
                shareTips = null;
                tips = Html.fromHtml(String.format(getString(R.string.lottery_share_tips_success), orderDetail.getActivityInfo().getTotalMember()));
                break;
            case 4: // 中奖人员名单待公布
                shareTips = getString(R.string.lottery_share_tips_waiting);
                break;
            case 5: // 产看中奖信息界面弹框，抽中
                shareTips = getString(R.string.lottery_share_tips_winner);
                break;
            case 6: // 产看中奖信息界面弹框，再邀请分享
                shareTips = getString(R.string.lottery_share_tips_loser);
                break;
        }

        // A null shareTips selects the Spanned constructor; otherwise the plain-text one is used.
        ShareDialog shareDialog = null == shareTips ? new ShareDialog(this, shareListener, tips) : new ShareDialog(this, shareListener, shareTips);
        // The dialog is anchored on the window's root content view.
        shareDialog.show(findViewById(android.R.id.content));
    }

    /**
     * 显示拼团规则
     *
     * @param title 弹框标题
     * @param content 活动规则内容，显示在弹框中
     */
    private void showRuleDialog(String title, String content) {
        // Shown with the tag "dialog" through the support fragment manager, so it is tied to this
        // activity's fragment lifecycle.
        new LotteryGroupRuleFragment(title, content).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected int getContentLayoutId() {
        // Returns 0. The page content is not a fixed layout; showOrderDetail inflates it at
        // runtime into getContentContainer().
        return 0;
    }

    @Override
    public void showOrderDetail(FlashGroupOrderDetail orderDetail) {
        ViewGroup content = getContentContainer();
        // 移除之前显示信息
        content.removeAllViews();

        if (null == orderDetail.getGroupInfo()) { // 团信息为空，需要去到等在界面
            View view = LayoutInflater.from(this).inflate(R.layout.activity_group_result_waiting, content, false);
            WSImageView goodsImageView = ButterKnife.findById(view, R.id.loading_goods_img);
            QcsImageLoader.getInstance().displayImageWithSize(orderDetail.getActivityInfo().getGoodsImage(), goodsImageView, ImageSize.MIDDLE,
                    QcsImageLoaderOption.getLoadingOptions());

            ButterKnife.findById(view, R.id.retry_btn).setOnClickListener(this);
            // getContentContainer() returns the same container that was emptied above, so the
            // waiting view becomes its only child.
            getContentContainer().addView(view); // 显示等待界面
        } else {
            setRightViewState(false);

            if (2 == orderDetail.getActivityInfo().getGroupType()) { // 翩乐拼团
                // groupType 2 selects the lottery layout; every other value with group info falls
                // through to the normal layout below.
                View view = LayoutInflater.from(this).inflate(R.layout.activity_lottery_group_result, content, false);
                viewHolder = new LotteryGroupHolder();
                ButterKnife.bind(viewHolder, view);
                // Added before the activity-wide findById lookups below and in
                // showPartners/showWinners, since those search the window and would not find views
                // that are not yet attached.
                content.addView(view);
                final LotteryGroupHolder realHolder = (LotteryGroupHolder) viewHolder;
                // 添加分享点击事件
                realHolder.mShareImg.setOnClickListener(this);
                // The rule text has no field in the holder, so its click listener is set here by
                // direct lookup.
                view.findViewById(R.id.activity_rule_tv).setOnClickListener(this);

                realHolder.mGoodsImg.setBackgroundColor(0x05000000);
                content.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.bg_home, null));

                setTitle(R.string.my_group_tv);
                realHolder.mRefreshRl.setHasMore(false);
                realHolder.mRefreshRl.setHeaderView(new CommonRefreshView(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) ButterKnife.findById(this, R.id.activity_rule_tv)).getPaint().setUnderlineText(true);

                QcsImageLoader.getInstance().displayImageWithSize(orderDetail.getActivityInfo().getGoodsImage(), realHolder.mGoodsImg, ImageSize.SMALL,
                        QcsImageLoaderOption.getLoadingOptions());
                realHolder.mNameTv.setText(orderDetail.getActivityInfo().getGoodsName());
                realHolder.mUnitTv.setText(R.string.cn_price_unit);
                realHolder.mPriceTv.setText(StringUtil.formatPrice(orderDetail.getActivityInfo().getPrice()));
                realHolder.mCountTv.setText(getString(R.string.lottery_total_member_format, orderDetail.getActivityInfo().getTotalMember()));
                realHolder.mCountTv.setVisibility(View.VISIBLE);

                // Status 3 and any status not listed below keep this default drawable.
                int statusRes = R.drawable.lottery_group_grouping;
                switch (orderDetail.getGroupInfo().getStatus()) {
                    case 1: // 拼团中
                        statusRes = R.drawable.lottery_group_grouping;
                        break;
                    case 2: // 拼团失败
                        statusRes = R.drawable.lottery_group_fail;
                        break;
                    case 4: // 未出结果
                        statusRes = R.drawable.lottery_group_waiting;
                        break;
                    case 5: // 抽中
                        statusRes = R.drawable.lottery_group_winner;
                        break;
                    case 6: // 未中奖
                        statusRes = R.drawable.lottery_group_loser;
                        break;
                }

                realHolder.mStatusImg.setImageResource(statusRes);
                // Sharing is offered only while the group is in progress (status 1); the whole
                // parent of the share button is hidden otherwise.
                setShareVisible(realHolder, orderDetail.getGroupInfo().getStatus() == 1);

                showPartners(realHolder, orderDetail.getMemberList());
                // Any status other than 5 passes an empty list, which still clears old winner rows
                // and hides the winner heading.
                showWinners(realHolder, orderDetail.getGroupInfo().getStatus() == 5 ? orderDetail.getWinnerList() : Collections.<FlashGroupMemberInfo>emptyList());

                // viewHolder is already the lottery holder here, so banners delivered to
                // showBannerImages go to the lottery branch.
                presenter.loadBannerImages();
            } else { // 普通拼团结果界面
                View view = LayoutInflater.from(this).inflate(R.layout.activity_flash_group_invite, content, false);
                NormalGroupHolder holder = new NormalGroupHolder();
                ButterKnife.bind(holder, view);
                viewHolder = holder;
                // Attached before the activity-wide lookup of member_tips_frame further down,
                // which would otherwise fail to find it.
                content.addView(view);

                if (1 == orderDetail.getActivityInfo().getGroupType()) {
                    setTitle(R.string.flash_group_invite_title);
                } else {
                    setTitle(R.string.group_buy_invite_title);
                }

                holder.toGroupHomeBtn.setOnClickListener(this);
                holder.toGroupInviteOrCheckBtn.setOnClickListener(this);
                holder.mInviteFriendBtn.setOnClickListener(this);

                holder.refreshRl.setHasMore(false);
                holder.refreshRl.setHeaderView(new CommonRefreshView(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                QcsImageLoader.getInstance().displayImageWithSize(orderDetail.getActivityInfo().getGoodsImage(), holder.resultGoodsImg, ImageSize.SMALL,
                        QcsImageLoaderOption.getLoadingOptions());
                holder.resultGoodsNameTv.setText(orderDetail.getActivityInfo().getGoodsName());

                // groupType 1 shows the store block and the banner frame; both are hidden for
                // other normal types.
                if (1 == orderDetail.getActivityInfo().getGroupType()) {   //1:闪购拼团
                    holder.mStoreFrame.setVisibility(View.VISIBLE); // 显示
                    holder.mAladdinFrame.setVisibility(View.VISIBLE); // 显示

                    holder.storeNameTv.setText(orderDetail.getStoreInfo().getStoreName());
                    holder.storeLocationTv.setText(orderDetail.getStoreInfo().getStoreAddress());
                    if (3 == orderDetail.getGroupInfo().getStatus()) {
                        holder.middleAladdinV.setBackgroundResource(R.drawable.group_invite_aladdin_success_bg);
                    } else {
                        holder.middleAladdinV.setBackgroundResource(R.drawable.group_invite_aladdin_invite_bg);
                    }
                    if (3 == orderDetail.getGroupInfo().getStatus()){
                        holder.toGroupInviteOrCheckBtn.setText(R.string.flash_group_check_coupon_tips);
                    } else {
                        holder.toGroupInviteOrCheckBtn.setText(R.string.flash_group_invite_friends_tips);
                    }
                    // Text lines share two lines of space: if only one text is present it gets two
                    // lines and the other is hidden; if both are present each gets one line; if
                    // both are empty, both views end up hidden.
                    if (TextUtils.isEmpty(orderDetail.getSecondResultText())){
                        holder.groupResultText1Tv.setMaxLines(2) ;
                        holder.groupResultText2Tv.setVisibility(View.GONE);
                    }else{
                        holder.groupResultText1Tv.setMaxLines(1) ;
                        holder.groupResultText2Tv.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(orderDetail.getFirstResultText())){
                        holder.groupResultText2Tv.setMaxLines(2) ;
                        holder.groupResultText1Tv.setVisibility(View.GONE);
                    }else{
                        holder.groupResultText2Tv.setMaxLines(1) ;
                        holder.groupResultText1Tv.setVisibility(View.VISIBLE);
                    }

                    // Null texts become "" so no stale text remains in a hidden view.
                    holder.groupResultText1Tv.setText(orderDetail.getFirstResultText() == null ? "" : orderDetail.getFirstResultText()); // 信息展示(第一行位置)
                    holder.groupResultText2Tv.setText(orderDetail.getSecondResultText() == null ? "" : orderDetail.getSecondResultText()); // 信息展示(第二行位置)
                } else {
                    holder.mStoreFrame.setVisibility(View.GONE); // 隐藏
                    holder.mAladdinFrame.setVisibility(View.GONE); // 隐藏
                }

                // The cast needs the refresh layout's parent to be a FrameLayout; its bottom
                // margin reserves space for whatever sits below the list.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.refreshRl.getLayoutParams();
                // While a non-type-1 group is in progress, the invite button is shown and measured
                // with UNSPECIFIED specs so its height is known before layout; that height becomes
                // the list's bottom margin. No banners are requested in this case.
                if (1 == orderDetail.getGroupInfo().getStatus() && 1 != orderDetail.getActivityInfo().getGroupType()) { // 拼团中，普团团,显示并且设置位置
                    holder.mInviteFriendBtn.setVisibility(View.VISIBLE);
                    holder.mInviteFriendBtn.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    layoutParams.bottomMargin = holder.mInviteFriendBtn.getMeasuredHeight();
                    holder.refreshRl.setLayoutParams(layoutParams);
                } else if (1 != orderDetail.getActivityInfo().getGroupType() && 1 != orderDetail.getGroupInfo().getStatus()) { // 非拼团中,普团团,隐藏
                    holder.mInviteFriendBtn.setVisibility(View.GONE);
                    layoutParams.bottomMargin = 0;
                    holder.refreshRl.setLayoutParams(layoutParams);

                    presenter.loadBannerImages();
                } else { // 其他情况隐藏  (拼团闪购   全情况)
                    holder.mInviteFriendBtn.setVisibility(View.GONE);

                    presenter.loadBannerImages();
                }

                // 移除之前的成员信息
                View tipsFrame = ButterKnife.findById(this, R.id.member_tips_frame);
                ViewGroup superView = (ViewGroup) tipsFrame.getParent();
                int index = superView.indexOfChild(tipsFrame);
                if (index >= 0) {
                    for (int i = superView.getChildCount() - 1; i > index; i--) {
                        superView.removeViewAt(i);
                    }
                }

                if (CollectionUtils.isEmpty(orderDetail.getMemberList())) { // 没有成员，显示空页面
                    // The empty-member view may have been removed together with the siblings
                    // above; it is added back only when detached, since adding a view that still
                    // has a parent throws.
                    if (null == holder.emptyMemberLl.getParent()) {
                        superView.addView(holder.emptyMemberLl);
                    }
                    holder.emptyMemberLl.setVisibility(View.VISIBLE);
                } else { // 显示各成员的信息
                    // Each member row gets this fixed height and is appended at the end of the
                    // tips frame's parent, in list order.
                    int height = getResources().getDimensionPixelSize(R.dimen.flash_group_member_line_height);
                    for (int i = 0; i < orderDetail.getMemberList().size(); i++) {
                        FlashGroupMemberInfo member = orderDetail.getMemberList().get(i);

                        superView.addView(createMemberRow(i, member.getPhone(), member.getContent()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    }
                }
                holder.resultGoodsNameTv.setText(orderDetail.getActivityInfo().getGoodsName());

                // Status 2 shows the fail text, 3 the success text, and 1 the countdown block with
                // the remaining member count; any other status keeps the visibility set in the
                // layout.
                if (2 == orderDetail.getGroupInfo().getStatus()) { // 拼团失败
                    holder.resultLl.setVisibility(View.VISIBLE);
                    holder.countStatusFrame.setVisibility(View.GONE);
                    holder.failResultTv.setVisibility(View.VISIBLE);
                    holder.successResultTv.setVisibility(View.GONE);
                } else if (3 == orderDetail.getGroupInfo().getStatus()) { // 拼团成功
                    holder.resultLl.setVisibility(View.VISIBLE);
                    holder.countStatusFrame.setVisibility(View.GONE);
                    holder.failResultTv.setVisibility(View.GONE);
                    holder.successResultTv.setVisibility(View.VISIBLE);
                } else if (1 == orderDetail.getGroupInfo().getStatus()) { // 拼团中
                    holder.countStatusFrame.setVisibility(View.VISIBLE);
                    holder.resultLl.setVisibility(View.GONE);
                    holder.countGoodsNameTv.setText(orderDetail.getActivityInfo().getGoodsName());
                    holder.subtractorTv.setText(orderDetail.getGroupInfo().getLeftMember()+getString(R.string.flash_group_left_member_unit_str));
                }
            }
        }
    }

    /**
     * Sets the banner's height and gives the refresh layout the same bottom margin, so the list
     * stops where the banner starts; a height of 0 collapses both. Both views must sit in
     * FrameLayouts for the casts to hold.
     */
    private void setAladinImageHeight(NormalGroupHolder holder, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.aladinImg.getLayoutParams();
        params.height = height;
        holder.aladinImg.setLayoutParams(params);
        FrameLayout.LayoutParams refreshParams = (FrameLayout.LayoutParams) holder.refreshRl.getLayoutParams();
        refreshParams.bottomMargin = height; // 设置显示位置
        holder.refreshRl.setLayoutParams(refreshParams);
    }

    /**
     * 创建成员信息的一行
     *
     * @param index 索引从0开始
     * @param name  成员名称（左侧显示）
     * @param level 成员的描述内容（右侧显示）
     */
    private View createMemberRow(int index, String name, String level) {
        FrameLayout frame = new FrameLayout(this);

        Resources resources = getResources();

        int common_margin = resources.getDimensionPixelSize(R.dimen.common_margin);// 左右间距

        int bg_gray_fafafa = ResourcesCompat.getColor(resources, R.color.gray_fafafa, null);// 背景色
        int common_black = ResourcesCompat.getColor(resources, R.color.common_black, null);// 文字颜色
        int small_text_size = resources.getDimensionPixelSize(R.dimen.small_text_size);// 文字大小

        frame.setPadding(common_margin, 0, common_margin, 0);
        frame.setBackgroundColor(index % 2 != 0 ? Color.WHITE : bg_gray_fafafa);// 交替背景色

        AppCompatTextView nameTv = new AppCompatTextView(this);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, small_text_size);
        nameTv.setTextColor(common_black);
        nameTv.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nameParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        frame.addView(nameTv, nameParams); // 添加成员名称

        nameTv.setText(name);

        AppCompatTextView levelTv = new AppCompatTextView(this);

        levelTv.setTextColor(common_black);
        levelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, small_text_size);
        levelTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams levelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        levelParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        frame.addView(levelTv, levelParams); // 添加描述内容

        levelTv.setText(level);

        return frame;
    }

    /**
     * Replaces the partner rows that sit between partner_tv and winner_tv. Each partner becomes
     * one row right after partner_tv, in list order, followed by one white spacer. An empty list
     * still gets the spacer.
     */
    private void showPartners(LotteryGroupHolder holder, List<FlashGroupMemberInfo> partners) {
        removePartnerViews(holder);

        View partnerFrame = ButterKnife.findById(this, R.id.partner_tv);

        int index = holder.mContentLl.indexOfChild(partnerFrame) + 1;

        // Counts the decimal digits of the partner count, so numbers line up: 9 partners give
        // width 1, 10 to 99 give 2, 120 gives 3. "%2d" then shows 1 as " 1".
        int spaceCount = 1; // 空格填充
        for (int size = partners.size(); size / 10 > 0; size /= 10) {
            spaceCount++;
        }

        for (int i = 0; i < partners.size(); i++) {
            holder.mContentLl.addView(createPartnerItem(holder, partners.get(i), i, "%" + spaceCount + "d"), index + i);
        }

        View whiteSpace = new View(this);
        whiteSpace.setBackgroundColor(Color.WHITE);
        // The spacer goes right after the last partner row, which keeps it before winner_tv, the
        // marker removePartnerViews stops at.
        holder.mContentLl.addView(whiteSpace, index + partners.size(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.common_smallest_margin)));
    }

    private void showWinners(LotteryGroupHolder holder, List<FlashGroupMemberInfo> members) {
        // Old winner views are always removed first. New ones are added only for a non-empty list,
        // in this order after the winner heading: a white frame with a divider line, one row per
        // three winners, and a white spacer.
        removeWinnerViews(holder);

        if (!CollectionUtils.isEmpty(members)) {
            View winner = ButterKnife.findById(this, R.id.winner_tv);
            winner.setVisibility(View.VISIBLE);

            int index = holder.mContentLl.indexOfChild(winner) + 1;

            int contentHeight = getResources().getDimensionPixelSize(R.dimen.common_smallest_margin);
            int vSpace = getResources().getDimensionPixelSize(R.dimen.common_small_margin);
            int hSpace = getResources().getDimensionPixelSize(R.dimen.common_margin);

            FrameLayout whiteSpaceFrame = new FrameLayout(this); // 白色部分
            // contentHeight is both the white frame's height and the divider's bottom margin.
            whiteSpaceFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
            holder.mContentLl.addView(whiteSpaceFrame, index);
            whiteSpaceFrame.setBackgroundColor(Color.WHITE);

            View line = new View(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.beauty_detail_comment_divider_height));
            params.gravity = Gravity.TOP;
            params.rightMargin = hSpace;
            params.leftMargin = hSpace;
            params.bottomMargin = contentHeight;
            whiteSpaceFrame.addView(line, params);
            line.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.default_gray_line, null));

            // For example, 4 winners give (4 + 2) / 3 = 2 rows, and 7 winners give 3.
            int rowsCount = (members.size() + 2) / 3;
            for (int i = 0; i < rowsCount; i++) {
                // Rows go after the white frame (index + 1) in row order, and the spacer follows
                // the last row.
                holder.mContentLl.addView(createWinnerRow(holder, members, i), index + 1 + i);
            }

            View space = new View(this);
            holder.mContentLl.addView(space, index + 1 + rowsCount, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vSpace));
            space.setBackgroundColor(Color.WHITE);
        }
    }

    private void setShareVisible(LotteryGroupHolder holder, boolean visible) {
        ((View) holder.mShareImg.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private View createPartnerItem(LotteryGroupHolder holder, FlashGroupMemberInfo member, int index, String fmt) {
        // Inflated with mContentLl as parent only to get the right layout params; it is not
        // attached here, the caller inserts it.
        FrameLayout partnerView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.activity_lottery_group_result_partner, holder.mContentLl, false);
        // 设置成员信息
        TextView indexTv = ButterKnife.findById(partnerView, R.id.index_tv);
        TextView phoneTv = ButterKnife.findById(partnerView, R.id.phone_tv);
        TextView descTv = ButterKnife.findById(partnerView, R.id.desc_tv);

        // The displayed number is 1-based and padded by fmt, so index 0 with "%2d" shows " 1".
        indexTv.setText(String.format(fmt, index + 1));
        phoneTv.setText(member.getPhone());
        descTv.setText(member.getContent());

        // Even indexes, starting with the first partner, use the literal color; odd ones are
        // white.
        partnerView.setBackgroundColor(index % 2 == 0 ? 0xfffafafa : Color.WHITE);
        return partnerView;
    }

    private View createWinnerRow(LotteryGroupHolder holder, List<FlashGroupMemberInfo> members, int index) {
        // Fills row index with members index*3 to index*3+2, one per child text view, stopping at
        // the end of the list or of the children. With 7 winners, row 2 gets only member 6, and
        // its other text views keep their layout text.
        FrameLayout winnerView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.activity_lottery_group_result_winner_item, holder.mContentLl, false);

        for (int i = 0; index * 3 + i < members.size() && i < winnerView.getChildCount(); i++) {
            TextView winnerTv = (TextView) winnerView.getChildAt(i);
            winnerTv.setText(members.get(index * 3 + i).getPhone());
        }
        return winnerView;
    }

    private void removePartnerViews(LotteryGroupHolder holder) {
        View partner = ButterKnife.findById(this, R.id.partner_tv);
        View winner = ButterKnife.findById(this, R.id.winner_tv);

        // Removes every child after partner_tv up to winner_tv. The marker must be a later child
        // of mContentLl than partner_tv, since the loop only stops on reaching it.
        int index = holder.mContentLl.indexOfChild(partner) + 1;
        while (holder.mContentLl.getChildAt(index) != winner) {
            holder.mContentLl.removeViewAt(index);
        }
    }

    private void removeWinnerViews(LotteryGroupHolder holder) {
        View winner = ButterKnife.findById(this, R.id.winner_tv);
        View activityProcess = ButterKnife.findById(this, R.id.activity_process_fl);

        // Same clearing between winner_tv and activity_process_fl; the heading is then hidden, and
        // showWinners shows it again only when there are winners.
        int index = holder.mContentLl.indexOfChild(winner) + 1;
        while (holder.mContentLl.getChildAt(index) != activityProcess) {
            holder.mContentLl.removeViewAt(index);
        }

        winner.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        try {
            showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        } catch (Exception e) {
            Log.e(TAG, "show loading error", e);
        }
    }

    @Override
    public void hideLoading() {
        try {
            showSuccessView(LoadingUiType.BACKGROUND);
        } catch (Exception e) {
            Log.e(TAG, "hide loading error", e);
        }
    }

    @Override
    public void showError(String message) {
        toast(message);
    }

    @Override
    public void showNetworkError() {
        try {
            showNetErrorView(LoadingUiType.BACKGROUND);
        } catch (Exception e) {
            Log.e(TAG, "show network error", e);
        }
    }

    @Override
    public void showLoadFailed() {
        try {
            showEmptyDataView(LoadingUiType.BACKGROUND);
        } catch (Exception e) {
            Log.e(TAG, "show not found error", e);
        }
    }

    @Override
    protected void initViews() {
        presenter.refreshOrderDetail();
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected String getPageId() {
        return "togerther_detail";
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", groupId);
        return map;
    }


    @Override
    protected void reloadData() {
        presenter.reloadOrderDetail();
    }

    /**
     * Empty common type so the viewHolder field can hold either holder; callers tell them apart
     * with instanceof.
     */
    static class ViewHolder {
    }

    /**
     * Views of the groupType 2 layout, bound by ButterKnife in showOrderDetail; mContentLl is the
     * parent into which partner, winner and banner views are inserted.
     */
    static class LotteryGroupHolder extends ViewHolder {

        @BindView(R.id.content_ll)
        ViewGroup mContentLl;

        @BindView(R.id.refresh_rl)
        WSRefreshLayout mRefreshRl;

        @BindView(R.id.counting_tv)
        TextView mCountingTv;

        @BindView(R.id.goods_img)
        WSImageView mGoodsImg;

        @BindView(R.id.goods_name_tv)
        TextView mNameTv;

        @BindView(R.id.price_tv)
        TextView mPriceTv;

        @BindView(R.id.count_tv)
        TextView mCountTv;

        @BindView(R.id.status_img)
        ImageView mStatusImg;

        @BindView(R.id.unit_tv)
        TextView mUnitTv;

        @BindView(R.id.share_btn)
        ImageView mShareImg;
    }

    /**
     * Views of the normal group layout, bound in showOrderDetail for every groupType other than 2.
     */
    static class NormalGroupHolder extends ViewHolder {

        @BindView(R.id.result_goods_img)
        WSImageView resultGoodsImg;

        @BindView(R.id.success_result_tv)
        TextView successResultTv;

        @BindView(R.id.fail_result_tv)
        TextView failResultTv;

        @BindView(R.id.result_goods_name_tv)
        TextView resultGoodsNameTv;

        @BindView(R.id.result_ll)
        LinearLayout resultLl;

        @BindView(R.id.count_goods_name_tv)
        TextView countGoodsNameTv;

        @BindView(R.id.subtractor_tv)
        TextView subtractorTv;

        @BindView(R.id.count_down_tv)
        TextView countDownTv;

        @BindView(R.id.count_status_frame)
        FrameLayout countStatusFrame;

        /**
         * Only its visibility is changed, so it is kept as a plain View.
         */
        @BindView(R.id.group_store_frame)
        View mStoreFrame;
        @BindView(R.id.store_name_tv)
        TextView storeNameTv;
        @BindView(R.id.store_location_tv)
        TextView storeLocationTv;

        @BindView(R.id.aladdin_frame)
        View mAladdinFrame;
        @BindView(R.id.middle_aladdin_v)
        View middleAladdinV;
        @BindView(R.id.group_result_text_1_tv)
        TextView groupResultText1Tv;
        @BindView(R.id.group_result_text_2_tv)
        TextView groupResultText2Tv;

        @BindView(R.id.to_group_home_btn)
        Button toGroupHomeBtn;
        @BindView(R.id.to_group_invite_or_check_btn)
        Button toGroupInviteOrCheckBtn;

        @BindView(R.id.empty_member_ll)
        LinearLayout emptyMemberLl;

        /**
         * Same id as the lottery holder's refresh layout; its bottom margin is moved to make room
         * for the invite button or the banner.
         */
        @BindView(R.id.refresh_rl)
        WSRefreshLayout refreshRl;

        /**
         * Fixed banner target for the normal layout; showBannerImages loads the first banner here
         * and resizes it.
         */
        @BindView(R.id.aladin_img)
        ImageView aladinImg;
        @BindView(R.id.invite_friends_btn)
        Button mInviteFriendBtn;
    }
}
