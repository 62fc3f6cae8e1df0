/*
 * Shows all global-buy topics as an offset-paged list with pull-to-refresh and load-more. initData
 * registers a layout callback that calls reloadData. reloadData, onRefresh and onLoadMore each
 * call loadTopics with an offset and page size, and results at offset 0 replace the list while
 * other offsets append to it. The showDialog flag decides whether a call ends a dialog loader or
 * resets the refresh layout, and handleLoadError follows the same split.
 */
package com.a5.mobile.activity.globalbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.globalbuy.GlobalTopicListAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyHomeDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalTopicBean;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

/**
 * 全部话题
 */
public class GlobalTopicListActivity extends BaseActivity implements SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.up_btn)
    View mUpBtn;
    /**
     * Built at field initialization, so getItemCount is usable before initViews runs.
     */
    private BaseAdapter<GlobalTopicBean> mAdapter = new GlobalTopicListAdapter();

    public static void start(Context context) {
        GlobalTopicListActivity.start(context, false);
    }

    public static void start(Context context, boolean isFromMsg) {
        Intent starter = new Intent(context, GlobalTopicListActivity.class);
        if (isFromMsg) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.global_all_topic_title);
        mContentRv.setHasFixedSize(true);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mContentRv.setAdapter(mAdapter);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        // Load-more stays off until a page comes back full.
        mRefreshRl.setHasMore(false);
        ListUpHelper.bind(mContentRv, mUpBtn);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Waiting for a layout pass means the first request starts only after the list has been
        // measured.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mContentRv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                reloadData();
            }
        });
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void reloadData() {
        // The reload keeps every row already shown and uses the dialog loader instead of the pull
        // indicator.
        loadTopics(0, getReloadPageSize(), true);
    }

    /**
     * Never below 10, and grows with the rows loaded, so a refresh refetches all of them in one
     * request. For example, 27 items gives 27 and 4 items gives 10.
     */
    private int getReloadPageSize() {
        return mAdapter.getItemCount() >= 10 ? mAdapter.getItemCount() : 10;
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        loadTopics(0, getReloadPageSize(), false);
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshLayout) {
        // The offset is the current row count. For example, with 20 rows this asks for rows 20 to
        // 29.
        loadTopics(mAdapter.getItemCount(), 10, false);
        return true;
    }

    private void loadTopics(final int offset, final int pageSize, final boolean showDialog) {
        GlobalBuyerBiz.getHomeDataPaged(offset, pageSize, new HttpEngine.CallBack<GlobalBuyHomeDataBean>() {
            @Override
            public void onSuccess(String url, BaseBean baseBean, GlobalBuyHomeDataBean data) {
                if (!isFinishing()) {
                    // Ends whichever indicator this call started: the dialog for reloadData, or
                    // the refresh layout for pull and load-more.
                    if (showDialog) {
                        showSuccessView(LoadingUiType.DIALOGTOAST);
                    } else {
                        mRefreshRl.reset();
                    }
                    // An empty first page shows the empty view. An empty later page only turns off
                    // load-more and keeps the rows already shown.
                    if (data == null || CollectionUtils.isEmpty(data.getTopicList())) {
                        if (offset == 0) {
                            showEmptyDataView(LoadingUiType.BACKGROUND);
                        } else {
                            mRefreshRl.setHasMore(false);
                        }
                        return;
                    }
                    if (offset == 0) {
                        mAdapter.setItems(data.getTopicList());
                    } else {
                        mAdapter.addItems(data.getTopicList());
                    }
                    // hasMore follows whether the page was full. After a reload of 27 that returns
                    // 27 rows, load-more stays on.
                    mRefreshRl.setHasMore(data.getTopicList().size() == pageSize);
                }
            }

            @Override
            public void onError(String url, BaseBean baseBean) {
                if (!isFinishing()) {
                    handleLoadError(baseBean != null ? baseBean.getMsg() : getString(R.string.network_error_tips), showDialog, offset);
                }
            }

            @Override
            public void onException(String url, Exception e) {
                if (!isFinishing()) {
                    handleLoadError(getString(R.string.network_error_tips), showDialog, offset);
                }
            }
        });
        // Only reloadData calls show the dialog. Pull refresh and load-more use the refresh
        // layout's own indicator.
        if (showDialog) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, showDialog);
        }
    }

    /**
     * Ends the loader the call started, like onSuccess does. A failed first page shows the empty
     * view rather than a network error view, while a failed later page toasts msg and keeps the
     * list.
     */
    private void handleLoadError(final String msg, boolean showDialog, final int offset) {
        if (showDialog) {
            showSuccessView(LoadingUiType.DIALOGTOAST);
        } else {
            mRefreshRl.reset();
        }
        if (offset == 0) {
            showEmptyDataView(LoadingUiType.BACKGROUND);
        } else {
            toast(msg);
        }
    }
}
