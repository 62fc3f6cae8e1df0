/*
 * Shows the user's global-buy comment messages as a paged list with pull-to-refresh and load-more.
 * initViews wires the RecyclerView, adapter and refresh layout, and starts the first load from a
 * layout callback. reloadData, onRefresh and onLoadMore all funnel into loadMessages, which asks
 * for 20 messages after a cursor. The first page uses a fixed cursor and replaces the adapter's
 * items, while later pages pass the last item's comment id and append. Each callback checks
 * isFinishing before it touches any views.
 */
package com.a5.mobile.activity.globalbuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.globalbuy.GlobalBuyerMessageAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.MessageCountUpdateEvent;
import com.a5.mobile.globalshopping.GlobalBuyContentActivity;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import java.util.Collections;
import java.util.List;

/**
 * 全球购收件箱
 */
public class GlobalBuyMessageActivity extends BaseActivity implements GlobalBuyerMessageAdapter.OnReplyListener, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cursor for the first page. Every branch in loadMessages compares against it to choose
     * between replacing and appending, and between whole-screen and toast error handling.
     */
    private static final String FIRST_PAGE_CURSOR = "-1";
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.up_btn)
    View mUpView;
    /**
     * Set in initViews. onLoadMore reads its items to find the next cursor.
     */
    BaseAdapter<GlobalBuyMessageBean> mAdapter;

    public static void start(Context context) {
        GlobalBuyMessageActivity.start(context, false);
    }

    /**
     * isFromMsg adds FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is called
     * on a context that is not an Activity.
     */
    public static void start(Context context, boolean isFromMsg) {
        Intent starter = new Intent(context, GlobalBuyMessageActivity.class);
        if (isFromMsg) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected String getPageId() {
        return "GlobalBuyMessage";
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mContentRv.setLayoutManager(layoutManager);
        mContentRv.setHasFixedSize(true);
        // Starts empty, and items arrive only through setItems or addItems in loadMessages.
        GlobalBuyerMessageAdapter messageAdapter = new GlobalBuyerMessageAdapter(Collections.<GlobalBuyMessageBean>emptyList());
        messageAdapter.setReplyListener(this);
        mContentRv.setAdapter(mAdapter = messageAdapter);
        ListUpHelper.bind(mContentRv, mUpView);
        // Load-more stays off until a page of exactly 20 messages arrives.
        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        // Because reloadData is called from a global-layout callback, the first request starts
        // only after the list has been laid out.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mContentRv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                reloadData();
            }
        });
        getToolbar().setTitle("评论消息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_list;
    }


    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void reloadData() {
        // Only this path shows the dialog loader. onRefresh relies on the pull indicator, and
        // finishLoading clears both in every callback.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        loadMessages(FIRST_PAGE_CURSOR);
    }

    /**
     * cursor is final so the callbacks can tell whether they are answering the first page or a
     * later one.
     */
    private void loadMessages(final String cursor) {
        // The page size of 20 must match the comparison that sets hasMore below.
        GlobalBuyerBiz.getMessageList(cursor, 20, new HttpEngine.CallBack<GlobalBuyMessageDataBean>() {

            @Override
            public void onSuccess(String url, BaseBean baseBean, GlobalBuyMessageDataBean data) {
                if (!isFinishing()) {
                    if (TextUtils.equals(cursor, FIRST_PAGE_CURSOR)) {
                        // Only a successful first-page load posts MessageCountUpdateEvent, so
                        // appending later pages never notifies subscribers.
                        Bus.getEventBus().post(new MessageCountUpdateEvent());
                    }
                    finishLoading();
                    // An empty first page shows the empty-state view. An empty later page only
                    // turns off load-more and keeps the messages already shown.
                    if (data == null || CollectionUtils.isEmpty(data.getMsgList())) {
                        if (TextUtils.equals(FIRST_PAGE_CURSOR, cursor)) {
                            showEmptyDataView(LoadingUiType.BACKGROUND, R.string.global_message_empty_tips, R.drawable.ba_qa_his_empty_data_icon);
                        } else {
                            mRefreshRl.setHasMore(false);
                        }
                        return;
                    }
                    if (TextUtils.equals(FIRST_PAGE_CURSOR, cursor)) {
                        mAdapter.setItems(data.getMsgList());
                    } else {
                        mAdapter.addItems(data.getMsgList());
                    }
                    // A full page means more may follow. For example, 20 returned turns load-more
                    // on and 13 returned turns it off.
                    mRefreshRl.setHasMore(data.getMsgList().size() == 20);
                    showSuccessView(LoadingUiType.BACKGROUND);
                }
            }

            @Override
            public void onError(String url, BaseBean baseBean) {
                if (!isFinishing()) {
                    finishLoading();
                    // A first-page failure replaces the screen with the network error view, since
                    // no list is shown yet.
                    if (TextUtils.equals(FIRST_PAGE_CURSOR, cursor)) {
                        showNetErrorView(LoadingUiType.BACKGROUND);
                    } else {
                        // A later-page failure keeps the current list and toasts the server
                        // message, or generic text when baseBean is null.
                        toast(baseBean != null ? baseBean.getMsg() : getString(R.string.network_error_tips));
                    }
                }
            }

            @Override
            public void onException(String url, Exception e) {
                if (!isFinishing()) {
                    finishLoading();
                    if (TextUtils.equals(FIRST_PAGE_CURSOR, cursor)) {
                        showNetErrorView(LoadingUiType.BACKGROUND);
                    } else {
                        toast(R.string.network_error_tips);
                    }
                }
            }
        });
    }

    /**
     * Runs first in every callback, so the refresh indicator and the dialog loader both end
     * whatever the outcome.
     */
    private void finishLoading() {
        mRefreshRl.reset();
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        loadMessages(FIRST_PAGE_CURSOR);
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshLayout) {
        final List<GlobalBuyMessageBean> list = mAdapter.getItems();
        // 异常情况
        if (CollectionUtils.isEmpty(mAdapter.getItems())) {
            loadMessages(FIRST_PAGE_CURSOR);
        } else {
            // The next page's cursor is the comment id of the last message shown. For example,
            // with 40 items it uses item 39's id.
            final GlobalBuyMessageBean lastReview = list.get(list.size() - 1);
            loadMessages(lastReview.getCommentId());
        }
        return true;
    }

    @Override
    public void onReply(int type, GlobalBuyMessageBean messageBean) {
        // Opens the article the message refers to. The type argument is not used here.
        GlobalBuyContentActivity.start(GlobalBuyMessageActivity.this, messageBean.getArticleId(), null, false);
    }
}
