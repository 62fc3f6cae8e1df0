/*
 * Feeds a RecyclerView with one topic header followed by one row per article: adapter position 0
 * is the header, and position i + 1 shows articles[i]. Photo and video card rows are built once
 * with nested tag, photo, goods and comment lists. Binding later fills those lists by casting back
 * to their adapters. Like and follow taps go through a login check. If the user is logged out, the
 * tap is stored in the pending fields and replayed when a LoginSuccessEvent arrives. Changes to an
 * article are posted as UpdateArticleEvent on the event bus, which this adapter also receives
 * while attached.
 */
package com.a5.mobile.adapter.globalbuy;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.globalbuy.GlobalBuyCommentListActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.adapter.tms.adapters.TMSBuyerContentAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.UpdateArticleEvent;
import com.a5.mobile.globalshopping.GlobalBuyContentActivity;
import com.a5.mobile.globalshopping.GlobalBuyPersonalActivity;
import com.a5.mobile.globalshopping.views.ArticleHtmlItemLayout;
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
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalTopicHead;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.widget.ExpandableTextView;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.video.WSVideoPlayerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorrevo.network.NetworkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class GlobalBuyTopicAdapter extends RecyclerView.Adapter{

    /**
     * View types for article cards without and with a video URL. The same two values are reused as
     * pending action codes: TYPE_PHOTO marks a pending like and TYPE_VIDEO a pending follow. The
     * header uses type 0 and HTML articles use 3, both written as literals in the methods.
     */
    static final int TYPE_PHOTO = 1;
    static final int TYPE_VIDEO = 2;

    /**
     * When null, getItemCount reports zero rows, so neither the header nor any article is shown.
     */
    private GlobalTopicHead topicHead;
    private List<ArticleBean> articles;
    /**
     * Whether the header intro is expanded, kept here so a rebound header keeps its state.
     */
    private boolean headerExpanded = false;
    /**
     * Text width in pixels, measured once in setupNestedViews and then used by
     * bindExpandableContent to count lines; -1 means not yet measured.
     */
    private int contentWidth = -1;
    /**
     * Set on attach and cleared on detach. A null value makes the login handler return early and
     * the share dialog do nothing.
     */
    private ViewGroup recyclerView;

    // action to replay after login: 1 = like, 2 = follow
    private int pendingAction = 0;
    /**
     * Holder, article and list index captured when a like or follow tap needs login. All three
     * must be set, with pendingPosition at 0 or more, for the action to be replayed.
     */
    private BaseAdapter.BaseHolder pendingHolder = null;
    private ArticleBean pendingArticle = null;
    private int pendingPosition = -1;

    /**
     * Line counts of each article's formatted content, keyed by article id, so the StaticLayout
     * measure runs only the first time an article is bound.
     */
    private final Map<String, Integer> lineCounts = new ArrayMap<>();
    /**
     * Ids of articles whose content is shown in full, so a recycled row restores the expanded
     * state of the article it now shows.
     */
    private final Set<String> expandedArticleIds = new HashSet<>();

    public GlobalBuyTopicAdapter(GlobalTopicHead topicHead, List<ArticleBean> articles) {
        this.topicHead = topicHead;
        this.articles = articles;
    }

    //-------------------------------------------------------------------------------------
    // 初始化


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);

        // Bus registration follows the attach state, so events reach this adapter only while it is
        // attached. The isRegistered check keeps a second attach from registering twice.
        if (!Bus.getEventBus().isRegistered(this)) {
            Bus.getEventBus().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);

        if (Bus.getEventBus().isRegistered(this)) {
            Bus.getEventBus().unregister(this);
        }
    }

    //-------------------------------------------------------------------------------------
    // 事件处理


    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Without an attached list there is no context to replay with, and the pending fields are
        // then left untouched.
        if (recyclerView == null) {
            return;
        }

        // The stored action runs again through the same method that stored it, now with the user
        // logged in, so it goes on to the server call and row update.
        if (pendingHolder != null && pendingArticle != null && pendingPosition >= 0) {
            if (TYPE_PHOTO == pendingAction) {
                likeArticleAfterLogin(recyclerView.getContext(), pendingHolder, pendingArticle, pendingPosition);
            } else if (TYPE_VIDEO == pendingAction) {
                followBuyerAfterLogin(recyclerView.getContext(), pendingHolder, pendingArticle, pendingPosition);
            }
        }

        // Reuses the cancel handler to clear the pending fields, so a later login does not replay
        // the same action again.
        onEvent((LoginCancelEvent) null);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        pendingArticle = null;
        pendingHolder = null;
        pendingPosition = -1;
        pendingAction = 0;
    }

    @Subscribe
    public void onEvent(UpdateArticleEvent event) {
        // Matches by article id and copies like status, like count and comment count only when one
        // of them differs. The row is at i + 1 because position 0 is the header. Events posted by
        // the like and follow methods carry values equal to those already in this list, because
        // those methods change the same article objects. They therefore cause no extra refresh
        // here.
        if (!CollectionUtils.isEmpty(articles)) {
            for (int i = 0; i < articles.size(); i++) {
                ArticleBean article = articles.get(i);
                if (TextUtils.equals(event.articleId, article.getId()) && (
                        article.getLikeCount() != event.likeCount ||
                                article.getLikeStatus() != event.likeStatus ||
                                article.getCommentCount() != event.commentCount)) {
                    article.setLikeStatus(event.likeStatus);
                    article.setLikeCount(event.likeCount);
                    article.setCommentCount(event.commentCount);
                    notifyItemChanged(i + 1);
                }
            }
        }
    }

    //-------------------------------------------------------------------------------------
    // 构造 view

    public BaseAdapter.BaseHolder createHolder(ViewGroup parent, int viewType) {
        View v;
        BaseAdapter.BaseHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 0 gets the header layout. The two card types share one article layout whose nested
        // lists are set up once here. Any other type, which is 3 from getItemViewType, gets the
        // HTML article layout.
        if (viewType == 0) {
            v = inflater.inflate(R.layout.item_global_topic_header, parent, false);
        } else if (viewType == TYPE_PHOTO || viewType == TYPE_VIDEO) {
            v = inflater.inflate(R.layout.item_global_buyer_article, parent, false);

            holder = new BaseAdapter.BaseHolder(v);
            setupNestedViews(holder);
        } else {
            v = inflater.inflate(R.layout.item_global_buyer_article_html, parent, false);
        }

        // Card holders are created before setupNestedViews so it can look up views through them;
        // other layouts get a plain holder here.
        return holder == null ? new BaseAdapter.BaseHolder(v) : holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    private void setupNestedViews(BaseAdapter.BaseHolder holder) {

        final Context context = holder.itemView.getContext();

        // The width is the screen width less the common margin on both sides. For example, a 1080
        // px screen with a 32 px margin gives 1016 px.
        if (contentWidth < 0) {
            contentWidth = AndroidUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.common_margin) * 2;
        }

        // Tag key 1 holds the avatar image options that bindArticleCard reads back when loading
        // the buyer's header image.
        holder.setTag(1, QcsImageLoaderOption.getPersonHeaderFallbackOptions());

        // Each nested list starts with an empty adapter. Bind methods later fetch it with
        // getAdapter, cast it back to its class and set new items, so the classes here must match
        // those casts.
        RecyclerView tagRv = (RecyclerView) holder.findView(R.id.tag_rv);
        tagRv.setHasFixedSize(true);
        tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        GlobalBuyerTagAdapter tagAdapter = new GlobalBuyerTagAdapter(Collections.EMPTY_LIST);
        tagRv.setAdapter(tagAdapter);
        tagRv.setFocusable(false);

        RecyclerView photosRv = (RecyclerView) holder.findView(R.id.photo_rv);
        photosRv.setHasFixedSize(false);
        // Starts with three columns; bindPhotos resets the span count for each article.
        photosRv.setLayoutManager(new GridLayoutManager(context, 3));
        GlobalBuyerPhotosAdapter photosAdapter = new GlobalBuyerPhotosAdapter(Collections.<String>emptyList(), true, true);
        photosRv.setAdapter(photosAdapter);
        photosRv.setFocusable(false);

        RecyclerView goodsRv = (RecyclerView) holder.findView(R.id.goods_rv);
        goodsRv.setHasFixedSize(false);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        GlobalBuyerRecommendGoodsAdapter goodsAdapter = new GlobalBuyerRecommendGoodsAdapter(null,Collections.<ArticleBean.ArticleGoodsBean>emptyList());
        goodsRv.setAdapter(goodsAdapter);
        goodsRv.setHasFixedSize(false);
        goodsRv.setFocusable(false);

        holder.findView(R.id.video_frame);
        WSVideoPlayerView videoView = (WSVideoPlayerView) holder.findView(R.id.video_v);

        RecyclerView commentsRv = (RecyclerView) holder.findView(R.id.comment_rv);
        commentsRv.setLayoutManager(new LinearLayoutManager(context));
        commentsRv.setHasFixedSize(false);
        GlobalBuyerListCommentAdapter commentAdapter = new GlobalBuyerListCommentAdapter(Collections.EMPTY_LIST);
        commentsRv.setAdapter(commentAdapter);
        commentsRv.setFocusable(false);
    }

    //-------------------------------------------------------------------------------------
    // view绑定

    public void bindItem(BaseAdapter.BaseHolder holder, final int pos) {
        // Position 0 is always the header. Other positions are shifted down by one to index
        // articles, and the holder's view type picks the binder.
        if (pos == 0) {
            bindHeader(holder);
        } else if (holder.getItemViewType() == TYPE_PHOTO) {
            bindPhotoArticle(holder, pos - 1);
        } else if (holder.getItemViewType() == TYPE_VIDEO){
            bindVideoArticle(holder, pos - 1);
        } else {
            bindHtmlArticle(holder, pos - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseAdapter.BaseHolder) holder, position);
    }

    /**
     * topicHead is read without a null check. getItemCount yields no rows when it is null, so this
     * runs only with a header.
     */
    private void bindHeader(BaseAdapter.BaseHolder holder) {
        ((TextView) holder.findView(R.id.global_topic_header_title)).setText(topicHead.getTitle());

        final ExpandableTextView expandableTextView = (ExpandableTextView) holder.findView(R.id.global_topic_header_desc);

        // An empty or null intro becomes an empty string; otherwise the HTML is parsed to styled
        // text. headerExpanded passes in the state kept across rebinds.
        expandableTextView.setExpandableText(
                TextUtils.isEmpty(topicHead.getIntro()) ? "" : Html.fromHtml(topicHead.getIntro()),
                headerExpanded);

        WSImageView topicCoverV = (WSImageView) holder.findView(R.id.global_topic_header_icon);
        QcsImageLoader.getInstance().displayImageWithSize(topicHead.getIcon_url(), topicCoverV, ImageSize.SMALL,
                QcsImageLoaderOption.getLoadingOptions());

        final View expandV = holder.findView(R.id.global_topic_header_expander);
        expandV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandableTextView.expand();
                headerExpanded = !headerExpanded;
            }
        });

        expandableTextView.setListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand() {
                expandV.setVisibility(View.GONE);
            }

            @Override
            public void onCollapse() {

            }

            @Override
            public void onExpandChanged(boolean expand) {
                // Keeps the stored flag in step with the view and shows the expander only while
                // the intro is collapsed.
                headerExpanded = expand;
                expandV.setVisibility(headerExpanded ? View.GONE : View.VISIBLE);
            }
        });
    }


    private void bindPhotoArticle(BaseAdapter.BaseHolder holder, int pos) {

        // Common card parts are bound first. The grid then gets this article's photos and a click
        // listener that only logs an analytics event with the buyer and content ids.
        bindArticleCard(holder, pos);

        final ArticleBean article = articles.get(pos);
        final Context context = holder.itemView.getContext();
        RecyclerView photosRv = (RecyclerView) holder.findView(R.id.photo_rv);

        final GlobalBuyerPhotosAdapter adapter = (GlobalBuyerPhotosAdapter) photosRv.getAdapter();
        bindPhotos(photosRv, article.getPhotos());
        adapter.setPhotoClickListener(new GlobalBuyerPhotosAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(String photo) {

                Map<String, String> map = new HashMap<>(3);
                map.put("buyer_id", article.getBaInfo().getId());
                map.put("content_id", article.getId());
                MobclickAgent.onEvent(context, "90024", map);
            }
        });
    }

    private void bindVideoArticle(BaseAdapter.BaseHolder holder, int pos) {

        bindArticleCard(holder, pos);

        final ArticleBean article = articles.get(pos);
        final View videoFrame = holder.findView(R.id.video_frame);
        WSVideoPlayerView videoView = (WSVideoPlayerView) holder.findView(R.id.video_v);
        // With no video URL the player and its frame are hidden and playback is stopped, so a
        // recycled row does not keep playing an earlier article's video.
        if (!TextUtils.isEmpty(article.getVideoUrl())) {
            videoFrame.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoSource(article.getVideoUrl(), article.getVideoCoverUrl());
        } else {
            videoView.setVisibility(View.GONE);
            videoFrame.setVisibility(View.GONE);
            videoView.stopPlayback();
        }
    }

    /**
     * pos is the index into articles, not the adapter position. Every listener set here captures
     * this article and pos, and each rebind replaces them, so a recycled row acts on the article
     * it now shows.
     */
    private void bindArticleCard(final BaseAdapter.BaseHolder holder, final int pos) {
        final Context context = holder.itemView.getContext();
        final ArticleBean article = this.articles.get(pos);

        WSImageView headerV = (WSImageView) holder.findView(R.id.header_img);
        QcsImageLoader.getInstance().displayImageWithSize(article.getBaInfo().getHeader(), headerV, ImageSize.SMALL,
                (DisplayImageOptions) holder.getTag(1));

        TextView nameV = (TextView) holder.findView(R.id.name_tv);
        nameV.setText(article.getBaInfo().getNickName());

        RecyclerView tagRv = (RecyclerView) holder.findView(R.id.tag_rv);
        GlobalBuyerTagAdapter tagAdapter = (GlobalBuyerTagAdapter) tagRv.getAdapter();
        tagAdapter.setItems(article.getBaInfo().getSkill_list());

        final TextView followV = (TextView) holder.findView(R.id.follow_tv);
        final TextView introV = (TextView) holder.findView(R.id.intro_tv);
        // A value of 1 means followed: the button becomes plain text with no background and no
        // click listener, and the intro is hidden. Any other value shows the follow button and the
        // intro when there is one. It also sets a listener that logs the tap, then follows through
        // the login check.
        if (article.getBaInfo().getIsFollow() == 1) {
            followV.setText("已关注");
            ViewCompats.setBackground(followV, null);
            introV.setVisibility(View.GONE);
            followV.setOnClickListener(null);
        } else {
            followV.setText("+ 关注");
            followV.setBackgroundResource(R.drawable.global_buyer_follow_bg);
            if (!TextUtils.isEmpty(article.getBaInfo().getIntro())) {
                introV.setVisibility(View.VISIBLE);
                introV.setText(article.getBaInfo().getFormatIntro());
            } else {
                introV.setVisibility(View.GONE);
                introV.setText("");
            }
            followV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>(3);
                    map.put("buyer_id", article.getBaInfo().getId());
                    map.put("content_id", article.getId());
                    MobclickAgent.onEvent(context, "90023", map);
                    followBuyerAfterLogin(context, holder, article, pos);
                }
            });
        }


        RecyclerView goodsRv = (RecyclerView) holder.findView(R.id.goods_rv);

        // The goods list is hidden when the article has no items. When shown, its adapter gets the
        // items, the buyer id as source, and a click listener that logs the item id.
        if (!CollectionUtils.isEmpty(article.getItem())) {
            goodsRv.setVisibility(View.VISIBLE);
            final GlobalBuyerRecommendGoodsAdapter goodsAdapter =
                    (GlobalBuyerRecommendGoodsAdapter) goodsRv.getAdapter();
            goodsAdapter.setItems(article.getItem());
            goodsAdapter.setSource(article.getBaInfo().getId());
            goodsAdapter.setGoodsClickListener(new GlobalBuyerRecommendGoodsAdapter.OnGoodsClickListener() {
                @Override
                public void onGoodsClick(ArticleBean.ArticleGoodsBean articleGoods) {
                    Map<String, String> map = new HashMap<>();
                    map.put("item_id", articleGoods.getItemUid());
                    MobclickAgent.onEvent(context, "90029", map);
                }
            });
        } else {
            goodsRv.setVisibility(View.GONE);
        }

        bindExpandableContent(holder, article);
        // Tapping the content text logs the tap and opens the article's detail screen.
        holder.findView(R.id.article_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>(3);
                map.put("buyer_id", article.getBaInfo().getId());
                map.put("content_id", article.getId());
                MobclickAgent.onEvent(view.getContext(), "90026", map);
                GlobalBuyContentActivity.start(view.getContext(), article.getId(), null, false);
            }
        });
        // The comment frame is hidden for an empty or missing comment list; otherwise the nested
        // comment adapter gets the list.
        if (CollectionUtils.isEmpty(article.getCommentList())) {
            holder.findView(R.id.comment_frame).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.comment_frame).setVisibility(View.VISIBLE);
            //评论
            RecyclerView commentRv = (RecyclerView) holder.findView(R.id.comment_rv);
            GlobalBuyerListCommentAdapter commentAdapter = (GlobalBuyerListCommentAdapter) commentRv.getAdapter();
            commentAdapter.setItems(article.getCommentList());

        }


        //点赞
        ((TextView) holder.findView(R.id.like_count_tv)).setText(String.valueOf(article.getLikeCount()));
        // Like status 1 shows the liked icon; any other value shows the plain one.
        ImageView likeImg = (ImageView) holder.findView(R.id.like_img);
        if (article.getLikeStatus() == 1)
            likeImg.setImageResource(R.drawable.global_buyer_likeed_icon);
        else
            likeImg.setImageResource(R.drawable.global_buyer_like_icon);

        //评论
        ((TextView) holder.findView(R.id.comment_count_tv)).setText(String.valueOf(String.valueOf(article.getCommentCount())));

        // One listener serves the four action views and branches on the clicked view's id. Only
        // those four ids have a case, so any other view does nothing.
        View.OnClickListener listClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.buyer_click_v:
                        GlobalBuyPersonalActivity.start(context, article.getBaInfo().getId(), false);
                        break;
                    case R.id.like_img:
                        Map<String, String> map = new HashMap<>();
                        map.put("buyer_id", article.getBaInfo().getId());
                        map.put("content_id", article.getId());
                        MobclickAgent.onEvent(context, "90027", map);
                        likeArticleAfterLogin(context, holder, article, pos);
                        break;
                    case R.id.comment_img:
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("buyer_id", article.getBaInfo().getId());
                        map1.put("content_id", article.getId());
                        MobclickAgent.onEvent(context, "90028", map1);
                        GlobalBuyCommentListActivity.start(context, article.getId(), article.getCommentCount());
                        break;
                    case R.id.share_img:
                        showShareDialog(holder,context,article);
                        break;
                }

            }
        };

        holder.findView(R.id.buyer_click_v).setOnClickListener(listClickListener);
        holder.findView(R.id.like_img).setOnClickListener(listClickListener);
        holder.findView(R.id.comment_img).setOnClickListener(listClickListener);
        holder.findView(R.id.share_img).setOnClickListener(listClickListener);
    }

    private void showShareDialog(final BaseAdapter.BaseHolder holder,final Context context,final ArticleBean article) {
        // The dialog is shown against the root of the attached list. It is not shown at all when
        // the adapter is detached or no root view is found.
        View parent = ViewCompats.getRootView(recyclerView);
        if(parent == null){
            return;
        }
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setListener(new ShareDialog.SimpleOnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA mShareMedia) {
                Activity activity = ViewCompats.getActivity(context);

                // The share URL template is filled in by registering domains on GlobalBuyerUrl,
                // done here on demand while it is still null.
                if (GlobalBuyerUrl.BUYER_ARTICLE_H5_URL == null) {
                    NetworkHelper.registerDomains(GlobalBuyerUrl.class);
                }

                // The template is formatted with the article id to build the link to share.
                String url = String.format(Locale.getDefault(), GlobalBuyerUrl.BUYER_ARTICLE_H5_URL, article.getId());

                // The share icon is the video cover when there is one, otherwise the first photo,
                // and none when the article has neither.
                String icon = TextUtils.isEmpty(article.getVideoCoverUrl()) ?
                        (CollectionUtils.isEmpty(article.getPhotos()) ? null : article.getPhotos().get(0)) :
                        article.getVideoCoverUrl();

                ShareUtils.shareLink(activity, article.getTitle(), article.getContent(), icon, url, mShareMedia);

            }
        });
        shareDialog.show(parent);
    }

    /**
     * pos is the index into articles of the tapped card. When logged out, the tap is stored as a
     * pending follow and the login screen opens; LoginSuccessEvent then calls this method again.
     */
    private void followBuyerAfterLogin(final Context context, final BaseAdapter.BaseHolder holder, final ArticleBean follwedArticle, final int pos) {
        if (!UserCenterUtil.isLoggedIn()) {
            pendingAction = TYPE_VIDEO;
            pendingHolder = holder;
            pendingArticle = follwedArticle;
            pendingPosition = pos;
            LoginActivity.launch(context);
            return;
        }

        // The flag is true when the buyer is not yet followed. The server call has no callback, so
        // rows are updated at once without waiting for a reply.
        boolean isFollowed = follwedArticle.getBaInfo().getIsFollow() != 1;
        GlobalBuyerBiz.followAuthor(isFollowed, follwedArticle.getBaInfo().getId(), null);
        // Walks a copy of the list, treating a null list as empty. Every article by the same buyer
        // is marked followed, not just the tapped one.
        List<ArticleBean> currentArticles = articles != null ? articles : Collections.<ArticleBean>emptyList();
        List<ArticleBean> articlesCopy = new ArrayList<>(currentArticles);
        for (int i = 0; i < articlesCopy.size(); i++) {
            ArticleBean article = articlesCopy.get(i);
            if (!TextUtils.equals(follwedArticle.getBaInfo().getId(), article.getBaInfo().getId())) {
                continue;
            }

            article.getBaInfo().setIsFollow(1);
            int absPos = i + 1;
            // The tapped row is updated in place through its holder, matching the followed branch
            // of bindArticleCard. Other rows by that buyer are refreshed with notifyItemChanged at
            // i + 1 for the header offset.
            if (i == pos) {
                final TextView followV = (TextView) holder.findView(R.id.follow_tv);
                final TextView introV = (TextView) holder.findView(R.id.intro_tv);
                followV.setText("已关注");
                ViewCompats.setBackground(followV, null);
                introV.setVisibility(View.GONE);
                followV.setOnClickListener(null);
            } else {
                notifyItemChanged(absPos);
            }
        }

        // The posted event carries the tapped article's like and comment values, which this method
        // leaves unchanged.
        Bus.getEventBus().post(new UpdateArticleEvent(follwedArticle.getId(), follwedArticle.getLikeCount(),
                follwedArticle.getLikeStatus(), follwedArticle.getCommentCount()));
    }

    private void likeArticleAfterLogin(Context context, BaseAdapter.BaseHolder holder, final ArticleBean likedArticle, final int pos) {

        // When logged out, the tap is stored as a pending like and the login screen opens;
        // LoginSuccessEvent replays it.
        if (!UserCenterUtil.isLoggedIn()) {
            pendingAction = TYPE_PHOTO;
            pendingHolder = holder;
            pendingArticle = likedArticle;
            pendingPosition = pos;
            LoginActivity.launch(context);
            return;
        }

        List<ArticleBean> articlesCopy = new ArrayList<>(articles);
        // With no network only a toast is shown. Neither the server call nor the local change
        // happens.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getApp())) {
            ToastUtils.show(BaseApplication.getInstance().getApp(), R.string.network_error_tips);
        } else {
            // Sends the new state before changing anything locally: true, meaning like, when the
            // status is not 1. No callback is passed, so the counts change at once.
            GlobalBuyerBiz.toggleArticleLike(1 != likedArticle.getLikeStatus(), likedArticle.getId(), null);
            for (int i = 0; i < articlesCopy.size(); i++) {
                ArticleBean article = articlesCopy.get(i);
                if (!TextUtils.equals(likedArticle.getId(), article.getId())) {
                    continue;
                }

                // Toggles locally: a like adds one, and an unlike takes one away but never goes
                // below zero. For example, a count of 3 when liked becomes 4 with status 1. A
                // liked article showing 0 stays at 0 with status 0 when unliked.
                if (1 != article.getLikeStatus()) {
                    article.setLikeCount(article.getLikeCount() + 1);
                    article.setLikeStatus(1);
                } else {
                    int count = article.getLikeCount();
                    article.setLikeCount(count > 0 ? count - 1 : 0);
                    article.setLikeStatus(0);
                }

                // Only the tapped row is redrawn, directly through its holder. likedArticle
                // already carries the toggle because the copied list holds the same article
                // objects.
                if (pos == i) {
                    ImageView likeV = (ImageView) holder.findView(R.id.like_img);
                    likeV.setImageResource(1 == likedArticle.getLikeStatus() ?
                            R.drawable.global_buyer_likeed_icon : R.drawable.global_buyer_like_icon);

                    TextView likeCountV = (TextView) holder.findView(R.id.like_count_tv);
                    likeCountV.setText(String.valueOf(likedArticle.getLikeCount()));
                }
            }

            Bus.getEventBus().post(new UpdateArticleEvent(likedArticle.getId(), likedArticle.getLikeCount(),
                    likedArticle.getLikeStatus(), likedArticle.getCommentCount()));
        }
    }

    private void bindExpandableContent(final BaseAdapter.BaseHolder holder, final ArticleBean article) {
        Spanned content = article.getFormatContent();
        final TextView otherTextV = (TextView) holder.findView(R.id.article_tv);
        final TextView otherHelperV = (TextView) holder.findView(R.id.more_tv);

        // A null formatted content hides both the text and the more/less helper in the else
        // branch.
        if (content != null) {
            otherTextV.setText(content);
            otherTextV.setVisibility(View.VISIBLE);

            final TMSBuyerContentAdapter.SwitchClickListener expandListenerOut;
            final TMSBuyerContentAdapter.SwitchClickListener collapseLinstenerOut;
            int lineCount;

            // contentWidth is set when the card holder is created, before any bind. The text is
            // measured at that width with the text view's paint and no extra line spacing.
            if (!lineCounts.containsKey(article.getId())) {
                StaticLayout layout = new StaticLayout(content, otherTextV.getPaint(), contentWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
                lineCount = layout.getLineCount();
                lineCounts.put(article.getId(), lineCount);

                // content wrapped in a single <p> is counted two lines shorter
                String contentText = article.getContent().toLowerCase();
                // The check is case-insensitive on the raw content. For example, content measured
                // at 5 lines and wrapped as <p>…</p> is stored as 3 and still gets the expand
                // helper. Measured at 4, it is stored as 2 and the helper is hidden.
                if (contentText.startsWith("<p>") && contentText.endsWith("</p>")) {
                    lineCount = lineCounts.get(article.getId()) - 2;
                    lineCounts.put(article.getId(), lineCount);
                }
            } else {
                lineCount = lineCounts.get(article.getId());
            }

            // The expand and collapse listeners point at each other through toggleListener. Each
            // click changes the text and the expanded-id set, and also hands the helper to the
            // other listener.
            expandListenerOut = new TMSBuyerContentAdapter.SwitchClickListener() {
                @Override
                public void onClick(View v) {
                    otherTextV.setMaxLines(Integer.MAX_VALUE);
                    otherHelperV.setText(R.string.global_buyer_hide_tips);
                    otherHelperV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                    expandedArticleIds.add(article.getId());
                    otherHelperV.setOnClickListener(this.toggleListener);
                }
            };

            collapseLinstenerOut = new TMSBuyerContentAdapter.SwitchClickListener() {
                @Override
                public void onClick(View v) {
                    otherTextV.setMaxLines(2);
                    otherHelperV.setText(R.string.global_buyer_expand_tips);
                    otherHelperV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    expandedArticleIds.remove(article.getId());
                    otherHelperV.setOnClickListener(this.toggleListener);
                }
            };

            expandListenerOut.toggleListener = collapseLinstenerOut;
            collapseLinstenerOut.toggleListener = expandListenerOut;

            // Expanded articles show full text and the collapse helper whatever their line count.
            // Others are cut to two lines and get the expand helper only when the count is above
            // 2.
            if (this.expandedArticleIds.contains(article.getId())) {
                otherTextV.setMaxLines(Integer.MAX_VALUE);
                otherHelperV.setVisibility(View.VISIBLE);
                otherHelperV.setText(R.string.global_buyer_hide_tips);
                otherHelperV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                otherHelperV.setOnClickListener(collapseLinstenerOut);
            } else {
                otherTextV.setMaxLines(2);

                if (lineCount <= 2) {
                    otherHelperV.setVisibility(View.GONE);
                } else {
                    otherHelperV.setVisibility(View.VISIBLE);
                    otherHelperV.setText(R.string.global_buyer_expand_tips);
                    otherHelperV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    otherHelperV.setOnClickListener(expandListenerOut);
                }
            }

            otherTextV.setText(content);

        } else {
            otherTextV.setText("");
            otherTextV.setVisibility(View.GONE);
            otherHelperV.setVisibility(View.GONE);
        }
    }

    private void bindPhotos(RecyclerView photoRV, List<String> photos) {

        // Columns follow the photo count: 1 photo uses one column, and 2 or 4 use two so they form
        // one row or a 2x2 square. 3, 5 or more use three columns.
        GridLayoutManager gridLayoutManager = ((GridLayoutManager) photoRV.getLayoutManager());
        if (CollectionUtils.isEmpty(photos)) {
            photoRV.setVisibility(View.GONE);

        } else {
            photoRV.setVisibility(View.VISIBLE);
            int photosCnt = photos.size();
            if (photosCnt == 1) {
                gridLayoutManager.setSpanCount(1);
            } else if (photosCnt == 2 || photosCnt == 4) {
                gridLayoutManager.setSpanCount(2);
            } else {
                gridLayoutManager.setSpanCount(3);
            }
            ((GlobalBuyerPhotosAdapter) photoRV.getAdapter()).setItems(photos);
        }
    }

    private void bindHtmlArticle(BaseAdapter.BaseHolder holder, int pos) {
        // The cast requires the root of the HTML layout inflated in createHolder to be an
        // ArticleHtmlItemLayout, which then binds the article itself.
        ArticleHtmlItemLayout layout = (ArticleHtmlItemLayout) holder.itemView;
        layout.bind(articles.get(pos), pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, type 0. Article type 5 maps to view type 3. Any other article
        // is a video card when it has a video URL and a photo card otherwise.
        if (position == 0) {
            return 0;
        } else if (articles.get(position - 1).getArticleType() == 5) {
            return 3;
        } else {
            return TextUtils.isEmpty(articles.get(position - 1).getVideoUrl()) ? TYPE_PHOTO : TYPE_VIDEO;
        }
    }

    @Override
    public int getItemCount() {

        // Rows are the articles plus one for the header, or none at all without a header.
        if (topicHead == null) {
            return 0;
        } else {
            return CollectionUtils.size(articles) + 1;
        }

    }
}
