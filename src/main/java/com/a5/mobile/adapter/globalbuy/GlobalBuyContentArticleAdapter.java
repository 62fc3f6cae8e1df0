/*
 * Shows one article as a vlayout section that has zero or one item. The item has the author header
 * with optional publisher tags, then either a video player or a looping photo pager with an
 * "n/total" indicator, then a list of linked goods and the formatted content text. createHolder
 * inflates the header layout and wires the photo pager once per holder; bindHolder then fills that
 * holder from the article. currentPhotoIndex is written by the pager's page listener and read on
 * each bind, so after notifyDataSetChanged the pager returns to the photo last viewed. The pager
 * code reads getArticles().get(0), so a holder is only valid while an article is present.
 */
package com.a5.mobile.adapter.globalbuy;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.beautylive.PhotoDetailActivity;
import com.a5.mobile.activity.productdetails.ProductDetailActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.adapter.WSPagerAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.globalshopping.GlobalConstants;
import com.a5.mobile.globalshopping.views.ArticleHeaderView;
import com.a5.mobile.globalshopping.widget.RecyclerAdapter;
import com.a5.mobile.globalshopping.widget.ReusableLinearLayout;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter.BaseHolder;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.StringUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.ArticleBean;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.WSLoopViewPager;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;
import com.a5.mobile.widget.video.WSVideoPlayerView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

public class GlobalBuyContentArticleAdapter extends DelegateAdapter.Adapter<BaseAdapter.BaseHolder> {

    /**
     * The same LinearLayoutHelper is returned to DelegateAdapter each time, so the section lays
     * out as a vertical list.
     */
    private final LayoutHelper layoutHelper;
    private final int headerLayoutId;
    /**
     * Holds either an empty list or a singleton list; both are replaced wholesale by setArticle
     * and never changed in place.
     */
    protected List<ArticleBean> articles;
    /**
     * Zero-based index of the last selected photo. It is shared by the whole adapter because there
     * is at most one item.
     */
    private int currentPhotoIndex = 0;

    public GlobalBuyContentArticleAdapter(ArticleBean article) {
        // A null article becomes an empty list, so getItemCount returns 0 and no holder is created
        // that would read element 0.
        this.articles = (article == null) ? Collections.<ArticleBean>emptyList() : Collections.singletonList(article);
        headerLayoutId = R.layout.global_buyer_content_header;
        layoutHelper = new LinearLayoutHelper();
    }

    public void setArticle(ArticleBean article) {
        this.articles = (article == null) ? Collections.<ArticleBean>emptyList() : Collections.singletonList(article);
        // Rebinds the whole section; currentPhotoIndex keeps its value across the change.
        notifyDataSetChanged();
    }

    protected final List<ArticleBean> getArticles() {
        return articles;
    }

    /**
     * Runs once per created holder. It sets the page listener and the initial indicator, sizes the
     * pager, and attaches the PhotoAdapter that bindArticle later refills.
     */
    protected void bindPhotoPager(final ViewGroup parent, BaseHolder holder, int position) {
        final TextView indicator = (TextView) holder.findView(R.id.article_photos_indicator);
        final WSLoopViewPager photosVp = (WSLoopViewPager) holder.findView(R.id.article_photos_vp);
        photosVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The photo count is read from the current first article on every page change, so
                // the total follows setArticle. For example, selecting zero-based page 2 of 5
                // photos shows "3/5".
                int size = CollectionUtils.size(getArticles().get(0).getPhotos());
                StringBuilder indicatorText = new StringBuilder();
                indicatorText.append(position + 1).append("/").append(size);
                indicator.setText(indicatorText.toString());
                currentPhotoIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts the text at "1/"; bindArticle then rewrites it using the saved index.
        indicator.setText(new StringBuilder().append("1/")
                .append(CollectionUtils.size(getArticles().get(0).getPhotos())));
        ViewGroup.LayoutParams lp = photosVp.getLayoutParams();
        // The height is set to the application's screen width, which makes the pager square when
        // it spans the screen.
        lp.height = BaseApplication.getInstance().screenWidth;
        photosVp.setLayoutParams(lp);
        // bindArticle casts the pager's adapter back to PhotoAdapter, so this must run at holder
        // creation before any bind.
        photosVp.setAdapter(new PhotoAdapter(getArticles().get(0).getPhotos()));
        photosVp.setAdapterCurrentItem(currentPhotoIndex);
    }

