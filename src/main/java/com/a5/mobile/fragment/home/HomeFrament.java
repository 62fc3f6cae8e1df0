/*
 * Hosts a two-page pager and switches its page in response to HomePageTypeEvent. A trade type
 * posted before the view exists is kept as a sticky event on the shared bus and is read in
 * initView. One posted later arrives through onHomePageTypeEvent on the posting thread. Either
 * way, the event is removed from the bus once it has been handled.
 */
package com.a5.mobile.fragment.home;

import android.os.Bundle;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.HomeFragmentAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.data.event.HomePageTypeEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.widget.SlideViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFrament extends BaseFragment {


    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public String getLogPageName() {
        return null;
    }

    @Override
    protected void initView() {
        mViewPager= (SlideViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);
        HomeFragmentAdapter adapter = new HomeFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setNoScroll(true);
        // A trade type that MainActivity handed on before this page was created (a cold start).
        HomePageTypeEvent pageType = Bus.getEventBus().getStickyEvent(HomePageTypeEvent.class);
        if (pageType != null) {
            onHomePageTypeEvent(pageType);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHomePageTypeEvent(HomePageTypeEvent homePageTypeEvent) {
        // Taken once, so a HomeFrament created later opens on the home menu again.
        Bus.getEventBus().removeStickyEvent(homePageTypeEvent);
        // trader_type 1 selects page 0 and trader_type 3 selects page 1; any other value leaves
        // the current page unchanged. isAnimatior is passed through as setCurrentItem's second
        // argument.
        if (homePageTypeEvent.trader_type == 1) {
            mViewPager.setCurrentItem(0, homePageTypeEvent.isAnimatior);
        } else if (homePageTypeEvent.trader_type == 3) {
            mViewPager.setCurrentItem(1, homePageTypeEvent.isAnimatior);
        }
    }

    @Override
    protected void initData(Bundle savedInstance) {

    }


    @Override
    protected void reloadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
