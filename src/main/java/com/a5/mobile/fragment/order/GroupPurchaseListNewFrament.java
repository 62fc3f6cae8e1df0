/*
 * Shows a paged list of group-buy orders filtered by a mode string held in the fragment arguments.
 * onViewReady reads the mode, attaches an adapter over groupItems, and starts the first load if
 * the network is available, otherwise it shows the background network-error view. loadData maps
 * the mode to a numeric list type and requests a page using the inherited itemCount and pageSize,
 * with this fragment as the callback. onDataReceived hands each page to the adapter and to
 * onDataLoaded. A reload and an UpdateOrderListEvent both set itemCount to 0 before loading again.
 */
package com.a5.mobile.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.a5.mobile.R;
import com.a5.mobile.adapter.GroupPurchaseNewsAdapter;
import com.a5.mobile.common.fragment.BaseListFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.UpdateOrderListEvent;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.groupon.GrouponOrderCenter;
import com.a5.mobile.lib.network.datamodellib.user.groupon.GrouponStoreListItem;
import com.a5.mobile.lib.network.datamodellib.user.groupon.GrouponStoreListResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupPurchaseListNewFrament extends BaseListFragment {
    private GroupPurchaseNewsAdapter adapter = null;
    /**
     * The same list instance is handed to the adapter.
     */
    private List<GrouponStoreListItem> groupItems = new ArrayList<>();  //展示列表
    private String mode = null;

    /**
     * The mode is stored in the arguments, so onViewReady reads it back from there.
     */
    public static GroupPurchaseListNewFrament newInstance(String mode) {
        GroupPurchaseListNewFrament frament = new GroupPurchaseListNewFrament();
        Bundle args = new Bundle();
        args.putString("mode", mode);
        frament.setArguments(args);
        return frament;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mode = bundle.getString("mode");
        adapter = new GroupPurchaseNewsAdapter(getActivity(), groupItems, mode);
        getRecyclerView().setAdapter(adapter);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadData();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected void loadData() {
        // Mode to type mapping: "group_all" gives -1, "group_since" gives 1, "lottery_group" gives
        // 2, and any other mode gives 0. The second argument 0 is passed unchanged.
        if (mode.equals("group_all")) {  //全部
            GrouponOrderCenter.getGrouponStoreList(-1, 0, itemCount, pageSize, this);
        } else if (mode.equals("group_since")) {  //我发起的
            GrouponOrderCenter.getGrouponStoreList(1, 0, itemCount, pageSize, this);
        } else if (mode.equals("lottery_group")) { //抽奖团
            GrouponOrderCenter.getGrouponStoreList(2, 0, itemCount, pageSize, this);
        } else {  //我参与的
            GrouponOrderCenter.getGrouponStoreList(0, 0, itemCount, pageSize, this);
        }
    }

    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // Setting the offset to 0 requests the first page again.
            itemCount = 0;
            loadData();
        } else {
            toast(R.string.network_error);
        }
    }

    @Override
    protected void onDataReceived(String tag, BaseBean baseBean, Object data) {
        // Responses that arrive after the activity is finishing or the fragment is detached are
        // dropped.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        // Both loading styles are cleared because the first load uses the dialog, while the
        // offline path uses the background view.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (data instanceof GrouponStoreListResponse) {
            GrouponStoreListResponse response = (GrouponStoreListResponse) data;
            // The second argument is true only when the request started at offset 0, so a first
            // page is told apart from a later one.
            adapter.updateItems(response.getForm_group_list(), itemCount == 0);
            onDataLoaded(response.getForm_group_list());
        }
    }

    @Override
    public int getEmptyTextRes() {
        return R.string.group_purchase_empty_data;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUpdateOrderList(UpdateOrderListEvent updateOrderListEvent) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            itemCount = 0;
            loadData();
        }
    }
}
