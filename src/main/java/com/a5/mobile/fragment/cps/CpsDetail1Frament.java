/*
 * Loads the user's CpsDetailBean list through PersonalCenter.getCpsDetails and shows it in a
 * vertical list, or an empty placeholder when there is nothing to show. initData opens a loading
 * dialog and starts the request. Each callback ends in showCpsDetails, which closes the dialog and
 * chooses between list and placeholder from the cpsDetails field. mRecyclerView and empty_view are
 * filled by the matching ViewBinder and set to null again when it unbinds.
 */
package com.a5.mobile.fragment.cps;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.PersonalCpsAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.CpsDetailBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;

import java.util.List;

public class CpsDetail1Frament extends BaseFragment {

    @Override
    protected int getContentLayoutId() {
        // The layout must contain views with ids recyclerview and empty_view, because the binder
        // requires both.
        return R.layout.activity_cps_detail;
    }

    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.empty_view) View empty_view;
    /**
     * Set only by onSuccess and read by showCpsDetails; a successful response carrying a null or
     * empty list also leads to the placeholder.
     */
    List<CpsDetailBean> cpsDetails;

    @Override
    public String getLogPageName() {
        return "Cart";
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // showSuccessView in showCpsDetails is called with the same DIALOGTOAST type to close what
        // this opens.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // Every outcome calls showCpsDetails, so the loading dialog is always dismissed. On
        // error or exception cpsDetails keeps its previous value, which is null before any
        // success.
        PersonalCenter.getCpsDetails(new HttpEngine.CallBack<List<CpsDetailBean>>(){
            @Override
            public void onSuccess(String method, BaseBean requestInfo, List<CpsDetailBean> cpsDetailBeen) {
                cpsDetails = cpsDetailBeen;
                showCpsDetails();
            }

            @Override
            public void onError(String method, BaseBean result) {
                showCpsDetails();
            }

            @Override
            public void onException(String method, Exception e) {
                showCpsDetails();
            }
        });
    }
    private void showCpsDetails(){

        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Show the list when there are entries, otherwise the empty placeholder
        if(Utils.hasElements(cpsDetails)) {
            // A new layout manager and adapter are built on each call, so a repeated call replaces
            // the shown list rather than appending to it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Tells RecyclerView that adapter content changes do not alter its own size, which
            // lets it skip a full relayout on item updates.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            PersonalCpsAdapter adapter = new PersonalCpsAdapter(getContext());
            adapter.addBeans(cpsDetails);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
            // Inside the placeholder, the icon gets this screen's drawable and the text is hidden;
            // INVISIBLE keeps the text's space in the layout, unlike GONE.
            ImageView iv = (ImageView)empty_view.findViewById(R.id.empty_icon);
            iv.setBackgroundResource(R.drawable.icon_cps_empty );

            TextView tv = (TextView) empty_view.findViewById(R.id.empty_content);
            tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
