/*
 * Shows a full-screen popup that lists the user's orders, so that one item can be sent as a
 * product message. initView sizes the window to the display, binds the views, attaches the adapter
 * over the shared orders list and, if the network is up, shows the spinner and requests the first
 * page. Replies arrive through the HttpEngine.CallBack methods, which hide the spinner and reset
 * any load-more state. A successful page goes to the adapter, and its size is added to
 * loadedCount, which becomes the offset for the next request from onLoadMore. Tapping an order
 * item builds a ProductDetail, sends it through MessageService and closes the window.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.QiyuOrderListAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.lib.network.datamodellib.user.order.OrderListResponse;
import com.a5.mobile.lib.network.datamodellib.user.order.UserOrderCenter;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.msg.MessageService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QiYuOrderPopupWindow extends PopupWindow implements QiyuOrderListAdapter.OnOrderListChangedListener, HttpEngine.CallBack, SwipeRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.qiyu_refresh_rl)
    public WSRefreshLayout qiyuRefreshRl;
    @BindView(R.id.qiyu_rv)
    public RecyclerView qiyuRv;
    @BindView(R.id.qiyu_progressbar_rl)
    public RelativeLayout qiyuProgressbarRl;
    @BindView(R.id.qiyu_progressbar)
    public ProgressBar qiyuProgressbar;
    @BindView(R.id.loaing_emptydata_ll)
    public LinearLayout loaingEmptydataLl;
    @BindView(R.id.loaing_empty_tv)
    public TextView loaingEmptyTv;
    @BindView(R.id.empty_iv)
    public ImageView emptyIv;
    /**
     * Dim backdrop behind the list. showBackground shows it, and the dismiss listener hides it
     * with an animation.
     */
    @BindView(R.id.window_bg)
    public View windowBg;
    private Context context;
    /**
     * The adapter is built over the same orders list instance held in the field below.
     */
    private QiyuOrderListAdapter adapter = null;
    private List<Order> orders = new ArrayList<>();
    /**
     * Number of orders received so far. It is the offset sent with the next page request, and
     * while it is zero the empty or error view may replace the list.
     */
    private int loadedCount;
    /**
     * Number of orders asked for per request. A reply shorter than this marks the list as having
     * no more pages.
     */
    protected static int pageSize = 20;

    public QiYuOrderPopupWindow(@NonNull Context context) {
        this.context = context;
        initView();
    }

    public QiYuOrderPopupWindow(@NonNull Context context, @StyleRes int defStyleRes) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The window takes the full display size, e.g. 1080 x 1920 pixels on such a screen, so it
        // covers the whole screen.
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        setWidth(width);
        setHeight(height);

        // A bitmap drawable with no bitmap gives the window a background that draws nothing.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setFocusable(true);            //获取焦点
        setTouchable(true);            //设置PopupWindow可触摸
        setOutsideTouchable(false);     //设置非PopupWindow区域不可触摸

        // An ACTION_OUTSIDE event closes the window and is consumed. All other events pass through
        // untouched.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        View inflate = LayoutInflater.from(this.context).inflate(R.layout.popupwindows_qiyu_layout, null);
        setContentView(inflate);
        // Binding must come before the lines below, which all use the bound fields.
        ButterKnife.bind(this, inflate);
        qiyuRefreshRl.setOnLoadMoreListener(this);
        // Pull-to-refresh is turned off, so the only further loads come from load-more at the
        // bottom.
        qiyuRefreshRl.setHasRefresh(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        qiyuRv.setLayoutManager(linearLayoutManager);
        adapter = new QiyuOrderListAdapter(context, orders);
        adapter.setListener(this);
        qiyuRv.setAdapter(adapter);
        // Without a network, no request is made here and the spinner stays hidden.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showProgress(true);
            loadOrders();
        }
        setBackgroundDrawable(new BitmapDrawable());
        getContentView().startAnimation(AnimationUtil.createFadeSlideInRelative(context));
        // When the window closes, the backdrop plays its hide animation and is set to GONE at
        // once.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                windowBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_qiyu_window_hide));
                windowBg.setVisibility(View.GONE);
            }
        });
    }

    private void showProgress(boolean isProgressShow) {
        if (isProgressShow) {
            qiyuProgressbarRl.setVisibility(View.VISIBLE);
        } else {
            qiyuProgressbarRl.setVisibility(View.GONE);
        }
    }

    public interface QiYuOrderPopupWindowListener {

        public void onSelectOrderBack(Order order);
    }

    QiYuOrderPopupWindowListener listener;

    public QiYuOrderPopupWindowListener getListener() {
        return listener;
    }

    public void setListener(QiYuOrderPopupWindowListener listener) {
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onSuccess(String tag, BaseBean data, Object o) {
        showProgress(false);
        // Ends any pull or load-more indicator so that the layout can start another load.
        if (qiyuRefreshRl.isLoadingMore() || qiyuRefreshRl.isRefreshing()) {
            qiyuRefreshRl.reset();
        }
        if (o instanceof OrderListResponse) {
            OrderListResponse orderListResponse = (OrderListResponse) o;
            // The second argument is true only while loadedCount is still 0, which flags the first
            // page to the adapter. appendOrders raises loadedCount afterwards, so these two calls
            // must stay in this order.
            adapter.updateOrders(orderListResponse.getOrder_list(), (loadedCount == 0) ? true : false);
            this.appendOrders(orderListResponse.getOrder_list());

        }
    }

    @Override
    public void onError(String tag, BaseBean baseBean) {
        showProgress(false);
        if (qiyuRefreshRl.isLoadingMore() || qiyuRefreshRl.isRefreshing()) {
            qiyuRefreshRl.reset();
        }
        // The error text replaces the list only when nothing has been loaded yet. A failure on a
        // later page leaves the shown orders in place.
        if (loadedCount == 0) {
            loaingEmptydataLl.setVisibility(View.VISIBLE);
            loaingEmptyTv.setText(baseBean.getMsg());
            emptyIv.setImageResource(R.drawable.no_data);
        }
    }

    @Override
    public void onException(String tag, Exception e) {
        showProgress(false);
        if (qiyuRefreshRl.isLoadingMore() || qiyuRefreshRl.isRefreshing()) {
            qiyuRefreshRl.reset();
        }
        // Same handling as onError, but with the network-error text and icon in place of the
        // server message.
        if (loadedCount == 0) {
            loaingEmptydataLl.setVisibility(View.VISIBLE);
            loaingEmptyTv.setText(context.getText(R.string.network_error).toString());
            emptyIv.setImageResource(R.drawable.network_error_icon);
        }
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadOrders();
        } else {
            qiyuRefreshRl.reset();
            ToastUtils.show(context, R.string.network_error);
        }
        return true;
    }

    @Override
    public void onOrderItemClick(Order order, final Order.OrderItem orderItem) {
        ProductDetail.Builder builder = new ProductDetail.Builder();
        // The title is the order number formatted into a string resource. The note is the currency
        // symbol followed by the item's formatted price.
        builder.setTitle(String.format(context.getResources().getString(R.string.payment_success_order_uid).toString(), order.getOrder_sn()));
        builder.setDesc(orderItem.getItem_name()); // 商品描述
        builder.setPicture(orderItem.getIcon_url());//item_icon
        builder.setNote(new StringBuffer().append(context.getResources().getText(R.string.order_money_symbol)).append(Utils.formatMoney(orderItem.getPrice())).toString());
        builder.setShow(1);


        // A link is added only when the customer_service_goods config has a first entry with a
        // target URL and the item has a uid. Otherwise the product is sent without a URL.
        OperationResponse operationResponse = BaseApplication.getInstance().operationConfigs.get("customer_service_goods");
        if (operationResponse != null && !CollectionUtils.isEmpty(operationResponse.getDatas()) && !TextUtils.isEmpty(operationResponse.getDatas().get(0).getTarget_url()) && (orderItem != null && !TextUtils.isEmpty(orderItem.getItem_uid()))) {
            // Example: target URL T, item uid 7 and stock code S give
            // T?item_uid=7&stock_code=S&qiyu_type=item. With no stock code, the stock_code part is
            // left out.
            StringBuffer url = new StringBuffer();
            url.append(operationResponse.getDatas().get(0).getTarget_url());
            url.append("?item_uid=");
            url.append(orderItem.getItem_uid());
            if (!TextUtils.isEmpty(orderItem.getStock_code())) {
                url.append("&");
                url.append("stock_code=");
                url.append(orderItem.getStock_code());
            }
            url.append("&");
            url.append("qiyu_type=");
            url.append("item");
            builder.setUrl(url.toString());
        }
        MessageService.sendProductMessage(builder.build());
        // After sending, the window closes if it is still shown.
        if (isShowing()) {
            dismiss();
        }

    }


    public void loadOrders() {
        // Requests pageSize orders starting at offset loadedCount, so after two full pages of 20
        // the next call asks from 40. The reply comes back on this object's callbacks.
        UserOrderCenter.getOrderList(0, loadedCount, pageSize, this);
    }

    protected void appendOrders(Collection<?> c) {
        // A page shorter than pageSize turns load-more off, e.g. 12 of 20. A full page of 20 keeps
        // it on, so the next request may come back with no orders.
        updateLoadMoreState(CollectionUtils.sizeLessThan(c, pageSize));
        int addedCount = CollectionUtils.size(c);
        loadedCount += addedCount;
        // The empty view shows only while the running total is still zero.
        if (loadedCount == 0) {
            loaingEmptydataLl.setVisibility(View.VISIBLE);
        } else {
            loaingEmptydataLl.setVisibility(View.GONE);
        }
    }

    private void updateLoadMoreState(boolean noMore) {
        if (noMore) {
            // noMore data
            qiyuRefreshRl.setHasMore(false);
        } else {
            // have more data
            qiyuRefreshRl.setHasMore(true);
        }
    }

    @OnClick(R.id.qiyu_close)
    public void onClick(View view) {
        // The switch handles only the close view, which is also the only view the binder wires to
        // this method.
        switch (view.getId()) {
            case R.id.qiyu_close:
                dismiss();
                break;
        }
    }


    /**
     * Shows the dim backdrop with its animation. The dismiss listener set in initView hides it
     * again.
     */
    public void showBackground(){
        windowBg.setVisibility(View.VISIBLE);
        windowBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_qiyu_window_show));
    }
}
