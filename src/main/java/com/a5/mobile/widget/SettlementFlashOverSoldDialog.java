/*
 * Shows a modal dialog that lists flash-sale products in one horizontal row under a title, and
 * lets the user either settle again or close. The constructor builds the whole dialog at once, but
 * nothing appears until show() is called. The OK button calls the listener's settleAgain() and
 * then dismisses. The close button only dismisses. show() and dismiss() check the current showing
 * state first and log any exception rather than passing it to the caller.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.settlement.OnSubViewClickListener;
import com.a5.mobile.adapter.settlement.SettlementDeliverProductAdapter;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import java.util.ArrayList;

public class SettlementFlashOverSoldDialog implements View.OnClickListener {
    private Context context;
    private View okButton;
    private View closeButton;
    private Dialog dialog;
    /**
     * The empty list is replaced by the constructor argument before initView() runs, so the
     * adapter gets whatever the caller passed.
     */
    ArrayList<ItemMarketItem> items = new ArrayList<>();
    RecyclerView recyclerView;
    OnSubViewClickListener listener;
    String title;

    public SettlementFlashOverSoldDialog(Context context, String title, ArrayList<ItemMarketItem> items, OnSubViewClickListener listener) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.settlement_oversold_dialog, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.getWindow().setContentView(v);
        recyclerView = (RecyclerView) v.findViewById(R.id.product_recyclerview);
        okButton = v.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        closeButton = v.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        TextView tv = (TextView) v.findViewById(R.id.title_tv);
        // A missing preference returns the null default, and TextUtils.isEmpty treats null and ""
        // alike, so the title stays as given. For example, "Sold out" with a stored address "Block
        // A" becomes "Sold out-Block A".
        String address = PreferencesUtils.getString("flash_buy_address", (String) null);
        if (!TextUtils.isEmpty(address)) {
            title = title + "-" + address;
        }
        tv.setText(title);
        LinearLayoutManager ms = new LinearLayoutManager(context);
        // Horizontal orientation lays the products out in a single row that scrolls sideways.
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(ms);
        recyclerView.setHasFixedSize(true);
        SettlementDeliverProductAdapter adapter = new SettlementDeliverProductAdapter(context, items);
        recyclerView.setAdapter(adapter);
    }

    public void show() {
        try {
            // The state check makes repeated show() calls do nothing. Any exception from showing
            // is logged and swallowed.
            if (Utils.isNotNull(dialog) && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    public void dismiss() {
        try {
            if (Utils.isNotNull(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                // The listener may be null. settleAgain() runs before the dialog closes.
                if (Utils.isNotNull(listener)) {
                    listener.settleAgain();
                }
                dismiss();
                break;
            case R.id.close_btn:
                dismiss();
                break;
        }
    }
}
