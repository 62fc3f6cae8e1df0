/*
 * Home screen fragment that shows a server-described page in a RecyclerView with pull-to-refresh
 * and load-more. initView builds the header, menu and list. Once the list is laid out, it calls
 * reloadData, which fetches the first page through loadData. Later pages come either from the
 * server's next-page params or from TMSHelper loading more inside the list. Each network callback
 * that runs for a live screen ends in stopRefreshing and may pick one of three screen states
 * through showState. The stored pageInfo is set only after a successful first-page load, and it
 * decides whether lifecycle calls are forwarded to the per-page TMSHelper instance.
 */
package com.a5.mobile.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.ILoadMoreProxy;
import com.a5.mobile.adapter.tms.IReloadProxy;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.tms.TMSBiz;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.MainHeaderHelper;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.RotateMenuView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.a5.mobile.widget.refresh.impl.WSRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * TMS页面样式首页
 */
public class TMSHomeFragment extends BaseFragment implements ILoadMoreProxy.OnLoadMoreCompletedListener,
        IReloadProxy.ReloadCompletedListener,
        SwipeRefreshLayout.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.up_btn)
    View mUpBtn;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.rotate_layout)
    RelativeLayout mMenuLayout;
    @BindView(R.id.first_startup_tips_tv)
    View mFirstStartupTipsTv;
    /**
     * Replaced each time a first page is bound; appendPage adds later pages to this same adapter.
     */
    private RecyclerView.Adapter adapter;
    RotateMenuView menuView;
    private TMSPageInfo pageInfo = null;
    private RecyclerView.OnScrollListener scrollListener;
    int screenHeight; //屏幕高度
    private int fifthScreenHeight; //五分之一屏幕高度
    private boolean loggedIn = false;

    private MainHeaderHelper headerHelper;

    @Override
    protected boolean isToolbarEnabled() {
        //不需要默认的Toolbar
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new_tms_home;
    }

    @Override
    protected void initView() {

        // Screen height drives the scroll thresholds in ScrollListener: at 1920 px, the up button
        // shows after 1920 px of scrolling and the rotate menu after 11520 px.
        screenHeight = AndroidUtils.getScreenHeight(this.getActivity());
        fifthScreenHeight = screenHeight / 5;
        headerHelper = new MainHeaderHelper(getActivity(), this, getContentContainer(), true, null);
        headerHelper.onCreate();

        menuView = new RotateMenuView(this.getContext());
        mMenuLayout.addView(menuView.getView());
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TMSHomeFragment.this.reloadData();
            }
        });

        // Found through the activity rather than through mEmptyView; clicking it retries the same
        // way as clicking the empty view.
        View mButton = ButterKnife.findById(this.getActivity(), R.id.empty_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TMSHomeFragment.this.reloadData();
            }
        });

        mContentRv.setHasFixedSize(true);
        // Binds with no page so the list has an adapter before the first response; the first
        // successful load replaces it.
        adapter = TMSHelper.bindRecyclerView(mContentRv, (TMSPageInfo) null);
        ListUpHelper.bindUpButton(mContentRv, mUpBtn);  //绑定滚多少，出现回到顶部按钮
        mContentRv.addOnScrollListener(scrollListener = new ScrollListener());
        // Load-more stays off until a page has arrived and reported next params or more data
        // within the list.
        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);

        // The first load and the refresh header wait for layout, since adjustHeaderMargin reads
        // the measured height of header_layout.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mContentRv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TMSHomeFragment.this.reloadData();
                setupRefreshHeader();
            }
        });
        showStartupTips();
    }

    @Override
    public String getLogInKeys() {
        return "home_page";
    }

    private void setupRefreshHeader() {
        //添加刷新布局
        FragmentActivity activity = this.getActivity();
        // Anonymous subclass so the refresh view is positioned against the app header instead of
        // the top of the container.
        WSRefreshView headerView = new WSRefreshView(activity) {
            @Override
            protected void adjustHeaderMargin() {
                View headerLayout = TMSHomeFragment.this.getContentContainer().
                        findViewById(R.id.header_layout);
                int headerLayoutHeight = headerLayout.getMeasuredHeight();
                int refreshHeight = getMeasuredHeight();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                        this.getLayoutParams();
                // The top margin lines up the refresh view's bottom edge with the header's bottom
                // edge: a 150 px header and a 60 px refresh view give a margin of 90. Layout
                // params are set only when the margin changes, which avoids a new layout pass on
                // every call.
                if (layoutParams.topMargin != headerLayoutHeight - refreshHeight) {
                    layoutParams.topMargin = headerLayoutHeight - refreshHeight;
                    this.setLayoutParams(layoutParams);
                }
            }
        };
        mRefreshRl.setHeaderView(headerView, WSRefreshLayout.buildRefreshHeaderParams(activity));
    }

    private void showStartupTips() {
        // Defaults to true, so the tip keeps showing on each start until hideStartupTips has
        // written false once.
        boolean isFirst = PreferencesUtils.getBoolean("startup_first_times_key", true);
        if (isFirst && !UserCenterUtil.isLoggedIn()) {
            mFirstStartupTipsTv.setVisibility(View.VISIBLE);
            // The tip hides itself after 8000 ms unless it is tapped first.
            mFirstStartupTipsTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideStartupTips();
                }
            }, 8000);

            mFirstStartupTipsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideStartupTips();
                }
            });
        } else {
            mFirstStartupTipsTv.setVisibility(View.GONE);
        }
    }

    private void hideStartupTips() {
        // Skipped when the activity or fragment can no longer be used, which matters for the
        // delayed runnable. In that case the flag is not written, and the tip shows again on the
        // next start.
        if (!SafeUtils.isActivityOrFragmentUnusable(this.getActivity(), this)) {
            if (mFirstStartupTipsTv != null) {
                mFirstStartupTipsTv.setVisibility(View.GONE);
            }
            PreferencesUtils.putBoolean("startup_first_times_key", false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each lifecycle callback forwards to the header helper and, only after a page has loaded, to
     * the TMSHelper instance for that page id.
     */
    @Override
    public void onResume() {
        super.onResume();
        headerHelper.onResume();
        loggedIn = UserCenterUtil.isLoggedIn();
        if (pageInfo != null) {
            TMSHelper.getInstance(pageInfo.getPageId()).resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        headerHelper.onPause();
        if (pageInfo != null) {
            TMSHelper.getInstance(pageInfo.getPageId()).pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        headerHelper.onStop();
        if (pageInfo != null) {
            TMSHelper.getInstance(pageInfo.getPageId()).stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        headerHelper.onDestroy();
        if (pageInfo != null) {
            TMSHelper.getInstance(pageInfo.getPageId()).destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        headerHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Null params mean load the first page and rebind the list; non-null params are a next-page
     * request taken from pageInfo.getNextParams(). Location params are added before the request is
     * sent.
     */
    private void loadData(final Map<String, String> params) {
        TMSBiz.loadHomePage(NetworkUtils.addLocationParams(params), new HttpEngine.CallBack<TMSPageInfo>() {
            @Override
            public void onSuccess(String reqId, BaseBean resp, TMSPageInfo pageInfo) {
                // Each callback drops the result when the activity is gone or finishing or the
                // fragment is detached, so no views are touched after the screen has gone.
                if (TMSHomeFragment.this.getActivity() == null
                        || TMSHomeFragment.this.getActivity().isFinishing()
                        || TMSHomeFragment.this.isDetached()) {
                    return;
                }

                TMSHomeFragment.this.stopRefreshing();
                // A null page body is treated as no data, which is state 2.
                if (pageInfo != null) {
                    TMSHomeFragment.this.showState(1);

                    // The old scroll listener is removed before a new one is added, so listeners
                    // do not pile up on repeated refreshes. The callback's pageInfo parameter
                    // shadows the field, and the field is assigned only here.
                    if (params == null) {
                        TMSHomeFragment.this.mContentRv.removeOnScrollListener(TMSHomeFragment.this.scrollListener);
                        TMSHomeFragment.this.adapter = TMSHelper.bindRecyclerView(TMSHomeFragment.this.mContentRv, pageInfo);
                        TMSHomeFragment.this.mContentRv.addOnScrollListener(TMSHomeFragment.this.scrollListener = new ScrollListener());
                        TMSHomeFragment.this.pageInfo = pageInfo;
                    } else {
                        //加载第二页以上，继续绑定
                        TMSHelper.appendPage(TMSHomeFragment.this.adapter, TMSHomeFragment.this.pageInfo, pageInfo);
                    }
                    // More pages exist if the stored page info still has next params, or if
                    // TMSHelper reports more within the list.
                    boolean hasMore = TMSHomeFragment.this.pageInfo.getNextParams() != null || TMSHelper.hasMoreToLoad(TMSHomeFragment.this.mContentRv);
                    TMSHomeFragment.this.mRefreshRl.setHasMore(hasMore);
                    // A page that binds to zero items still shows the no-data state.
                    if (TMSHomeFragment.this.adapter.getItemCount() == 0) {
                        TMSHomeFragment.this.showState(2);
                    }
                } else {
                    TMSHomeFragment.this.showState(2);
                }
            }

            @Override
            public void onError(String reqId, BaseBean resp) {
                if (TMSHomeFragment.this.getActivity() == null
                        || TMSHomeFragment.this.getActivity().isFinishing()
                        || TMSHomeFragment.this.isDetached()) {
                    return;
                }

                TMSHomeFragment.this.stopRefreshing();
                // A failed next-page request keeps the content already shown; only a first-page
                // failure switches to the no-data state.
                if (params == null) {
                    TMSHomeFragment.this.showState(2);
                }
            }

            @Override
            public void onException(String reqId, Exception e) {
                if (TMSHomeFragment.this.getActivity() == null
                        || TMSHomeFragment.this.getActivity().isFinishing()
                        || TMSHomeFragment.this.isDetached()) {
                    return;
                }

                // An exception on the first page shows the network state with its retry button,
                // whose click handler from initView calls reloadData.
                if (params == null) {
                    TMSHomeFragment.this.showState(3);
                }

                TMSHomeFragment.this.stopRefreshing();
            }
        });
    }

    /**
     * State 1 shows the list. State 2 shows the empty view as "no data" without a button. State 3
     * shows it as a slow-network message with a retry button. Any other value only hides the
     * loading overlay.
     */
    private void showState(int state) {
        showSuccessView(LoadingUiType.BACKGROUND);
        Button button = (Button) ButterKnife.findById(mEmptyView, R.id.empty_button);
        ImageView imageView = (ImageView) ButterKnife.findById(mEmptyView, R.id.empty_icon);
        TextView textView = (TextView) ButterKnife.findById(mEmptyView, R.id.empty_content);

        switch (state) {
            case 1:
                mContentRv.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                break;
            case 2:
                mContentRv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                textView.setText(R.string.no_data_tips);
                imageView.setBackgroundResource(R.drawable.no_data);
                break;
            case 3:
                mContentRv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                button.setVisibility(View.VISIBLE);
                textView.setText(R.string.network_slow_tips);
                button.setText(R.string.home_no_network_button_text);
                imageView.setBackgroundResource(R.drawable.icon_no_network);
        }

    }

    @Override
    protected void reloadData() {
        // Shows the background loading overlay first; stopRefreshing hides it again when a
        // callback runs for a live screen.
        showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        loadData((Map) null);
    }

    private void stopRefreshing() {
        // Called on every result path, so the pull-to-refresh and load-more indicators end even on
        // errors.
        mRefreshRl.reset();
        showSuccessView(LoadingUiType.BACKGROUND);
    }

    /**
     * Pull-to-refresh reloads the first page and also registers for TMSHelper's reload completion,
     * which arrives at onReloadCompleted.
     */
    @Override
    public boolean onRefresh(SwipeRefreshLayout mSwipeRefreshLayout) {
        this.loadData((Map) null);
        TMSHelper.addReloadListener(this.mContentRv, this);
        return true;
    }

    /**
     * Server-side next params are tried first. Otherwise TMSHelper may load more items inside the
     * list and report back through onLoadMoreCompleted. When neither applies, load-more is
     * switched off and false is returned.
     */
    @Override
    public boolean onLoadMore(SwipeRefreshLayout mSwipeRefreshLayout) {
        boolean isSuccess = true;
        if (pageInfo != null && pageInfo.getNextParams() != null) {
            this.loadData(pageInfo.getNextParams());
        } else if (TMSHelper.hasMoreToLoad(this.mContentRv) && TMSHelper.loadMore(this.mContentRv, this)) {
            isSuccess = true;
        } else {
            this.mRefreshRl.setHasMore(false);
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * After in-list loading, whether more remains depends only on TMSHelper, not on the page's
     * next params.
     */
    @Override
    public void onLoadMoreCompleted() {
        this.stopRefreshing();
        this.mRefreshRl.setHasMore(TMSHelper.hasMoreToLoad(this.mContentRv));
    }

    @Override
    public void onReloadCompleted() {
        this.stopRefreshing();
        this.mRefreshRl.setHasMore(TMSHelper.hasMoreToLoad(this.mContentRv));
    }

    @Override
    public void sendUMengPageEvent() {
        //埋点 UMeng
        MobclickAgent.onEvent(getActivity(), "10098");
    }

    /**
     * Relies on the scrollDistance kept by ListUpHelper.ScrollerListener; a new instance is made
     * each time the first page is rebound.
     */
    private class ScrollListener extends ListUpHelper.ScrollerListener {
        private ScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The up button appears once scrolling reaches one screen height.
            if (this.scrollDistance >= TMSHomeFragment.this.screenHeight) {
                TMSHomeFragment.this.mUpBtn.setVisibility(View.VISIBLE);
            } else {
                TMSHomeFragment.this.mUpBtn.setVisibility(View.GONE);
            }
            // The rotate menu appears at six screen heights, for example 11520 px on a 1920 px
            // screen.
            if (this.scrollDistance >= TMSHomeFragment.this.screenHeight * 6) {
                TMSHomeFragment.this.menuView.setMenuVisible(true);
            } else {
                TMSHomeFragment.this.menuView.setMenuVisible(false);
            }
        }
    }
}
