/*
 * Shows repeat-purchase items in a horizontal list with two buttons. The left button only
 * dismisses; the right one dismisses and then reports the stored position to the listener.
 * onCreate configures the window, inflates the layout and binds the views before building the
 * adapter from the constructor's context and items.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.BuyAgainAdapter;
import com.a5.mobile.lib.network.datamodellib.user.order.BuyAgainItem;

import java.util.List;

/**
 * Confirms a repeat purchase. The caller's position is handed back unchanged through onBuyAgainConfirmed.
 */
public class BuyAgainDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.dialog_buy_again_rv)
    public RecyclerView dialogBuyAgainRv;

    private BuyAgainAdapter adapter = null;
    private List<BuyAgainItem> items;
    private Context context;
    private onBuyAgainChangedListener changedListener = null;
    /**
     * Stays -1 when the dialog is built with the theme-only constructor, which also leaves context
     * and items unset.
     */
    private int position = -1;

    public BuyAgainDialog(Context context, int position, List<BuyAgainItem> items) {
        super(context,R.style.CommonAlertDialogTheme);
        this.context = context;
        this.items = items;
        this.position = position;
    }

    public BuyAgainDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_again);
        // The back key and outside touches cannot close the dialog; only the two buttons can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // HORIZONTAL makes the items scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dialogBuyAgainRv.setLayoutManager(layoutManager);
        adapter = new BuyAgainAdapter(context, items);
        dialogBuyAgainRv.setAdapter(adapter);
    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            dismiss();
        } else if (v.getId() == R.id.right_btn) {
            // Dismisses before notifying. changedListener is called without a null check, so
            // setOnBuyAgainChangedListener must be called before the right button can be tapped.
            dismiss();
            changedListener.onBuyAgainConfirmed(position);
        }
    }

    public void setOnBuyAgainChangedListener(onBuyAgainChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    public interface onBuyAgainChangedListener {
        void onBuyAgainConfirmed(int position);
    }
}
