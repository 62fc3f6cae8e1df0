/*
 * Shows a personal-center coupon screen: a pager of coupon lists under a sliding tab strip, a
 * radio group that switches the coupon type, a code field for redeeming a coupon, and a button
 * that fans out three floating shortcuts. initData builds the pager, installs listeners, applies
 * the preselected type from the "select" argument and creates the six animations; the view fields
 * must already be bound when it runs. A type switch is stored in couponType and broadcast as a
 * CouponStyleSwitchEvent only while the network is available, and onClick puts the radio buttons
 * back when offline. Redeeming goes through CouponCenter.exchangeCoupon with this fragment as
 * callback, and couponType and tabIndex feed the statistics parameters.
 */
package com.a5.mobile.fragment.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.adapter.PersonalCenterCouponAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.CouponStyleSwitchEvent;
import com.a5.mobile.data.event.UpdateCouponListEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponCenter;
import com.a5.mobile.lib.network.datamodellib.user.coupon.ExchangeCouponResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.InputEditText;
import com.a5.mobile.widget.OnTabSelectListener;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * <Pre>
 * Description:我的优惠券TAB
 *
 * </Pre>
 */
public class PersonalCenterCouponFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener, HttpEngine.CallBack, OnTabSelectListener {

    @BindView(R.id.tabs)
    public SlidingTabLayout mPagerSlidingTabStrip;
    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;

    @BindView(R.id.activation_conp_et)
    public InputEditText activationConpEt;

    @BindView(R.id.activation_conp_btn)
    public TextView activationConpBtn;

    @BindView(R.id.coupon_tab_rg)
    public RadioGroup couponTabRg;

    @BindView(R.id.coupon_tab_cou_btn)
    public RadioButton couponTabCouBtn;

    @BindView(R.id.coupon_tab_sto_btn)
    public RadioButton couponTabStoBtn;

    @BindView(R.id.coupon_tab_all_btn)
    public RadioButton couponTabAllBtn;

    @BindView(R.id.fragment_coupon_activation_tab)
    public RelativeLayout couponActivationRl;

    @BindView(R.id.coupon_explain)
    public ImageView couponExplain;

    @BindView(R.id.coupon_explain_show)
    public ImageView couponExplainShow;

    @BindView(R.id.coupon_voucher)
    public ImageView couponVoucher;

    @BindView(R.id.coupon_voucher_show)
    public ImageView couponVoucherShow;

    @BindView(R.id.coupon_back_home)
    public ImageView couponBackHome;

    @BindView(R.id.coupon_back_home_show)
    public ImageView couponBackHomeShow;

    @BindView(R.id.coupon_more)
    public ImageView couponMore;

    private Animation backHomeExpandAnim;

    private Animation backHomeCollapseAnim;

    private Animation voucherExpandAnim;

    private Animation voucherCollapseAnim;

    private Animation explainExpandAnim;

    private Animation explainCollapseAnim;

    /**
     * Holds 1, 2 or 3 for the cou, sto and all buttons as set in onCheckedChanged; onClick
     * restores the radio buttons from it and getPageType reports it.
     */
    private int couponType = 1;


    /**
     * Last index passed to onTabSelect; getStatusType maps 0 to useful, 1 to used and any other
     * value to expired.
     */
    private int tabIndex = 0;
    // 当前状态是否为展开状态
    private boolean menuExpanded = true;

    /**
     * Empty public constructor, as the framework needs one to recreate the fragment; callers use
     * newInstance.
     */
    public PersonalCenterCouponFragment() {
    }

