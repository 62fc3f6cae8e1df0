/*
 * Shows a coupon image loaded from an operation position, plus a button that redeems a fixed
 * coupon id. initViews builds the screen in code as a NestedScrollView holding a WeightImageView.
 * Its layout callback calls reloadData, which fetches the image URL through queryCouponImage
 * unless one is already cached, then loads it with loadCouponImage. Once the image arrives,
 * addActionButton pins the button to the bottom. Pressing it calls useCoupon when the user is
 * logged in; otherwise it registers a login subscriber and opens the login screen, so a later
 * login retries the press.
 */
package com.a5.mobile.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.widget.WeightImageView;
import com.lorrevo.network.annotations.Domains;

import org.greenrobot.eventbus.Subscribe;

public class GetCouponActivity extends BaseActivity implements View.OnClickListener {
    private static final String couponId = "B3E5660909";

    @Domains(key = "update_3_5_coupon_code")
    private static final String couponCodeKey = null;
    WeightImageView couponImage;
    private View actionButton;
    private String imageUrl = null;

    /**
     * With clearTop true the intent gets FLAG_ACTIVITY_NEW_TASK, which lets a context that is not
     * an activity start it.
     */
    public static void launch(Context context, boolean clearTop) {
        Intent intent = new Intent(context, GetCouponActivity.class);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.get_coupon_title);

        NestedScrollView scrollView = new NestedScrollView(this);
        // The id lets addActionButton find this view later and give it a bottom margin.
        scrollView.setId(R.id.root_frame);
        ViewGroup.MarginLayoutParams viewGroupLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getContentContainer().addView(scrollView, viewGroupLayoutParams);

        couponImage = new WeightImageView(this);
        viewGroupLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.addView(couponImage, viewGroupLayoutParams);

