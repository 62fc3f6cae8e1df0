/*
 * Shows the comments on one article in a pull-to-refresh list, and lets a logged-in user post a
 * comment, reply to someone else's comment or delete their own. initData reads the article id and
 * a starting count from the intent. Once the list has been laid out, its sizes are pinned and
 * reloadData fetches the first page. Each later page uses the id of the last comment shown as its
 * cursor. A reply is held in replyTarget plus an "@" at the start of the input that carries a
 * CommentAtSpan, and getReplyContent reads that pair back when sending. Login-success and
 * login-cancel events from the event bus refresh the input bar and load comments again.
 */
package com.a5.mobile.activity.globalbuy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.globalbuy.GlobalBuyerCommentAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.UpdateArticleEvent;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.ViewTreeObserverUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyMessageDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyOperateResultDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.ui.text.CommentAtSpan;
import com.a5.mobile.utils.StorgeDataUtil;
import com.a5.mobile.widget.ListUpHelper;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the adapter's reply listener and as the refresh layout's listener for both refresh and
 * load-more.
 */
public class GlobalBuyCommentListActivity extends BaseActivity implements GlobalBuyerCommentAdapter.OnReplyListener, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String ARTICLE_KEY = "article_key";
    private static final String COMMENT_COUNT_KEY = "comment_count_key";
    /**
     * Cursor value for the first page. A load with it replaces the adapter items, and an empty or
     * failed result shows a full-page view instead of a toast.
     */
    private static final String FIRST_PAGE_ID = "-1";
    private final TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            // A leading "@" is the reply placeholder inserted by onReply, so it is not counted as
            // typed text.
            if (content.startsWith("@")) {
                content = content.substring(1);
            }

            int length = content.trim().length();
        }
    };

    @BindView(R.id.refresh_rl)
    WSRefreshLayout mRefreshRl;

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.up_btn)
    Button upBtn;

    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.header_img)
    WSImageView headerImg;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.input_ll)
    LinearLayout inputLl;
    @BindView(R.id.bottom_ll)
    View bottomLl;

    private BaseAdapter<GlobalBuyMessageBean> commentAdapter;
    /**
     * The comment being replied to. It is set by onReply and kept through a login round trip so
     * the reply can resume in onEvent(LoginSuccessEvent). It is cleared after a successful post,
     * on login cancel, or when it turns out to be the user's own comment.
     */
    private GlobalBuyMessageBean replyTarget;
    private String articleId;
    /**
     * The count from the intent sets the title only until a loaded page supplies the server total.
     */
    private int commentCount = 0;

    public static void start(Context context, String articleId, int commentCount) {
        startNewTask(context, articleId, commentCount, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an Activity;
     * start passes false.
     */
    public static void startNewTask(Context context, String articleId, int commentCount, boolean isNewTask) {
        Intent starter = new Intent(context, GlobalBuyCommentListActivity.class);
        if (isNewTask) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(ARTICLE_KEY, articleId);
        starter.putExtra(COMMENT_COUNT_KEY, commentCount);
        context.startActivity(starter);
    }

    @Override
    public ViewGroup getContentContainer() {
        return ButterKnife.findById(this, R.id.comment_root_frame);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_globalbuy_comment_list;
    }

    @Override
    protected String getPageId() {
        return "GlobalBuyComments";
    }

    @Override
    protected String getPageExtra() {
        return articleId;
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "90033");
        mRefreshRl.setOnRefreshListener(this);
        mRefreshRl.setOnLoadMoreListener(this);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new GlobalBuyerCommentAdapter(Collections.<GlobalBuyMessageBean>emptyList());
        ((GlobalBuyerCommentAdapter) commentAdapter).setReplyListener(this);
        mContentRv.setAdapter(commentAdapter);
        mContentRv.setHasFixedSize(true);
        ((View) contentEt.getParent()).setFocusable(true);
        ((View) contentEt.getParent()).setFocusableInTouchMode(true);
        // Together with making the input's parent focusable, focusing the submit button keeps the
        // EditText from taking initial focus, so the keyboard does not pop up when the screen
        // opens.
        submitTv.requestFocus();
        contentEt.addTextChangedListener(commentWatcher);

        // Any scroll of the list hides the keyboard.
        mContentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GlobalBuyCommentListActivity.this.hideSoftInputFromWindow(contentEt.getWindowToken());
            }
        });

        ListUpHelper.attach(mContentRv, upBtn);

        // Sizes are pinned from a layout callback because measured sizes and positions are zero
        // until the first layout pass.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mContentRv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pinLayoutSizes();
            }
        });

        // The first load also waits for layout, so pinLayoutSizes has already shown or hidden the
        // input bar.
        ViewTreeObserverUtils.addOnGlobalLayoutListener(mContentRv, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                reloadData();
            }
        });
    }

    // Pins the measured sizes and positions of the views as fixed layout params.
    private void pinLayoutSizes() {
        // Fixes the submit button at the size it was measured at.
        ViewGroup.LayoutParams submitParams = submitTv.getLayoutParams();
        submitParams.width = submitTv.getMeasuredWidth();
        submitParams.height = submitTv.getMeasuredHeight();
        submitTv.setLayoutParams(submitParams);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) upBtn.getLayoutParams();
        // Raises the up button above the bottom bar. For example, a 48 px margin with a 150 px bar
        // becomes 198 px.
        params.bottomMargin += bottomLl.getMeasuredHeight();
        upBtn.setLayoutParams(params);

        // Turns the avatar's current position into margins with top-left gravity, so it stays
        // where it was first laid out.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerImg.getLayoutParams();
        layoutParams.leftMargin = headerImg.getLeft();
        layoutParams.topMargin = headerImg.getTop();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        headerImg.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams refreshParams = mRefreshRl.getLayoutParams();
        // Shrinks the list so it ends above the bottom bar. For example, measured 1800 px minus a
        // 150 px bar gives 1650 px.
        refreshParams.height = mRefreshRl.getMeasuredHeight() - bottomLl.getMeasuredHeight();
        refreshParams.width = mRefreshRl.getMeasuredWidth();
        mRefreshRl.setLayoutParams(refreshParams);

        // The frame returned by getContentContainer gets the same height as the list.
        ViewGroup.LayoutParams params1 = ButterKnife.findById(this, R.id.comment_root_frame).getLayoutParams();
        params1.height = refreshParams.height;
        ButterKnife.findById(this, R.id.comment_root_frame).setLayoutParams(params1);

        updateLoginViews();
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        updateLoginViews();
        commentAdapter.notifyDataSetChanged();

        // Resumes a reply that was started before logging in. Position -1 marks a call that does
        // not come from a list row.
        if (replyTarget != null && !TextUtils.equals(replyTarget.getUserId(), StorgeDataUtil.getUserId())) {
            onReply(-1, replyTarget);
        } else if (replyTarget != null) {
            // Replying to oneself is refused, and the stored target is discarded here.
            toast(R.string.not_reply_myself_tips);
            replyTarget = null;
        }

        // Loads the page after the last comment shown, or the first page if the list is empty. The
        // adapter was notified above so its rows reflect the new login state.
        List<GlobalBuyMessageBean> mData = commentAdapter.getItems();
        if (!CollectionUtils.isEmpty(mData)) {
            loadComments(mData.get(mData.size() - 1).getCommentId(), 20);
        } else {
            loadComments(FIRST_PAGE_ID, 20);
        }
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        updateLoginViews();
        commentAdapter.notifyDataSetChanged();
        // A cancelled login drops the pending reply so it is not resumed later.
        replyTarget = null;

        List<GlobalBuyMessageBean> mData = commentAdapter.getItems();
        if (!CollectionUtils.isEmpty(mData)) {
            loadComments(mData.get(mData.size() - 1).getCommentId(), 20);
        } else {
            loadComments(FIRST_PAGE_ID, 20);
        }
    }

    /**
     * Logged in, it shows the input bar with the user's avatar. Logged out, it shows the login
     * button and makes the bar INVISIBLE, which keeps its space in the layout.
     */
    private void updateLoginViews() {
        if (UserCenterUtil.isLoggedIn()) {
            loginBtn.setVisibility(View.GONE);
            inputLl.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(StorgeDataUtil.getHeaderUrl(),
                    headerImg, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());
        } else {
            loginBtn.setVisibility(View.VISIBLE);
            inputLl.setVisibility(View.INVISIBLE);
        }
        // Clearing the text also removes any reply placeholder and its span.
        contentEt.setText("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras articleId stays null, and reloadData and onRefresh then load nothing.
            articleId = bundle.getString(ARTICLE_KEY, "");
            commentCount = bundle.getInt(COMMENT_COUNT_KEY, 0);
        }
        showCommentCount(commentCount);
    }

    private void showCommentCount(int total) {
        getToolbar().setTitle("评论（" + total + "）");
    }

    /**
     * commentId is the paging cursor: FIRST_PAGE_ID for the first page, otherwise the id of the
     * last comment already shown.
     */
    private void loadComments(final String commentId, final int pageSize) {
        GlobalBuyerBiz.getArticleComments(commentId, pageSize, articleId,
                new HttpEngine.CallBack<GlobalBuyMessageDataBean>() {
                    @Override
                    public void onSuccess(String tag, BaseBean base, GlobalBuyMessageDataBean data) {
                        // Drops responses that arrive after the screen has started finishing.
                        if (isFinishing())
                            return;
                        finishLoading();
                        mContentRv.setVisibility(View.VISIBLE);
                        if (data != null && !CollectionUtils.isEmpty(data.getCommentList())) {
                            // A first page replaces the items, and any other page is appended to
                            // them.
                            if (TextUtils.equals(FIRST_PAGE_ID, commentId)) {
                                commentAdapter.setItems(data.getCommentList());
                            } else {
                                commentAdapter.addItems(data.getCommentList());
                            }

                            // A short page ends paging. For example, 20 requested and 12 returned
                            // turns load-more off.
                            if (data.getCommentList().size() < pageSize) {
                                mRefreshRl.setHasMore(false);
                            } else {
                                mRefreshRl.setHasMore(true);
                            }
                            showCommentCount(data.getTotal());
                            // The server total goes to the title and to event-bus subscribers of
                            // UpdateArticleEvent.
                            Bus.getEventBus().post(new UpdateArticleEvent(articleId, -1, -1, data.getTotal()));
                        } else if (TextUtils.equals(FIRST_PAGE_ID, commentId)) {
                            mContentRv.setVisibility(View.GONE);
                            showEmptyDataView(LoadingUiType.BACKGROUND,
                                    R.string.global_comment_empty_tips, R.drawable.global_comment_empty_icon);
                        } else {
                            mRefreshRl.setHasMore(false);
                        }
                    }

                    @Override
                    public void onError(String tag, BaseBean base) {
                        if (isFinishing())
                            return;
                        finishLoading();
                        showLoadError(commentId);
                    }

                    @Override
                    public void onException(String tag, Exception e) {
                        if (isFinishing())
                            return;
                        finishLoading();
                        showLoadError(commentId);
                    }
                });
    }

    /**
     * A failed first page replaces the screen with the network-error view. A failed later page
     * only shows a toast and keeps the list.
     */
    private void showLoadError(String commentId) {
        if (TextUtils.equals(FIRST_PAGE_ID, commentId)) {
            showNetErrorView(LoadingUiType.BACKGROUND);
        } else {
            toast(R.string.network_error_tips);
        }
    }

    /**
     * Runs after every load result. It resets the refresh indicator and clears both loading
     * styles, and catches and ignores any exception from clearing the background one.
     */
    private void finishLoading() {
        mRefreshRl.reset();
        showSuccessView(LoadingUiType.DIALOGTOAST);
        try {
            showSuccessView(LoadingUiType.BACKGROUND);
        } catch (Exception e) {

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
        // Without an article id there is nothing to request, so no loading dialog is shown.
        if (!TextUtils.isEmpty(articleId)) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            loadComments(FIRST_PAGE_ID, 20);
        }
    }

    @OnClick({R.id.login_btn, R.id.submit_tv})
    public void onClick(View view) {
        // Both ids are wired to this method by the view binder.
        switch (view.getId()) {
            case R.id.login_btn:
                LoginActivity.launch(this);
                break;
            case R.id.submit_tv:
                //全球购提交评论按钮点击次数统计
                MobclickAgent.onEvent(this, "90034");
                // Nothing is sent unless the input passes the empty and length checks.
                if (validateInput()) {
                    sendComment();
                }
                break;
        }
    }

    /**
     * commentId is the parent comment for a reply, or null for a top-level comment.
     */
    private void submitComment(final String articleId, String content, String commentId) {
        GlobalBuyerBiz.postComment(articleId, content, commentId, new HttpEngine.CallBack<GlobalBuyOperateResultDataBean>() {
            @Override
            public void onSuccess(String tag, BaseBean base, GlobalBuyOperateResultDataBean data) {
                if (isFinishing())
                    return;
                // A result of 1 counts as success; anything else shows the failure toast.
                if (data != null && data.getResult() == 1) {
                    toast(R.string.release_comment_success_tips);
                    hideSoftInputFromWindow(contentEt.getWindowToken());
                    contentEt.setText("");
                    replyTarget = null;
                    // Reloads from the first page with at least as many rows as are now shown, so
                    // the list does not shrink. For example, with 45 rows it requests 45, and with
                    // 12 it requests 20.
                    int counter = 20;
                    if (commentAdapter.getItemCount() > 20) {
                        counter = commentAdapter.getItemCount();
                    }
                    loadComments(FIRST_PAGE_ID, counter);
                } else {
                    toast(R.string.release_comment_fail_tips);
                }
            }

            @Override
            public void onError(String tag, BaseBean base) {
                // Uses the server's message when there is one, otherwise the generic failure text.
                toast(base != null ? base.getMsg() : getString(R.string.release_comment_fail_tips));
            }

            @Override
            public void onException(String tag, Exception e) {
                toast(R.string.network_error_tips);
            }
        });
    }

    private void deleteComment(GlobalBuyMessageBean message) {
        GlobalBuyerBiz.deleteComment(message.getCommentId(), new HttpEngine.CallBack<GlobalBuyOperateResultDataBean>() {
            @Override
            public void onSuccess(String tag, BaseBean base, GlobalBuyOperateResultDataBean data) {
                if (isFinishing())
                    return;
                // After a delete, the list reloads the same way as after posting, keeping at least
                // the current number of rows.
                if (data != null && data.getResult() == 1) {
                    int counter = 20;
                    if (commentAdapter.getItemCount() > 20) {
                        counter = commentAdapter.getItemCount();
                    }
                    loadComments(FIRST_PAGE_ID, counter);
                } else {
                    toast("删除失败");
                }
            }

            @Override
            public void onError(String tag, BaseBean base) {
                toast(base != null ? base.getMsg() : "删除失败");
            }

            @Override
            public void onException(String tag, Exception e) {
                toast(R.string.network_error_tips);
            }
        });
    }

    private void sendComment() {
        // A one-element array serves as an out parameter for whether the text is a reply.
        boolean[] reply = new boolean[1];
        String content = getReplyContent(reply);

        // reply[0] can be true only when replyTarget is non-null, because getReplyContent sets it
        // only in that branch.
        submitComment(articleId, content, reply[0] ? replyTarget.getCommentId() : null);
    }

    /**
     * The text counts as a reply only if the first CommentAtSpan reads exactly "回复<nickname>：" for
     * the current replyTarget. In that case the leading "@" is cut off before trimming, so "@
     * thanks " becomes "thanks". Otherwise the whole text is trimmed and returned as is.
     */
    public String getReplyContent(boolean[] isReply) {
        if (replyTarget != null) {
            Editable message = this.contentEt.getText();
            CommentAtSpan[] commentAtSpanArray = message.getSpans(0, message.length(), CommentAtSpan.class);
            if (commentAtSpanArray != null && commentAtSpanArray.length > 0 && commentAtSpanArray[0] != null) {
                String atContent = String.format(Locale.getDefault(), "回复%s：", new Object[]{replyTarget.getNickName()});
                if (atContent.equals(commentAtSpanArray[0].getText())) {
                    if (isReply != null && isReply.length > 0) {
                        isReply[0] = true;
                    }
                    String content = message.toString();
                    content = content.substring(1);
                    content = content.trim();

                    return content;
                }
            }
        }
        // A null or empty array is allowed, as validateInput passes null.
        if (isReply != null && isReply.length > 0) {
            isReply[0] = false;
        }

        String result = contentEt.getText().toString().trim();

        return result;
    }

    /**
     * Checks the same text that would be sent: empty text is rejected, and so is text over 200
     * characters, so 200 passes and 201 fails.
     */
    private boolean validateInput() {
        boolean valid = false;
        String content = getReplyContent(null);
        if (TextUtils.isEmpty(content)) {
            toast(R.string.comment_empty_tips);
        } else {
            if (content.length() > 200) {
                toast(R.string.comment_to_long_tips);
            } else {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void onReply(final int postion, final GlobalBuyMessageBean target) {
        if (UserCenterUtil.isLoggedIn()) {
            if (!TextUtils.equals(StorgeDataUtil.getUserId(), target.getUserId())) {
                replyTarget = target;
                String atText = String.format(Locale.getDefault(), "回复%s：", target.getNickName());
                Editable contentMessage = contentEt.getText();

                CommentAtSpan[] commentSpans = contentMessage.getSpans(0, contentMessage.length(), CommentAtSpan.class);
                String content = null;
                // An existing span means an "@" placeholder is already there. All spans are
                // cleared and that character is dropped, so switching targets leaves only one
                // placeholder.
                if (commentSpans != null && commentSpans.length > 0) {
                    contentMessage.clearSpans();
                    content = contentMessage.toString();
                    content = content.substring(1);
                } else {
                    content = contentMessage.toString();
                }

                content = "@" + content;
                SpannableString spannableString = new SpannableString(content);
                // The span covers only the "@". SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at
                // either edge out of the span.
                spannableString.setSpan(new CommentAtSpan(atText), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentEt.setText(spannableString);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                contentEt.requestFocus();
                imm.showSoftInput(contentEt, 0);

                // Puts the cursor after the placeholder and any earlier text.
                contentEt.setSelection(contentEt.getText().length());
            } else if (postion >= 0) {
                new CommonAlertDialog.Builder(this)
                        .setCancelable(true)
                        .setLeftButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteComment(target);
                            }
                        })
                        .setMessage(R.string.global_delete_comment_tips)
                        .create()
                        .show();
            }
        } else {
            // The reply resumes in onEvent(LoginSuccessEvent) or is dropped on LoginCancelEvent.
            replyTarget = target;
            LoginActivity.launch(this);
        }
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout mSwipeRefreshLayout) {
        // Returns false and loads nothing when there is no article id.
        if (!TextUtils.isEmpty(articleId)) {
            loadComments(FIRST_PAGE_ID, 20);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout mSwipeRefreshLayout) {
        // Uses the same cursor rule as the login events: the last comment's id, or the first page
        // when the list is empty.
        List<GlobalBuyMessageBean> mData = commentAdapter.getItems();
        if (!CollectionUtils.isEmpty(mData)) {
            loadComments(mData.get(mData.size() - 1).getCommentId(), 20);
        } else {
            loadComments(FIRST_PAGE_ID, 20);
        }
        return true;
    }
}
