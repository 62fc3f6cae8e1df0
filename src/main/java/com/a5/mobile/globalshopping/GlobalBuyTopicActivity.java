/*
 * Shows one global-buy topic: a header fetched first, then a paged list of articles under it, with
 * pull-to-refresh, load-more, sharing and a bottom bar that leads to choosing photos and then
 * publishing an article. initData reads the topic id and finishes on an empty one, and initViews
 * wires the views and adds the bottom bar. Once the up button's layout listener fires, reloadData
 * calls loadTopicHead, whose success calls loadArticles. Refresh goes through
 * loadTopicHead(false), and load-more calls loadArticles with the last article's id as a cursor.
 * topicHead, articles and adapter are shared by these callbacks, and pendingLogin links a
 * bottom-bar click to the login events.
 */
package com.a5.mobile.globalshopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.globalbuy.GlobalBuyTopicAdapter;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerUrl;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalTopicHead;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrevo.network.NetworkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class GlobalBuyTopicActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnShareListener, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Extra key under which the photo chooser returns its selected set; it is passed to the
     * chooser and read back in onActivityResult.
     */
    private static final String SELECTED_RESULT_KEY = "selected_result";
    /**
     * Request codes that tell the chooser result apart from the publish result in
     * onActivityResult.
     */
    private static final int CHOOSE_PHOTO_REQUEST = 100;
    private static final int PUBLISH_REQUEST = 101;

    static String TOPIC_ID_KEY = "topic_id";
    /**
     * A lastId equal to this value makes loadArticles load from the start, clear the list and
     * rebuild the adapter.
     */
    static String RESET_TOPIC_ID = "-1";

    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshFrame;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.up_btn)
    View mUpBtn;

    /**
     * Created and added in initViews rather than bound from the layout.
     */
    TextView bottomBar;

    /**
     * Parsed as a long in loadTopicHead and sent as-is to the article and publish calls.
     */
    String topicId;
    /**
     * Stays null until a header loads and is only ever assigned non-null values; the share paths
     * check it before use.
     */
    GlobalTopicHead topicHead = null;
    /**
     * The same list instance is handed to each new adapter and is cleared or appended in place.
     */
    List<ArticleBean> articles = new ArrayList<>();
    RecyclerView.Adapter adapter = null;

    public static void start(Context context, String topicId) {
        start(context, topicId, false);
    }

    /**
     * The new-task flag lets callers start this screen from a context that is not an activity.
     */
    public static void start(Context context, String topicId, boolean newTask) {
        Intent intent = new Intent(context, GlobalBuyTopicActivity.class);
        intent.putExtra(TOPIC_ID_KEY, topicId);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.global_topic_title_text);

        mRefreshFrame.setOnRefreshListener(this);
        mRefreshFrame.setOnLoadMoreListener(this);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mContentRv.setHasFixedSize(true);
        // Load-more stays off until the first article page shows whether a full page came back.
        mRefreshFrame.setHasMore(false);
        ListUpHelper.bind(mContentRv, mUpBtn);
        // This listener is registered before bottomBar exists, but it runs only after layout, by
        // which time initViews has assigned bottomBar.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mUpBtn, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // An empty id means initData has already called finish, so nothing is loaded.
                if (!TextUtils.isEmpty(topicId)) {
                    reloadData();
                }
                // shift the list and the up button above the bottom bar
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRefreshFrame.getLayoutParams();
                // The bar's measured height is added to the existing margins, so the list and the
                // button end just above the bar.
                layoutParams.bottomMargin += bottomBar.getMeasuredHeight();
                mRefreshFrame.setLayoutParams(layoutParams);
                layoutParams = (FrameLayout.LayoutParams) mUpBtn.getLayoutParams();
                layoutParams.bottomMargin += bottomBar.getMeasuredHeight();
                mUpBtn.setLayoutParams(layoutParams);
            }
        });
        setRightImage(R.drawable.share_titlebar_selector);
        // The share button stays disabled until a topic header has loaded.
        setRightViewState(false);

        // The bar is added to the refresh frame's own parent, and the layout listener casts to
        // FrameLayout.LayoutParams, so this parent is expected to be a FrameLayout.
        ViewGroup parent = (ViewGroup) mRefreshFrame.getParent();
        bottomBar = (TextView) LayoutInflater.from(this).inflate(R.layout.default_bottom_bar, parent, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        parent.addView(bottomBar, layoutParams);
        bottomBar.setOnClickListener(this);
        bottomBar.setText(R.string.global_topic_discuss_topic_text);
        parent.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the extra is absent the id becomes "", and when there are no extras it stays
            // null; both fail the check below.
            topicId = extras.getString(TOPIC_ID_KEY, "");
        }
        if (TextUtils.isEmpty(topicId)) {
            finish();
        }
    }

    /**
     * When first is true, the full-screen loading and error views are used; when false (refresh),
     * the spinner is reset and a toast is shown instead.
     */
    private void loadTopicHead(final boolean first) {
        if (first)
            showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        // topicId must parse as a decimal long, or Long.parseLong throws NumberFormatException.
        GlobalBuyerBiz.getTopicHead(Long.parseLong(topicId), new HttpEngine.CallBack<GlobalTopicHead>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, GlobalTopicHead globalTopicHead) {
                // Every callback returns early once the activity is unusable, so no views are
                // touched after it has gone.
                if (SafeUtils.isActivityUnusable(GlobalBuyTopicActivity.this)) {
                    return;
                }
                if (null != globalTopicHead) {
                    topicHead = globalTopicHead;
                    // Reloading keeps the current length, so with 23 articles loaded a refresh
                    // fetches 23 from the start, and with none it fetches 10.
                    int size = CollectionUtils.isEmpty(articles) ? 10 : articles.size();
                    loadArticles(first, RESET_TOPIC_ID, size);
                    setRightViewState(true);
                } else {
                    // A successful response without a header takes the error path.
                    onError(s, baseBean);
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (SafeUtils.isActivityUnusable(GlobalBuyTopicActivity.this)) {
                    return;
                }
                if (first) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    showNetErrorView(LoadingUiType.BACKGROUND);
                } else {
                    mRefreshFrame.reset();
                    toast(baseBean.getMsg());
                }
                // Disabled again on failure, even though an earlier topicHead may still be set.
                setRightViewState(false);
            }

            @Override
            public void onException(String s, Exception e) {
                if (SafeUtils.isActivityUnusable(GlobalBuyTopicActivity.this)) {
                    return;
                }
                if (first) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    showNetErrorView(LoadingUiType.BACKGROUND);
                } else {
                    mRefreshFrame.reset();
                    toast(R.string.network_error_tips);
                }
                setRightViewState(false);
            }
        });
    }

    /**
     * lastId is either RESET_TOPIC_ID for a fresh start or the id of the last shown article;
     * pageSize also decides whether more pages remain.
     */
    private void loadArticles(final boolean first, final String lastId, final int pageSize) {
        GlobalBuyerBiz.getArticleListByTopic(lastId, pageSize, null,
                false, null, 5, topicId, new HttpEngine.CallBack<ArticleDataBean>() {
                    @Override
                    public void onSuccess(String s, BaseBean baseBean, ArticleDataBean articleDataBean) {
                        if (SafeUtils.isActivityUnusable(GlobalBuyTopicActivity.this)) {
                            return;
                        }
                        // An absent or empty response becomes an empty list, and a non-empty one
                        // is copied.
                        List<ArticleBean> result = Collections.emptyList();
                        if (null != articleDataBean && !CollectionUtils.isEmpty(articleDataBean.getData())) {
                            result = new ArrayList<>(articleDataBean.getData());
                        }
                        // Load-more stays enabled only after a full page: asking for 10 and
                        // getting 7 turns it off, while a last page of exactly 10 leaves it on for
                        // one more fetch that returns nothing.
                        mRefreshFrame.setHasMore(result.size() == pageSize);
                        // Only a reset load replaces the list; a cursor load appends to it.
                        if (TextUtils.equals(RESET_TOPIC_ID, lastId)) {
                            articles.clear();
                        }
                        articles.addAll(result);
                        // The first load swaps the loading view for the content and creates the
                        // adapter over the articles list.
                        if (first) {
                            showSuccessView(LoadingUiType.BACKGROUND);
                            adapter = new GlobalBuyTopicAdapter(topicHead, articles);
                            mContentRv.setAdapter(adapter);
                        } else if (TextUtils.equals(RESET_TOPIC_ID, lastId)) {
                            mRefreshFrame.reset();
                            // A refresh may bring a new header object, so the adapter is rebuilt.
                            adapter = new GlobalBuyTopicAdapter(topicHead, articles);
                            mContentRv.setAdapter(adapter);
                        } else {
                            mRefreshFrame.reset();
                            // A cursor load keeps the existing adapter, built over the same
                            // articles list, and asks it to redraw.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String s, BaseBean baseBean) {
                        if (SafeUtils.isActivityUnusable(GlobalBuyTopicActivity.this)) {
                            return;
                        }
                        // A failed load leaves the articles already shown in place.
                        if (first) {
                            showSuccessView(LoadingUiType.BACKGROUND);
                            showNetErrorView(LoadingUiType.BACKGROUND);
                        } else {
                            mRefreshFrame.reset();
                            toast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onException(String s, Exception e) {
                        if (SafeUtils.isActivityUnusable(GlobalBuyTopicActivity.this)) {
                            return;
                        }
                        if (first) {
                            showSuccessView(LoadingUiType.BACKGROUND);
                            showNetErrorView(LoadingUiType.BACKGROUND);
                        } else {
                            mRefreshFrame.reset();
                            toast(R.string.network_error_tips);
                        }
                    }
                });
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        if (null != topicHead) {
            MobclickAgent.onEvent(this, "90053");
            StatisticsService.getInstance().trackClick("globle_buyer_share",null,"",null);
            // The dialog reports the chosen platform through onShare, which relies on topicHead
            // being set here.
            new ShareDialog(this, this).show(findViewById(android.R.id.content));
        }
    }

    @Override
    protected void reloadData() {
        // Used for the initial load and after a successful publish, each time with the full-screen
        // loading view.
        loadTopicHead(true);
    }

    @Override
    public void onClick(View v) {
        if (v == bottomBar) {
            Map<String, String> arrayMap = new ArrayMap<>();
            arrayMap.put("topic_id", topicId);
            MobclickAgent.onEvent(this, "90046", arrayMap);
            // Logged-in users go straight to the photo chooser with an empty set; the chooser's
            // result arrives in onActivityResult with CHOOSE_PHOTO_REQUEST.
            if (WSUserBiz.isLoggedIn()) {
                GlobalBuyChoosePhotoActivity.launch(this, 9, new HashSet<String>(), CHOOSE_PHOTO_REQUEST, SELECTED_RESULT_KEY);
            } else {
                LoginActivity.launch(this);
                // Marks the click so that a LoginSuccessEvent replays it.
                pendingLogin = true;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_PHOTO_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK, data is expected to carry the selected set under
                // SELECTED_RESULT_KEY, which is copied into a list for the publish screen.
                Set<String> pics = (Set<String>) (data.getSerializableExtra(SELECTED_RESULT_KEY));
                GlobalBuyPublishArticleActivity.launch(this, PUBLISH_REQUEST, topicId,
                        null != topicHead ? topicHead.getTitle() : null, new ArrayList<>(pics));
            }
        } else if (requestCode == PUBLISH_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                reloadData();
            }
        } else {
            // Other request codes go to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    boolean pendingLogin = false;

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        if (pendingLogin) {
            // Replays the bottom-bar click once the user has logged in, so the photo chooser opens
            // without a second tap.
            onClick(bottomBar);
        }
        // Cleared in either case, so one login success replays at most one click.
        pendingLogin = false;
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        pendingLogin = false;
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshFrame) {
        // A refresh reloads the header without the full-screen loading view, and the header's
        // success then reloads the articles from the start.
        loadTopicHead(false);
        return true;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshFrame) {
        if (!CollectionUtils.isEmpty(articles)) {
            // The last article's id serves as the cursor for the next page of 10.
            loadArticles(false, articles.get(articles.size() - 1).getId(), 10);
            return true;
        } else {
            // With no articles there is no cursor, so false is returned and nothing is loaded.
            return false;
        }
    }

    @Override
    public void onShare(final SHARE_MEDIA platform) {
        // The domains are registered while TOPIC_H5_URL is still null, before it is used below as
        // the format pattern.
        if (GlobalBuyerUrl.TOPIC_H5_URL == null) {
            NetworkHelper.registerDomains(GlobalBuyerUrl.class);
        }
        // topicHead is non-null here because the share dialog only opens when a header has loaded,
        // and the field is never set back to null.
        WSShare.share(this, platform, topicHead.getTitle(),
                topicHead.getIntro(), topicHead.getIcon_url(),
                String.format(Locale.getDefault(), GlobalBuyerUrl.TOPIC_H5_URL, topicHead.getId()),
                new WSShare.ShareCallback() {
                    @Override
                    public void onShareStart() {

                    }

                    @Override
                    public void onShareResult() {
                        toast(R.string.share_success);
                    }

                    @Override
                    public void onShareError(Throwable throwable) {
                        toast(R.string.share_fail);
                    }

                    @Override
                    public void onCancel() {
                        toast(R.string.share_cancle);
                    }
                });
    }

    /**
     * Closing the share dialog without choosing a platform needs no action.
     */
    @Override
    public void onCancel() {

    }
}
