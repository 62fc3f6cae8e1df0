/*
 * Shows a bottom-anchored dialog that lists cart coupons in two groups: those the user can still
 * claim and those already claimed. From a row, the user can claim a coupon, open
 * TogetherOrderActivity or close the dialog. The constructor inflates the layout, binds views and
 * sets up the list. show() opens the dialog and starts a two-step load: loadCartCoupon fetches a
 * coupon ID, then loadCoupons fetches both lists for that ID. Every outcome of this load ends in
 * refreshItems, which rebuilds the adapter rows and hides the loading indicator. Claiming a coupon
 * reloads through loadCoupons with the stored ID, and dismiss() empties all lists before closing.
 */
package com.a5.mobile.activity.cart;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.togetherorder.TogetherOrderActivity;
import com.a5.mobile.adapter.cart.CartCouponAdapter;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartCouponResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartOpCouponResponse;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponBean;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponCenter;
import com.a5.mobile.lib.network.datamodellib.user.coupon.ExchangeCouponResponse;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.utils.UIUtils;

import java.util.ArrayList;

/**
 * 购物车优惠券页面
 */
public class CartCouponListActivity implements View.OnClickListener, CartCouponAdapter.CouponClickListener{
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.left_tv)
    TextView left_tv;
    @BindView(R.id.middle_tv)
    TextView middle_tv;
    @BindView(R.id.close_btn)
    View close_btn;

    private CartCouponAdapter adapter;
    private Context context;
    private String tradeType;
    /**
     * After a successful loadCoupons this field and coupons may reference the response's own
     * lists, so later clear() calls empty those lists as well.
     */
    private ArrayList<CouponBean> grantedCoupons = new ArrayList<>();
    private ArrayList<CouponBean> coupons = new ArrayList<>();
    private Dialog dialog;
    /**
     * Rebuilt from scratch on every refreshItems call; the same list instance is handed to the
     * adapter each time.
     */
    private ArrayList<CartCouponAdapter.CouponItemBean> items = new ArrayList<>();
    /**
     * Null until loadCartCoupon succeeds; loadCoupons, including the reload after a claim, sends
     * whatever value it holds.
     */
    private String couponId;//查询活动的券ID
    private String activityId;//拼单活动ID
    private int couponType;//为 3 时查询 cart_getCoupon，否则查询全国送

    /**
     * The dialog and its views are built here, before show() can be called, because show() relies
     * on dialog being non-null.
     */
    public CartCouponListActivity(Context context, String tradeType, String activityId, int couponType){
        this.context = context;
        this.tradeType = tradeType;
        this.activityId = activityId;
        this.couponType = couponType;
        initDialog();
    }

    /**
     * Builds a new dialog for every call and immediately shows it, which also starts the coupon
     * load.
     */
    public static void start(Context context, String tradeType, String activityId, int couponType){
        new CartCouponListActivity(context, tradeType, activityId, couponType).show();
    }

    /**
     * 初始化弹框
     */
    private void initDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.activity_cart_coupon, null);
        // Binding must come before initList, which uses mRecyclerView and close_btn.
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.dialog);
        Window win = dialog.getWindow();
        dialog.getWindow().setContentView(view);
        // 设置dialog向底部.
        win.setGravity(Gravity.BOTTOM);
        // Makes the window span the full screen width and only the content's height, pinned to the
        // bottom by the gravity set above.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        win.setAttributes(lp);
        initList();
    }

    private void initList(){
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//默认
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);//大小固定
        adapter = new CartCouponAdapter(context);
        // Row callbacks for claim, TogetherOrderActivity and close all come back to this object.
        adapter.setCouponClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // close_btn is the only view registered with this OnClickListener, which is why onClick
        // does not check the view id.
        close_btn.setOnClickListener(this);
        bindScrollListener();
    }

    /**
     * 绑定滚动监听器
     */
    private void bindScrollListener(){
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //吸顶
                View stickyHeaderView = recyclerView.findChildViewUnder(mHeaderLayout.getMeasuredWidth() / 2, 5);
                if(stickyHeaderView != null && stickyHeaderView.getTag(-1) != null){
                    CartCouponAdapter.CouponTitleBean stickyTitle = (CartCouponAdapter.CouponTitleBean) stickyHeaderView.getTag(-1);
                    if(Utils.isNotNull(stickyTitle)){
                        left_tv.setText(stickyTitle.getLeft());
                        middle_tv.setText(stickyTitle.getMiddle());
                        // close_btn is set visible whenever a title row is under the probe.
                        close_btn.setVisibility(View.VISIBLE);
                    }
                }

                //吸顶效果同时推动
                View view = recyclerView.findChildViewUnder(mHeaderLayout.getMeasuredWidth() / 2, mHeaderLayout.getMeasuredHeight() + 1);
                if(view != null && view.getTag() != null){
                    int position = (int) view.getTag();
                    // This is the offset of that row's top from the header's bottom edge. For a
                    // header 100 px tall and a row top at 60, the offset is -40, so the header
                    // slides up 40 px as the row pushes it out.
                    int dealtY = view.getTop() - mHeaderLayout.getMeasuredHeight();
                    if(position == 2){
                        // When the row's top reaches 0 or above the list's top, the translation
                        // snaps back to 0 instead of following the row further. Tags other than 2
                        // and 3 leave the translation as it is.
                        if(view.getTop() > 0){
                            mHeaderLayout.setTranslationY(dealtY);
                        }else{
                            mHeaderLayout.setTranslationY(0);
                        }
                    }else if(position == 3){
                        mHeaderLayout.setTranslationY(0);
                    }
                }
            }

        });

    }

    /**
     * 加载可用优惠券
     */
    private void loadCartCoupon(){
        UIUtils.getInstance().showDefaultLoading(context);
        // A couponType of 3 selects "cart_getCoupon"; any other value selects
        // "cart_getCoupon_quanguosong". The loading indicator shown just above is hidden only in
        // refreshItems, which every callback reaches either directly or through loadCoupons.
        CartCenter.getOpCoupons(couponType == 3 ? "cart_getCoupon" : "cart_getCoupon_quanguosong", new HttpEngine.CallBack<CartOpCouponResponse>() {
            @Override
            public void onSuccess(String s, BaseBean headerBean, CartOpCouponResponse dataResponse) {
                //如果返回可用优惠券，查询；没返回就不显示
                if(Utils.isNotNull(dataResponse) && Utils.hasElements(dataResponse.getDatas()) && Utils.isNotNull(dataResponse.getDatas().get(0)) && Utils.hasElements(dataResponse.getDatas().get(0).getJson_data()) && Utils.isNotNull(dataResponse.getDatas().get(0).getJson_data().get(0)) && Utils.isNotEmpty(dataResponse.getDatas().get(0).getJson_data().get(0).getID())){
                    couponId = dataResponse.getDatas().get(0).getJson_data().get(0).getID();
                    loadCoupons();
                }else {
                    refreshItems();
                }
            }

            @Override
            public void onError(String s, BaseBean headerBean) {
                // Failures still refresh, so the loading indicator hides and the claimable section
                // shows its placeholder row.
                refreshItems();
            }

            @Override
            public void onException(String s, Exception e) {
                refreshItems();
            }
        });
    }

    private void loadCoupons(){
        CartCenter.getCartCoupons(couponId, tradeType, new HttpEngine.CallBack<CartCouponResponse>() {
            @Override
            public void onSuccess(String s, BaseBean headerBean, CartCouponResponse dataResponse) {
                // Both lists are cleared first, so a successful response without coupons empties
                // the sections instead of leaving older ones. The error paths keep the lists
                // unchanged.
                coupons.clear();
                grantedCoupons.clear();
                if(Utils.isNotNull(dataResponse)){
                    if(Utils.hasElements(dataResponse.getCoupons())){
                        // The response list is adopted by reference, and the beans in it are then
                        // marked by refreshItems.
                        coupons = dataResponse.getCoupons();
                    }
                    if(Utils.hasElements(dataResponse.getGranted_coupons())){
                        grantedCoupons = dataResponse.getGranted_coupons();
                    }
                }
                refreshItems();
            }

            @Override
            public void onError(String s, BaseBean headerBean) {
                refreshItems();
            }

            @Override
            public void onException(String s, Exception e) {
                refreshItems();
            }
        });
    }

    private void refreshItems(){
        items.clear();
        // Titles are built again on every refresh, one shared by all claimable rows and one by all
        // claimed rows.
        CartCouponAdapter.CouponTitleBean titleBean = OpUtils.buildCouponTitle(context, 1);
        //可领取一直显示
        if(Utils.hasElements(coupons)){
            for(CouponBean bean : coupons){
                // Each bean is marked 0 here; claimed beans are marked 1 below.
                bean.setIsGranted(0);
                CartCouponAdapter.CouponItemBean itemBean = new CartCouponAdapter.CouponItemBean(bean, titleBean);
                items.add(itemBean);
            }
        }else{
            CartCouponAdapter.CouponItemBean itemNull = new CartCouponAdapter.CouponItemBean(null, titleBean);
            items.add(itemNull);
        }
        //已抢到的只有抢到了才显示
        if(Utils.hasElements(grantedCoupons)){
            CartCouponAdapter.CouponTitleBean granttitleBean = OpUtils.buildCouponTitle(context, 0);
            for(CouponBean bean : grantedCoupons){
                bean.setIsGranted(1);
                CartCouponAdapter.CouponItemBean itemBean = new CartCouponAdapter.CouponItemBean(bean, granttitleBean);
                items.add(itemBean);
            }
        }

        adapter.setItems(items);
        // Hides the indicator shown by loadCartCoupon or onCouponGrant.
        UIUtils.getInstance().hideLoading(context);
    }

    public void show(){
        try{
            // A dialog that is already visible is not shown again, but coupons still reload, so
            // every show() call makes a fresh network request.
            if(!dialog.isShowing()){
                dialog.show();
            }
            loadCartCoupon();
        }catch(Exception e){
            LogUtils.logException(this.getClass(), e);
        }
    }

    public void dismiss(){
        try{
            // Lists are emptied before closing, so a later show() starts with empty sections until
            // the new data arrives.
            if(Utils.hasElements(items)){
                items.clear();
            }
            if(Utils.hasElements(grantedCoupons)){
                grantedCoupons.clear();
            }
            if(Utils.hasElements(coupons)){
                coupons.clear();
            }
            if(Utils.isNotNull(dialog.isShowing())){
                dialog.dismiss();
            }
        }catch(Exception e){
            LogUtils.logException(this.getClass(), e);
        }
    }

    /**
     * 领取优惠卷
     */
    @Override
    public void onCouponGrant(String activity_code){
        UIUtils.getInstance().showDefaultLoading(context);
        CouponCenter.exchangeCoupon(activity_code, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean headerBean, Object dataResponse) {
                //请求成功，要去重新请求领取列表
                if(dataResponse instanceof ExchangeCouponResponse && !TextUtils.isEmpty(((ExchangeCouponResponse) dataResponse).getCoupon_uid())){
                    loadCoupons();//加载购物车界面优惠券信息
                }else{
                    UIUtils.getInstance().hideLoading(context);
                }
                // The server message is shown for both outcomes whenever a header is present.
                if(Utils.isNotNull(headerBean)){
                    ToastUtils.showToast(context, headerBean.getMsg());
                }
            }

            @Override
            public void onError(String s, BaseBean headerBean) {
                if(Utils.isNotNull(headerBean)){
                    ToastUtils.showToast(context, headerBean.getMsg());
                }
                UIUtils.getInstance().hideLoading(context);
            }

            @Override
            public void onException(String s, Exception e) {
                // Exceptions hide the indicator without showing any message.
                UIUtils.getInstance().hideLoading(context);
            }
        });
    }

    @Override
    public void onTogetherOrder(String couponId){
        // The parameter shadows the couponId field. The clicked row's ID is passed, together with
        // the activityId and couponType given to the constructor.
        TogetherOrderActivity.start(context, couponId, activityId, couponType);
    }

    @Override
    public void onClose(){
        // Shared by the row close callback and the close button.
        dismiss();
    }

    @Override
    public void onClick(View view){
        onClose();
    }
}
