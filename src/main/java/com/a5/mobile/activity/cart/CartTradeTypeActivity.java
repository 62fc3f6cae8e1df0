/*
 * A plain click listener, not an Android component, that builds a bottom-anchored, full-width
 * Dialog listing the given trades. It preselects the first trade and, on confirm, hands the
 * flagged trade to the listener. The constructor inflates the layout, binds views with
 * ButterKnife, sizes the window, wires clicks and sets the adapter, so a new instance is ready to
 * show. Selection is read from each trade's status flag, and the first flagged trade in list order
 * counts as selected.
 */
package com.a5.mobile.activity.cart;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.cart.CartTradeAdapter;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.utils.OpUtils;

import java.util.ArrayList;

public class CartTradeTypeActivity implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.close_btn)
    View mCloseBtn;
    @BindView(R.id.content_layout)
    View content_layout;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.ok_btn)
    View mOkBtn;
    @BindView(R.id.title_left_tv)
    TextView mTitleLeftTv;
    @BindView(R.id.parent_layout)
    View parent_layout;

    private Context context;
    private ArrayList<CartResponse.Trade> trades;
    private CartTradeAdapter adapter;
    private String title;
    private Dialog dialog;
    private OnEventListener listener;

    public interface OnEventListener {
        void onTradeSelected(CartResponse.Trade trade);
    }

    public static void show(Context context, ArrayList<CartResponse.Trade> trades, String title, OnEventListener listener) {
        // Builds and shows the dialog in one call. The caller keeps no reference to the instance.
        new CartTradeTypeActivity(context, trades, title, listener).showDialog();
    }

    public CartTradeTypeActivity(Context context, ArrayList<CartResponse.Trade> trades, String title, OnEventListener listener) {
        this.context = context;
        this.trades = trades;
        this.title = title;
        this.listener = listener;
        setupDialog();
    }

    private void setupDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_cart_trade, null);
        // Must run before initRecyclerView and bindTrades, which use the bound fields straight
        // away.
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.dialog);
        Window window = dialog.getWindow();
        dialog.getWindow().setContentView(view);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height anchors the dialog to the
        // screen bottom across its full width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initRecyclerView();
        bindTrades();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mCloseBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        parent_layout.setOnClickListener(this);
        // content_layout's id matches no case in onClick, so a tap inside the content is consumed
        // there and does nothing. It does not reach parent_layout, whose tap closes the dialog.
        content_layout.setOnClickListener(this);
    }

    private void bindTrades() {
        if (Utils.hasElements(trades)) {
            // Flags the first trade so the dialog opens with a selection. The title is set only in
            // this branch, so an empty list leaves it unset.
            trades.get(0).setStatus(true);
            adapter = new CartTradeAdapter(context, trades);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mTitleLeftTv.setText(title);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent_layout:
            case R.id.close_btn:
                dismissDialog();
                break;
            case R.id.ok_btn:
                // Confirming needs a flagged trade, and OpUtils.getTotalCount must report more
                // than zero for it. Otherwise a toast is shown and the dialog stays open.
                CartResponse.Trade trade = getSelectedTrade();
                if (Utils.isNull(trade)) {
                    ToastUtils.showToast(context, "请选择贸易类型");
                    return;
                }
                if (OpUtils.getTotalCount(trade) <= 0) {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.cart_item_selected_tips));
                    return;
                }
                if (Utils.isNotNull(listener)) {
                    listener.onTradeSelected(getSelectedTrade());
                }
                dismissDialog();
                break;
        }
    }

    private CartResponse.Trade getSelectedTrade() {
        // Returns the first trade whose status is true. It returns null for a null or empty list
        // or when no trade is flagged.
        if (Utils.hasElements(trades)) {
            for (CartResponse.Trade trade : trades) {
                if (trade.isStatus())
                    return trade;
            }
        }
        return null;
    }

    public void showDialog() {
        try {
            // The isShowing check avoids showing the dialog twice. Any exception from show is
            // logged, not thrown to the caller.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.logException(this.getClass(), e);
        }
    }

    public void dismissDialog() {
        // Exceptions from dismiss are logged and swallowed, so closing never throws to the click
        // handler.
        try {
            if (Utils.isNotNull(dialog.isShowing())) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException(this.getClass(), e);
        }
    }
}
