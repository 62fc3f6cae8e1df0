/*
 * Shows the user's coupons as a paged list with a type filter and a state filter chosen in popups,
 * a code-redemption box and an optional banner. Each popup position is turned into a server code
 * by mapTypeIndex or mapStateIndex. Picking a filter resets itemCount to 0 and calls requestData,
 * which sends both codes with itemCount and pageSize. onDataLoaded handles two results: a
 * redemption reply, which clears the box and posts update events, and a coupon page, which goes
 * both to the adapter and to the base appendData. Marking a coupon used or receiving an
 * UpdateCouponListEvent also reloads from offset 0.
 */
package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.adapter.PersonalCenterCouponListNewAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseListActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdateCouponListEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponBean;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponCenter;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponResponse;
import com.a5.mobile.lib.network.datamodellib.user.coupon.ExchangeCouponResponse;
import com.a5.mobile.widget.CouponPopupWindow;
import com.a5.mobile.widget.InputEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户中心-优惠券列表
 * <p/>
 */
public class PersonalCenterCouponActivity extends BaseListActivity implements View.OnTouchListener, PersonalCenterCouponListNewAdapter.OnCouponUseChangedListener, CouponPopupWindow.onCouponPopupWindowEvent {

    private static final String TAG = "PersonalCenterCouponActivity";

    private PersonalCenterCouponListNewAdapter adapter = null;

    @BindView(R.id.activation_conp_et)
    public InputEditText activationConpEt;

    @BindView(R.id.coupon_voucher_show)
    public LinearLayout couponVoucherShow;

    @BindView(R.id.coupon_all_type)
    public TextView couponAllType;

    @BindView(R.id.coupon_all_state)
    public TextView couponAllState;

    @BindView(R.id.coupon_top_line)
    public View couponTopLine;

    /**
     * 优惠券激活
     */
    @BindView(R.id.fragment_coupon_activation_tab)
    public RelativeLayout fragmentCouponActivationTab;

    /**
     * The value stored under this key is used as a type popup position, not a type code:
     * onInitData passes it to onPopupSelected, so select 1 gives type code 1.
     */
    public static final String EXTRA_SELECT = "select";

    /**
     * Default filters match what position 0 of each popup maps to: state 30 from mapStateIndex and type
     * 3 from mapTypeIndex.
     */
    private int stateFilter = 30;
    private int typeFilter = 3;

    /**
     * 保存优惠卷类型code
     **/
    private final int typeFlagOne = 1;

    private final int typeFlagTwo = 2;

    //类型-全部平台等
    private int typeIndex = 0;
    //状态-全部可使用等
    private int stateIndex = 0;

    /**
     * The banner data comes from the application's operation configs; it is shown and opened only
     * when its first entry has a non-empty target URL.
     */
    private OperationResponse bannerResponse;

    /**
     * 保存优惠券类型显示的名字
     */
    private String[] typeNames = null;
    /**
     * 优惠券的状态提示-可使用-已使用等
     */
    private String[] stateNames = null;

    private CouponPopupWindow typePopup;//类型
    private CouponPopupWindow statePopup;//状态

    /**
     * This list is handed to the adapter, which receives every loaded page through updateCoupons.
     */
    private List<CouponBean> couponList = new ArrayList<>();
    private int page;

    public static void start(Context context) {
        startNewTask(context, false);
    }

    public static void startNewTask(Context context, boolean isNewTask) {
        // Position 0 in the type popup maps to type code 3.
        startWithSelect(context, 0, isNewTask);
    }

