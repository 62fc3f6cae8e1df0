/*
 * Fills a list with one row per item of a single order: image, name, optional tag, price,
 * quantity, a nested horizontal list of spec entries, and comment controls chosen from the order's
 * status and type and the item's comment status. The adapter is also the click listener for row
 * views, and onClick tells the targets apart by view id. It reads back data that onBindViewHolder
 * stored as view tags: the item uid string on the item area and the Integer row position on the
 * comment button. sourceType, fixed at construction, decides whether the item area is clickable
 * and where a click on it leads.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.comment.CommentPublishActivity;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.user.order.Order;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.WSImageView;

public class OrderCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private Activity activity;
    private Order order = null;
    /**
     * Taken from the order once in the constructor; getItemCount returns its length, so the order
     * must carry an item array.
     */
    private Order.OrderItem[] orderItems = null;
    /**
     * Stays -1 unless set; bind compares it with 4, onClick compares it with 1.
     */
    private int sourceType = -1;

    public OrderCommodityAdapter(Activity activyty, Order order, int sourceType) {

        inflater = LayoutInflater.from(activyty);
        activity = activyty;

        orderItems = order.getOrder_item_list();
        this.sourceType = sourceType;
        this.order = order;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_order_item_commodity, viewGroup, false);
        // Every row root gets this adapter as its listener, and onClick dispatches on the clicked
        // view's id.
        view.setOnClickListener(this);
        return new ViewHolderList(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolderList) {
            ViewHolderList holderList = (ViewHolderList) viewHolder;
            QcsImageLoader.getInstance().displayImageWithSize(orderItems[i].getIcon_url(), holderList.orderItemCommodityImage, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            int orderStatus = order.getOrder_status();
            int orderType = order.getType();
            int commentStatus = orderItems[i].getComment_status();
            // The tag is hidden when empty so a recycled row does not keep the previous item's
            // tag.
            if (!TextUtils.isEmpty(orderItems[i].getItem_tag())) {
                holderList.orderItemCommodityTitleTag.setText(OpUtils.buildGiftTag(activity, orderItems[i].getItem_tag(), ""));
                holderList.orderItemCommodityTitleTag.setVisibility(View.VISIBLE);
            } else {
                holderList.orderItemCommodityTitleTag.setVisibility(View.GONE);
            }
            holderList.orderItemCommodityTitle.setText(orderItems[i].getItem_name());
            // The price text is the currency symbol resource followed by the formatted price.
            holderList.orderItemCommodityPrice.setText(activity.getResources().getText(R.string.order_money_symbol) + Utils.formatMoney(orderItems[i].getPrice()));
            // A quantity of 3 shows as "X3".
            holderList.orderItemCommodityNumber.setText("X" + orderItems[i].getNumber());
            // Only sourceType 4 makes the item area clickable, and its tag holds the item uid that
            // onClick reads back as a String.
            if (sourceType == 4) {
                holderList.orderItemCommodityRl.setOnClickListener(this);
                holderList.orderItemCommodityRl.setTag(orderItems[i].getItem_uid());
            }
            // Each bind builds a new horizontal manager and spec adapter; a null spec list clears
            // the adapter so a recycled row shows no specs.
            if (orderItems[i].getSku_spec_list() != null) {
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holderList.orderItemCommoditySpecifications.setLayoutManager(manager);
                CommoditySpecificationsAdapter adapter = new CommoditySpecificationsAdapter(activity, orderItems[i].getSku_spec_list());
                holderList.orderItemCommoditySpecifications.setAdapter(adapter);
            } else {
                holderList.orderItemCommoditySpecifications.setAdapter(null);
            }

            // Comment controls appear only when the order status is 50 and the type is not 20:
            // item comment status 50 shows the button, 60 shows the text from
            // order_item_commo_comment_aly, and any other status shows the default text. For
            // example, status 50, type 10 and comment status 60 hide the button and show that
            // text.
            if (orderStatus == 50 && orderType != 20) {
                if (commentStatus == 50) {
                    holderList.orderItemCommoComment.setVisibility(View.VISIBLE);
                    holderList.orderItemCommoComment.setOnClickListener(this);
                    // The Integer position stored here is unboxed in onClick to index orderItems.
                    holderList.orderItemCommoComment.setTag(i);
                    holderList.orderItemCommoCommentTv.setVisibility(View.GONE);
                } else if (commentStatus == 60) {
                    holderList.orderItemCommoComment.setVisibility(View.GONE);
                    holderList.orderItemCommoCommentTv.setVisibility(View.VISIBLE);
                    holderList.orderItemCommoCommentTv.setText(activity.getResources().getText(R.string.order_item_commo_comment_aly).toString());
                } else {
                    holderList.orderItemCommoComment.setVisibility(View.GONE);
                    holderList.orderItemCommoCommentTv.setVisibility(View.VISIBLE);
                    holderList.orderItemCommoCommentTv.setText(activity.getResources().getText(R.string.order_item_commo_comment_def).toString());
                }
            } else {
                // Both controls are hidden here, so a recycled row never keeps comment controls
                // from an earlier order state.
                holderList.orderItemCommoComment.setVisibility(View.GONE);
                holderList.orderItemCommoCommentTv.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return orderItems.length;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_item_commodity_rl:
                int type = order.getType();
                // With type 20, a click does nothing unless sourceType is 1.
                if (sourceType != 1 && type == 20){
                    return;
                }
                // sourceType 1 always opens the order details screen for this order's uid,
                // whatever the type.
                if (sourceType==1){
                    OrderDetailsActivity.start(activity,order.getOrder_uid());
                    return;
                }
                //去重购
                if (type != 20 && order.getRe_buy_flag() != 0) {
                    // The product opens with the tagged item uid, but the stock code always comes
                    // from orderItems[0], whichever row was clicked.
                    String tag = (String) view.getTag();
                    ProductDetailNewActivity.startWithStore(activity,tag,orderItems[0].getStock_code());
                }
                break;
            case R.id.order_item_commo_comment:
                // The tag was set during bind, only on rows whose button was made visible.
                int position = (Integer) view.getTag();
                Order.OrderItem orderItem = orderItems[position];
                if (orderItem != null) {
                    CommentPublishActivity.start(activity,order.getOrder_id(),orderItem, order.getOrder_sn());
                }
                break;
        }
    }


    /**
     * ButterKnife fills these fields in the constructor; each field's name and type must match
     * what the binder assigns.
     */
    public static class ViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.order_item_commodity_specifications)
        RecyclerView orderItemCommoditySpecifications;
        @BindView(R.id.order_item_commodity_rl)
        RelativeLayout orderItemCommodityRl;
        @BindView(R.id.order_item_commodity_image)
        WSImageView orderItemCommodityImage;
        @BindView(R.id.order_item_commodity_title)
        TextView orderItemCommodityTitle;
        @BindView(R.id.order_item_commodity_number)
        TextView orderItemCommodityNumber;
        @BindView(R.id.order_item_commodity_price)
        TextView orderItemCommodityPrice;
        @BindView(R.id.order_item_commo_comment)
        TextView orderItemCommoComment;
        @BindView(R.id.order_item_commo_comment_tv)
        TextView orderItemCommoCommentTv;
        @BindView(R.id.order_item_commodity_title_tag)
        TextView orderItemCommodityTitleTag;

        public ViewHolderList(View itemView) {
            super(itemView);
            // Binding here sets every field before the first onBindViewHolder call; it fails if
            // the inflated layout lacks any bound id.
            ButterKnife.bind(this, itemView);
        }
    }
}
