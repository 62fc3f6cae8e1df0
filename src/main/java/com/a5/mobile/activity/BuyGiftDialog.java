/*
 * Fetches gift options for a purchase, shows them in an expandable list for selection, adds the
 * chosen gifts to the cart and reports the outcome as a GiftSelectedEvent on the bus. buyGift
 * requests the data, and a non-null result is stored in a new dialog's param and giftData fields
 * before the dialog is shown; onCreate then reads them to fill the list. The OK button adds the
 * gifts and, on success, posts an OK event listing the selected items. Close, an outside tap, back
 * or one particular error code post a CANCEL event instead, and load failures post an OK event
 * with no items.
 */
package com.a5.mobile.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.cart.CartGiftAdapter;
import com.a5.mobile.data.event.GiftSelectedEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.cart.CartCenter;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftAddBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftResponse;
import com.a5.mobile.lib.network.datamodellib.payment.PaymentCenter;
import com.a5.mobile.lib.network.datamodellib.payment.bean.BuyGiftData;
import com.a5.mobile.lib.network.datamodellib.payment.bean.BuyGiftParam;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.utils.OpUtils;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;

public class BuyGiftDialog extends Dialog implements
        View.OnClickListener, CartGiftAdapter.OnItemSelectedListener
{
    @BindView(R.id.parent_layout) View parent_layout;
    @BindView(R.id.content_layout) View content_layout;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.close_btn) View mCloseBtn;
    @BindView(R.id.empty_view) View mEmptyView;
    @BindView(R.id.ok_btn) View mOkBtn;
    @BindView(R.id.title_left_tv) TextView mTitleLeftTv;
    @BindView(R.id.count_tv) TextView count_tv;

    /**
     * Private, so instances come only from showDialog, which fills param and giftData before
     * showing.
     */
    private BuyGiftDialog(@NonNull Context context)
    {
        super(context, R.style.ActivityDialogStyle);
    }

    /**
     * Returns nothing; outcomes are reported as bus events from the callbacks below or from the
     * dialog.
     */
    public static void buyGift(final Context context,
                            final BuyGiftParam param,
                            String stock_code)
    {
        PaymentCenter.getBuyGiftData(param, param.getStock_code(), stock_code,
                new HttpEngine.CallBack<BuyGiftData>()
        {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, BuyGiftData buyGiftData)
            {
                handleData(buyGiftData);
            }

            @Override
            public void onError(String tag, BaseBean baseBean)
            {
                // this response code cancels the gift selection
                if(Utils.isNotNull(baseBean)
                        && com.a5.mobile.lib.base.util.Constants.ResponseCode.code50005.equals(baseBean.getCode()))
                {
                    postCancelEvent();
                }
                else
                {
                    // Any other error, including a null baseBean, is handled like missing data.
                    handleData(null);
                }
            }

            @Override
            public void onException(String tag, Exception e)
            {
                handleData(null);
            }

            private void handleData(BuyGiftData buyGiftData)
            {
                // Null data ends the flow with an OK event carrying no items, because postResult
                // only collects items when result is true.
                if(Utils.isNotNull(buyGiftData))
                {
                    showDialog(context, param, buyGiftData);
                }
                else
                {
                    postResult(false, param, buyGiftData);
                }
            }
        });
    }

    private static void showDialog(Context context,
                                   BuyGiftParam param,
                                   BuyGiftData giftData)
    {
        // A null context also ends the flow with an empty result instead of showing a dialog.
        if(Utils.isNull(giftData) || Utils.isNull(context))
        {
            postResult(false, param, giftData);
            return;
        }

        BuyGiftDialog dialog = new BuyGiftDialog(context);

        // These must be set before the dialog is shown, because onCreate reads giftData when the
        // dialog is first shown.
        dialog.param = param;
        dialog.giftData = giftData;

        // Back and other cancel() paths post CANCEL here; dismiss() does not trigger this
        // listener, so the close button path posts its own event.
        dialog.setOnCancelListener(new OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                postCancelEvent();
            }
        });

        SafeUtils.showSafely(dialog);
    }

    private RecyclerViewExpandableItemManager expandableManager;
    CartGiftAdapter adapter;
    BuyGiftData giftData;
    private BuyGiftParam param;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cart_gift);

        // Order matters: views are bound before initViews configures them, and initViews creates
        // the adapter and manager that bindData fills.
        ButterKnife.bind(this);

        initViews();

        bindData();
    }

    private void initViews()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        // Created with no saved state. The RecyclerView gets the wrapped adapter so the manager
        // can map group and child positions.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        expandableManager.attachRecyclerView(mRecyclerView);

        adapter = new CartGiftAdapter(getContext());
        mRecyclerView.setAdapter(expandableManager.createWrappedAdapter(adapter));

        mCloseBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
        // Both layouts listen, but only parent_layout maps to cancel. Clicks on content_layout
        // fall to the default case, so taps on the content are consumed and do not dismiss.
        parent_layout.setOnClickListener(this);
        content_layout.setOnClickListener(this);

        // Hidden until bindData finds data to show.
        content_layout.setVisibility(View.INVISIBLE);
    }

    private void addGiftToCart()
    {
        // Without gift groups there is nothing to add, so the dialog closes with an empty result.
        if(Utils.isNotNull(giftData) &&
                Utils.isListNotEmpty(giftData.getGift_goods()))
        {
            ArrayList<CartGiftAddBean> selected = OpUtils.buildGiftAddBeans(giftData.getGift_goods());
            CartCenter.addGifts(giftData.getActivity_id(),
                    selected,
                    new HttpEngine.CallBack()
            {
                // Only a successful add closes with result true. On error or exception a toast is
                // shown and the dialog stays open for another try or a cancel.
                @Override
                public void onSuccess(String tag, BaseBean baseBean, Object o)
                {
                    dismissWithResult(true);
                }

                @Override
                public void onError(String tag, BaseBean baseBean)
                {
                    ToastUtils.showMessage(getContext(), "添加赠品失败");
                }

                @Override
                public void onException(String tag, Exception e)
                {
                    ToastUtils.showMessage(getContext(), "添加赠品失败");
                }
            });
        }
        else
        {
            dismissWithResult(false);
        }
    }

    /**
     * Precondition: giftData and its gift_goods list are non-null; postResult calls this only for
     * result true, which is reached after addGiftToCart has checked the list. An item counts when
     * status is 1 and is_selected is "1". Example: a group with activity_id "A" holding items
     * (status 1, "1"), (status 0, "1") and (status 1, "0") yields one OrderItemBean with
     * activity_id "A".
     */
    private static ArrayList<OrderItemBean> collectSelectedItems(BuyGiftData giftData)
    {
        ArrayList<OrderItemBean> selected = new ArrayList<>();
        for(CartGiftResponse.CartGiftGroup gift : giftData.getGift_goods())
        {
            if(Utils.isListNotEmpty(gift.getItem_list()))
            {
                for(CartGiftResponse.CartGiftItem giftItem : gift.getItem_list())
                {
                    if(1 == giftItem.getStatus() &&
                            "1".equals(giftItem.getIs_selected()))
                    {
                        OrderItemBean item = new OrderItemBean();
                        item.setRadix(giftItem.getSku_radix());
                        item.setNumber(giftItem.getNumber());
                        item.setSku_uid(giftItem.getSku_uid());
                        item.setItem_uid(giftItem.getItem_uid());
                        item.setTrade_type(giftItem.getTrade_type());
                        item.setItem_type(giftItem.getItem_type());
                        item.setStock_code(giftItem.getStock_code());
                        // Optional fields are copied only when non-empty, otherwise the new bean
                        // keeps its defaults; activity_id comes from the group, not the item.
                        if(Utils.isNotEmpty(giftItem.getBa_user_id()))
                        {
                            item.setBa_user_id(giftItem.getBa_user_id());
                        }
                        if(Utils.isNotEmpty(gift.getActivity_id()))
                        {
                            item.setActivity_id(gift.getActivity_id());
                        }

                        selected.add(item);
                    }
                }
            }
        }

        return selected;
    }

    private static void postResult(boolean result, BuyGiftParam param, BuyGiftData giftData)
    {
        // The state is OK for both outcomes; only result true attaches the collected items.
        GiftSelectedEvent event = new GiftSelectedEvent(GiftSelectedEvent.STATE.OK);
        event.setParam(param);
        if(result)
        {
            event.setItems(collectSelectedItems(giftData));
        }
        Bus.getEventBus().post(event);
    }

    private void dismissWithResult(boolean result)
    {
        // The event is posted before dismiss, using the fields set in showDialog.
        postResult(result, param, giftData);

        dismiss();
    }

    private void bindData()
    {
        if(Utils.isNotNull(giftData))
        {
            content_layout.setVisibility(View.VISIBLE);

            adapter.setOnItemSelectedListener(this);

            // Groups are set before expandAll so every loaded group starts expanded.
            adapter.setGroups(giftData.getGift_goods(), giftData.getMax_number());
            expandableManager.expandAll();
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            mTitleLeftTv.setText(giftData.getGift_tip());
        }
        else
        {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);

            // With no data the empty view is shown and the dialog closes right away with an empty
            // result.
            dismissWithResult(false);
        }

        // Runs on both branches; with no data it only hides the counter.
        updateCountText();
    }

    /**
     * Counts selected items only in groups whose is_hit is 1, unlike collectSelectedItems, which
     * ignores is_hit and checks status instead. Example: hit groups with two and one selected
     * items and max_number 3 give the text 已选3/3件, while a max_number of 0 hides the counter.
     */
    private void updateCountText()
    {
        if(Utils.isNotNull(giftData) &&
                Utils.isListNotEmpty(giftData.getGift_goods()))
        {
            int count = 0;
            for (CartGiftResponse.CartGiftGroup gift : giftData.getGift_goods())
            {
                if (gift.getIs_hit() == 1)
                {
                    for (CartGiftResponse.CartGiftItem giftItem : gift.getItem_list())
                    {
                        if ("1".equals(giftItem.getIs_selected()))
                        {
                            count ++;
                        }
                    }
                }
            }

            count_tv.setText("已选" + count + "/" + giftData.getMax_number() + "件");
            count_tv.setVisibility(giftData.getMax_number() == 0 ?
                    View.GONE : View.VISIBLE);
        }
        else
        {
            count_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // parent_layout and close_btn share the cancel path, ok_btn adds gifts, and content_layout
        // or any other id does nothing.
        switch (v.getId())
        {
            case R.id.parent_layout:
            case R.id.close_btn:
                onCancelClicked();
                break;
            case R.id.ok_btn:
                addGiftToCart();
                break;
            default: break;
        }
    }

    /**
     * Posts CANCEL and then dismisses; since dismiss() skips the cancel listener, this path sends
     * exactly one CANCEL.
     */
    private void onCancelClicked()
    {
        GiftSelectedEvent event =
                new GiftSelectedEvent(GiftSelectedEvent.STATE.CANCEL);
        Bus.getEventBus().post(event);

        dismiss();
    }

    /**
     * Static so the network callbacks and the cancel listener can post CANCEL without a dialog
     * instance.
     */
    private static void postCancelEvent()
    {
        GiftSelectedEvent event =
                new GiftSelectedEvent(GiftSelectedEvent.STATE.CANCEL);
        Bus.getEventBus().post(event);
    }

    @Override
    public void onSelectionChanged()
    {
        updateCountText();
    }
}
