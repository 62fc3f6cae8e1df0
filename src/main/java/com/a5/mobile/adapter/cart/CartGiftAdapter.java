/*
 * Shows the cart's gift choices as an expandable list: each CartGiftGroup is a header row with its
 * condition text, and each entry of its item_list is a child row with icon, name, count, price,
 * spec text and a radio mark. setGroups supplies the groups and the cap on selected gifts, then
 * redraws everything. The adapter keeps the caller's list and flips each item's is_selected string
 * in place when the radio is tapped. After each accepted toggle the whole list is redrawn and the
 * registered listener is called. Group and child ids are plain positions, and groups never expand
 * or collapse on touch.
 */
package com.a5.mobile.adapter.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductDetailNewActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftResponse;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.VariableTextView;
import com.a5.mobile.widget.WSImageView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 购物车赠品Adapter
 */
public class CartGiftAdapter extends AbstractExpandableItemAdapter {

    /**
     * getGroupItemViewType returns this for every header, and createGroupHolder ignores the type
     * it is given.
     */
    private static final int TYPE_GROUP = 0;//头View
    /**
     * getChildItemViewType returns this for every gift row, and createItemHolder ignores the type
     * it is given.
     */
    private static final int TYPE_ITEM = 1;//中间View

    private Context context;
    private LayoutInflater inflater;

    /**
     * The caller's list is held as passed. Radio clicks write is_selected straight into its items,
     * so the caller sees the new choices without any copy back.
     */
    private ArrayList<CartGiftResponse.CartGiftGroup> groups;
    /**
     * Cap on selected gifts across all groups together, as counted by OpUtils.countSelectedGifts,
     * and checked only before a new selection.
     */
    private int maxSelected;

