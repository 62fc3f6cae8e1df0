/*
 * Hosts the cart screen: it hides the toolbar, fills a view pager with cart fragments and hands
 * the pager to a header helper. On destroy it unregisters that helper from its bus and posts a
 * cart-state event with false on the default EventBus.
 */
package com.a5.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.cart.CartFragmentAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.data.event.CartStateChangeEvent;
import com.a5.mobile.utils.CartHeaderHelper;
import com.a5.mobile.widget.SlideViewPager;

import org.greenrobot.eventbus.EventBus;

public class CartActivity extends BaseActivity
{

    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;

    public CartHeaderHelper headerHelper;

    /**
     * Starts the screen with a bare intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {

    }

    @Override
    protected void reloadData()
    {

    }

    @Override
    protected void initViews() {
        getToolbar().setVisibility(View.GONE);

        // The pager is looked up in the content container before the adapter and the header helper
        // use it.
        mViewPager = (SlideViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);
        CartFragmentAdapter adapter = new CartFragmentAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(adapter);
        mViewPager.setNoScroll(true);

        headerHelper = new CartHeaderHelper(this, getContentContainer());
        headerHelper.setViewPager(mViewPager);
    }

    @Override
    protected void onLeftAction()
    {

    }

    @Override
    protected void onRightAction()
    {

    }

    @Override
    protected String getPageId() {
        return "Cart";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initViews having run, since headerHelper is only assigned there. The event is
        // posted after the helper is unregistered.
        headerHelper.unregisterEventBus();
        EventBus.getDefault().post(new CartStateChangeEvent(false));
    }


}
