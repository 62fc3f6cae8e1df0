/*
 * Shows a list of CPS detail records in a RecyclerView, with one item_cps_detail row per bean.
 * Records only accumulate through addBeans, and each call refreshes the whole list.
 * onBindViewHolder copies the title, formatted time, total, user name and order number into the
 * holder's bound views. It colors and signs the amount by record type, and hides the divider under
 * the last row. ViewHolderList gets its views through Butter Knife in its constructor.
 */
package com.a5.mobile.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.CpsDetailBean;
import com.a5.mobile.utils.OpUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalCpsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list starts empty and is never replaced, so getItemCount can read its size without a
     * null check.
     */
    private ArrayList<CpsDetailBean> beans = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;


    public PersonalCpsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Adds the records to the end of the existing ones rather than replacing them.
     * notifyDataSetChanged runs even when nothing was added, which rebinds every visible row.
     */
    public void addBeans(List<CpsDetailBean> beans) {
        if (Utils.hasElements(beans)) {
            this.beans.addAll(beans);
        }
        notifyDataSetChanged();
    }

    public int getBeanCount() {
        return Utils.hasElements(beans) ? beans.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_cps_detail, parent, false);
        return new ViewHolderList(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes straight into beans, so it must lie in the range that getItemCount
        // reported.
        CpsDetailBean bean = beans.get(position);
        final ViewHolderList list = ((ViewHolderList) holder);
        list.title_tv.setText(bean.getTitle());
        list.time_tv.setText(DateUtils.formatFullDateTime(bean.getGmt_created()));
        // The total goes through String.valueOf before formatting, so the formatter always
        // receives text.
        list.all_amount.setText(OpUtils.formatPrice(context, String.valueOf(bean.getAll_amount())));
        list.user_name_tv.setText(bean.getOrder_user_name());
        list.order_no_tv.setText(bean.getOrder_sn());

        // Type 1 gives an orange amount with a "+" prefix; any other type gives black with "-".
        // Both branches set the color on every bind, so a recycled row never keeps the previous
        // record's color.
        if (bean.getType() == 1) {//收入1，否则为支出
            list.amount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.new_orange_color, null));
            list.amount.setText("+" + NumberUtil.formatCentStringToYuan(String.valueOf(bean.getAmount())));

        } else {
            list.amount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            list.amount.setText("-" + NumberUtil.formatCentStringToYuan(String.valueOf(bean.getAmount())));
        }
        // With 5 beans, only position 4 hides the divider. Every other row sets it back to VISIBLE
        // so that a recycled last row shows it again.
        if (position == beans.size() - 1) {
            list.line.setVisibility(View.GONE);
        } else {
            list.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {

        return beans.size();
    }


    public static class ViewHolderList extends RecyclerView.ViewHolder {


        @BindView(R.id.title_tv)
        public TextView title_tv;
        @BindView(R.id.time_tv)
        public TextView time_tv;
        @BindView(R.id.all_amount)
        public TextView all_amount;
        @BindView(R.id.amount)
        public TextView amount;
        @BindView(R.id.line)
        public View line;
        @BindView(R.id.user_name_tv)
        public TextView user_name_tv;
        @BindView(R.id.order_no_tv)
        public TextView order_no_tv;


        /**
         * Binding happens in the constructor, so every field is set before onBindViewHolder uses
         * the holder.
         */
        public ViewHolderList(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
