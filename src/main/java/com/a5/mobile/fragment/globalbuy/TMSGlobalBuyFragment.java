/*
 * Shows a server-defined TMS page in a RecyclerView. initData reads the page key, and after a
 * layout pass reloadData sends the first request. requestPage's callback binds that first page
 * through TMSHelper and appends any later page. Further pages come from two sources: the next
 * params the server returns in pageInfo, or TMSHelper's own loading inside the list, which reports
 * back through onLoadMoreCompleted and onReloadCompleted. showStateView switches between the list
 * and a shared empty view that serves as both the no-data view and the retry view.
 */
package com.a5.mobile.fragment.globalbuy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.ILoadMoreProxy;
import com.a5.mobile.adapter.tms.IReloadProxy;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.tms.TMSBiz;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.TitleBar;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A global buy TMS page (the "TMSBlack" route): the page whose key the argument
 * "global_buy_page_key" names, with pull-to-refresh, load-more and a back button. The page's
 * title comes from the page itself.
 */
public class TMSGlobalBuyFragment extends BaseFragment implements ILoadMoreProxy.OnLoadMoreCompletedListener,
        IReloadProxy.ReloadCompletedListener, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The string under this argument key becomes pageKey. It is sent as "tms_target" and also
     * logged under that name.
     */
    public static final String PAGE_KEY = "global_buy_page_key";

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
     * Stays null until initData runs, and stays null if the arguments lack the key; getLogInKeys
     * turns null into "".
     */
    private String pageKey;

    /**
     * Set only from a first-page response. Later pages are handed to TMSHelper.appendPage together
     * with it, and its next params decide whether load-more sends another request.
     */
    private TMSPageInfo pageInfo;

    /**
     * Created by TMSHelper.bindRecyclerView on the first successful page and reused when later
     * pages are appended; it is null before that.
     */
    RecyclerView.Adapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_global_buyer;
    }

    @Override
    protected void initView() {
        mContentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The up button is wired to this list's scrolling by ListUpHelper.
        ListUpHelper.bindUpButton(mContentRv, mUpView);

        // Load-more stays off until a page response reports more content.
        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);

        // Neither the header frame nor the message entry is used on this page.
        mHeaderFrame.setVisibility(View.GONE);
        mMessageRelat.setVisibility(View.GONE);
        mTitleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The activity can already be gone when the title bar is tapped, so it is checked
                // before finish is called.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Tapping anywhere on the empty view retries the first page, in both the no-data state and
        // the slow-network state.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginLoadingView(LoadingUiType.BACKGROUND, true);
                reloadData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the fragment has no arguments bundle, pageKey is null and the no-data branch below
        // runs.
        pageKey = getArguments() == null ? null : getArguments().getString(PAGE_KEY);
        // Without a page key there is nothing to load: the no-data view shows.
        if (TextUtils.isEmpty(pageKey)) {
            showStateView(2);
            return;
        }
        // The first request starts from a global-layout callback instead of directly here, so the
        // views have been laid out before the loading view appears.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mUpView, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showBeginLoadingView(LoadingUiType.BACKGROUND, true);
                reloadData();
            }
        });
    }

    @Override
    public String getLogPageName() {
        return "tms_global_buy";
    }

    @Override
    public String getLogInKeys() {
        return pageKey == null ? "" : pageKey;
    }

    @Override
    public Map<String, Object> getLogInKeysMap() {
        // The log map uses the same "tms_target" name and value as the request parameter.
        Map<String, Object> map = new HashMap<>(1);
        map.put("tms_target", getLogInKeys());
        return map;
    }

    /**
     * A map of one entry (the page key) loads the first page; the page's next params append.
     */
    private void requestPage(final Map<String, String> args) {
        // The request carries the args with location parameters added, but the callbacks test the
        // size of the original args map.
        TMSBiz.loadPageInfo(NetworkUtils.addLocationParams(args), new HttpEngine.CallBack<TMSPageInfo>() {
            @Override
            public void onSuccess(String url, BaseBean baseBean, TMSPageInfo data) {
                // Once the activity is finishing or the fragment is detached, a late response
                // touches no views.
                if (isPageGone()) return;
                // Every outcome stops the refresh animation and hides the loading view.
                finishRefreshing();
                // reloadData always builds a one-entry map. A next-params map is therefore treated
                // as a later page only if it has two or more entries.
                boolean firstPage = args.size() == 1;
                if (data != null) {
                    // The list is shown first; the item-count check below can still switch to the
                    // no-data view.
                    showStateView(1);
                    if (firstPage) {
                        // A first page replaces the adapter and pageInfo, and the title comes from
                        // the page itself.
                        adapter = TMSHelper.bindRecyclerView(mContentRv, data);
                        pageInfo = data;
                        mTitleBar.setTitle(pageInfo.getPageTitle());
                    } else {
                        TMSHelper.appendPage(adapter, pageInfo, data);
                    }
                    // Load-more stays on while the first page's next params exist or while
                    // TMSHelper reports more content inside the list.
                    mRefreshRl.setHasMore(pageInfo.getNextParams() != null || TMSHelper.hasMoreToLoad(mContentRv));
                    if (adapter.getItemCount() == 0) {
                        showStateView(2);
                    }
                } else if (firstPage) {
                    showStateView(2);
                }
            }

            @Override
            public void onError(String url, BaseBean baseBean) {
                if (isPageGone()) return;
                finishRefreshing();
                // An error on the first page shows the no-data view. An error on a later page
                // keeps the list and toasts the server message, or the network tip when no bean is
                // returned.
                if (args.size() == 1) {
                    showStateView(2);
                } else if (baseBean != null) {
                    toast(baseBean.getMsg());
                } else {
                    toast(R.string.network_error_tips);
                }
            }

            @Override
            public void onException(String url, Exception e) {
                if (isPageGone()) return;
                finishRefreshing();
                // An exception on the first page shows the slow-network view with its retry
                // button. On a later page it only stops the refresh animation.
                if (args.size() == 1) {
                    showStateView(3);
                }
            }
        });
    }

    private boolean isPageGone() {
        return getActivity() == null || getActivity().isFinishing() || isDetached();
    }

    private void finishRefreshing() {
        // This clears the pull or load-more state and removes the loading view shown by
        // showBeginLoadingView.
        mRefreshRl.reset();
        showSuccessView(LoadingUiType.BACKGROUND);
    }

    @Override
    protected void reloadData() {
        // A one-entry map built here is what requestPage's callbacks recognise as a first page.
        if (!TextUtils.isEmpty(pageKey)) {
            Map<String, String> params = new HashMap<>(1);
            params.put("tms_target", pageKey);
            requestPage(params);
        }
    }

    /**
     * 1 shows the list, 2 no data, 3 the slow-network view with its retry button.
     */
    private void showStateView(int type) {
        // The loading view is removed first, so each state change below leaves only the list or
        // the empty view visible.
        showSuccessView(LoadingUiType.BACKGROUND);
        Button button = (Button) ButterKnife.findById(mEmptyView, R.id.empty_button);
        ImageView iconIv = (ImageView) ButterKnife.findById(mEmptyView, R.id.empty_icon);
        TextView contentTv = (TextView) ButterKnife.findById(mEmptyView, R.id.empty_content);
        // Any other value changes nothing beyond removing the loading view.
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

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        // Besides re-requesting the first page, this registers the fragment with TMSHelper so that
        // onReloadCompleted runs when the list's own reload finishes.
        reloadData();
        TMSHelper.addReloadListener(mContentRv, this);
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshLayout) {
        boolean loadingMore = false;
        // Server next params take precedence. When they are absent, TMSHelper loads inside the
        // list. When neither can load, load-more is switched off and false is returned.
        if (pageInfo != null && pageInfo.getNextParams() != null) {
            requestPage(pageInfo.getNextParams());
            loadingMore = true;
        } else if (TMSHelper.hasMoreToLoad(mContentRv)) {
            loadingMore = TMSHelper.loadMore(mContentRv, this);
        }
        if (!loadingMore) {
            mRefreshRl.setHasMore(false);
        }
        return loadingMore;
    }

    @Override
    public void onLoadMoreCompleted() {
        // The refresh state is cleared, and load-more now depends only on what TMSHelper reports
        // for the list.
        finishRefreshing();
        mRefreshRl.setHasMore(TMSHelper.hasMoreToLoad(mContentRv));
    }

    @Override
    public void onReloadCompleted() {
        finishRefreshing();
        mRefreshRl.setHasMore(TMSHelper.hasMoreToLoad(mContentRv));
    }
}
