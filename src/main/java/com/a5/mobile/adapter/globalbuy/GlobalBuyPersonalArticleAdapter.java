/*
 * Binds a list of buyer articles into a delegate-layout RecyclerView section, with one of two row
 * layouts chosen by each article's type. Short rows carry avatar, skill tags, photo grid, video,
 * topic, goods, comments and like/comment/share actions; long rows show a cover, title and summary
 * that open the article page. Each holder's nested lists get their adapters once at creation, and
 * binding only swaps their data. A like by a logged-out user is parked in the pending fields and
 * replayed from the login-success event. Measured line counts and the expanded state are kept per
 * article id, so recycled rows show the same collapsed or expanded text.
 */
package com.a5.mobile.adapter.globalbuy;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.activity.globalbuy.GlobalBuyCommentListActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.UpdateArticleEvent;
import com.a5.mobile.globalshopping.GlobalBuyContentActivity;
import com.a5.mobile.globalshopping.GlobalBuyPersonalActivity;
import com.a5.mobile.globalshopping.GlobalBuyTopicActivity;
import com.a5.mobile.globalshopping.widget.ImageAdapter;
import com.a5.mobile.globalshopping.widget.WSGridLayout;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerUrl;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalTopicBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.video.SimplePlayerListener;
import com.a5.mobile.widget.video.WSVideoPlayerView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrevo.network.NetworkHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * Reads from and changes the list it was given: item count, view type and binding all read it, and
 * like toggles edit its entries in place.
 */
public class GlobalBuyPersonalArticleAdapter extends DelegateAdapter.Adapter {
    private final List<ArticleBean> articles;
    /**
     * One linear helper, returned from onCreateLayoutHelper, so this section lays its rows out in
     * a single column.
     */
    private final LayoutHelper layoutHelper = new LinearLayoutHelper();
    public static final int TYPE_SHORT_ARTICLE = 4;
    public static final int TYPE_LONG_ARTICLE = 5;
    private static final int TITLE_IMAGE_SIZE = 3;
    /**
     * The only pending login action; it is compared with pendingAction when a login-success event
     * arrives.
     */
    private static final int LOGIN_ACTION_LIKE = 2;
    private static final int NO_PENDING_ACTION = -1;
    /**
     * Static, so it is shared by every instance; -1 means not yet measured, and the first
     * createHolder call fills it in.
     */
    private static int contentWidth = -1;
    /**
     * Article id to the number of display lines used for the collapse decision, so each article is
     * laid out for measuring only once.
     */
    private final Map<String, Integer> lineCountCache;
    /**
     * Ids of articles whose text the user expanded; binding reads it so a recycled view restores
     * the expanded state.
     */
    private final Set<String> expandedArticleIds;
    /**
     * The pending fields hold a like click made while logged out, and they are cleared by either
     * login event.
     */
    private int pendingAction = NO_PENDING_ACTION;
    private int pendingPosition;
    private ArticleBean pendingArticle;
    private BaseAdapter.BaseHolder pendingHolder;

