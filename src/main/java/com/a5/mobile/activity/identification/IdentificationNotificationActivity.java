/*
 * Lists the user's identification notifications in a pull-to-refresh list that can load more.
 * initViews wires the list, adapter and listeners, and a global layout callback then calls
 * reloadData to start a full-screen load. Every load goes through loadNotifications. There, an
 * offset of -1 means the first page and replaces the adapter contents; any other offset is the id
 * of the last item shown, and the results are appended. Each callback first checks that the
 * activity is still usable, then finishLoading clears whichever loading indicator that request
 * used. Tapping an item opens the comment list for that notification's article.
 */
package com.a5.mobile.activity.identification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.DCommodityCommentListActivity;
import com.a5.mobile.adapter.identification.IdentificationNotificationAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.identification.IdentificationBiz;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationNotificationBean;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationNotificationListBean;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.log.Log;

import java.util.Collections;
import java.util.List;

/**
 * 我的鉴定通知
 */
public class IdentificationNotificationActivity extends BaseActivity implements BaseAdapter
        .OnItemClickListener, SwipeRefreshLayout.OnLoadMoreListener,
                                                                        SwipeRefreshLayout
                                                                                .OnRefreshListener {

    private static final String TAG = IdentificationNotificationActivity.class.getSimpleName();

    @BindView(R.id.refresh_rl)
    protected WSRefreshLayout mRefreshRl;

    @BindView(R.id.content_rv)
    protected RecyclerView mContentRv;

    public static void launch(Context context) {
        launch(context, false);
    }

    public static void launch(Context context, boolean newTask) {
        Intent intent = new Intent(context, IdentificationNotificationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is what allows the launch from a context that is not an activity.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts empty. Items are only replaced or appended through setItems and addItems in the
     * request callbacks.
     */
    BaseAdapter<IdentificationNotificationBean> adapter = new
            IdentificationNotificationAdapter(Collections.<IdentificationNotificationBean>emptyList());

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_globalbuy_comment_list;
    }

    @Override
    protected String getPageId() {
        return "rec_com_like";
    }

    @Override
    protected void initViews() {

        // The identification search screen uses the same layout, and this screen hides its bottom
        // bar.
        ButterKnife.findById(this, R.id.bottom_ll)
                .setVisibility(View.GONE);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mContentRv.setHasFixedSize(true);
        mContentRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        ListUpHelper.bind(mContentRv,
                ButterKnife
                        .findById(
                                this,
                                R.id.up_btn));
        // 0xFFFFFFFF is opaque white in ARGB.
        ButterKnife
                .findById(
                        this,
                        R
                                .id
                                .comment_root_frame)
                .setBackgroundColor(
                        0xFFFFFFFF);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        setTitle(R.string.identification_notification_list_title);
        // The first load waits for a layout pass of the list. The guard skips it when SafeUtils
        // reports that the activity is unusable.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mContentRv,
                new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (SafeUtils.isActivityUnusable(
                                IdentificationNotificationActivity.this)) {
                            return;
                        }
                        reloadData();
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    /**
     * fullLoading chooses the indicator: true shows the loading dialog, and false relies on the
     * refresh layout's own indicator. finishLoading(fullLoading) undoes whichever one was used.
     * offset and size are sent as strings, and an offset of -1 asks for the first page.
     */
    private void loadNotifications(final boolean fullLoading, final int offset, final int size) {

        if (fullLoading) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        }

        IdentificationBiz.queryNotifications(TAG, String.valueOf(offset), String.valueOf(size),
                                                                             new
                                                                                     HttpEngine
                                                                                     .CallBack<IdentificationNotificationListBean>() {
                    @Override
                    public void onSuccess(String tag,
                                          BaseBean responseInfo,
                                          IdentificationNotificationListBean dataObject) {
                        // A response can arrive after the activity is gone, and this check keeps
                        // it from touching the views.
                        if (SafeUtils.isActivityUnusable(IdentificationNotificationActivity.this)) {
                            return;
                        }

                        finishLoading(fullLoading);

                        List<IdentificationNotificationBean> items;
                        // A null body or a null message list counts as an empty page, so setItems
                        // and addItems always receive a list.
                        if (dataObject == null || dataObject.getMsgList() == null) {
                            items = Collections.emptyList();
                        } else {
                            items = dataObject.getMsgList();
                        }

                        // -1 marks a first-page load, so the list is replaced. Otherwise the page
                        // follows the last item shown and is appended.
                        if (-1 == offset) {
                            adapter.setItems(items);
                        } else {
                            adapter.addItems(items);
                        }

                        // The count is checked after the merge, so an empty later page does not
                        // show the empty view while earlier items remain.
                        if (adapter.getItemCount() == 0) {
                            showEmptyDataView(LoadingUiType.BACKGROUND,
                                    R.string.my_identification_notification_empty_tips,
                                    R.drawable
                                            .ba_qa_his_empty_data_icon);
                        }

                        // A full page means there may be more. Asking for 10 and getting 10 keeps
                        // load-more on; getting 7 turns it off.
                        mRefreshRl.setHasMore(items.size() == size);
                    }

                    @Override
                    public void onError(String tag, BaseBean responseInfo) {
                        if (SafeUtils.isActivityUnusable(IdentificationNotificationActivity.this)) {
                            return;
                        }
                        finishLoading(fullLoading);

                        // A failed first page replaces the screen with the network error view. A
                        // failed load-more keeps the list and only shows a toast.
                        if (offset == -1) {
                            showNetErrorView(LoadingUiType.BACKGROUND);
                        } else {
                            showError(
                                    responseInfo == null ? null : responseInfo.getMsg(),
                                    R.string.network_error_tips);
                        }
                    }

                    @Override
                    public void onException(String tag, Exception exception) {
                        if (SafeUtils.isActivityUnusable(IdentificationNotificationActivity.this)) {
                            return;
                        }
                        finishLoading(fullLoading);

                        if (offset == -1) {
                            showNetErrorView(LoadingUiType.BACKGROUND);
                        } else {
                            showError(null, R.string.network_error_tips);
                        }
                    }
                }, null);

    }

    /**
     * Shows the server's message when it is present. A null or empty message falls back to the
     * given string resource.
     */
    protected void showError(final String error, final int resIdDefaultError) {
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        } else {
            toast(resIdDefaultError);
        }
    }

    /**
     * For full loads this hides the dialog; for pull and load-more it resets the refresh layout.
     * It then always tries to show the background content view, and any exception from that call
     * is swallowed so the callback still completes.
     */
    protected void finishLoading(boolean fullLoading) {
        if (fullLoading) {
            showSuccessView(LoadingUiType.DIALOGTOAST);
        } else {
            mRefreshRl.reset();
        }
        try {
            showSuccessView(LoadingUiType.BACKGROUND);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    protected void reloadData() {
        loadNotifications(true, -1, 10);
    }

    @Override
    public boolean onRefresh(final SwipeRefreshLayout swipeRefreshLayout) {
        loadNotifications(false, -1, 10);
        return true;
    }

    /**
     * Pages by id rather than by count: the next request's offset is the id of the last item in
     * the adapter.
     */
    @Override
    public boolean onLoadMore(final SwipeRefreshLayout swipeRefreshLayout) {
        if (adapter.getItemCount() > 0) {
            int itemIdx = adapter.getItemCount();
            int offset = -1;
            try {
                // Example: if the last item's id is "57", the request uses offset 57 and the
                // result is appended. If the id cannot be parsed, offset stays -1, so the request
                // loads the first page and replaces the list.
                offset = Integer.parseInt(adapter.getItems()
                        .get(itemIdx - 1)
                        .getId());
            } catch (Exception e) {
                Log.e(TAG, "parse last item id to int error", e);
            }
            loadNotifications(false, offset, 10);
        } else {
            // With nothing loaded, load-more works like a refresh.
            loadNotifications(false, -1, 10);
        }
        return true;
    }

    @Override
    public void onItemClick(final ViewGroup parent, final View view, final int position) {
        // Reports the tap to Umeng analytics before opening the next screen.
        MobclickAgent.onEvent(
                parent.getContext(),
                "10228");
        IdentificationNotificationBean bean = adapter.getItems()
                .get(position);
        // The article id is a string. If it is not a valid long, the error is logged and nothing
        // opens.
        try {
            DCommodityCommentListActivity.start(
                    this,
                    Long.parseLong(bean.getArticleId()));
        } catch (Exception e) {
            Log.e(TAG, "parse article id to long error", e);
        }
    }

    /**
     * Every field except the event and the page id is fixed at "-1".
     */
    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        statisticsLogBean.setEvent("load");
        statisticsLogBean.setModule("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setTab_id("-1");
        statisticsLogBean.setPage_id(getPageId());
        statisticsLogBean.setPart_id("-1");
        return statisticsLogBean;
    }
}
