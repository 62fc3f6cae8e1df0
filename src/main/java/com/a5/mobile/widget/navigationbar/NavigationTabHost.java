/*
 * Lays out a row of bottom tabs, one per navigation item from an adapter, and keeps the selected
 * tab, the pager page and page-view logging in step. bindAdapter discards the old tabs, builds new
 * ones, wires each click back to selectTab and selects a first tab. selectTab compares each tab's
 * pos_index with the wanted one and marks the match selected. It then moves the pager to that
 * tab's index, records both values and logs a page view. setViewPager has to be called before
 * bindAdapter or selectTab, since selection writes to the pager.
 */
package com.a5.mobile.widget.navigationbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.a5.mobile.R;
import com.a5.mobile.adapter.NavigationTabAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.startup.NavigationbarResponse.NavigationbarItem;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.cache.LogPageCodeCache;
import com.a5.mobile.log.statistics.cache.LogSessionCache;
import com.a5.mobile.utils.MainFragmentsManager;
import com.a5.mobile.widget.SlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NavigationTabHost {

    private Context context;
    
    private LinearLayout container;
    
    /**
     * Tabs in display order; a tab's list index equals its pager index.
     */
    private ArrayList<NavigationItemTab> tabs = new ArrayList<NavigationItemTab>();
    
    private SlideViewPager viewPager;
    
    private int selectedPosition;

    private int selectedIndex;

    /**
     * Items from the last adapter bind, used to resolve the default tab and to log links.
     */
    private ArrayList<NavigationbarItem> items;

    public NavigationTabHost(Context context) {
        this.context = context;
        initContainer();
    }

    private void initContainer() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setId(R.id.linearlayout_tab);
        // The container spans the full width along the bottom of a RelativeLayout parent, so it is
        // meant to be added to one.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.setLayoutParams(params);
    }

    private void addTab(NavigationItemTab tab) {
        if (null != tab) {
            tabs.add(tab);
            View tabView = tab.getTabView();
            // Equal 1.0 weights give each tab the same share of the row's width, with 3dp above
            // and below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.topMargin = AndroidUtils.dpToPx(3, context);
            params.bottomMargin = AndroidUtils.dpToPx(3, context);
            container.addView(tabView, params);
            setTabListener(tab);
        }
    }

    public void bindAdapter(NavigationTabAdapter adapter) {
        items = adapter.getNavigationItems();
        int tabPosition = adapter.getContainerId();
        // An adapter with no items leaves the current tabs and selection untouched, though the
        // items field has already been replaced.
        if (Utils.hasElements(items)) {
            int tabCount = items.size();
            container.removeAllViews();
            // Old tabs are unsubscribed before the list is cleared; clearing first would leave
            // them on the event bus with no way to reach them.
            unregisterTabs();
            tabs.clear();
            // Starts at the first item's pos_index; the loop below does not break, so the last
            // item flagged as default wins.
            int fragment = items.get(0).getPos_index();
            for (int i = 0; i < tabCount; i++) {
                NavigationbarItem item = items.get(i);
                // Tips are offered only for items whose pos_index is in the adapter's tab types.
                boolean showTips = containsPosition(item.getPos_index(), adapter.getTabTypes());
                addTab(new NavigationItemTab(context, item.getText(), item.getColor_unselected(), item.getColor_selected(), item.getIcon_unselected(),
                        item.getIcon_selected(), i, item.getPos_index(), showTips));
                MainFragmentsManager.preloadFragment(item.getPos_index(), item.getLink());
                if (item.getIs_default() == 1)
                    fragment = item.getPos_index();

            }

            // A container id other than -1 takes precedence. For example, items with pos_index 1,
            // 3 and 4, where 3 is the default and the container id is -1, select position 3.
            selectTab(tabPosition != -1 ? tabPosition : fragment);
        }
    }
    
    /**
     * Linear scan; null or empty tabTypes give false.
     */
    private boolean containsPosition(int itemPosition, int[] tabTypes) {
        boolean result = false;
        if (null != tabTypes && tabTypes.length > 0) {
            for (int i = 0; i < tabTypes.length; i++) {
                if (itemPosition == tabTypes[i]) {
                    result = true;
                }
            }
        }
        return result;
    }
    
    public void setViewPager(SlideViewPager viewPager) {
        this.viewPager = viewPager;
    }
    
    public LinearLayout getContainer() {
        return container;
    }

    private void setTabListener(NavigationItemTab tab) {
        tab.setOnTabSelectedListener(new OnTabSelectedListener() {

            @Override
            public void onTabSelected(NavigationItemTab sender) {
                // Selects by pos_index, so clicking the tab that is already selected moves the
                // pager and logs a page view again.
                selectTab(sender.getPosition());
            }
        });
    }
    
    /**
     * Takes a pos_index, not a list index, and -1 means the default item. With no matching tab,
     * nothing is selected and the recorded selection keeps its old values; if several tabs share
     * the position, each is selected and the last one is recorded.
     */
    public void selectTab(int position) {
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            NavigationItemTab tab = tabs.get(i);
            position = resolveDefaultPosition(position);
            boolean selected = (position == tab.getPosition());
            tab.setSelected(selected);
            if (selected) {
                // Pager pages follow list order, so the tab's index picks the page.
                viewPager.setCurrentItem(tab.getIndex(), false);
                recordSelection(tab);
            }
        }
    }

    private void recordSelection(NavigationItemTab tab) {
        selectedPosition = tab.getPosition();
        selectedIndex = tab.getIndex();
        logPageView(tab.getPosition(), tab.getIndex());
    }

    /**
     * 统计页面
     */
    public void logPageView(int position, int index) {
        String pageCode = "";
        String link = "";
        // Four positions map to fixed page ids; every other position is logged as a home top tab.
        switch (position) {
            case 3:
                link = "Cart";
                break;
            case 4:
                link = "PersonalCenter";
                break;
            case 13:
                link = "guang_home_page";
                break;
            case 14:
                link = "membercenter";
                break;
        }
        StringBuffer pageId = new StringBuffer();
        if (!TextUtils.isEmpty(link)) {
            pageId.append(link);
        } else {
            pageId.append("home_top_tab");
        }
        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        statisticsLogBean.setModule("-1");
        statisticsLogBean.setTab_id("-1");
        statisticsLogBean.setPart_id("-1");
        statisticsLogBean.setPosition_id("-1");
        statisticsLogBean.setPage_id(pageId.toString());
        statisticsLogBean.setEvent("load");
        Map<String, Object> params = new HashMap<>();
        if (pageId.toString().contains("home_top_tab")) {
            // At index 0, a home tab logs the url of the home top tab last loaded. Without one, no
            // page view is logged.
            if (index == 0) {
                if (TextUtils.isEmpty(BaseApplication.getInstance().getHomeTopTabUrl())) {
                    return;
                } else {
                    params.put("url", BaseApplication.getInstance().getHomeTopTabUrl());
                    pageCode = getPageCode(BaseApplication.getInstance().getHomeTopTabUrl());
                }
            } else {
                // Other indexes log the link of the item at that index. When the index is outside
                // the list, no url or page code is added, but the view is still logged.
                if (Utils.hasElements(items) && index >= 0 && index < items.size()) {
                    params.put("url", items.get(index).getLink());
                    pageCode = getPageCode(items.get(index).getLink());
                }
            }
        } else {
            if (!TextUtils.isEmpty(link)) {
                // The fixed id doubles as the url; for example, position 4 logs the url
                // "PersonalCenter" and looks up its page code.
                params.put("url", link);
                pageCode = getPageCode(link);
            }
        }
        // The tab number is one-based: index 0 logs "1".
        params.put("home_top_tab", String.valueOf(index + 1));
        // The page code is set only when the cache returned one.
        if (!TextUtils.isEmpty(pageCode)) {
            statisticsLogBean.setPage_code(pageCode);
        }
        // Each logged page view starts a new session id from the current time in milliseconds.
        LogSessionCache.getInstance().setSessionId(String.valueOf(System.currentTimeMillis()));
        StatisticsNewService.getInstance().logType1WithParams(statisticsLogBean, params);
    }

    private String getPageCode(String url) {
        return LogPageCodeCache.getInstance().getPageCode(url);
    }
  
    private int resolveDefaultPosition(int position) {
        // Unlike bindAdapter, here the first item flagged as default wins; with no items, -1 is
        // returned and no tab matches it.
        if (position == -1) {
            if (Utils.hasElements(items)) {
                position = items.get(0).getPos_index();
                for (NavigationbarItem item : items) {
                    if (item.getIs_default() == 1) {
                        position = item.getPos_index();
                        break;
                    }
                }
            }
        }
        return position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ArrayList<NavigationbarItem> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Unsubscribes every tab; bindAdapter calls it before rebuilding, and it is also needed when
     * the bar is discarded, since tabs stay subscribed until unregistered.
     */
    public void unregisterTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).unregister();
        }
    }
}