    public static void startWithSelect(Context context, int select, boolean isNewTask) {
        Intent intent = new Intent(context, PersonalCenterCouponActivity.class);
        if (isNewTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_SELECT, select);
        context.startActivity(intent);
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        setTitle(R.string.coupon_tv);
        // The right-hand text opens the coupon explanation page in onRightAction.
        setRightText(R.string.coupon_des);
        // 设置输入框不能输入空格(此为不能输入空格且不显示空格的方法)
        disableSpaces(activationConpEt);
        activationConpEt.setCursorVisible(false);// 在创建页面的时候光标是隐藏
        // 设置输入框状态的访问--焦点
        activationConpEt.setOnTouchListener(this);
        typeNames = getResources().getStringArray(R.array.coupon_list_type);
        bannerResponse = BaseApplication.getInstance().operationConfigs.get("coupon_list_banner");
        // The same three-part check is repeated in onClick, so the banner can only be tapped when
        // it is visible.
        if (bannerResponse != null && !CollectionUtils.isEmpty(bannerResponse.getDatas()) && !TextUtils.isEmpty(bannerResponse.getDatas().get(0).getTarget_url())) {
            couponVoucherShow.setVisibility(View.VISIBLE);
        } else {
            couponVoucherShow.setVisibility(View.GONE);
        }

        // The default of 3 applies only when the extra is absent; it is then treated as a type
        // position, like any other select value.
        typeFilter = getIntent().getIntExtra(EXTRA_SELECT, 3);
        // The adapter starts with state 30, which matches stateIndex 0; onPopupSelected keeps it
        // in step with later changes.
        adapter = new PersonalCenterCouponListNewAdapter(this, couponList, stateFilter);
        adapter.setCouponUseChangedListener(this);
        baseListRefreshView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_home));
        getRecyclerView().setAdapter(adapter);

        // When offline, no request is made and the error background is shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // Tag 1 selects the type branch, which sets the type label, shows or hides the
            // redemption tab and requests the first page.
            onPopupSelected(typeFilter, 1);
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    protected void onDataLoaded(String tag, BaseBean baseBean, Object object) {

        if (object instanceof ExchangeCouponResponse) {
            // Success is judged by a non-empty coupon uid; without one, nothing is shown and the
            // typed code stays in the box.
            if (!TextUtils.isEmpty(((ExchangeCouponResponse) object).getCoupon_uid())) {
                toast(R.string.coupon_correct_success_toast);
                // 清除输入框内容
                activationConpEt.setText("");
                // UpdateCouponListEvent is the type that onUpdateCouponListEvent handles, which
                // reloads this list from offset 0.
                Bus.getEventBus().post(new UpdateCouponListEvent("coupon_not_used"));//更新
                Bus.getEventBus().post(new UpdatePersonalCenterEvent("getcouponlist")); //更新优惠券列表
            }
        }

        if (object instanceof CouponResponse) {
            CouponResponse response = (CouponResponse) object;
            // The second argument tells the adapter whether this reply answers a first-page
            // request, that is, one sent with itemCount 0.
            adapter.updateCoupons(response.getCoupon_list(), itemCount == 0);
            appendData(response.getCoupon_list());
        }
    }

    @Override
    protected void requestData() {
        // Filter changes and refreshes set itemCount to 0 before calling this, so they always
        // fetch from the start with the current filters.
        CouponCenter.getCouponList(stateFilter, typeFilter, itemCount, pageSize, this);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        // Opens the coupon explanation page, using coupon_explain as the title.
        WebViewActivity.startWithShare(this, "https://static.example/topic/page/couponexp.html", getResources().getText(R.string.coupon_explain) + "", false);
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    public int addTailView() {
        return R.layout.activity_personal_center_coupon_bomm;
    }

    @Override
    public int addHeadView() {
        return R.layout.activity_personal_center_coupon_top;
    }

    /**
     * 点击事件
     *
     * @param v 点击视图
     */
    @OnClick({R.id.activation_conp_btn, R.id.coupon_voucher_show, R.id.coupon_all_type_ll, R.id.coupon_all_state_ll})
    public void onClick(View v) {
        if (v.getId() == R.id.activation_conp_btn) {
            //兑换券激活
            String conpString = activationConpEt.getText().toString().trim();
            // The trimmed code is written back so the box shows exactly what will be sent.
            activationConpEt.setText(conpString);
            // The network check comes first, so going offline with an empty box shows the network
            // error rather than the empty-code hint.
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (TextUtils.isEmpty(conpString)) {
                    toast(R.string.coupon_correct_activation_hint);
                } else {
                    showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                    CouponCenter.exchangeCoupon(conpString, this);
                }
            } else {
                toast(R.string.network_error);
            }
        } else if (v.getId() == R.id.coupon_voucher_show) {
            //点击优惠券广告
            if (bannerResponse != null && !CollectionUtils.isEmpty(bannerResponse.getDatas()) && !TextUtils.isEmpty(bannerResponse.getDatas().get(0).getTarget_url())) {
                ProtocolHandleHelper.getInstance().handleUrl(this, bannerResponse.getDatas().get(0).getTarget_url(), null, null, false, null, null, null);
            }
        } else if (v.getId() == R.id.coupon_all_type_ll) {
            //点击选择优惠券类型
            showTypePopup();
        } else if (v.getId() == R.id.coupon_all_state_ll) {
            //点击选择优惠券状态
            showStatePopup();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateCouponListEvent(UpdateCouponListEvent event) {
        // Reloads from the start while keeping the current type and state filters.
        itemCount = 0;
        requestData();
    }

    @Override
    public int getEmptyTextRes() {
        int resid = 0;
        // State 60 shows the overdue empty text, state 30 shows the activation empty text, and any
        // other state (50 from the popup) shows the already-used text.
        if (stateFilter == 60) {
            resid = R.string.coupon_be_overdue_empty_data;
        } else if (stateFilter == 30) {
            resid = R.string.coupon_activation_empty_data;
        } else {
            resid = R.string.coupon_already_used_empty_data;
        }
        return resid;
    }

    /**
     * 过滤优惠券激活空格
     *
     * @param editText 输入框
     */
    public static void disableSpaces(EditText editText) {
        // Spaces in typed or pasted text are removed; returning null keeps input without spaces as
        // entered.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // For example, pasting "AB CD" inserts "ABCD", while "ABCD" returns null and is
                // kept as typed.
                return text.indexOf(' ') >= 0 ? text.replace(" ", "") : null;
            }
        };
        // setFilters replaces every filter already on the field with this single one.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 触摸激活输入框时显示光标
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activationConpEt.setCursorVisible(true);// 显示光标
        }
        // Returning false lets the EditText still handle the touch, so it gets focus and the
        // keyboard as usual.
        return false;
    }

    /**
     * 关闭已显示的弹出窗口
     */
    private void dismissPopups() {
        // Both popups are closed before a new one opens, so only one is ever shown at a time.
        if (statePopup != null && statePopup.isShowing()) {
            statePopup.dismiss();
        }
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }
    }

    /**
     * 优惠券类型
     */
    private void showTypePopup() {
        dismissPopups();
        // Tag 1 comes back through onClickMode and routes to the type branch; typeIndex marks the
        // current choice.
        typePopup = new CouponPopupWindow(this, typeNames, 1, typeIndex);
        typePopup.setEventListener(this);
        typePopup.showAnimation();
        showPopup(typePopup);
    }

    /**
     * 优惠券状态
     */
    private void showStatePopup() {
        dismissPopups();
        // stateNames is only filled here, and the state branch of onPopupSelected indexes into it.
        stateNames = this.getResources().getStringArray(R.array.coupon_list_state);
        statePopup = new CouponPopupWindow(this, stateNames, 2, stateIndex);
        statePopup.setEventListener(this);
        statePopup.showAnimation();
        showPopup(statePopup);
    }

    private void showPopup(CouponPopupWindow popup) {

        // Below API 24 the popup only gets a full width. From API 24 its height is also set to the
        // screen height minus the divider's bottom edge, for example 1920 - 400 = 1520 px.
        if (android.os.Build.VERSION.SDK_INT < 24) {
            popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置弹出窗体的宽
            popup.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            // 在分割线下方显示弹出窗体
            popup.showAsDropDown(couponTopLine);
        } else {
            Rect visibleFrame = new Rect();
            couponTopLine.getGlobalVisibleRect(visibleFrame);
            int height = couponTopLine.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            // 设置弹出窗体的高
            popup.setHeight(height);
            // 设置弹出窗体的宽
            popup.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            popup.showAsDropDown(couponTopLine, 0, 0);
        }

    }

    @Override
    public void onClickMode(int position, int tag) {
        // Tag 1 means the type popup; any other tag is handled as the state popup.
        onPopupSelected(position, tag);
    }


    private void onPopupSelected(int position, int tag) {
        // For example, tag 1 with position 2 sets typeFilter to 2, sets the label to typeNames[2],
        // hides the redemption tab and reloads.
        if (tag == 1) {
            //类型
            typeFilter = mapTypeIndex(position);//优惠券的类型
            couponAllType.setText(typeNames[position]);
            typeIndex = position;
            // The redemption tab is hidden only for type code 2.
            if (typeFilter == 2) {
                fragmentCouponActivationTab.setVisibility(View.GONE);
            } else {
                fragmentCouponActivationTab.setVisibility(View.VISIBLE);
            }
        } else {
            //状态
            stateFilter = mapStateIndex(position);//优惠券的状态
            if (adapter != null) {
                adapter.setState(stateFilter);
            }
            couponAllState.setText(stateNames[position]);
            stateIndex = position;
        }
        // The offset is reset before requesting so the new filter's results start at the top of
        // the list.
        itemCount = 0;
        dismissPopups();
        requestData();
    }

    private int mapStateIndex(int position) {
        // Position 0 maps to 30, position 1 maps to 50, and any other position maps to 60.
        int type = 60;
        if (position == 0) {
            type = 30;
        } else if (position == 1) {
            type = 50;
        }
        return type;
    }

    private int mapTypeIndex(int position) {
        // Position 0 maps to 3, position 1 maps to 1, and any other position maps to 2.
        int type = 2;
        if (position == 0) {
            type = 3;
        } else if (position == 1) {
            type = 1;
        }
        return type;
    }

    @Override
    public void onCouponUseChanged(String couponUid) {
        // Only a successful mark reloads the list from offset 0; errors show the server message,
        // and exceptions just close the dialog.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        CouponCenter.markCouponUsed(couponUid, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, Object object) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                itemCount = 0;
                requestData(); //更新列表状态
            }

            @Override
            public void onError(String tag, BaseBean baseBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());

            }

            @Override
            public void onException(String tag, Exception e) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }

}