    /**
     * Fills the header, the media area, the goods list and the description. getBaInfo is
     * dereferenced directly, so it must be non-null.
     */
    protected void bindArticle(BaseHolder holder, ArticleBean article) {
        ArticleHeaderView articleHeaderContainer = (ArticleHeaderView) holder.findView(R.id.article_header_container);
        BADetail detail = article.getBaInfo();
        QcsImageLoader.getInstance().displayImageWithSize(detail.getAvatar(),
                articleHeaderContainer.getAvatarV(), ImageSize.SMALL,
                QcsImageLoaderOption.getPersonHeaderEmptyOptions());
        articleHeaderContainer.getNameV().setText(detail.getNick_name());

        //设置是否有标签图标
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) articleHeaderContainer.getNameV().getLayoutParams();
        // Publisher type 1 shows an icon after the name and up to three skill tags. It also drops
        // vertical centring and adds a 5dp top margin. Any other type centres the name with no
        // margin and hides the tags.
        if (article.getPublisherType() == 1) {
            articleHeaderContainer.getNameV().setCompoundDrawablesWithIntrinsicBounds
                    (null, null, GlobalConstants.publisherIcon, null);
            articleHeaderContainer.getUserTagsV().setVisibility(View.VISIBLE);
            bindTags(articleHeaderContainer.getUserTagsV(), detail.getSkill_list());
            // RelativeLayout.LayoutParams.removeRule exists only from API 17; on older versions,
            // addRule with 0 clears the rule instead.
            if (Build.VERSION.SDK_INT >= 17) {
                lp.removeRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            }
            lp.topMargin = DisplayUtil.dipToPxSystem(5.0);
        } else {
            articleHeaderContainer.getNameV().setCompoundDrawablesWithIntrinsicBounds
                    (null, null, null, null);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.topMargin = 0;
            articleHeaderContainer.getUserTagsV().setVisibility(View.GONE);
        }
        // The follow button is hidden for both publisher types.
        articleHeaderContainer.getFollowV().setVisibility(View.GONE);

