/*
 * Binds a TMS item of an image with a title, inflated from item_tms_image_text, and tracks its
 * exposures and clicks. initHolder makes the holder the click listener of the inflated root view.
 * bindText loads the image with the shared loading options and sets the title text.
 */
package com.a5.mobile.adapter.tms.holders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSImageBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.WSImageView;

import java.util.HashMap;

/**
 * TMS图文类型
 */

public class TMSImageTextHolder extends TMSHolder<TMSImageBean> implements View.OnClickListener {
    /**
     * Page code sent with this holder's exposure and click events.
     */
    private static final String pageCode = "014";

    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo tms, TMSGridInfo grid,TMSImageBean data) {
        bindText(pageInfo, tms, grid, data);
    }

    @Override
    protected Class<TMSImageBean> getDataClass() {
        return TMSImageBean.class;
    }

    @Override
    public void initHolder(ViewGroup parent, TMSBaseAdapterHolder holder) {
        super.initHolder(parent, holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_tms_image_text;
    }

    /**
     * Views are looked up by id on each bind. Unlike TMSImageHolder, the image URL is passed to
     * the loader without an emptiness check. Null data leaves the previous image and title in
     * place.
     */
    protected void bindText(TMSPageInfo pageInfo, TMSLayoutInfo poro, TMSGridInfo poso, TMSImageBean data) {
        if (data != null) {
            WSImageView mImage = (WSImageView) getAdapterHolder().findView(R.id.image_img);
            QcsImageLoader.getInstance().displayImageWithSize(data.getImageUrl(), mImage,
                    ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
            TextView titleView = (TextView) getAdapterHolder().findView(R.id.title_tv);
            titleView.setText(data.getTitle());
        }
    }

    @Override
    public void onExposed() {
        super.onExposed();
        // Reads the content id from getData without a null check, so bound data is expected by the
        // time exposure is reported.
        TMSHelper.trackExposure(getAdapterHolder().itemView.getContext(), getPageInfo().getPageId(), pageCode, getLayoutIndexText(), getGridIndexText(), getData().getContentDataId());
    }

    @Override
    public void onClick(View view) {
        if (getData() == null) {
            return;
        }
        // All three tracking calls run on every click with bound data. Only navigation requires a
        // non-empty target URL.
        TMSHelper.trackEvent(view.getContext(), getPageInfo().getPageId(), pageCode, getLayoutIndexText(), getGridIndexText(),
                getData().getContentDataId());
        TMSHelper.trackGridClick(view.getContext(), getGridInfo());
        StatisticsService.getInstance().trackClick("TMS", "", getData().getSpm(), new HashMap<String, Object>());
        if (getData() != null && !TextUtils.isEmpty(getData().getTargetUrl())) {
            // Only the URL is passed here, without the title that TMSImageHolder also passes.
            ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), getData().getTargetUrl());
        }

    }
}
