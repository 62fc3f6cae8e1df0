/*
 * Lets the user pick a coupon for a settlement, redeem an activation code, and returns the chosen
 * coupon to the caller. start packs order items and coupon lists into intent extras. initViews
 * builds two fragments keyed by tab index, then tabs that swap them through onTabChanged and
 * showFragment. Redeeming calls exchangeCoupon, and a reply with a coupon uid leads to
 * checkCouponAvailable with orderItems; that second reply shows a toast and may post an
 * UpdateCouponListEvent. Leaving through the title-bar left action or the back key returns the
 * usable fragment's selected coupon with RESULT_OK.
 */
package com.a5.mobile.activity.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdateCouponListEvent;
import com.a5.mobile.data.event.UpdateSettlemtnCouponListEvent;
import com.a5.mobile.fragment.settlement.SettlementUnusableCouponFrament;
import com.a5.mobile.fragment.settlement.SettlementUsableCouponFragment;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.Coupon;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponAvailableResponse;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponCenter;
import com.a5.mobile.lib.network.datamodellib.user.coupon.ExchangeCouponResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.InputEditText;
import com.a5.mobile.widget.TabHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettlementCouponActivity extends BaseActivity implements
        HttpEngine.CallBack, TabHelper.OnTabChangeListener {
    @BindView(R.id.activation_conp_et)
    public InputEditText activationConpEt;
    /**
     * Null until initViews creates it; tab events arrive through onTabChanged.
     */
    TabHelper<View> tabHelper = null;
    FragmentManager fragmentManager = null;
    SettlementUnusableCouponFrament unusableCouponFragment = null;
    SettlementUsableCouponFragment usableCouponFragment = null;
    /**
     * Maps tab index to fragment; it is filled in initFragments and cleared in onDestroy.
     */
    SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>();

    /**
     * Read from the intent in initData and sent with every availability check; it stays null when
     * the extra is absent.
     */
    public List<OrderItemBean> orderItems = null;
    /**
     * True while the first tab is checked, and true by default before any tab event; only the
     * statistics params read it.
     */
    private boolean usable = true;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_settlement_coupon;
    }

    @Override
    protected String getPageId() {
        return "select_coupon";
    }

    /**
     * 跳转到结算兑换券页面
     *
     * @param activity
     * @param couponId           当前使用掉的券bean id,没有不传
     * @param orderItems         商品信息
     * @param usableCoupons      可用优惠券
     * @param unusableCoupons    不可用优惠券
     */
    public static void start(Activity activity, String couponId, ArrayList<OrderItemBean> orderItems,
                             ArrayList<Coupon> usableCoupons, ArrayList<Coupon> unusableCoupons) {
        Intent intent = new Intent(activity, SettlementCouponActivity.class);
        // The coupon id is added only when non-empty, so a missing key means no coupon is in use.
        if (Utils.isNotEmpty(couponId)) {
            intent.putExtra("coupon_id", couponId);
        }
        intent.putExtra("settlement_cart_product_items", orderItems);
        // Null or empty lists are left out, so a reader sees a missing extra rather than an empty
        // list.
        if (Utils.hasElements(usableCoupons)) {
            intent.putExtra("settlement_coupon", usableCoupons);
        }
        if (Utils.hasElements(unusableCoupons)) {
            intent.putExtra("settlement_unusable_coupon", unusableCoupons);
        }
        // Request code 0; the result is set in onLeftAction with the selected coupon under
        // "settlement_coupon".
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void initViews() {
        // Fills the fragment map before the tabs are created, because onTabChanged calls showFragment,
        // which reads that map.
        initFragments();
        tabHelper = TabHelper.createTabsByIds(findViewById(R.id.coupon_tab),
                R.id.usable_layout, this, R.id.usable_layout, R.id.unusable_layout);
    }

    @Override
    protected void initData(Bundle moreBundle) {
        setTitle(R.string.choose_coupon_tv);
        setLeftImage(R.drawable.custom_titlebar_b_up);
        if (Utils.isNotNull(getIntent().getSerializableExtra("settlement_cart_product_items"))) {
            // Unchecked cast of the ArrayList that start placed under this key.
            orderItems = (List<OrderItemBean>) getIntent().getSerializableExtra("settlement_cart_product_items");
        }
        setRightText(R.string.coupon_des);
    }

    /**
     * With POSTING the handler runs on the poster's thread, whatever the method name says. It
     * needs usableCouponFragment, which initFragments creates.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(UpdateSettlemtnCouponListEvent event) {
        usableCouponFragment.setCoupons(event.mList);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Keys 0 and 1 must match the tab index that reaches showFragment: usable first, then unusable.
        // The null checks keep existing fragment instances.
        fragmentManager = getSupportFragmentManager();
        if (unusableCouponFragment == null) {
            unusableCouponFragment = new SettlementUnusableCouponFrament();
        }
        if (usableCouponFragment == null) {
            usableCouponFragment = new SettlementUsableCouponFragment();
        }
        fragments.put(0, usableCouponFragment);
        fragments.put(1, unusableCouponFragment);
    }

    /**
     * tab切换页面
     */

    private void showFragment(int i) {
        if (Utils.isNotNull(fragments) && fragments.size() > 0) {
            // Example for i = 1: key 0 (usable) is hidden, key 1 (unusable) is added to the
            // container on its first showing and then shown, all in one transaction.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            //遍历所有Fragment，判断显示与隐藏
            for (int index = 0; index < fragments.size(); index++) {
                int mFragmentIndex = fragments.keyAt(index);
                BaseFragment df = fragments.valueAt(index);
                if (mFragmentIndex == i) {
                    //如果是当前索引，则显示
                    if (!df.isAdded()) {
                        //如果没有添加，则进行添加
                        fragmentTransaction.add(R.id.fragment_container, df);
                    }
                    fragmentTransaction.show(df);
                } else {
                    //如果非当前索引，则隐藏
                    fragmentTransaction.hide(df);
                }
            }
            // commitAllowingStateLoss does not throw if the activity state has already been saved;
            // the transaction may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onLeftAction() {
        // Needs initFragments to have run. With no selection the extra is left out, so the caller
        // gets RESULT_OK with no coupon.
        Coupon coupon = usableCouponFragment.getSelectedCoupon();
        Intent data = new Intent();
        if (Utils.isNotNull(coupon)) {
            data.putExtra("settlement_coupon", coupon);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onRightAction() {
        //结算券说明
        WebViewActivity.startWithShare(this, "https://assets.shop.example/topic/page/couponexp.html", getResources().getText(R.string.coupon_explain) + "", false);

    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onTabChanged(Object tab, int index, int groupId, boolean checked, boolean selectedByUser) {
        // groupId is the tab's layout; its first child must be the label and its second the
        // underline, or the casts and visibility changes hit the wrong views.
        ViewGroup ll = (ViewGroup) findViewById(groupId);
        TextView tv = (TextView) ll.getChildAt(0);
        View line = ll.getChildAt(1);
        if (checked) {
            tv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_black, null));
            line.setVisibility(View.VISIBLE);
            showFragment(index);
            // Both branches agree on the result: moving to tab 1 gives false from the checked call
            // for index 1 and from the unchecked call for index 0, so the order of the two
            // callbacks does not matter.
            usable = index == 0;
        } else {
            usable = index != 0;
            tv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_gray, null));
            line.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // The back key sets the result and finishes through onLeftAction.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftAction();
        }
        return super.onKeyDown(keyCode, e);
    }


    @OnClick(R.id.activation_conp_btn)
    public void onModeClick(View v) {
        if (v.getId() == R.id.activation_conp_btn) {
            // Trimmed, so a code of only spaces counts as empty and gets the hint toast.
            String text = activationConpEt.getText().toString().trim();
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (TextUtils.isEmpty(text)) {
                    toast(R.string.coupon_correct_activation_hint);
                } else {
                    // The loading dialog stays up through both requests and is closed only by the
                    // availability reply, onError or onException.
                    showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
                    CouponCenter.exchangeCoupon(text, this);
                }
            } else {
                toast(R.string.network_error);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.clear();
    }


    @Override
    public void onSuccess(String tag, BaseBean baseBean, Object object) {
        // The exchange reply and the availability reply both arrive through this callback and are
        // told apart by their response type.
        if (object instanceof ExchangeCouponResponse){
            ExchangeCouponResponse rp = (ExchangeCouponResponse) object;
            if (!TextUtils.isEmpty(rp.getCoupon_uid())) {
                // The field is cleared only when the exchange returns a uid, so a failed code
                // stays in place for editing.
                activationConpEt.setText("");
                CouponCenter.checkCouponAvailable(rp.getCoupon_uid(),orderItems,this);
            } else {
                // An empty uid is handled like a server error: the message is shown and the
                // loading dialog is closed.
                onError(tag, baseBean);
            }
        }
        if (object instanceof CouponAvailableResponse){
            showSuccessView(LoadingUiType.DIALOGTOAST);
            // A non-null discount_info means the new coupon applies to these order items, and the
            // UpdateCouponListEvent is posted to the bus; otherwise only the not-available toast
            // is shown.
            if (((CouponAvailableResponse) object).getDiscount_info()!=null){
                toast(R.string.coupon_correct_success_toast);
                Bus.getEventBus().post(new UpdateCouponListEvent("coupon_not_used"));
            }else{
                toast(R.string.coupon_correct_success_toast_not_available);
            }
        }
    }

    @Override
    public void onError(String tag, BaseBean baseBean) {
        // With no baseBean there is no message to show, so only the loading dialog is closed.
        if (Utils.isNotNull(baseBean)) {
            ToastUtils.showToast(this, baseBean.getMsg());
        }
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public void onException(String tag, Exception e) {
        // Exceptions close the loading dialog without any toast.
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean bean = new StatisticsLogBean();

        // Fields that do not apply to this page are set to "-1"; only the event and page id carry
        // values.
        bean.setEvent("load");
        bean.setModule("-1");
        bean.setPage_id(getPageId());
        bean.setPosition_id("-1");
        bean.setPart_id("-1");
        bean.setTab_id("-1");

        return bean;
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page_type", "settlement");
        // Reads the usable flag, so the status reflects the tab that is checked when the
        // statistics are gathered.
        map.put("status", getUsableStatus());
        return map;
    }

    private String getUsableStatus() {
        return usable ? "available" : "unavailable";
    }
}