        //文章视频
        WSLoopViewPager photosVp = (WSLoopViewPager) holder.findView(R.id.article_photos_vp);
        TextView indicator = (TextView) holder.findView(R.id.article_photos_indicator);
        WSVideoPlayerView videoPlayer = (WSVideoPlayerView) holder.findView(R.id.article_video);
        // A non-empty video URL takes priority over photos, so the pager and the indicator are
        // hidden.
        if (!TextUtils.isEmpty(article.getVideoUrl())) {
            photosVp.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setVideoSource(article.getVideoUrl(), article.getVideoCoverUrl());
        } else {
            videoPlayer.setVisibility(View.GONE);
            // Pausing here stops a recycled player that was given a video on an earlier bind from
            // playing while it is hidden.
            videoPlayer.pausePlayback();
            photosVp.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            //文章图片
            ((PhotoAdapter) photosVp.getAdapter()).setPhotos(article.getPhotos());
            photosVp.setAdapterCurrentItem(currentPhotoIndex);
            // For example, currentPhotoIndex 2 with 4 photos shows "3/4".
            indicator.setText(new StringBuilder().append(currentPhotoIndex + 1).append("/")
                    .append(CollectionUtils.size(article.getPhotos())));
        }
        //文章商品
        ReusableLinearLayout commodityContainer = (ReusableLinearLayout) holder.findView(R.id.article_commodity_container);
        bindCommodities(article.getItem(), commodityContainer);
        TextView descriptionTV = (TextView)holder.findView(R.id.article_description);
        descriptionTV.setText(article.getFormatContent());
    }

    /**
     * Shows the goods rows, or hides the container when the list is null or empty. One click
     * listener is shared by all rows; it reaches the item uid through the holder stored in each
     * row view's tag.
     */
    private void bindCommodities(List<ArticleBean.ArticleGoodsBean> commodities,
                                 ReusableLinearLayout layout) {
        if(!CollectionUtils.isEmpty(commodities)){

            layout.setVisibility(View.VISIBLE);
            final Context context = layout.getContext();
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 统计商品点击（商品详情）
                    MobclickAgent.onEvent(v.getContext(), "90031");

                    if (v.getTag() instanceof BaseAdapter.BaseHolder) {
                        BaseHolder holder = (BaseHolder) v.getTag();
                        // The product page opens only when tag 1, which getView sets to the item
                        // uid, is a non-empty string.
                        if (!TextUtils.isEmpty((String) holder.getTag(1)))
                            ProductDetailActivity.startProductDetail(v.getContext(), holder.getTag(1).toString());
                    }
                }
            };
            layout.setAdapter(new RecyclerAdapter<ArticleBean.ArticleGoodsBean>(commodities) {
                @Override
                public View getView(View convertView, ArticleBean.ArticleGoodsBean data, int index) {
                    BaseAdapter.BaseHolder holder = null;
                    // A new row is inflated without a parent, so its layout params are built here.
                    // The holder is kept in the view's tag so that recycled rows and the click
                    // listener can find it.
                    if(convertView == null) {
                        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout
                                .item_global_buyer_article_commodity, null);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout
                                .LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // These margins are raw pixels and are not converted from dp.
                        lp.topMargin = lp.bottomMargin = 10;
                        root.setLayoutParams(lp);
                        holder = new BaseAdapter.BaseHolder(root);
                        convertView = root;
                        convertView.setTag(holder);
                    } else {
                        holder = (BaseAdapter.BaseHolder) convertView.getTag();
                    }
                    // Tag key 1 is the one the click listener reads to open the product detail.
                    holder.setTag(1, data.getItemUid());
                    final WSImageView commodityImg = (WSImageView) holder.findView(R.id.article_commodity_img);
                    QcsImageLoader.getInstance().displayImageWithSize(data.getItemPicUrl(),
                            commodityImg,
                            ImageSize.SMALL,
                            QcsImageLoaderOption.getLoadingOptions());

                    TextView itemShortNameTv = (TextView)holder.findView(R.id.article_commodity_short_name);
                    itemShortNameTv.setText(data.getItemShortName());

                    TextView priceTv = (TextView) holder.findView(R.id.article_commodity_price);
                    String unit = context.getString(R.string.cn_price_unit);
                    priceTv.setText(StringUtil.formatPrice(unit, data.getMinPrice()));

                    TextView vipPriceTv = (TextView) holder.findView(R.id.vip_price_tv);
                    // The VIP price is shown only when it is positive; a value of 0 hides the
                    // view.
                    if (data.getMinVipPrice() > 0) {
                        vipPriceTv.setVisibility(View.VISIBLE);
                        vipPriceTv.setText(StringUtil.formatPrice(unit, data.getMinVipPrice()));
                    } else {
                        vipPriceTv.setVisibility(View.GONE);
                    }
                    holder.setTag(1, data.getItemUid());
                    // Every row gets the same listener instance created above.
                    convertView.setOnClickListener(listener);
                    return convertView;
                }
            });
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most three tags: a list of 5 is cut to a subList view of its first 3. A null list
     * is passed on unchanged to TagAdapter.
     */
    private static void bindTags(TagFlowLayout tags, List<String> usertags) {
        if (usertags != null && usertags.size() > 3) {
            usertags = usertags.subList(0, 3);
        }
        TagAdapter tagAdapter = new TagAdapter<String>(usertags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                // Each tag view is built in code with white 11sp centred text, 2dp padding on all
                // sides and a 5dp right margin that spaces it from the next tag.
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundDrawable(parent.getContext().getResources().getDrawable(R.drawable.global_buy_tag_bg));
                int inside = Utils.dpToPx(parent.getContext(), 2);
                ViewGroup.MarginLayoutParams _margin = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                _margin.leftMargin = 0;
                _margin.bottomMargin = 0;
                _margin.topMargin = 0;
                _margin.rightMargin = DisplayUtil.dipToPxSystem(5.0);
                tv.setLayoutParams(_margin);
                tv.setPadding(inside, inside, inside, inside);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(11);
                tv.setText(s);
                return tv;
            }
        };
        tags.setAdapter(tagAdapter);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same header layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false);
        BaseHolder holder = new BaseHolder(itemView);
        // The pager is wired here once per holder rather than on each bind.
        bindPhotoPager(parent, holder, viewType);
        return holder;
    }

    public void bindHolder(BaseHolder holder, int position) {
        // Since there is at most one article, position is always 0 here.
        bindArticle(holder, getArticles().get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 or 1.
        return articles.size();
    }

    /**
     * Pages for a list of photo URLs; a null list is turned into an empty list.
     */
    static class PhotoAdapter extends WSPagerAdapter<String> {

        public PhotoAdapter(List<String> photos) {
            super(photos == null ? Collections.<String>emptyList() : photos);
        }

        public void setPhotos(List<String> photos) {
            // Clears the base class's items and copies the new ones in, so the pager keeps the
            // same adapter instance across binds.
            photos = (photos == null) ? Collections.<String>emptyList() : photos;
            items.clear();
            items.addAll(photos);
            notifyDataSetChanged();
        }

        @Override
        protected View getView(final ViewGroup parent, View convertView, final int position) {
            final Context context = parent.getContext();

            WSImageView photo = null;
            DisplayImageOptions options;
            // A new page view gets loading-drawable options stored in its tag. Recycled views read
            // those options back, so each view builds them only once.
            if (convertView == null) {
                photo = new WSImageView(context);
                photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                final ImageLoadingDrawable ild = new ImageLoadingDrawable(
                        ResourcesCompat.getColor(context.getResources(), R.color.common_green, null));
                options = QcsImageLoaderOption.buildDrawableOptions(ild, ild, ild);
                photo.setTag(options);
            } else {
                photo = (WSImageView) convertView;
                options = (DisplayImageOptions) photo.getTag();
            }
            QcsImageLoader.getInstance().displayImageWithSize(getItem(position),
                    photo, ImageSize.MIDDLE, options);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with all the URLs and the tapped index. The last
                    // argument is true only when there is more than one photo.
                    PhotoDetailActivity.launch(
                            v.getContext(),
                            items,
                            position,
                            getCount() > 1);
                }
            });
            return photo;
        }
    }
}