        // Loading starts from this layout callback; initData is empty.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(scrollView, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                reloadData();
            }
        });

        // The image shares this listener, but onClick acts only on actionButton, so taps on the
        // image do nothing.
        couponImage.setOnClickListener(this);
    }

    private void addActionButton() {
        // A button left from an earlier image load is detached first, so repeated loads do not
        // stack buttons.
        if (actionButton != null) {
            if (actionButton.getParent() != null) {
                ((ViewGroup) actionButton.getParent()).removeView(actionButton);
                actionButton = null;
            }
        }

        // The button height scales with the screen width
        int actionButtonHeight = BaseApplication.getInstance().screenWidth * 95 / 750;
        // The button shows its word over its placeholder art.
        TextView actionWord = new TextView(this);
        actionWord.setText(R.string.cart_coupon_get);
        actionWord.setGravity(Gravity.CENTER);
        actionWord.setTextColor(Color.WHITE);
        actionButton = actionWord;
        // Example: a screen width of 1080 pixels gives 1080 * 95 / 750 = 136 after integer
        // division, used both as this height and as the scroll view's bottom margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, actionButtonHeight);
        // Bottom gravity pins the button to the foot of the content container, over the scroll
        // view.
        layoutParams.gravity = Gravity.BOTTOM;
        getContentContainer().addView(actionButton, layoutParams);
        actionButton.setBackgroundResource(R.drawable.activity_get_coupon_click_bg);
        actionButton.setOnClickListener(this);

        // Giving the scroll view a bottom margin equal to the button height keeps the end of the
        // image from sitting under the button.
        View rootFrame = findViewById(R.id.root_frame);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rootFrame.getLayoutParams();
        marginLayoutParams.bottomMargin = actionButtonHeight;
        rootFrame.setLayoutParams(marginLayoutParams);
    }

    private void queryCouponImage() {
        // Only the first entry of the "qquan_code" position is used; its image URL is cached in
        // imageUrl so that later reloads skip this query.
        OperationPositionCenter.queryByCode("qquan_code", new HttpEngine.CallBack<OperationResponse>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, OperationResponse response) {
                // Each callback returns early when SafeUtils reports the activity unusable, since
                // replies can arrive after it has gone.
                if (SafeUtils.isActivityUnusable(GetCouponActivity.this)) {
                    return;
                }
                // A missing response, an empty list and a blank URL all count as no coupon and
                // show the empty view.
                if (response == null
                        || CollectionUtils.isEmpty(response.getDatas())
                        || TextUtils.isEmpty(response.getDatas().get(0).getImage_url())) {
                    showEmptyDataView(LoadingUiType.BACKGROUND);
                } else {
                    imageUrl = response.getDatas().get(0).getImage_url();
                    loadCouponImage(imageUrl);
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (SafeUtils.isActivityUnusable(GetCouponActivity.this)) {
                    return;
                }
                showEmptyDataView(LoadingUiType.BACKGROUND);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String s, Exception e) {
                if (SafeUtils.isActivityUnusable(GetCouponActivity.this)) {
                    return;
                }
                // Transport failures show the network error view, while the server error above
                // shows the empty view with the server message.
                showNetErrorView(LoadingUiType.BACKGROUND);
            }
        });
    }

    private void useCoupon() {
        // The background loading view covers the screen while the fixed couponId is redeemed; each
        // callback clears it unless the activity is unusable.
        showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        GoodsBiz.useCoupon(couponId, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object o) {
                if (SafeUtils.isActivityUnusable(GetCouponActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.BACKGROUND);
                toast(R.string.activate_coupons_success);
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (SafeUtils.isActivityUnusable(GetCouponActivity.this)) {
                    return;
                }
                // Any exception from clearing the loading view is swallowed so the server message
                // is still toasted.
                try {
                    showSuccessView(LoadingUiType.BACKGROUND);
                } catch (Exception ignored) {
                }
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String s, Exception e) {
                if (SafeUtils.isActivityUnusable(GetCouponActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.BACKGROUND);
                toast(R.string.network_error_tips);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    private void loadCouponImage(String url) {
        QcsImageLoader.getInstance().loadImageWithListener(url, couponImage, ImageSize.LARGE, null, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, String failReason) {
                if (SafeUtils.isActivityUnusable(GetCouponActivity.this)) {
                    return;
                }
                showEmptyDataView(LoadingUiType.BACKGROUND);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (SafeUtils.isActivityUnusable(GetCouponActivity.this)) {
                    return;
                }
                showSuccessView(LoadingUiType.BACKGROUND);
                // The bitmap's pixel width and height become the view's weights, and the action
                // button appears only after an image has loaded.
                couponImage.setWidthWeight(loadedImage.getWidth());
                couponImage.setHeightWeight(loadedImage.getHeight());
                addActionButton();
            }
        });
    }

    /**
     * Also serves as the retry path: the URL query is skipped once imageUrl is set, so a failed
     * image load retries only the download.
     */
    @Override
    protected void reloadData() {
        showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        if (TextUtils.isEmpty(imageUrl)) {
            queryCouponImage();
        } else {
            loadCouponImage(imageUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            // Logged-in users redeem at once; others go to login, with the subscriber registered
            // first so the result is heard.
            if (WSUserBiz.isLoggedIn()) {
                useCoupon();
            } else {
                registerBus();
                LoginActivity.launch(this);
            }
        }
    }

    /**
     * A single subscriber instance, so the isRegistered checks in registerBus and unregisterBus
     * track one registration.
     */
    private final Object eventSubscriber = new LoginSubscriber();

    // Named and public: EventBus calls these by reflection, which cannot reach an anonymous class.
    public class LoginSubscriber {
        @Subscribe
        public void onEvent(LoginSuccessEvent event) {
            unregisterBus();
            // Replays the press; the user is now logged in, so this calls useCoupon. Unregistering
            // first makes the subscription one-shot.
            onClick(actionButton);
        }

        @Subscribe
        public void onEvent(LoginCancelEvent event) {
            // A cancelled login only drops the subscription; no coupon is redeemed.
            unregisterBus();
        }
    }

    private void registerBus() {
        if (!Bus.getEventBus().isRegistered(eventSubscriber)) {
            Bus.getEventBus().register(eventSubscriber);
        }
    }

    private void unregisterBus() {
        if (Bus.getEventBus().isRegistered(eventSubscriber)) {
            Bus.getEventBus().unregister(eventSubscriber);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the subscription if login never reported back, so the bus no longer holds this
        // activity.
        unregisterBus();
    }
}
