/*
 * Manages the user's saved delivery addresses: it loads them from the server, shows either the
 * list or an empty-state layout, and acts on event-bus events to reload, delete or set a default
 * address. The activity is itself the callback for list loads, while the delete and set-default
 * requests use their own callbacks that post a reload event and load the list again. It registers
 * on the event bus in initViews and unregisters in onDestroy. The consignees list is shared with
 * the adapter and is refilled in place, followed by notifyDataSetChanged.
 */
package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.GoodsGeceiptAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.GoodsReceiptAddressEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeCenter;
import com.a5.mobile.lib.network.datamodellib.user.consignee.ConsigneeListResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.TransverseSlideListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The onSuccess, onError and onException below serve only the list request started in
 * loadConsignees.
 */
public class GoodsReceiptAddressActivity extends BaseActivity implements HttpEngine.CallBack {


    @BindView(R.id.goods_geceipt_listview)
    public TransverseSlideListView goodsGeceiptListView;

    @BindView(R.id.goods_geceipt_have_data_rl)
    public RelativeLayout goodsGeceiptHaveDataRl;

    @BindView(R.id.goods_geceipt_no_data_rl)
    public RelativeLayout goodsGeceiptNoDataRl;

    @BindView(R.id.goods_geceipt_line_icon)
    public ImageView goodsGeceiptLineIcon;



    /**
     * The adapter is given this same list instance, so it must be changed in place and never
     * reassigned, or the adapter would stop seeing updates.
     */
    private List<Consignee> consignees = new ArrayList<>();

    private GoodsGeceiptAdapter adapter = null;


    public static void start(Context context) {
        // Starts without a new-task flag, which is fine when the caller is an activity.
        startMaybeNewTask(context, false);
    }

