/*
 * Lists the time periods of a flash delivery day as rows that work like a radio group. Each
 * TimePeriodsBean carries its own choose flag. Tapping a row's text sets that flag on the tapped
 * period, clears it on all others and redraws every row. onBindViewHolder then styles each row
 * from its flag: green with a selected icon, or black with an unselected icon. The flags are set
 * on the objects in the caller's list.
 */
package com.a5.mobile.adapter.settlement;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashDeliveryDayBean;

import java.util.ArrayList;

/**
 * 秒达时间段
 */
public class SettlementFlashDeliveryadpter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private ArrayList<FlashDeliveryDayBean.TimePeriodsBean> timePeriods;

    private Context context;

    public SettlementFlashDeliveryadpter(Context context, ArrayList<FlashDeliveryDayBean.TimePeriodsBean> timePeriods) {
        this.context = context;
        this.timePeriods = timePeriods;
        // The inflater must exist before the first onCreateViewHolder, so it is created in the
        // constructor.
        initInflater();
    }

    private void initInflater() {
        inflater = LayoutInflater.from(context);
    }

    public void setTimePeriods(ArrayList<FlashDeliveryDayBean.TimePeriodsBean> timePeriods) {
        this.timePeriods = timePeriods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View flashDeliveryDay = inflater.inflate(R.layout.item_settlement_delivery_time, parent, false);
        return new TextHolderView(flashDeliveryDay);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextHolderView textHolderView = (TextHolderView) holder;
        FlashDeliveryDayBean.TimePeriodsBean periodsBean = timePeriods.get(position);
        textHolderView.timeText.setText(periodsBean.getDescription());
        // Both branches set all three styles, so a recycled holder never keeps the look of its
        // previous period.
        if (periodsBean.isChoose()) {
            textHolderView.timeText.setTextColor(ContextCompat.getColor(context, R.color.common_green));
            textHolderView.selectedIcon.setBackgroundResource(R.drawable.icon_radio_selected);
            textHolderView.itemView.setBackgroundResource(R.drawable.green_w_fram_rect_radiu);
        } else {
            textHolderView.timeText.setTextColor(ContextCompat.getColor(context, R.color.common_black));
            textHolderView.selectedIcon.setBackgroundResource(R.drawable.icon_radio_unselected);
            textHolderView.itemView.setBackgroundResource(R.drawable.gray_fram_white_rect_radiu);
        }
        // Only the text view listens for taps, not the whole row. The full redraw after a
        // selection rebinds every row, which also renews the position each listener holds.
        textHolderView.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPeriod(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Example: with periods 0, 1 and 2 and position 2, only period 2 ends with choose true. A
     * position outside the list leaves every period unchosen.
     */
    private void selectPeriod(int position) {
        for (int i = 0; i < timePeriods.size(); i++) {
            FlashDeliveryDayBean.TimePeriodsBean periodsBean = timePeriods.get(i);
            if (i == position) {
                periodsBean.setChoose(true);
            } else {
                periodsBean.setChoose(false);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions. RecyclerView uses them only when stable ids are enabled.
        return position;
    }

    @Override
    public int getItemCount() {
        // Needs a non-null timePeriods list, since its size is read directly.
        return timePeriods.size();
    }

    public static class TextHolderView extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView selectedIcon;

        public TextHolderView(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            selectedIcon = (ImageView) itemView.findViewById(R.id.selected_iv);
        }
    }
}
