/*
 * Base activity for paged lists. It connects a WSRefreshLayout's pull-to-refresh and load-more to
 * a RecyclerView and is itself the HttpEngine callback for the subclass's requests. initViews
 * chooses the layout manager, initData attaches the listeners and that manager, then calls
 * onInitData. Refresh and load-more call requestData, and the result comes back through onSuccess,
 * onError or onException, which hide the loading UI and reset the refresh widget. onSuccess passes
 * data to onDataLoaded, where the subclass calls appendData to advance page, itemCount and the
 * has-more state; only onRefresh resets page and itemCount.
 */
package com.a5.mobile.common.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * 列表类型的页面基类 (用于对列表公共操作的封装)
 * 方便在使用RecyclerView 的时候节省代码
 */
public abstract class BaseListActivity extends BaseActivity implements HttpEngine.CallBack,
        SwipeRefreshLayout.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * 刷新列表
     */
    @BindView(R.id.base_list_refresh_view)
    public WSRefreshLayout baseListRefreshView;

    /**
     * 列表
     */
    @BindView(R.id.base_list_refresh_rv)
    public RecyclerView baseListRefreshRv;
    /**
     * 分页数
     */
    protected static int pageSize = 20;
    /***
     * item数量 (用来显示是否显示空页面)
     */
    public int itemCount = 0;
    /**
     * 下一次请求的页码(从0开始), 每收到一页加一, 刷新时回到0
     */
    protected int page = 0;

    /**
     * LayoutManager
     */
    private LinearLayoutManager layoutManager = null;

    /**
     * 获取页面的布局
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_list;
    }

    /**
     * 列表上面的头部布局, -1表示没有
     */
    public int addHeadView() {
        return -1;
    }

    /**
     * 列表下面的底部布局, -1表示没有
     */
    public int addTailView() {
        return -1;
    }

    /**
     * 头部和底部布局在控件绑定之前加入, 子类的Binder可以绑定其中的控件
     */
    @Override
    protected void onContentViewAdded(ViewGroup contentContainer) {
        super.onContentViewAdded(contentContainer);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Any id of zero or below means no header, not only -1; addHeadView is called twice, so it
        // should return the same value each time.
        if (addHeadView() > 0) {
            inflater.inflate(addHeadView(), (ViewGroup) findViewById(R.id.base_list_head), true);
        }
        if (addTailView() > 0) {
            inflater.inflate(addTailView(), (ViewGroup) findViewById(R.id.base_list_tail), true);
        }
    }

    /**
     * 加载中, 空数据和网络错误的界面只盖住列表, 头部和底部布局在它们之外
     */
    @Override
    public ViewGroup getContentContainer() {
        // Loading, empty and error views cover only base_list_frame, so the header and tail stay
        // visible.
        return (ViewGroup) findViewById(R.id.base_list_frame);
    }

    /**
     * 显示或隐藏底部布局
     */
    public void setTailViewStatus(boolean visible) {
        View tail = findViewById(R.id.base_list_tail);
        if (tail != null) {
            tail.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 创建RecyclerView的 LayoutManager, 子类没有提供时使用垂直的LinearLayoutManager
     */
    @Override
    protected void initViews() {
        // initData passes this manager to the RecyclerView, so it is still null there unless
        // initViews has already run.
        layoutManager = createLayoutManager();
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this);
            //设置布局的方向为垂直
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
    }


    /**
     * 初始化刷新列表
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        baseListRefreshView.setOnRefreshListener(this);
        baseListRefreshView.setOnLoadMoreListener(this);
        baseListRefreshRv.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter content changes do not change its own size.
        baseListRefreshRv.setHasFixedSize(true);
        onInitData(savedInstanceState);
    }

    /**
     * 通过自己的需求,选择layoutManager
     */
    protected abstract LinearLayoutManager createLayoutManager();

    protected abstract void onInitData(Bundle savedInstanceState);

    /**
     * 设置页面显示数量
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        // pageSize is static, so this changes the page size for every list activity in the
        // process, including ones opened later.
        this.pageSize = pageSize;
    }

    /**
     * 加载更多
     *
     * @param ptrLayout
     */
    @Override
    public boolean onLoadMore(SwipeRefreshLayout ptrLayout) {
        // Without a network the spinner is reset and page is left as it is, so the next load-more
        // asks for the same page again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            requestData();
        } else {
            this.baseListRefreshView.reset();
            toast(R.string.network_error);
        }
        return true;
    }

    /**
     * 刷新
     *
     * @param ptrLayout
     */
    @Override
    public boolean onRefresh(final SwipeRefreshLayout ptrLayout) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Counters go back to zero before the request, so the next appendData counts from the
            // first page.
            itemCount = 0;
            page = 0;
            requestData();
        } else {
            this.baseListRefreshView.reset();
            toast(R.string.network_error);
        }

        return true;
    }


    /**
     * 子类请求数据,父类管理占位图(资源占位图,暂无网络占位图等)
     */
    protected abstract void requestData();

    /**
     * 根据需求在回调接口中重新封装数据,更新列表
     *
     * @param tag      接口标识
     * @param response 数据
     * @param result   数据
     */
    protected abstract void onDataLoaded(final String tag, final BaseBean response, final Object result);


    /**
     * 请求成功
     *
     * @param tag      接口标识
     * @param response 数据
     * @param result   数据
     */
    @Override
    public void onSuccess(final String tag, final BaseBean response, final Object result) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);

        // The widget is reset only when a pull or load-more is in progress; the reset happens
        // before onDataLoaded, so the subclass sees a settled widget.
        if ((baseListRefreshView.isLoadingMore() || this.baseListRefreshView.isRefreshing())) {
            this.baseListRefreshView.reset();
        }
        //如果有需要别的重新封装数据不规则列表数据,交由子类处理数据
        onDataLoaded(tag, response, result);
    }

    /**
     * 请求失败
     *
     * @param tag       接口标识
     * @param errorResp 错误信息
     */
    @Override
    public void onError(final String tag, final BaseBean errorResp) {
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if ((baseListRefreshView.isLoadingMore() || this.baseListRefreshView.isRefreshing())) {
            this.baseListRefreshView.reset();
        }
        // errorResp is dereferenced here, so onError must receive a non-null response.
        toast(errorResp.getMsg());
    }

    /**
     * 请求异常
     *
     * @param tag 接口标识
     * @param e   错误信息
     */
    @Override
    public void onException(final String tag, final Exception e) {
        // Unlike onError, an exception shows no toast; only the loading UI and refresh widget are
        // settled.
        showSuccessView(LoadingUiType.BACKGROUND);
        showSuccessView(LoadingUiType.DIALOGTOAST);
        if ((baseListRefreshView.isLoadingMore() || this.baseListRefreshView.isRefreshing())) {
            this.baseListRefreshView.reset();
        }
    }

    /**
     * 更新列表 (主要用于统一管理显示刷新状态,和设置页面显示是空数据,没网,报错)
     *
     * @param dataSource
     */
    protected void appendData(final Collection<?> dataSource) {
        // Fewer than pageSize items ends paging: with pageSize 20 and 13 items, sizeLessThan gives
        // true, setHasMore(false) follows, itemCount grows by 13 and page moves from 0 to 1. page
        // advances even when the page is empty.
        updateHasMore(CollectionUtils.sizeLessThan(dataSource, pageSize));
        itemCount += CollectionUtils.size(dataSource);
        page++;

        //如果想要自定义空数据的图片和文字,可重写对应方法返回自己的资源
        if (getEmptyIconRes() != -1 || getEmptyTextRes() != -1) {
            int resId = getEmptyIconRes();
            if (resId == -1) {
                resId = R.drawable.no_data;
            }
            int getContentId = getEmptyTextRes();
            if (getContentId == -1) getContentId = R.string.no_data_tips;
            // itemCount totals every page since the last refresh, so the empty view appears only
            // when nothing has loaded at all.
            if (itemCount == 0) {
                showEmptyDataView(LoadingUiType.BACKGROUND, getContentId, resId);
            }
        }
    }

    /**
     * 空数据时显示的图片资源, -1表示不自定义
     */
    public int getEmptyIconRes() {
        return -1;
    }

    /**
     * 空数据时显示的文字资源, -1表示不自定义
     */
    public int getEmptyTextRes() {
        return -1;
    }

    /**
     * 参数为true时表示没有更多数据
     */
    private void updateHasMore(final boolean hasMore) {
        // The argument means "no more", so it is passed inverted: true becomes setHasMore(false).
        if (hasMore) {
            baseListRefreshView.setHasMore(false);
        } else {
            baseListRefreshView.setHasMore(true);
        }
    }

    /**
     * 获取recyclerview
     */
    public RecyclerView getRecyclerView() {
        return baseListRefreshRv;
    }

    /**
     * 获取刷新控件
     */
    public WSRefreshLayout getRefreshLayout() {
        return baseListRefreshView;
    }
}