    public static void startMaybeNewTask(Context context, boolean newTask) {
        Intent intent = new Intent(context, GoodsReceiptAddressActivity.class);
        if (newTask) {
            // Android requires this flag when starting an activity from a context that is not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_geceipt_address;
    }

    @Override
    protected void initViews() {
        // Exceptions are swallowed, for example the one EventBus throws when the same subscriber
        // is registered twice.
        try {
            Bus.getEventBus().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected String getPageId() {
        // This page id also becomes the page id in getStatisticsLogBean.
        return "manage_address";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.goods_geceipt_tv);

        // getDimension returns pixels as a float, and the cast truncates it, so 10.5 becomes 10.
        int listViewSpan = (int) getResources().getDimension(R.dimen.goods_geceipt_listview_span);

        // A plain spacer header leaves a background-coloured gap of listViewSpan pixels above the
        // first address, and it takes list position 0.
        View headerView = new View(this);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, listViewSpan));
        headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_home));
        // The header is added before setAdapter; older Android versions reject headers added after
        // an adapter is set.
        goodsGeceiptListView.addHeaderView(headerView);

        adapter = new GoodsGeceiptAdapter(this, consignees);
        goodsGeceiptListView.setAdapter(adapter);


        // With no network the background error view is shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST,true);
            loadConsignees();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }


    @OnClick({R.id.goods_geceipt_new_add, R.id.goods_geceipt_new_add_two})
    public void onClickView() {
        // A size above 9 blocks adding, so at most 10 addresses can be saved: with 10 the toast
        // appears, with 9 the new-address screen opens.
        if (consignees.size() > 9) {
            toast(R.string.goods_geceipt_most_save_toast);
            return;
        }
        NewsAddressActivity.start(this);
    }


    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    private void loadConsignees() {
        // Passing this sends the result to the activity's own onSuccess, onError and onException.
        ConsigneeCenter.getConsigneeList(this);
    }

    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST,true);
            loadConsignees();
        } else {
            // When offline this only shows a toast, whereas initData shows the background error
            // view.
            toast(R.string.network_error);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataGoodsReceiptAddress(final GoodsReceiptAddressEvent event) {
        // Type 1 reloads the list, type 3 sets the address at the event's index as the default,
        // and type 2 asks before deleting it; any other type is ignored, and every type is refused
        // with a toast when offline.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (event.getType() == 1) {
                loadConsignees();
            } else if (event.getType() == 3) {
                setDefaultConsignee(event.getIndex());
            } else if (event.getType() == 2) {
                new CommonAlertDialog.Builder(this)
                        .setMessage(R.string.goods_geceipt_delete_hint)
                        .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The index is checked again on confirmation, because a reload
                                // while the dialog was open may have shortened the list.
                                if (consignees.size() > event.getIndex()) {
                                    deleteConsignee(event.getIndex());
                                }
                            }
                        }).setLeftButton(R.string.cancel, null).create().show();
            }
        } else {
            toast(R.string.network_error);
        }
    }

    private void deleteConsignee(int position) {
        // The delete call takes an array of uids; here it holds only the one at position.
        ConsigneeCenter.deleteConsignees(new String[]{consignees.get(position).getConsignee_uid()}, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestId, BaseBean response, Object data) {
                // Other subscribers learn of the change from this type-1 event; since this
                // activity is registered as well, its own handler also calls loadConsignees, on
                // top of the direct call below.
                Bus.getEventBus().post(new GoodsReceiptAddressEvent(1));
                loadConsignees();
            }

            @Override
            public void onError(String requestId, BaseBean response) {
                // The server's message is shown as it stands.
                toast(response.getMsg());
            }

            @Override
            public void onException(String requestId, Exception e) {
                toast(R.string.system_error_tips);
            }
        });
    }


    private void setDefaultConsignee(int position) {
        ConsigneeCenter.setDefaultConsignee(consignees.get(position).getConsignee_uid(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestId, BaseBean response, Object data) {
                // Posts the same type-1 event and reloads, just as after a delete.
                Bus.getEventBus().post(new GoodsReceiptAddressEvent(1));
                loadConsignees();
            }

            @Override
            public void onError(String requestId, BaseBean response) {
                toast(response.getMsg());
            }

            @Override
            public void onException(String requestId, Exception e) {
                toast(R.string.system_error_tips);
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Unregistering swallows exceptions, for example when registration in initViews had
        // failed.
        super.onDestroy();
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(String requestId, BaseBean response, Object data) {
        // Both loading modes are cleared because the request may have started under either the
        // dialog or the background view.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Only a ConsigneeListResponse updates the screen; any other data just clears the loaders.
        if (data instanceof ConsigneeListResponse) {
            ConsigneeListResponse consigneeListResponse = (ConsigneeListResponse) data;
            // On an empty response the consignees list is left as it was and only hidden, so after
            // the last address is deleted the no-data layout shows while the adapter still holds
            // the old entries.
            if (consigneeListResponse.getConsignee_list().size() > 0) {
                goodsGeceiptHaveDataRl.setVisibility(View.VISIBLE);
                goodsGeceiptNoDataRl.setVisibility(View.GONE);
                // The line icon is hidden in both branches.
                goodsGeceiptLineIcon.setVisibility(View.GONE);
                // The list is cleared and refilled rather than replaced, so the adapter keeps the
                // same reference.
                consignees.clear();
                consignees.addAll(consigneeListResponse.getConsignee_list());
                adapter.notifyDataSetChanged();
            } else {
                goodsGeceiptHaveDataRl.setVisibility(View.GONE);
                goodsGeceiptNoDataRl.setVisibility(View.VISIBLE);
                goodsGeceiptLineIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String requestId, BaseBean response) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(response.getMsg());
    }

    @Override
    public void onException(String requestId, Exception exception) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(R.string.system_error_tips);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Describes a "load" event for this page; every field except the page id is set to "-1".
        StatisticsLogBean statisticsLogBean=new StatisticsLogBean();
        statisticsLogBean.setEvent("load");
        statisticsLogBean.setModule("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setTab_id("-1");
        statisticsLogBean.setPage_id(getPageId());
        statisticsLogBean.setPart_id("-1");
        return statisticsLogBean;
    }
}
