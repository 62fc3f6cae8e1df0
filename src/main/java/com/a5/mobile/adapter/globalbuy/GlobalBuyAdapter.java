/*
 * Builds a RecyclerView feed from a home-data bean and up to two operation banners. The rows run
 * in this order: the banners, then a titled topic section, then a titled article section. A
 * horizontal BA list row sits after the second article, or after the last article when there are
 * fewer. getItemCount, getItemViewType, bindItem and toArticleIndex each work out positions from
 * the same section sizes, so a layout change must be made in all four. The adapter registers on
 * the app event bus when it is attached. From there it tracks login and logout, syncs like and
 * comment values from UpdateArticleEvent, and forwards page pause, resume and destroy to the
 * shared video helper. A like tapped while logged out is stored and replayed after login, and
 * per-article line counts and expanded state outlive view recycling.
 */
package com.a5.mobile.adapter.globalbuy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.activity.globalbuy.GlobalBuyCommentListActivity;
import com.a5.mobile.activity.globalbuy.GlobalTopicListActivity;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.data.event.LoginCancelEvent;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.data.event.UpdateArticleEvent;
import com.a5.mobile.data.event.tmsframework.TMSDestroy;
import com.a5.mobile.data.event.tmsframework.TMSPause;
import com.a5.mobile.data.event.tmsframework.TMSResume;
import com.a5.mobile.globalshopping.GlobalBuyContentActivity;
import com.a5.mobile.globalshopping.GlobalBuyPersonalActivity;
import com.a5.mobile.globalshopping.GlobalBuyTopicActivity;
import com.a5.mobile.globalshopping.widget.ImageAdapter;
import com.a5.mobile.globalshopping.widget.WSGridLayout;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter.BaseHolder;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyHomeDataBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerUrl;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalTopicBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.video.RecyclerViewVideoPlayHelper;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.WeightImageView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.video.SimplePlayerListener;
import com.a5.mobile.widget.video.WSVideoPlayerView;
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

