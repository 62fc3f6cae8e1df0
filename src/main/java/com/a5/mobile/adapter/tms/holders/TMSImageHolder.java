/*
 * Shows one TMS image that fills its cell and opens the bean's target URL when tapped. createView
 * builds a white WSImageView and registers the holder as its click listener. initHolder then
 * creates a placeholder drawable and loader options once per holder, and bindImage reuses them for
 * each load. Exposure and click tracking both send the layout and grid indexes with the bean's
 * content id.
 */
package com.a5.mobile.adapter.tms.holders;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSImageBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.WSImageView;

import java.util.HashMap;

public class TMSImageHolder extends TMSHolder<TMSImageBean> implements View.OnClickListener {
    private static final String pageCode = "001";
    /**
     * Built in initHolder and read by bindImage, so initHolder must run before the first bind.
     */
    private DisplayImageOptions imageOptions;

    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo tms, TMSGridInfo grid,TMSImageBean data) {
        bindImage(pageInfo, tms, grid, data);
    }

    private Drawable placeholderDrawable;

    @Override
    protected Class<TMSImageBean> getDataClass() {
        return TMSImageBean.class;
    }
    @Override
    public void initHolder(ViewGroup parent, TMSBaseAdapterHolder holder) {
        super.initHolder(parent, holder);
        // The same drawable fills all three option slots, so loading, empty and failed loads all
        // show this green placeholder.
        placeholderDrawable = new ImageLoadingDrawable(ResourcesCompat.getColor(holder.itemView.getContext().getResources(),R.color.common_green,null));
        imageOptions = QcsImageLoaderOption
                .buildDrawableOptions(placeholderDrawable, placeholderDrawable, placeholderDrawable);
    }

    @Override
    public View createView(ViewGroup parent) {
        WSImageView img = new WSImageView(parent.getContext());
        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        img.setLayoutParams(p);
        img.setOnClickListener(this);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setBackgroundColor(Color.WHITE);
        return img;
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * With a null bean or an empty URL nothing is loaded, and the view keeps any image from a
     * previous bind. The background is reset to white on every bind.
     */
    protected void bindImage(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, TMSImageBean bean) {
        WSImageView img = (WSImageView) getAdapterHolder().itemView;
        if (bean != null && !TextUtils.isEmpty(bean.getImageUrl())) {
            QcsImageLoader.getInstance().displayImageWithSize(bean.getImageUrl(), img, ImageSize.MIDDLE, imageOptions);
        }
        img.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onExposed() {
        super.onExposed();
        TMSHelper.trackExposure(getAdapterHolder().itemView.getContext(), getPageInfo().getPageId(), pageCode, getLayoutIndexText(), getGridIndexText(), getData().getContentDataId());
    }

    @Override
    public void onDetached() {
        super.onDetached();
    }

    @Override
    public void onClick(View view) {
        // The statistics click is sent for any bound bean, even one without a target URL. Event
        // tracking, grid click tracking and navigation run only when the target URL is non-empty,
        // and the title is passed to handleUrl together with the URL.
        if (getData() != null) {
            StatisticsService.getInstance().trackClick("TMS", "", getData().getSpm(), new HashMap<String, Object>());
        }
        if (getData() != null && !TextUtils.isEmpty(getData().getTargetUrl())) {
            TMSHelper.trackEvent(view.getContext(), getPageInfo().getPageId(), pageCode, getLayoutIndexText(), getGridIndexText(),
                    getData().getContentDataId());
            TMSHelper.trackGridClick(view.getContext(), getGridInfo());
            ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), getData().getTargetUrl(), getData().getTitle());
        }
    }
}
