/*
 * Shows two tabs of orders, each backed by its own fragment, in a swipeable pager linked to a tab
 * strip. initViews sets the title, builds the inner adapter and attaches it to the pager, then
 * links the tab layout to that pager. The adapter takes its page count and titles from a two-entry
 * list and creates a fragment per position on demand. initData, reloadData and both title-bar
 * actions do nothing here.
 */
package com.a5.mobile.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.fragment.cps.CpsDetail1Frament;
import com.a5.mobile.fragment.cps.CpsDetail2Frament;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CpsDetailActivity extends BaseActivity {

    @BindView(R.id.tabs)
    public SlidingTabLayout mPagerSlidingTabStrip;

    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;

    public static void start(Context context) {
        Intent intent = new Intent(context, CpsDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cps_tab;
    }

    @Override
    protected String getPageId() {
        return null;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setTitle(R.string.cps_title);
        // The bound pager field is looked up again under the same id inside the content container,
        // and the binding is replaced with the result.
        mViewPager = (SlideViewPager) getContentContainer().findViewById(R.id.fragment_viewpager);
        CpsFragmentAdapter vpAdapter=new CpsFragmentAdapter(getSupportFragmentManager(),this);
        // The adapter is set before the tab layout is linked, so the pager already holds its pages
        // and titles when the tabs read them.
        mViewPager.setAdapter(vpAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Being a non-static inner class, each adapter keeps a reference to its activity.
     * FragmentStatePagerAdapter may destroy pages that scroll away and later call getItem again to
     * recreate them.
     */
    public class CpsFragmentAdapter extends FragmentStatePagerAdapter {
        public static final int FIRST_TAB = 0;
        public static final int SECOND_TAB = 1;
        private List<String> titles = null;
        private Context context;

        public CpsFragmentAdapter(FragmentManager fm,Context context) {
            super(fm);
            this.context=context;
            initTitles();
        }

        private void initTitles(){
            // The order of titles must match the positions handled in getItem: index 0 for the
            // first fragment, index 1 for the second.
            titles=new ArrayList<>();
            titles.add("己入帐订单");
            titles.add("在路上的订单");
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment = null;
            // Any position other than 0 or 1 returns null, but getCount reports 2, so the pager
            // only asks for those two.
            switch (position) {
                case FIRST_TAB:
                    baseFragment = new CpsDetail1Frament();
                    break;
                case SECOND_TAB:
                    baseFragment = new CpsDetail2Frament();
                    break;
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            // Evaluates to 2, the size of the list built in initTitles.
            return Utils.hasElements(titles) ? titles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes titles directly, so it must stay below getCount.
            return Utils.hasElements(titles) ? titles.get(position) : null;
        }
    }
}
