/*
 * A fragment that loads a page described by server data (TMSPageInfo) into a RecyclerView, with
 * pull-to-refresh, paging, a back-to-top button and a user avatar in the title bar. initData reads
 * the page key and, after layout, calls reloadData, which sends a one-entry map to requestPage.
 * requestPage's callback either binds a fresh adapter and stores pageInfo, or appends a page to
 * both, then decides whether more can load. onLoadMore continues from pageInfo's next parameters
 * or from TMSHelper's own paging. The completion callbacks reset the refresh layout, and login
 * events update the avatar and may open the personal centre.
 */
package com.a5.mobile.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.personalcenter.PersonalCenterActivity;
import com.a5.mobile.adapter.tms.ILoadMoreProxy;
import com.a5.mobile.adapter.tms.IReloadProxy;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.tms.TMSBiz;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.TitleBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 福利Fragment
 */

public class WelfareFragment extends BaseFragment implements ILoadMoreProxy.OnLoadMoreCompletedListener, IReloadProxy.ReloadCompletedListener,
                                                              SwipeRefreshLayout.OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Value of pendingAction at which a login success opens the personal centre home tab.
     */
    private static final int REQUEST_PERSONAL_CENTER = 701;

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

    @BindView(R.id.person_iv)
    WSImageView mPersonIv;

    @BindView(R.id.header_frame)
    View mHeaderFrame;

    @BindView(R.id.message_relat)
    View mMessageRelat;

    /**
     * Zero means no action is pending; every login success or cancel resets it to zero.
     */
    private int pendingAction = 0;

    /**
     * Names the page requestPage asks for; when it is empty, initData and reloadData send no
     * request.
     */
    private String pageKey;

    /** 页面TMS的内容数据 */
    private TMSPageInfo pageInfo;

    /**
     * Adapter from the latest fresh load; later pages are appended to it, and its item count
     * decides whether the no-data view shows.
     */
    RecyclerView.Adapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_global_buyer;
    }

    /**
     * Without fragment arguments, a new bundle holding only the welfare page key is returned;
     * otherwise the given arguments are returned as they are.
     */
    private Bundle getPageArgs() {
        Bundle bundle;
        if (null == getArguments()) {
            bundle = new Bundle();
            bundle.putString("global_buy_page_key", "welfare_page");
        } else {
            bundle = getArguments();
        }
        return bundle;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mContentRv.setLayoutManager(layoutManager);
        // The click handler waits 200 ms on the main thread before scrolling the list back to the
        // top.
        ListUpHelper.bindUpButton(mContentRv, mUpView, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TMSHelper.scrollAllToTop(mContentRv);
                    }
                }, 200L);
            }
        });

        // Load-more stays off until a response shows whether another page exists.
        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);

        mTitleBar.setLeftImage(0);
        mTitleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {

            }
        });


        // The background colour goes on the list's parent container, not on the list itself.
        ViewGroup cover = (ViewGroup) mContentRv.getParent();
        cover.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.bg_home, null));

        mMessageRelat.setVisibility(View.GONE);
    }

    /**
     * The avatar is refreshed first, then the personal centre opens only if
     * REQUEST_PERSONAL_CENTER was pending; pendingAction is cleared either way, so a deferred
     * action runs at most once.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        refreshUserAvatar();
        if (pendingAction == REQUEST_PERSONAL_CENTER) {
            PersonalCenterActivity.openHomeTab(getActivity());
        }
        pendingAction = 0;
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        refreshUserAvatar();
        pendingAction = 0;
    }

    /**
     * Unlike the login events, logout leaves pendingAction unchanged.
     */
    @Subscribe
    public void onEvent(LogoutEvent event) {
        refreshUserAvatar();
    }

    /**
     * A non-empty access token counts as logged in, and the saved head_url is then shown at small
     * size; otherwise the default icon is set. The click listener is replaced on each call, so
     * repeated calls leave a single handler.
     */
    private void refreshUserAvatar() {
        if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
            String headUrl = PreferencesUtils.getString("head_url", (String) null);
            QcsImageLoader.getInstance().displayImageWithSize(headUrl, mPersonIv, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());
        } else {
            mPersonIv.setImageResource(R.drawable.icon_defalut_person);
        }

        mPersonIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpUtils.openPersonalMenu(getActivity());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getPageArgs();
        // "home_page" applies only when arguments exist but lack the key, since getPageArgs
        // supplies the welfare key when there are none.
        pageKey = args.getString("global_buy_page_key", "home_page");
        if (!TextUtils.isEmpty(pageKey)) {
            // Start loading once the layout has been laid out.
            ViewTreeObserverUtils.addOnGlobalLayoutListener(mUpView, new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The background loading view shown here is hidden again by finishRefreshing
                    // on every response path.
                    showBeginLoadingView(LoadingUiType.BACKGROUND, true);
                    reloadData();
                }
            });
        }

        mHeaderFrame.setVisibility(View.VISIBLE);
        mTitleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {

            }
        });
        mTitleBar.setLeftImage(0);
        // Sets the avatar for the login state at start-up; the login and logout events keep it
        // current afterwards.
        refreshUserAvatar();
    }

    /**
     * 给中间内容区车赋值
     */
    private void requestPage(final Map<String, String> args) {
        // Location parameters are added to the map before it is sent. Each callback returns early
        // through isPageGone, so no view is touched once the page has gone.
        TMSBiz.loadPageInfo(NetworkUtils.addLocationParams(args), new HttpEngine.CallBack<TMSPageInfo>() {
            @Override
            public void onSuccess(String url, BaseBean baseBean, TMSPageInfo data) {
                if (isPageGone()) return;
                finishRefreshing();
                if (data != null) {
                    showStateView(1);
                    // reloadData sends exactly one entry, so a null or size-one map is treated as
                    // a fresh load that rebinds the adapter, stores pageInfo and sets the title.
                    // Any other size is a next page, appended to the existing adapter and
                    // pageInfo.
                    if (args == null || args.size() == 1) {
                        adapter = TMSHelper.bindRecyclerView(mContentRv, data);
                        pageInfo = data;
                        mTitleBar.setTitle(pageInfo.getPageTitle());
                    } else {
                        TMSHelper.appendPage(adapter, pageInfo, data);
                    }
                    // More can load when the stored pageInfo has next parameters or when TMSHelper
                    // reports more inside the list.
                    mRefreshRl.setHasMore(pageInfo.getNextParams() != null || TMSHelper.hasMoreToLoad(mContentRv));
                    if (adapter.getItemCount() == 0) {
                        showStateView(2);
                    }
                } else if (args == null || args.size() == 1) {
                    showStateView(2);
                }
            }

            @Override
            public void onError(String url, BaseBean baseBean) {
                if (isPageGone()) return;
                finishRefreshing();
                // A failed fresh load swaps the list for the no-data view. A failed page request
                // keeps the shown content and only toasts: the server message if a bean came back,
                // else the generic network error.
                if (args == null || args.size() == 1) {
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
                // An exception on a fresh load shows the network view; on a page request it just
                // ends the refresh.
                if (args == null || args.size() == 1) {
                    showStateView(3);
                }
            }
        });
    }

    private boolean isPageGone() {
        return getActivity() == null || getActivity().isFinishing() || isDetached();
    }

    /**
     * Stops the refresh or load-more indicator and hides the loading view; every response path and
     * completion callback calls it first.
     */
    private void finishRefreshing() {
        mRefreshRl.reset();
        showSuccessView(LoadingUiType.BACKGROUND);
    }

    @Override
    protected void reloadData() {
        if (!TextUtils.isEmpty(pageKey)) {
            // The single entry is what requestPage uses to recognise a fresh load.
            Map<String, String> params = new HashMap<>(1);
            params.put("tms_target", pageKey);
            requestPage(params);
        }
    }

    /**
     * Type 1 shows the list. Type 2 shows the no-data message without a button, and type 3 the
     * slow-network message with a button. Any other value only hides the loading view. The child
     * views are looked up inside mEmptyView on each call.
     */
    private void showStateView(int type) {
        showSuccessView(LoadingUiType.BACKGROUND);
        Button button = (Button) ButterKnife.findById(mEmptyView, R.id.empty_button);
        ImageView iconIv = (ImageView) ButterKnife.findById(mEmptyView, R.id.empty_icon);
        TextView contentTv = (TextView) ButterKnife.findById(mEmptyView, R.id.empty_content);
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
        reloadData();
        // Registers this fragment with TMSHelper's reload notification for the list, so
        // onReloadCompleted can reset the layout and recompute whether more can load.
        TMSHelper.addReloadListener(mContentRv, this);
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshLayout) {
        // Server-side next parameters take priority. For example, when pageInfo.getNextParams() is
        // non-null, that page is requested and true returned. When it is null but TMSHelper has
        // more, TMSHelper.loadMore's result is returned. When neither holds, load-more is switched
        // off and false returned.
        boolean loadingMore = false;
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
        // hasMore is recomputed from TMSHelper alone; pageInfo's next parameters are not consulted
        // here.
        finishRefreshing();
        mRefreshRl.setHasMore(TMSHelper.hasMoreToLoad(mContentRv));
    }

    @Override
    public void onReloadCompleted() {
        // Same reset as onLoadMoreCompleted, reached through the reload listener registered in
        // onRefresh.
        finishRefreshing();
        mRefreshRl.setHasMore(TMSHelper.hasMoreToLoad(mContentRv));
    }
}
