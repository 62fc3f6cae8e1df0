/*
 * Shows a list of group-purchase offers. onInitData builds one adapter over two shared lists and,
 * if the network is up, sends the group index request and the first page of the group list, with
 * this activity as the callback for both. Both responses arrive in onDataLoaded and are told apart
 * by type: the component response fills componentList for the adapter's first position, and list
 * pages go to the adapter and to the base list class's appendData. reloadData sets page back to 0
 * and sends the same two requests again.
 */
package com.a5.mobile.activity.grouppurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.a5.mobile.R;
import com.a5.mobile.adapter.FightGroupPurchaseAdapter;
import com.a5.mobile.common.activity.BaseListActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.fightgroups.ComponentListBean;
import com.a5.mobile.lib.network.datamodellib.fightgroups.FightGroupsCenter;
import com.a5.mobile.lib.network.datamodellib.fightgroups.FormGroupListItem;
import com.a5.mobile.lib.network.datamodellib.fightgroups.FormGroupListResponse;
import com.a5.mobile.lib.network.datamodellib.fightgroups.FormGroupRespons;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团列表页面
 */
public class FightGroupPurchaseActivity extends BaseListActivity {

    private FightGroupPurchaseAdapter adapter;
    /**
     * The adapter holds this list by reference, so the activity edits it in place with clear and
     * addAll and then notifies the adapter, instead of passing it a new list.
     */
    private List<ComponentListBean> componentList = new ArrayList<>();
    private List<FormGroupListItem> formGroupList = new ArrayList<>();
    private boolean componentLoaded = false;
    private boolean listLoaded = false;
    private boolean flag;

    public static void launch(
            Context context,
            String extra) {
        launch(context, extra, false);
    }

    public static void launch(Context context,
                              String extra, boolean
                                      newTask) {
        // When newTask is true the intent gets FLAG_ACTIVITY_CLEAR_TOP through setFlags, which
        // replaces any flags already on the intent.
        Intent intent = new Intent(context, FightGroupPurchaseActivity.class);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        setTitle(R.string.item_fight_group_tv);
        adapter = new FightGroupPurchaseAdapter(
                this,
                componentList,
                formGroupList);
        getRecyclerView().setAdapter(adapter);
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The dialog loading view is cleared in onDataLoaded as soon as either response
            // arrives.
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadIndexAndList();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    protected void onDataLoaded(String tag,
                                BaseBean responseInfo,
                                Object dataObject) {
        // Both loading views are cleared on every response, so whichever of the two requests
        // finishes first ends the loading state.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);

        if (dataObject instanceof FormGroupRespons) {
            componentLoaded = true;
            FormGroupRespons formGroupRespons = (FormGroupRespons) dataObject;
            componentList.clear();
            // The empty view is shown only when the group list has already arrived, this component
            // response is empty and the adapter holds no items. In every other case the components
            // are copied in and position 0 is notified. If components arrive before the list,
            // listLoaded is still false, so the else branch runs even when the component list is
            // empty.
            if (listLoaded &&
                    formGroupRespons.getComponentListBean()
                            .size() <= 0 &&
                    adapter.getItemCount() <= 0) {
                showEmptyDataView(LoadingUiType.BACKGROUND);
            } else {
                componentList.addAll(formGroupRespons.getComponentListBean());
                adapter.notifyItemChanged(0);
            }

        }

        if (dataObject instanceof FormGroupListResponse) {
            listLoaded = true;
            FormGroupListResponse formGroupListResponse =
                    (FormGroupListResponse) dataObject;
            // page == 0 tells the adapter to replace its items rather than append them, for
            // example after reloadData has reset page to 0.
            adapter.updateItems(formGroupListResponse.getForm_group_list(),
                    page == 0);
            appendData(formGroupListResponse.getForm_group_list());
        }
    }

    @Override
    protected void requestData() {
        // Requests the current page with a page size of 20. The page counter is inherited from the
        // base list class.
        FightGroupsCenter.loadFormGroupList(page, 20, this);
    }

    private void loadIndexAndList() {
        FightGroupsCenter.loadGroupIndex(this);
        requestData();
    }

    private void loadFormGroupList() {
        FightGroupsCenter.loadFormGroupList(page, 20, this);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // Paging is reset before loadIndexAndList so that requestData asks for the first page
            // again.
            page = 0;
            loadIndexAndList();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }

    }

}
