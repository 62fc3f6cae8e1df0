/*
 * Shows an article's comment list with its like count, and lets a signed-in user like, share,
 * comment, reply and delete. initData builds the list and fires two requests, the article detail
 * and the first page of comments. The activity itself is the HttpEngine callback for those
 * requests and for like toggles, and onSuccess tells the responses apart by the type of the data.
 * lastCommentId is the paging cursor shared by every load: -1 restarts from the first page,
 * otherwise it holds the id of the last comment shown. Adding and deleting use their own
 * callbacks, which reset the cursor and reload, and onPause reports like changes and the comment
 * total on the event bus.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.CommdityEvalDetAdapter;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.DCommodityCommentListLikeEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.NoticeUpdateCommentEvent;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsArticleLikeModel;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsCommentModel;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsIdentificationCenter;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsIdentificationCommentBean;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsIdentificationDetailModel;
import com.a5.mobile.lib.network.datamodellib.goods.identification.GoodsIdentificationUrl;
import com.a5.mobile.lib.network.datamodellib.identification.IdentificationUrl;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrevo.network.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DCommodityCommentListActivity extends BaseActivity
        implements CommdityEvalDetAdapter.onCommdityReplyCallBack, HttpEngine.CallBack,
        SwipeRefreshLayout.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    static {
        // Runs once when the class loads, so the identification URL domains are registered before
        // any request below is made.
        NetworkHelper.registerDomains(IdentificationUrl.class);
    }

    public static void start(Context context, long articleId) {
        start(context, articleId, null);
    }

    /**
     * The extras are read back in initData under the same keys. jsCallBack may be null; it is only
     * passed on in the event posted from onPause.
     */
    public static void start(Context context, long articleId, String jsCallBack) {
        Intent intent = new Intent(context, DCommodityCommentListActivity.class);
        intent.putExtra("aId", articleId);
        intent.putExtra("jsCallBack", jsCallBack);
        context.startActivity(intent);
    }

    @BindView(R.id.commodity_eval_det_rv)
    public RecyclerView commodityEvalDetRv;
    @BindView(R.id.disting_commodity_comment_login_btn)
    public Button distingCommodityCommentLoginBtn;
    @BindView(R.id.disting_commodity_rl)
    public RelativeLayout distingCommodityRl;
    @BindView(R.id.commemt_product_like_bomm_img)
    public ImageView commemtProductLikeBomm;
    @BindView(R.id.comment_product_details_number)
    public TextView commentProductDetailsNumber;
    @BindView(R.id.comment_product_details_center)
    public EditText commentProductDetailsCenter;
    @BindView(R.id.comment_product_rl)
    public WSRefreshLayout commentProductRl;
    private long articleId;
    private GoodsIdentificationDetailModel goodsDetail;
    private List<GoodsCommentModel> commentModels = new ArrayList<>();
    private CommdityEvalDetAdapter adapter;
    private String userId;
    /**
     * Like count shown next to the like button. It is seeded from the detail in showLikeState and
     * moves by one for each confirmed like or unlike.
     */
    private int likeCount = 0;
    /**
     * Paging cursor for getArticleComments. A value of 0 or below means the next response is a
     * first page; otherwise it is the id of the last comment in the adapter.
     */
    private int lastCommentId = -1;
    /**
     * Comment id that the next send replies to. It is paired with replyPrefix, the text placed in
     * the input, and both are cleared when the input no longer starts with that prefix.
     */
    private String replyToId = null;
    private String replyPrefix = null;
    private Handler handler = new Handler();
    /**
     * Net like changes made on this screen: like then unlike gives 0, a like alone gives 1. It is
     * posted from onPause.
     */
    private int likeState = 0;

    private String jsCallBack;
    /**
     * Set once the adapter holds at least the server's total, which stops load-more from sending
     * further requests.
     */
    private boolean allCommentsLoaded;
    private int totalComments;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_product_details;
    }

    @Override
    protected String getPageId() {
        return "Artical_item_comments_detail";
    }

    @Override
    protected void initViews() {
        setTitle(R.string.dcommodity_comment_list_tv);
        updateLoginViews();
        commentProductDetailsCenter.clearFocus();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra leaves articleId at -1, and that value is still sent with the requests.
        articleId = getIntent().getLongExtra("aId", -1);
        jsCallBack = getIntent().getStringExtra("jsCallBack");
        userId = WSUserBiz.getUserId();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commodityEvalDetRv.setLayoutManager(linearLayoutManager);
        // goodsDetail is still null here. The adapter receives the real detail through
        // setDetailModel once it arrives.
        adapter = new CommdityEvalDetAdapter(this, goodsDetail, commentModels, userId, commodityEvalDetRv);
        adapter.setReplyCallBack(this);
        commodityEvalDetRv.setAdapter(adapter);
        commentProductRl.setOnRefreshListener(this);
        commentProductRl.setOnLoadMoreListener(this);

        // Whichever of the two responses comes back first hides this view, through showSuccessView
        // in onSuccess, onError or onException.
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        loadDetail();
        loadComments();
    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {
        finish();
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onSuccess(String tag, BaseBean baseBean, Object data) {
        showSuccessView(LoadingUiType.DIALOGTOAST);
        commentProductRl.reset();
        if (data instanceof GoodsIdentificationDetailModel) {
            goodsDetail = (GoodsIdentificationDetailModel) data;
            adapter.setDetailModel(goodsDetail);
            showLikeState();
        }

        if (data instanceof GoodsIdentificationCommentBean) {
            GoodsIdentificationCommentBean commentBean = ((GoodsIdentificationCommentBean) data);
            // An empty page while the cursor is above 0 matches neither branch, so the list and
            // hasMore stay as they were.
            if (!CollectionUtils.isEmpty(commentBean.getCommentList())) {
                // The second argument is true for a first-page load (cursor at -1) and false when
                // a further page is appended.
                adapter.addComments(commentBean.getCommentList(), lastCommentId <= 0);
                // The id of the last comment now held becomes the cursor for the next page.
                lastCommentId = adapter.getComments().get(adapter.getComments().size() - 1).getId();
                totalComments = commentBean.getTotal();
                // Example: with a total of 45 and pages of 20, the sizes go 20, 40, 45. Only the
                // third page sets allCommentsLoaded and turns load-more off.
                allCommentsLoaded = adapter.getComments().size() >= commentBean.getTotal();
                if (allCommentsLoaded) {
                    commentProductRl.setHasMore(false);
                } else {
                    commentProductRl.setHasMore(true);
                }
            } else if (lastCommentId <= 0) {
                // An empty first page clears both the local list and the adapter. This happens, for
                // example, after the last comment is deleted and the list is reloaded from the
                // start.
                commentModels.clear();
                adapter.clearComments();
                adapter.notifyItemChanged(1);
                totalComments = 0;
            }
        }

        if (data instanceof GoodsArticleLikeModel) {
            GoodsArticleLikeModel like = (GoodsArticleLikeModel) data;
            // A result other than 1 leaves the icon, the count and likeState unchanged.
            if (like.getResult() == 1) {
                // The returned likeStatus decides the direction, not the request that was sent.
                // For example, a count of 5 shows 6 after a confirmed like and 5 again after a
                // confirmed unlike.
                if (goodsDetail != null && like.getLikeStatus() == 1) {
                    likeState++;
                    commemtProductLikeBomm.setImageResource(R.drawable.ic_like_check);
                    goodsDetail.setLikeStatus(1);
                    likeCount++;
                } else if (goodsDetail != null && like.getLikeStatus() == 0) {
                    likeState--;
                    commemtProductLikeBomm.setImageResource(R.drawable.ic_like_uncheck);
                    goodsDetail.setLikeStatus(0);
                    likeCount--;
                }
                commentProductDetailsNumber.setText(likeCount + "");
            }
        }
    }

    private void showLikeState() {
        // Resets likeCount from the fresh detail, so a refresh or a NoticeUpdateCommentEvent
        // replaces any counting done locally. likeState is not touched.
        if (goodsDetail != null) {
            likeCount = goodsDetail.getLikeCount();
            if (goodsDetail.getLikeStatus() == 1) {
                commemtProductLikeBomm.setImageResource(R.drawable.ic_like_check);
            } else {
                commemtProductLikeBomm.setImageResource(R.drawable.ic_like_uncheck);
            }
            commentProductDetailsNumber.setText(likeCount + "");
        }
    }

    @Override
    public void onError(String tag, BaseBean baseBean) {
        commentProductRl.reset();
        showSuccessView(LoadingUiType.DIALOGTOAST);
        toast(baseBean.getMsg());
    }

    @Override
    public void onException(String tag, Exception e) {
        commentProductRl.reset();
        showSuccessView(LoadingUiType.DIALOGTOAST);
    }

    @Override
    public void onReply(int index) {
        // A reply needs both network and a signed-in user. Without them, the method shows a toast
        // or opens login instead of preparing the reply.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(R.string.network_error);
            return;
        }
        if (UserCenterUtil.isLoggedIn()) {
            // index is taken as a position in commentModels.
            GoodsCommentModel model = commentModels.get(index);
            replyToId = String.valueOf(model.getId());
            // The prefix is the resource text formatted with the replied-to user's name.
            // sendComment later finds it by comparing the part before the first colon.
            replyPrefix = String.format(getResources().getString(R.string.item_comment_send_rep_btn_tv).toString(), model.getUserName());
            commentProductDetailsCenter.setText("");
            commentProductDetailsCenter.setText(replyPrefix);
            // Puts the cursor after the prefix so that typing continues the reply.
            commentProductDetailsCenter.setSelection(commentProductDetailsCenter.getText().toString().length());

            // Focus and the keyboard are requested after a delay rather than at once.
            focusInputDelayed();
        } else {
            LoginActivity.launch(this, true);
        }
    }

    @Override
    public void onDelete(final int index) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(R.string.network_error);
            return;
        }
        // The dialog cannot be cancelled, so it closes only through its buttons, and only the
        // confirm button goes on to delete.
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.global_buyer_content_delete_tip_text)
                .setRightButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteComment(index);
                    }
                }).setLeftButton(R.string.common_cancel, null).create();
        dialog.show();
    }

    /**
     * 删除评论
     */
    private void deleteComment(final int index) {
        // index is read when the user confirms, so it refers to commentModels as the list is at
        // that moment.
        final GoodsCommentModel model = commentModels.get(index);
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        GoodsIdentificationCenter.deleteComment(model.getId(), new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean baseBean, Object data) {
                // Reloading from the first page after a delete keeps the cursor from pointing at a
                // removed comment. The loading view stays until that page reaches onSuccess.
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

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // On login the bottom bar switches to the input field, and the adapter redraws with the
        // new user id.
        updateLoginViews();
        userId = WSUserBiz.getUserId();
        adapter.setCurrentUserId(userId);
        adapter.notifyDataSetChanged();
    }

    private void updateLoginViews() {
        if (UserCenterUtil.isLoggedIn()) {
            distingCommodityRl.setVisibility(View.VISIBLE);
            distingCommodityCommentLoginBtn.setVisibility(View.GONE);
        }else {
            distingCommodityRl.setVisibility(View.GONE);
            distingCommodityCommentLoginBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.commemt_product_share_img, R.id.commemt_product_like_bomm_img, R.id.disting_commodity_comment_login_btn, R.id.comment_product_details_send})
    public void onClick(View view) {
        if (view.getId() == R.id.commemt_product_share_img) {
            //Share
            share();
        } else if (view.getId() == R.id.commemt_product_like_bomm_img) {
            //点赞/取消点赞
            toggleLike();
        } else if (view.getId() == R.id.disting_commodity_comment_login_btn) {
            LoginActivity.launch(this, true);
        } else if (view.getId() == R.id.comment_product_details_send) {
            sendComment(commentProductDetailsCenter.getText().toString());
        }
    }

    private void sendComment(String comment) {
        if (!TextUtils.isEmpty(comment)) {
            // Example: with a prefix such as "Reply Tom:" and the input "Reply Tom:nice", both
            // split to "Reply Tom" before the first colon, so the comment becomes "nice" and is
            // sent to replyToId. If the user edited the prefix or removed every colon, the reply
            // is dropped and the whole text is sent as a new comment.
            if (replyPrefix != null && comment.contains(":")) {
                String[] newStrs = comment.split(":");
                String[] oldStrs = replyPrefix.split(":");
                if (newStrs[0].equals(oldStrs[0])) {
                    // Input that is only the prefix becomes empty here and gets the empty-content
                    // toast below.
                    comment = comment.substring(replyPrefix.length());
                } else {
                    replyToId = null;
                    replyPrefix = null;
                }
            } else {
                replyToId = null;
                replyPrefix = null;
            }
        }
        if (TextUtils.isEmpty(comment)) {
            toast(R.string.item_comment_send_not_context_toast);
        } else if (goodsDetail != null) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
            // The comment is posted against the detail's own id, not articleId.
            GoodsIdentificationCenter.addComment(goodsDetail.getId(), comment, replyToId, new HttpEngine.CallBack() {
                @Override
                public void onSuccess(String tag, BaseBean baseBean, Object data) {
                    // On success, the reply state and the input are cleared and the list reloads
                    // from the first page, whose response hides the loading view.
                    lastCommentId = -1;
                    replyToId = null;
                    replyPrefix = null;
                    commentProductDetailsCenter.setText("");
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

    private void toggleLike() {
        // Ignored until the detail has loaded, because its current status decides between like and
        // unlike.
        if (goodsDetail == null) {
            return;
        }
        showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        if (goodsDetail.getLikeStatus() == 1) {
            // Both calls report back to this activity's onSuccess, where the returned
            // GoodsArticleLikeModel updates the icon and the counts.
            GoodsIdentificationCenter.unlikeArticle(goodsDetail.getId(), this);
        } else {
            GoodsIdentificationCenter.likeArticle(goodsDetail.getId(), this);
        }

    }

    /**
     * 分享
     */
    private void share() {
        // Sharing needs a loaded detail with both a title and content.
        if (goodsDetail == null || TextUtils.isEmpty(goodsDetail.getTitle()) || TextUtils.isEmpty(goodsDetail.getContent())) {
            return;
        }
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ShareDialog.SimpleOnShareListener() {
            @Override
            public void onShare(final SHARE_MEDIA which) {
                String image = null;
                // The first photo, if there is one, becomes the share image; otherwise null is
                // passed.
                if (!CollectionUtils.isEmpty(goodsDetail.getPhotos())) {
                    image = goodsDetail.getPhotos().get(0);
                }
                // The link is buyerArticle plus the detail id and a fixed f=APP parameter; for
                // example, id 42 gives buyerArticle?id=42&f=APP.
                StringBuffer sb = new StringBuffer()
                        .append(GoodsIdentificationUrl.buyerArticle).append("?id=")
                        .append(goodsDetail.getId()).append("&f=APP");

                ShareUtils.shareLink(DCommodityCommentListActivity.this, goodsDetail.getTitle(), goodsDetail.getContent(),
                        image, sb.toString(), which);
            }
        });
        dialog.show(getContentContainer());
    }

    private void focusInputDelayed() {
        // Runs 500 ms later on the activity's Handler. The null check covers the field being
        // cleared at unbind before the task fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentProductDetailsCenter != null) {
                    commentProductDetailsCenter.setFocusable(true);
                    commentProductDetailsCenter.setFocusableInTouchMode(true);
                    commentProductDetailsCenter.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentProductDetailsCenter, 0);
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending callback, including the delayed focus task, so none of them runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    private void loadComments() {
        // Requests up to 20 comments after the cursor; the result comes back to onSuccess.
        GoodsIdentificationCenter.getArticleComments(articleId, lastCommentId, 20, this);
    }

    @Override
    public boolean onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // A refresh restarts paging and reloads both the detail and the first page. Without
        // network, only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(R.string.network_error);
        } else {
            lastCommentId = -1;
            loadDetail();
            loadComments();
        }
        return false;
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout swipeRefreshLayout) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(R.string.network_error);
        } else if (allCommentsLoaded) {
            commentProductRl.setHasMore(false);
        } else {
            loadComments();
        }
        return false;
    }

    private void loadDetail() {
        GoodsIdentificationCenter.getArticleDetail(articleId, this);
    }

    public void postCommentLikeEvent(long aid, String isLike, int commentCounts) {
        // All the numbers are turned into strings, and jsCallBack from the intent is passed along
        // unchanged.
        Bus.getEventBus().post(new DCommodityCommentListLikeEvent(String.valueOf(aid), isLike, String.valueOf(commentCounts), jsCallBack));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted every time the page pauses, not only when the user leaves it.
        postCommentLikeEvent(articleId, String.valueOf(likeState), totalComments);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onNoticeUpdateCommentEvent(NoticeUpdateCommentEvent event) {
        // Only events for this article, with ids compared as strings, reload the detail; the
        // comments are not reloaded.
        if (!TextUtils.isEmpty(event.getmAid()) && event.getmAid().equals(String.valueOf(articleId))) {
            loadDetail();
        }
    }
}
