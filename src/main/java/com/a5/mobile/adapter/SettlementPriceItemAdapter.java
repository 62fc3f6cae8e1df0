/*
 * Fills a container with the settlement page's price rows: a title, a content value, an optional
 * colored tag pill and an optional tip icon. showPriceItems is the only way in; it builds an
 * adapter and renders once. When package items exist, rendering first creates a freight dialog and
 * a tax dialog. Each tip icon's click opens one of them according to the row's tip event code.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.SettlementFreightDialog;
import com.a5.mobile.widget.SettlementTaxDialog;

import java.util.ArrayList;

/**
 * 结算页列表适配器
 */
public class SettlementPriceItemAdapter {

    private Context context;
    private LinearLayout container;
    private ArrayList<SettlementResponse.PriceDetail> priceDetails = null;
    private ArrayList<SettlementResponse.PackageItem> packageItems = null;

    /**
     * Stay null unless package items exist, and then tip clicks open nothing.
     */
    SettlementFreightDialog freightDialog = null;
    SettlementTaxDialog taxDialog = null;

    public SettlementPriceItemAdapter(Context context, LinearLayout container, ArrayList<SettlementResponse.PriceDetail> priceDetails, ArrayList<SettlementResponse.PackageItem> packageItems) {
        this.container = container;
        this.priceDetails = priceDetails;
        this.packageItems = packageItems;
        this.context = context;
    }

    public static void showPriceItems(Context context, LinearLayout container, ArrayList<SettlementResponse.PriceDetail> priceDetails, ArrayList<SettlementResponse.PackageItem> packageItems) {
        SettlementPriceItemAdapter adapter = new SettlementPriceItemAdapter(context, container, priceDetails, packageItems);
        adapter.renderPriceItems();
    }

    private void renderPriceItems() {
        // Clearing first makes a repeat call replace the rows rather than add to them.
        container.removeAllViews();
        if (Utils.hasElements(priceDetails)) {
            // Built once per render and shared by every row, since the click listeners read these
            // fields when tapped.
            createDialogs();
            for (final SettlementResponse.PriceDetail detail : priceDetails) {
                View view = View.inflate(context, R.layout.item_settlment_price_list, null);
                ((TextView) view.findViewById(R.id.left_tv)).setText(detail.getTitle());
                ((TextView) view.findViewById(R.id.right_tv)).setText(detail.getContent());
                TextView middle = view.findViewById(R.id.middle_tv);
                // With an empty tag the pill is hidden, so a reused layout shows no stale tag.
                if (Utils.isNotEmpty((CharSequence) detail.getTag())) {
                    middle.setVisibility(View.VISIBLE);
                    middle.setText(OpUtils.buildRadiusTag(context, detail.getTag(), "", detail.getTag_color()));
                } else {
                    middle.setVisibility(View.GONE);
                }
                View tipView = view.findViewById(R.id.icon_tips);
                // Only show_tip equal to 1 shows the icon; any other value hides it.
                tipView.setVisibility(detail.getShow_tip() == 1 ? View.VISIBLE : View.GONE);
                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tip event 1 opens the freight dialog and 2 the tax dialog; any other
                        // code does nothing.
                        if (detail.getTip_event() == 1) {
                            if (Utils.isNotNull(freightDialog)) {
                                freightDialog.show();
                            }
                        } else if (detail.getTip_event() == 2) {
                            if (Utils.isNotNull(taxDialog)) {
                                taxDialog.show();
                            }
                        }
                    }
                });
                container.addView(view);
            }
        }
    }

    private void createDialogs() {
        // Both dialogs are built from the same package items and only when that list has elements.
        if (Utils.hasElements(packageItems)) {
            freightDialog = new SettlementFreightDialog(context, packageItems);
            taxDialog = new SettlementTaxDialog(context, packageItems);
        }
    }


}
