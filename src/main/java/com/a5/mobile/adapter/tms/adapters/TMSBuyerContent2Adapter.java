/*
 * Shows a feed of buyer articles as one vlayout section of a TMS page, backed by the articles
 * list. The constructor takes the first grid whose component type is "buyer_content1" and reads
 * the trace id, content data id and country code from its JSON data. reload asks for the first
 * page with key "-1" and loadMore passes the last article id as a cursor; both go through
 * loadArticles, which replaces or appends items, sets hasMore and switches the enclosing
 * pull-to-refresh mode. While attached, event bus messages trigger reloads, drive the video helper
 * and sync like and comment counts. Each holder gets one click listener, created once; every bind
 * updates its position and fills the card's views.
 */
package com.a5.mobile.adapter.tms.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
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
import com.a5.mobile.adapter.globalbuy.GlobalBuyerListCommentAdapter;
import com.a5.mobile.adapter.globalbuy.GlobalBuyerPhotosAdapter;
import com.a5.mobile.adapter.globalbuy.GlobalBuyerRecommendGoodsAdapter;
import com.a5.mobile.adapter.globalbuy.GlobalBuyerTagAdapter;
import com.a5.mobile.adapter.tms.ILoadMoreProxy;
import com.a5.mobile.adapter.tms.IReloadProxy;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.listener.AbstractClickListener;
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
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerBiz;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.utils.ShareUtils;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.video.RecyclerViewVideoPlayHelper;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.dialog.ShareDialog;
import com.a5.mobile.widget.video.WSVideoPlayerView;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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

public class TMSBuyerContent2Adapter extends TMSLoadProxyAdapter {

    /**
     * Base key for the first page; loadArticles compares the key it was given with this value to
     * choose between replacing the list and appending to it.
     */
    private static final String FIRST_PAGE_ID = "-1";
    /**
     * Page type code passed to TMSHelper.trackExposure when a holder reports its exposure.
     */
    private static final String PAGE_TYPE_CODE = "012";

    /**
     * Static, so all instances share it; initHolder computes it once as screen width minus two
     * common margins (for example 1080 - 2 * 30 = 1020 px). bindContent uses it as the
     * StaticLayout width when counting lines.
     */
    private static int contentWidth = -1;
    /**
     * Built with the id of the video view inside each item; the TMS resume, pause and destroy
     * events are forwarded to it.
     */
    private final RecyclerViewVideoPlayHelper videoPlayHelper = new RecyclerViewVideoPlayHelper(R.id.video_v);
    /**
     * Backing list for the adapter: adapter position equals list index, and getItemCount returns
     * its size.
     */
    List<ArticleBean> articles = new ArrayList<>();
    /**
     * Becomes true only when the last successful page came back full. hasMore() returns it, and it
     * chooses the pull-to-refresh mode after each load.
     */
    boolean hasMore = true;
    /**
     * Set by toggleLike to the position of the most recent like click.
     */
    int lastLikePosition = -1;
    /**
     * Set once reload() has requested the first page. Every reload call, including those from
     * login, cancel and logout events, requests the first page again.
     */
    boolean initialLoadRequested = false;
    /**
     * Captured from the parent in initHolder; after a load it is the starting point for the search
     * for a pull-to-refresh ancestor.
     */
    private RecyclerView recyclerView;
    /**
     * Root content view, looked up once; the share dialog is shown against it.
     */
    private View rootView;
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    /**
     * Ids of articles whose text is expanded. Keying by article id rather than by holder keeps the
     * state when holders are recycled or rebound.
     */
    private Set<String> expandedArticleIds = new HashSet<>();
    /**
     * Line counts per article id, so each article's text is measured with a StaticLayout only the
     * first time it is bound. Stored values already include the -2 adjustment for content wrapped
     * in a paragraph tag.
     */
    private Map<String, Integer> lineCounts = new HashMap<>();
    private String contentDataId = null;
    /**
     * Read from the grid data; sent with the click tracking call when the article text is tapped.
     */
    private String traceId;
    /**
     * The first "buyer_content1" grid, or null if the layout has none.
     */
    private TMSGridInfo gridInfo = null;
    /**
     * Read from the grid data; sent with every article request and built into the analytics
     * prefix.
     */
    private String countryCode;

