/*
 * Cart screen that fills a slide view pager with cart pages and hands it to a cart header helper.
 * The base fragment drives initView, where the adapter and header are wired. onDestroy releases
 * the helper's event-bus registration. No data is loaded here, so initData and reloadData are left
 * empty.
 */
package com.a5.mobile.fragment.home;

import android.os.Bundle;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.cart.CartFragmentAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.utils.CartHeaderHelper;
import com.a5.mobile.widget.SlideViewPager;

/**
 * 购物车
 */

public class CartFrament extends BaseFragment {
    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;
    CartHeaderHelper headerHelper;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {

        // The pager is fetched again straight from the content container, so it is set before the
        // adapter is attached, whatever the binding did.
        mViewPager = (SlideViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);
        mViewPager.setAdapter(new CartFragmentAdapter(getChildFragmentManager(), getContext()));
        headerHelper = new CartHeaderHelper(getActivity(), getContentContainer());
        headerHelper.hideLeftTitle();
        // The helper gets the pager only after the adapter is set, so the pager it receives
        // already has its pages.
        headerHelper.setViewPager(mViewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // headerHelper is created in initView, so this call relies on initView having run before
        // the fragment is destroyed.
        headerHelper.unregisterEventBus();
    }

    @Override
    public String getLogPageName() {
        return "Cart";
    }
}
