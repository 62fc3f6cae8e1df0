/*
 * Shows a modal dialog that lists tax details per package vertically, with a single OK button that
 * closes it. The constructor inflates the layout and binds the packages to SettlementTaxAdapter.
 * show() and dismiss() check the current state first and log any exception instead of throwing it.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.a5.mobile.R;
import com.a5.mobile.adapter.settlement.SettlementTaxAdapter;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;

import java.util.ArrayList;

public class SettlementTaxDialog implements View.OnClickListener {
    private Context context;
    private View okButton;
    private Dialog dialog;
    ArrayList<SettlementResponse.PackageItem> packages;
    RecyclerView recyclerView;

    /**
     * The dialog is built immediately but only appears when show() is called.
     */
    public SettlementTaxDialog(Context context, ArrayList<SettlementResponse.PackageItem> packages) {
        this.context = context;
        this.packages = packages;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.settlement_tax_dialog, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.getWindow().setContentView(v);
        recyclerView = (RecyclerView) v.findViewById(R.id.product_recyclerview);
        okButton = v.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        LinearLayoutManager ms = new LinearLayoutManager(context);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ms);
        recyclerView.setHasFixedSize(true);
        // The adapter receives the packages list exactly as it was passed in.
        SettlementTaxAdapter adapter = new SettlementTaxAdapter(context, packages);
        recyclerView.setAdapter(adapter);
    }


    public void show() {
        try {
            // The state check makes repeated show() calls do nothing.
            if (Utils.isNotNull(dialog) && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    public void dismiss() {
        try {
            // Dismissing only happens when the dialog is visible, so calling this on a closed
            // dialog is harmless.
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
            // Only ok_btn is handled; it simply closes the dialog.
            case R.id.ok_btn:
                dismiss();
                break;
        }
    }
}