    /**
     * May stay null; it is checked before each call.
     */
    OnItemSelectedListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int childType) {
        return createItemHolder(parent, childType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupType) {
        return createGroupHolder(parent, groupType);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Called with no arguments after an accepted toggle, so the receiver reads the new selection
     * from the shared group list.
     */
    public interface OnItemSelectedListener {
        void onSelectionChanged();
    }

    /**
     * Stable ids are turned on while getGroupId and getChildId return plain positions, so an id
     * identifies a row only within its own level.
     */
    public CartGiftAdapter(Context context) {
        this.context = context;
        setHasStableIds(true);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据源
     */
    public void setGroups(ArrayList<CartGiftResponse.CartGiftGroup> groups, int maxSelected) {
        // The data and the cap are replaced together, and the whole list is redrawn, because any
        // row's radio state can depend on both.
        this.groups = groups;
        this.maxSelected = maxSelected;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Reports 0 when Utils.hasElements rejects the list, so no group is read before setGroups
        // has supplied one.
        return Utils.hasElements(groups) ? groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group's index doubles as its id.
        return groupPosition;
    }


    @Override
    public int getGroupItemViewType(int groupPosition) {
        return TYPE_GROUP;
    }

    //头
    public CartGiftHolder createGroupHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so the layout params come from the
        // RecyclerView while the RecyclerView itself attaches the row.
        return new CartGiftGroupHolder(inflater.inflate(R.layout.item_cart_gift_title, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        bindGroupHolder(holder, groupPosition);
    }

    //中间
    public CartGiftHolder createItemHolder(ViewGroup parent, int viewType) {
        // Gift rows use item_cart_gift and header rows use item_cart_gift_title; both holders
        // share the CartGiftHolder base type.
        return new CartGiftItemHolder(inflater.inflate(R.layout.item_cart_gift, parent, false));
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        bindItemHolder(holder, groupPosition, childPosition);
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Unlike getGroupCount this indexes groups directly, so groupPosition must be below
        // getGroupCount. A group whose item_list has no elements contributes no child rows.
        int countExt = Utils.hasElements(groups.get(groupPosition).getItem_list()) ? groups.get(groupPosition).getItem_list().size() : 0;
        return countExt;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child's index within its group doubles as its id.
        return childPosition;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return TYPE_ITEM;
    }

    private void bindGroupHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        // A null group entry is skipped. The cast below matches because header rows are only
        // created by createGroupHolder.
        if (Utils.isNotNull(groups.get(groupPosition))) {
            CartGiftGroupHolder groupHolder = (CartGiftGroupHolder) holder;
            CartGiftResponse.CartGiftGroup group = groups.get(groupPosition);
            groupHolder.titleView.setText(group.getCondition_text());
        }
    }

    private void bindItemHolder(RecyclerView.ViewHolder holder, final int groupPosition, int childPosition) {
        if (Utils.isNotNull(groups.get(groupPosition))) {
            final CartGiftItemHolder itemHolder = (CartGiftItemHolder) holder;

            // childPosition comes from getChildCount, which is the size of this same item_list.
            final CartGiftResponse.CartGiftItem item = groups.get(groupPosition).getItem_list().get(childPosition);

            if (Utils.isNotNull(item)) {
                // The top margin and the editable quantity control are hidden and the plain count
                // text is shown in their place, on every bind.
                itemHolder.marginTopView.setVisibility(View.GONE);
                // The divider is hidden for the first child of each group, so lines appear only
                // between siblings.
                itemHolder.linesView.setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);
                itemHolder.numLayout.setVisibility(View.GONE);
                itemHolder.numView.setVisibility(View.VISIBLE);

                itemHolder.nameView.setText(OpUtils.buildGiftTagDefault(context, item.getItem_name()));
                itemHolder.numView.setText(OpUtils.formatNumber(context, item.getNumber()));
                itemHolder.priceView.setText(OpUtils.formatPrice(context, item.getMarket_price()));

                // An empty icon url is turned into null before it reaches the image loader.
                String url = Utils.isNotEmpty(item.getIcon_url()) ? item.getIcon_url() : null;
                QcsImageLoader.getInstance().displayImageWithSize(
                        url, itemHolder.iconView, ImageSize.SMALL,
                        QcsImageLoaderOption.getLoadingOptions());

                // Status 2 swaps the radio for a fixed icon, and status 1 shows the radio. Other
                // values change neither view.
                if (2 == item.getStatus()) {
                    itemHolder.checkBox.setVisibility(View.GONE);
                    itemHolder.staticIconView.setVisibility(View.VISIBLE);
                } else if (1 == item.getStatus()) {
                    itemHolder.checkBox.setVisibility(View.VISIBLE);
                    itemHolder.staticIconView.setVisibility(View.GONE);
                }

                //规格
                itemHolder.skuView.setText("");
                // The spec text is cleared first so a recycled row never shows the previous item's
                // specs. The values are joined with "|", and the trailing one is then cut off, so
                // specs with values S and Red give "S|Red".
                if (Utils.hasElements(item.getSku_spec_list())) {
                    StringBuilder buffer = new StringBuilder();
                    for (CartGiftResponse.SkuSpecList ele : item.getSku_spec_list()) {
                        buffer.append(ele.getValues()).append("|");
                    }
                    if (buffer.length() > 0) {
                        // Drops the final "|" that the loop added after the last value.
                        itemHolder.skuView.setText(buffer.substring(0, buffer.length() - 1).toString());
                    }
                }
                //判断赠品是否可选
                if (1 == groups.get(groupPosition).getIs_hit()) {
                    // Only in a group whose is_hit is 1 does the radio show the item's own state
                    // ("1" for selected). In any other group it shows the disabled image whatever
                    // is_selected holds.
                    itemHolder.checkBox.setBackgroundResource("1".equals(item.getIs_selected()) ? R.drawable.icon_radio_selected :
                            R.drawable.icon_radio_unselected);
                } else {
                    itemHolder.checkBox.setBackgroundResource(R.drawable.icon_radio_disable);
                }

                // Checks run in a fixed order. A non-empty group toast_text blocks every change
                // and only shows that text. Next, the cap is checked, and only an unselected item
                // is refused. Last, the flag is flipped.
                itemHolder.radioLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utils.isNotEmpty(groups.get(groupPosition).getToast_text())) {
                            ToastUtils.show(context, groups.get(groupPosition).getToast_text());
                            return;
                        }
                        // The cap only stops new selections. With maxSelected 2 and two gifts
                        // already chosen, tapping an item whose is_selected is "0" shows the tip,
                        // while tapping a chosen one still clears it.
                        if (OpUtils.countSelectedGifts(groups) >= maxSelected &&
                                item.getIs_selected().equals("0")) {
                            // The cap is inserted into the gift_selected_max_tips format string as
                            // a decimal string.
                            ToastUtils.show(context, String.format(context.getString(R.string.gift_selected_max_tips), String.valueOf(maxSelected)));
                            return;
                        }
                        // Flips between "1" and "0". Any value other than "1" becomes "1".
                        item.setIs_selected("1".equals(item.getIs_selected()) ?
                                "0" : "1");
                        // Every row is redrawn, since a change here alters the selected count that
                        // the other rows are checked against.
                        notifyDataSetChanged();
                        // The listener runs after the flag is written, so it sees the new state in
                        // the groups list.
                        if (Utils.isNotNull(listener)) listener.onSelectionChanged();
                    }
                });

                // The radio area has its own click listener and takes those taps. A tap elsewhere
                // on the row opens the product detail for this item's uid and stock code.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailNewActivity.startWithStore(context, item.getItem_uid(), item.getStock_code());
                        // Logs event id "10028" with the Umeng analytics agent after the product
                        // screen has been started.
                        MobclickAgent.onEvent(context, "10028");
                    }
                });
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Always refusing means taps never expand or collapse a group.
        return false;
    }

    /**
     * Common base type so both create methods can return one type to the expandable adapter's
     * holder API.
     */
    public static class CartGiftHolder extends AbstractExpandableItemViewHolder {

        public CartGiftHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header holder; titleView shows the group's condition text.
     */
    public class CartGiftGroupHolder extends CartGiftHolder {
        TextView titleView;

        public CartGiftGroupHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.group_text);
        }
    }

    /**
     * Holds the views of one gift row, each looked up once by id in the constructor and then
     * reused on every bind.
     */
    public class CartGiftItemHolder extends CartGiftHolder {
        View marginTopView;
        View linesView;

        CheckBox checkBox;
        WSImageView iconView;
        TextView nameView;
        TextView numView;
        TextView skuView;
        TextView priceView;
        VariableTextView numLayout;

        TextView statusView;
        View staticIconView;

        View radioLayout;

        public CartGiftItemHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cart_radio);
            radioLayout = itemView.findViewById(R.id.cart_radio_layout);
            iconView = (WSImageView) itemView.findViewById(R.id.icon_iv);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            numView = (TextView) itemView.findViewById(R.id.num_tv);
            skuView = (TextView) itemView.findViewById(R.id.cart_sku);
            priceView = (TextView) itemView.findViewById(R.id.price_tv);
            linesView = itemView.findViewById(R.id.cart_lines);
            marginTopView = itemView.findViewById(R.id.margin_top);
            statusView = (TextView) itemView.findViewById(R.id.status_name);
            staticIconView = itemView.findViewById(R.id.static_icon_iv);
            numLayout = (VariableTextView) itemView.findViewById(R.id.cart_num_layout);
        }
    }
}
