/*
 * Shows one article and its comments in a single list made of three stacked sub-adapters: the
 * article body, a sticky comment-count header and the comment rows. The article id, and optionally
 * a comment to show first, come from the launching intent. Once the list lays out, the article is
 * fetched, and comments come either from the article's embedded list or from cursor-based requests
 * keyed by the last comment id. A bottom bar switches between a comment, like and share bar and a
 * login prompt as login events arrive. Reply or delete requests made while logged out are stored
 * and replayed after login.
 */
package com.a5.mobile.globalshopping;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.globalbuy.GlobalBuyContentArticleAdapter;
import com.a5.mobile.adapter.globalbuy.GlobalBuyContentCommentAdapter;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyOperateResultDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerUrl;
import com.a5.mobile.ui.text.CommentAtSpan;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrevo.network.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class GlobalBuyContentActivity extends BaseActivity
        implements View.OnClickListener, GlobalBuyContentCommentAdapter.OnReplyOrDeleteListener,
        SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed as the request tag when the article detail is fetched.
     */
    private static final String TAG = GlobalBuyContentActivity.class.getSimpleName();

    private static final String KEY_ARTICLE_ID = "article_id";

    /**
     * Extra holding a comment to show at the top of the list. start only sets it when the comment
     * belongs to the same article.
     */
    private static final String KEY_COMMENT_INFO = "comment_info";

    /**
     * Cursor meaning "from the first comment". A comment load with this id replaces the list
     * instead of appending to it.
     */
    private static final String INITIAL_COMMENT_ID = "-1";

    /**
     * Values for pendingAction. 0 means nothing is pending, 1 and 2 are the reply and delete
     * actions from the comment adapter, and 3 marks a like tapped while logged out.
     */
    private static final int NO_PENDING_ACTION = 0;

    private static final int LOGIN_ACTION_LIKE = 3;

    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.up_btn)
    View mUpBtn;

    /**
     * Holds the three sub-adapters in order. It is created in initViews and filled on the first
     * successful article load.
     */
    private DelegateAdapter delegateAdapter = null;

    private String articleId = null;

    /**
     * Comment handed in by the launcher. It is put first whenever the list is rebuilt from the
     * article's embedded comments, but it is dropped when a load with INITIAL_COMMENT_ID replaces
     * the list from the server.
     */
    private GlobalBuyMessageBean initialComment = null;

    /**
     * Comment currently being replied to. replyToComment sets it and a successful publish clears
     * it. getCommentContent only treats the input as a reply while the input's first span still
     * carries this target's prefix.
     */
    private GlobalBuyMessageBean replyTarget = null;

    /**
     * Comment stored with pendingAction so the reply or delete can be replayed after login.
     */
    private GlobalBuyMessageBean pendingComment;

    private GlobalBuyContentArticleAdapter articleAdapter;

    private GlobalBuyContentCommentTitleAdapter commentTitleAdapter;

    private GlobalBuyContentCommentAdapter commentAdapter;

    /**
     * Passed to commentAdapter when it is built. Later changes are made in place on this same
     * instance and followed by notifyDataSetChanged.
     */
    private List<GlobalBuyMessageBean> comments = new ArrayList<>();

    /**
     * Latest article detail. It stays null until the first successful load, and like, share and
     * the like icon do nothing while it is null.
     */
    private ArticleBean article;

    /**
     * These three views are assigned only when updateBottomBar builds the logged-in bar, so they
     * are null before that.
     */
    private TextView likeView;
    private EditText commentInput;
    private TextView publishView;

    private ViewGroup bottomBar;

    /**
     * Only replies (1) and deletes (2) that still have a pendingComment are replayed on login
     * success. Any other value is simply cleared there.
     */
    private int pendingAction = NO_PENDING_ACTION;

    /**
     * Does nothing for an empty article id. A comment whose article id differs from articleId is
     * left out of the intent. withFlag adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * the context is not an Activity.
     */
    public static void start(Context context, String articleId, GlobalBuyMessageBean initialComment, boolean withFlag) {
        if (!TextUtils.isEmpty(articleId)) {
            Intent intent = new Intent(context, GlobalBuyContentActivity.class);
            if (withFlag) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(KEY_ARTICLE_ID, articleId);
            if (initialComment != null && TextUtils.equals(articleId, initialComment.getArticleId())) {
                intent.putExtra(KEY_COMMENT_INFO, initialComment);
            }
            context.startActivity(intent);
        }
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
        setTitle(R.string.lorrevo_global_buy);
        setTitleColor(Color.WHITE);
        setLeftImage(R.drawable.back_white);
        getToolbar().setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.global_buyer_bg, null));

        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        // Load-more stays off until loadComments receives a page as large as it asked for.
        mRefreshRl.setHasMore(false);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);

        mContentRv.setLayoutManager(layoutManager);
        mContentRv.setHasFixedSize(true);

        // The delegate adapter lays out its sub-adapters through this same layout manager, so both
        // must share one instance.
        delegateAdapter = new DelegateAdapter(layoutManager);

        mContentRv.setAdapter(delegateAdapter);

        ListUpHelper.bind(mContentRv, mUpBtn);

        // Reads bottomBar's measured height, so it relies on updateBottomBar having added the bar
        // before layout. The height is added to the existing bottom margins so the bar does not
        // cover the list or the up button.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mContentRv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Skips loading entirely when no article id was supplied.
                if (!TextUtils.isEmpty(articleId)) {
                    // reloadData shows the full-page loading view, unlike the quiet reloads used
                    // after likes and logins.
                    reloadData();
                    // leave room below the list for the bottom bar
                    int expectMargin = bottomBar.getMeasuredHeight();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRefreshRl.getLayoutParams();
                    params.bottomMargin += expectMargin;
                    mRefreshRl.setLayoutParams(params);

                    params = (FrameLayout.LayoutParams) mUpBtn.getLayoutParams();
                    params.bottomMargin += expectMargin;
                    mUpBtn.setLayoutParams(params);
                }
            }
        });

        updateBottomBar();
        ((ViewGroup) mRefreshRl.getParent()).setBackgroundColor(Color.WHITE);
    }

    /**
     * Creates the bar container once, pinned to the bottom of the list's parent. Each call then
     * replaces its contents according to the current login state. It is called from initViews and
     * from both login and logout events.
     */
    private void updateBottomBar() {
        if (bottomBar == null) {
            bottomBar = new FrameLayout(GlobalBuyContentActivity.this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            ((ViewGroup) mRefreshRl.getParent()).addView(bottomBar, params);
        }
        // Clears the previous bar so repeated login and logout toggles do not stack bars.
        bottomBar.removeAllViews();
        View view;
        LayoutInflater inflater = LayoutInflater.from(this);
        if (WSUserBiz.isLoggedIn()) {
            view = inflater.inflate(R.layout.global_content_bottom_bar, bottomBar, false);
            view.findViewById(R.id.global_buyer_content_share).setOnClickListener(this);

            likeView = view.findViewById(R.id.global_buyer_content_like);
            likeView.setOnClickListener(this);

            commentInput = view.findViewById(R.id.global_buyer_content_comment_input);
            publishView = view.findViewById(R.id.global_buyer_content_comment_publish);
            publishView.setOnClickListener(this);

            // The like icon is applied here from the cached article. It has no effect before the
            // article has loaded.
            onExpeditingClick();

            updateLikeIcon();
        } else {
            view = inflater.inflate(R.layout.default_bottom_bar, bottomBar, false);
            // The login prompt is given the login_btn id so that onClick routes it to the login
            // case.
            view.setId(R.id.login_btn);
            TextView tv = (TextView) view;
            tv.setText(R.string.global_buyer_content_login_for_comment);
            tv.setOnClickListener(this);
        }
        bottomBar.addView(view);
    }

    private void updateLikeIcon() {
        if (likeView != null && article != null) {
            // A like status of 1 means liked. Any other value shows the unchecked icon.
            likeView.setCompoundDrawablesWithIntrinsicBounds(1 == article.getLikeStatus() ? R.drawable.ic_like_check : R.drawable.ic_like_uncheck, 0, 0, 0);
        }
    }

    private void onExpeditingClick() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            articleId = bundle.getString(KEY_ARTICLE_ID);
            Serializable comment = bundle.getSerializable(KEY_COMMENT_INFO);
            if (comment != null && comment instanceof GlobalBuyMessageBean) {
                initialComment = (GlobalBuyMessageBean) comment;
            }
        }

        if (TextUtils.isEmpty(articleId)) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.global_buyer_content_comment_publish:
                // Publishing only proceeds after the same text extraction passes validateComment's
                // length checks.
                if (validateComment()) {
                    submitComment();
                }
                break;
            case R.id.global_buyer_content_like:
                // When logged out, records the like as pending before opening login.
                // onEvent(LoginSuccessEvent) replays only actions 1 and 2, so a pending like is
                // cleared without being sent.
                if (!WSUserBiz.isLoggedIn()) {
                    pendingAction = LOGIN_ACTION_LIKE;
                    LoginActivity.launch(this);
                } else {
                    toggleLike();
                }
                break;
            case R.id.global_buyer_content_share:
                showShareDialog();
                break;
            case R.id.login_btn:
                // The plain login prompt discards any pending reply or delete before opening
                // login.
                pendingAction = NO_PENDING_ACTION;
                pendingComment = null;
                LoginActivity.launch(this);
                break;
            default:
                break;
        }
    }

    private void toggleLike() {
        if (article == null) {
            return;
        }
        // Sends the opposite of the current state. Status 1 (liked) sends an unlike and any other
        // status sends a like. On success the article is refetched quietly, with no loading view
        // and no comment reload, so the icon and counts come from the server.
        boolean isLike = 1 != article.getLikeStatus();
        GlobalBuyerBiz.toggleArticleLike(isLike, articleId, new HttpEngine.CallBack<GlobalBuyOperateResultDataBean>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, GlobalBuyOperateResultDataBean globalBuyOperateResultDataBean) {
                // Callbacks in this method skip their UI work when SafeUtils.isActivityUnusable
                // reports the activity as unusable.
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    loadArticle(false, false);
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    toast(baseBean.getMsg());
                }
            }

            @Override
            public void onException(String s, Exception e) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    toast(R.string.network_error_tips);
                }
            }
        });
    }

    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(new ShareDialog.SimpleOnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA shareMedia) {
                shareArticle(shareMedia);
            }
        });
        // The dialog is anchored to the window's content root. The platform the user picks is
        // passed on to shareArticle.
        shareDialog.show(findViewById(android.R.id.content));
    }

    /**
     * Picks the share image: the video cover if there is one, else the first photo, else none.
     * When the H5 URL constant is empty, NetworkHelper.registerDomains is called with
     * GlobalBuyerUrl before the constant is used as a format string for the article id.
     */
    private void shareArticle(SHARE_MEDIA shareMedia) {
        if (article == null) {
            return;
        }
        String shareImage = null;
        if (TextUtils.isEmpty(article.getVideoCoverUrl())) {
            if (!CollectionUtils.isEmpty(article.getPhotos())) {
                shareImage = article.getPhotos().get(0);
            }
        } else {
            shareImage = article.getVideoCoverUrl();
        }
        if (TextUtils.isEmpty(GlobalBuyerUrl.BUYER_ARTICLE_H5_URL)) {
            NetworkHelper.registerDomains(GlobalBuyerUrl.class);
        }
        ShareUtils.shareLink(this, article.getTitle(), article.getContent(), shareImage,
                String.format(Locale.getDefault(), GlobalBuyerUrl.BUYER_ARTICLE_H5_URL, article.getId()), shareMedia);
    }

    private String getCommentContent(boolean[] elements) {
        String text = null;
        boolean replyToOthers = true;
        if (replyTarget != null) {
            Editable editable = commentInput.getText();
            CommentAtSpan[] spans = editable.getSpans(0, editable.length(), CommentAtSpan.class);
            if (spans != null && spans.length > 0 && spans[0] != null
                    && TextUtils.equals(spans[0].getText(), String.format(Locale.getDefault(), "回复%s：", replyTarget.getNickName()))) {
                text = editable.toString().trim().substring(1);
            } else {
                replyToOthers = false;
            }
        } else {
            replyToOthers = false;
        }
        if (elements != null && elements.length > 0) {
            elements[0] = replyToOthers;
        }
        return text == null ? commentInput.getText().toString().trim() : text;
    }

    private void submitComment() {
        boolean[] booleans = new boolean[1];
        String content = getCommentContent(booleans);
        // The reply id is sent only when getCommentContent confirmed the reply span is intact.
        // Otherwise the post is a top-level comment with a null reply id.
        String replyId = booleans[0] ? replyTarget.getCommentId() : null;
        publishComment(articleId, content, replyId);
    }

    /**
     * Rejects empty text and text over 200 characters. The length is measured on what
     * getCommentContent returns, so a reply's leading '@' is not counted.
     */
    private boolean validateComment() {
        boolean isValidated = false;
        String content = getCommentContent(null);
        if (TextUtils.isEmpty(content)) {
            toast(R.string.comment_empty_tips);
        } else if (content.length() > 200) {
            toast(R.string.comment_to_long_tips);
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    @Override
    protected void reloadData() {
        loadArticle(true, false);
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout refreshLayout) {
        loadArticle(false, true);
        return true;
    }

    /**
     * When show is true, the method drives the full-page loading, success, empty and error views.
     * Otherwise it resets the refresh indicator. reloadComment marks a pull-to-refresh that
     * expects the comments to be refetched. In that case the indicator is left spinning until the
     * comment load or one of the branches below resets it.
     */
    private void loadArticle(final boolean show, final boolean reloadComment) {
        if (show) {
            showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        }

        GlobalBuyerBiz.getArticleDetail(TAG, articleId, new HttpEngine.CallBack<ArticleBean>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, ArticleBean articleBean) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    // On pull-to-refresh the indicator is not reset here; loadComments' callback
                    // resets it, or the code below does when no comment load runs.
                    if (show) {
                        showSuccessView(LoadingUiType.BACKGROUND);
                    } else if (!reloadComment) {
                        mRefreshRl.reset();
                    }

                    if (articleBean != null) {
                        article = articleBean;

                        boolean localReloadComments = reloadComment;
                        // On the first load the three adapters are built and added in the order
                        // article, header, comments. Later loads only push the new article into
                        // the existing adapters.
                        if (articleAdapter == null) {
                            articleAdapter = new GlobalBuyContentArticleAdapter(article);
                            commentTitleAdapter = new GlobalBuyContentCommentTitleAdapter(article);

                            // Example: an article with 4 embedded comments triggers a server fetch
                            // of 10. One with 12 embedded comments shows those 12 directly, after
                            // the initial comment if there is one, and leaves load-more as it was.
                            if (CollectionUtils.size(article.getCommentList()) < 10) {
                                localReloadComments = true;
                            } else {
                                comments.clear();
                                if (initialComment != null) {
                                    comments.add(initialComment);
                                }
                                comments.addAll(articleBean.getCommentList());
                            }

                            commentAdapter = new GlobalBuyContentCommentAdapter(comments, WSUserBiz.getUserId(), GlobalBuyContentActivity.this);

                            delegateAdapter.addAdapters(Arrays.asList(articleAdapter, commentTitleAdapter, commentAdapter));
                        } else {
                            articleAdapter.setArticle(article);
                            commentTitleAdapter.setArticle(article);

                            // The list is rebuilt from the embedded comments only when there are
                            // more of them than rows already shown, and that also cancels the
                            // comment fetch. Example: 5 shown and 8 embedded gives the 8 (plus the
                            // initial comment) with no request, while 8 shown and 8 embedded
                            // leaves the list untouched.
                            if (CollectionUtils.size(article.getCommentList()) > CollectionUtils.size(comments)) {
                                comments.clear();
                                if (initialComment != null) {
                                    comments.add(initialComment);
                                }
                                comments.addAll(article.getCommentList());
                                localReloadComments = false;
                            }

                            // An empty list always triggers a fetch, even when the caller did not
                            // ask for one.
                            if (comments.size() == 0) {
                                localReloadComments = true;
                            }
                        }

                        delegateAdapter.notifyDataSetChanged();

                        if (localReloadComments) {
                            // Asks for at least 10 comments, or the current count when that is
                            // larger, so a reload keeps as many rows as are showing. Example: 3
                            // shown asks for 10, 25 shown asks for 25.
                            int reload = CollectionUtils.size(comments) < 10 ? 10 : comments.size();
                            loadComments(INITIAL_COMMENT_ID, reload);
                        } else if (reloadComment) {
                            mRefreshRl.reset();
                        }
                    } else {
                        // A null article bean shows the empty view on a full load, or just stops a
                        // pull-to-refresh.
                        if (show) {
                            showEmptyDataView(LoadingUiType.BACKGROUND);
                        } else if (reloadComment) {
                            mRefreshRl.reset();
                        }
                    }

                    updateLikeIcon();
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    if (show) {
                        showNetErrorView(LoadingUiType.BACKGROUND);
                    } else {
                        mRefreshRl.reset();
                    }
                    // Only onError shows the server's message. onException below changes the view
                    // without a toast.
                    toast(baseBean.getMsg());
                }
            }

            @Override
            public void onException(String s, Exception e) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    if (show) {
                        showNetErrorView(LoadingUiType.BACKGROUND);
                    } else {
                        mRefreshRl.reset();
                    }
                }
            }
        }, null);
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshLayout) {
        // Pages by the id of the last loaded comment, 10 at a time. With no comments it falls back
        // to the initial cursor, which then replaces the list rather than appending.
        String lastCommentId = CollectionUtils.isEmpty(comments) ? INITIAL_COMMENT_ID : comments.get(comments.size() - 1).getCommentId();
        loadComments(lastCommentId, 10);
        return true;
    }

    /**
     * On success the method resets the indicator and sets the article's comment count to the
     * server total, or 0 when the response is null. It replaces the list for the initial cursor or
     * appends otherwise, then refreshes both the rows and the header. Errors only reset the
     * indicator and toast.
     */
    private void loadComments(final String lastCommentId, final int requestSize) {
        GlobalBuyerBiz.getArticleComments(lastCommentId, requestSize, articleId, new HttpEngine.CallBack<GlobalBuyMessageDataBean>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, GlobalBuyMessageDataBean data) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    mRefreshRl.reset();

                    List<GlobalBuyMessageBean> mods = null;
                    int total = 0;
                    if (data != null) {
                        if (!CollectionUtils.isEmpty(data.getCommentList())) {
                            // Copied into a fresh list before being appended to comments.
                            mods = new ArrayList<>(data.getCommentList());
                        }
                        total = data.getTotal();
                    }
                    article.setCommentCount(total);

                    if (mods == null) {
                        mods = Collections.emptyList();
                    }
                    if (TextUtils.equals(lastCommentId, INITIAL_COMMENT_ID)) {
                        comments.clear();
                    }
                    comments.addAll(mods);

                    commentAdapter.notifyDataSetChanged();
                    commentTitleAdapter.setArticle(article);

                    // Load-more stays on only when the page came back exactly full. Example:
                    // asking for 10 and receiving 10 keeps it on, while receiving 7 turns it off.
                    mRefreshRl.setHasMore(mods.size() == requestSize);
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    mRefreshRl.reset();
                    toast(baseBean.getMsg());
                }
            }

            @Override
            public void onException(String s, Exception e) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    mRefreshRl.reset();
                    toast(R.string.network_error_tips);
                }
            }
        });
    }

    /**
     * commentId is the id of the comment being replied to, or null for a top-level comment. The
     * full-page loading view covers the post. Every outcome restores the content view, and only
     * result 1 counts as success.
     */
    private void publishComment(String articleId, String content, String commentId) {
        showBeginLoadingView(LoadingUiType.BACKGROUND, true);
        GlobalBuyerBiz.postComment(articleId, content, commentId, new HttpEngine.CallBack<GlobalBuyOperateResultDataBean>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, GlobalBuyOperateResultDataBean dataBean) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    if (dataBean != null && dataBean.getResult() == 1) {
                        toast(R.string.release_comment_success_tips);
                        // Clears the input and reply target, so the next comment starts as a
                        // top-level one.
                        hideSoftInputFromWindow(commentInput.getWindowToken());
                        commentInput.setText("");
                        replyTarget = null;

                        // Reloads from the start with one more row than is showing so the new
                        // comment fits. Example: 12 shown reloads 13, and none shown reloads 10.
                        int reload = CollectionUtils.isEmpty(comments) ? 10 : comments.size() + 1;
                        loadComments(INITIAL_COMMENT_ID, reload);
                    } else {
                        toast(R.string.release_comment_fail_tips);
                    }
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    toast(baseBean.getMsg());
                }
            }

            @Override
            public void onException(String s, Exception e) {
                if (!SafeUtils.isActivityUnusable(GlobalBuyContentActivity.this)) {
                    showSuccessView(LoadingUiType.BACKGROUND);
                    toast(R.string.network_error_tips);
                }
            }
        });
    }

    /**
     * Action 1 is a reply and action 2 is a delete. Replying to one's own comment is refused with
     * a toast. Deleting is offered only on one's own comment, after a confirmation dialog, and
     * other comments are ignored. When logged out, the action and comment are stored and replayed
     * by onEvent(LoginSuccessEvent).
     */
    @Override
    public void onReplyOrDelete(int action, final GlobalBuyMessageBean comment) {
        if (WSUserBiz.isLoggedIn()) {
            if (1 == action) {
                if (TextUtils.equals(WSUserBiz.getUserId(), comment.getUserId())) {
                    toast(R.string.not_reply_myself_tips);
                } else {
                    replyToComment(comment);
                }
            } else if (2 == action) {
                if (TextUtils.equals(WSUserBiz.getUserId(), comment.getUserId())) {
                    new CommonAlertDialog.Builder(this).setCancelable(true)
                            .setLeftButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setRightButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            deleteComment(comment);
                        }
                    })
                            .setMessage(R.string.global_delete_comment_tips)
                            .create()
                            .show();
                }
            }
        } else {
            pendingAction = action;
            pendingComment = comment;
            LoginActivity.launch(this);
        }
    }

    /**
     * Puts a single '@' at the start of the input, carrying a CommentAtSpan with the reply prefix
     * text, and keeps whatever the user typed after it. If a span is already present, clearSpans
     * removes it and the old first character, the previous '@', is dropped before the new one is
     * added. This way, switching reply targets does not stack up '@' characters.
     */
    private void replyToComment(GlobalBuyMessageBean comment) {
        replyTarget = comment;
        String text = String.format(Locale.getDefault(), "回复%s：", comment.getNickName());

        Editable editable = commentInput.getText();
        CommentAtSpan[] spans = editable.getSpans(0, editable.length(), CommentAtSpan.class);
        String content;
        if (spans != null && spans.length > 0) {
            editable.clearSpans();
            content = editable.toString().substring(1);
        } else {
            content = editable.toString();
        }
        content = "@" + content;
        SpannableString spannableString = new SpannableString(content);
        // The span covers only the '@'. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
        // out of it.
        spannableString.setSpan(new CommentAtSpan(text), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentInput.setText(spannableString);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        commentInput.requestFocus();
        if (imm != null) {
            imm.showSoftInput(commentInput, 0);
        }
        // Moves the cursor to the end, after the '@' and any text kept from before.
        commentInput.setSelection(commentInput.getText().length());
    }

    /**
     * On result 1, reloads comments from the start: the current count when it is above 20,
     * otherwise 10. Example: 25 shown reloads 25, and 15 shown reloads 10. Any other result toasts
     * a fixed failure message.
     */
    private void deleteComment(final GlobalBuyMessageBean comment) {
        GlobalBuyerBiz.deleteComment(comment.getCommentId(), new HttpEngine.CallBack<GlobalBuyOperateResultDataBean>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, GlobalBuyOperateResultDataBean data) {
                if (!isFinishing()) {
                    if (data != null && data.getResult() == 1) {
                        int requestSize = comments.size() > 20 ? comments.size() : 10;
                        loadComments(INITIAL_COMMENT_ID, requestSize);
                    } else {
                        toast("删除失败");
                    }
                }
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                // Falls back to the same fixed failure message when the response bean is null.
                toast(baseBean != null ? baseBean.getMsg() : "删除失败");
            }

            @Override
            public void onException(String s, Exception e) {
                toast(R.string.network_error_tips);
            }
        });
    }

    /**
     * Swaps the bar back to the login prompt and passes a null current user id to the comment
     * adapter.
     */
    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
        updateBottomBar();
        if (commentAdapter != null) {
            commentAdapter.setCurrentUserId(null);
        }
    }

    /**
     * Rebuilds the bar first, so commentInput exists before a replayed reply writes into it. The
     * method then replays a pending reply or delete, clears the pending state and quietly
     * refetches the article so the like state matches the new user.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        updateBottomBar();
        if (commentAdapter != null) {
            commentAdapter.setCurrentUserId(WSUserBiz.getUserId());
        }

        if ((1 == pendingAction || 2 == pendingAction) && pendingComment != null) {
            onReplyOrDelete(pendingAction, pendingComment);
        }

        // The cancel handler does not read its argument. It only resets pendingAction and
        // pendingComment.
        onEvent((LoginCancelEvent) null);
        loadArticle(false, false);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent loginCancelEvent) {
        pendingAction = NO_PENDING_ACTION;
        pendingComment = null;
    }

    /**
     * A single header row showing the article's comment count. It has no row until an article is
     * set, and setArticle rebinds it after the count changes.
     */
    static class GlobalBuyContentCommentTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

        /**
         * A sticky layout helper keeps the header pinned while the comments scroll beneath it.
         */
        private LayoutHelper layoutHelper = new StickyLayoutHelper();

        private ArticleBean article;

        public GlobalBuyContentCommentTitleAdapter(ArticleBean article) {
            this.article = article;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.article_comment_header, parent, false);

            return new BaseAdapter.BaseHolder(view);
        }

        public void setArticle(ArticleBean article) {
            this.article = article;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            // Shows 0 when there is no article. loadComments overwrites the count with the server
            // total before calling setArticle.
            tv.setText(tv.getContext().getResources().getString(R.string.article_comment_count_formats,
                    article != null ? article.getCommentCount() : 0));
        }

        @Override
        public int getItemCount() {
            return article == null ? 0 : 1;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return layoutHelper;
        }
    }
}
