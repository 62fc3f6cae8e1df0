/*
 * Builds one bottom navigation tab from an inflated layout and keeps its title, icon, tips dot and
 * count badge in step with stored preferences and event bus messages. The constructor inflates the
 * views, subscribes the tab to the bus and applies the saved tips, red dot and badge state.
 * Selection colours and icons are applied later, through setSelected. A click goes to the
 * listener, which a host uses to select the tab, and only after that are the tips marked read and
 * saved. Bus events refresh the badge or the red dot, and unregister must be called before the tab
 * is dropped so it stops receiving them.
 */
package com.a5.mobile.widget.navigationbar;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.cache.ItemTabNumberCache;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.data.event.FindUpdateEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.DataTabItemRedDotBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.OpUtils;
import com.a5.mobile.widget.WSImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationItemTab {

    private static final String TAG = "NavigationItemTab";

    private Context context;

    private RelativeLayout tabView;

    private View tabLayout;

    private WSImageView iconView;

    private TextView titleView;

    private TextView cartNumView;

    private String text;

    private String selectedColor;

    private String unselectedColor;

    private String selectedIcon;

    private String unselectedIcon;

    /**
     * Place of this tab in the host's list, which the host also uses as the pager page.
     */
    private int index;

    private boolean selected;

    private View tipsView;

    /**
     * Identifier taken from the item's pos_index; selection, the tips preference key, the badge
     * cache and the red dot all key on it.
     */
    private int position;

    /**
     * Whether this tab may show the tips dot at all; when false, the stored flag is ignored and
     * clicks save nothing.
     */
    private boolean showTips;

    private OnTabSelectedListener listener;

    public NavigationItemTab(Context context, String text, String unselectedColor, String selectedColor, String unselectedIcon,
                             String selectedIcon, int index, int position, boolean showTips) {
        this.context = context;
        this.text = text;
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
        this.index = index;
        this.showTips = showTips;
        this.position = position;
        init();
    }

    /**
     * Views must exist before bindData reads and writes them, so findViews runs first, and the
     * click handler is attached last.
     */
    private void init() {
        findViews();
        bindData();
        tabView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }

    private void findViews() {
        /**
         *
         * 大章节-导航中的底部Tab
         *
         */
        tabView = (RelativeLayout) RelativeLayout.inflate(context, R.layout.main_tab_item, null);
        iconView = (WSImageView) tabView.findViewById(R.id.image);
        titleView = (TextView) tabView.findViewById(R.id.text);
        tipsView = tabView.findViewById(R.id.msg_num_tips);
        tabLayout = tabView.findViewById(R.id.tab_layout);
        cartNumView = (TextView) tabView.findViewById(R.id.shopping_cart_num);
        try {
            // Subscribes this tab to the three @Subscribe handlers below; unregister() removes the
            // subscription.
            Bus.getEventBus().register(NavigationItemTab.this);
        } catch (Exception e) {
            // registered already
        }
    }

    private void bindData() {
        titleView.setText(text);
        // Tips visibility is set from preferences first, so the red dot logic below can override
        // the same view.
        updateTips();
        // With no red dot record stored yet, a first record is created; for any tab but position
        // 17 this call does nothing.
        if (PreferencesUtils.getObject("data_tab_item_red_dot_key") == null) {
            updateRedDot(true);
        }
        refreshCartBadge();
    }

    private void refreshCartBadge() {
        // When logged out, the badge is hidden outright. When logged in, cache membership decides
        // visibility, and updateCartNumber may change it again for position 3.
        if (UserCenterUtil.isLoggedIn()) {
            cartNumView.setVisibility(ItemTabNumberCache.getInstance().isExistCacheTab(position) ? View.VISIBLE : View.GONE);
            updateCartNumber();
        } else {
            cartNumView.setVisibility(View.GONE);
        }
    }

    private void updateTips() {
        // The flag defaults to true, so a tab with showTips shows its dot until markTipsRead
        // stores false.
        boolean show = PreferencesUtils.getBoolean(getTipsKey(), true);
        tipsView.setVisibility((showTips && show) ? View.VISIBLE : View.GONE);
    }

    private void markTipsRead() {
        // Tabs without tips keep no read state. For the rest, the flag is saved, the dot is
        // hidden, and the red dot record is marked hidden, which has effect only at position 17.
        if (showTips) {
            PreferencesUtils.putBoolean(getTipsKey(), false);
            updateTips();
            updateRedDot(false);
        }
    }

    private String getTipsKey() {
        // The key is the decimal hash of the position text; for example, position 3 gives
        // "3".hashCode() = 51, so the key is "51".
        return String.valueOf(String.valueOf(position).hashCode());
    }

    private void onItemClick() {
        // Without a listener, a click does nothing and the tips stay unread; the listener runs
        // first, so selection happens before preferences are written.
        if (null != listener) {
            listener.onTabSelected(this);
            markTipsRead();
        }
    }

    public View getTabView() {
        return tabView;
    }

    public int getIndex() {
        return index;
    }
    
    public String getText() {
        return text;
    }

    public int getPosition() {
        return position;
    }

    public void setSelected(boolean selected) {
        // Work is skipped only when the tab is already selected and is asked to stay selected; any
        // call with false, or a change to true, recolours the title and reloads the icon.
        if (!this.selected || selected != this.selected) {
            // Local icon resource for this position and state, used as the fallback below.
            int tabIcon = OpUtils.getTabIcon(context, getPosition(), selected);
            if (selected) {
                titleView.setTextColor(Utils.parseColorSafe(selectedColor));
                loadIcon(selectedIcon, iconView, tabIcon);
            } else {
                titleView.setTextColor(Utils.parseColorSafe(unselectedColor));
                loadIcon(unselectedIcon, iconView, tabIcon);
            }
            this.selected = selected;
        }
    }
    
    private void loadIcon(String iconUrl, WSImageView iconView, int localResId) {
        // A non-empty url is loaded remotely with options built from the local resource; otherwise
        // the local resource is shown directly.
        if (Utils.isNotEmpty(iconUrl)) {
            QcsImageLoader.getInstance().displayImageWithSize(iconUrl, iconView, ImageSize.SMALL, QcsImageLoaderOption.buildOptionsForResId(localResId));
        } else {
            iconView.setImageResource(localResId);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 事件监听**************************************************************************
     */

    /**
     * 购物车数量变更
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCartRemindChangeEvent(CartRemindChangeEvent mCartRemindChangeEvent) {
        // These handlers run on the posting thread and touch views, so these events need to be
        // posted from the UI thread.
        updateCartNumber();
    }

    /**
     * 用户登录success
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        // Only the position 3 path in updateCartNumber can reveal a badge that was hidden while
        // logged out.
        updateCartNumber();
    }

    /**
     * 点击查找Tab更新红点
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onFindUpdateEvent(FindUpdateEvent findUpdateEvent) {
        // The event's flag decides whether the show path or the hide path of the red dot logic
        // runs.
        updateRedDot(findUpdateEvent.isShow());
    }

    private void updateRedDot(boolean showRedDot) {
        // Only the tab at position 17 keeps a red dot record; all other tabs ignore this call.
        if (position == 17) {
            // The stored record carries the show and hide flags and the time they were set, so the
            // dot's state survives restarts.
            DataTabItemRedDotBean dataTabItemRedDotBean = (DataTabItemRedDotBean) PreferencesUtils.getObject("data_tab_item_red_dot_key");
            if (showRedDot) {
                if (null != dataTabItemRedDotBean) {// 已经有红点第二次进入
                    // A hide lasts only for the day of the stored time; on a later day the last
                    // branch clears it and shows the dot again.
                    if (Utils.isToday(dataTabItemRedDotBean.getRedDotTime()) && !dataTabItemRedDotBean.isRedDotIsHide()) {
                        // 2、判断状态，如果是当天并且不是隐藏的状态，那么显示红点
                        dataTabItemRedDotBean.setRedDotIsShow(true);
                        dataTabItemRedDotBean.setRedDotIsHide(false);
                        dataTabItemRedDotBean.setRedDotTime(System.currentTimeMillis());
                        setTipsVisible(true);
                        PreferencesUtils.putObject("data_tab_item_red_dot_key", dataTabItemRedDotBean);
                    } else if (Utils.isToday(dataTabItemRedDotBean.getRedDotTime())
                            && dataTabItemRedDotBean.isRedDotIsHide()) {
                        // 3、判断状态，如果是当天，并且是隐藏的，那么就是不显示红点
                        setTipsVisible(false);
                    } else {
                        // 不是当天：重置时间并显示红点
                        dataTabItemRedDotBean.setRedDotTime(System.currentTimeMillis());
                        dataTabItemRedDotBean.setRedDotIsShow(true);
                        dataTabItemRedDotBean.setRedDotIsHide(false);
                        setTipsVisible(true);
                        PreferencesUtils.putObject("data_tab_item_red_dot_key", dataTabItemRedDotBean);
                    }
                } else {//第一次进入APP
                    dataTabItemRedDotBean = new DataTabItemRedDotBean();
                    dataTabItemRedDotBean.setRedDotIsHide(false);
                    dataTabItemRedDotBean.setRedDotIsShow(true);
                    PreferencesUtils.putObject("data_tab_item_red_dot_key", dataTabItemRedDotBean);
                    setTipsVisible(true);// 第一次进入APP总是显示红点
                }
            } else {// 如果点击，那么隐藏掉红点
                // The view is hidden even when there is no record, but the record is marked
                // hidden, with the hide time stamped, only when it was in the shown state.
                setTipsVisible(false);
                if (null != dataTabItemRedDotBean) {
                    if (dataTabItemRedDotBean.isRedDotIsShow()) {
                        dataTabItemRedDotBean.setRedDotHideTime(System.currentTimeMillis());
                        dataTabItemRedDotBean.setRedDotIsHide(true);
                        PreferencesUtils.putObject("data_tab_item_red_dot_key", dataTabItemRedDotBean);
                    }
                }
            }
        }
    }

    /**
     * 购物车数量变更
     */
    private void updateCartNumber() {
        // Only tabs listed in the number cache, and among them only position 3, get a count.
        if (null != cartNumView && ItemTabNumberCache.getInstance().isExistCacheTab(position)) {
            if (position == 3) {
                int count = BaseApplication.getInstance().pendingCount;
                // Above 10, the wider background with 4dp side padding is used: 12 shows "12" and
                // 150 shows "99+", both on the wide background. A count of 10 or less uses the
                // plain background with no padding.
                if (count > 10) {
                    cartNumView.setBackgroundResource(R.drawable.main_tab_item_number_overlength);
                    int left = DisplayUtil.dipToPxSystem(4.0);
                    int right = DisplayUtil.dipToPxSystem(4.0);
                    cartNumView.setPadding(left, 0, right, 0);
                } else {
                    cartNumView.setPadding(0, 0, 0, 0);
                    cartNumView.setBackgroundResource(R.drawable.main_tab_card_number);
                }
                if (count > 99) {
                    cartNumView.setText("99+");
                } else {
                    cartNumView.setText(String.valueOf(BaseApplication.getInstance().pendingCount));
                }
                // A count of 0 or less hides the badge, whatever text was set.
                if (BaseApplication.getInstance().pendingCount > 0) {
                    cartNumView.setVisibility(View.VISIBLE);
                } else {
                    cartNumView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Removes the subscription made in findViews; any exception is swallowed.
     */
    public void unregister() {
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Used by the red dot logic; it writes the same view as updateTips, so whichever runs last
     * wins.
     */
    private void setTipsVisible(boolean isVisible) {
        tipsView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