public class GlobalBuyAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on by createHolder and bindItem;
     * TYPE_TITLE rows serve both section headers, and bindItem tells them apart by their position.
     */
    public static final int TYPE_OPERATION = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_TITLE = 3;
    public static final int TYPE_SHORT_ARTICLE = 4;
    public static final int TYPE_LONG_ARTICLE = 5;
    public static final int TYPE_BA_LIST = 6;

    /**
     * With at least ARTICLES_BEFORE_BA_LIST articles, the BA list row takes element
     * BA_LIST_POSITION of the article section: title at 0, articles at 1 and 2, BA list at 3. With
     * fewer articles it follows the last one.
     */
    private static final int ARTICLES_BEFORE_BA_LIST = 2;
    private static final int NO_INDEX = -1;
    private static final int BA_LIST_POSITION = 3;

    /**
     * Rendered line count of each article's content, keyed by article id. bindArticleContent fills
     * it on the first bind and reuses it afterwards, so each id is laid out with StaticLayout only
     * once.
     */
    private final HashMap<String, Integer> lineCountCache = new HashMap<>(20);

    private GlobalBuyHomeDataBean homeData;
    private OperationResponse headerOperation;
    private OperationResponse footerOperation;
    /**
     * Set only while attached; showShareDialog and replayPendingAction read it and skip their work
     * when it is null.
     */
    private RecyclerView recyclerView;
    /**
     * Ids of articles whose text the user expanded, kept on the adapter rather than the holder so
     * the state survives recycling and rebinding.
     */
    private final Set<String> expandedArticleIds = new HashSet<>(5);
    /**
     * Built with the id of the player view in the short-article layout; it is attached on attach
     * and released on detach.
     */
    private RecyclerViewVideoPlayHelper videoPlayHelper = new RecyclerViewVideoPlayHelper(R.id.video_v);
    /**
     * Pixel width used to lay out article text for line counting. It stays -1 until the first
     * short-article holder is created, then becomes screen width minus two common margins.
     */
    private int contentWidth = -1;

    /**
     * State of a like tapped while logged out: pendingAction 2 marks a stored like and -1 means
     * nothing is pending. Only pendingAction is reset afterwards; the holder, article and position
     * stay until overwritten.
     */
    private int pendingAction = -1;
    private BaseHolder pendingHolder = null;
    private ArticleBean pendingArticle = null;
    private int pendingPosition = -1;

    /**
     * Login state read at construction and then updated by the login and logout events;
     * handleLikeClick asks UserCenterUtil directly instead of reading this field.
     */
    private boolean loggedIn = UserCenterUtil.isLoggedIn();

    /**
     * Every holder comes from createHolder, so the cast to BaseHolder always holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Event-bus registration and the video helper both follow the attach/detach lifecycle, so
     * events posted while the adapter is detached are not received.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        videoPlayHelper.attachTo(recyclerView);
        Bus.getEventBus().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
        videoPlayHelper.release();
        Bus.getEventBus().unregister(this);
    }

    /**
     * Marks the user logged in and runs any like that was stored before login.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        loggedIn = true;
        replayPendingAction();
    }

    @Subscribe
    public void onEvent(UpdateArticleEvent event) {
        // Nothing can be synced before the home data arrives.
        if (homeData == null || homeData.getArticleList() == null) {
            return;
        }

        // Every article with the matching id is checked, since the same id can appear more than
        // once. The list is redrawn once at the end, and only when some value differed.
        boolean cacheChanged = false;
        for (int i = 0; i < homeData.getArticleList().size(); i++) {
            ArticleBean article = homeData.getArticleList().get(i);
            if (TextUtils.equals(event.articleId, article.getId())) {
                // An article whose three values already equal the event's is skipped. This is the
                // case for events this adapter posts itself after updating the list.
                if (event.likeStatus != article.getLikeStatus() || event.likeCount != article.getLikeCount()
                        || event.commentCount != article.getCommentCount()) {
                    cacheChanged = true;
                } else {
                    continue;
                }

                // A negative value in the event leaves that field unchanged. Example: an event
                // with likeCount 5, likeStatus 1 and commentCount -1, on an article at 4, 0 and 7,
                // sets the like count to 5 and the status to 1 and keeps 7 comments.
                if (event.likeCount >= 0) {
                    article.setLikeCount(event.likeCount);
                }

                if (event.likeStatus >= 0) {
                    article.setLikeStatus(event.likeStatus);
                }

                if (event.commentCount >= 0) {
                    article.setCommentCount(event.commentCount);
                }
            }
        }

        if (cacheChanged) {
            notifyDataSetChanged();
        }
    }

    /**
     * Page lifecycle events are forwarded to the video helper: resume resumes, pause pauses and
     * destroy stops the player.
     */
    @Subscribe
    public void onEvent(TMSResume event) {
        videoPlayHelper.resumePlayer();
    }

    @Subscribe
    public void onEvent(TMSPause event) {
        videoPlayHelper.pausePlayer();
    }

    @Subscribe
    public void onEvent(TMSDestroy event) {
        videoPlayHelper.stopPlayer();
    }

    private void replayPendingAction() {
        // Replays only a stored like (code 2), and only while attached, using the holder, article
        // and position captured at tap time. The pending flag is cleared whether or not the like
        // ran.
        if (pendingAction == 2 && recyclerView != null) {
            handleLikeClick(recyclerView.getContext(), pendingHolder, pendingArticle, pendingPosition);
        }
        pendingAction = -1;
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Rebinds every row so per-user state is redrawn, and drops any stored like so a later
        // login does not replay it.
        loggedIn = false;
        notifyDataSetChanged();

        pendingAction = -1;
    }

    @Subscribe
    public void onEvent(LoginCancelEvent event) {
        // A cancelled login drops the stored like.
        pendingAction = -1;
    }

    /**
     * Each setter replaces its part and redraws the whole list, because any of the three parts
     * shifts the positions of later rows.
     */
    public void setHomeData(GlobalBuyHomeDataBean homeData) {
        this.homeData = homeData;
        notifyDataSetChanged();
    }

    public void setHeaderOperation(OperationResponse headerOperation) {
        this.headerOperation = headerOperation;
        notifyDataSetChanged();
    }

    public void setFooterOperation(OperationResponse footerOperation) {
        this.footerOperation = footerOperation;
        notifyDataSetChanged();
    }

    /**
     * Any view type other than the five named ones gets a BA list holder, which in practice means
     * TYPE_BA_LIST.
     */
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (TYPE_TITLE == viewType) {
            return createTitleHolder(context, inflater, parent);
        } else if (TYPE_OPERATION == viewType) {
            return createOperationHolder(context, inflater, parent);
        } else if (TYPE_TOPIC == viewType) {
            return createTopicHolder(context, inflater, parent);
        } else if (TYPE_SHORT_ARTICLE == viewType) {
            return createShortArticleHolder(context, inflater, parent);
        } else if (TYPE_LONG_ARTICLE == viewType) {
            return createLongArticleHolder(context, inflater, parent);
        } else {
            return createBaListHolder(context, inflater, parent);
        }
    }

    /**
     * Built in code rather than inflated; bindTitle casts itemView back to TextView, so this
     * holder's root must stay a TextView. The text size in pixels comes from the common_margin
     * dimension.
     */
    private BaseHolder createTitleHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        TextView titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.common_black, null));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.common_margin));
        titleTv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.global_buy_content_title_height)));
        titleTv.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.brand_detail_goods_info_bg, null));
        return new BaseHolder(titleTv);
    }

    /**
     * FIT_XY stretches the banner to the view bounds, and bindOperation passes the loaded bitmap's
     * size to the view as its width and height weights.
     */
    private BaseHolder createOperationHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        WeightImageView weightImageView = new WeightImageView(context);
        weightImageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        weightImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BaseHolder(weightImageView);
    }

    /**
     * The horizontal BA list gets its adapter once here; bindBaList only replaces the items and
     * the click listener.
     */
    private BaseHolder createBaListHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        View baListLayout = inflater.inflate(R.layout.fragment_global_buy_ba_list, parent, false);
        BaseHolder holder = new BaseHolder(baListLayout);
        RecyclerView baRv = holder.findView(R.id.ba_rv);
        baRv.setHasFixedSize(true);
        baRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        GlobalBuyBaListAdapter baListAdapter = new GlobalBuyBaListAdapter();
        baRv.setAdapter(baListAdapter);

        return holder;
    }

    private BaseHolder createTopicHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        View topicLayout = inflater.inflate(R.layout.fragment_global_buy_topic_item, parent, false);

        return new BaseHolder(topicLayout);
    }

    private BaseHolder createShortArticleHolder(Context context, LayoutInflater inflater, ViewGroup parent) {

        // contentWidth is computed once, from the first holder's context, and reused by
        // bindArticleContent for line counting.
        if(contentWidth < 0){
            contentWidth = AndroidUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.common_margin) * 2;
        }

        View headerLayout = inflater.inflate(R.layout.fragment_global_buy_short_article, parent, false);

        BaseHolder holder = new BaseHolder(headerLayout);
        // Tag key 1 holds the avatar display options that bindShortArticle reads back for the
        // header image.
        holder.setTag(1, QcsImageLoaderOption.getPersonHeaderFallbackOptions());

        // Child lists get empty adapters now. Binding casts getAdapter() to these exact classes
        // and calls setItems, so the adapter types here and in the bind methods must match.
        RecyclerView tagRv = holder.findView(R.id.tag_rv);
        tagRv.setHasFixedSize(true);
        tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tagRv.setAdapter(new GlobalBuyerTagAdapter(Collections.emptyList()));
        tagRv.setFocusable(false);

        RecyclerView goodsRv = holder.findView(R.id.goods_rv);
        // The goods and comment lists vary in length from article to article, so their size is not
        // declared fixed.
        goodsRv.setHasFixedSize(false);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setAdapter(new GlobalBuyerRecommendGoodsAdapter(null, Collections.emptyList()));

        goodsRv.setHasFixedSize(false);

        View videoFrame = holder.findView(R.id.video_frame);
        WSVideoPlayerView videoV = holder.findView(R.id.video_v);


        RecyclerView commentRv = holder.findView(R.id.comment_rv);
        commentRv.setLayoutManager(new LinearLayoutManager(context));
        commentRv.setHasFixedSize(false);
        GlobalBuyerListCommentAdapter commentAdapter = new GlobalBuyerListCommentAdapter(Collections.emptyList());
        commentRv.setAdapter(commentAdapter);

        return holder;
    }

    /**
     * Only the tag list is prepared here; the rest of the long-article row is filled by
     * bindLongArticle.
     */
    private BaseHolder createLongArticleHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        View titleLayout = inflater.inflate(R.layout.fragment_global_buy_long_article, parent, false);
        BaseHolder holder = new BaseHolder(titleLayout);
        RecyclerView tagRv = holder.findView(R.id.tag_rv);
        tagRv.setHasFixedSize(true);
        tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tagRv.setAdapter(new GlobalBuyerTagAdapter(Collections.emptyList()));
        return holder;
    }

    /**
     * Turns an adapter position into an index into the data the holder's type needs, then
     * delegates to the matching bind method.
     */
    public void bindItem(BaseHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case TYPE_OPERATION:
                // Banners sit at the top. The header, when present, is at 0 and the footer right
                // after it; with no header the footer is at 0.
                int idx = hasHeaderOperation() && position == 0 ? 0 : 1;
                bindOperation(holder, idx);
                break;
            case TYPE_TOPIC:
                // Topic rows follow the section title, so one more is subtracted after the
                // banners. Example: with both banners, position 3 gives 3-1-1-1 = 0, the first
                // topic.
                int topicIdx = position -
                        (hasHeaderOperation() ? 1 : 0) - (hasFooterOperation() ? 1 : 0) - 1;
                bindTopic(holder, topicIdx);
                break;
            case TYPE_TITLE:
                // Offset 0 past the banners is the topic title only when topics exist; every other
                // title row is the article section title.
                int titleIdx = position - (hasHeaderOperation() ? 1 : 0) - (hasFooterOperation() ? 1 : 0);

                if (CollectionUtils.isEmpty(homeData.getTopicList()) || titleIdx != 0)
                    idx = 1;
                else
                    idx = 0;

                bindTitle(holder, idx);
                break;
            case TYPE_SHORT_ARTICLE:
                // toArticleIndex removes the banners, the topic section, the article title and,
                // past its slot, the BA list row.
                final int artPos = toArticleIndex(position);
                bindShortArticle(holder, artPos);
                break;
            case TYPE_LONG_ARTICLE:
                final int index = toArticleIndex(position);
                bindLongArticle(holder, index);
                break;
            case TYPE_BA_LIST:
                bindBaList(holder);
                break;
            default:
                break;
        }
    }

    private void bindOperation(BaseHolder holder, int index) {
        // Index 0 selects the header banner and anything else the footer. Only the first data
        // entry of the response is shown and used as the click target.
        final OperationResponse response = index == 0 ? headerOperation : footerOperation;
        final WeightImageView imageView = (WeightImageView) holder.itemView;
        QcsImageLoader.getInstance().loadImageWithListener(response.getDatas().get(0).getImage_url(), imageView,
                ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The loaded bitmap's width and height become the view's weights.
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        imageView.setWidthWeight(loadedImage.getWidth());
                        imageView.setHeightWeight(loadedImage.getHeight());
                    }
                });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a click event before handing the banner's target URL to the protocol
                // handler.
                MobclickAgent.onEvent(v.getContext(), "90003");
                ProtocolHandleHelper.getInstance().handleUrl(v.getContext(),
                        response.getDatas().get(0).getTarget_url());
            }
        });
    }

    /**
     * Binds one topic card: icon, title, join count, up to three preview images, and a more button
     * shown on the last topic only.
     */
    private void bindTopic(BaseHolder holder, int index) {

        Context context = holder.itemView.getContext();
        // bind topic
        final GlobalTopicBean topic = homeData.getTopicList().get(index);
        WSImageView topicIconImg = holder.findView(R.id.topic_img);
        QcsImageLoader.getInstance().displayImageWithSize(topic.getTopicIcon(),
                topicIconImg, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
        TextView topicNameTv = holder.findView(R.id.topic_name_tv);
        topicNameTv.setText(topic.getTopicTitle());

        String joinCount = context.getString(R.string.topic_join_count_tips, topic.getJoinCount());
        TextView joinCountTv = holder.findView(R.id.join_count_tv);
        joinCountTv.setText(joinCount);

        WSImageView topic1Img = holder.findView(R.id.topic_1_img);
        WSImageView topic2Img = holder.findView(R.id.topic_2_img);
        WSImageView topic3Img = holder.findView(R.id.topic_3_img);

        // With no preview images the whole image row, the first image's parent, is removed.
        // Otherwise the second and third slots turn INVISIBLE when missing, so their space is
        // kept.
        if (CollectionUtils.isEmpty(topic.getContentImageList())) {
            ((View)topic1Img.getParent()).setVisibility(View.GONE);
        } else {
            ((View)topic1Img.getParent()).setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(topic.getContentImageList().get(0),
                    topic1Img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());


            if (topic.getContentImageList().size() > 1) {
                topic2Img.setVisibility(View.VISIBLE);
                QcsImageLoader.getInstance().displayImageWithSize(topic.getContentImageList().get(1),
                        topic2Img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            } else {
                topic2Img.setVisibility(View.INVISIBLE);
            }


            if (topic.getContentImageList().size() > 2) {
                topic3Img.setVisibility(View.VISIBLE);
                QcsImageLoader.getInstance().displayImageWithSize(topic.getContentImageList().get(2),
                        topic3Img, ImageSize.SMALL, QcsImageLoaderOption.getLoadingOptions());
            } else {
                topic3Img.setVisibility(View.INVISIBLE);
            }
        }



        View moreBtn = holder.findView(R.id.more_topic_btn);
        // Only the last topic row shows the button that opens the full topic list; other rows hide
        // it, which also resets a recycled row.
        if (index == homeData.getTopicList().size() - 1) {
            moreBtn.setVisibility(View.VISIBLE);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(v.getContext(), "90039");
                    GlobalTopicListActivity.start(v.getContext());
                }
            });
        } else {
            moreBtn.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Analytics type 1 tags a topic opened from the topic section; the topic label on
                // an article logs type 2.
                Map<String, String> map = new HashMap<>(2);
                map.put("type", "1");
                map.put("content_id", topic.getTopicId());
                MobclickAgent.onEvent(v.getContext(), "90040", map);
                GlobalBuyTopicActivity.start(ViewCompats.getActivity(v.getContext()), topic.getTopicId());

            }
        });
    }

    /**
     * Here position is already an index into the article list, not an adapter position.
     */
    private void bindLongArticle(BaseHolder holder, int position) {
        final ArticleBean article = homeData.getArticleList().get(position);

        WSImageView titleImg = holder.findView(R.id.article_title_img);
        // The cover uses the video cover when the article has a video URL, else the first photo,
        // else an empty URL.
        String url = "";
        if (!TextUtils.isEmpty(article.getVideoUrl())) {
            url = article.getVideoCoverUrl();
        } else if (!CollectionUtils.isEmpty(article.getPhotos())) {
            url = article.getPhotos().get(0);
        }

        QcsImageLoader.getInstance().displayImageWithSize(url, titleImg, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
        TextView articleTitleTv = holder.findView(R.id.article_title_tv);
        articleTitleTv.setText(article.getTitle());

        WSImageView headerImg = holder.findView(R.id.header_img);
        QcsImageLoader.getInstance().displayImageWithSize(article.getBaInfo().getHeader(), headerImg,
                ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());

        TextView nameTv = holder.findView(R.id.name_tv);
        nameTv.setText(article.getBaInfo().getNickName());

        RecyclerView tagRv = holder.findView(R.id.tag_rv);
        GlobalBuyerTagAdapter tagAdapter = (GlobalBuyerTagAdapter) tagRv.getAdapter();
        tagAdapter.setItems(article.getBaInfo().getSkill_list());

        TextView articleTv = holder.findView(R.id.article_content_tv);
        articleTv.setText(article.getFormatContent());

        View rootV = holder.findView(R.id.root_ll);
        // Tapping the row logs the click and opens the article's web page through the protocol
        // handler, with the article id in the query.
        rootV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>(1);
                map.put("content_id", article.getId());
                MobclickAgent.onEvent(v.getContext(), "90049", map);
                ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), String.format("http://h5.globalbuy.example/article?id=%s", article.getId()));
            }
        });
    }

    /**
     * Here position is the article-list index; it is captured for the like handler so it can
     * refresh this row in place.
     */
    private void bindShortArticle(final BaseHolder holder, final int position) {
        Context context = holder.itemView.getContext();

        final ArticleBean article = homeData.getArticleList().get(position);

        WSImageView headerImg = holder.findView(R.id.header_img);
        // Uses the options stored under tag 1 when the holder was created.
        QcsImageLoader.getInstance().displayImageWithSize(article.getBaInfo().getHeader(), headerImg,
                ImageSize.SMALL, (DisplayImageOptions) holder.getTag(1));

        TextView nameTv = holder.findView(R.id.name_tv);
        nameTv.setText(article.getBaInfo().getNickName());
        final RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) nameTv.getLayoutParams();
        // Publisher type 1 gets the VIP icon after the name; other types get no drawable, which
        // clears a recycled row.
        if (1 == article.getPublisherType()) {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ba_vip_icon, 0);
        } else {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        RecyclerView tagRv = holder.findView(R.id.tag_rv);

        // the name only wraps its content when the tag list is shown below it
        if (1 == article.getPublisherType() && !CollectionUtils.isEmpty(article.getBaInfo().getSkill_list())) {
            nameLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tagRv.setVisibility(View.VISIBLE);
        } else {
            nameLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            tagRv.setVisibility(View.GONE);
        }

        // The layout params are reapplied so the height change takes effect.
        nameTv.setLayoutParams(nameLayoutParams);
        GlobalBuyerTagAdapter tagAdapter = (GlobalBuyerTagAdapter) tagRv.getAdapter();
        // The tag items are replaced whether the list is shown or hidden.
        tagAdapter.setItems(article.getBaInfo().getSkill_list());

        // The follow button is hidden on every bind in this feed.
        holder.<TextView>findView(R.id.follow_tv).setVisibility(View.GONE);

        WSGridLayout wSGridLayout = holder.findView(R.id.photo_gl);
        // A new grid adapter is built on each bind, capturing this article for the click handling.
        wSGridLayout.setAdapter(new ImageAdapter(article.getPhotos()) {
            @Override
            protected void bindItem(ViewGroup parent, int position, List<String> urls) {
                Map<String, String> map = new HashMap<>(2);
                map.put("buyer_id ", article.getBaInfo().getId());
                map.put("content_id", article.getId());
                MobclickAgent.onEvent(parent.getContext(), "90024", map);

                // With more than five photos, the cell at index 4 and later opens the full article
                // instead of the viewer. Example: with 7 photos, tapping index 4 opens the
                // article; with 5 photos, tapping index 4 opens the viewer at 4.
                if (urls.size() > 5 && position >= 4) {
                    GlobalBuyContentActivity.start(parent.getContext(), article.getId(), null, false);
                } else {
                    PhotoDetailActivity.launch(parent.getContext(), urls, position, urls.size() > 1);
                }
            }
        });
        if (CollectionUtils.isEmpty(article.getPhotos())) {
            wSGridLayout.setVisibility(View.GONE);
        } else {
            wSGridLayout.setVisibility(View.VISIBLE);
        }

        View videoFrame = holder.findView(R.id.video_frame);
        WSVideoPlayerView videoV = holder.findView(R.id.video_v);
        // A video URL shows the player with its cover image; the listener logs each play request.
        if (!TextUtils.isEmpty(article.getVideoUrl())) {
            videoFrame.setVisibility(View.VISIBLE);
            videoV.setVisibility(View.VISIBLE);
            videoV.setVideoSourceWithListener(article.getVideoUrl(), article.getVideoCoverUrl(), new SimplePlayerListener(){
                @Override
                public void onPlayRequested(View v, String url) {
                    Map<String, String> map = new HashMap<>();
                    map.put("buyer_id", article.getBaInfo().getId());
                    map.put("content_id", article.getId());
                    MobclickAgent.onEvent(v.getContext(), "90025", map);
                }
            });
        } else {
            // Without a video the player is hidden and stopped, so a recycled row does not keep
            // playing the previous article's video.
            videoV.setVisibility(View.GONE);
            videoFrame.setVisibility(View.GONE);
            videoV.stopPlayback();
        }

        final TextView topicTv = holder.findView(R.id.article_topic_tv);
        // Only the first linked topic is shown as a label.
        if (!CollectionUtils.isEmpty(article.getTopicList())) {
            topicTv.setVisibility(View.VISIBLE);
            final GlobalTopicBean topic = article.getTopicList().get(0);
            topicTv.setText(topic.getTopicTitle());
            topicTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>(2);
                    map.put("type", "2");
                    map.put("content_id", topic.getTopicId());
                    MobclickAgent.onEvent(v.getContext(), "90040", map);

                    GlobalBuyTopicActivity.start(v.getContext(), topic.getTopicId());
                }
            });
        } else {
            topicTv.setVisibility(View.GONE);
        }

        final RecyclerView itemRv = holder.findView(R.id.goods_rv);
        // Recommended goods reuse the list's existing adapter; the buyer id is set as its source,
        // and each goods click is logged with the item id.
        if (!CollectionUtils.isEmpty(article.getItem())) {
            itemRv.setVisibility(View.VISIBLE);
            final GlobalBuyerRecommendGoodsAdapter goodsAdapter = (GlobalBuyerRecommendGoodsAdapter) itemRv.getAdapter();
            goodsAdapter.setItems(article.getItem());
            goodsAdapter.setSource(article.getBaInfo().getId());
            goodsAdapter.setGoodsClickListener(new GlobalBuyerRecommendGoodsAdapter.OnGoodsClickListener() {
                @Override
                public void onGoodsClick(ArticleBean.ArticleGoodsBean bean) {
                    Map<String, String> map = new HashMap<>(1);
                    map.put("item_id", bean.getItemUid());
                    MobclickAgent.onEvent(context, "90029", map);
                }
            });
        } else {
            itemRv.setVisibility(View.GONE);
        }

        // Fills the text and its expand/collapse toggle; this relies on contentWidth having been
        // set when the short-article holder was created.
        bindArticleContent(holder, article);

        TextView tv = holder.findView(R.id.article_tv);
        // Tapping the content text opens the full article.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>(2);
                map.put("buyer_id", article.getBaInfo().getId());
                map.put("content_id", article.getId());
                MobclickAgent.onEvent(v.getContext(), "90026", map);

                GlobalBuyContentActivity.start(v.getContext(), article.getId(), null, false);
            }
        });

        // bind comment
        if (CollectionUtils.isEmpty(article.getCommentList())) {
            // The comment block appears only when the article has comments.
            holder.findView(R.id.comment_frame).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.comment_frame).setVisibility(View.VISIBLE);
            RecyclerView commentRv = holder.findView(R.id.comment_rv);
            GlobalBuyerListCommentAdapter commentAdapter = (GlobalBuyerListCommentAdapter) commentRv.getAdapter();
            commentAdapter.setItems(article.getCommentList());
        }

        TextView likeCountTv = holder.findView(R.id.like_count_tv);
        likeCountTv.setText(String.valueOf(article.getLikeCount()));
        ImageView likeImg = holder.findView(R.id.like_img);
        // Like status 1 means liked here and in handleLikeClick; any other value shows the empty
        // icon.
        if (article.getLikeStatus() == 1) {
            likeImg.setImageResource(R.drawable.global_buyer_likeed_icon);
        } else {
            likeImg.setImageResource(R.drawable.global_buyer_like_icon);
        }

        TextView commentCountTv = holder.findView(R.id.comment_count_tv);
        commentCountTv.setText(String.valueOf(String.valueOf(article.getCommentCount())));

        // One listener serves four views and branches on the clicked view's id; the buyer, like
        // and comment branches log an analytics event first.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.buyer_click_v:
                        Map<String, String> buyerMap = new HashMap<>(1);
                        buyerMap.put("buyer_id", article.getBaInfo().getId());
                        MobclickAgent.onEvent(v.getContext(), "90052", buyerMap);
                        // The personal page opens only for publisher type 1; for other types the
                        // click is only logged.
                        if (article.getPublisherType() == 1) {
                            GlobalBuyPersonalActivity.start(context, article.getBaInfo().getId(), false);
                        }
                        break;
                    case R.id.like_img:
                        Map<String, String> map = new HashMap<>(2);
                        map.put("buyer_id", article.getBaInfo().getId());
                        map.put("content_id", article.getId());
                        MobclickAgent.onEvent(context, "90027", map);

                        // Passes the bound position so handleLikeClick can update this row's views
                        // directly.
                        handleLikeClick(context, holder, article, position);
                        break;
                    case R.id.comment_img:
                        Map<String, String> map2 = new HashMap<>(2);
                        map2.put("buyer_id", article.getBaInfo().getId());
                        map2.put("content_id", article.getId());
                        MobclickAgent.onEvent(context, "90028", map2);

                        // Opens the comment list, passing the current comment count.
                        GlobalBuyCommentListActivity.start(context, article.getId(), article.getCommentCount());
                        break;
                    case R.id.share_img:
                        showShareDialog(holder, context, article);
                        break;
                }
            }
        };

        holder.findView(R.id.buyer_click_v).setOnClickListener(listener);
        holder.findView(R.id.like_img).setOnClickListener(listener);
        holder.findView(R.id.comment_img).setOnClickListener(listener);
        holder.findView(R.id.share_img).setOnClickListener(listener);
    }

    /**
     * Shows the share sheet anchored on the window's content view; when the list is detached or
     * has no such ancestor, no dialog appears.
     */
    private void showShareDialog(BaseHolder holder, Context context, ArticleBean article) {
        View rootV = findContentRoot(recyclerView);
        if (null != rootV) {
            ShareDialog dialog = new ShareDialog(context);
            dialog.setListener(new ShareDialog.SimpleOnShareListener() {
                @Override
                public void onShare(SHARE_MEDIA shareMedia) {
                    Activity activity = ViewCompats.getActivity(context);
                    // If the share URL template is still null, the URL class's domains are
                    // registered first, so String.format has a template to fill.
                    if (GlobalBuyerUrl.BUYER_ARTICLE_H5_URL == null) {
                        NetworkHelper.registerDomains(GlobalBuyerUrl.class);
                    }
                    String shareUrl = String.format(GlobalBuyerUrl.BUYER_ARTICLE_H5_URL, article.getId());
                    // The share image is the video cover, else the first photo, else an empty
                    // string.
                    String imageUrl = !TextUtils.isEmpty(article.getVideoCoverUrl()) ? article.getVideoCoverUrl()
                            : (CollectionUtils.isEmpty(article.getPhotos()) ? "" : article.getPhotos().get(0));
                    ShareUtils.shareLink(activity, article.getTitle(), article.getContent(), imageUrl, shareUrl, shareMedia);
                }
            });
            dialog.show(rootV);
        }
    }

    /**
     * Walks up from the view's parent until it reaches the ancestor whose id is
     * android.R.id.content and returns it; a null view returns null.
     */
    private View findContentRoot(View view) {
        if (view == null) {
            return null;
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        while (parent != null && parent.getId() != android.R.id.content) {
            parent = (ViewGroup) parent.getParent();
        }

        return parent;
    }

    /**
     * When logged in and online, it sends the toggle request, updates local counts at once,
     * refreshes this row if it still shows the article, and posts an UpdateArticleEvent with the
     * new values. When logged out, it stores the tap and opens login.
     */
    private void handleLikeClick(Context context, BaseHolder holder, final ArticleBean article, int position) {
        boolean isLogin = UserCenterUtil.isLoggedIn();
        if (isLogin) {
            List<ArticleBean> mHomeDataBeanList = homeData.getArticleList();
            //请求后台修改点赞状态
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(BaseApplication.getInstance().getApp(), R.string.network_error_tips);
            } else {
                // The request asks to like when the status is not 1 and to unlike otherwise. No
                // callback is passed, and the local state below changes without waiting for a
                // reply.
                GlobalBuyerBiz.toggleArticleLike(article.getLikeStatus() != 1, article.getId(), null);
                // Every list entry with this id is flipped. Example: count 4 with status 0 becomes
                // 5 and 1, while count 0 with status 1 becomes 0 and 0 because the decrement stops
                // at zero.
                for (int i = 0; i < mHomeDataBeanList.size(); i++) {
                    ArticleBean articleBean = mHomeDataBeanList.get(i);
                    if (TextUtils.equals(article.getId(), articleBean.getId())) {
                        if (1 != articleBean.getLikeStatus()) {
                            articleBean.setLikeCount(articleBean.getLikeCount() + 1);
                            articleBean.setLikeStatus(1);
                        } else {
                            articleBean.setLikeCount(articleBean.getLikeCount() > 0 ? articleBean.getLikeCount() - 1 : 0);
                            articleBean.setLikeStatus(0);
                        }
                        // Views are updated in place only when the matching entry is the one this
                        // holder was bound to; no full redraw is requested.
                        if (position == i) {
                            ((ImageView) holder.findView(R.id.like_img)).setImageResource(
                                    1 == article.getLikeStatus() ? R.drawable.global_buyer_likeed_icon : R.drawable.global_buyer_like_icon);
                            ((TextView) holder.findView(R.id.like_count_tv)).setText(String.valueOf(article.getLikeCount()));
                        }
                    }
                }
                // The adapter receives its own event too. When article is the list's own entry its
                // values already match, so the handler skips it and does not redraw.
                final UpdateArticleEvent event = new UpdateArticleEvent(article.getId(), article.getLikeCount(), article.getLikeStatus(), article.getCommentCount());
                Bus.getEventBus().post(event);
            }
        } else {
            // Code 2 marks a stored like. After login opens it runs on LoginSuccessEvent, or is
            // dropped on LoginCancelEvent or LogoutEvent.
            pendingAction = 2;
            pendingHolder = holder;
            pendingArticle = article;
            pendingPosition = position;
            LoginActivity.launch(context);
        }
    }

    /**
     * Sets the article text, collapsed to three lines unless the user expanded it, and shows the
     * toggle only when collapsing hides some text.
     */
    private void bindArticleContent(final BaseHolder holder, final ArticleBean article) {
        final Spanned formatContent = article.getFormatContent();
        final TextView contentTv = holder.findView(R.id.article_tv);
        final TextView moreTextTv = holder.findView(R.id.more_tv);
        if (formatContent != null) {
            contentTv.setText(formatContent);
            contentTv.setVisibility(View.VISIBLE);

            int lineCount;

            // On the first bind for this id, the text is laid out at contentWidth to count lines
            // and the result is cached. Later binds reuse the cached count, even if the content
            // has since changed.
            if (!lineCountCache.containsKey(article.getId())) {
                StaticLayout layout = new StaticLayout(formatContent, contentTv.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.f, 1.f, false);
                lineCount = layout.getLineCount();

                lineCountCache.put(article.getId(), lineCount);

                // 对于普通文本,内容换行就是真正的换行;而对于 html 文本,需要去掉默认的前后两个 <p></p> (视为一行)
                String lowerContent = article.getContent().toLowerCase();
                // Example: a 6-line layout for content that starts with <p> and ends with </p>, in
                // any letter case, is cached as 4 lines.
                if (lowerContent.startsWith("<p>") && lowerContent.endsWith("</p>")) {
                    lineCount = lineCountCache.get(article.getId()) - 2;
                    lineCountCache.put(article.getId(), lineCount);
                }
            } else {
                lineCount = lineCountCache.get(article.getId());
            }

            // The two listeners point at each other through counterpartListener. Each click
            // changes the line limit, text and icon, updates expandedArticleIds, and hands the
            // toggle over to the other listener.
            final Set<String> temp = expandedArticleIds;
            final SwitchClickListener expandListener = new SwitchClickListener() {

                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>(2);
                    map.put("buyer_id ", article.getBaInfo().getId());
                    map.put("content_id", article.getId());
                    MobclickAgent.onEvent(v.getContext(), "90038", map);

                    contentTv.setMaxLines(Integer.MAX_VALUE);
                    moreTextTv.setText(R.string.global_buyer_hide_tips);
                    moreTextTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                    temp.add(article.getId());
                    moreTextTv.setOnClickListener(counterpartListener);
                }
            };
            final SwitchClickListener collapseListener = new SwitchClickListener() {

                @Override
                public void onClick(View v) {
                    contentTv.setMaxLines(3);
                    moreTextTv.setText(R.string.global_buyer_expand_tips);
                    moreTextTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    temp.remove(article.getId());
                    moreTextTv.setOnClickListener(counterpartListener);
                }
            };

            // The links are set only after both listeners exist, because each needs the other.
            expandListener.counterpartListener = collapseListener;
            collapseListener.counterpartListener = expandListener;

            // An expanded article always shows the hide toggle; a collapsed one shows the expand
            // toggle only past three lines. Example: 5 lines shows three plus the toggle, while 3
            // lines shows all three with no toggle.
            if (temp.contains(article.getId())) {
                contentTv.setMaxLines(Integer.MAX_VALUE);
                moreTextTv.setVisibility(View.VISIBLE);
                moreTextTv.setText(R.string.global_buyer_hide_tips);
                moreTextTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                moreTextTv.setOnClickListener(collapseListener);
            } else {
                contentTv.setMaxLines(3);
                if (lineCount <= 3) {
                    moreTextTv.setVisibility(View.GONE);
                } else {
                    moreTextTv.setVisibility(View.VISIBLE);
                    moreTextTv.setText(R.string.global_buyer_expand_tips);
                    moreTextTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    moreTextTv.setOnClickListener(expandListener);
                }
            }
            contentTv.setText(formatContent);
        } else {
            // With no formatted content, both the text and the toggle are hidden.
            contentTv.setText("");
            contentTv.setVisibility(View.GONE);
            moreTextTv.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 shows the hot topic title and any other index the found goods title.
     */
    private void bindTitle(BaseHolder holder, int index) {
        final TextView titleTv = (TextView) holder.itemView;
        titleTv.setText(index == 0 ? R.string.global_buy_hot_topic_title : R.string.global_buy_found_goods_title);
    }

    /**
     * The click listener reads homeData's BA list at click time, so it indexes whatever list is
     * current then.
     */
    private void bindBaList(BaseHolder holder) {
        TextView titleTv = holder.findView(R.id.title_tv);
        titleTv.setText(R.string.global_buy_ba_item_title);
        RecyclerView baRv = holder.findView(R.id.ba_rv);
        GlobalBuyBaListAdapter adapter = (GlobalBuyBaListAdapter) baRv.getAdapter();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, int position) {
                Map<String, String> map2 = new HashMap<>(1);
                map2.put("buyer_id", homeData.getBaList().get(position).getId());
                MobclickAgent.onEvent(parent.getContext(), "90012", map2);
                GlobalBuyPersonalActivity.start(itemView.getContext(), homeData.getBaList().get(position).getId(), false);
            }
        });
        adapter.setItems(homeData.getBaList());
    }

    /**
     * Walks the sections in order: banners, then the topic title and topics if any, then the
     * article title, articles and BA list. Example with no banners, 2 topics, 4 articles and a BA
     * list: 0 title, 1-2 topics, 3 article title, 4-5 articles 0-1, 6 BA list, 7-8 articles 2-3.
     */
    @Override
    public int getItemViewType(int position) {
        int operationCount = hasHeaderOperation() ? 1 : 0;
        operationCount += hasFooterOperation() ? 1 : 0;

        if (position < operationCount) {
            return TYPE_OPERATION;
        } else {
            // 剔除头部和脚部后的子 item 数量
            int elementCount = position - operationCount;

            if (!CollectionUtils.isEmpty(homeData.getTopicList())) {

                if (elementCount == 0) {
                    return TYPE_TITLE;
                } else if (elementCount <= homeData.getTopicList().size()) {
                    return TYPE_TOPIC;
                }

                // 去掉前面的上限, 确定 BA 达人的 position.
                elementCount -= CollectionUtils.size(homeData.getTopicList()) + 1;
            }

            if (!CollectionUtils.isEmpty(homeData.getArticleList())) {

                if (elementCount == 0) {
                    return TYPE_TITLE;
                } else if (!CollectionUtils.isEmpty(homeData.getBaList())
                        && ((elementCount == BA_LIST_POSITION && homeData.getArticleList().size() >= ARTICLES_BEFORE_BA_LIST)
                        || elementCount == homeData.getArticleList().size() + 1 && homeData.getArticleList().size() < ARTICLES_BEFORE_BA_LIST)) {
                    return TYPE_BA_LIST;
                } else {
                    // Articles past the BA slot are shifted back by two (title and BA row),
                    // earlier ones by one; article type 5 selects the long layout.
                    return homeData.getArticleList().get(elementCount - (elementCount > BA_LIST_POSITION && !CollectionUtils.isEmpty(homeData.getBaList()) ? 2 : 1)).getArticleType() == 5 ? TYPE_LONG_ARTICLE : TYPE_SHORT_ARTICLE;
                }
            } else {
                // With no articles, every remaining position is the BA list row, and getItemCount
                // counts at most one of those.
                return TYPE_BA_LIST;
            }

        }
    }

    /**
     * The counts must match getItemViewType: one row per banner, the topics plus their title, one
     * BA row when its list is non-empty, and the articles plus their title. With homeData null,
     * only banners are counted.
     */
    @Override
    public int getItemCount() {
        int cnt = 0;
        if (hasHeaderOperation()) cnt += 1;
        if (hasFooterOperation()) cnt += 1;
        if (homeData != null) {
            if (CollectionUtils.size(homeData.getTopicList()) > 0) {
                cnt += homeData.getTopicList().size() + 1;
            }

            if (CollectionUtils.size(homeData.getBaList()) > 0) {
                cnt += 1;
            }

            if (CollectionUtils.size(homeData.getArticleList()) > 0) {
                cnt += homeData.getArticleList().size() + 1;
            }
        }

        return cnt;
    }

    /**
     * A banner counts only when its response has a non-null first data entry, which is the only
     * entry bindOperation uses.
     */
    private boolean hasHeaderOperation() {
        return headerOperation != null && !CollectionUtils.isEmpty(headerOperation.getDatas())
                && headerOperation.getDatas().get(0) != null;
    }

    private boolean hasFooterOperation() {
        return footerOperation != null && !CollectionUtils.isEmpty(footerOperation.getDatas())
                && footerOperation.getDatas().get(0) != null;
    }

    /**
     * Inverse of the article branch of getItemViewType. Example with no banners, 2 topics and a BA
     * list, position 7: 7-3 = 4, minus the title gives 3, which is past the BA slot, so the index
     * is 2.
     */
    private int toArticleIndex(int index) {
        if (hasHeaderOperation()) index -= 1;
        if (hasFooterOperation()) index -= 1;
        if (!CollectionUtils.isEmpty(homeData.getTopicList())) {
            index -= homeData.getTopicList().size() + 1;
        }

        index -= 1; // article section title
        // skip the BA list placed after the first articles
        if (index >= 2 && !CollectionUtils.isEmpty(homeData.getBaList())) index -= 1;

        return index;
    }

    /**
     * Carries the listener to install on the next click; bindArticleContent links an expand
     * listener and a collapse listener to each other through this field.
     */
    abstract static class SwitchClickListener implements View.OnClickListener {
        View.OnClickListener counterpartListener;
    }
}
