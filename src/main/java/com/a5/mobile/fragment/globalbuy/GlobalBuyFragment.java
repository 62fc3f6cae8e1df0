/*
 * Shows the global buy home data in a pull-to-refresh RecyclerView. initView wires the list, up
 * button, title and click handlers. initData waits for a global layout before loading, and
 * reloadData asks GlobalBuyerBiz for home data and hands it to GlobalBuyAdapter. Each callback
 * drops the result if the page is gone, ends the refresh and loading views, then lets
 * showStateView choose between the list, a no-data view and a retry view. The lifecycle callbacks
 * post TMS resume, pause and destroy events tagged with PAGE_ID.
 */
package com.a5.mobile.fragment.globalbuy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.globalbuy.GlobalBuyAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.tmsframework.TMSDestroy;
import com.a5.mobile.data.event.tmsframework.TMSPause;
import com.a5.mobile.data.event.tmsframework.TMSResume;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyHomeDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.TitleBar;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

/**
 * 全球购 tab (pos_index 7): hot topics, the buyers and the articles of the global buy home page,
 * in one GlobalBuyAdapter. The message entry opens the inbox through its route, which asks for a
 * login first.
 */
public class GlobalBuyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The same key tags the TMS events and is returned by getLogInKeys.
     */
    private static final String PAGE_ID = "global_buy";
    /**
     * Route handed to ProtocolHandleHelper when the message entry is tapped.
     */
    private static final String MESSAGE_LIST_URL = "a5app-protocol://MessageList";

    @BindView(R.id.title_v)
    TitleBar mTitleBar;

    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    @BindView(R.id.up_btn)
    View mUpView;

    @BindView(R.id.empty_view)
    View mEmptyView;

    @BindView(R.id.header_frame)
    View mHeaderFrame;

    @BindView(R.id.message_relat)
    View mMessageRelat;

    /**
     * Made in initView; its item count tells the error callbacks whether content is already on
     * screen.
     */
    private GlobalBuyAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_global_buyer;
    }

    @Override
    protected void initView() {
        mContentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GlobalBuyAdapter();
        mContentRv.setAdapter(adapter);
        // Links the up button to the list's scrolling.
        ListUpHelper.bindUpButton(mContentRv, mUpView);

        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);

        mTitleBar.setTitle(getString(R.string.lorrevo_global_buy));
        mTitleBar.setLeftImage(0);
        // The header frame stays hidden on this tab.
        mHeaderFrame.setVisibility(View.GONE);

        mMessageRelat.setVisibility(View.VISIBLE);
        mMessageRelat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), MESSAGE_LIST_URL);
            }
        });
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view shows the loading view, then requests again.
                showBeginLoadingView(LoadingUiType.BACKGROUND, true);
                reloadData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first request waits for a layout pass, as the other tabs do.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mUpView, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The loading view covers the page before the first request goes out.
                showBeginLoadingView(LoadingUiType.BACKGROUND, true);
                reloadData();
            }
        });
    }

    @Override
    protected void reloadData() {
        GlobalBuyerBiz.getHomeData(new HttpEngine.CallBack<GlobalBuyHomeDataBean>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, GlobalBuyHomeDataBean data) {
                // A reply can arrive after the activity is finishing or the fragment is detached;
                // it is then ignored.
                if (isPageGone()) return;
                // The pull-down header and the loading view end on every outcome.
                finishRefreshing();
                // Null data, or all three lists empty, counts as no data; any one non-empty list
                // is enough to show the page.
                if (data == null || (CollectionUtils.isEmpty(data.getTopicList())
                        && CollectionUtils.isEmpty(data.getArticleList())
                        && CollectionUtils.isEmpty(data.getBaList()))) {
                    showStateView(2);
                    return;
                }
                showStateView(1);
                adapter.setHomeData(data);
            }

            @Override
            public void onError(String tag, BaseBean bean) {
                if (isPageGone()) return;
                finishRefreshing();
                // Content already shown stays; only an empty list turns into the state view.
                if (adapter.getItemCount() == 0) {
                    showStateView(2);
                } else if (bean != null) {
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onException(String tag, Exception e) {
                if (isPageGone()) return;
                finishRefreshing();
                // A network failure on an empty page shows the retry view; with content already
                // shown, only a toast appears.
                if (adapter.getItemCount() == 0) {
                    showStateView(3);
                } else {
                    toast(R.string.network_error_tips);
                }
            }
        });
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        reloadData();
        return true;
    }

    /**
     * The adapter's video players follow these events: they play while the tab is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bus.getEventBus().post(new TMSResume(PAGE_ID));
    }

    @Override
    public void onPause() {
        super.onPause();
        Bus.getEventBus().post(new TMSPause(PAGE_ID));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getEventBus().post(new TMSDestroy(PAGE_ID));
    }

    @Override
    public String getLogInKeys() {
        return PAGE_ID;
    }

    private boolean isPageGone() {
        // getActivity returns null once the fragment is detached, so it is checked before
        // isFinishing.
        return getActivity() == null || getActivity().isFinishing() || isDetached();
    }

    private void finishRefreshing() {
        mRefreshRl.reset();
        showSuccessView(LoadingUiType.BACKGROUND);
    }

    /**
     * 1 shows the list, 2 no data, 3 the slow-network view with its retry button.
     */
    private void showStateView(int type) {
        // The three views are looked up inside mEmptyView on each call; state 1 needs none of
        // them.
        Button button = (Button) ButterKnife.findById(mEmptyView, R.id.empty_button);
        ImageView iconIv = (ImageView) ButterKnife.findById(mEmptyView, R.id.empty_icon);
        TextView contentTv = (TextView) ButterKnife.findById(mEmptyView, R.id.empty_content);
        // Any other type changes nothing.
        switch (type) {
            case 1:
                mContentRv.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                break;
            case 2:
                mContentRv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                contentTv.setText(R.string.no_data_tips);
                iconIv.setBackgroundResource(R.drawable.no_data);
                break;
            case 3:
                mContentRv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                contentTv.setText(R.string.network_slow_tips);
                button.setText(R.string.home_no_network_button_text);
                iconIv.setBackgroundResource(R.drawable.icon_no_network);
                break;
            default:
                break;
        }
    }
}
