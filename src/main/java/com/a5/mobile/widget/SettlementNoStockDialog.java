/*
 * Shows a modal dialog that explains a stock conflict, using the message from a FlashInvalidItem,
 * and lists its conflicting products vertically. Each button click first notifies the listener,
 * then dismisses the dialog, then reports the choice to two analytics services with the same
 * parameter map. Showing the dialog also records a visit event, but only when it actually changes
 * from hidden to visible. createLogBean() supplies the shared fields for the second analytics
 * service, and each click overrides the event name.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.settlement.OnSubViewClickListener;
import com.a5.mobile.adapter.settlement.SettlementStockProductAdapter;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.StatisticsService;

import java.util.Map;

public class SettlementNoStockDialog implements View.OnClickListener {
    private Context context;
    private View rightButton;
    private View leftButton;
    private Dialog dialog;
    SettlementResponse.FlashInvalidItem invalidItem;
    RecyclerView recyclerView;
    OnSubViewClickListener listener;

    /**
     * invalidItem must be non-null, because initView() reads its message and item list straight
     * away.
     */
    public SettlementNoStockDialog(Context context, SettlementResponse.FlashInvalidItem invalidItem, OnSubViewClickListener listener) {
        this.context = context;
        this.invalidItem = invalidItem;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.settlement_no_stock_dialog, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.getWindow().setContentView(v);
        recyclerView = (RecyclerView) v.findViewById(R.id.product_recyclerview);
        recyclerView.setVisibility(View.VISIBLE);
        leftButton = v.findViewById(R.id.left_btn);
        leftButton.setOnClickListener(this);
        rightButton = v.findViewById(R.id.right_btn);
        rightButton.setOnClickListener(this);
        // The right button is hidden when the dialog is built, but its click handler is still
        // attached, so making it visible later would enable the right_btn branch.
        rightButton.setVisibility(View.GONE);
        TextView tv = (TextView) v.findViewById(R.id.title_tv);
        tv.setText(invalidItem.getMsg());
        LinearLayoutManager ms = new LinearLayoutManager(context);
        ms.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ms);
        recyclerView.setHasFixedSize(true);
        // The adapter is given the item list of the invalid item, the same list that the right
        // button passes to the listener.
        SettlementStockProductAdapter adapter = new SettlementStockProductAdapter(context, invalidItem.getItem_list());
        recyclerView.setAdapter(adapter);
    }

    public void show() {
        try {
            if (Utils.isNotNull(dialog) && !dialog.isShowing()) {
                dialog.show();
                // Tracking sits inside the state check, so calling show() again on a visible
                // dialog records no second visit.
                StatisticsService.getInstance().trackVisitWithEntry("product_conflict_windows", null, null);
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

    /**
     * Returns a new bean on each call, with fixed module, page and placeholder ids. Callers
     * replace the default "load" event before logging.
     */
    public StatisticsLogBean createLogBean() {
        StatisticsLogBean bean = new StatisticsLogBean();
        bean.setModule("23");
        bean.setTab_id("-1");
        bean.setPart_id("-1");
        bean.setPosition_id("-1");
        bean.setPage_id("SumitOrder");
        bean.setEvent("load");
        return bean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Left button: the listener's onClose() runs first, then the dialog closes, then the
            // "reselect" type is logged to both services.
            case R.id.left_btn:
                if (Utils.isNotNull(listener)) {
                    listener.onClose();
                }
                dismiss();
                // The ArrayMap is sized for the two-entry maps used here. The same map goes to
                // both services.
                Map<String, Object> map = new ArrayMap<>(2);
                map.put("type", "reselect");
                StatisticsService.getInstance().trackEventWithParams("click_product_conflict_windows", map);
                StatisticsLogBean bean = createLogBean();
                bean.setEvent("click_product_conflict_windows");
                StatisticsNewService.getInstance().logType2WithParams(bean, map);
                break;
            // Right button: the listener receives the invalid item's product list, then the choice
            // is logged as "submitorder".
            case R.id.right_btn:
                if (Utils.isNotNull(listener)) {
                    listener.onMarketItemsChanged(invalidItem.getItem_list());
                }
                dismiss();
                Map<String, Object> map2 = new ArrayMap<>(2);
                map2.put("type", "submitorder");
                StatisticsService.getInstance().trackEventWithParams("click_product_conflict_windows", map2);
                StatisticsLogBean bean2 = createLogBean();
                bean2.setEvent("click_product_conflict_windows");
                StatisticsNewService.getInstance().logType2WithParams(bean2, map2);
                break;
        }
    }

}
