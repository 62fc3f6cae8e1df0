/*
 * Shows one buyer's profile in a single RecyclerView, using a vlayout DelegateAdapter that stacks
 * a detail header, a sticky two-tab bar and either the photo list or the article list. The buyer
 * id arrives as an intent extra. When the refresh layout's global layout listener fires,
 * reloadData fetches the detail, and the detail's success callback starts the photo and article
 * requests; each of their callbacks ends in refreshList. A tab click is posted as a
 * ChangeIndexEvent and handled by onEvent, which swaps the last adapter, while hasMoreFlags keeps
 * load-more in step with the shown tab. A title bar laid over the list fades in as the list
 * scrolls.
 */
package com.a5.mobile.globalshopping;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.globalbuy.GlobalBuyPersonalArticleAdapter;
import com.a5.mobile.adapter.globalbuy.GlobalBuyPersonalHeaderAdapter;
import com.a5.mobile.adapter.globalbuy.GlobalBuyPersonalPhotoAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.BaPhotoBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.BaPhotoDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.lorrevo.log.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GlobalBuyPersonalActivity extends BaseActivity implements
        View.OnClickListener,
        SwipeRefreshLayout.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String BUYER_ID_KEY = "buyer_id";
    private static final String LOG_TAG = GlobalBuyPersonalActivity.class.getSimpleName();
    protected
    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;

    private ViewGroup headerContainer;
    private ImageView backIcon;
    private ImageView whiteBackIcon;
    private TextView titleView;
    /**
     * Holds the title bar colour with its RGB in the low 24 bits; updateTitleAlpha rewrites the
     * top byte with the current alpha.
     */
    private int titleBackgroundColor;
    /**
     * Vertical scroll distance in pixels over which the title bar goes from clear to opaque.
     */
    private int scrollRange;

    protected
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    protected
    @BindView(R.id.up_btn)
    View mUpBtn;

    private DelegateAdapter delegateAdapter;
    /**
     * Created on the first detail success and updated on later ones; refreshList adds this same
     * object at the top of the stack.
     */
    private GlobalBuyPersonalHeaderAdapter headerAdapter;
    /**
     * Rebuilt each time refreshList builds the stack and null until then, which onLoadMore checks
     * before paging.
     */
    private GlobalBuyPersonalMiddleAdapter middleAdapter;
    private GlobalBuyPersonalPhotoAdapter photoAdapter;
    private GlobalBuyPersonalArticleAdapter articleAdapter;

    private String buyerId;
    private BADetail buyerDetail;
    /**
     * Passed to photoAdapter when it is created; loads clear or append to this same list and then
     * notify the adapters.
     */
    private final List<BaPhotoBean> photos = new ArrayList<>();
    private final List<ArticleBean> articles = new ArrayList<>();
    /**
     * Set after each page: true when the page came back full, with size equal to the requested
     * limit, so asking for 10 and getting 10 gives true, while 7 gives false.
     */
    private final boolean[] hasMoreFlags = new boolean[]{
            false,  // photos hasMore
            false   // articles hasMore
    };

    /**
     * A one-item sticky tab bar, with tab 1 for photos (graph) and tab 2 for articles (detail). A
     * click only posts a ChangeIndexEvent, and the activity decides whether to apply it and calls
     * setSelectedTab.
     */
    static class GlobalBuyPersonalMiddleAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {

        private int selectedTab = 1;
        private LayoutHelper layoutHelper = new StickyLayoutHelper();

        /**
         * The offset passed in is the title bar height, so once the sticky item reaches the top it
         * stops just below the overlaid title bar.
         */
        GlobalBuyPersonalMiddleAdapter(int offset) {
            ((StickyLayoutHelper) this.layoutHelper).setOffset(offset);
        }

        public int getSelectedTab() {
            return selectedTab;
        }

        /**
         * Rebinds the single item only on a real change, so selecting the tab already shown
         * redraws nothing.
         */
        void setSelectedTab(int selectedTab) {
            if (selectedTab != this.selectedTab) {
                this.selectedTab = selectedTab;
                notifyItemChanged(0);
            }
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return this.layoutHelper;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTabHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTabHolder((BaseAdapter.BaseHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        /**
         * Click listeners are set once when the holder is created; bindTabHolder only swaps the
         * tab images.
         */
        public BaseAdapter.BaseHolder createTabHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_ba_buyer_personal_tab, parent, false);
            BaseAdapter.BaseHolder holder = new BaseAdapter.BaseHolder(convertView);
            holder.findView(R.id.ba_buyer_tab_graph).setOnClickListener(this);
            holder.findView(R.id.ba_buyer_tab_detail).setOnClickListener(this);
            return holder;
        }

        public void bindTabHolder(BaseAdapter.BaseHolder holder, int position) {
            ImageView graphView = (ImageView) holder.findView(R.id.ba_buyer_tab_graph);
            ImageView detailView = (ImageView) holder.findView(R.id.ba_buyer_tab_detail);
            // Each tab shows its selected image only while it is the current tab, so any value
            // other than 1 or 2 leaves both unselected.
            graphView.setImageResource(selectedTab == 1
                    ? R.drawable.ic_global_personal_graph_selected
                    : R.drawable.ic_global_personal_graph_unselected);
            detailView.setImageResource(selectedTab == 2
                    ? R.drawable.ic_global_personal_detail_selected
                    : R.drawable.ic_global_personal_detail_unselected);
        }

        @Override
        public void onClick(View v) {
            // Starts from the current tab, so a click from any other view id posts the tab already
            // shown.
            int index = selectedTab;
            switch (v.getId()) {
                case R.id.ba_buyer_tab_graph:
                    index = 1;
                    break;
                case R.id.ba_buyer_tab_detail:
                    index = 2;
                    break;
                default:
                    break;
            }
            Bus.getEventBus().post(new ChangeIndexEvent(index));
        }
    }

    private static class ChangeIndexEvent {
        final int index;

        ChangeIndexEvent(int index) {
            this.index = index;
        }
    }

    public static void start(Context context, String buyerId, boolean newTask) {
        // Does nothing for a null or empty id. FLAG_ACTIVITY_NEW_TASK is needed when the context
        // passed in is not an Activity.
        if (!TextUtils.isEmpty(buyerId)) {
            Intent intent = new Intent(context, GlobalBuyPersonalActivity.class);
            intent.putExtra(BUYER_ID_KEY, buyerId);
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        // Load-more stays off until refreshList learns whether the shown list has a further page.
        mRefreshRl.setHasMore(false);
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        mContentRv.setHasFixedSize(true);
        // Catches an IndexOutOfBoundsException from the layout pass and logs it instead of letting
        // it propagate.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Log.e("VirtualLayoutManager", "vlayout layoutmanager error", e);
                }
            }
        };
        mContentRv.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mContentRv.setAdapter(delegateAdapter);
        ListUpHelper.attach(mContentRv, mUpBtn);
        // Must run before the scroll listener is added, because updateTitleAlpha uses the header
        // views that initTitleBar creates.
        initTitleBar();
        mContentRv.addOnScrollListener(new ListUpHelper.ScrollerListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // accumulated scroll offsets kept by ScrollerListener
                updateTitleAlpha(totalDx, totalDy);
            }
        });
        // For example, a 1080 px wide screen gives 540 px, so the bar is fully opaque after 540 px
        // of scrolling.
        scrollRange = BaseApplication.getInstance().screenWidth / 2;
        // Loads only when an id is present; without one, initData has already called finish.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mRefreshRl, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!TextUtils.isEmpty(buyerId)) {
                    reloadData();
                }
            }
        });
    }

    /**
     * Maps the total vertical scroll to alpha. With scrollRange 540, dy 270 gives 0.5: the first
     * back icon fades to 0.5, the white icon and the title rise to 0.5, and the background alpha
     * byte becomes (int)(0.5*255) = 127. A dy of 540 or more gives 1.
     */
    private void updateTitleAlpha(long dx, long dy) {
        float alpha;
        if (dy >= scrollRange) {
            alpha = 1f;
        } else {
            alpha = dy * 1f / scrollRange;
        }
        backIcon.setAlpha(1 - alpha);
        whiteBackIcon.setAlpha(alpha);
        titleView.setAlpha(alpha);
        int alpha1 = (int) (alpha * 255);
        // Clears the previous alpha byte before OR-ing in the new one; otherwise bits left from a
        // higher earlier alpha would stay set when scrolling back up.
        titleBackgroundColor &= 0xffffff;
        titleBackgroundColor |= (alpha1 << 24);
        headerContainer.setBackgroundColor(titleBackgroundColor);
    }

    /**
     * Adds a full-width bar, default_title_height tall, on top of the refresh layout's parent. It
     * holds a centred title and two back icons stacked at the left, under the word 返回.
     */
    private void initTitleBar() {
        // Added to the refresh layout's parent rather than to the list, so the bar stays fixed
        // while the content scrolls; the cast requires that parent to be a ViewGroup.
        ViewGroup parent = (ViewGroup) mRefreshRl.getParent();
        Resources res = getResources();

        headerContainer = new FrameLayout(this);
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                res.getDimensionPixelSize(R.dimen.default_title_height));
        containerLayoutParams.gravity = Gravity.TOP;

        parent.addView(headerContainer, containerLayoutParams);
        titleBackgroundColor = ResourcesCompat.getColor(res, R.color.global_buyer_bg, null);
        // The alpha bits are cleared so the bar starts fully transparent, which matches a scroll
        // offset of 0.
        titleBackgroundColor &= 0xffffff;
        headerContainer.setBackgroundColor(titleBackgroundColor);

        titleView = new TextView(this);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.CENTER;
        headerContainer.addView(titleView, lp1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.default_title_text_size));
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setTextColor(0xffffffff);
        titleView.setAlpha(0);

        // Both icons sit in the same left slot and cross-fade. In a FrameLayout the child added
        // later draws on top, and both icons lead to finish in onClick, so it doesn't matter which
        // one gets the touch.
        backIcon = addHeaderIcon();
        backIcon.setImageResource(R.drawable.ic_global_buyer_personal_back);
        backIcon.setAlpha(1f);

        whiteBackIcon = addHeaderIcon();
        whiteBackIcon.setImageResource(R.drawable.back_white_icon);
        whiteBackIcon.setAlpha(0);

        // The word 返回 over both icons, not clickable, so a touch on it reaches the icons: white
        // with a dark edge, so it reads on the dark bar and over the white back alike.
        TextView backWord = new TextView(this);
        backWord.setText(R.string.back);
        backWord.setTextColor(0xffffffff);
        backWord.setShadowLayer(res.getDisplayMetrics().density * 2, 0, 0, 0xff000000);
        backWord.setGravity(Gravity.CENTER);
        headerContainer.addView(backWord, new FrameLayout.LayoutParams(res.getDimensionPixelSize(R.dimen.default_title_height),
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT));

        backIcon.setOnClickListener(this);
        whiteBackIcon.setOnClickListener(this);
    }

    /**
     * Adds a left-aligned slot one title-height wide and as tall as the bar, so it is square. It
     * needs headerContainer to exist already.
     */
    private ImageView addHeaderIcon() {
        ImageView imageView = new ImageView(this);
        Resources res = getResources();
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
                res.getDimensionPixelSize(R.dimen.default_title_height),
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp1.gravity = Gravity.LEFT;
        headerContainer.addView(imageView, lp1);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When the extra is missing, buyerId stays null and the empty check below finishes the
            // activity.
            buyerId = bundle.getString(BUYER_ID_KEY);
        }
        if (TextUtils.isEmpty(buyerId)) {
            finish();
        }
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
    }

    @Override
    protected void reloadData() {
        // A full load that shows the loading cover and also refetches both lists.
        loadDetail(true, true);
    }

    /**
     * 加载BA信息，显示动画
     *
     * @param loadAllLists true表示BA信息同时，重刷图片和文章列表
     */
    private void loadDetail(final boolean showLoading, final boolean loadAllLists) {
        if (showLoading) {
            this.showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        }
        // Each callback first checks that the activity is still usable and otherwise does nothing,
        // so a late response never touches views.
        GlobalBuyerBiz.getBaDetail(LOG_TAG, buyerId, new HttpEngine.CallBack<BADetail>() {
            @Override
            public void onSuccess(String requestId, BaseBean response, BADetail data) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyPersonalActivity.this)) {
                    if (data != null) {
                        buyerDetail = data;
                        // A null nickname is shown as an empty title.
                        titleView.setText(buyerDetail.getNick_name() == null ? "" : buyerDetail.getNick_name());
                        if (headerAdapter == null) {
                            headerAdapter = new GlobalBuyPersonalHeaderAdapter(buyerDetail);
                        } else {
                            headerAdapter.setDetail(buyerDetail);
                        }
                        if (loadAllLists) {
                            // 加载图片列表
                            int pageSize = CollectionUtils.size(photos) < 10 ? 10 : photos.size();
                            // The callbacks treat "-1" as the first page and clear the list before
                            // adding.
                            loadPhotos(showLoading, "-1", pageSize);
                        }
                        // 加载文章列表
                        int pageSize = CollectionUtils.size(articles) < 10 ? 10 : articles.size();
                        loadArticles(showLoading, "-1", pageSize);
                    } else {
                        // With no detail, the list requests are not sent and refreshList never
                        // runs; only the refresh state is ended, and on the loading path the empty
                        // view is shown.
                        mRefreshRl.reset();
                        if (showLoading) {
                            showEmptyDataView(LoadingUiType.BACKGROUND);
                        }
                    }
                }
            }

            @Override
            public void onError(String requestId, BaseBean errorBean) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyPersonalActivity.this)) {
                    // Shown for both error and exception paths: the pull state is ended, and the
                    // error view replaces the cover only on the loading path.
                    toast(errorBean.getMsg());
                    showSuccessView(LoadingUiType.BACKGROUND);
                    mRefreshRl.reset();
                    if (showLoading) {
                        showNetErrorView(LoadingUiType.BACKGROUND);
                    }
                }
            }

            @Override
            public void onException(String requestId, Exception exception) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyPersonalActivity.this)) {
                    toast(R.string.network_error_tips);
                    showSuccessView(LoadingUiType.BACKGROUND);
                    mRefreshRl.reset();
                    if (showLoading) {
                        showNetErrorView(LoadingUiType.BACKGROUND);
                    }
                }
            }
        }, null);
    }

    /**
     * hideCover is loadDetail's showLoading flag. refreshList uses it to choose between hiding the
     * full-page cover and ending the pull-refresh or load-more state.
     */
    private void loadPhotos(final boolean hideCover, final String sinceId, final int limit) {
        GlobalBuyerBiz.getBaPhotos(LOG_TAG, buyerId, 5, sinceId, limit, new HttpEngine.CallBack<BaPhotoDataBean>() {
            @Override
            public void onSuccess(String requestId, BaseBean response, BaPhotoDataBean data) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyPersonalActivity.this)) {
                    List<BaPhotoBean> newData = null;
                    // A missing list counts as an empty page: on the first page it clears the
                    // list, and it sets hasMore to false because 0 never equals the limit of 10 or
                    // more.
                    if (data != null && data.getArticleResource() != null) {
                        newData = data.getArticleResource();
                    } else {
                        newData = Collections.emptyList();
                    }
                    if (TextUtils.equals(sinceId, "-1")) {
                        photos.clear();
                    }
                    // Load-more pages append after the items already held; the next page is asked
                    // for from the last item's id.
                    photos.addAll(newData);
                    hasMoreFlags[0] = newData.size() == limit;
                    refreshList(hideCover, 1);
                }
            }

            // Failures still call refreshList, leaving the list and flag unchanged, so the stack
            // can still be built and the loading state still ends.
            @Override
            public void onError(String requestId, BaseBean errorBean) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyPersonalActivity.this)) {
                    refreshList(hideCover, 1);
                }
            }

            @Override
            public void onException(String requestId, Exception exception) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyPersonalActivity.this)) {
                    refreshList(hideCover, 1);
                }
            }
        }, null);
    }

    private void loadArticles(final boolean hideCover, final String sinceId, final int limit) {
        GlobalBuyerBiz.getArticleList(sinceId, limit, null, false, buyerId, 5, new HttpEngine.CallBack<ArticleDataBean>() {
            @Override
            public void onSuccess(String requestId, BaseBean response, ArticleDataBean data) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyPersonalActivity.this)) {
                    List<ArticleBean> newData = null;
                    if (data != null && data.getData() != null) {
                        // Copies the response list before it is appended to articles.
                        newData = new ArrayList<>(data.getData());
                    } else {
                        newData = Collections.emptyList();
                    }
                    if (TextUtils.equals(sinceId, "-1")) {
                        articles.clear();
                    }
                    articles.addAll(newData);
                    // Same rule as for photos: a full page means more may follow.
                    hasMoreFlags[1] = newData.size() == limit;
                    refreshList(hideCover, 2);
                }
            }

            @Override
            public void onError(String requestId, BaseBean errorBean) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyPersonalActivity.this)) {
                    refreshList(hideCover, 2);
                }
            }

            @Override
            public void onException(String requestId, Exception exception) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyPersonalActivity.this)) {
                    refreshList(hideCover, 2);
                }
            }
        });
    }

    /**
     * type is 1 for photos and 2 for articles, matching the tab numbers. Nothing is shown until
     * both list adapters exist. If photos return first, only photoAdapter is created; when
     * articles return, the whole stack is built, and every later call only notifies.
     */
    private void refreshList(final boolean hideCover, int type) {
        // Computed before the adapters are created, so the call that creates the second adapter
        // still takes the build branch.
        boolean refreshAll = photoAdapter == null || articleAdapter == null;
        if (photoAdapter == null && type == 1) {
            photoAdapter = new GlobalBuyPersonalPhotoAdapter(photos);
        }
        if (articleAdapter == null && type == 2) {
            articleAdapter = new GlobalBuyPersonalArticleAdapter(articles);
        }
        if (refreshAll) {
            if (photoAdapter != null && articleAdapter != null) {
                delegateAdapter.clear();
                // A fresh tab bar, offset by the title height, replaces the one left over from any
                // earlier build.
                middleAdapter = new GlobalBuyPersonalMiddleAdapter(getResources().getDimensionPixelSize(R.dimen.default_title_height));
                // Opens the article tab when there are no photos, and the photo tab otherwise; the
                // list adapter and the hasMore flag below follow the same choice.
                middleAdapter.setSelectedTab(photos.isEmpty() ? 2 : 1);
                delegateAdapter.addAdapters(Arrays.asList(new DelegateAdapter.Adapter[]{
                        headerAdapter,
                        middleAdapter
                }));
                // The list adapter must be added last, because onEvent swaps it by removing the
                // last adapter.
                delegateAdapter.addAdapter(photos.isEmpty() ? articleAdapter : photoAdapter);
                if (hideCover) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                } else {
                    mRefreshRl.reset();
                }
                mRefreshRl.setHasMore(photos.isEmpty() ? hasMoreFlags[1] : hasMoreFlags[0]);
            }
        } else {
            delegateAdapter.notifyDataSetChanged();
            if (hideCover) {
                showSuccessView(LoadingUiType.BACKGROUND);
            } else {
                // Ends the pull state only when this response is for the shown tab. During a pull
                // refresh both lists reload, and an article response does not stop the indicator
                // while photos are shown.
                if (middleAdapter.getSelectedTab() == type) {
                    mRefreshRl.reset();
                }
            }
            // Whichever list arrived, only the shown list's adapter is notified and its flag
            // decides load-more.
            DelegateAdapter.Adapter activeAdapter = (middleAdapter.getSelectedTab() == 1 ? photoAdapter : articleAdapter);
            activeAdapter.notifyDataSetChanged();
            mRefreshRl.setHasMore(middleAdapter.getSelectedTab() == 1 ? hasMoreFlags[0] : hasMoreFlags[1]);
        }
    }

    /**
     * 切换图片和文章
     */
    @Subscribe
    public void onEvent(ChangeIndexEvent event) {
        // Ignored until both list adapters exist and while a load-more runs; the tab bar then
        // keeps its old selection, since setSelectedTab is not reached.
        if (photoAdapter != null && articleAdapter != null && !mRefreshRl.isLoadingMore()) {
            middleAdapter.setSelectedTab(event.index);
            mRefreshRl.setHasMore(event.index == 1 ? hasMoreFlags[0] : hasMoreFlags[1]);
            // Choosing the tab already shown removes and re-adds the same adapter.
            delegateAdapter.removeLastAdapter();
            delegateAdapter.addAdapter(event.index == 1 ? photoAdapter : articleAdapter);
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Login and logout quietly refetch the detail and the articles, with no loading cover and
        // no photo reload.
        loadDetail(false, false);
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        loadDetail(false, false);
    }

    @Override
    public void onClick(View v) {
        if (v == backIcon || v == whiteBackIcon) {
            finish();
        }
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        // 全刷
        loadDetail(false, true);
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshLayout) {
        // Pages the shown list from the id of its last item. When that list is empty it sends
        // "-1", which the callback treats as a first page. It does nothing before the tab bar
        // exists.
        if (middleAdapter != null) {
            if (middleAdapter.getSelectedTab() == 1) {
                // 显示的是图片
                String lastId = "-1";
                int size = photos.size();
                if (size > 0) {
                    lastId = photos.get(size - 1).getId();
                }
                loadPhotos(false, lastId, 10);
            } else {
                String lastId = "-1";
                int size = articles.size();
                if (size > 0) {
                    lastId = articles.get(size - 1).getId();
                }
                loadArticles(false, lastId, 10);
            }
        }
        return false;
    }
}
