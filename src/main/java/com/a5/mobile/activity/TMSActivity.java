/*
 * Shows a server-described page, chosen by the key passed to start, in a pull-to-refresh list.
 * initData turns that key into the single tms_target request parameter, and a global layout of the
 * top button triggers reloadData, which shows a loading dialog and fetches the page. The first
 * response binds a new adapter and sets the toolbar title; responses for next-page parameters are
 * appended to that adapter. Load-more either fetches the next server page or asks TMSHelper to
 * extend the list itself. The loaded page's id selects the TMSHelper instance that is told about
 * resume, pause, stop and destroy.
 */
package com.a5.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.ILoadMoreProxy;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.tms.TMSBiz;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class TMSActivity extends BaseActivity implements ILoadMoreProxy.OnLoadMoreCompletedListener, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public static void start (Context context, String tmsKey) {
        start(context, tmsKey, false);
    }
    /**
     * With clearHistory, FLAG_ACTIVITY_NEW_TASK is added to the intent's flags rather than
     * replacing them. The key travels as the tms_params_key extra, which getPageExtra and initData
     * read back.
     */
    public static void start (Context context, String tmsKey, boolean clearHistory) {
        Intent intent = new Intent(context, TMSActivity.class);
        if (clearHistory) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("tms_params_key", tmsKey);
        context.startActivity(intent);
    }

    @BindView(R.id.up_btn)
    View mTopBtn;
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    /**
     * Null until a first page loads. The lifecycle callbacks skip TMSHelper while it is null.
     */
    private TMSPageInfo pageInfo = null;
    private RecyclerView.Adapter adapter;

    /**
     * Holds exactly one entry, tms_target. loadPage callbacks compare this map by identity to tell
     * a first-page load, made with this map, from a next-page load, made with a map from
     * getNextParams.
     */
    private Map<String, String> params;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected String getPageId() {
        return "TMS";
    }

    @Override
    protected String getPageExtra() {
        return getIntent().getStringExtra("tms_params_key");
    }

    @Override
    protected void initViews() {
        mContentRv.setHasFixedSize(true);
        mRefreshRl.setHasMore(false);

        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        ListUpHelper.bind(mContentRv, mTopBtn);
        // Each global layout of the button calls reloadData, so the request goes out after the
        // views are laid out.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mTopBtn, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                reloadData();
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        String target = getIntent().getStringExtra("tms_params_key");
        params = new HashMap<>(1);
        // A missing extra becomes an empty string. After initData has run, params therefore always
        // holds one entry, and reloadData never returns early.
        params.put("tms_target", target == null ? "" : target);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageInfo != null) {
            TMSHelper.getInstance(pageInfo.getPageId()).resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageInfo != null) {
            TMSHelper.getInstance(pageInfo.getPageId()).pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pageInfo != null) {
            TMSHelper.getInstance(pageInfo.getPageId()).stop();
        }
    }

    private void loadPage (final Map<String, String> queryParams) {
        TMSBiz.loadHomePage(NetworkUtils.addLocationParams(queryParams), new HttpEngine.CallBack<TMSPageInfo>() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, TMSPageInfo result) {
                if (!isFinishing()) {
                    finishLoading();
                    if (result != null) {
                        // This compares references, not contents. Only a call made with the params
                        // field itself replaces the adapter, pageInfo and title; any other map is
                        // appended to the current adapter.
                        if (queryParams == params) {
                            adapter = TMSHelper.bindRecyclerView(mContentRv, result);
                            pageInfo = result;
                            getToolbar().setTitle(pageInfo.getPageTitle());
                        } else {
                            TMSHelper.appendPage(adapter, pageInfo, result);
                        }
                        // Load-more stays on while pageInfo still carries next-page parameters or
                        // TMSHelper reports more items in the list. Otherwise it is switched off.
                        if (pageInfo.getNextParams() != null || TMSHelper.hasMoreToLoad(mContentRv)) {
                            mRefreshRl.setHasMore(true);
                        } else {
                            mRefreshRl.setHasMore(false);
                        }
                        if (adapter.getItemCount() == 0) {
                            showEmptyDataView(LoadingUiType.BACKGROUND);
                        }
                    } else {
                        // A null or failed next-page load leaves the current list as it is. Only a
                        // failed first-page load swaps the list for the empty-data view.
                        if (queryParams == params) {
                            showEmptyDataView(LoadingUiType.BACKGROUND);
                        }
                    }
                }
            }
            @Override
            public void onError(String tag, BaseBean baseBean) {
                if (!isFinishing()) {
                    finishLoading();
                    if (queryParams == params) {
                        showEmptyDataView(LoadingUiType.BACKGROUND);
                    }
                }
            }
            @Override
            public void onException(String tag, Exception e) {
                if (!isFinishing()) {
                    finishLoading();
                    if (queryParams == params) {
                        showEmptyDataView(LoadingUiType.BACKGROUND);
                    }
                }
            }
        });
    }

    /**
     * Each loadPage callback and load-more completion ends here. It resets the refresh layout and
     * moves the dialog-style loader to its success view.
     */
    private void finishLoading() {
        mRefreshRl.reset();
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pageInfo != null) {
            TMSHelper.getInstance(pageInfo.getPageId()).destroy();
        }
    }

    @Override
    protected void reloadData() {
        // Returns quietly if it is called before initData has built params.
        if (params == null || params.isEmpty()) return;
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        loadPage(params);
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // Pull-to-refresh reuses the params field, so its response takes the first-page path and
        // rebuilds the adapter.
        loadPage(params);
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        // Server pages take priority. With next-page parameters, the request is sent and true is
        // returned at once. Otherwise TMSHelper.loadMore decides, and onLoadMoreCompleted ends the
        // loading state when it finishes. A false result means nothing more was started.
        boolean hasMore = true;
        if (pageInfo.getNextParams() != null) {
            loadPage(pageInfo.getNextParams());
        } else if (TMSHelper.hasMoreToLoad(mContentRv)) {
            hasMore = TMSHelper.loadMore(mContentRv, TMSActivity.this);
        } else {
            hasMore = false;
        }
        return hasMore;
    }

    @Override
    public void onLoadMoreCompleted() {
        finishLoading();
    }
}
