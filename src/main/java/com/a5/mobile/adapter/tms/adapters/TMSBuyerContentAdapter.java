/*
 * Shows a two-tab article feed, recommended and followed, inside a paged layout: position 0 is
 * always the tab strip, and the rows after it show either the current tab's articles or one
 * placeholder row (empty, network error or login prompt). Articles are fetched in pages of ten
 * through GlobalBuyerBiz, using "-1" as the cursor for a fresh load and the last article's id for
 * the next page; each callback replaces or appends the list, rebinds, and resets the
 * pull-to-refresh mode. Like and follow taps made while logged out are parked in the pending
 * fields and replayed when a LoginSuccessEvent arrives on the event bus, which the adapter joins
 * only while attached to a RecyclerView. A repeating main-thread task checks for newer content and
 * floats a tips view over the list. Per-article line counts and expanded ids are cached and
 * cleared on every reload.
 */
package com.a5.mobile.adapter.tms.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.globalbuy.GlobalBuyCommentListActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.globalbuy.GlobalBuyerListCommentAdapter;
import com.a5.mobile.adapter.globalbuy.GlobalBuyerPhotosAdapter;
import com.a5.mobile.adapter.globalbuy.GlobalBuyerRecommendGoodsAdapter;
import com.a5.mobile.adapter.globalbuy.GlobalBuyerTagAdapter;
import com.a5.mobile.adapter.tms.ILoadMoreProxy;
import com.a5.mobile.adapter.tms.IReloadProxy;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.adapter.tms.layouts.GlobalBuyerContentLayoutHelper;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.data.event.GlobalBuyerMsgUpdateEvent;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.data.event.UpdateArticleEvent;
import com.a5.mobile.data.event.tmsframework.TMSDestroy;
import com.a5.mobile.data.event.tmsframework.TMSPause;
import com.a5.mobile.data.event.tmsframework.TMSResume;
import com.a5.mobile.globalshopping.GlobalBuyContentActivity;
import com.a5.mobile.globalshopping.GlobalBuyPersonalActivity;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyOperateResultDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.video.RecyclerViewVideoPlayHelper;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.video.WSVideoPlayerView;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilelia.uikit.component.refresh.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrevo.log.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the reload, loadMore and hasMore hooks of TMSLoadProxyAdapter, so the surrounding
 * page drives paging and pull-to-refresh through this class, while the tab state decides which of
 * the two lists those hooks act on.
 */
public class TMSBuyerContentAdapter extends TMSLoadProxyAdapter {

    /**
     * Used as the lastId cursor. When a load carries it, success replaces the list instead of
     * appending, failure sets the list to null so the network-error row shows, and loadRecommend
     * also stamps lastRefreshTime.
     */
    private static final String REFRESH_MARK = "-1"; // 下拉刷新的标志值
    /**
     * Key in the component's JSON data. The value is read as seconds and multiplied by 1000, so
     * "30" gives 30000 ms between update checks.
     */
    private static final String CHECK_DURATION_KEY = "check_duration"; // 更新时间间隔
    /**
     * Written into holder slot 14 for exposure tracking. The tab row always gets this id,
     * whichever tab is showing.
     */
    private static final String RECOMMEND_TAB_ID = "011";
    /**
     * Every article row gets this id in bindFollowArticle, on both tabs.
     */
    private static final String FOLLOW_TAB_ID = "012";
    /**
     * Stored in pendingAction. INVALID_VALUE in that field means no action is waiting for a login.
     */
    private static final int ACTION_FOLLOW = 0x1; // 登录后待执行的关注操作
    private static final int ACTION_LIKE = 0x2; // 登录后待执行的点赞操作
    private static final int INVALID_VALUE = -1;
    /**
     * Values returned by getRawViewType. createBuyerContentHolder falls back to the tab holder for
     * any type it does not match.
     */
    private static final int VIEW_TYPE_TAB = 1;
    private static final int VIEW_TYPE_ARTICLE = 2;
    private static final int VIEW_TYPE_LOGIN = 3;
    private static final int VIEW_TYPE_EMPTY = 4;
    private static final int VIEW_TYPE_NETWORK_ERROR = 5;

