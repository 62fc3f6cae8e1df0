/*
 * A cart fragment that lists cart items vertically inside a pull-to-refresh layout and leaves all
 * loading to a CartPresenter. As the presenter's view, it exposes its adapter, refresh layout,
 * recycler and foot layout. Refresh gestures, load-more gestures and cart events become presenter
 * calls. The cart is loaded in initData and refreshed on every resume.
 */
package com.a5.mobile.fragment.cart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.cart.CartListAdapter;
import com.a5.mobile.base.ui.fragment.BaseMVPFragment;
import com.a5.mobile.data.event.CartRefreshEvent;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.data.event.CartStateChangeEvent;
import com.a5.mobile.presenter.cart.CartPresenter;
import com.a5.mobile.presenter.cart.ICartPresenter;
import com.a5.mobile.widget.MingRecyclerView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartNormalFrament extends BaseMVPFragment<CartPresenter> implements ICartPresenter.View, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    public MingRecyclerView mRecyclerView;
    @BindView(R.id.list_refresh_view)
    WSRefreshLayout mWSRefreshLayout;
    @BindView(R.id.cart_foot_layout)
    View mCartFootLayout;
    private CartListAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void reloadData() {

    }


    @Override
    protected void initView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A fixed size lets the recycler skip a full relayout when only adapter content changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        adapter = new CartListAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        initListeners();
    }

    private void initListeners() {
        // This fragment answers both gestures by asking the presenter.
        mWSRefreshLayout.setOnRefreshListener(this);
        mWSRefreshLayout.setOnLoadMoreListener(this);
        // The adapter receives the presenter held at this moment. createPresenter later replaces
        // only this field.
        adapter.setPresenter(presenter);
    }


    @Override
    public int getCartCount() {
        // This is a constant; the adapter's contents are not consulted.
        return 1;
    }

    @Override
    protected void createPresenter() {
        presenter = new CartPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.loadCartData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This repeats on every resume, on top of the load begun in initData.
        presenter.refreshCart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment tears itself down first, then releases the presenter.
        presenter.onDestroy();
    }

    /**
     * With POSTING, the handler runs on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRefreshEvent event) {
        presenter.loadMoreCart();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartStateChangeEvent event) {
        // The edit flag comes straight from the event.
        presenter.setEditMode(event.isEdit);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRemindChangeEvent event) {
        // This reloads on every remind change, with no first-load check.
        presenter.loadMoreCart();

    }


    @Override
    public boolean onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // The presenter decides, and its boolean goes straight back to the refresh layout.
        return presenter.canRefresh(swipeRefreshLayout);
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        return presenter.canLoadMore(swipeRefreshLayout);
    }


    @Override
    public CartListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public WSRefreshLayout getRefreshLayout() {
        return mWSRefreshLayout;
    }


    @Override
    public View getEmptyView() {
        // The foot layout is handed to the presenter as the empty view.
        return mCartFootLayout;
    }

    @Override
    public MingRecyclerView getRecyclerView() {
        return mRecyclerView;
    }


}
