/*
 * Shows a paged list of comments for one item id and lets a logged-in user post comments, reply to
 * a comment and delete comments. The id arrives as an intent extra; initViews reads it along with
 * the user state, and initData wires the adapter and refresh layout and requests the first page.
 * Every page request goes through loadComments with lastCommentId as the cursor, and onSuccess
 * appends the results, moves the cursor and decides whether more can load. Posting, deleting and
 * refreshing reset the cursor and reload, a login event refreshes user state, and onPause
 * publishes the comment total on the event bus.
 */
package com.a5.mobile.activity.productdetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.CommdityCommentListAdapter;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.DCommentListLikeEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsCommentModel;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsIdentificationCenter;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsIdentificationCommentBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论
 * 1.点击回复后在输入框写上回复对象的用户名，用户可修改
 * 2.用户可以删除自己的评论
 */
public class DCommentListActivity extends BaseActivity implements CommdityCommentListAdapter.onCommdityReplyCallBack, HttpEngine.CallBack, SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Item id from the launching intent; -1 means none was passed, and sendComment then posts
     * nothing.
     */
    private long commodityId = -1;
    /**
     * Paging cursor holding the id of the last comment loaded; any value of 0 or below asks for
     * the first page, which is why refresh, post and delete set it back to -1.
     */
    private int lastCommentId = -1;

    @BindView(R.id.commodity_disting_comment_rv)
    public RecyclerView commodityDistingCommentRv;
    @BindView(R.id.disting_commodity_comment_login_btn)
    public Button distingCommodityCommentLoginBtn;
    @BindView(R.id.not_comment_data_lin_img)
    public WSImageView notCommentDataLinImg;
    @BindView(R.id.not_comment_data_lin_et)
    public EditText notCommentDataLinEt;
    @BindView(R.id.commodity_eval_det_bomm_view)
    public ImageView commodityEvalDetBommView;

    @BindView(R.id.disting_commodity_rl)
    public RelativeLayout distingCommodityRl;
    @BindView(R.id.disting_comment_empty_rl)
    public RelativeLayout distingCommentEmptyRl;
    private CommdityCommentListAdapter commentAdapter;
    private String userAvatarUrl;
    private String userId;
    @BindView(R.id.comment_list_rl)
    public WSRefreshLayout commentListRl;

    /**
     * Comment total last reported by the server; published from onPause.
     */
    private int totalCount;
    /**
     * True once the loaded count reaches the server total, meaning no further page is requested;
     * for example 40 loaded of 40 gives true.
     */
    private boolean hasMore;
    private List<GoodsCommentModel> commentList = new ArrayList<>();
    /**
     * Id of the comment being replied to, plus the prefix put in the input for it; both are set
     * together in onReply and cleared together.
     */
    private String replyToId = null;
    private String replyPrefix = null;

    /**
     * Runs the delayed input focus; its pending callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * The id is passed under the same key that initViews reads back.
     */
    public static void start(Context context, long aId) {
        Intent intent = new Intent(context, DCommentListActivity.class);
        intent.putExtra("aId", aId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_disting_comment_list;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.dc_comment_list_tv);
        userId = WSUserBiz.getUserId();
        commodityId = getIntent().getLongExtra("aId", -1);
        // The avatar URL must be read before updateLoginViews, which shows it when logged in.
        userAvatarUrl = WSUserBiz.getHeadUrl();
        updateLoginViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commodityDistingCommentRv.setLayoutManager(linearLayoutManager);

        // The adapter receives commentList and the current user id; its reply and delete callbacks
        // come back to this activity.
        commentAdapter = new CommdityCommentListAdapter(this, commentList, userId);
        commentAdapter.setReplyCallBack(this);
        commodityDistingCommentRv.setAdapter(commentAdapter);

        commentListRl.setOnRefreshListener(this);
        commentListRl.setOnLoadMoreListener(this);

        // The loading dialog shown here is hidden again by onSuccess, onError or onException.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        loadComments();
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
    }

    @Override
    public void onSuccess(String tag, BaseBean baseBean, Object obj) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        // Resets the refresh layout on every outcome, as onError and onException also do.
        commentListRl.reset();
        if (obj instanceof GoodsIdentificationCommentBean) {
            GoodsIdentificationCommentBean commentBean = (GoodsIdentificationCommentBean) obj;
            // The title is formatted with the server total, so it updates on every page.
            setTitle(String.format(getResources().getString(R.string.dc_comment_list_tv_two).toString(), commentBean.getTotal()));
            if (!CollectionUtils.isEmpty(commentBean.getCommentList())) {
                distingCommentEmptyRl.setVisibility(View.GONE);
                // The second argument is true only for a first-page load, when the cursor is 0 or
                // below.
                commentAdapter.appendComments(commentBean.getCommentList(), lastCommentId <= 0);
                // The next cursor is the id of the last comment now in the adapter, so the
                // following request continues after it.
                lastCommentId = commentAdapter.getComments().get(commentAdapter.getComments().size() - 1).getId();
                totalCount = commentBean.getTotal();
                // Example: with a total of 45, pages of 20 give 20, 40 and then 45 loaded; only at
                // 45 does the size reach the total, and load-more is turned off.
                hasMore = commentAdapter.getComments().size() >= commentBean.getTotal();
                if (hasMore) {
                    commentListRl.setHasMore(false);
                } else {
                    commentListRl.setHasMore(true);
                }
            } else if (lastCommentId <= 0) {
                // An empty first page sets the title count to 0, clears commentList and shows the
                // empty view.
                totalCount = 0;
                setTitle(String.format(getResources().getString(R.string.dc_comment_list_tv_two).toString(), 0));
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                distingCommentEmptyRl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String tag, BaseBean baseBean) {
        // Hides the loading dialog and shows the server message; the cursor is left as it was, so
        // a retry asks for the same page.
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
        commentListRl.reset();
    }

    @Override
    public void onException(String tag, Exception e) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        commentListRl.reset();
    }

    /**
     * position indexes commentList directly, so it must match the adapter row. Replying needs a
     * network and a login; otherwise a toast is shown or login is opened.
     */
    @Override
    public void onReply(int position) {
        if (NetworkUtils.isNetworkAvailable(this)) { //有网络
            if (UserCenterUtil.isLoggedIn()) { //已登录
                GoodsCommentModel goodsCommentModel = commentList.get(position);
                replyToId = String.valueOf(goodsCommentModel.getId());
                // The prefix is the reply resource string formatted with the target's user name;
                // sendComment later compares the input against it.
                replyPrefix = String.format(getResources().getString(R.string.item_comment_send_rep_btn_tv).toString(), goodsCommentModel.getUserName());
                notCommentDataLinEt.setText("");
                notCommentDataLinEt.setText(replyPrefix);
                // Places the cursor after the prefix so typing continues the reply.
                notCommentDataLinEt.setSelection(notCommentDataLinEt.getText().toString().length());
                focusInputDelayed();
            } else { //未登录
                LoginActivity.launch(this, true);
            }
        } else {
            toast(R.string.network_error);
        }
    }

    /**
     * Asks for confirmation in a non-cancelable dialog; only the OK button goes on to
     * deleteComment.
     */
    @Override
    public void onDelete(final int position) {
        if (NetworkUtils.isNetworkAvailable(this)) { //有网络
            new CommonAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.global_buyer_content_delete_tip_text)
                    .setRightButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            deleteComment(position);
                        }
                    }).setLeftButton(R.string.common_cancel, null).create().show();
        } else {
            toast(R.string.network_error);
        }
    }

    private void deleteComment(final int position) {
        GoodsCommentModel goodsCommentModel = commentList.get(position);
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        // On success the loading dialog stays up, because the first-page reload started here hides
        // it in this activity's callbacks.
        GoodsIdentificationCenter.deleteComment(goodsCommentModel.getId(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, Object obj) {
                lastCommentId = -1;
                loadComments();
            }

            @Override
            public void onError(String tag, BaseBean baseBean) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
                toast(baseBean.getMsg());
            }

            @Override
            public void onException(String tag, Exception e) {
                showSuccessView(LoadingUiType.DIALOGTOAST);
            }
        });
    }

    /**
     * 登录成功回属性
     *
     * @param loginSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        userAvatarUrl = WSUserBiz.getHeadUrl();
        updateLoginViews();
        userId = WSUserBiz.getUserId();
        commentAdapter.setCurrentUserId(userId);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 已登录 1.显示评论头像 2.用户可以输入评论进行回复 未登录 1.显示登录btn 2.用点击登录按钮登录
     */
    private void updateLoginViews() {
        if (UserCenterUtil.isLoggedIn()) {
            distingCommodityRl.setVisibility(View.VISIBLE);
            distingCommodityCommentLoginBtn.setVisibility(View.GONE);
            commodityEvalDetBommView.setVisibility(View.VISIBLE);
            // Shows the avatar URL read in initViews or onLoginSuccessEvent, with a fallback
            // person image.
            QcsImageLoader.getInstance().displayImageWithSize(userAvatarUrl, notCommentDataLinImg, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
        } else {
            distingCommodityRl.setVisibility(View.GONE);
            distingCommodityCommentLoginBtn.setVisibility(View.VISIBLE);
            commodityEvalDetBommView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载一页评论(每页20条)
     */
    private void loadComments() {
        // Requests 20 comments after lastCommentId; results arrive in this activity's onSuccess,
        // onError or onException.
        GoodsIdentificationCenter.getArticleComments(commodityId, lastCommentId, 20, this);
    }

    /**
     * 延迟让评论输入框获取焦点并弹出键盘
     */
    private void focusInputDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable fires 500 ms later, so the field is checked before use.
                if (null != notCommentDataLinEt) {
                    notCommentDataLinEt.setFocusable(true);
                    notCommentDataLinEt.setFocusableInTouchMode(true);
                    notCommentDataLinEt.requestFocus();
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(notCommentDataLinEt, 0);
                }
            }
        }, 500);
    }

    @OnClick({R.id.disting_comment_send, R.id.disting_commodity_comment_login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.disting_comment_send:
                sendComment(notCommentDataLinEt.getText().toString());
                break;
            case R.id.disting_commodity_comment_login_btn:
                LoginActivity.launch(this, true);
                break;
        }
    }

    /**
     * Example: if replyPrefix were "Reply Tom:" and the input "Reply Tom:nice", both parts before
     * the first colon are "Reply Tom", so the prefix length is cut off and "nice" is sent with
     * replyToId. If the user edited the name or removed every colon, the reply state is cleared
     * and the whole text goes out as a plain comment. Input that is just the prefix becomes empty
     * and hits the toast below.
     */
    private void sendComment(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (key.contains(":") && replyPrefix != null) {
                String[] split = key.split(":");
                String[] split1 = replyPrefix.split(":");
                if (split[0].equals(split1[0])) {
                    key = key.substring(replyPrefix.length());
                } else {
                    replyToId = null;
                    replyPrefix = null;
                }
            } else {
                replyToId = null;
                replyPrefix = null;
            }
        }

        if (TextUtils.isEmpty(key)) {
            toast(R.string.item_comment_send_not_context_toast);
            return;
        }

        // Without an item id nothing is posted and no message is shown.
        if (commodityId > -1) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            GoodsIdentificationCenter.addComment(commodityId, key, replyToId, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String tag, BaseBean baseBean, Object obj) {
                    // A successful post clears the reply state and the input, then reloads from
                    // the first page; the loading dialog stays until that reload answers.
                    lastCommentId = -1;
                    replyToId = null;
                    replyPrefix = null;
                    notCommentDataLinEt.setText("");
                    loadComments();
                    toast(R.string.global_buyer_content_publish_success);
                }

                @Override
                public void onError(String tag, BaseBean baseBean) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                    toast(baseBean.getMsg());
                }

                @Override
                public void onException(String tag, Exception e) {
                    showSuccessView(LoadingUiType.DIALOGTOAST);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending focus runnable so it does not run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout view) {
        if (NetworkUtils.isNetworkAvailable(this)) { //有网络
            // Pull-to-refresh restarts from the first page.
            lastCommentId = -1;
            loadComments();
        } else {
            toast(R.string.network_error);
        }
        return false;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout view) {
        if (NetworkUtils.isNetworkAvailable(this)) { //有网络
            // When everything is already loaded, only load-more is switched off; otherwise the
            // next page after lastCommentId is requested.
            if (hasMore) {
                commentListRl.setHasMore(false);
            } else {
                loadComments();
            }
        } else {
            toast(R.string.network_error);
        }

        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Publishes the comment total each time the screen pauses, not only when it closes.
        postLikeEvent(commodityId, totalCount);
    }
    /**
     * Both values are sent as strings; onPause passes the comment total as nowLikeCount.
     */
    public void postLikeEvent(long commodityId, int nowLikeCount) {
        Bus.getEventBus().post(new DCommentListLikeEvent(String.valueOf(commodityId), String.valueOf(nowLikeCount)));
    }
}
