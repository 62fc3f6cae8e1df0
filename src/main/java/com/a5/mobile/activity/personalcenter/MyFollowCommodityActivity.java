/*
 * Lists the commodities the current user follows and lets them unfollow several at once.
 * onInitData builds an adapter over followList and selectedIds and requests the first page, and
 * onDataLoaded adds each page to the adapter. Edit mode is toggled from the right title action; in
 * edit mode, row taps add or remove item ids in selectedIds. The close button confirms through a
 * dialog and then sends the selected ids as one comma-joined string, and a successful send reloads
 * from offset zero. toggleEditMode alone keeps editMode, the title text, the tail view and the
 * adapter in step.
 */
package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.MyFollowListAdapter;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseListActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.identification.IdentificationUrl;
import com.a5.mobile.lib.network.datamodellib.user.MyFollowCommodityBean;
import com.a5.mobile.lib.network.datamodellib.user.MyFollowCommodityRespon;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.lorrevo.network.NetworkHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人页面服务 我关注的商品 页面
 */
public class MyFollowCommodityActivity extends BaseListActivity implements MyFollowListAdapter.onMyFollowListBack {
    /**
     * Assigned in onInitData; toggleEditMode dereferences it, so that method must not run before
     * then.
     */
    private MyFollowListAdapter followAdapter = null;
    /**
     * Shared with the adapter at construction time.
     */
    private List<MyFollowCommodityBean> followList = new ArrayList<MyFollowCommodityBean>();
    /**
     * Read only by toggleEditMode, which flips it; callers set it to true first when they need to
     * land in browse mode.
     */
    private boolean editMode = false;
    /**
     * Maps item_id to itself and serves as the set of items marked for unfollowing. onItemClick
     * toggles entries, and leaving edit mode clears it.
     */
    private Map<String, String> selectedIds = new HashMap<String, String>();
    /**
     * 查询当前账户用户ID
     */
    private String userId;

