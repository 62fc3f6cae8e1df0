/*
 * Shows product cream comments in a load-more RecyclerView, one adapter_product_cream_comment row
 * per DataBean. bindDataHolder fills each row with the first photo and photo count, the author's
 * avatar and nickname, and the subtitle. It also wires a click that reports the article to the
 * caller's ArticleClickListener. The base LoadMoreAdapter supplies getItem, and it calls
 * createDataHolder and bindDataHolder for data rows.
 */
package com.a5.mobile.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.commodity.ProductCreamCommentBean;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.loadmore.DefaultHolder;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;
import com.facebook.drawee.generic.RoundingParams;

public class ProductCreamCommentAdapter extends LoadMoreAdapter<ProductCreamCommentBean.DataBean> {
    private ArticleClickListener listener;

    public ProductCreamCommentAdapter(@NonNull LoadMoreRecycleView loadRecyclerView, ArticleClickListener listener) {
        super(loadRecyclerView);
        this.listener = listener;
    }

    /**
     * Every field is written on every bind, including the empty fallbacks, so a recycled row never
     * shows another comment's content.
     */
    @Override
    public void bindDataHolder(DefaultHolder holder, final int position) {
        ListHolder item = (ListHolder) holder;
        final ProductCreamCommentBean.DataBean bean = getItem(position);
        // A new listener is set on each bind and captures this row's bean and position. The click
        // only reports when a listener exists and the bean has a non-empty article URL.
        item.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !TextUtils.isEmpty(bean.getDiscovery_article_url())) {
                    // Rank is 1-based, so position 0 is reported as "1".
                    listener.onArticleClick(String.valueOf(bean.getId()), String.valueOf(position + 1), bean.getDiscovery_article_url());
                }
            }
        });
        // The row is made visible first so that a recycled row hidden for an earlier photo-less
        // bean shows again when this bean has photos.
        item.imageRoot.setVisibility(View.VISIBLE);
        if (bean.getPhotos() == null || bean.getPhotos().isEmpty()) {
            item.imageRoot.setVisibility(View.GONE);
        }else {
            // fromCornersRadii takes top-left, top-right, bottom-right, bottom-left, so only the
            // two right corners get a 10 radius.
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(0,10,10,0);
            QcsImageLoader.getInstance().displayImageWithSize(bean.getPhotos().get(0), item.creamImage,
                    ImageSize.SMALL, QcsImageLoaderOption.getRoundedLoadingOptions(roundingParams));
            // The count label shows the total number of photos, for example 3 photos gives "3张",
            // although only the first photo is loaded.
            item.imageNum.setText(bean.getPhotos().size() +"张");
        }
        if (bean.getBa_user_dto() != null){
            item.avatar.setVisibility(View.VISIBLE);
            QcsImageLoader.getInstance().displayImageWithSize(bean.getBa_user_dto().getAvatar(), item.avatar,
                    ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderFallbackOptions());
            item.nickname.setText(bean.getBa_user_dto().getNick_name());
        } else {
            // INVISIBLE rather than GONE keeps the avatar's space, so the row layout stays the
            // same with or without an author.
            item.avatar.setVisibility(View.INVISIBLE);
            item.nickname.setText("");
        }
        if (!TextUtils.isEmpty(bean.getSubtitle())){
            item.comment.setText(bean.getSubtitle());
        } else {
            item.comment.setText("");
        }
    }

    @Override
    public DefaultHolder createDataHolder(ViewGroup parent, int viewType) {
        return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product_cream_comment, parent, false));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    class ListHolder extends DefaultHolder {
        @BindView(R.id.ll_cream_comment_item)
        View root;

        @BindView(R.id.rl_image_root)
        View imageRoot;

        @BindView(R.id.iv_cream_avatar)
        WSImageView avatar;

        @BindView(R.id.tv_nickname)
        TextView nickname;

        @BindView(R.id.tv_comment)
        TextView comment;

        @BindView(R.id.iv_cream_img)
        WSImageView creamImage;

        @BindView(R.id.tv_img_num)
        TextView imageNum;

        public ListHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the comment id, its 1-based rank and its article URL when a row with a URL is
     * clicked.
     */
    public interface ArticleClickListener {
        void onArticleClick(String id,String rank,String url);
    }
}
