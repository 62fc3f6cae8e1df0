/*
 * Shows a buyer's photos as center-cropped tiles in a three-lane staggered vlayout grid, one tile
 * per entry of the list given to the constructor. Each tile loads its image with loader options
 * created once per holder. A tap opens the photo's article, either through an H5 URL handled by
 * ProtocolHandleHelper for article type 5 or in GlobalBuyContentActivity otherwise. The tap also
 * logs an analytics event chosen by the photo's type.
 */
package com.a5.mobile.adapter.globalbuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.globalshopping.GlobalBuyContentActivity;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.BaPhotoBean;
import com.a5.mobile.lib.network.datamodellib.globalbuyer.GlobalBuyerUrl;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.WeightImageView;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.umeng.analytics.MobclickAgent;
import com.lorrevo.network.NetworkHelper;

import java.util.List;

public class GlobalBuyPersonalPhotoAdapter extends DelegateAdapter.Adapter {

    private final List<BaPhotoBean> photos;
    /**
     * Three lanes with a gap of 5 between tiles.
     */
    private final LayoutHelper layoutHelper = new StaggeredGridLayoutHelper(3, 5);

    public GlobalBuyPersonalPhotoAdapter(List<BaPhotoBean> photos) {
        this.photos = photos;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The list reference is held, not copied, so changes to it show up in the count and the
        // next bind.
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhotoHolder((BaseAdapter.BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoHolder(parent, viewType);
    }

    public BaseAdapter.BaseHolder createPhotoHolder(ViewGroup parent, int viewType) {
        // Width and height weights are set equal, and the width fills the lane.
        ImageView iv = new WeightImageView(parent.getContext());
        ((WeightImageView) iv).setHeightWeight(1);
        ((WeightImageView) iv).setWidthWeight(1);
        iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BaseAdapter.BaseHolder holder = new BaseAdapter.BaseHolder(iv);
        // Stores the loading options under tag key 1 once per holder; bindPhotoHolder reads the
        // same key on every bind instead of fetching the options again.
        holder.setTag(1, QcsImageLoaderOption.getLoadingOptions());
        return holder;
    }

    public void bindPhotoHolder(BaseAdapter.BaseHolder holder, final int position) {
        BaPhotoBean bean = photos.get(position);
        DisplayImageOptions options = (DisplayImageOptions) holder.getTag(1);
        // The WeightImageView built in createPhotoHolder is cast to WSImageView here.
        WSImageView iv = (WSImageView) holder.itemView;
        QcsImageLoader.getInstance().displayImageWithSize(bean.getPhotoUrl(), iv, ImageSize.MIDDLE, options);
        iv.setOnClickListener(new GlobalBuyAdapter.SwitchClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the photo up again with the position captured at bind time, at the moment
                // of the click.
                BaPhotoBean photo = photos.get(position);
                if (photo.getArticleType() == 5) {
                    // fill the url fields of GlobalBuyerUrl when they are not loaded yet
                    if (GlobalBuyerUrl.ARTICLE_H5_URL == null) NetworkHelper.registerDomains(GlobalBuyerUrl.class);
                    // Puts the article id into the H5 URL template before handing the URL to the
                    // protocol handler.
                    ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), String.format(GlobalBuyerUrl.ARTICLE_H5_URL, photo.getArticleId()));
                } else {
                    GlobalBuyContentActivity.start(v.getContext(), photo.getArticleId(), null, false);
                }
                // The analytics event id depends only on whether the type is 1; every other type
                // logs the second id.
                if (photo.getType() == 1) {
                    MobclickAgent.onEvent(v.getContext(), "90016");
                } else {
                    MobclickAgent.onEvent(v.getContext(), "90017");
                }
            }
        });
    }
}