    /**
     * Passes no arguments, so initSelectedTab reads no "select" value and leaves the layout's own
     * checked state in place.
     */
    public static PersonalCenterCouponFragment newInstance() {
        return new PersonalCenterCouponFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_coupon_tab;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The titles array goes to the adapter together with the child fragment manager, so the
        // page fragments are nested under this fragment.
        String[] couponStrings = getResources().getStringArray(R.array.my_coupon_list);
        mViewPager = (SlideViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);
        mViewPager.setAdapter(new PersonalCenterCouponAdapter(getChildFragmentManager(), couponStrings));
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        // Tab changes reach onTabSelect, which keeps tabIndex current for the statistics status.
        mPagerSlidingTabStrip.setOnTabSelectListener(this);

        // The cursor stays hidden until onTouch sees a press on the field.
        activationConpEt.setCursorVisible(false);
        mViewPager.setCurrentItem(0);

        // Asks the pager to keep up to five pages on each side of the current one instead of
        // rebuilding them on every swipe.
        mViewPager.setOffscreenPageLimit(5);

        activationConpEt.setOnTouchListener(this);

        // Typed single spaces are dropped from the redeem code field.
        disableSpaceInput(activationConpEt);

        // Installed before initSelectedTab, so a preselected button goes through onCheckedChanged
        // and sets couponType, posts the event and styles the activation row like a tap would.
        couponTabRg.setOnCheckedChangeListener(this);
        couponTabCouBtn.setOnClickListener(this);
        couponTabStoBtn.setOnClickListener(this);
        initSelectedTab();
        // Must run in initData, because toggleMenu starts these animations and would pass null if
        // they were missing.
        initAnimations();
    }

    /**
     * Reads the int "select" argument, where a missing key gives 0, and resets anything outside 0
     * to 2 to 0. For example select=5 becomes 0, which checks nothing; 1 checks the cou button and
     * 2 the sto button.
     */
    private void initSelectedTab() {
        int defaultTab = 0;
        if (getArguments() != null) {
            defaultTab = getArguments().getInt("select");
        }
        if (defaultTab < 0 || defaultTab > 2) {
            defaultTab = 0;
        }
        switch (defaultTab) {
            case 1:
                couponTabCouBtn.setChecked(true);
                couponTabStoBtn.setChecked(false);
                break;
            case 2:
                couponTabCouBtn.setChecked(false);
                couponTabStoBtn.setChecked(true);
                break;
            default:
                break;
        }
        // Attached here after the preselection, so all three radio buttons route taps to onClick
        // for the offline restore.
        couponTabAllBtn.setOnClickListener(this);
    }

