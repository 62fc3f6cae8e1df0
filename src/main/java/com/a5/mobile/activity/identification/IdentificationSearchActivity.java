/*
 * Shows search results for a keyword passed in the launch intent. initData reads the keyword and
 * closes the screen if there is none. initViews wires the list and listeners, and on a layout pass
 * it attaches the adapter and calls reloadData when a keyword is set. Every load goes through
 * loadSearchResults, where offset is the number of items already loaded: 0 replaces the adapter
 * contents and anything larger appends. updateViewState then picks the background view from the
 * outcome and from whether the adapter holds any items.
 */
package com.a5.mobile.activity.identification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.identification.IdentificationSearchResultAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.search.SearchCenter;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

/**
 * 鉴定搜索结果
 */

public class IdentificationSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_rl)
    WSRefreshLayout refreshRl;

    @BindView(R.id.content_rv)
    RecyclerView contentRv;

    private static final int DEFAULT_PAGE = 0;

    /**
     * The key under which launch stores the keyword and initData reads it back.
     */
    private final static String EXTRA_KEYWORD = "keywork";

    /**
     * A null or empty keyword returns without starting the screen or sending the analytics event.
     */
    public static void launch(Context context, String keywork, boolean newTask) {
        if (TextUtils.isEmpty(keywork)) {
            return;
        }
        Intent intent = new Intent(context, IdentificationSearchActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keywork);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        MobclickAgent.onEvent(context, "10188");
    }

    public static void launch(Context context, String keywork) {
        launch(context, keywork, false);
    }

    /**
     * Set only in initData. It is also returned as the page extra.
     */
    String keyword;

    BaseAdapter<ClassifyProductItem> adapter = new IdentificationSearchResultAdapter(Collections
            .<ClassifyProductItem>emptyList());


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_globalbuy_comment_list;
    }

    @Override
    protected String getPageId() {
        return "Artical_search_result";
    }

    @Override
    protected String getPageExtra() {
        return keyword;
    }

    @Override
    protected void initViews() {

        ButterKnife.findById(this, R.id.bottom_ll).setVisibility(View.GONE);

        contentRv.setLayoutManager(new LinearLayoutManager(this));
        contentRv.setHasFixedSize(true);
        refreshRl.setOnRefreshListener(this);
        refreshRl.setOnLoadMoreListener(this);
        ((View) ButterKnife.findById(this, R.id.comment_root_frame).getParent()).setBackgroundColor(0x00000000);
        ListUpHelper.bind(contentRv,
                ButterKnife.findById(this, R.id.up_btn));

        ViewTreeObserverUtils.addOnGlobalLayoutListener(contentRv,
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The adapter is attached inside the layout callback, not together with
                        // the rest of the list setup.
                        contentRv.setAdapter(adapter);

                        if (!TextUtils.isEmpty(keyword)) {
                            reloadData();
                        }
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // The assignment inside the condition stores the keyword. A missing bundle or a missing
        // key finishes the activity instead.
        if (bundle != null && null != (keyword = bundle.getString(EXTRA_KEYWORD, null))) {
            setTitle(keyword);
        } else {
            finish();
        }
    }

    /**
     * fullLoading true uses the loading dialog; false means a pull or load-more, whose refresh
     * indicator the callbacks reset. Each callback returns early once the activity is finishing.
     */
    private void loadSearchResults(final boolean fullLoading, final int offset, final int size) {
        if (fullLoading) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        }

        SearchCenter.searchItemsDefault(keyword, null, null, null, String.valueOf(4), null, null, null, 0, 0, offset,
                size, new HttpEngine.CallBack<ClassifyBean>() {
                    @Override
                    public void onSuccess(String tag,
                                          BaseBean responseInfo,
                                          ClassifyBean dataObject) {
                        if (isFinishing()) {
                            return;
                        }

                        if (fullLoading) {
                            showSuccessView(LoadingUiType.DIALOGTOAST);
                        } else {
                            refreshRl.reset();
                        }

                        // Any request past the first page also resets the refresh layout.
                        if (offset > 0) {
                            refreshRl.reset();
                        }

                        List<ClassifyProductItem> items;
                        // A null body or an empty item list becomes an empty page, which turns
                        // hasMore off below.
                        if (dataObject == null || CollectionUtils.isEmpty(
                                dataObject.getItem_list())) {
                            items = Collections.emptyList();
                        } else {
                            items = dataObject.getItem_list();
                        }

                        // Offset 0, from a reload or a pull, replaces the list. Larger offsets
                        // append.
                        if (DEFAULT_PAGE == offset) {
                            adapter.setItems(items);
                        } else {
                            adapter.addItems(items);
                        }

                        // Example: asking for 10 and getting 10 keeps load-more enabled; getting 4
                        // disables it.
                        refreshRl.setHasMore(items.size() == size);

                        updateViewState(true);
                    }

                    @Override
                    public void onError(String tag, BaseBean responseInfo) {
                        if (isFinishing()) {
                            return;
                        }

                        if (fullLoading) {
                            showSuccessView(LoadingUiType.DIALOGTOAST);
                        } else {
                            refreshRl.reset();
                            // Full loads show no toast on error. Pull and load-more errors show
                            // the server message when there is one.
                            if (responseInfo != null) {
                                toast(responseInfo.getMsg());
                            }
                        }

                        updateViewState(false);
                    }

                    @Override
                    public void onException(String tag, Exception exception) {
                        if (isFinishing()) {
                            return;
                        }

                        if (fullLoading) {
                            showSuccessView(LoadingUiType.DIALOGTOAST);
                        } else {
                            refreshRl.reset();
                            toast(R.string.network_error_tips);
                        }

                        updateViewState(false);
                    }
                });

    }

    /**
     * With no items, success shows the empty view and failure shows the network error view. With
     * items, the list stays visible even after a failed request.
     */
    private void updateViewState(boolean successState) {
        if (adapter.getItemCount() == 0) {
            if (successState) {
                showEmptyDataView(LoadingUiType.BACKGROUND);
            } else {
                showNetErrorView(LoadingUiType.BACKGROUND);
            }

        } else {
            showSuccessView(LoadingUiType.BACKGROUND);
        }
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
        loadSearchResults(true, DEFAULT_PAGE, 10);
    }

    @Override
    public boolean onRefresh(final SwipeRefreshLayout swipeRefreshLayout) {
        loadSearchResults(false, DEFAULT_PAGE, 10);
        return true;
    }

    @Override
    public boolean onLoadMore(final SwipeRefreshLayout swipeRefreshLayout) {
        // The offset is the number of items already shown. With 20 loaded, the next request starts
        // at 20 and appends. With none loaded it is 0, which replaces the list like a refresh.
        loadSearchResults(false, adapter.getItemCount(), 10);
        return true;
    }


}
