/*
 * Base for paged list screens, built from a refresh layout that wraps a RecyclerView, with data
 * loading and rendering left to subclasses. initView settles the layout manager, and initData
 * wires pull-to-refresh and load-more to this fragment before handing off to onViewReady. A
 * refresh zeroes itemCount and reloads, while load-more reloads with the count kept. The
 * HttpEngine callbacks stop any running refresh animation and pass results on to onDataReceived.
 * Subclasses report each page through onDataLoaded, which sets whether more pages exist and when
 * to show the empty view.
 */
package com.a5.mobile.common.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import java.util.Collection;

public abstract class BaseListFragment extends BaseFragment implements HttpEngine.CallBack, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.base_list_refresh_view)
    public WSRefreshLayout baseListRefreshView;
    @BindView(R.id.base_list_refresh_rv)
    public RecyclerView baseListRefreshRv;

    /**
     * Static, so one value is shared by every BaseListFragment subclass; setProSize changes it for
     * all of them.
     */
    protected static int pageSize = 20;
    /**
     * Running total of items received since the last refresh: onDataLoaded adds each page and
     * onRefresh sets it back to 0.
     */
    public int itemCount = 0;
    private LinearLayoutManager layoutManager = null;

    protected abstract void loadData();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        // A null from createLayoutManager means the subclass accepts the default vertical
        // LinearLayoutManager.
        layoutManager = createLayoutManager();
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        baseListRefreshView.setOnRefreshListener(this);
        baseListRefreshView.setOnLoadMoreListener(this);
        // layoutManager is set in initView, so this depends on initView having run first;
        // otherwise the RecyclerView is given a null manager.
        baseListRefreshRv.setLayoutManager(layoutManager);
        baseListRefreshRv.setHasFixedSize(true);
        onViewReady(savedInstanceState);
    }

    protected abstract void onViewReady(Bundle savedInstanceState);

    /**
     * Writes the static pageSize, so the new size applies to every list fragment, not only this
     * one.
     */
    public void setProSize(int pageSize) {
        BaseListFragment.pageSize = pageSize;
    }

    /**
     * Without a network, the layout's loading state is reset and an error toast is shown instead
     * of loading. Both branches return true.
     */
    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshLayout) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadData();
            return true;
        } else {
            baseListRefreshView.reset();
            toast(R.string.network_error);
            return true;
        }
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Zeroed before loadData so the next onDataLoaded counts from the first page again and
            // can decide whether the list is empty.
            itemCount = 0;
            loadData();
            return true;
        } else {
            baseListRefreshView.reset();
            toast(R.string.network_error);
            return true;
        }
    }

    @Override
    public void onSuccess(String tag, BaseBean res, Object o) {
        // A result can arrive after the activity has gone or the fragment has been detached; in
        // that case nothing is touched and the method returns early.
        if (getActivity() == null || getActivity().isFinishing() || this.isDetached()) {
            return;
        }
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // The layout is reset only while a pull or load-more is actually in progress.
        if (baseListRefreshView.isLoadingMore() || baseListRefreshView.isRefreshing()) {
            baseListRefreshView.reset();
        }
        onDataReceived(tag, res, o);
    }

    @Override
    public void onError(String tag, BaseBean res) {
        if (getActivity() == null || getActivity().isFinishing() || this.isDetached()) {
            return;
        }
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (baseListRefreshView.isLoadingMore() || baseListRefreshView.isRefreshing()) {
            baseListRefreshView.reset();
        }
        // Shows the message carried in res, so this path needs res to be non-null.
        toast(res.getMsg());
    }

    @Override
    public void onException(String tag, Exception ex) {
        if (getActivity() == null || getActivity().isFinishing() || this.isDetached()) {
            return;
        }
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if (baseListRefreshView.isLoadingMore() || baseListRefreshView.isRefreshing()) {
            baseListRefreshView.reset();
        }
        toast(R.string.system_error_tips);
    }

    protected abstract void onDataReceived(String tag, BaseBean res, Object o);

    protected abstract LinearLayoutManager createLayoutManager();

    /**
     * Updates the load-more state and shows the empty view when the list has no items.
     */
    protected void onDataLoaded(Collection<?> collection) {

        // sizeLessThan's result is passed as the last-page flag, so when it is true load-more is
        // switched off.
        setHasMore(CollectionUtils.sizeLessThan(collection, pageSize));
        itemCount += CollectionUtils.size(collection);
        // The empty view is used only if a subclass overrides at least one of the two getters to
        // return something other than -1; the other getter then falls back to the default drawable
        // or text.
        if ((getEmptyImageRes() != -1 || getEmptyTextRes() != -1)) {
            int emptyImageRes = getEmptyImageRes();
            if (emptyImageRes == -1) {
                emptyImageRes = R.drawable.no_data;
            }
            int emptyTextRes = getEmptyTextRes();
            if (emptyTextRes == -1) {
                emptyTextRes = R.string.no_data_tips;
            }
            // itemCount already includes this page, so the empty view appears only when nothing
            // has arrived since the last refresh, for example a first page that adds 0.
            if (itemCount == 0) {
                showEmptyDataView(LoadingUiType.BACKGROUND, emptyTextRes, emptyImageRes);
            }
        }
    }

    /**
     * -1 means no custom empty image; override to return a drawable id.
     */
    public int getEmptyImageRes() {
        return -1;
    }

    public int getEmptyTextRes() {
        return -1;
    }


    /**
     * The parameter is the last-page flag, so hasMore is set to its negation.
     */
    private void setHasMore(boolean isLastPage) {
        if (isLastPage) {
            baseListRefreshView.setHasMore(false);
        } else {
            baseListRefreshView.setHasMore(true);
        }
    }

    public RecyclerView getRecyclerView() {
        return baseListRefreshRv;
    }

}