    /**
     * If no grid matches, the three string fields stay null. String concatenation then turns a
     * null country code into "null", so the prefix becomes "ga_null_op".
     */
    public TMSBuyerContent2Adapter(TMSHelper tmsHelper, TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo) {
        super(tmsHelper, pageInfo, layoutInfo);
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a Map<String,
        // String> instead of a raw map.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        for (int index = 0; index < layoutInfo.getGrids().size(); index++) {
            TMSGridInfo gridInfo = layoutInfo.getGrids().get(index);
            if (!TextUtils.equals(gridInfo.getComponent().getType(), "buyer_content1")) {
                continue;
            }
            // Any exception while parsing or reading the map is caught and logged. The fields read
            // after the failing step stay unset, but the grid is still recorded and the search
            // stops.
            try {
                Map<String, String> content = new Gson().fromJson(gridInfo.getContent().getData(), type);
                traceId = content.get("trace_id");
                contentDataId = content.get("content_data_id");
                countryCode = content.get("country_code");
            } catch (Exception e) {
                Log.e(TMSBuyerContentAdapter.class.getSimpleName(), e.getMessage());
            }
            this.gridInfo = gridInfo;
            break;
        }
    }

    /**
     * Walks up the view tree from the given view and returns the first PullToRefreshBase ancestor.
     * It returns null when the view is null, when a parent is null, or when it reaches the
     * activity's content view.
     */
    private PullToRefreshBase<?> findPullToRefreshParent(View view) {
        if (view == null) {
            return null;
        }
        while (true) {
            View parent = (View) view.getParent();
            if (parent != null && parent.getId() != android.R.id.content) {
                if (parent instanceof PullToRefreshBase) {
                    return (PullToRefreshBase) parent;
                }
                view = parent;
            } else {
                return null;
            }
        }
    }

    /**
     * Registering on attach and unregistering on detach ties the event subscriptions to the time
     * the adapter is attached, so no events arrive after detach.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Bus.getEventBus().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Bus.getEventBus().unregister(this);
    }

    /**
     * Login success, login cancel and logout all reload the first page, because the follow and
     * like state in each card depends on the current user.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent e) {
        reload(null);
    }

    @Subscribe
    public void onEvent(LoginCancelEvent e) {
        reload(null);
    }

    @Subscribe
    public void onEvent(LogoutEvent e) {
        reload(null);
    }

    @Subscribe
    public void onEvent(TMSResume e) {
        videoPlayHelper.resumePlayer();
    }

    /**
     * Updates every article with the matching id; the loop does not stop at the first match. If
     * status and both counts already match, nothing happens. That is the case for the event
     * toggleLike posts, because it updates the bean before posting. A negative field means "leave
     * unchanged": an event with likeCount -1, likeStatus 1 and commentCount 5 sets only the status
     * and the comment count, then rebinds that row.
     */
    @Subscribe
    public void onEvent(UpdateArticleEvent e) {
        if (!CollectionUtils.isEmpty(articles)) {
            for (int index = 0; index < articles.size(); index++) {
                ArticleBean articleBean = articles.get(index);
                if (TextUtils.equals(e.articleId, articleBean.getId())) {
                    if (!(e.likeStatus == articleBean.getLikeStatus()
                            && e.likeCount == articleBean.getLikeCount()
                            && e.commentCount == articleBean.getCommentCount())) {
                        if (e.likeCount >= 0) {
                            articleBean.setLikeCount(e.likeCount);
                        }
                        if (e.likeStatus >= 0) {
                            articleBean.setLikeStatus(e.likeStatus);
                        }
                        if (e.commentCount >= 0) {
                            articleBean.setCommentCount(e.commentCount);
                        }
                        notifyItemChanged(index);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(TMSPause e) {
        videoPlayHelper.pausePlayer();
    }

    @Subscribe
    public void onEvent(TMSDestroy e) {
        videoPlayHelper.stopPlayer();
    }

    private List<ArticleBean> getArticles() {
        return articles;
    }

    /**
     * Runs once per created holder. It casts the parent to RecyclerView, computes the static width
     * the first time, and sets up the nested lists with empty adapters. bindArticle later fills
     * them with setItems.
     */
    protected void initHolder(ViewGroup parent, final BuyerContent2Holder holder, int viewType) {
        recyclerView = (RecyclerView) parent;
        final Context context = parent.getContext();
        if (rootView == null) {
            rootView = UIUtils.getContentView(parent);
        }
        if (contentWidth < 0) {
            contentWidth = AndroidUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.common_margin) * 2;
        }
        // One listener per holder. Its position comes from setPosition in bindViewHolder, so after
        // recycling it always indexes the article bound at the moment. bindContent installs its
        // own listener on more_tv whenever it shows that view, replacing this one there.
        AbstractClickListener onClickListener = new AbstractClickListener() {
            @Override
            public void onClick(View view) {
                int position = getPosition();
                ArticleBean articleBean = getArticles().get(position);
                switch (view.getId()) {
                    case R.id.header_img:
                    case R.id.buyer_click_v:
                        GlobalBuyPersonalActivity.start(view.getContext(), getArticles().get(getPosition()).getBaInfo().getId(), false);
                        break;
                    case R.id.follow_tv:
                        // Follow requests go out only when the buyer is not already followed
                        // (isFollow != 1); tapping an already followed label does nothing.
                        if (getArticles().get(getPosition()).getBaInfo().getIsFollow() != 1) {
                            followBuyer(view.getContext(), getArticles().get(position), position);
                        }
                        break;
                    case R.id.more_tv:
                        expandedArticleIds.add(articleBean.getId());
                        notifyItemChanged(position);
                        break;
                    case R.id.like_img:
                        toggleLike(view.getContext(), getArticles().get(position), position);
                        MobclickAgent.onEvent(view.getContext(), "90010");
                        break;
                    case R.id.comment_img:
                        openComments(view.getContext(), getArticles().get(position));
                        MobclickAgent.onEvent(view.getContext(), "90011");
                        break;
                    case R.id.share_img:
                        // Uses the parent's context captured in initHolder rather than the clicked
                        // view's context.
                        shareArticle(context, holder, getArticles().get(position));
                        break;
                    case R.id.photo_rv:
                        GlobalBuyContentActivity.start(context, getArticles().get(position).getId(), null, false);
                        break;
                    default:
                        break;
                }
            }
        };
        // Stored under key 1 so bindViewHolder can retrieve this listener and update its position.
        holder.putData(1, onClickListener);

        holder.findView(R.id.like_img).setOnClickListener(onClickListener);
        holder.findView(R.id.comment_img).setOnClickListener(onClickListener);
        holder.findView(R.id.share_img).setOnClickListener(onClickListener);
        holder.findView(R.id.header_img).setOnClickListener(onClickListener);
        holder.findView(R.id.buyer_click_v).setOnClickListener(onClickListener);
        holder.findView(R.id.follow_tv).setOnClickListener(onClickListener);
        holder.findView(R.id.more_tv).setOnClickListener(onClickListener);

        RecyclerView tagRecyclerView = (RecyclerView) holder.findView(R.id.tag_rv);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tagRecyclerView.setAdapter(new GlobalBuyerTagAdapter(Collections.EMPTY_LIST));
        tagRecyclerView.setFocusable(false);

        RecyclerView photoRecyclerView = (RecyclerView) holder.findView(R.id.photo_rv);
        photoRecyclerView.setHasFixedSize(false);
        // The span count of 3 is only a starting value; bindPhotos sets it again on every bind,
        // based on the photo count.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        GlobalBuyerPhotosAdapter photosAdapter = new GlobalBuyerPhotosAdapter(Collections.<String>emptyList(), true, true);
        photoRecyclerView.setAdapter(photosAdapter);
        photoRecyclerView.setFocusable(false);
        photosAdapter.setPhotoClickListener(new GlobalBuyerPhotosAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(String photo) {
                MobclickAgent.onEvent(holder.itemView.getContext(), "90007");
            }
        });

        RecyclerView goodsRecyclerView = (RecyclerView) holder.findView(R.id.goods_rv);
        goodsRecyclerView.setHasFixedSize(false);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created with a null first argument; bindArticle sets the source to the buyer id before
        // showing goods.
        GlobalBuyerRecommendGoodsAdapter goodsAdapter = new GlobalBuyerRecommendGoodsAdapter(null, Collections.<ArticleBean.ArticleGoodsBean>emptyList());
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsRecyclerView.setFocusable(false);
        goodsAdapter.setGoodsClickListener(new GlobalBuyerRecommendGoodsAdapter.OnGoodsClickListener() {

            @Override
            public void onGoodsClick(ArticleBean.ArticleGoodsBean goodsBean) {
                Map<String, String> params = new HashMap<>();
                params.put("item_id", goodsBean.getItemUid());
                MobclickAgent.onEvent(holder.itemView.getContext(), "90009", params);
            }
        });
        View videoFrame = holder.findView(R.id.video_frame);
        WSVideoPlayerView videoPlayerView = (WSVideoPlayerView) holder.findView(R.id.video_v);

        RecyclerView commentRecyclerView = (RecyclerView) holder.findView(R.id.comment_rv);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        commentRecyclerView.setHasFixedSize(false);
        commentRecyclerView.setAdapter(new GlobalBuyerListCommentAdapter(Collections.EMPTY_LIST));
    }

    /**
     * Picks the grid width from the photo count: 1 photo gives 1 column, 2 or 4 photos give 2
     * columns (4 becomes a 2x2 grid), and any other count gives 3. For example, 5 photos give 3
     * columns, laid out as rows of 3 and 2. With no photos the list is hidden and its adapter
     * keeps its old items.
     */
    private void bindPhotos(BuyerContent2Holder holder, List<String> photos) {
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.photo_rv);
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (CollectionUtils.isEmpty(photos)) {
            holder.findView(R.id.photo_rv).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.photo_rv).setVisibility(View.VISIBLE);

            int size = photos.size();
            if (size == 1) {
                layoutManager.setSpanCount(1);
            } else if (size == 2 || size == 4) {
                layoutManager.setSpanCount(2);
            } else {
                layoutManager.setSpanCount(3);
            }
            GlobalBuyerPhotosAdapter adapter = (GlobalBuyerPhotosAdapter) recyclerView.getAdapter();
            adapter.setItems(photos);
        }

    }

    /**
     * Every row uses the same view type.
     */
    @Override
    public int getRawViewType(int position) {
        return 1;
    }

    @Override
    public TMSBaseAdapterHolder createItemHolder(ViewGroup parent, int viewType) {
        return createBuyerContentHolder(parent, viewType);
    }

    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches item views
     * itself.
     */
    public BuyerContent2Holder createBuyerContentHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_global_buyer_article, parent, false);
        BuyerContent2Holder holder = new BuyerContent2Holder(itemView);
        initHolder(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BuyerContent2Holder) holder, position);
    }

    /**
     * Stores the 1-based position as a string (position 0 becomes "1"), the analytics prefix and
     * the page info for exposure tracking in bindViews. It then moves the holder's click listener
     * to the new position before binding the article.
     */
    public void bindViewHolder(BuyerContent2Holder holder, int position) {
        holder.setPosition(String.valueOf(position + 1));
        holder.setGaPrefix(getGaEventPrefix());
        holder.setPageInfo(getPageInfo());
        AbstractClickListener clickListener = (AbstractClickListener) holder.getData(1);
        clickListener.setPosition(position);
        bindArticle(holder, articles.get(position));
    }

    /**
     * For example, a country code of "jp" gives "ga_jp_op".
     */
    private String getGaEventPrefix() {
        return "ga_" + countryCode + "_op";
    }

    /**
     * Measures the text once per article at contentWidth, with line spacing multiplier 1.0, extra
     * spacing 1.0 and no padding. If the raw content, lowercased, starts with a "<p>" tag and ends
     * with a "</p>" tag, 2 is taken off the count: a measured 5 becomes 3. The toggle is shown
     * only when the stored count is above 2 or the article is already expanded, so a wrapped
     * article measured at 4 lines (stored 2) gets no toggle.
     */
    private void bindContent(BuyerContent2Holder holder, final ArticleBean article) {
        Spanned content = article.getFormatContent();
        holder.setArticleId(article.getId());
        final TextView contentTv = (TextView) holder.findView(R.id.article_tv);
        final TextView moreTv = (TextView) holder.findView(R.id.more_tv);
        int lineCount = 0;
        if (content != null) {
            contentTv.setText(content);
            contentTv.setVisibility(View.VISIBLE);
            if (!lineCounts.containsKey(article.getId())) {
                StaticLayout staticLayout = new StaticLayout(content, contentTv.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, false);
                lineCount = staticLayout.getLineCount();
                lineCounts.put(article.getId(), lineCount);
                String originalContent = article.getContent().toLowerCase();
                if (originalContent.startsWith("<p>") && originalContent.endsWith("</p>")) {
                    lineCount = lineCounts.get(article.getId()) - 2;
                    lineCounts.put(article.getId(), lineCount);
                }
            } else {
                lineCount = lineCounts.get(article.getId());
            }

            // Each listener points to the other through counterpartListener, so every tap switches
            // the toggle's listener and label. The listeners change the views directly and update
            // expandedArticleIds, so the state survives a later rebind without notifyItemChanged.
            final Set<String> expandedIds = expandedArticleIds;
            final SwitchClickListener onExpandListener = new SwitchClickListener() {
                @Override
                public void onClick(View v) {
                    contentTv.setMaxLines(Integer.MAX_VALUE);
                    moreTv.setText(R.string.global_buyer_hide_tips);
                    moreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                    expandedIds.add(article.getId());
                    moreTv.setOnClickListener(counterpartListener);
                }
            };
            final SwitchClickListener onHideListener = new SwitchClickListener() {
                @Override
                public void onClick(View v) {
                    contentTv.setMaxLines(2);
                    moreTv.setText(R.string.global_buyer_expand_tips);
                    moreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    expandedIds.remove(article.getId());
                    moreTv.setOnClickListener(counterpartListener);
                }
            };
            // Set after both objects exist, because each listener needs a reference to the other.
            onExpandListener.counterpartListener = onHideListener;
            onHideListener.counterpartListener = onExpandListener;
            // An expanded article always shows the hide toggle, whatever its line count.
            if (expandedIds.contains(article.getId())) {
                contentTv.setMaxLines(Integer.MAX_VALUE);
                moreTv.setVisibility(View.VISIBLE);
                moreTv.setText(R.string.global_buyer_hide_tips);
                moreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_less_icon, 0);
                moreTv.setOnClickListener(onHideListener);
            } else {
                contentTv.setMaxLines(2);
                if (lineCount <= 2) {
                    moreTv.setVisibility(View.GONE);
                } else {
                    moreTv.setVisibility(View.VISIBLE);
                    moreTv.setText(R.string.global_buyer_expand_tips);
                    moreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.article_content_expand_icon, 0);
                    moreTv.setOnClickListener(onExpandListener);
                }
            }

            contentTv.setText(content);
        } else {
            contentTv.setText("");
            contentTv.setVisibility(View.GONE);
            moreTv.setVisibility(View.GONE);
        }

    }

    /**
     * Binds one card: buyer header, skills, follow state, photos, video, linked goods, collapsible
     * text, comment preview and like and comment counts. Every optional part is hidden when its
     * data is empty.
     */
    protected void bindArticle(BuyerContent2Holder holder, final ArticleBean article) {

         /*
         *header_img/buyer_click_v：买手头像
         *name_tv：买手昵称
         *tag_rv：买手技能
         *follow_tv：关注买手
         *intro_tv：买手简介
         *
         *article_tv：文章正文
         *
         *photo_rv：图片
         * like_img：点赞
         * like_count_tv：点赞计数
         *
         * comment_img：查看评论
         * comment_count_tv：评论计数
         *
         * goods_rv：关联商品
         *
         * comment_frame：评论框
         * comment_rv：评论
         *
         * more_tv：展开/收起正文
         *
         * video_frame：视频播放widget容器
         * video_v：视频播放widget
         */
        WSImageView headerView = (WSImageView) holder.findView(R.id.header_img);
        QcsImageLoader.getInstance().displayImageWithSize(article.getBaInfo().getHeader(), headerView, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());

        TextView nameTv = (TextView) holder.findView(R.id.name_tv);
        nameTv.setText(article.getBaInfo().getNickName());

        RecyclerView tagRv = (RecyclerView) holder.findView(R.id.tag_rv);
        GlobalBuyerTagAdapter adapter = (GlobalBuyerTagAdapter) tagRv.getAdapter();
        adapter.setItems(article.getBaInfo().getSkill_list());

        TextView followTv = (TextView) holder.findView(R.id.follow_tv);
        TextView baIntroTv = (TextView) holder.findView(R.id.intro_tv);
        // For a followed buyer the follow label loses its background and the intro is hidden.
        // Otherwise the intro is shown as HTML, but only when it is not empty.
        if (article.getBaInfo().getIsFollow() == 1) {
            followTv.setText("已关注");
            ViewCompats.setBackground(followTv, null);
            baIntroTv.setVisibility(View.GONE);
        } else {
            followTv.setText("+ 关注");
            followTv.setBackgroundResource(R.drawable.global_buyer_follow_bg);
            if (!TextUtils.isEmpty(article.getBaInfo().getIntro())) {
                baIntroTv.setVisibility(View.VISIBLE);
                baIntroTv.setText(Html.fromHtml(article.getBaInfo().getIntro()));
            } else {
                baIntroTv.setVisibility(View.GONE);
                baIntroTv.setText("");
            }
        }
        bindPhotos(holder, article.getPhotos());
        View videoFrame = holder.findView(R.id.video_frame);
        WSVideoPlayerView videoPlayerView = (WSVideoPlayerView) holder.findView(R.id.video_v);
        // The video area is shown only when a video URL is present; the cover URL is passed along
        // as the player's source.
        if (!TextUtils.isEmpty(article.getVideoUrl())) {
            videoFrame.setVisibility(View.VISIBLE);
            videoPlayerView.setVisibility(View.VISIBLE);
            videoPlayerView.setVideoSource(article.getVideoUrl(), article.getVideoCoverUrl());
        } else {
            videoFrame.setVisibility(View.GONE);
            videoPlayerView.setVisibility(View.GONE);
        }

        RecyclerView goodsRv = (RecyclerView) holder.findView(R.id.goods_rv);
        if (CollectionUtils.isEmpty(article.getItem())) {
            goodsRv.setVisibility(View.GONE);
        } else {
            goodsRv.setVisibility(View.VISIBLE);
            GlobalBuyerRecommendGoodsAdapter adapter1 = (GlobalBuyerRecommendGoodsAdapter) goodsRv.getAdapter();
            adapter1.setItems(article.getItem());
            // The buyer id is set as the goods adapter's source on each bind, together with the
            // items.
            adapter1.setSource(article.getBaInfo().getId());
        }

        bindContent(holder, article);

        // A new listener is made on every bind and captures this article. The index goes into the
        // analytics value at click time with indexOf, so it matches the article's current place in
        // the list: the third item gives "ga_jp_op_3" for country "jp". After the tracking calls,
        // the article content screen opens.
        holder.findView(R.id.article_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>(3);
                params.put("buyer_id", article.getBaInfo().getId());
                params.put("content_id", article.getId());
                params.put("p_id_op_id", getGaEventPrefix() + "_" + String.valueOf(articles.indexOf(article) + 1));
                MobclickAgent.onEvent(v.getContext(), "90026", params);
                StatisticsService.getInstance().trackClick("TMS", "", traceId, new HashMap<String, Object>());
                GlobalBuyContentActivity.start(v.getContext(), article.getId(), null, false);
            }
        });

        // The comment preview is hidden when the article has no comments; otherwise the list's
        // adapter gets the new items.
        if (CollectionUtils.isEmpty(article.getCommentList())) {
            holder.findView(R.id.comment_frame).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.comment_frame).setVisibility(View.VISIBLE);
            RecyclerView commentRv = (RecyclerView) holder.findView(R.id.comment_rv);
            ((GlobalBuyerListCommentAdapter) commentRv.getAdapter()).setItems(article.getCommentList());
        }

        TextView likeCountTv = (TextView) holder.findView(R.id.like_count_tv);
        likeCountTv.setText(String.valueOf(article.getLikeCount()));

        ImageView likeImgView = (ImageView) holder.findView(R.id.like_img);
        // Status 1 shows the liked icon; any other value shows the plain icon.
        if (article.getLikeStatus() == 1) {
            likeImgView.setImageResource(R.drawable.global_buyer_likeed_icon);
        } else {
            likeImgView.setImageResource(R.drawable.global_buyer_like_icon);
        }

        TextView commentCountTv = (TextView) holder.findView(R.id.comment_count_tv);
        commentCountTv.setText(String.valueOf(article.getCommentCount()));
    }

    /**
     * A user who is not logged in gets the login screen and no change. With no network, only a
     * toast is shown. Otherwise status 0 sends a like request with count +1 and status 1, for
     * example 7 becoming 8. Status 1 sends an unlike request and lowers the count, but never below
     * 0. The local bean is updated at once, since the request gets a null callback. The row is
     * then rebound and an UpdateArticleEvent is posted so other screens can sync.
     */
    private void toggleLike(Context context, ArticleBean article, int position) {
        lastLikePosition = position;
        if (UserCenterUtil.isLoggedIn()) {
            BaseApplication app = BaseApplication.getInstance();
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(app.getApp());
            if (article.getLikeStatus() == 0 && isNetworkAvailable) {
                GlobalBuyerBiz.toggleArticleLike(true, article.getId(), null);
                article.setLikeCount(article.getLikeCount() + 1);
                article.setLikeStatus(1);
            } else if (1 == article.getLikeStatus() && isNetworkAvailable) {
                GlobalBuyerBiz.toggleArticleLike(false, article.getId(), null);
                if (article.getLikeCount() > 0) {
                    article.setLikeCount(article.getLikeCount() - 1);
                }
                article.setLikeStatus(0);
            }

            // Any other status value changes nothing, but with a network the row is still rebound
            // and the event is still posted.
            if (isNetworkAvailable) {
                notifyItemChanged(position);
                Bus.getEventBus().post(new UpdateArticleEvent(article.getId(), article.getLikeCount(), article.getLikeStatus(), article.getCommentCount()));
            } else {
                ToastUtils.show(app.getApp(), R.string.network_error_tips);
            }
        } else {
            LoginActivity.launch(context);
        }
    }

    /**
     * Passes the current comment count along with the article id to the comment list screen.
     */
    private void openComments(@Nullable Context context, ArticleBean article) {
        GlobalBuyCommentListActivity.start(context, article.getId(), article.getCommentCount());
    }

    /**
     * Requires login and a network, like toggleLike. After sending the follow request with no
     * callback, it marks every article by the same buyer as followed and rebinds each one, so all
     * of that buyer's cards change together.
     */
    private void followBuyer(@Nullable Context context, ArticleBean article, int position) {
        if (UserCenterUtil.isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getApp())) {
                GlobalBuyerBiz.followAuthor(true, article.getBaInfo().getId(), null);
                List<ArticleBean> articles = getArticles();
                for (int index = 0; index < articles.size(); index++) {
                    if (TextUtils.equals(article.getBaInfo().getId(), articles.get(index).getBaInfo().getId())) {
                        articles.get(index).getBaInfo().setIsFollow(1);
                        notifyItemChanged(index);
                    }
                }
            } else {
                ToastUtils.show(BaseApplication.getInstance().getApp(), R.string.network_error_tips);
            }
        } else {
            LoginActivity.launch(context);
        }
    }

    /**
     * Shows a share dialog against the root view. On a choice, it builds a share link from the
     * article id and picks the logo: the video cover if there is one, otherwise the first photo,
     * otherwise null. The link is sent through ShareUtils with the article title and content.
     */
    private void shareArticle(final Context context, BuyerContent2Holder holder, final ArticleBean articleBean) {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setListener(new ShareDialog.SimpleOnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA media) {
                Activity activity = ViewCompats.getActivity(context);
                String shareUrl = "http://h5.shop.example/buyerArticle?id=" + articleBean.getId() + "&f=APP";
                String logoUrl = !TextUtils.isEmpty(articleBean.getVideoCoverUrl()) ? articleBean.getVideoCoverUrl()
                        : (CollectionUtils.isEmpty(articleBean.getPhotos()) ? null : articleBean.getPhotos().get(0));
                ShareUtils.shareLink(activity, articleBean.getTitle(), articleBean.getContent(), logoUrl, shareUrl, media);
            }
        });
        shareDialog.show(rootView);
    }

    /**
     * The same LinearLayoutHelper instance is returned on every call.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Shared request path: reload passes only a reload listener and loadMore only a load-more
     * listener. A non-empty page replaces the list when the key is the first-page id and is
     * appended otherwise. hasMore becomes true only when the page is full: 10 items for a max of
     * 10 gives true, 7 gives false. An empty or null result sets hasMore to false and leaves the
     * list as it was. The completion listener is called on success, error and exception alike.
     */
    private void loadArticles(final String baseKey, final int maxCount, @Nullable final IReloadProxy.ReloadCompletedListener reloadListener, @Nullable final ILoadMoreProxy.OnLoadMoreCompletedListener loadMoreListener) {
        GlobalBuyerBiz.getArticleListByFollow(baseKey, maxCount, countryCode, false, null, new HttpEngine.CallBack<ArticleDataBean>() {
            @Override
            public void onSuccess(String url, BaseBean b, ArticleDataBean articleDataBean) {
                if (articleDataBean != null && !CollectionUtils.isEmpty(articleDataBean.getData())) {
                    if (TextUtils.equals(FIRST_PAGE_ID, baseKey)) {
                        articles.clear();
                        articles.addAll(articleDataBean.getData());
                    } else {
                        articles.addAll(articleDataBean.getData());
                    }
                    notifyDataSetChanged();
                    hasMore = articleDataBean.getData().size() == maxCount;
                } else {
                    hasMore = false;
                }
                if (reloadListener != null) {
                    reloadListener.onReloadCompleted();
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreCompleted();
                }
                // Only a successful response changes the pull mode: pulling at both ends while
                // more pages exist, and only pull-from-start once the end is reached. Errors leave
                // both the mode and hasMore as they were.
                PullToRefreshBase<?> pullUpToRefreshView = findPullToRefreshParent(recyclerView);
                if (pullUpToRefreshView != null) {
                    if (hasMore) {
                        pullUpToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        pullUpToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }

            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                // Shows the server's message when a response bean is present, and the generic
                // network error text otherwise.
                if (baseBean != null) {
                    ToastUtils.showMessage(BaseApplication.getInstance().getApp(), baseBean.getMsg());
                } else {
                    ToastUtils.show(BaseApplication.getInstance().getApp(), R.string.network_error_tips);
                }
                if (reloadListener != null) {
                    reloadListener.onReloadCompleted();
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreCompleted();
                }
            }

            @Override
            public void onException(String s, Exception e) {
                ToastUtils.show(BaseApplication.getInstance().getApp(), R.string.network_error_tips);
                if (reloadListener != null) {
                    reloadListener.onReloadCompleted();
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * Requests as many items as are loaded now, so a refresh keeps the same depth; the default is
     * 10 when the list is empty. With 23 loaded, the first 23 are asked for, and hasMore stays
     * true only if all 23 come back.
     */
    @Override
    public void reload(@Nullable IReloadProxy.ReloadCompletedListener listener) {
        int maxCount = CollectionUtils.isEmpty(articles) ? 10 : articles.size();
        loadArticles(FIRST_PAGE_ID, maxCount, listener, null);
        initialLoadRequested = true;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * The last article's id is the cursor for the next page. With an empty list it falls back to
     * the first-page key, so the result replaces the list. It returns true straight away because
     * the request is asynchronous; the listener reports completion later.
     */
    @Override
    public boolean loadMore(@Nullable ILoadMoreProxy.OnLoadMoreCompletedListener listener) {
        String baseKey = CollectionUtils.isEmpty(articles) ? FIRST_PAGE_ID : articles.get(articles.size() - 1).getId();
        loadArticles(baseKey, 10, null, listener);

        return true;
    }

    /**
     * Holder whose data slots hold the exposure fields. Keys 10, 11, 12 and 13 hold the analytics
     * prefix, the 1-based position, the page info and the article id, all written by
     * bindViewHolder and bindContent.
     */
    static class BuyerContent2Holder extends TMSBaseAdapterHolder {

        public BuyerContent2Holder(View itemView) {
            super(itemView);
        }

        /**
         * Reports an exposure with the page id, the page type code and the stored fields. Any
         * exception is swallowed, including a null page info when the holder has not been bound
         * yet, so tracking never breaks the list.
         */
        @Override
        public void bindViews() {
            Context context = itemView.getContext();
            try {
                TMSHelper.trackExposure(
                        context,
                        ((TMSPageInfo) getData(12)).getPageId(),
                        PAGE_TYPE_CODE,
                        ((String) getData(10)),
                        ((String) getData(11)),
                        ((String) getData(13)));
            } catch (Exception e) {
                // Ignore exceptions.
            }
        }

        void setPageInfo(TMSPageInfo pageInfo) {
            putData(12, pageInfo);
        }

        void setGaPrefix(String prefix) {
            putData(10, prefix);
        }

        void setPosition(String position) {
            putData(11, position);
        }

        void setArticleId(String articleId) {
            putData(13, articleId);
        }
    }

    /**
     * Base for the paired expand and hide listeners in bindContent. counterpartListener holds the
     * listener to install on the toggle after a click.
     */
    abstract static class SwitchClickListener implements View.OnClickListener {
        View.OnClickListener counterpartListener;
    }
}
