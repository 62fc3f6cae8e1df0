/*
 * Shows one store on a home page: a header with name, address and distance, a two-column task
 * grid, and three optional sections (an entrance row, an announcement and a banner pager). The
 * host calls setStore, which fills the header, clears the grid and starts two requests. The task
 * request fills the grid. The store-detail request passes its template to showTemplate, which runs
 * one OperationPositionCenter query for each non-empty section code. Each response shows or hides
 * its own section. Every callback first returns early if SafeUtils reports the activity or
 * fragment unusable. The host learns through FragmentListener when the task request ends and when
 * the top area is tapped. A tapped task opens the detail screen for a result, and the returned
 * position scrolls the grid.
 */
package com.a5.mobile.fragment.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.adapter.WSPagerAdapter;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.store.StoreBiz;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreDetailBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreListBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreTaskItemBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreTaskListBean;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreTemplateBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.store.view.StoreTaskDetailActivity;
import com.a5.mobile.widget.RoundedAngleImageView;
import com.a5.mobile.widget.SquareImageView;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.WSLoopViewPager;
import com.a5.mobile.widget.loadmore.DefaultHolder;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新首页中的门店详情fragment
 */
public class NewStoreDetailFragment extends BaseFragment {

    /**
     * These nine fields are assigned by the binder class and set back to null when it unbinds.
     */
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_opera)
    LinearLayout llOpera;
    @BindView(R.id.tv_announcement)
    TextView tvAnnouncement;
    @BindView(R.id.vp_banner)
    WSLoopViewPager vpBanner;
    @BindView(R.id.rv_activity)
    LoadMoreRecycleView rvActivity;
    @BindView(R.id.line_opera)
    View lineOpera;
    @BindView(R.id.line_banner)
    View lineBanner;

    private static final int REQUEST_CODE_UNUSED_345 = 345;
    private static final int REQUEST_CODE_UNUSED_100 = 100;
    /**
     * Passed to StoreTaskDetailActivity when a task is opened; onActivityResult acts only on
     * results carrying this code.
     */
    private static final int REQUEST_CODE_TASK_DETAIL = 101;

    /**
     * Extra key handed to the detail screen and read back in onActivityResult as the grid position
     * to scroll to.
     */
    private static final String EXTRA_DETAIL_RESULT = "detail_result";
    /**
     * Static, so it is shared by every instance: each non-empty task response is appended to it,
     * and it is emptied only in onDestroy.
     */
    public static List<StoreTaskItemBean> taskItems = new ArrayList<>();

    private FragmentListener fragmentListener;
    /**
     * Null until the first setStore; setStore compares against it to skip reloading the same
     * store, and it is sent with both store requests.
     */
    private String storeId;
    /**
     * Coordinates copied from the store in setStore; they go to the detail request as strings and
     * into entrance target URLs.
     */
    private float latitude;
    private float longitude;
    private String cityCode;
    /**
     * The last template given to showTemplate; the three section loaders read their query codes
     * from it.
     */
    private StoreTemplateBean storeTemplate;
    private TaskAdapter taskAdapter;

    /**
     * Implemented by the host; every call site checks for a null listener, so setting one is
     * optional.
     */
    public interface FragmentListener {
        // called once the task request has finished, whatever its outcome
        void onTaskRequestFinished();

        void onTopClicked();
    }

    public static NewStoreDetailFragment newInstance() {
        return new NewStoreDetailFragment();
    }

    /**
     * Passing null turns off both callbacks.
     */
    public void setFragmentListener(FragmentListener listener) {
        fragmentListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_new_store_detail;
    }

    @Override
    protected void initView() {
        // This creates taskAdapter, and setStore clears it without a null check, so setStore must
        // not run before the view is initialised.
        setupRecycler();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void reloadData() {

    }

    private void setupRecycler() {
        // Two columns; because canScrollVertically returns false, the grid never scrolls by
        // itself.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvActivity.setLayoutManager(manager);
        taskAdapter = new TaskAdapter(rvActivity, this);
        rvActivity.setAdapter(taskAdapter);
        // All tasks arrive in a single request, so paging is turned off.
        rvActivity.setLoadMoreEnable(false);

        // Every item gets 6dp on all four sides, so two neighbouring items are 12dp apart and
        // items sit 6dp from the grid edge.
        final int padding = AndroidUtils.dpToPx(6, getActivity());
        rvActivity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(padding, padding, padding, padding);
            }
        });
    }

    //显示运营位入口
    private void showOperaEntrances(ArrayList<OperationResponse.ItemData> datas) {
        // Clearing first makes a repeat call replace the row instead of adding to it.
        llOpera.removeAllViews();
        for (final OperationResponse.ItemData itemData : datas) {
            final ImageView imageView = new ImageView(getActivity());
            // A width of 0 with weight 1 splits the row evenly; for example, three entries each
            // take a third of the width.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            imageView.setClickable(true);
            QcsImageLoader.getInstance().loadImageWithListener(itemData.getImage_url(), imageView, ImageSize.MIDDLE
                    , QcsImageLoaderOption.getGreenLoadingOptions(), null);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry without a target URL stays clickable, but a tap on it does nothing.
                    if (!TextUtils.isEmpty(itemData.getTarget_url())) {
                        ProtocolHandleHelper.getInstance().handleUrl(getActivity(), buildTargetUrl(itemData.getTarget_url()));
                    }
                }
            });

            llOpera.addView(imageView);
        }
    }

    private String buildTargetUrl(String targetUrl){
        StringBuilder builder = new StringBuilder(targetUrl);
        if (targetUrl.indexOf("?") > 0){
            builder.append("&");
        }else{
            builder.append("?");
        }
        builder.append("longitude=").append(longitude)
                .append("&latitude=").append(latitude)
                .append("&storeID=").append(storeId)
                .append("&cityCode=").append(cityCode);
        return builder.toString();
    }

    private void setBannerData(List<OperationResponse.ItemData> datas) {
        // A new adapter replaces all pages from the previous store.
        vpBanner.setAdapter(new BannerAdapter(getActivity(), datas));
    }

    /**
     * Does nothing for a null store or for the store already shown; otherwise it updates the
     * header and state, then reloads everything. Example: two calls with store 12 give one load,
     * and a later call with store 15 reloads. Fields must be assigned before loadTasks and
     * loadStoreDetail, because both read them.
     */
    public void setStore(StoreListBean store, String cityCode) {
        if (store != null) {
            if (TextUtils.isEmpty(storeId) || !storeId.equals(String.valueOf(store.getStoreId()))) {
                // Tracked only when the store actually changes, not on every call.
                StatisticsService.getInstance().trackClick("guang_home_page", "storeCode", String.valueOf(store.getStoreId()), null);
                tvStoreName.setText(store.getStoreName());
                tvStoreAddress.setText(store.getAddress());
                tvDistance.setText(store.getDistance());
                storeId = String.valueOf(store.getStoreId());
                this.cityCode = cityCode;
                this.latitude = store.getLatitude();
                this.longitude = store.getLongitude();

                // Clearing stops the previous store's tasks from showing; if the new response has
                // no tasks, the grid stays empty.
                taskAdapter.clear();
                loadTasks();
                loadStoreDetail();
            }
        }
    }

    /**
     * A null template hides every section. Otherwise, a section whose code is empty is hidden at
     * once, and the others start a query whose response decides their visibility.
     */
    private void showTemplate(StoreTemplateBean template) {
        storeTemplate = template;
        //运营位相关
        if (storeTemplate != null) {
            if (!TextUtils.isEmpty(storeTemplate.getEntrances())) {
                loadOperaEntrances();
            } else {
                llOpera.setVisibility(View.GONE);
                lineOpera.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(storeTemplate.getNotice())) {
                loadAnnouncement();
            } else {
                tvAnnouncement.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(storeTemplate.getBanners())) {
                loadBanner();
            } else {
                ((View) vpBanner.getParent()).setVisibility(View.GONE);
                lineBanner.setVisibility(View.GONE);
                // The banner shadow has no bound field, so it is looked up in the content
                // container each time.
                getContentContainer().findViewById(R.id.banner_shadow_v).setVisibility(View.GONE);
            }
        } else {
            llOpera.setVisibility(View.GONE);
            lineOpera.setVisibility(View.GONE);
            tvAnnouncement.setVisibility(View.GONE);
            ((View) vpBanner.getParent()).setVisibility(View.GONE);
            lineBanner.setVisibility(View.GONE);
            getContentContainer().findViewById(R.id.banner_shadow_v).setVisibility(View.GONE);
        }
    }

    /**
     * Public so the host can refresh the tasks; it reads the current storeId, so it relies on
     * setStore having run. Every outcome notifies the listener once the usability check passes.
     */
    public void loadTasks() {
        StoreBiz.getBeautyTimeTasks(storeId, new HttpEngine.CallBack<StoreTaskListBean>() {
            @Override
            public void onSuccess(String url, BaseBean bean, StoreTaskListBean body) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                if (fragmentListener != null) {
                    fragmentListener.onTaskRequestFinished();
                }
                // A null body or empty list leaves the grid as it was, which after setStore means
                // empty.
                if (body != null && Utils.hasElements(body.getTaskList())) {
                    // The same items go both to the shared static list and to the adapter, whose
                    // contents are replaced.
                    taskItems.addAll(body.getTaskList());
                    taskAdapter.replaceAll(body.getTaskList());
                }
            }

            @Override
            public void onError(String url, BaseBean bean) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                if (fragmentListener != null) {
                    fragmentListener.onTaskRequestFinished();
                }
                // Shows the server's message for an error response.
                toast(bean.getMsg());
            }

            @Override
            public void onException(String url, Exception e) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                if (fragmentListener != null) {
                    fragmentListener.onTaskRequestFinished();
                }
                toast(R.string.http_error);
            }
        });
    }

    private void loadStoreDetail() {
        // Coordinates are sent as String.valueOf of the floats; for example, 30.25f is sent as
        // "30.25".
        StoreBiz.getStoreDetailByStore(storeId, cityCode, String.valueOf(latitude), String.valueOf(longitude), new HttpEngine.CallBack<StoreDetailBean>() {

            @Override
            public void onSuccess(String url, BaseBean bean, StoreDetailBean body) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                // A missing body or template hides every section, as showTemplate does for a null
                // template.
                if (body == null || body.getTemplate() == null) {
                    showTemplate(null);
                    return;
                }
                showTemplate(body.getTemplate());
            }

            @Override
            public void onError(String url, BaseBean bean) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                toast(bean.getMsg());
            }

            @Override
            public void onException(String url, Exception e) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                toast(R.string.http_error);
            }
        });
    }

    private void loadOperaEntrances() {
        OperationPositionCenter.queryByCode(storeTemplate.getEntrances(), new HttpEngine.CallBack<OperationResponse>() {
            @Override
            public void onSuccess(String url, BaseBean bean, OperationResponse body) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                // Missing or empty data hides the entrance row together with its divider.
                if (body == null || body.getDatas() == null || body.getDatas().size() <= 0) {
                    llOpera.setVisibility(View.GONE);
                    lineOpera.setVisibility(View.GONE);
                    return;
                }

                // Visibility is set explicitly because a previous store's response may have hidden
                // the row.
                llOpera.setVisibility(View.VISIBLE);
                lineOpera.setVisibility(View.VISIBLE);
                showOperaEntrances(body.getDatas());
            }

            @Override
            public void onError(String url, BaseBean bean) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                llOpera.setVisibility(View.GONE);
                lineOpera.setVisibility(View.GONE);
            }

            @Override
            public void onException(String url, Exception e) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                llOpera.setVisibility(View.GONE);
                lineOpera.setVisibility(View.GONE);
            }
        });
    }

    private void loadAnnouncement() {
        OperationPositionCenter.queryByCode(storeTemplate.getNotice(), new HttpEngine.CallBack<OperationResponse>() {
            @Override
            public void onSuccess(String url, BaseBean bean, OperationResponse body) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                if (body == null || body.getDatas() == null || body.getDatas().size() <= 0) {
                    tvAnnouncement.setVisibility(View.GONE);
                    return;
                }

                tvAnnouncement.setVisibility(View.VISIBLE);
                // Only the first returned item is shown; any further items are ignored.
                tvAnnouncement.setText(body.getDatas().get(0).getText());
                final String targetUrl = body.getDatas().get(0).getTarget_url();
                // The listener is replaced or removed on each response so that a previous store's
                // target does not stay attached.
                if (!TextUtils.isEmpty(targetUrl)) {
                    tvAnnouncement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The announcement URL is opened as returned, without the location
                            // parameters that entrance URLs get.
                            ProtocolHandleHelper.getInstance().handleUrl(getActivity(), targetUrl);
                        }
                    });
                } else {
                    tvAnnouncement.setOnClickListener(null);
                }
            }

            @Override
            public void onError(String url, BaseBean bean) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                tvAnnouncement.setVisibility(View.GONE);
            }

            @Override
            public void onException(String url, Exception e) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                tvAnnouncement.setVisibility(View.GONE);
            }
        });
    }

    private void loadBanner() {
        OperationPositionCenter.queryByCode(storeTemplate.getBanners(), new HttpEngine.CallBack<OperationResponse>() {
            @Override
            public void onSuccess(String url, BaseBean bean, OperationResponse body) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                // The banner's parent, its divider and its shadow are always shown or hidden
                // together.
                if (body == null || body.getDatas() == null || body.getDatas().size() <= 0) {
                    ((View) vpBanner.getParent()).setVisibility(View.GONE);
                    lineBanner.setVisibility(View.GONE);
                    getContentContainer().findViewById(R.id.banner_shadow_v).setVisibility(View.GONE);
                    return;
                }
                ((View) vpBanner.getParent()).setVisibility(View.VISIBLE);
                lineBanner.setVisibility(View.VISIBLE);
                getContentContainer().findViewById(R.id.banner_shadow_v).setVisibility(View.VISIBLE);
                setBannerData(body.getDatas());
            }

            @Override
            public void onError(String url, BaseBean bean) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                ((View) vpBanner.getParent()).setVisibility(View.GONE);
                lineBanner.setVisibility(View.GONE);
                getContentContainer().findViewById(R.id.banner_shadow_v).setVisibility(View.GONE);
            }

            @Override
            public void onException(String url, Exception e) {
                if (SafeUtils.isActivityOrFragmentUnusable(getActivity(), NewStoreDetailFragment.this)) {
                    return;
                }
                ((View) vpBanner.getParent()).setVisibility(View.GONE);
                lineBanner.setVisibility(View.GONE);
                getContentContainer().findViewById(R.id.banner_shadow_v).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results from the task detail screen are handled here; every other result
        // goes to the superclass.
        if (requestCode == REQUEST_CODE_TASK_DETAIL && resultCode == Activity.RESULT_OK) {
            int code = data.getIntExtra(EXTRA_DETAIL_RESULT, -1);
            // The extra defaults to -1 when absent, so a result without a position causes no
            // scroll.
            if (code >= 0) {
                rvActivity.scrollToPosition(code);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.ll_top)
    public void onTopClicked(View v) {
        // The analytics event is logged before the host is told, and it is logged even when no
        // listener is set.
        MobclickAgent.onEvent(getActivity(), "10243");
        if (fragmentListener != null) {
            fragmentListener.onTopClicked();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared static list whenever any instance is destroyed.
        taskItems.clear();
    }

    /**
     * Adapter for entrance images: each item is full width and 50dp tall with 8dp padding, and a
     * tap opens its target URL.
     */
    static class EntrancesAdapter extends LoadMoreAdapter<OperationResponse.ItemData> {
        public EntrancesAdapter(@NonNull LoadMoreRecycleView recyclerView) {
            super(recyclerView);
        }

        @Override
        public DefaultHolder createDataHolder(ViewGroup parent, int viewType) {
            WSImageView imageView = new WSImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPxSystem(50)));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            int padding = DisplayUtil.dipToPxSystem(8);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setClickable(true);
            return new DefaultHolder(imageView);
        }

        @Override
        public void bindDataHolder(DefaultHolder holder, int position) {
            WSImageView imageView = (WSImageView) holder.itemView;
            final OperationResponse.ItemData data = getItem(position);
            QcsImageLoader.getInstance().displayImageWithSize(data.getImage_url(), imageView, ImageSize.MIDDLE
                    , QcsImageLoaderOption.getGreenLoadingOptions());

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(data.getTarget_url())) {
                        // The URL is opened as returned, without buildTargetUrl.
                        ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), data.getTarget_url());
                    }
                }
            });
        }

    }

    /**
     * Pager adapter that shows each item's image with rounded corners and opens the item's target
     * URL on tap.
     */
    static class BannerAdapter extends WSPagerAdapter<OperationResponse.ItemData> {
        DisplayImageOptions options;

        public BannerAdapter(Context context, List<OperationResponse.ItemData> datas) {
            super(datas);
            ImageLoadingDrawable loadingDrawable = new ImageLoadingDrawable(ResourcesCompat.getColor(context.getResources(), R.color.common_green, null));
            // The same green loading drawable is passed for all three drawable slots; options are
            // built once for each adapter.
            options = QcsImageLoaderOption.buildDrawableOptions(loadingDrawable, loadingDrawable, loadingDrawable);
        }

        @Override
        protected View getView(ViewGroup container, View convertView, int position) {
            final Context context = container.getContext();
            RoundedAngleImageView view;
            // A recycled page is reused as is; a new page gets a 5dp corner radius, fills the
            // pager and is center-cropped.
            if (convertView == null) {
                view = new RoundedAngleImageView(context);
                view.setAngleRadius(AndroidUtils.dpToPx(5, context));
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(params);
            } else {
                view = (RoundedAngleImageView) convertView;
            }
            final OperationResponse.ItemData item = getItem(position);
            QcsImageLoader.getInstance().displayImageWithSize(item.getImage_url(), view, ImageSize.MIDDLE, options);
            // The listener is set again on every bind, so a reused page opens the current item and
            // not the one it showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(item.getTarget_url())) {
                        ProtocolHandleHelper.getInstance().handleUrl(context, item.getTarget_url());
                    }
                }
            });
            return view;
        }
    }

    static class TaskHolder extends DefaultHolder {

        @BindView(R.id.image)
        SquareImageView image;
        @BindView(R.id.text)
        TextView text;

        public TaskHolder(View itemView) {
            super(itemView);
            // Binding through ButterKnife assigns image and text from the item view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Grid adapter for store tasks: each item shows an image and a title, and a tap opens the task
     * detail screen for a result.
     */
    static class TaskAdapter extends LoadMoreAdapter<StoreTaskItemBean> {

        private LayoutInflater inflater;
        private Fragment fragment;

        public TaskAdapter(@NonNull LoadMoreRecycleView recyclerView, Fragment fragment) {
            super(recyclerView);
            // The recycler view's context is used for inflation and also for the analytics event
            // on tap.
            inflater = LayoutInflater.from(recyclerView.getContext());
            this.fragment = fragment;
        }

        @Override
        public DefaultHolder createDataHolder(ViewGroup parent, int viewType) {
            // The view is not attached to the parent here, because the RecyclerView adds it
            // itself.
            return new TaskHolder(inflater.inflate(R.layout.adapter_store_task, parent, false));
        }

        @Override
        public void bindDataHolder(DefaultHolder holder, final int position) {
            TaskHolder taskHolder = (TaskHolder) holder;
            StoreTaskItemBean bean = getItem(position);

            QcsImageLoader.getInstance().displayImageWithSize(bean.getImgUrl(), taskHolder.image, ImageSize.MIDDLE
                    , QcsImageLoaderOption.getGreenLoadingOptions());
            taskHolder.text.setText(bean.getTitle());

            // The bind position is captured and sent to the detail screen, which can return it so
            // that onActivityResult scrolls back to it.
            taskHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(inflater.getContext(), "10210");
                    // Starting through the fragment sends the result to the fragment's
                    // onActivityResult with REQUEST_CODE_TASK_DETAIL.
                    StoreTaskDetailActivity.startForResult(v.getContext(), fragment, position, REQUEST_CODE_TASK_DETAIL,
                            EXTRA_DETAIL_RESULT);
                }
            });
        }
    }
}
