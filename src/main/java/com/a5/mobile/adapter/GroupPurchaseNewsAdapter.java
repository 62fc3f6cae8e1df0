/*
 * Shows group-buy store orders in a RecyclerView, one row per GrouponStoreListItem, where each
 * item carries a string status code from "10" to "80". onBindViewHolder fills image, name, price
 * and member count. Then, from the status, it picks the type label, the action button's text and
 * enabled state (setStatusText) and the second button's text (setOrderButtonText). Both buttons
 * carry the row position as their tag. onClick reads that tag and picks a screen from the status
 * and the group type: payment, one of two lottery result screens, or order details. updateItems
 * changes the constructor's list in place and redraws every row.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.group.activity.LotteryGroupResultPresenterActivity;
import com.a5.mobile.group.view.LotteryGroupResultActivity;
import com.a5.mobile.lib.network.datamodellib.user.groupon.GrouponStoreListItem;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.WSImageView;

import java.util.List;

/**
 * 团购Adapter
 */
public class GroupPurchaseNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    /**
     * Kept by reference; updateItems clears and appends to this same object. It must not be null,
     * because getItemCount reads its size.
     */
    private List<GrouponStoreListItem> items = null;
    private LayoutInflater inflater;
    private Activity activity;
    private String key;

    public GroupPurchaseNewsAdapter(Activity activity, List<GrouponStoreListItem> items, String key) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.key = key;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_group_purchase_store_adapter, parent, false);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolderList) {

            // The position argument is replaced by the holder's adapter position, and that value
            // is what goes into the button tags below.
            position = holder.getAdapterPosition();
            ViewHolderList holderLists = (ViewHolderList) holder;


            GrouponStoreListItem item = items.get(position);
            // Status is a string code compared with equals, so an item with a null status throws
            // here.
            String status = item.getStatus();

            QcsImageLoader
                    .getInstance().displayImageWithSize(item.getItem_img(), holderLists.groupPurchaseImage,
                    ImageSize.SMALL,
                    QcsImageLoaderOption.getLoadingOptions());

            holderLists.groupPurchaseName.setText(item.getItem_name());

            // OpUtils.formatPrice turns the group price into display text, using the activity as
            // context.
            holderLists.groupPurchaseTotalPrice.setText(OpUtils.formatPrice(activity, item.getItem_group_price()));
            // The member count fills the placeholder of the string resource; a group_makeup_num of
            // 5 fills it with 5.
            holderLists.groupPurchaseTotalComNumberTv.setText(String.format(activity.getResources()
                    .getString(R.string.order_total_com_number_store_tv).toString(), item.getGroup_makeup_num()));

            // Each known code picks the type label; a code outside "10" to "80" leaves the label
            // as it was.
            if (status.equals("10")) {
                holderLists.groupTypeTv.setText(activity.getResources().getText(R.string.group_purchase_un).toString());
                holderLists.groupPurchaseItemStoreOrderTv.setText(activity.getString
                        (R.string.group_purchase_item_store_order_tv).toString());
            } else if (status.equals("20")) {
                holderLists.groupTypeTv.setText(activity.getResources()
                        .getText(R.string.group_purchase_un_close).toString());
            } else if (status.equals("30")) {
                holderLists.groupTypeTv.setText(activity.getResources()
                        .getText(R.string.group_purchase_being_collage_tv).toString());
            } else if (status.equals("40")) {
                holderLists.groupTypeTv.setText(activity.getResources()
                        .getText(R.string.order_total_com_store_number_tv).toString());
            } else if (status.equals("50")) {
                holderLists.groupTypeTv.setText(activity.getResources()
                        .getText(R.string.group_buy_on_status_fail).toString());
            } else if (status.equals("60")) {
                holderLists.groupTypeTv.setText(activity.getResources().getText(R.string.group_buy_on_status_wait_lottery).toString());
            } else if (status.equals("70")) {
                holderLists.groupTypeTv.setText(activity.getResources().getText(R.string.group_buy_on_status_winning).toString());
            } else if (status.equals("80")) {
                holderLists.groupTypeTv.setText(activity.getResources().getText(R.string.group_buy_on_status_no_winning).toString());
            }

            // Both helpers run for every status and set the two buttons after the label.
            setStatusText(status, holderLists.groupPurchaseItemStoreTv);
            setOrderButtonText(status, holderLists.groupPurchaseItemStoreOrderTv);

            holderLists.groupPurchaseItemStoreTv
                    .setOnClickListener(this);

            holderLists.groupPurchaseItemStoreTv
                    .setTag(position);

            holderLists.groupPurchaseItemStoreOrderTv.setTag(position);

            //订单详情
            holderLists.groupPurchaseItemStoreOrderTv.setOnClickListener(this);

        }
    }

    /**
     * Enabled is set in every branch, so a row once shown with "20" becomes clickable again when
     * it shows another status. "30", "40", "50" and any unlisted code get the default label; "10"
     * gets the go-pay label, and "20" gets the closed label with the button disabled.
     */
    private void setStatusText(String status, TextView groupPurchaseItemStoreTv) {
        if (status.equals("50") || status.equals("40") || status.equals("30")) {
            groupPurchaseItemStoreTv.setEnabled(true);
            groupPurchaseItemStoreTv.setText(activity.getResources().getText(R.string.group_purchase_item_store_tv)
                    .toString());
        } else if (status.equals("20")) {
            groupPurchaseItemStoreTv.setText(R.string.group_purchase_un_close);
            groupPurchaseItemStoreTv.setEnabled(false);
        } else if (status.equals("10")) {
            groupPurchaseItemStoreTv.setText(R.string.group_purchase_go_pay);
            groupPurchaseItemStoreTv.setEnabled(true);
        } else {
            groupPurchaseItemStoreTv.setEnabled(true);
            groupPurchaseItemStoreTv.setText(activity.getResources().getText(R.string.group_purchase_item_store_tv)
                    .toString());
        }
    }

    /**
     * Only status "30" shows the invite-friends text. Every other status shows the order-details
     * text, which matches onClick's two branches for this button.
     */
    private void setOrderButtonText(String status, TextView groupPurchaseItemStoreOrderTv) {
        if (status.equals("30")) {
            groupPurchaseItemStoreOrderTv.setText(activity.getString(R.string.flash_group_invite_friends_tips_t));
        } else {
            groupPurchaseItemStoreOrderTv.setText(activity.getString(R.string.group_purchase_item_store_order_tv));
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * ButterKnife.bind fills these package-private fields in the constructor.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {

        //商品图
        @BindView(R.id.group_purchase_image)
        WSImageView groupPurchaseImage;

        //商品名称
        @BindView(R.id.group_purchase_name)
        TextView groupPurchaseName;

        //总价
        @BindView(R.id.group_purchase_total_price)
        TextView groupPurchaseTotalPrice;

        //成团人数
        @BindView(R.id.group_purchase_total_com_number_tv)
        TextView groupPurchaseTotalComNumberTv;

        //按状态变化的操作按钮
        @BindView(R.id.group_purchase_item_store_tv)
        TextView groupPurchaseItemStoreTv;

        //订单详情
        @BindView(R.id.group_purchase_item_store_order_tv)
        TextView groupPurchaseItemStoreOrderTv;

        //拼团状态
        @BindView(R.id.group_type_tv)
        TextView groupTypeTv;

        public ViewHolderList(View view) {

            super(view);
            // This must run before onBindViewHolder reads any field. A view missing from the
            // layout throws here.
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void onClick(View v) {

        // The tag set in onBindViewHolder is the item index. A view without one would make this
        // unboxing throw.
        int position = (Integer) v.getTag();
        GrouponStoreListItem item = items.get(position);
        String status = item.getStatus();
        int type = item.getGroup_type();
        // Second button: for status "30", group type 0 or 2 opens the presenter result screen with
        // the type, and any other type opens LotteryGroupResultActivity. Every other status opens
        // order details for the order uid.
        if (v.getId() == R.id.group_purchase_item_store_order_tv) {
            if (status.equals("30")) {
                if (type != 2 && type != 0) {
                    LotteryGroupResultActivity.start(v.getContext(), item.getActivity_key(), item
                            .getGroup_key(), item.getOrder_sn(), false);
                } else {
                    LotteryGroupResultPresenterActivity.start(v.getContext(), item.getActivity_key(),
                            item
                                    .getGroup_key(), item.getOrder_sn(), item.getGroup_type(), false);
                }

            } else {
                //滚去订单详情
                OrderDetailsActivity.start(v.getContext(), item.getOrder_uid());
            }

        } else if (v.getId() == R.id.group_purchase_item_store_tv) {
            //待支付
            if (status.equals("10")) {
                // Status "10" opens payment with the order's sn, uid and order type.
                PaymentActivity.startWithOrderType(activity, item.getOrder_sn(), item.getOrder_uid(), item
                                .getOrder_type(), null,
                        1);

            } else {
                //滚去拼团界面
                if (status.equals("60") || status.equals("70") || status.equals("80")) {
                    // Reached for statuses "60", "70" and "80": the presenter result screen opens
                    // whatever the group type is.
                    LotteryGroupResultPresenterActivity.start(v.getContext(), item.getActivity_key(),
                            item
                                    .getGroup_key(), item.getOrder_sn(), type, false);
                } else {
                    // The remaining statuses use the type rule: type 1 opens
                    // LotteryGroupResultActivity, while type 0 or 2 opens the presenter screen.
                    // Status "20" leaves the button disabled in setStatusText.
                    if (type != 2 && type != 0) {
                        LotteryGroupResultActivity.start(v.getContext(), item.getActivity_key(), item
                                .getGroup_key(), item.getOrder_sn(), false);
                    } else {
                        LotteryGroupResultPresenterActivity.start(v.getContext(), item.getActivity_key(),
                                item
                                        .getGroup_key(), item.getOrder_sn(), item.getGroup_type(), false);
                    }
                }
            }

        }

    }

    /**
     * @param newItems 目标
     */
    public int updateItems(List<GrouponStoreListItem> newItems, boolean isNew) {
        // A null or empty batch changes nothing and triggers no redraw, even with isNew true. With
        // 8 items and a batch of 4, the method returns 12, or 4 when isNew is true.
        if (newItems == null || newItems.size() == 0) {
            return items.size();
        }
        if (isNew) {
            this.items.clear();
        }
        this.items.addAll(newItems);
        // Rebinding every row rewrites the position tags to match the changed list.
        super.notifyDataSetChanged();
        return items.size();
    }
}
