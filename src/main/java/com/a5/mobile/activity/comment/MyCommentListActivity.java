/*
 * Shows a list of comments fetched through GoodsCommentBiz.getMyComments in a pull-to-refresh
 * list, 20 at a time. initData sets up the list and starts the first request. Pull-down restarts
 * from offset 0 and pull-up asks for the next page. Each reply lands in onSuccess, onError or
 * onException on this activity. offset and reachedEnd hold the shared paging state: a success
 * advances offset from the adapter and compares it with the reported total, which also decides
 * whether pull-up stays enabled.
 */
package com.a5.mobile.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.comment.MyCommentListAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.goodscomment.GoodsCommentBiz;
import com.a5.mobile.lib.network.datamodellib.goodscomment.MyCommentBean;
import com.a5.mobile.lib.network.datamodellib.goodscomment.MyCommentList;
import com.a5.mobile.widget.recyclerview.SpaceItemDecoration;
import com.brilelia.uikit.component.refresh.PullToRefreshBase;
import com.brilelia.uikit.component.refresh.PullToRefreshRecyclerView;

import java.util.ArrayList;

public class MyCommentListActivity extends BaseActivity implements HttpEngine.CallBack<MyCommentList>, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private static final String logTag = MyCommentListActivity.class.getSimpleName();

	private MyCommentListAdapter adapter = null;
    @BindView(R.id.order_recyclerview)
    public PullToRefreshRecyclerView orderRecyclerView;
    @BindView(R.id.iv_top)
    public ImageView ivTop;

    /**
     * Start index of the next page request; a value of 0 marks a first page, which onSuccess
     * passes to the adapter as true.
     */
    private int offset = 0;

    /**
     * Becomes true once offset reaches the server's total; while it is true, pull-up completes
     * without sending a request.
     */
    private boolean reachedEnd;

	public static void launch(Context context) {
        Intent intent = new Intent(context,MyCommentListActivity.class);
        context.startActivity(intent);
	}

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_comment_list;
    }

    @Override
    protected String getPageId() {
        return "MyCommentList";
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(R.string.my_comment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        ArrayList<MyCommentBean> list = new ArrayList<>();
        adapter = new MyCommentListAdapter(MyCommentListActivity.this,list);
        orderRecyclerView.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down and pull-up; the mode drops to PULL_FROM_START at the end of the
        // data, and pull-down sets it back to BOTH.
        orderRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        orderRecyclerView.setOnRefreshListener(this);
        orderRecyclerView.getRefreshableView().setHasFixedSize(true);
        int spcing = DisplayUtil.dipToPxSystem(16.0);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(spcing);
        itemDecoration.setEdgeSpacing(false, false);
        orderRecyclerView.getRefreshableView().addItemDecoration(itemDecoration);
        orderRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The "back to top" button is only shown once the list has scrolled away from the first item
                ivTop.setVisibility(firstVisibleItemPosition == 0 ? View.GONE : View.VISIBLE);
            }
        });

        offset = 0;

        // Without a network nothing is requested and the background error view is shown;
        // reloadData repeats this same check.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadComments();
        } else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @OnClick(R.id.iv_top)
    public void gotoTop() {
        orderRecyclerView.getRefreshableView().smoothScrollToPosition(0);
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    private void loadComments() {
        // Requests 20 comments starting at offset; the result arrives in this activity's
        // callbacks.
        GoodsCommentBiz.getMyComments(offset, 20, this);
    }

    @Override
    protected void reloadData() {
        if (NetworkUtils.isNetworkAvailable(this)){
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadComments();
        }else {
            showNetErrorView(LoadingUiType.BACKGROUND);
        }
    }

    @Override
    public void onSuccess(String requestTag, BaseBean baseBean, MyCommentList commentList) {
        // Replies that arrive while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }
        // Both loading UI types are cleared, because showBeginLoadingView used DIALOGTOAST while
        // the error paths use BACKGROUND.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Only a non-null list with reviews and a positive total counts as data; anything else,
        // including a total of 0, shows the empty view.
        if (commentList != null && commentList.getReviews() != null && commentList.getTotal() > 0 && orderRecyclerView != null) {
            orderRecyclerView.onRefreshComplete();
            // updateComments is told whether this is the first page, and its return value becomes
            // the next offset. Example with a total of 45: if it returns 40, reachedEnd is false
            // and pull-up stays on; if it returns 45, reachedEnd is true and the mode becomes
            // PULL_FROM_START.
            offset = adapter.updateComments(commentList.getReviews(), offset == 0);
            reachedEnd = offset >= commentList.getTotal();
            if (reachedEnd) {
                orderRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            if (orderRecyclerView != null) {
                orderRecyclerView.onRefreshComplete();
            }
            showEmptyDataView(LoadingUiType.BACKGROUND, R.string.my_comment_empty);
        }
    }
    @Override
    public void onError(String requestTag, BaseBean baseBean) {
        if (isFinishing()) {
            return;
        }
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Both failure callbacks stop the refresh indicator and show the empty view; onError also
        // toasts the server message.
        orderRecyclerView.onRefreshComplete();
        showEmptyDataView(LoadingUiType.BACKGROUND, R.string.my_comment_empty);
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String requestTag, Exception e) {
        if (isFinishing()) {
            return;
        }
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        orderRecyclerView.onRefreshComplete();
        showEmptyDataView(LoadingUiType.BACKGROUND, R.string.my_comment_empty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            offset = 0;
            // Restores pull-up before reloading from the first page, since it may have been turned
            // off when the end was reached.
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            loadComments();
        } else {
            // Ending the refresh here keeps the indicator from spinning when no request is made.
            refreshView.onRefreshComplete();
            toast(R.string.network_error);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // At the end of the data no request is sent; pull-up is disabled again and the
            // indicator is stopped.
            if (!reachedEnd) {
                loadComments();
            } else {
                refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                refreshView.onRefreshComplete();
            }
        } else {
            refreshView.onRefreshComplete();
            toast(R.string.network_error);
        }
    }
}