    static {
        // Runs once when the class loads, so these domains are registered before any request this
        // page sends.
        NetworkHelper.registerDomains(IdentificationUrl.class);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyFollowCommodityActivity.class));
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.my_follow_commodity_tv);
        setRightText(R.string.my_follow_commodity_edit_tv);
        // Set to true so the toggleEditMode call in onInitData flips it to false. The page
        // therefore opens in browse mode with the edit label.
        editMode = true;
    }

    @Override
    protected void onInitData(Bundle args) {
        //获取userId
        userId = WSUserBiz.getUserId();
        // The adapter receives selectedIds, and onItemClick changes that map before notifying the
        // adapter.
        followAdapter = new MyFollowListAdapter(this, followList, selectedIds);
        followAdapter.setListener(this);
        getRecyclerView().setAdapter(followAdapter);
        // Shows a loading dialog before the first request.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        requestData();
        // Runs after the adapter exists; it flips editMode from true to false and clears the
        // still-empty selection.
        toggleEditMode();
    }

    @Override
    protected String getPageId() {
        // Also used as the page id in getStatisticsLogBean.
        return "favorite_product";
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // A zero offset makes requestData fetch the first page and makes onDataLoaded replace
            // the list instead of appending.
            itemCount = 0;
            requestData();
        }
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected void onDataLoaded(String url, BaseBean response, Object tag) {
        if (tag instanceof MyFollowCommodityRespon) {
            MyFollowCommodityRespon myFollowCommodityRespon = (MyFollowCommodityRespon) tag;
            // Only a tag of type MyFollowCommodityRespon is handled; the second argument is true
            // when itemCount is 0, so a reload replaces the rows and later pages append.
            followAdapter.appendItems(myFollowCommodityRespon.getItems(), itemCount == 0);
            appendData((Collection) myFollowCommodityRespon.getItems());
        }

    }

    @Override
    protected void requestData() {
        // itemCount acts as the offset, and this activity is passed as the callback.
        PersonalCenter.getFocusItems(userId, itemCount, pageSize, this);
    }

    @Override
    protected void onRightAction() {
        //商品关注页面，空白页面，只考虑空值
        if (itemCount == 0){
            toast(R.string.my_follow_commodity_close_purchase_empty);
        }else {
            toggleEditMode();
        }
    }

    @Override
    public int getEmptyTextRes() {
        return R.string.my_follow_commodity_close_purchase_empty;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's own commodity list.
        MyFollowCommodityBean myFollowCommodityBean = followAdapter.getCommodities().get(position);
        // Toggles membership: a first tap on an item adds its id, a second tap on the same item
        // removes it and leaves the map as before.
        if (selectedIds.get(myFollowCommodityBean.getItem_id()) != null) {//撤回解除关注
            selectedIds.remove(myFollowCommodityBean.getItem_id());
        } else {
            selectedIds.put(myFollowCommodityBean.getItem_id(), myFollowCommodityBean.getItem_id());
        }
        // Only this row is redrawn, so its selected state updates without a full refresh.
        followAdapter.notifyItemChanged(position);
    }

    @OnClick(R.id.follow_commodity_close_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.follow_commodity_close_btn) {
            // The network check runs before the dialog, so no confirmation is shown while offline.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                toast(R.string.network_error);
                return;
            }
            new CommonAlertDialog.Builder(this).setMessage(R.string.my_follow_commodity_close_dialog)
                    .setRightButton(R.string.setting_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            cancelFollowSelected();
                        }
                    }).setLeftButton(R.string.cancel, null).create().show();
        }
    }

    /**
     * 取消关注选中的商品，id之间用逗号分隔
     */
    private void cancelFollowSelected() {
        if (selectedIds.size() != 0) {
            //选中多个的时候处理
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);

            // For ids a and b this builds "a," then "a,b,", keeping a trailing comma; the order
            // follows HashMap iteration, not list order.
            StringBuffer selectIdsStr = new StringBuffer();
            for (String id : selectedIds.values()) {
                selectIdsStr.append(id).append(",");
            }
            PersonalCenter.cancelFocusItems(userId, selectIdsStr.toString(), new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String url, BaseBean resultStatus, Object data) {
                    // Every callback hides the loading dialog through showSuccessView.
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(R.string.my_follow_commodity_close_purchase_success);
                    //触发一次重新刷新页面
                    itemCount = 0;
                    requestData();
                    toggleEditMode();
                }

                @Override
                public void onError(String url, BaseBean resultStatus) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(resultStatus.getMsg());
                    // On error the list is not reloaded, but the mode is still toggled.
                    toggleEditMode();
                }

                @Override
                public void onException(String url, Exception e) {
                    // An exception only hides the dialog, so edit mode and the current selection
                    // stay as they were.
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            });

        } else {
            toast(R.string.my_follow_commodity_close_purchase_toast);
        }
    }

    /**
     * Turning edit mode on shows the done label and the tail view. Turning it off clears the
     * selection, restores the edit label and hides the tail view. The adapter then redraws every
     * row for the new mode.
     */
    private void toggleEditMode() {
        if (!editMode) {
            setRightText(R.string.my_follow_commodity_su_tv);
            editMode = true;
            setTailViewStatus(true);
        } else {
            //重置当前选中id
            selectedIds.clear();
            setRightText(R.string.my_follow_commodity_edit_tv);
            editMode = false;
            setTailViewStatus(false);
        }
        followAdapter.setEditMode(editMode);
        followAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        super.onRefresh(swipeRefreshLayout);
        // Forcing true makes the toggle always end in browse mode with an empty selection after a
        // refresh.
        editMode = true;
        toggleEditMode();
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        super.onLoadMore(swipeRefreshLayout);
        // Load-more likewise drops edit mode and any selection.
        editMode = true;
        toggleEditMode();
        return true;
    }

    @Override
    public int addTailView() {
        // The tail layout is shown or hidden through setTailViewStatus in toggleEditMode.
        return R.layout.item_head_follow_commodity;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Describes a page load; fields with no module, position, tab or part are set to "-1".
        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        statisticsLogBean.setEvent("load");
        statisticsLogBean.setModule("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setTab_id("-1");
        statisticsLogBean.setPage_id(getPageId());
        statisticsLogBean.setPart_id("-1");
        return statisticsLogBean;
    }
}