    /**
     * Dispatches on view id for the five views the binder wires to this method.
     */
    @OnClick({R.id.activation_conp_btn, R.id.coupon_more, R.id.coupon_back_home_show, R.id.coupon_voucher_show, R.id.coupon_explain_show})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.activation_conp_btn) {
            // The trimmed code is written back so the field shows what is sent, e.g. "  AB12 "
            // becomes "AB12".
            String code = activationConpEt.getText().toString().trim();
            activationConpEt.setText(code);
            // The network check comes first, so an empty field while offline shows the network
            // error rather than the empty-code hint.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (TextUtils.isEmpty(code)) {
                    toast(R.string.coupon_correct_activation_hint);
                } else {
                    // The dialog is closed by showSuccessView in onError, onException and
                    // onSuccess.
                    showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                    // The outcome comes back through this fragment's onSuccess, onError or
                    // onException.
                    CouponCenter.exchangeCoupon(code, this);
                }
            } else {
                toast(R.string.network_error);
            }
        } else if (view.getId() == R.id.coupon_more) {
            toggleMenu();
        } else if (view.getId() == R.id.coupon_back_home_show) {
            goHomePage();
        } else if (view.getId() == R.id.coupon_voucher_show) {
            // Only the first entry of the "coupon_list_banner" operation config is used; a missing
            // config, an empty list or an empty target url makes the tap do nothing.
            OperationResponse viewResponse = BaseApplication.getInstance().operationConfigs.get("coupon_list_banner");
            if (viewResponse != null && !CollectionUtils.isEmpty(viewResponse.getDatas())
                    && !TextUtils.isEmpty(viewResponse.getDatas().get(0).getTarget_url())) {
                ProtocolHandleHelper.getInstance().handleUrl(getActivity(), viewResponse.getDatas().get(0).getTarget_url(),
                        null, null, false, null, null, null);
            }
        } else if (view.getId() == R.id.coupon_explain_show) {
            // Opens a fixed explanation page in the web view, titled with the coupon_explain
            // string.
            WebViewActivity.startWithShare(getActivity(), "https://assets.store.example/topic/page/couponexp.html",
                    "" + getResources().getText(R.string.coupon_explain), false);
        }
    }

    /**
     * Each of the three icons slides up by 1.05, 2.05 or 3.05 of its own height over 300 ms, so
     * each lands one step further than the one before; the tappable show views appear when an
     * expand ends and vanish when a collapse starts.
     */
    private void toggleMenu() {
        if (menuExpanded) {
            couponExplain.startAnimation(explainExpandAnim);
            couponVoucher.startAnimation(voucherExpandAnim);
            couponBackHome.startAnimation(backHomeExpandAnim);
        } else {
            couponExplain.startAnimation(explainCollapseAnim);
            couponVoucher.startAnimation(voucherCollapseAnim);
            couponBackHome.startAnimation(backHomeCollapseAnim);
        }
        // The flag flips after the animations start, and the more icon then shows the new state:
        // coupon_more_icon when true, coupon_s_icon when false.
        menuExpanded = !menuExpanded;
        if (menuExpanded) {
            couponMore.setImageResource(R.drawable.coupon_more_icon);
        } else {
            couponMore.setImageResource(R.drawable.coupon_s_icon);
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onTabSelect(int tabIndex) {
        // Stored before initNewStatisticeVisitLog runs, so getStatusType already reads the newly
        // selected tab by then.
        this.tabIndex = tabIndex;
        initNewStatisticeVisitLog();
    }

    @Override
    public void onTabReselect(int tabIndex) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the field still handles the touch itself, e.g. taking focus; this only
        // switches the hidden cursor on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activationConpEt.setCursorVisible(true);
        }
        return false;
    }

    /**
     * Replaces the field's filters with one that rejects any insertion equal to a single space by
     * returning an empty replacement; returning null keeps every other insertion as typed. Text
     * with spaces inside, such as a paste of "a b", is not equal to " " and passes unchanged.
     */
    public static void disableSpaceInput(EditText targetEditText) {
        targetEditText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        return source.equals(" ") ? "" : null;
                    }
                }
        });
    }

    @Override
    public void onSuccess(String tag, final BaseBean baseBean, final Object response) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (response instanceof ExchangeCouponResponse) {
            if (!TextUtils.isEmpty(((ExchangeCouponResponse) response).getCoupon_uid())) {
                toast(R.string.coupon_correct_success_toast);
                activationConpEt.setText("");
                Bus.getEventBus().post(new UpdateCouponListEvent("coupon_not_used"));
                Bus.getEventBus().post(new UpdatePersonalCenterEvent("getcouponlist"));
            } else {
                onError(tag, baseBean);
            }
        }
    }

    @Override
    public void onError(String tag, BaseBean baseBean) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String tag, Exception exception) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }


    private void applyRedTheme() {
        if (mPagerSlidingTabStrip != null) {

            mPagerSlidingTabStrip.setTextSelectColor(ContextCompat.getColor(getActivity(), R.color.common_red));
            mPagerSlidingTabStrip.setDividerColor(ContextCompat.getColor(getActivity(), R.color.common_red));
            mPagerSlidingTabStrip.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.common_red));
        }
    }

    private void applyGreenTheme() {
        if (mPagerSlidingTabStrip != null) {

            mPagerSlidingTabStrip.setTextSelectColor(ContextCompat.getColor(getActivity(), R.color.common_green));
            mPagerSlidingTabStrip.setDividerColor(ContextCompat.getColor(getActivity(), R.color.common_green));
            mPagerSlidingTabStrip.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.common_green));
        }
    }

    private void applyBlackTheme() {
        if (mPagerSlidingTabStrip != null) {

            mPagerSlidingTabStrip.setTextSelectColor(ContextCompat.getColor(getActivity(), R.color.common_black));
            mPagerSlidingTabStrip.setDividerColor(ContextCompat.getColor(getActivity(), R.color.common_black));
            mPagerSlidingTabStrip.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.common_black));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (checkedId == R.id.coupon_tab_cou_btn) {
                couponType = 1;
                Bus.getEventBus().post(new CouponStyleSwitchEvent(1));
                activationConpBtn.setBackgroundResource(R.drawable.red_rect_radiu_selector);
                couponActivationRl.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.coupon_tab_sto_btn) {
                couponType = 2;
                Bus.getEventBus().post(new CouponStyleSwitchEvent(2));
                activationConpBtn.setBackgroundResource(R.drawable.green_rect_radiu_selector);
                couponActivationRl.setVisibility(View.GONE);
            } else {
                couponType = 3;
                Bus.getEventBus().post(new CouponStyleSwitchEvent(3));
                activationConpBtn.setBackgroundResource(R.drawable.red_rect_radiu_selector);
                couponActivationRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A RadioButton toggles, and so fires onCheckedChanged, before this click listener runs. When
     * offline the check change was ignored, and this restores the buttons. Type 2 restores the sto
     * button and type 3 the all button. The restore fires onCheckedChanged again, which also does nothing
     * offline.
     */
    @Override
    public void onClick(View view) {
        // Online there is nothing left to do, since onCheckedChanged has already applied the
        // switch.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            if (couponType == 1) {
                couponTabCouBtn.setChecked(true);
                couponTabStoBtn.setChecked(false);
            } else if (couponType == 2) {
                couponTabCouBtn.setChecked(false);
                couponTabStoBtn.setChecked(true);
            } else {
                couponTabAllBtn.setChecked(true);
            }
            toast(R.string.network_error);
            return;
        }
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        statisticsLogBean.setEvent("load");
        statisticsLogBean.setModule("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setTab_id("-1");
        statisticsLogBean.setPage_id(getLogPageName());
        statisticsLogBean.setPart_id("-1");
        return statisticsLogBean;
    }

    @Override
    public String getLogPageName() {
        return "select_coupon";
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_type", getPageType());
        map.put("status", getStatusType());
        return map;
    }

    private String getPageType() {
        // Only type 1 reports "online"; types 2 and 3 both give "store".
        return couponType == 1 ? "online" : "store";
    }

    private String getStatusType() {
        return tabIndex == 0 ? "useful" : tabIndex == 1 ? "used" : "expired";
    }

    /**
     * Builds three expand and collapse pairs, each running 300 ms. An expand moves its icon from
     * its place to a negative Y offset measured in the icon's own height, and the matching
     * collapse runs the reverse path; fill-after is not set, so when either ends the icon is drawn
     * at its layout position again.
     */
    private void initAnimations() {
        // Delta Y from 0 to -1.05 moves the back-home icon up by 1.05 times its height.
        backHomeExpandAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.05f);
        backHomeExpandAnim.setDuration(300);
        backHomeExpandAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shown only once the slide finishes, so the back-home shortcut cannot be tapped
                // mid-animation.
                couponBackHomeShow.setVisibility(View.VISIBLE);
            }
        });
        backHomeCollapseAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.05f, Animation.RELATIVE_TO_SELF, 0);
        backHomeCollapseAnim.setDuration(300);
        backHomeCollapseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Hidden as the collapse starts, so the shortcut is gone while the icon slides
                // back.
                couponBackHomeShow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        // Same pattern as back-home with a -2.05 offset, one icon height further.
        voucherExpandAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -2.05f);
        voucherExpandAnim.setDuration(300);
        voucherExpandAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The voucher shortcut becomes tappable only after its slide ends.
                couponVoucherShow.setVisibility(View.VISIBLE);
            }
        });
        voucherCollapseAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -2.05f, Animation.RELATIVE_TO_SELF, 0);
        voucherCollapseAnim.setDuration(300);
        voucherCollapseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Hidden at collapse start, matching the back-home handling.
                couponVoucherShow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        // Same pattern with a -3.05 offset, the furthest of the three.
        explainExpandAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -3.05f);
        explainExpandAnim.setDuration(300);
        explainExpandAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The explanation shortcut is shown only after its slide ends.
                couponExplainShow.setVisibility(View.VISIBLE);
            }
        });
        explainCollapseAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -3.05f, Animation.RELATIVE_TO_SELF, 0);
        explainCollapseAnim.setDuration(300);
        explainCollapseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Hidden at collapse start, so all three shortcuts disappear together when the
                // menu closes.
                couponExplainShow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }
}