    public GlobalBuyPersonalArticleAdapter(List<ArticleBean> articles) {
        this.lineCountCache = new ArrayMap();
        this.expandedArticleIds = new HashSet();
        this.articles = articles;
    }

    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    /**
     * Drops the event-bus registration that a logged-out like click may have left, so a detached
     * adapter no longer receives login events.
     */
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if(Bus.getEventBus().isRegistered(this)) {
            Bus.getEventBus().unregister(this);
        }

    }

    /**
     * Replays the parked like with the holder, article and position stored at the click, then
     * always falls through to the cancel handler, which unregisters and clears. The replay must
     * come first, because clearing would null the fields it reads.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        if(LOGIN_ACTION_LIKE == this.pendingAction && this.pendingPosition >= 0 && this.pendingHolder != null && this.pendingArticle != null) {
            this.handleLikeClick(this.pendingHolder.itemView.getContext(), this.pendingHolder, this.pendingArticle, this.pendingPosition);
        }

        // The null argument is never read; the call only reuses the cleanup.
        this.onEvent((LoginCancelEvent)null);
    }

    /**
     * Both login outcomes end here, so the adapter stays registered only while a login it started
     * is open.
     */
    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        if(Bus.getEventBus().isRegistered(this)) {
            Bus.getEventBus().unregister(this);
        }

        // A position of -1 makes the success check fail.
        this.pendingAction = NO_PENDING_ACTION;
        this.pendingPosition = -1;
        this.pendingArticle = null;
        this.pendingHolder = null;
    }

    /**
     * Inflates the long layout for TYPE_LONG_ARTICLE and the short layout for any other type, then
     * sets up the nested lists once per holder.
     */
    public BaseAdapter.BaseHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = null;
        if(viewType == TYPE_LONG_ARTICLE) {
            itemView = inflater.inflate(R.layout.fragment_global_buy_long_article, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.fragment_global_buy_short_article, parent, false);
        }

        BaseAdapter.BaseHolder holder = new BaseAdapter.BaseHolder(itemView);
        this.initHolderViews(context, holder, viewType);
        // Content width is the screen width minus the common margin on both sides, for example
        // 1080 - 2 * 32 = 1016 px; bindArticleContent measures text lines against this width.
        if(contentWidth < 0) {
            contentWidth = AndroidUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.common_margin) * 2;
        }

        return holder;
    }

    /**
     * The long layout has only a horizontal tag row, while the short layout also has a goods list,
     * a comment list and a video area.
     */
    private void initHolderViews(Context context, BaseAdapter.BaseHolder holder, int viewType) {
        if(viewType == TYPE_LONG_ARTICLE) {
            RecyclerView rv = (RecyclerView)holder.findView(R.id.tag_rv);
            rv.setHasFixedSize(true);
            // Every nested list gets its adapter here with an empty list. The bind methods cast
            // getAdapter() to these exact types and only swap the data.
            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(new GlobalBuyerTagAdapter(Collections.EMPTY_LIST));
        } else {
            // Tag key 1 keeps the avatar fallback options on the holder, and bindShortArticle
            // reads them back instead of fetching them on each bind.
            holder.setTag(1, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
            RecyclerView recyclerView = (RecyclerView)holder.findView(R.id.tag_rv);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new GlobalBuyerTagAdapter(Collections.EMPTY_LIST));
            recyclerView.setFocusable(false);
            RecyclerView mGoodsRv = (RecyclerView)holder.findView(R.id.goods_rv);
            mGoodsRv.setHasFixedSize(false);
            mGoodsRv.setLayoutManager(new LinearLayoutManager(context));
            mGoodsRv.setAdapter(new GlobalBuyerRecommendGoodsAdapter(null, Collections.EMPTY_LIST));
            mGoodsRv.setHasFixedSize(false);
            View videoContainer = holder.findView(R.id.video_frame);
            WSVideoPlayerView keyVideoPlayView = (WSVideoPlayerView)holder.findView(R.id.video_v);
            RecyclerView commentRV = (RecyclerView)holder.findView(R.id.comment_rv);
            commentRV.setLayoutManager(new LinearLayoutManager(context));
            commentRV.setHasFixedSize(false);
            commentRV.setAdapter(new GlobalBuyerListCommentAdapter(Collections.EMPTY_LIST));
        }

    }

    /**
     * Dispatches on the same type test as getItemViewType, so each holder is bound by the method
     * that matches the layout it was inflated with.
     */
    public void bindHolder(final BaseAdapter.BaseHolder holder, final int position) {
        if(TYPE_LONG_ARTICLE == getItemViewType(position)) {
            this.bindLongArticle(holder, position);
        } else {
            this.bindShortArticle(holder, position);
        }

    }

    /**
     * Every view is set on both branches, to visible or gone and with fresh data and listeners,
     * because the holder may still show an earlier article. The listeners capture this article and
     * position.
     */
    private void bindShortArticle(final BaseAdapter.BaseHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        final ArticleBean article = this.articles.get(position);
        WSImageView headImg = (WSImageView)holder.findView(R.id.header_img);
        QcsImageLoader.getInstance().displayImageWithSize(article.getBaInfo().getHeader(), headImg, ImageSize.SMALL, (DisplayImageOptions)holder.getTag(1));
        TextView nameTV = (TextView)holder.findView(R.id.name_tv);
        nameTV.setText(article.getBaInfo().getNickName());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)nameTV.getLayoutParams();
        // Publisher type 1 gets the badge drawable at the end of the name, and any other type has
        // it cleared.
        if(1 == article.getPublisherType()) {
            nameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ba_vip_icon, 0);
        } else {
            nameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        RecyclerView tagRV = (RecyclerView)holder.findView(R.id.tag_rv);
        if(1 == article.getPublisherType() && !CollectionUtils.isEmpty(article.getBaInfo().getSkill_list())) {
            // Publisher type 1 with skills shows the tag row, and the name wraps its height to
            // leave room. Otherwise the name fills the height and the row is GONE.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tagRV.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tagRV.setVisibility(View.GONE);
        }

        nameTV.setLayoutParams(layoutParams);
        // The adapter from initHolderViews always gets the skill list, even when the row is
        // hidden.
        GlobalBuyerTagAdapter tagAdapter = (GlobalBuyerTagAdapter)tagRV.getAdapter();
        tagAdapter.setItems(article.getBaInfo().getSkill_list());
        TextView followTV = (TextView)holder.findView(R.id.follow_tv);
        // The follow button is never shown in this list.
        followTV.setVisibility(View.GONE);
        WSGridLayout photos = (WSGridLayout)holder.findView(R.id.photo_gl);
        // A new grid adapter is made on each bind; its item click logs an analytics event and
        // decides between the detail page and the photo viewer.
        photos.setAdapter(new ImageAdapter(article.getPhotos()) {
            @Override
            protected void bindItem(ViewGroup parent, int position, List<String> items) {
                Map<String, String> eventMap = new HashMap(2);
                eventMap.put("buyer_id ", article.getBaInfo().getId());
                eventMap.put("content_id", article.getId());
                MobclickAgent.onEvent(parent.getContext(), "90024", eventMap);
                // With more than five photos, a tap on index 4 or later opens the article detail
                // page. For example, with 7 photos index 4 goes to the detail page, while with 5
                // photos index 4 opens the viewer. The viewer's last argument is true only when
                // there is more than one photo.
                if(items.size() > 5 && position >= 4) {
                    GlobalBuyContentActivity.start(parent.getContext(), article.getId(), null, false);
                } else {
                    PhotoDetailActivity.launch(parent.getContext(), items, position, items.size() > 1);
                }

            }
        });
        if(CollectionUtils.isEmpty(article.getPhotos())) {
            photos.setVisibility(View.GONE);
        } else {
            photos.setVisibility(View.VISIBLE);
        }

        final View videoContainer = holder.findView(R.id.video_frame);
        final WSVideoPlayerView keyVideoPlayView = (WSVideoPlayerView)holder.findView(R.id.video_v);
        // A video URL shows the player with its cover and logs an event when play is requested.
        // With no URL the player is hidden and stopped, so a reused holder does not keep playing
        // an earlier article's video.
        if(!TextUtils.isEmpty(article.getVideoUrl())) {
            videoContainer.setVisibility(View.VISIBLE);
            keyVideoPlayView.setVisibility(View.VISIBLE);
            keyVideoPlayView.setVideoSourceWithListener(article.getVideoUrl(), article.getVideoCoverUrl(), new SimplePlayerListener() {
                @Override
                public void onPlayRequested(View view, String url) {
                    Map<String, String> map = new HashMap();
                    map.put("buyer_id", article.getBaInfo().getId());
                    map.put("content_id", article.getId());
                    MobclickAgent.onEvent(view.getContext(), "90025", map);
                }
            });
        } else {
            keyVideoPlayView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
            keyVideoPlayView.stopPlayback();
        }

        TextView mTopic = (TextView)holder.findView(R.id.article_topic_tv);
        // Only the first topic in the list is shown, and a tap logs the topic id and opens that
        // topic's page.
        if(!CollectionUtils.isEmpty(article.getTopicList())) {
            mTopic.setVisibility(View.VISIBLE);
            final GlobalTopicBean topic = article.getTopicList().get(0);
            mTopic.setText(topic.getTopicTitle());
            mTopic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Map<String, String> map = new HashMap(2);
                    map.put("type", "2");
                    map.put("content_id", topic.getTopicId());
                    MobclickAgent.onEvent(v.getContext(), "90040", map);
                    GlobalBuyTopicActivity.start(v.getContext(), topic.getTopicId());
                }
            });
        } else {
            mTopic.setVisibility(View.GONE);
        }

        RecyclerView mGoodsRv = (RecyclerView)holder.findView(R.id.goods_rv);
        // The goods list gets the items, the buyer id as its source and a click listener that logs
        // the item id; with no goods the list is just hidden.
        if(!CollectionUtils.isEmpty(article.getItem())) {
            mGoodsRv.setVisibility(View.VISIBLE);
            GlobalBuyerRecommendGoodsAdapter goodsAdapter = (GlobalBuyerRecommendGoodsAdapter)mGoodsRv.getAdapter();
            goodsAdapter.setItems(article.getItem());
            goodsAdapter.setSource(article.getBaInfo().getId());
            goodsAdapter.setGoodsClickListener(new GlobalBuyerRecommendGoodsAdapter.OnGoodsClickListener() {
                @Override
                public void onGoodsClick(ArticleBean.ArticleGoodsBean goods) {
                    Map<String, String> map = new HashMap(1);
                    map.put("item_id", goods.getItemUid());
                    MobclickAgent.onEvent(context, "90029", map);
                }
            });
        } else {
            mGoodsRv.setVisibility(View.GONE);
        }

        // Sets the text, line limit and expand toggle; a tap on the text itself opens the full
        // article page.
        this.bindArticleContent(holder, article);
        holder.findView(R.id.article_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Map<String, String> map = new HashMap(2);
                map.put("buyer_id", article.getBaInfo().getId());
                map.put("content_id", article.getId());
                MobclickAgent.onEvent(v.getContext(), "90026", map);
                GlobalBuyContentActivity.start(v.getContext(), article.getId(), null, false);
            }
        });
        // With no comments the whole frame is hidden and the comment adapter keeps its earlier
        // items.
        if(CollectionUtils.isEmpty(article.getCommentList())) {
            holder.findView(R.id.comment_frame).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.comment_frame).setVisibility(View.VISIBLE);
            RecyclerView commentRV = (RecyclerView)holder.findView(R.id.comment_rv);
            GlobalBuyerListCommentAdapter commentAdapter = (GlobalBuyerListCommentAdapter)commentRV.getAdapter();
            commentAdapter.setItems(article.getCommentList());
        }

        ((TextView)holder.findView(R.id.like_count_tv)).setText(String.valueOf(article.getLikeCount()));
        ImageView likeImg = (ImageView)holder.findView(R.id.like_img);
        // Like status 1 means liked and shows the filled icon, and any other value shows the plain
        // one.
        if(article.getLikeStatus() == 1) {
            likeImg.setImageResource(R.drawable.global_buyer_likeed_icon);
        } else {
            likeImg.setImageResource(R.drawable.global_buyer_like_icon);
        }

        ((TextView)holder.findView(R.id.comment_count_tv)).setText(String.valueOf(String.valueOf(article.getCommentCount())));
        // One listener serves the four action views and tells them apart by view id.
        android.view.View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch(v.getId()) {
                    case R.id.share_img:
                        GlobalBuyPersonalArticleAdapter.this.showShareDialog(holder, context, article);
                        break;
                    case R.id.buyer_click_v:
                        Map<String, String> map = new HashMap(1);
                        map.put("buyer_id", article.getBaInfo().getId());
                        MobclickAgent.onEvent(v.getContext(), "90052", map);
                        // The tap is logged for every publisher, but only type 1 opens the buyer's
                        // personal page.
                        if(article.getPublisherType() == 1) {
                            GlobalBuyPersonalActivity.start(context, article.getBaInfo().getId(), false);
                        }
                        break;
                    case R.id.comment_img:
                        Map<String, String> eventMap = new HashMap(2);
                        eventMap.put("buyer_id", article.getBaInfo().getId());
                        eventMap.put("content_id", article.getId());
                        MobclickAgent.onEvent(context, "90028", eventMap);
                        GlobalBuyCommentListActivity.start(context, article.getId(), article.getCommentCount());
                        break;
                    case R.id.like_img:
                        Map<String, String> like = new HashMap(2);
                        like.put("buyer_id", article.getBaInfo().getId());
                        like.put("content_id", article.getId());
                        MobclickAgent.onEvent(context, "90027", like);
                        // Logs the tap first, then runs the login-aware like toggle with the
                        // position captured at bind time.
                        GlobalBuyPersonalArticleAdapter.this.handleLikeClick(context, holder, article, position);
                }

            }
        };
        holder.findView(R.id.buyer_click_v).setOnClickListener(clickListener);
        holder.findView(R.id.like_img).setOnClickListener(clickListener);
        holder.findView(R.id.comment_img).setOnClickListener(clickListener);
        holder.findView(R.id.share_img).setOnClickListener(clickListener);
    }

    /**
     * Shows nothing if the item view has no decor view to anchor the dialog to.
     */
    private void showShareDialog(BaseAdapter.BaseHolder holder, final Context context, final ArticleBean article) {
        View decorView = ViewCompats.getDecorView(holder.itemView);
        if(null != decorView) {
            ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.setListener(new ShareDialog.SimpleOnShareListener() {
                @Override
                public void onShare(SHARE_MEDIA share_media) {
                    Activity activity = ViewCompats.getActivity(context);
                    // The share URL template is filled by registering the URL class's domains when
                    // the constant is still null, so String.format has a template.
                    if(GlobalBuyerUrl.BUYER_ARTICLE_H5_URL == null) {
                        NetworkHelper.registerDomains(GlobalBuyerUrl.class);
                    }

                    // The article id fills the template's single placeholder.
                    String mShareUrl = String.format(GlobalBuyerUrl.BUYER_ARTICLE_H5_URL, new Object[]{article.getId()});
                    String shareImgUrl = "";
                    // The share image is the video cover when there is one, or else the first
                    // photo.
                    if(!TextUtils.isEmpty(article.getVideoCoverUrl())) {
                        shareImgUrl = article.getVideoCoverUrl();
                    } else if(!CollectionUtils.isEmpty(article.getPhotos())) {
                        shareImgUrl = article.getPhotos().get(0);
                    }

                    ShareUtils.shareLink(activity, article.getTitle(), article.getContent(), shareImgUrl, mShareUrl, share_media);
                }
            });
            shareDialog.show(decorView);
        }

    }

    /**
     * When logged in, it toggles the like on the server and locally, updates the visible row and
     * posts an update event. When logged out, it parks the request and starts login.
     */
    private void handleLikeClick(Context context, BaseAdapter.BaseHolder holder, ArticleBean article, int position) {
        if(UserCenterUtil.isLoggedIn()) {
            List articles = this.articles;
            // With no network, only a toast is shown, and neither the server nor the local state
            // changes.
            if(!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(BaseApplication.getInstance().getApp(), R.string.network_error_tips);
            } else {
                // The requested state is read before the loop below flips local status: true asks
                // for a like when the article is not yet liked.
                GlobalBuyerBiz.toggleArticleLike(1 != article.getLikeStatus(), article.getId(), null);

                // Every list entry with the clicked article's id is toggled, so duplicate copies
                // of one article stay in step.
                for(int i = 0; i < articles.size(); ++i) {
                    ArticleBean temp = (ArticleBean)articles.get(i);
                    if(TextUtils.equals(article.getId(), temp.getId())) {
                        // Not liked becomes liked with count + 1 (3, status 0 -> 4, status 1).
                        // Liked becomes unliked with count - 1, floored at 0, so a count of 0
                        // stays 0.
                        if(1 != temp.getLikeStatus()) {
                            temp.setLikeCount(temp.getLikeCount() + 1);
                            temp.setLikeStatus(1);
                        } else {
                            temp.setLikeCount(temp.getLikeCount() > 0?temp.getLikeCount() - 1:0);
                            temp.setLikeStatus(0);
                        }

                        // Only the entry at the bound position redraws this holder's icon and
                        // count, which are read back from the article after the toggle.
                        if(position == i) {
                            ImageView likeImg = (ImageView)holder.findView(R.id.like_img);
                            likeImg.setImageResource((1 == article.getLikeStatus())?R.drawable.global_buyer_likeed_icon:R.drawable.global_buyer_like_icon);
                            ((TextView)holder.findView(R.id.like_count_tv)).setText(String.valueOf(article.getLikeCount()));
                        }
                    }
                }

                // Posts the article's counts and status after the toggle so other screens showing
                // the same article can update.
                Bus.getEventBus().post(new UpdateArticleEvent(article.getId(), article.getLikeCount(), article.getLikeStatus(), article.getCommentCount()));
            }
        } else {
            // Remember the like request so it can be repeated once login succeeds.
            Bus.getEventBus().register(this);
            this.pendingAction = LOGIN_ACTION_LIKE;
            this.pendingHolder = holder;
            this.pendingArticle = article;
            this.pendingPosition = position;
            // Login ends in a success or cancel event, which the registration above delivers to
            // the onEvent handlers.
            LoginActivity.launch(context);
        }

    }

    /**
     * Long rows are simpler: cover, title, author, tags and summary, with one tap target that
     * opens the article page.
     */
    private void bindLongArticle(BaseAdapter.BaseHolder holder, int position) {
        final ArticleBean article = this.articles.get(position);
        WSImageView titleImage = (WSImageView)holder.findView(R.id.article_title_img);
        String mVideoCoverUrl = "";
        // The cover is the video cover when a video URL exists, or else the first photo.
        if(!TextUtils.isEmpty(article.getVideoUrl())) {
            mVideoCoverUrl = article.getVideoCoverUrl();
        } else if(!CollectionUtils.isEmpty(article.getPhotos())) {
            mVideoCoverUrl = article.getPhotos().get(0);
        }

        // TITLE_IMAGE_SIZE is passed as the loader's size argument, with the generic loading
        // options instead of the avatar fallback.
        QcsImageLoader.getInstance().displayImageWithSize(mVideoCoverUrl, titleImage, TITLE_IMAGE_SIZE, QcsImageLoaderOption.getLoadingOptions());
        ((TextView)holder.findView(R.id.article_title_tv)).setText(article.getTitle());
        WSImageView headImg = (WSImageView)holder.findView(R.id.header_img);
        QcsImageLoader.getInstance().displayImageWithSize(article.getBaInfo().getHeader(), headImg, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
        ((TextView)holder.findView(R.id.name_tv)).setText(article.getBaInfo().getNickName());
        RecyclerView tagRV = (RecyclerView)holder.findView(R.id.tag_rv);
        GlobalBuyerTagAdapter tagAdapter = (GlobalBuyerTagAdapter)tagRV.getAdapter();
        tagAdapter.setItems(article.getBaInfo().getSkill_list());
        ((TextView)holder.findView(R.id.article_content_tv)).setText(article.getFormatContent());
        // A tap logs the article id, then hands a page URL built from the article id to the
        // protocol handler, which opens it.
        holder.findView(R.id.root_ll).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Map<String, String> map = new HashMap(1);
                map.put("content_id", article.getId());
                MobclickAgent.onEvent(v.getContext(), "90049", map);
                ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), String.format("http://h5.shop.example/article?id=%s", new Object[]{article.getId()}));
            }
        });
    }

    /**
     * Shows formatted content collapsed to three lines, with a more/hide toggle when it is longer.
     * With no formatted content, the text and the toggle are hidden.
     */
    private void bindArticleContent(final BaseAdapter.BaseHolder holder, final ArticleBean article) {
        Spanned spanned = article.getFormatContent();
        final TextView mContentTV = (TextView)holder.findView(R.id.article_tv);
        final TextView mMoreTV = (TextView)holder.findView(R.id.more_tv);
        if(spanned != null) {
            mContentTV.setText(spanned);
            mContentTV.setVisibility(View.VISIBLE);
            int currLineCount = 0;
            // The first bind measures the lines with a StaticLayout at contentWidth, spacing
            // multiplier 1 and no extra padding. Later binds read the cache, which is keyed by id
            // alone.
            if(!this.lineCountCache.containsKey(article.getId())) {
                StaticLayout staticLayout = new StaticLayout(spanned, mContentTV.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, false);
                currLineCount = staticLayout.getLineCount();
                this.lineCountCache.put(article.getId(), Integer.valueOf(currLineCount));
                String content = article.getContent().toLowerCase();
                // Content wrapped in a single <p> block is counted two lines shorter.
                if(content.startsWith("<p>") && content.endsWith("</p>")) {
                    // For example, a measured 5 lines becomes 3, which then hides the toggle.
                    currLineCount = this.lineCountCache.get(article.getId()).intValue() - 2;
                    this.lineCountCache.put(article.getId(), Integer.valueOf(currLineCount));
                }
            } else {
                currLineCount = this.lineCountCache.get(article.getId()).intValue();
            }

            // The listeners below edit the shared expanded-id set through this local reference.
            final Set articleIds = this.expandedArticleIds;
            // Expanding removes the line limit, switches the toggle to the hide text and icon,
            // records the id, and gives the toggle the collapse listener.
            class ExpandClickListener extends GlobalBuyAdapter.SwitchClickListener {
                public ExpandClickListener() {
                }

                public void onClick(View v) {
                    Map<String, String> map = new HashMap(2);
                    map.put("buyer_id ", article.getBaInfo().getId());
                    map.put("content_id", article.getId());
                    MobclickAgent.onEvent(v.getContext(), "90038", map);
                    // 2147483647 is Integer.MAX_VALUE, which in practice means no line limit.
                    mContentTV.setMaxLines(2147483647);
                    mMoreTV.setText(R.string.global_buyer_hide_tips);
                    mMoreTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                    articleIds.add(article.getId());
                    mMoreTV.setOnClickListener(this.counterpartListener);
                }
            }

            // Collapsing restores the three-line limit and the expand text and icon, forgets the
            // id, and gives the toggle the expand listener.
            class CollapseClickListener extends GlobalBuyAdapter.SwitchClickListener {
                public CollapseClickListener() {
                }

                public void onClick(View v) {
                    mContentTV.setMaxLines(3);
                    mMoreTV.setText(R.string.global_buyer_expand_tips);
                    mMoreTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    articleIds.remove(article.getId());
                    mMoreTV.setOnClickListener(this.counterpartListener);
                }
            }

            // Each listener is linked to the other, so every tap swaps the toggle's listener and
            // it alternates between expand and collapse.
            ExpandClickListener expandClickListener = new ExpandClickListener();
            CollapseClickListener collapseClickListener = new CollapseClickListener();
            expandClickListener.counterpartListener = collapseClickListener;
            collapseClickListener.counterpartListener = expandClickListener;
            // An expanded id always shows the hide toggle, whatever its line count. A collapsed
            // article shows the expand toggle only when it has more than 3 lines, so 3 or fewer
            // hide it.
            if(articleIds.contains(article.getId())) {
                mContentTV.setMaxLines(2147483647);
                mMoreTV.setVisibility(View.VISIBLE);
                mMoreTV.setText(R.string.global_buyer_hide_tips);
                mMoreTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                mMoreTV.setOnClickListener(collapseClickListener);
            } else {
                mContentTV.setMaxLines(3);
                if(currLineCount <= 3) {
                    mMoreTV.setVisibility(View.GONE);
                } else {
                    mMoreTV.setVisibility(View.VISIBLE);
                    mMoreTV.setText(R.string.global_buyer_expand_tips);
                    mMoreTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    mMoreTV.setOnClickListener(expandClickListener);
                }
            }

            mContentTV.setText(spanned);
        } else {
            // The text is cleared as well as hidden, so a reused view holds no stale content.
            mContentTV.setText("");
            mContentTV.setVisibility(View.GONE);
            mMoreTV.setVisibility(View.GONE);
        }

    }

    /**
     * Raw article type 5 maps to TYPE_LONG_ARTICLE, and any other value, unknown ones included,
     * maps to TYPE_SHORT_ARTICLE.
     */
    public int getItemViewType(int position) {
        ArticleBean bean = this.articles.get(position);
        return bean.getArticleType() == 5?TYPE_LONG_ARTICLE:TYPE_SHORT_ARTICLE;
    }

    public int getItemCount() {
        return this.articles.size();
    }

    /**
     * The cast holds because onCreateViewHolder returns only holders from createHolder, which
     * always builds a BaseHolder.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((BaseAdapter.BaseHolder) holder, position);

    }

    /**
     * Routes the delegate adapter's creation call to createHolder, which also fills in the shared
     * content width.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);

    }
}
