/*
 * Hosts a two-layer pull view, with a map fragment behind and a store detail fragment in front,
 * and turns its pull callbacks into UI and data actions. The children and all listeners are built
 * once, the first time the page is visible with its view made. This can happen in initData or in
 * setUserVisibleHint, and the initialized flag keeps it to one run. Pull state sets the hint text,
 * the header offset scales the circle, and a half pull reloads the detail's tasks. A reset hands
 * the cached store to the detail. Map selections and pick-up events update that cached store, and
 * the detail's callbacks close or fully open the pull view. The header helper is made in initData,
 * and the lifecycle overrides forward to it without a null check.
 */
package com.a5.mobile.fragment.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.data.event.StorePickUpEvent;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreListBean;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.utils.MainHeaderHelper;
import com.a5.mobile.widget.DoublePullView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 门店页面
 */
public class NewStoreFragment extends BaseFragment {

    @BindView(R.id.tv_pull_state)
    TextView tvPullState;

    @BindView(R.id.dpv_root)
    DoublePullView dpvRoot;

    @BindView(R.id.iv_header_circle)
    View ivHeaderCircle;

    @BindView(R.id.main_header_shadow)
    View topSearchBar;

    /**
     * Shared guard for both entry paths into initChildFragments. It is set before the call, so the
     * children are added to the child fragment manager at most once per instance.
     */
    private boolean initialized = false;

    /**
     * 覆写该方法以自定义layout布局
     *
     * @return 布局id
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new_store;
    }

    private NewStoreMapFragment mapFragment;
    private NewStoreDetailFragment detailFragment;

    // cache storeBean for reset action clicked
    private StoreListBean storeBean;

    /**
     * Made in initData. onResume, onPause, onStop, onDestroy and onRequestPermissionsResult all
     * call it directly, so they rely on initData having run first.
     */
    private MainHeaderHelper headerHelper;

    @Override
    protected void initView() {
        // 统计
        MobclickAgent.onEvent(getActivity(), "10202");
    }

    /**
     * 加载初始数据
     *
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        headerHelper = new MainHeaderHelper(getActivity(), this, getContentContainer(), true, null);
        headerHelper.onCreate();
        dpvRoot.setDefaultShowBack(true);
        // A page made visible before it was attached builds its child fragments here, once its
        // view is made.
        if (getUserVisibleHint() && !initialized) {
            initialized = true;
            initChildFragments();
        }
    }

    /**
     * 重新加载数据(重载、重试)
     */
    @Override
    protected void reloadData() {

    }


    /**
     * Until this runs, mapFragment and detailFragment are null: the pull callbacks that read them
     * rely on it, and a store pick-up event only caches its store. The map goes into R.id.back as
     * "BACK" and the detail into R.id.main as "MAIN".
     */
    private void initChildFragments() {
        mapFragment = NewStoreMapFragment.newInstance();
        detailFragment = NewStoreDetailFragment.newInstance();
        getChildFragmentManager().beginTransaction()
                .add(R.id.back, mapFragment, "BACK")
                .add(R.id.main, detailFragment, "MAIN")
                .commit();

        dpvRoot.setPullListener(new DoublePullView.PullListener() {
            @Override
            public void onPullStateChanged(int to) {
                // Pull states 0, 1 and 2 pick the back, refresh and show-more hints. Any other
                // value leaves the previous text in place.
                switch (to) {
                    case 0:
                        tvPullState.setText(R.string.release_to_back);
                        break;
                    case 1:
                        tvPullState.setText(R.string.release_to_refresh);
                        break;
                    case 2:
                        tvPullState.setText(R.string.release_to_show_more);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onHeaderOffsetChanged(int from, float fraction) {
                // The circle grows with the pull. For example, fraction 0 keeps scale 1, and
                // fraction 0.5 scales it to 1.5 on both axes.
                ViewCompat.setScaleX(ivHeaderCircle, 1 + fraction);
                ViewCompat.setScaleY(ivHeaderCircle, 1 + fraction);
            }

            @Override
            public void onHalfPulled() {
                tvPullState.setText(R.string.refreshing);
                // Starts a task reload in the detail. The detail's onTaskRequestFinished callback
                // below then closes the pull view.
                detailFragment.loadTasks();
            }

            @Override
            public void onFullPulled() {
                MobclickAgent.onEvent(getActivity(), "10253");
            }

            @Override
            public void onReset() {
                // Sends the cached store along with the map's current city. storeBean is still
                // null here if no selection or pick-up event has arrived yet.
                detailFragment.setStore(storeBean, mapFragment.getCity());
            }

        });

        mapFragment.setFragmentListener(new NewStoreMapFragment.FragmentListener() {

            @Override
            public void onStoreSelected(StoreListBean bean) {
                // The cached bean is what onReset later passes to the detail.
                storeBean = bean;
                dpvRoot.reset();
            }

            @Override
            public void onDefaultStoreSelected(StoreListBean bean) {
                storeBean = bean;
                dpvRoot.reset();
            }
        });
        detailFragment.setFragmentListener(new NewStoreDetailFragment.FragmentListener() {
            @Override
            public void onTaskRequestFinished() {
                dpvRoot.close();
            }

            @Override
            public void onTopClicked() {
                dpvRoot.openFully();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(StorePickUpEvent event) {
        // The bean is cached even before the children exist, so it can still reach the detail
        // later through onReset. The detail is updated at once only when it is already built, and
        // in that case mapFragment is also non-null.
        this.storeBean = event.getBean();
        if (detailFragment != null) {
            detailFragment.setStore(storeBean, mapFragment.getCity());
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Child fragments and listeners are built only once, the first time the page is visible
        // with its view made (else initData builds them). Every later visible call only logs a
        // visit.
        if (isVisibleToUser && !initialized && getView() != null) {
            initialized = true;
            initChildFragments();
        }
        if (isVisibleToUser) {
            // Every visible call logs a visit, including calls after the first.
            initNewStatisticeVisitLog();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        headerHelper.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        headerHelper.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        headerHelper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        headerHelper.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        headerHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        // Uses the base class's load log bean for this page.
        return buildLoadLogBean();
    }
}
