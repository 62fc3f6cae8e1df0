/*
 * Lists the user's consignee addresses in a ListView, with each row wrapped in a
 * TransverseSlideView so it can slide open. getView fills and tags each row with its position.
 * onClick and onClickViews turn taps into GoodsReceiptAddressEvent posts or open
 * NewsAddressActivity to edit an address. onSlide uses openedSlideView so that at most one row
 * stays slid open.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.personalcenter.NewsAddressActivity;
import com.a5.mobile.data.event.GoodsReceiptAddressEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.widget.TransverseSlideView;

import java.util.List;

public class GoodsGeceiptAdapter extends BaseAdapter implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, TransverseSlideView.OnSlideListener {
    private static final String TAG = "GoodsGeceiptAdapter";
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Must be set before the list asks for rows, because getCount calls size() on it directly.
     */
    private List<Consignee> consignees = null;
    private TransverseSlideView openedSlideView;// 当前已经打开的slidView,主要是管理同时只打开一个item

    /**
     * Caches the row's child views once per wrapper, so recycled rows skip the findViewById calls.
     */
    private static class ViewHolders {
        public ViewGroup holder;
        public TextView name;
        public TextView phone;
        public TextView address;
        public CheckBox checkBox;
        public TextView deleteButton;
        public RelativeLayout itemLayout;

        ViewHolders(View view) {
            holder = (ViewGroup) view.findViewById(R.id.holder);
            name = (TextView) view.findViewById(R.id.goods_geceipt_name);
            phone = (TextView) view.findViewById(R.id.goods_geceipt_phone);
            address = (TextView) view.findViewById(R.id.goods_geceipt_add);
            checkBox = (CheckBox) view.findViewById(R.id.goods_geceipt_cbox);
            deleteButton = (TextView) view.findViewById(R.id.goods_geceipt_delete_btn);
            itemLayout = (RelativeLayout) view.findViewById(R.id.goods_geceipt_rl);
        }
    }

    public GoodsGeceiptAdapter(Activity activity, List<Consignee> consignees) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.consignees = consignees;
    }

    @Override
    public int getCount() {
        return consignees.size();
    }

    @Override
    public Object getItem(int position) {
        return consignees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every convertView is assumed to be a TransverseSlideView made by this method; another
        // view type would fail on this cast.
        TransverseSlideView sView = (TransverseSlideView) convertView;
        ViewHolders holders;
        if (sView == null) {
            // The row is inflated without a parent and then set as the slide view's content, so
            // the ViewHolders lookups below search inside sView.
            View view = inflater.inflate(R.layout.item_goods_geceipt_adapter, null);

            sView = new TransverseSlideView(activity);
            sView.setContentView(view);
            holders = new ViewHolders(sView);
            sView.setOnSlideListener(this);
            sView.setTag(holders);
        } else {
            holders = (ViewHolders) sView.getTag();
        }
        Consignee item = consignees.get(position);
        // The item is linked to its current wrapper and that wrapper is closed, so a recycled row
        // never shows the slid-open state of a previous row.
        item.setTransverseSlideView(sView);
        ((TransverseSlideView) item.getTransverseSlideView()).close();
        // Each clickable view carries its position as an Integer tag, which onClick reads back to
        // find the consignee.
        holders.checkBox.setTag(position);
        holders.deleteButton.setTag(position);
        holders.holder.setTag(position);

        if (item.getIs_default()) {
            holders.checkBox.setChecked(true);
        } else {
            holders.checkBox.setChecked(false);
        }
        holders.checkBox.setOnClickListener(this);
        holders.holder.setOnClickListener(this);
        holders.deleteButton.setOnClickListener(this);
        holders.itemLayout.setTag(position);
        holders.name.setText(item.getConsignee());
        holders.phone.setText(item.getMobile());
        // The parts are joined with no separator; province "A", city "B", area "C" and address "D"
        // show as "ABCD".
        holders.address.setText(item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        return sView;
    }

    @Override
    public void onSlide(View view, int status) {
        LogUtils.debug(TAG, "onSlide");
        // Opening a new row closes the one opened before it. openedSlideView is replaced only on
        // status 2, so other statuses leave the old reference in place.
        if (openedSlideView != null && openedSlideView != view) {
            openedSlideView.close();
        }
        // status 2: the item has been slid open
        if (status == 2) {
            openedSlideView = (TransverseSlideView) view;
        }
    }

    @Override
    public void onClickViews(int index) {
        LogUtils.debug(TAG, "onClickViews==" + index);
        if (index > 0) {
            Consignee item = consignees.get(index - 1);
            NewsAddressActivity.startForEdit(activity, item);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int index = (Integer) buttonView.getTag();
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.goods_geceipt_cbox:
                // The CheckBox has already toggled when onClick runs. isChecked true means it was
                // unchecked, so an event with code 3 and the index is posted.
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    Bus.getEventBus().post(new GoodsReceiptAddressEvent(3, index));
                } else {
                    checkBox.setChecked(true);
                    ToastUtils.show(activity, R.string.goods_geceipt_default_address);
                }
                break;
            // The row body and the delete button both post an event with code 2 and the row index.
            case R.id.holder:
                Bus.getEventBus().post(new GoodsReceiptAddressEvent(2, index));
                break;
            case R.id.goods_geceipt_delete_btn:
                Bus.getEventBus().post(new GoodsReceiptAddressEvent(2, index));
                break;
            // This branch opens the edit screen with the consignee at the tagged index.
            case R.id.goods_geceipt_rl:
                Consignee item = consignees.get(index);
                NewsAddressActivity.startForEdit(activity, item);
                break;

        }
    }
}
