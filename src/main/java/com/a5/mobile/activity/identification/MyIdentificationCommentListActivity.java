/*
 * Shows the signed-in user's own answers as a paged list, in pages of 10 fetched with
 * IdentificationBiz.queryComments and held in a MyIdentificationCommentAdapter. The first load,
 * pull-to-refresh and load-more all go through loadNotifications. They differ only in whether a
 * loading dialog is shown and in the start offset. A start of 0 replaces the adapter's items and
 * any other start appends to them, so the adapter's item count is also the next page offset. Every
 * callback returns at once if the activity can no longer be used, so no view is touched after it
 * goes away.
 */
package com.a5.mobile.activity.identification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.a5.mobile.R;
import com.a5.mobile.adapter.identification.MyIdentificationCommentAdapter;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.identification.IdentificationBiz;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationCommentBean;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationCommentDataBean;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;

import java.util.Collections;
import java.util.List;

/**
 * 我的 - 回答列表
 */
public class MyIdentificationCommentListActivity extends IdentificationNotificationActivity {

    private static final String tag = MyIdentificationCommentListActivity.class.getSimpleName();

    /**
     * Made with an empty list when the field is set up, so initViews can attach it before any page
     * arrives; later pages go in through setItems or addItems on this same instance.
     */
    private BaseAdapter<IdentificationCommentBean> adapter2 = new MyIdentificationCommentAdapter(Collections.<IdentificationCommentBean>emptyList());

    public static void launchMyCommentList(Context context) {
        launchMyCommentList(context, false);
    }

    /**
     * With isNewTask set, FLAG_ACTIVITY_NEW_TASK is added, which Android needs when the context is
     * not an Activity.
     */
    public static void launchMyCommentList(Context context, boolean isNewTask) {
        Intent intent = new Intent(context, MyIdentificationCommentListActivity.class);
        if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return super.getContentLayoutId();
    }

    @Override
    protected String getPageId() {
        return "my_comment";
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.identification_my_comment_title);
        // mContentRv comes from the superclass and is ready only after super.initViews has run, so
        // the adapter is attached after that call.
        mContentRv.setAdapter(adapter2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onLeftAction() {
        super.onLeftAction();
    }

    @Override
    protected void onRightAction() {
        super.onRightAction();
    }

    @Override
    protected void reloadData() {
        // A full reload starts again at offset 0 with the loading dialog, so the adapter's items
        // are replaced.
        loadNotifications(true, 0, 10);
    }

    /**
     * @param loading  是否有加载动画
     */
    private void loadNotifications(final boolean loading, final int start, final int pageSize) {
        if (loading) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        }
        // Offset and page size go to the server as strings, for example "20" and "10" for the
        // third page.
        IdentificationBiz.queryComments(tag, String.valueOf(start), String.valueOf(pageSize), new HttpEngine.CallBack<IdentificationCommentDataBean>() {
            @Override
            public void onSuccess(String tag, BaseBean errorCode, IdentificationCommentDataBean result) {
                if (SafeUtils.isActivityUnusable(MyIdentificationCommentListActivity.this)) {
                    return;
                }

                // finishLoading gets the same loading flag that decided whether
                // showBeginLoadingView was called.
                finishLoading(loading);

                List<IdentificationCommentBean> data;
                // A null result or a null comment list counts as an empty page. A refresh then
                // clears the list, and hasMore becomes false.
                if (null == result || null == result.getComments()) {
                    data = Collections.emptyList();
                } else {
                    data = result.getComments();
                }
                if (start == 0) {
                    adapter2.setItems(data);
                } else {
                    adapter2.addItems(data);
                }

                // The empty view depends on the total after merging, so a load-more that returns
                // nothing keeps the rows already shown.
                if (adapter2.getItemCount() <= 0) {
                    showEmptyDataView(LoadingUiType.BACKGROUND, R.string.my_identification_list_empty_tips, R.drawable.ba_qa_his_empty_data_icon);
                }

                // Only a full page means there may be more. With pageSize 10, 10 rows returned
                // sets hasMore to true and 7 sets it to false. When the total is an exact multiple
                // of 10, one more request is made and returns nothing.
                mRefreshRl.setHasMore(data.size() == pageSize);
            }

            @Override
            public void onError(String tag, BaseBean errorCode) {
                if (SafeUtils.isActivityUnusable(MyIdentificationCommentListActivity.this)) {
                    return;
                }
                finishLoading(loading);
                // A failed first page replaces the screen with the network error view. A failed
                // later page only shows a message, and the rows already loaded stay.
                if (start == 0) {
                    showNetErrorView(LoadingUiType.BACKGROUND);
                } else {
                    // The server message is passed when errorCode exists, otherwise null, together
                    // with network_error_tips.
                    showError(null == errorCode ? null : errorCode.getMsg(), R.string.network_error_tips);
                }
            }

            @Override
            public void onException(String tag, Exception exception) {
                if (SafeUtils.isActivityUnusable(MyIdentificationCommentListActivity.this)) {
                    return;
                }
                finishLoading(loading);
                if (start == 0) {
                    showNetErrorView(LoadingUiType.BACKGROUND);
                } else {
                    toast(R.string.network_error_tips);
                }
            }
        }, null);
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        // A refresh reloads from offset 0 without the loading dialog.
        loadNotifications(false, 0, 10);
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshLayout) {
        // The offset is the number of rows already held, so with 20 rows the next request asks for
        // start 20, size 10.
        loadNotifications(false, adapter2.getItemCount(), 10);
        return true;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Only the event and page id carry values here; module, position, tab and part are all
        // "-1".
        StatisticsLogBean bean = new StatisticsLogBean();
        bean.setEvent("load");
        bean.setModule("-1");
        bean.setPosition_id("-1");
        bean.setTab_id("-1");
        bean.setPage_id(getPageId());
        bean.setPart_id("-1");
        return bean;
    }
}