    /**
     * Static, so all instances share it. It is computed once, when the first article holder is
     * created, and bindContent uses it as the StaticLayout width; until then it is -1.
     */
    private static int contentWidth = -1; // 文章内容文本框宽度
    /**
     * Maps article id to measured line count, so a StaticLayout is built only once per article
     * until reload clears the map.
     */
    private final HashMap<String, Integer> lineCountCache = new HashMap<>(20);
    /**
     * Kept per tab, so expanding an article on one tab leaves the same article collapsed on the
     * other. bindContent picks the set by currentTab.
     */
    private final Set<String> expandedRecommendIds = new HashSet<>(5); // 已展开的文章id
    private final Set<String> expandedFollowIds = new HashSet<>(5);
    private final GlobalBuyerContentLayoutHelper layoutHelper = new GlobalBuyerContentLayoutHelper();
    /**
     * Attached to the login button of the login placeholder row in bindItem.
     */
    private final View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginActivity.launch(v.getContext());
        }
    };
    /**
     * x holds the first visible adapter position and y its top offset in pixels. A negative x
     * means nothing has been saved yet, so a tab click scrolls to the first article instead.
     */
    private final Point recommendScrollPosition = new Point(INVALID_VALUE,INVALID_VALUE);
    private final Point followScrollPosition = new Point(INVALID_VALUE,INVALID_VALUE);

    /**
     * Every list-facing method (getItemCount, getRawViewType, getArticle, hasMore, loadMore,
     * updateRefreshMode) reads this field to choose between the two lists.
     */
    private int currentTab = 0; // 当前tab，0：推荐，1：关注
    /**
     * null has its own meaning: a refresh failed, and getRawViewType shows the network-error row.
     * An empty list shows the empty row instead.
     */
    private List<ArticleBean> recommendArticles = Collections.emptyList(); // 推荐列表
    private List<ArticleBean> followArticles = Collections.emptyList(); // 关注列表
    private int tabNormalColor = 0; // 未选中的Tab颜色
    /**
     * Size of the most recent page. hasMore treats any value below 10 as the end of the list, and
     * updateRefreshMode uses it to decide whether pull-up paging is offered.
     */
    private int recommendLoadedCount = 10; // 加载的推荐文章数量
    private int followLoadedCount = 10; // 加载的关注文章数量

    /**
     * Set together with the next three fields by likeArticle or followAuthor when the user is not
     * logged in, and read by performPendingAction. The saved holder may have been recycled to
     * another row by the time it is replayed.
     */
    private int pendingAction = INVALID_VALUE;
    private BuyerContentHolder pendingHolder = null;
    private ArticleBean pendingArticle = null;
    private int pendingPosition = INVALID_VALUE;
    /**
     * Stays -1 if the grid lacks the key or parsing fails, and then the constructor schedules no
     * update check.
     */
    private long checkDurationMs = INVALID_VALUE;

    /**
     * Retry button on the network-error row. It reloads both tabs from the start.
     */
    private final View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reload(null);
        }
    };
    /**
     * Read from the component's data. It is written into the tab holder's slot 13, and traceId is
     * sent with article click tracking.
     */
    private String contentDataId = null;
    private String traceId = null;
    private TMSGridInfo buyerGridInfo = null;
    private RecyclerView recyclerView; // 当前的RecyclerView
    /**
     * Given the id of the player view inside article rows. It is attached in
     * onAttachedToRecyclerView and released on detach.
     */
    private RecyclerViewVideoPlayHelper videoHelper = new RecyclerViewVideoPlayHelper(R.id.video_v);
    /**
     * Handles both tab labels. Tapping the already selected tab, or any other view, returns early,
     * so nothing is rebound or scrolled.
     */
    private final AbstractClickListener tabClickListener = new AbstractClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.recommended_tips_tv:
                    MobclickAgent.onEvent(v.getContext(), "90022");
                    if (currentTab != 0) {
                        // Must run before currentTab changes, because saveScrollPosition picks the
                        // Point of the tab that is being left.
                        saveScrollPosition();
                        videoHelper.stopPlayer();
                        currentTab = 0;
                    } else {
                        return;
                    }
                    break;
                case R.id.follow_tips_tv:
                    MobclickAgent.onEvent(v.getContext(), "90021");
                    if (currentTab != 1) {
                        saveScrollPosition();
                        videoHelper.stopPlayer();
                        currentTab = 1;
                    } else {
                        return;
                    }
                    break;
                default:
                    return;
            }
            // Read before the rebind. It is used as the scroll offset so the first article lands
            // just below a tab strip of that height.
            final int tabHeight = v.getMeasuredHeight();
            if (recyclerView != null) {
                notifyDataSetChanged(); // 刷新布局
                updateRefreshMode(); // 更新刷新模式
                // Posted 100 ms later rather than run inline, so the scroll is issued after the
                // dataset change requested above.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Point point = currentTab == 0 ?  recommendScrollPosition : followScrollPosition;
                        // Falls back to the first article when nothing was saved or the saved row
                        // lies above the tab row (saved 0 while the tab sits at 3). Otherwise it
                        // restores the saved spot: a saved (7, -40) scrolls to position 7 with
                        // offset -40.
                        if(point.x < 0 || point.x < getPosition()) {
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(getPosition() + 1, tabHeight);
                        } else {
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(point.x, point.y);
                        }
                    }
                }, 100);
            }
        }
    };
    /**
     * Reschedules itself on every run while attached. Once recyclerView is null it returns without
     * posting again, which ends the loop. It skips the network check while a tips view is still on
     * screen.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null) {
                if (updateTipsView == null || updateTipsView.getParent() == null) {
                    GlobalBuyerBiz.getArticlesByLastTime(lastRefreshTime, new HttpEngine.SimpleCallBack<GlobalBuyOperateResultDataBean>() {
                        @Override
                        public void onSuccess(String requestTag, BaseBean apiResponse, GlobalBuyOperateResultDataBean dataBean) {
                            // An isUpdate of 1 means content newer than lastRefreshTime exists.
                            // The adapter then broadcasts a message-update event and shows the
                            // tips view.
                            if (dataBean != null && 1 == dataBean.getIsUpdate()) {
                                Bus.getEventBus().post(new GlobalBuyerMsgUpdateEvent(1));
                                showUpdateTips();
                            }
                        }
                    });
                }
                // Keeps the loop going. The constructor starts the loop only when checkDurationMs
                // is positive.
                mainHandler.postDelayed(refreshTask, checkDurationMs);
            }
        }
    };

    /**
     * Snapshot taken at construction, then kept in step by the LoginSuccessEvent and LogoutEvent
     * handlers. likeArticle, followAuthor and loadFollow ask UserCenterUtil directly instead.
     */
    private boolean loggedIn = UserCenterUtil.isLoggedIn(); // 登录状态
    /**
     * Bound to the main looper, so refreshTask and the delayed runnables touch views on the UI
     * thread.
     */
    private Handler mainHandler;
    /**
     * Stamped when a fresh recommend load starts. refreshTask sends it as the since-time of the
     * update check.
     */
    private long lastRefreshTime; // 上次刷新的时间
    /**
     * Added to the RecyclerView's parent, not to the list. A tips view with no parent counts as
     * not showing.
     */
    private View updateTipsView; // 刷新提示

    @Override
    public TMSBaseAdapterHolder createItemHolder(ViewGroup parent, int viewType) {
        return createBuyerContentHolder(parent, viewType);
    }

    /**
     * The cast holds because every holder this adapter creates is a BuyerContentHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BuyerContentHolder) holder, position);
    }

    /**
     * Finds the first grid of component type "buyer_content1" and parses its data as a string map;
     * a parse failure is logged and leaves the defaults, but the grid is still recorded. It then
     * estimates the tab row's position by counting grids: layouts of 3 and 2 grids, then one whose
     * grid 1 is the component, give tabIndex 3 + 2 + 1 = 6. bindTabs later replaces this estimate
     * with the tab holder's real adapter position.
     */
    public TMSBuyerContentAdapter(TMSHelper helper, TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo) {
        super(helper, pageInfo, layoutInfo);

        // 从layout配置中读取买手内容组件的参数
        final Type dataType = new TypeToken<Map<String, String>>(){}.getType();
        int tabIndex = 0;
        for (int i = 0; i < layoutInfo.getGrids().size(); i++) {
            final TMSGridInfo grid = layoutInfo.getGrids().get(i);
            if (TextUtils.equals(grid.getComponent().getType(), "buyer_content1")) {
                try {
                    final Map<String, String> map = new Gson().fromJson(grid.getContent().getData(), dataType);
                    contentDataId = map.get("content_data_id");
                    traceId = map.get("trace_id");
                    // A missing key makes parseLong throw. The catch below absorbs it, so
                    // checkDurationMs stays -1 and no update loop starts.
                    checkDurationMs = Long.parseLong(map.get(CHECK_DURATION_KEY)) * 1000;
                } catch (Exception ex) {
                    Log.e(TMSBuyerContentAdapter.class.getSimpleName(), ex.getMessage());
                }
                // Recorded even when parsing failed, since the assignment sits outside the try.
                buyerGridInfo = grid;
                break;
            }
        }

        // Walks layoutMain, adding the grid count of every layout before the one holding the
        // component, then that component's index within its own layout.
        for (int i = 0; i < pageInfo.getLayoutMain().size(); i++) {
            final TMSLayoutInfo layout = pageInfo.getLayoutMain().get(i);
            boolean finished = false;
            for (int j = 0; j < layout.getGrids().size(); j++) {
                final TMSGridInfo gridInfo = layout.getGrids().get(j);
                if (TextUtils.equals(gridInfo.getComponent().getType(), "buyer_content1")) {
                    tabIndex += j;
                    finished = true;
                }
            }
            if (finished) {
                break;
            } else {
                tabIndex += layout.getGrids().size();
            }
        }

        // Initial guess only. bindTabs overwrites it each time the tab row is bound.
        tabClickListener.setPosition(tabIndex);

        mainHandler = new Handler(Looper.getMainLooper());
        // Starts the repeating update check only when a positive interval was configured.
        if (checkDurationMs > 0) {
            mainHandler.postDelayed(refreshTask, checkDurationMs); // 每隔一段时间检查一次更新
        }
    }

    /**
     * Stores the list so the listeners, finishLoading and updateRefreshMode can reach it; most of
     * them skip their work while it is null.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        videoHelper.attachTo(recyclerView);

        // The isRegistered check keeps a second attach from registering the same subscriber twice.
        if (!Bus.getEventBus().isRegistered(this)) {
            Bus.getEventBus().register(this);
        }
    }

    /**
     * Removes the tips view and clears recyclerView, which ends refreshTask at its next run. It
     * releases the video helper and unsubscribes, so login and update events are not handled while
     * detached.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (updateTipsView != null) {
            if (updateTipsView.getParent() != null) {
                ((ViewGroup) updateTipsView.getParent()).removeView(updateTipsView);
            }
            updateTipsView = null;
        }
        this.recyclerView = null;
        videoHelper.release();

        if (Bus.getEventBus().isRegistered(this)) {
            Bus.getEventBus().unregister(this);
        }
    }

    /**
     * Runs any like or follow that was waiting for this login.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent ignore) {
        // 设置用户的登录状态
        loggedIn = true;
        performPendingAction();
    }

    /**
     * Matches by id in both lists and applies only when some value differs, so objects this
     * adapter already changed before posting the event are left alone. A negative field means
     * "leave unchanged". Only rows of the visible tab are notified, offset by the tab row: list
     * index 2 becomes adapter position 3.
     */
    @Subscribe
    public void onEvent(UpdateArticleEvent event) {
        // 更新文章
        if (!CollectionUtils.isEmpty(recommendArticles)) {
            for (int i = 0; i < recommendArticles.size(); i++) {
                final ArticleBean article = recommendArticles.get(i);
                if (TextUtils.equals(event.articleId, article.getId())
                        && (event.likeStatus != article.getLikeStatus() || event.likeCount != article.getLikeCount() || event.commentCount != article.getCommentCount())) {
                    // Negative counts and statuses in the event are skipped, so a sender can
                    // update one field without touching the others.
                    if (event.likeCount >= 0) {
                        article.setLikeCount(event.likeCount);
                    }
                    if (event.likeStatus >= 0) {
                        article.setLikeStatus(event.likeStatus);
                    }
                    if (event.commentCount >= 0) {
                        article.setCommentCount(event.commentCount);
                    }

                    if (currentTab == 0) {
                        notifyItemChanged(i + 1); // 加上一个Tab项
                    }
                }
            }
        }

        // Same update for the follow list, notified only while that tab is showing.
        if (!CollectionUtils.isEmpty(followArticles)) {
            for (int i = 0; i < followArticles.size(); i++) {
                final ArticleBean article = followArticles.get(i);
                if (TextUtils.equals(event.articleId, article.getId())
                        && (event.likeStatus != article.getLikeStatus() || event.likeCount != article.getLikeCount() || event.commentCount != article.getCommentCount())) {
                    if (event.likeCount >= 0) {
                        article.setLikeCount(event.likeCount);
                    }
                    if (event.likeStatus >= 0) {
                        article.setLikeStatus(event.likeStatus);
                    }
                    if (event.commentCount >= 0) {
                        article.setCommentCount(event.commentCount);
                    }

                    if (currentTab == 1) {
                        notifyItemChanged(i + 1); // 加上一个Tab项
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(TMSResume ignored) {
        // Resume, pause and destroy of the hosting page are forwarded to the video helper.
        videoHelper.resumePlayer();
    }

    @Subscribe
    public void onEvent(TMSPause ignored) {
        videoHelper.pausePlayer();
    }

    @Subscribe
    public void onEvent(TMSDestroy ignored) {
        videoHelper.stopPlayer();
    }

    /**
     * Replays the parked action with the saved holder, article and position, but only while
     * attached. A full reload of both tabs is always scheduled 200 ms later so the lists are
     * refetched for the new login. Only pendingAction is reset; the other pending fields are
     * simply overwritten by the next deferred action.
     */
    private void performPendingAction() {
        if (pendingAction == ACTION_LIKE && recyclerView != null) {
            likeArticle(recyclerView.getContext(), pendingHolder, pendingArticle, pendingPosition);
        } else if (pendingAction == ACTION_FOLLOW && recyclerView != null) {
            followAuthor(recyclerView.getContext(), pendingHolder, pendingArticle, pendingPosition);
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reload(null);
            }
        }, 200);
        pendingAction = INVALID_VALUE;
    }

    /**
     * Clears the follow list, so with loggedIn false the follow tab shows the login row. It then
     * drops any parked action and reloads; loadFollow does nothing while logged out, so only the
     * recommend list is fetched.
     */
    @Subscribe
    public void onEvent(LogoutEvent ignored) {
        // 设置用户的登陆状态
        loggedIn = false;
        followArticles = Collections.emptyList();
        notifyDataSetChanged();
        pendingAction = INVALID_VALUE;
        reload(null);
    }

    /**
     * A cancelled login discards the parked action, so a later login from elsewhere does not
     * replay it.
     */
    @Subscribe
    public void onEvent(LoginCancelEvent ignored) {
        pendingAction = INVALID_VALUE;
    }

    /**
     * Position 0 is always the tab row. Every other position maps by tab and list state, so a null
     * or empty list gives one placeholder row after the tab. On the follow tab the logged-out
     * check comes first, so the login row wins over any cached list.
     */
    @Override
    public int getRawViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_TAB;
        } else if (currentTab == 0) {
            if (recommendArticles != null) {
                return recommendArticles.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ARTICLE;
            } else {
                return VIEW_TYPE_NETWORK_ERROR;
            }
        } else {
            if (!loggedIn) {
                return VIEW_TYPE_LOGIN;
            } else if(followArticles != null) {
                return followArticles.size() == 0 ?  VIEW_TYPE_EMPTY : VIEW_TYPE_ARTICLE;
            } else {
                return VIEW_TYPE_NETWORK_ERROR;
            }
        }
    }

    /**
     * Chooses the builder by view type. Any unmatched type, including VIEW_TYPE_TAB, falls through
     * to the tab holder.
     */
    public BuyerContentHolder createBuyerContentHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_ARTICLE) {
            return createArticleHolder(parent, context, inflater);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            return createEmptyHolder(parent, context, inflater);
        } else if (viewType == VIEW_TYPE_NETWORK_ERROR) {
            return createErrorHolder(parent, context, inflater);
        } else if (viewType == VIEW_TYPE_LOGIN) {
            return createFollowLoginHolder(parent, context, inflater);
        }
        return createTabHolder(parent, context, inflater);
    }

    /**
     * Sets up the nested tag, photo, goods and comment lists once per holder with empty adapters.
     * Binding then only swaps their items, and bindFollowArticle casts each adapter back to the
     * type set here.
     */
    private BuyerContentHolder createArticleHolder(ViewGroup parent, final Context context, LayoutInflater inflater) {

        final View view = inflater.inflate(R.layout.item_global_buyer_article, parent, false);
        final BuyerContentHolder holder = new BuyerContentHolder(view);

        // Only the first creation measures. For example, a 1080 px screen with a 32 px
        // common_margin gives 1080 - 64 = 1016 px.
        if (contentWidth < 0) {
            final int screenWidth = AndroidUtils.getScreenWidth(context);
            contentWidth = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.common_margin) * 2;
        }

        // Slot 1 holds the avatar image options, which bindFollowArticle reads back with
        // getData(1).
        holder.putData(1, QcsImageLoaderOption.getPersonHeaderFallbackOptions()); // 头像displayImageOption
        // 初始化标签
        final RecyclerView tagRecyclerView = (RecyclerView) holder.findView(R.id.tag_rv);
        // Tags scroll horizontally in a single row.
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tagRecyclerView.setAdapter(new GlobalBuyerTagAdapter(Collections.EMPTY_LIST));
        tagRecyclerView.setFocusable(false);

        // 初始化图片列表
        final RecyclerView photoRecyclerView = (RecyclerView) holder.findView(R.id.photo_rv);
        photoRecyclerView.setHasFixedSize(false);
        // Starts at 3 columns. bindPhotos resets the span count for each article.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        photoRecyclerView.setAdapter(new GlobalBuyerPhotosAdapter(Collections.<String>emptyList(), true, true));
        photoRecyclerView.setFocusable(false);

        // 初始化商品列表
        final RecyclerView goodsRecyclerView = (RecyclerView) holder.findView(R.id.goods_rv);
        goodsRecyclerView.setHasFixedSize(false);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no goods. bindFollowArticle sets the items, source and click listener when
        // the article has goods.
        goodsRecyclerView.setAdapter(new GlobalBuyerRecommendGoodsAdapter(null, Collections.<ArticleBean.ArticleGoodsBean>emptyList()));
        goodsRecyclerView.setHasFixedSize(false);

        // 初始化视频
        final View videoFrame = holder.findView(R.id.video_frame);
        final WSVideoPlayerView wsVideoPlayerView = (WSVideoPlayerView) holder.findView(R.id.video_v);
        // 初始化评论列表
        final RecyclerView commentList = (RecyclerView) holder.findView(R.id.comment_rv);
        // Comments stack vertically. The frame around them is hidden in bindFollowArticle when an
        // article has none.
        commentList.setLayoutManager(new LinearLayoutManager(context));
        commentList.setHasFixedSize(false);
        commentList.setAdapter(new GlobalBuyerListCommentAdapter(Collections.EMPTY_LIST));
        return holder;
    }

    /**
     * Reuses the generic empty layout with a transparent background, white text and the retry
     * button hidden. Its height is the parent's measured height minus the tab height, so the
     * placeholder fills the space under the tab strip: 1800 - 120 gives 1680 px.
     */
    private BuyerContentHolder createEmptyHolder(ViewGroup parent, Context context, LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.activity_empty, parent, false);
        final BuyerContentHolder holder = new BuyerContentHolder(view);
        holder.itemView.setBackgroundColor(0);
        ((TextView) holder.findView(R.id.empty_content)).setTextColor(0xFFFFFFFF);
        ((TextView) holder.findView(R.id.empty_content)).setText(R.string.global_no_data_tips);
        holder.findView(R.id.empty_button).setVisibility(View.GONE);
        ((ImageView) holder.findView(R.id.empty_icon)).setImageResource(R.drawable.no_data);
        ViewCompats.setBackground(holder.findView(R.id.empty_icon), null);
        // 修改Holder的尺寸
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = parent.getMeasuredHeight() - context.getResources().getDimensionPixelSize(R.dimen.global_buyer_tab_height);
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * Builds on the empty holder, swapping the text and icon and showing the retry button. The
     * click listener for that button is attached in bindItem.
     */
    private BuyerContentHolder createErrorHolder(ViewGroup parent, Context context, LayoutInflater inflater) {
        final BuyerContentHolder holder = createEmptyHolder(parent, context, inflater);
        ((TextView) holder.findView(R.id.empty_content)).setText(R.string.loading_manager_net_work_tv);
        ((ImageView) holder.findView(R.id.empty_icon)).setImageResource(R.drawable.network_error_icon);
        final Button againButton = (Button) holder.findView(R.id.empty_button);
        againButton.setText(R.string.loading_manager_net_work_again);
        againButton.setVisibility(View.VISIBLE);
        return holder;
    }

    /**
     * Reuses the follow layout with its inner list hidden, leaving the login prompt. It uses the
     * same parent-minus-tab height rule as the empty row.
     */
    private BuyerContentHolder createFollowLoginHolder(ViewGroup parent, Context context, LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.item_tms_buyer_follow, parent, false);
        final BuyerContentHolder holder = new BuyerContentHolder(view);
        holder.findView(R.id.content_rv).setVisibility(View.GONE); // 隐藏Recycler
        holder.itemView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.global_buyer_bg, null));
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = parent.getMeasuredHeight() - context.getResources().getDimensionPixelSize(R.dimen.global_buyer_tab_height);
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * The tab colour is loaded only once; 0 in tabNormalColor means it has not been loaded yet.
     */
    private BuyerContentHolder createTabHolder(ViewGroup parent, Context context, LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.item_tms_buyer_tab, parent, false);
        final BuyerContentHolder holder = new BuyerContentHolder(view);
        if (tabNormalColor == 0) {
            tabNormalColor = ResourcesCompat.getColor(context.getResources(), R.color.global_buy_tab_normal, null);
        }
        return holder;
    }

    /**
     * Returns the same helper instance on every call.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Stores the page info in slot 12 for exposure tracking, then binds by row type. The empty row
     * needs nothing beyond what its creation set up.
     */
    public void bindItem(BuyerContentHolder holder, int position) {
        // 绑定PageInfo
        holder.setPageInfo(getPageInfo());
        switch (getRawViewType(position)) {
            case VIEW_TYPE_ARTICLE:
                bindFollowArticle(holder, position);
                break;
            case VIEW_TYPE_TAB:
                bindTabs(holder , position);
                break;
            case VIEW_TYPE_NETWORK_ERROR:
                holder.findView(R.id.empty_button).setOnClickListener(reloadListener);
                break;
            case VIEW_TYPE_LOGIN:
                holder.findView(R.id.login_btn).setOnClickListener(loginClickListener);
                break;
        }
    }

    /**
     * Binds article rows of both tabs. Each listener set here captures this article and adapter
     * position, so rebinding a recycled holder replaces them with the new row's values.
     */
    private void bindFollowArticle(final BuyerContentHolder holder, final int position) {
        // 设置GA信息
        holder.setTabId(FOLLOW_TAB_ID);
        // This is the adapter position, counting the tab row.
        holder.setPosition(String.valueOf(position));
        holder.setGaOpTag(getGaOpTag());

        final Context context = holder.itemView.getContext();
        // getArticle subtracts one for the tab row.
        final ArticleBean article = getArticle(position);
        holder.setContentId(article.getId());

        final WSImageView headerView = (WSImageView) holder.findView(R.id.header_img);
        // Slot 1 was filled with the avatar options when the holder was created.
        QcsImageLoader.getInstance().displayImageWithSize(article.getBaInfo().getHeader(), headerView, ImageSize.SMALL, (DisplayImageOptions) holder.getData(1));
        ((TextView) holder.findView(R.id.name_tv)).setText(article.getBaInfo().getNickName());
        ((GlobalBuyerTagAdapter) ((RecyclerView) holder.findView(R.id.tag_rv)).getAdapter()).setItems(article.getBaInfo().getSkill_list());

        // 设置关注信息
        final TextView followTextView = (TextView) holder.findView(R.id.follow_tv);
        final TextView introTextView = (TextView) holder.findView(R.id.intro_tv);
        // An isFollow of 1 shows the followed label, hides the intro and removes the click
        // listener, so the label does nothing when tapped.
        if (article.getBaInfo().getIsFollow() == 0x1) {
            followTextView.setText("已关注");
            ViewCompats.setBackground(followTextView, null);
            introTextView.setVisibility(View.GONE);
            followTextView.setOnClickListener(null);
        } else {
            followTextView.setText("+ 关注");
            followTextView.setBackgroundResource(R.drawable.global_buyer_follow_bg);
            // The intro is shown only for unfollowed authors that have one. Otherwise its text is
            // cleared as well as hidden, so a recycled row keeps no old intro.
            if (!TextUtils.isEmpty(article.getBaInfo().getIntro())) {
                introTextView.setVisibility(View.VISIBLE);
                introTextView.setText(article.getBaInfo().getFormatIntro());
            } else {
                introTextView.setVisibility(View.GONE);
                introTextView.setText("");
            }
            followTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Map<String, String> params = new HashMap<>(3);
                    params.put("buyer_id", article.getBaInfo().getId());
                    params.put("content_id", article.getId());
                    params.put("tab", getTabParam());
                    MobclickAgent.onEvent(context, "90023", params);
                    followAuthor(context, holder, article, position);
                }
            });
        }

        // 绑定图片列表信息
        final RecyclerView photoRecyclerView = (RecyclerView) holder.findView(R.id.photo_rv);
        // bindPhotos sets the column count and items; the click listener only records analytics.
        final GlobalBuyerPhotosAdapter photosAdapter = (GlobalBuyerPhotosAdapter) photoRecyclerView.getAdapter();
        bindPhotos(photoRecyclerView, article.getPhotos());
        photosAdapter.setPhotoClickListener(new GlobalBuyerPhotosAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(String url) {
                final Map<String, String> params = new HashMap<>(3);
                params.put("buyer_id", article.getBaInfo().getId());
                params.put("content_id", article.getId());
                params.put("tab", getTabParam());
                MobclickAgent.onEvent(context, "90024", params);
            }
        });

        // 绑定视频信息
        final View videoFrame = holder.findView(R.id.video_frame);
        final WSVideoPlayerView wsVideoPlayerView = (WSVideoPlayerView) holder.findView(R.id.video_v);
        // With a URL the frame and player are shown and given the source and cover.
        if (!TextUtils.isEmpty(article.getVideoUrl())) {
            videoFrame.setVisibility(View.VISIBLE);
            wsVideoPlayerView.setVisibility(View.VISIBLE);
            wsVideoPlayerView.setVideoSource(article.getVideoUrl(), article.getVideoCoverUrl());
        } else {
            wsVideoPlayerView.setVisibility(View.GONE);
            videoFrame.setVisibility(View.GONE);
            // Stopped so a recycled row that has no video does not keep playing the previous
            // article's video.
            wsVideoPlayerView.stopPlayback();
        }

        // 绑定商品信息
        final RecyclerView goodsRecyclerView = (RecyclerView) holder.findView(R.id.goods_rv);
        // Goods are shown only when the article has some. The source passed to the adapter is the
        // author's id.
        if (!CollectionUtils.isEmpty(article.getItem())) {
            goodsRecyclerView.setVisibility(View.VISIBLE);
            GlobalBuyerRecommendGoodsAdapter adapter = (GlobalBuyerRecommendGoodsAdapter) goodsRecyclerView.getAdapter();
            adapter.setItems(article.getItem());
            adapter.setSource(article.getBaInfo().getId());
            adapter.setGoodsClickListener(new GlobalBuyerRecommendGoodsAdapter.OnGoodsClickListener() {
                @Override
                public void onGoodsClick(ArticleBean.ArticleGoodsBean goodsBean) {
                    final Map<String, String> params = new HashMap<>();
                    params.put("item_id", goodsBean.getItemUid());
                    MobclickAgent.onEvent(context, "90029", params);
                }
            });
        } else {
            goodsRecyclerView.setVisibility(View.GONE);
        }

        // 绑定文章信息
        bindContent(holder, article);

        // Records analytics with p_id_op_id built from the tab and the adapter position plus one:
        // position 3 on the recommend tab gives "ga_recommend_op_4". It then reports a click with
        // traceId and opens the article screen.
        holder.findView(R.id.article_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Map<String , String> params = new HashMap<>(3);
                params.put("buyer_id", article.getBaInfo().getId());
                params.put("content_id", article.getId());
                params.put("tab", getTabParam());
                params.put("p_id_op_id", getGaOpTag() + "_" + String.valueOf(position + 1));
                MobclickAgent.onEvent(v.getContext(), "90026", params);
                // 发送点击行为的数据
                StatisticsService.getInstance().trackClick("TMS", "", traceId, new HashMap<String, Object>());
                GlobalBuyContentActivity.start(v.getContext(), article.getId(), null, false);
            }
        });

        // The comment frame is hidden when the article has no comments, and its items are replaced
        // when it has some.
        if (CollectionUtils.isEmpty(article.getCommentList())) {
            holder.findView(R.id.comment_frame).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.comment_frame).setVisibility(View.VISIBLE);
            GlobalBuyerListCommentAdapter commentListAdapter = (GlobalBuyerListCommentAdapter) ((RecyclerView)holder.findView(R.id.comment_rv)).getAdapter();
            commentListAdapter.setItems(article.getCommentList());
        }

        ((TextView)holder.findView(R.id.like_count_tv)).setText(String.valueOf(article.getLikeCount()));
        ImageView likeImageView = (ImageView) holder.findView(R.id.like_img);
        // A like status of 1 shows the liked icon; any other value shows the plain icon.
        if (article.getLikeStatus() == 1) {
            likeImageView.setImageResource(R.drawable.global_buyer_likeed_icon);
        } else {
            likeImageView.setImageResource(R.drawable.global_buyer_like_icon);
        }

        ((TextView)holder.findView(R.id.comment_count_tv)).setText(String.valueOf(String.valueOf(article.getCommentCount())));

        // 绑定点击以及关注事件
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.buyer_click_v:
                        GlobalBuyPersonalActivity.start(context, article.getBaInfo().getId(), false);
                        break;
                    case R.id.like_img:
                    {
                        final Map<String , String> params = new HashMap<>();
                        params.put("buyer_id", article.getBaInfo().getId());
                        params.put("content_id", article.getId());
                        params.put("tab", getTabParam());
                        MobclickAgent.onEvent(context, "90027", params);
                        // Passes position - 1, the index within the tab's list; an adapter
                        // position of 3 becomes index 2. likeArticle compares this index against
                        // positions in its merged list.
                        likeArticle(context, holder, article, position - 1);
                        break;
                    }
                    case R.id.comment_img:
                    {
                        final Map<String , String> params = new HashMap<>();
                        params.put("buyer_id", article.getBaInfo().getId());
                        params.put("content_id", article.getId());
                        params.put("tab", getTabParam());
                        MobclickAgent.onEvent(context, "90028", params);
                        GlobalBuyCommentListActivity.start(context, article.getId(), article.getCommentCount());
                        break;
                    }
                    case R.id.share_img:
                        // shareArticle does nothing when no content root is found above the list.
                        shareArticle(holder, context, article);
                        break;
                }
            }
        };

        // One listener serves all four views and dispatches on the view id.
        holder.findView(R.id.buyer_click_v).setOnClickListener(clickListener);
        holder.findView(R.id.like_img).setOnClickListener(clickListener);
        holder.findView(R.id.comment_img).setOnClickListener(clickListener);
        holder.findView(R.id.share_img).setOnClickListener(clickListener);

    }

    /**
     * When logged out it parks the action and opens login, and the action is replayed after
     * LoginSuccessEvent. Otherwise it merges both lists with the visible tab first, so indices
     * below refreshCount map to adapter position i + 1. With 5 recommend and 3 follow articles on
     * the recommend tab, indices 0-4 are visible rows, and a match at 6 is updated but not
     * notified.
     */
    private void likeArticle(Context context, BuyerContentHolder holder, ArticleBean article, int position) {
        // 点赞
        if (!UserCenterUtil.isLoggedIn()) {
            pendingAction = ACTION_LIKE;
            pendingHolder = holder;
            pendingArticle = article;
            pendingPosition = position;
            LoginActivity.launch(context);
            return;
        }

        List<ArticleBean> articles = new ArrayList<>(CollectionUtils.size(recommendArticles) + CollectionUtils.size(followArticles));
        int refreshCount; // 当前Tab列表的文章数量
        if (currentTab == 0) {
            refreshCount = CollectionUtils.size(recommendArticles);
            articles.addAll(recommendArticles != null ? recommendArticles : Collections.<ArticleBean>emptyList());
            articles.addAll(followArticles != null ? followArticles : Collections.<ArticleBean>emptyList());
        } else {
            refreshCount = CollectionUtils.size(followArticles);
            articles.addAll(followArticles != null ? followArticles : Collections.<ArticleBean>emptyList());
            articles.addAll(recommendArticles != null ? recommendArticles : Collections.<ArticleBean>emptyList());
        }

        // With no network only a toast is shown, and neither the request nor the local state
        // changes.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getApp())) {
            ToastUtils.show(BaseApplication.getInstance().getApp(), R.string.network_error_tips);
        } else {
            // 点赞
            GlobalBuyerBiz.toggleArticleLike(1 != article.getLikeStatus(),
                    article.getId(),
                    null);
            // 更新数据，并更新UI
            for (int i = 0; i < articles.size(); i++) {
                final ArticleBean item = articles.get(i);
                if (TextUtils.equals(article.getId(), item.getId())) {
                    // 修改点赞的数据
                    if(1 != item.getLikeStatus()) {
                        item.setLikeCount(item.getLikeCount() + 1);
                        item.setLikeStatus(1);
                    } else {
                        // The count never drops below 0 when unliking.
                        item.setLikeCount(item.getLikeCount() > 0 ? item.getLikeCount() - 1: 0);
                        item.setLikeStatus(0);
                    }

                    // 更新UI
                    if (position == i) { // 同一列表
                        ((ImageView)holder.findView(R.id.like_img)).setImageResource(1 == article.getLikeStatus() ? R.drawable.global_buyer_likeed_icon : R.drawable.global_buyer_like_icon);
                        ((TextView)(holder.findView(R.id.like_count_tv))).setText(String.valueOf(article.getLikeCount()));
                    } else if (i < refreshCount) { // 在同一集合
                        notifyItemChanged(i + 1); // 刷新ITEM
                    }
                }
            }

            // Broadcasts the new values. This adapter's own handler receives it too, but skips
            // objects already changed above because their values are equal.
            Bus.getEventBus().post(new UpdateArticleEvent(article.getId(), article.getLikeCount(), article.getLikeStatus(), article.getCommentCount()));
        }
    }

    /**
     * Parks the action and opens login when logged out, as likeArticle does. Otherwise it sends
     * the request and walks only the visible tab's list, marking every article by the same author
     * as followed. position here is the adapter position: with the same author at indices 1 and 4
     * and a tap at position 2, index 1 is updated in place and index 4 is notified at position 5.
     */
    private void followAuthor(Context context, BuyerContentHolder holder, ArticleBean article, int position) {
        // 关注
        if (!UserCenterUtil.isLoggedIn()) {
            pendingAction = ACTION_FOLLOW;
            pendingHolder = holder;
            pendingArticle = article;
            pendingPosition = position;
            LoginActivity.launch(context);
            return;
        }
        GlobalBuyerBiz.followAuthor(article.getBaInfo().getIsFollow() != 1, article.getBaInfo().getId(), null);
        // 本地刷新
        final List<ArticleBean> articles = currentTab == 0 ? recommendArticles : followArticles;
        if (articles != null) {
            for (int i = 0; i < articles.size(); i++) {
                final ArticleBean item = articles.get(i);
                if (TextUtils.equals(article.getBaInfo().getId(), item.getBaInfo().getId())) {
                    // 修改关注状态
                    item.getBaInfo().setIsFollow(0x1);

                    if (i + 1 == position) { // 本列表
                        // 设置关注信息
                        final TextView followTextView = (TextView) holder.findView(R.id.follow_tv);
                        final TextView introTextView = (TextView) holder.findView(R.id.intro_tv);
                        followTextView.setText("已关注");
                        ViewCompats.setBackground(followTextView, null);
                        introTextView.setVisibility(View.GONE);
                        followTextView.setOnClickListener(null);
                    } else { // 不是本列表，但要保证数据同步
                        notifyItemChanged(i + 1);
                    }
                }
            }
        }
    }

    /**
     * The dialog is shown only when a content root is found above the list. The share image
     * prefers the video cover, then the first photo, and is otherwise null.
     */
    private void shareArticle(BuyerContentHolder holder, final Context context, final ArticleBean article) {
        final View contentParent = findContentParent((View) recyclerView);
        // 分享
        if(contentParent != null) {
            final ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.setListener(new ShareDialog.SimpleOnShareListener() {
                @Override
                public void onShare(SHARE_MEDIA platform) {
                    final Activity activity = ViewCompats.findActivity(context);
                    final String link = "http://h5.store.example/buyerArticle?id=" + article.getId() + "&f=APP";
                    final String image = !TextUtils.isEmpty(article.getVideoCoverUrl()) ? article.getVideoCoverUrl()
                            : (CollectionUtils.isEmpty(article.getPhotos()) ? null : article.getPhotos().get(0));
                    ShareUtils.shareLink(activity, article.getTitle(), article.getContent(), image, link, platform);
                }
            });
            shareDialog.show(contentParent);
        }

    }

    /**
     * Picks the column count from the photo count: 1 photo gives 1 column, 2 or 4 give 2 (so four
     * form a 2 x 2 grid), and any other count gives 3. For example, 5 photos use 3 columns across
     * two rows. An empty or null list hides the grid.
     */
    private void bindPhotos(RecyclerView photoRecyclerView, List<String> photos) {
        GridLayoutManager layoutManager = (GridLayoutManager) photoRecyclerView.getLayoutManager();
        if (CollectionUtils.isEmpty(photos)) {
            photoRecyclerView.setVisibility(View.GONE);
        } else {
            photoRecyclerView.setVisibility(View.VISIBLE);
            if (photos.size() == 1) {
                layoutManager.setSpanCount(1);
            } else if (photos.size() == 2 || photos.size() == 4) {
                layoutManager.setSpanCount(2);
            } else {
                layoutManager.setSpanCount(3);
            }
            ((GlobalBuyerPhotosAdapter)photoRecyclerView.getAdapter()).setItems(photos);
        }
    }

    /**
     * Measures the text once per article at contentWidth and caches the count. The collapsed view
     * shows 2 lines, and the toggle appears only when the count is above 2. Raw content wrapped in
     * a paragraph tag has 2 subtracted from its count: a measured 5 becomes 3 and still shows the
     * toggle, while a measured 4 becomes 2 and hides it.
     */
    private void bindContent(final BuyerContentHolder holder, final ArticleBean article) {
        // 绑定“展开”
        final Spanned spanned = article.getFormatContent();
        final TextView textView = (TextView) holder.findView(R.id.article_tv);
        final TextView expandTextView = (TextView) holder.findView(R.id.more_tv);
        if (spanned != null) {
            textView.setText(spanned);
            textView.setVisibility(View.VISIBLE);
            int lineCount; // 文章内容的行数
            if (!lineCountCache.containsKey(article.getId())) {
                StaticLayout layout = new StaticLayout(spanned, textView.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
                lineCount = layout.getLineCount();
                lineCountCache.put(article.getId(), lineCount);
                final String lowerContent = article.getContent().toLowerCase();
                // The check is case-insensitive because it runs on the lowercased content.
                if (lowerContent.startsWith("<p>") && lowerContent.endsWith("</p>")) {
                    lineCount = lineCountCache.get(article.getId()) - 2; // 减去段落的行数
                    lineCountCache.put(article.getId(), lineCount);
                }
            } else {
                lineCount = lineCountCache.get(article.getId());
            }
            // Chosen at bind time, so the listeners below update the set of the tab that was
            // showing when the row was bound.
            final Set<String> expanded = currentTab == 0 ? expandedRecommendIds : expandedFollowIds;
            // 如果可以扩展
            final SwitchClickListener additionListener = new SwitchClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setMaxLines(Integer.MAX_VALUE);
                    expandTextView.setText(R.string.global_buyer_hide_tips);
                    expandTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                    expanded.add(article.getId());
                    expandTextView.setOnClickListener(toggleListener);
                }
            };
            final SwitchClickListener subtractionListener = new SwitchClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setMaxLines(2);
                    expandTextView.setText(R.string.global_buyer_expand_tips);
                    expandTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    expanded.remove(article.getId()); // 删除点击缓存
                    expandTextView.setOnClickListener(toggleListener);
                }
            };
            // The two listeners point at each other, so each click installs the opposite listener
            // on the toggle.
            additionListener.toggleListener = subtractionListener;
            subtractionListener.toggleListener = additionListener;

            // The set is keyed by article id, so the expanded state survives recycling and
            // rebinding until a reload clears it.
            if (expanded.contains(article.getId())) {
                // 本地缓存命中（展开过）
                textView.setMaxLines(Integer.MAX_VALUE);
                expandTextView.setVisibility(View.VISIBLE);
                expandTextView.setText(R.string.global_buyer_hide_tips);
                expandTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                expandTextView.setOnClickListener(subtractionListener);
            } else {
                // 本地缓存未命中（还未展开过）
                textView.setMaxLines(2);
                if (lineCount <= 2) {
                    // 只有2行以内
                    expandTextView.setVisibility(View.GONE);
                } else {
                    expandTextView.setVisibility(View.VISIBLE);
                    expandTextView.setText(R.string.global_buyer_expand_tips);
                    expandTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    expandTextView.setOnClickListener(additionListener);
                }
            }

            textView.setText(spanned);
        } else {
            textView.setText("");
            textView.setVisibility(View.GONE);
            expandTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets tracking data with a fixed position of "1" and gives tabClickListener the tab row's
     * real adapter position. Both the tab scroll and the update-tips scroll target that position
     * plus one. The selected tab gets white text and a white indicator; the other gets
     * tabNormalColor and a transparent indicator.
     */
    private void bindTabs(final BuyerContentHolder holder, final int position) {

        holder.setContentId(contentDataId);
        holder.setGaOpTag(TMSHelper.layoutIndexKey(getLayoutInfo()));
        holder.setPosition("1");

        holder.findView(R.id.recommended_tips_tv).setOnClickListener(tabClickListener);
        holder.findView(R.id.follow_tips_tv).setOnClickListener(tabClickListener);

        tabClickListener.setPosition(holder.getAdapterPosition());

        final TextView recommendTextView = (TextView) holder.findView(R.id.recommended_tips_tv);
        final TextView followTextView = (TextView) holder.findView(R.id.follow_tips_tv);
        final View recommendIndicatorView = holder.findView(R.id.recommended_tips_v);
        final View followIndicatorView = holder.findView(R.id.follow_tips_v);
        if (currentTab == 0) {
            recommendTextView.setTextColor(0xffffffff);
            followTextView.setTextColor(tabNormalColor);

            recommendIndicatorView.setBackgroundColor(0xffffffff);
            followIndicatorView.setBackgroundColor(0x0);
        } else {
            recommendTextView.setTextColor(tabNormalColor);
            followTextView.setTextColor(0xffffffff);

            recommendIndicatorView.setBackgroundColor(0x0);
            followIndicatorView.setBackgroundColor(0xffffffff);
        }
        holder.setTabId(RECOMMEND_TAB_ID);
    }

    /**
     * Precondition: called only for article rows, position 1 or above, with the current tab's list
     * non-null; position 0 would index -1.
     */
    public ArticleBean getArticle(int position) {
        // 位置0是Tab项
        return currentTab == 0 ? recommendArticles.get(position - 1) : followArticles.get(position - 1);
    }

    /**
     * Carries the listener to install after this one's own click, which lets two instances swap
     * back and forth on the same view.
     */
    public abstract static class SwitchClickListener implements View.OnClickListener {
        public View.OnClickListener toggleListener;
    }

    /**
     * Counts the tab row plus either the articles or one placeholder. A null or empty recommend
     * list gives 2, seven articles give 8, and a logged-out follow tab always gives 2.
     */
    @Override
    public int getItemCount() {
        if (currentTab == 0) {
            return 1 + (CollectionUtils.isEmpty(recommendArticles) ? 1 : recommendArticles.size());
        } else {
            return loggedIn ? 1 + (CollectionUtils.isEmpty(followArticles) ? 1 : followArticles.size())
                    : 2; // 登陆界面+Tab
        }
    }

    /**
     * Clears the caches and refetches both tabs from the start, keeping at least as many items as
     * are loaded now: 25 loaded requests 25, while 4 loaded requests 10. When logged in, the
     * listener may be called once per tab load.
     */
    @Override
    public void reload(@Nullable IReloadProxy.ReloadCompletedListener listener) {
        if (lineCountCache != null) {
            lineCountCache.clear();
            expandedFollowIds.clear();
            expandedRecommendIds.clear();
        }
        loadRecommend(REFRESH_MARK, CollectionUtils.size(recommendArticles) > 10 ? recommendArticles.size() : 10, listener, null);
        loadFollow(REFRESH_MARK, CollectionUtils.size(followArticles) > 10 ? followArticles.size() : 10, listener, null);

    }

    /**
     * Fetches with the follow flag false; loadFollow passes true. On success a non-empty page
     * replaces the list when refreshing and is appended otherwise, while an empty or null page
     * sets the loaded count to 0 and leaves the list as it is. Errors null the list only on a
     * refresh, so a failed next page keeps what is shown.
     */
    private void loadRecommend(final String lastId, int criterionNum, final IReloadProxy.ReloadCompletedListener listener, final ILoadMoreProxy.OnLoadMoreCompletedListener loadMoreListener) {
        if (TextUtils.equals(REFRESH_MARK, lastId)) {
            lastRefreshTime = System.currentTimeMillis();
        }
        final boolean networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getApp());
        if (networkAvailable) {
            GlobalBuyerBiz.getArticleListByFollow(lastId, criterionNum, null,
                    false,
                    null,
                    new HttpEngine.CallBack<ArticleDataBean>() {
                @Override
                public void onSuccess(String requestTag, BaseBean apiResponse, ArticleDataBean dataBean) {
                    if (dataBean != null && !CollectionUtils.isEmpty(dataBean.getData())) {
                        if (TextUtils.equals(REFRESH_MARK, lastId)) {
                            // Capacity is twice the first page, leaving room for appended pages.
                            recommendArticles = new ArrayList<>(dataBean.getData().size() * 2);
                        }
                        recommendArticles.addAll(dataBean.getData());
                        recommendLoadedCount = dataBean.getData().size();
                    } else {
                        recommendLoadedCount = 0;
                    }
                    refreshTab(0); // 刷新Tab
                    updateRefreshMode();
                    finishLoading(listener, loadMoreListener);
                }

                @Override
                public void onError(String requestTag, BaseBean errorBean) {
                    if (TextUtils.equals(REFRESH_MARK, lastId)) {
                        recommendArticles = null;
                        refreshTab(0);
                    }
                    finishLoading(listener, loadMoreListener);
                    updateRefreshMode();
                }

                @Override
                public void onException(String requestTag, Exception ex) {
                    if (TextUtils.equals(REFRESH_MARK, lastId)) {
                        recommendArticles = null;
                        refreshTab(0);
                    }
                    finishLoading(listener, loadMoreListener);
                    updateRefreshMode();
                }
            });
        }

        // Without a network the spinner is still stopped and the listeners are still told the load
        // finished, after a toast.
        if (!networkAvailable) {
            if (recyclerView != null) {
                ToastUtils.show(recyclerView.getContext(), R.string.network_error_tips);
            }
            finishLoading(listener, loadMoreListener);
            updateRefreshMode();
        }
    }

    /**
     * Does nothing at all while logged out, not even finishLoading, so the passed listeners are
     * not called from here. Otherwise it mirrors loadRecommend for the follow list.
     */
    private void loadFollow(final String lastId, int criterionNum, final IReloadProxy.ReloadCompletedListener listener, final ILoadMoreProxy.OnLoadMoreCompletedListener loadMoreListener) {
        if (UserCenterUtil.isLoggedIn()) {
            final boolean networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getApp());
            if (networkAvailable) {
                GlobalBuyerBiz.getArticleListByFollow(lastId,
                        criterionNum,
                        null,
                        true,
                        null,
                        new HttpEngine.CallBack<ArticleDataBean>() {
                    @Override
                    public void onSuccess(String requestTag, BaseBean apiResponse, ArticleDataBean dataBean) {
                        if (dataBean != null && !CollectionUtils.isEmpty(dataBean.getData())) {
                            if (TextUtils.equals(REFRESH_MARK, lastId)) {
                                followArticles = new ArrayList<>(dataBean.getData().size() * 2);
                            }
                            followArticles.addAll(dataBean.getData());
                            followLoadedCount = dataBean.getData().size();
                        } else {
                            followLoadedCount = 0;
                        }
                        refreshTab(1);
                        finishLoading(listener, loadMoreListener);
                        updateRefreshMode();
                    }

                    @Override
                    public void onError(String requestTag, BaseBean errorBean) {
                        if (TextUtils.equals(lastId, REFRESH_MARK)) {
                            followArticles = null;
                            refreshTab(1);
                        }
                        finishLoading(listener, loadMoreListener);
                        updateRefreshMode();
                    }

                    @Override
                    public void onException(String requestTag, Exception ex) {
                        if (TextUtils.equals(lastId, REFRESH_MARK)) {
                            followArticles = null;
                            refreshTab(1);
                        }
                        finishLoading(listener, loadMoreListener);
                        updateRefreshMode();
                    }
                });
            }
            if (!networkAvailable){
                if (recyclerView != null) {
                    ToastUtils.show(recyclerView.getContext(), R.string.network_error_tips);
                }
                finishLoading(listener, loadMoreListener);
                updateRefreshMode();
            }
        }
    }

    /**
     * Notifies whichever listener was given, then stops the spinner of any pull-to-refresh layout
     * found above the list.
     */
    private void finishLoading(IReloadProxy.ReloadCompletedListener listener, ILoadMoreProxy.OnLoadMoreCompletedListener loadMoreListener) {
        if (listener != null) {
            listener.onReloadCompleted();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMoreCompleted();
        }
        PullToRefreshBase layout = findRefreshLayout(recyclerView);
        if (layout != null) {
            layout.onRefreshComplete();
        }
    }

    /**
     * A last page of 10 means there may be more; 7 means the list has ended. A logged-out follow
     * tab never has more.
     */
    @Override
    public boolean hasMore() {
        final List<ArticleBean> articleList;
        int loadedCount;
        if (currentTab == 0) {
            articleList = recommendArticles;
            loadedCount = recommendLoadedCount;
        } else if (!loggedIn) {
            return false;
        } else {
            articleList = followArticles;
            loadedCount = followLoadedCount;
        }
        // 如果没有Item，说明没有数据
        // 如果最近一次加载的数据少于一页，说明没有更多数据
        return !(articleList == null || articleList.size() == 0 || loadedCount < 10);
    }

    /**
     * Precondition: the adapter is attached, since this dereferences recyclerView. The cursor is
     * the last article's id, or the refresh mark when the list is empty. It returns true only when
     * a page request was started.
     */
    @Override
    public boolean loadMore(@Nullable ILoadMoreProxy.OnLoadMoreCompletedListener listener) {
        if (!NetworkUtils.isNetworkAvailable(recyclerView.getContext())) {
            ToastUtils.show(recyclerView.getContext(), R.string.network_error_tips);
        } else if (hasMore()) {
            if (currentTab == 0) {
                loadRecommend(CollectionUtils.isEmpty(recommendArticles) ? REFRESH_MARK : recommendArticles.get(recommendArticles.size() - 1).getId(), 10, null, listener);
            } else {
                loadFollow(CollectionUtils.isEmpty(followArticles) ? REFRESH_MARK : followArticles.get(followArticles.size() - 1).getId(), 10, null, listener);
            }
            return true;
        }
        return false;
    }

    /**
     * Rebinds only when the reloaded tab is the visible one, so a background tab's load does not
     * disturb the screen.
     */
    private void refreshTab(int tab) {
        // 刷新Tab内容
        if (currentTab == tab && recyclerView != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * BOTH adds pull-up paging. The recommend tab requires a non-zero multiple of 10 (20 loaded
     * gives BOTH, 25 gives pull-down only), while the follow tab requires 10 or more. A logged-out
     * follow tab only offers pull-down.
     */
    private void updateRefreshMode() {
        final PullToRefreshBase layout = findRefreshLayout(recyclerView);
        if (layout != null) {
            if (currentTab == 0) {
                layout.setMode(CollectionUtils.isEmpty(recommendArticles) || recommendLoadedCount <= 0 ||  (recommendLoadedCount % 10) != 0
                        ? PullToRefreshBase.Mode.PULL_FROM_START
                        : PullToRefreshBase.Mode.BOTH);
                return;
            } else {
                if (!loggedIn) {
                    layout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    return;
                }
                layout.setMode(CollectionUtils.isEmpty(followArticles) || followLoadedCount <= 0 || (followLoadedCount < 10)
                        ? PullToRefreshBase.Mode.PULL_FROM_START
                        : PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    /**
     * Walks up the ancestors and stops at the view with android.R.id.content, returning null when
     * no pull-to-refresh layout lies below it.
     */
    private PullToRefreshBase findRefreshLayout(RecyclerView recyclerView) {
        // 寻找RefreshLayout的父布局
        if (recyclerView != null) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            while (parent != null && parent.getId() != android.R.id.content) {
                if (parent instanceof PullToRefreshBase) {
                    return (PullToRefreshBase) parent;
                }
                parent = (ViewGroup) parent.getParent();
            }
        }
        return null;
    }

    /**
     * Returns the ancestor with id android.R.id.content, or null when the view is null or has no
     * such ancestor. shareArticle shows its dialog on this view.
     */
    private View findContentParent(View view) {
        ViewGroup parent = view == null ? null : (ViewGroup) view.getParent();
        while(parent != null && parent.getId() != android.R.id.content) {
            parent = (ViewGroup) parent.getParent();
        }
        return parent;
    }

    /**
     * Records the first visible position and its top, which is negative when the row is partly
     * scrolled off; for example (7, -40). When the view is not found, the offset is 0.
     */
    private void saveScrollPosition() {
        // 保存当前Tab的滚动位置
        if (recyclerView != null) {
            final Point point = currentTab == 0 ? recommendScrollPosition : followScrollPosition;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            final int index = layoutManager.findFirstVisibleItemPosition();
            final View topView = layoutManager.findViewByPosition(index);
            point.set(index, topView == null ? 0 : topView.getTop());

        }
    }

    /**
     * Inflates with the list as parent only to get layout params, then adds the tips view to the
     * list's parent at bottom centre. A tap anywhere removes it, and any tap other than the close
     * button also reloads and smooth-scrolls to the first article under the tab row.
     */
    private void showUpdateTips() {
        // 显示更新条目提示框
        if (recyclerView != null && (updateTipsView == null || updateTipsView.getParent() == null)) {
            updateTipsView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.item_global_buyer_update_tips, recyclerView, false);
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (updateTipsView != null) {
                        if (updateTipsView.getParent() != null) {
                            ((ViewGroup)updateTipsView.getParent()).removeView(updateTipsView);
                        }
                        updateTipsView = null;
                    }
                    if (v.getId() != R.id.close_img && recyclerView != null) {
                        reload(null);
                        recyclerView.smoothScrollToPosition(tabClickListener.getPosition() + 1);
                    }
                }
            };
            updateTipsView.setOnClickListener(clickListener);
            updateTipsView.findViewById(R.id.close_img).setOnClickListener(clickListener);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(updateTipsView.getLayoutParams());
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            ((ViewGroup) recyclerView.getParent()).addView(updateTipsView, layoutParams);
        }
    }

    /**
     * Yields "ga_recommend_op" or "ga_follow_op" for the current tab.
     */
    private String getGaOpTag() {
        return "ga_" + (currentTab == 0 ? "recommend" : "follow") + "_op";
    }

    /**
     * "1" marks the recommend tab and "2" the follow tab in analytics parameters.
     */
    private String getTabParam() {
        return currentTab == 0 ? "1" : "2";
    }

    /**
     * Holds row tracking values in numbered data slots: 10 op tag, 11 position, 12 page info, 13
     * content id and 14 tab id. Slot 1 holds the avatar image options.
     */
    static class BuyerContentHolder extends TMSBaseAdapterHolder {

        public BuyerContentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews() {
            final Context context = itemView.getContext();
            try {
                // Reports exposure from slots 12, 14, 10, 11 and 13. Any exception, such as a
                // missing page info, is swallowed, so a row without full tracking data still
                // shows.
                TMSHelper.trackExposure(context, ((TMSPageInfo) getData(12)).getPageId(), (String) getData(14), (String) getData(10), (String) getData(11), (String) getData(13));
            } catch (Exception ignored) {}
        }

        void setPageInfo(TMSPageInfo pageInfo) {
            putData(12, pageInfo);
        }

        void setGaOpTag(String tag) {
            putData(10, tag);
        }

        void setPosition(String position) {
            putData(11, position);
        }

        void setContentId(String contentId) {
            putData(13, contentId);
        }

        void setTabId(String tabId) {
            putData(14, tabId);
        }
    }
}
