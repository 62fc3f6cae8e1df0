/*
 * Shows a horizontal list of BA items inside one grid. initHolder sets up a horizontal
 * RecyclerView with an empty HorizontalBAListAdapter and a click listener on the "more" image;
 * each bind feeds the parsed TMSBAListBean into that adapter. Each list's scroll position is saved
 * on recycle in a static SparseArray keyed by the grid JSON's hashCode and restored on a later
 * bind of the same content. Visible children are reported for exposure, item clicks are tracked
 * and open the item's target URL, and the more image opens the bean's more URL.
 */
package com.a5.mobile.adapter.tms.holders;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.adapter.beautylive.HorizontalBAListAdapter;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.adapter.tms.annotations.AutoExpanded;
import com.a5.mobile.adapter.tms.impl.TMSBaseAdapterHolder;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.lib.base.ui.widget.WeightImageView;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSBAListBean;
import com.a5.mobile.log.statistics.StatisticsService;

import java.util.Collections;
import java.util.HashMap;

/**
 * Only expandAll is set; the other flags keep their defaults.
 */
@AutoExpanded(expandAll = true)  //TMS自动展开,此属性为全部展开
public class TMSBAListHolder extends TMSHolder<TMSBAListBean>
        implements View.OnClickListener, HorizontalBAListAdapter.OnItemClickListener {

    /**
     * List code sent with every exposure and click event from this holder.
     */
    private final static String listCode = "008";

    /**
     * Shared by all instances and keyed by the grid JSON's hashCode; each entry keeps the first
     * visible position and its left offset.
     */
    private static final SparseArray<TMSImageBannerHolder.PositionCache> positionCaches = new SparseArray<>(5);

    /**
     * Last bound bean, compared by reference so a rebind with the cached instance skips reloading
     * the list.
     */
    private TMSBAListBean listBean;

    @Override
    protected void bindData(TMSPageInfo page, TMSLayoutInfo layout, TMSGridInfo grid, TMSBAListBean data) {
        updateList(page, layout, grid, data);
    }

    @Override
    protected Class<TMSBAListBean> getDataClass() {
        return TMSBAListBean.class;
    }


    @Override
    public void initHolder(ViewGroup parent, TMSBaseAdapterHolder holder) {
        super.initHolder(parent, holder);

        RecyclerView contentRecView = holder.findView(R.id.content_rv);
        contentRecView.setNestedScrollingEnabled(true);
        contentRecView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        contentRecView.setHasFixedSize(true);

        // Starts empty; updateList supplies the items on bind.
        HorizontalBAListAdapter adapter = new HorizontalBAListAdapter(Collections.<BADetail>emptyList());
        contentRecView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Clicks on the more image are handled by onClick below.
        TMSBAListHolder.this.findViewById(R.id.more_img).setOnClickListener(this);
    }

    @Override
    public void onExposed() {
        super.onExposed();
        // Only laid-out children are reported, so only visible items count; positions are 1-based,
        // e.g. adapter position 0 is sent as "1".
        RecyclerView contentRecView = getAdapterHolder().findView(R.id.content_rv);

        RecyclerView.LayoutManager manager = contentRecView.getLayoutManager();
        for (int index = 0; index < contentRecView.getLayoutManager().getChildCount(); index++) {
            RecyclerView.ViewHolder vh = contentRecView.getChildViewHolder(manager.getChildAt(index));
            if (vh != null) {
                TMSHelper.trackExposure(vh.itemView.getContext(), getPageInfo().getPageId(), listCode,
                        getLayoutIndexText(), String.valueOf(vh.getAdapterPosition() + 1), getData().getContentDataId());
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_tms_ba_list;
    }

    @Override
    protected void finalize() throws Throwable {
        // 移除缓存
        if (getGridInfo() != null && getGridInfo().getContent() != null && getGridInfo().getContent().getData() != null) {
            // Drops this content's scroll entry when the holder is finalized, on the main thread
            // where the lists read and write the cache.
            final int hashKey = getGridInfo().getContent().getData().hashCode();
            if (positionCaches.get(hashKey) != null) {
                new Handler(Looper.getMainLooper()).post(() -> positionCaches.remove(hashKey));
            }
        }

        super.finalize();
    }

    @Override
    public void onRecycled() {
        // Same key as updateList, so the saved position is found again when this content is
        // rebound.
        int hashKey = getGridInfo().getContent().getData().hashCode();

        final RecyclerView contentRecView = (RecyclerView) findViewById(R.id.content_rv);
        LinearLayoutManager lm = (LinearLayoutManager) contentRecView.getLayoutManager();

        TMSImageBannerHolder.PositionCache positionCache = positionCaches.get(hashKey);
        if (positionCache == null) {
            // An entry is created and stored here, unlike updateList, which only reads.
            positionCache = new TMSImageBannerHolder.PositionCache(0, 0);
            positionCaches.put(hashKey, positionCache);
        }

        // Left edge of the first child, which can be negative when it is partly scrolled off; 0
        // when no child is laid out.
        positionCache.firstPosition = lm.findFirstVisibleItemPosition();
        // Left edge of the first child, which can be negative when it is partly scrolled off. 0
        // when no child is laid out.
        positionCache.offset = lm.getChildCount() > 0 ? lm.getChildAt(0).getLeft() : 0;

        super.onRecycled();
    }

    protected void updateList(TMSPageInfo page, TMSLayoutInfo layout, TMSGridInfo grid, TMSBAListBean data) {
        boolean forceNotify = false;
        // Identity check; the adapter's cache hands back the same object for unchanged JSON, so
        // this block runs only for newly parsed data.
        if (listBean != data) {
            final RecyclerView contentRecView = (RecyclerView) findViewById(R.id.content_rv);
            LinearLayoutManager lm = (LinearLayoutManager) contentRecView.getLayoutManager();
            HorizontalBAListAdapter adapter = (HorizontalBAListAdapter) contentRecView.getAdapter();
            // True only when the list was empty, the new bean has items and a bean was bound
            // before; e.g. 0 items before, 3 now, leads to notifyDataChanged at the end.
            forceNotify = adapter.getItemCount() == 0 && !CollectionUtils.isEmpty(data.getBaList()) && listBean != null;
            adapter.setItems(data.getBaList());

            final int hashKey = grid.getContent().getData().hashCode();
            TMSImageBannerHolder.PositionCache positionCache = positionCaches.get(hashKey);
            if (positionCache == null) {
                // Fallback is not stored, so content never recycled starts at position 0 with
                // offset 0.
                positionCache = new TMSImageBannerHolder.PositionCache(0, 0);
            }

            // Skips restoring when the new list has no items.
            if (lm.getItemCount() > 0) {
                lm.scrollToPositionWithOffset(positionCache.firstPosition, positionCache.offset);
            }

            // 安卓设置图片宽高
            final WeightImageView moreImageView = findViewById(R.id.more_img);
            // Stays hidden unless the image loads with positive width and height.
            moreImageView.setVisibility(View.GONE);
            final String moreImg = data.getMoreImg();
            if (!TextUtils.isEmpty(data.getMoreImg())) {
                QcsImageLoader.getInstance().loadImageWithListener(data.getMoreImg(), moreImageView,
                        ImageSize.MIDDLE, null, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Applies only when the loaded URI is the one requested in this
                                // bind. Example: a 120x300 image sets width weight 120 and height
                                // weight 300, then notifyDataChanged refreshes the outer adapter.
                                if (TextUtils.equals(imageUri, moreImg) && loadedImage != null && loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0) {
                                    moreImageView.setVisibility(View.VISIBLE);
                                    moreImageView.setWidthWeight(loadedImage.getWidth());
                                    moreImageView.setHeightWeight(loadedImage.getHeight());
                                    notifyDataChanged();
                                }
                            }
                        });
            }
        }

        if (forceNotify) {
            notifyDataChanged();
        }

        // Stored even when unchanged, so the next identity check compares against this bind.
        listBean = data;
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, int position) {
        // position is sent 1-based, matching the exposure events.
        TMSHelper.trackEvent(itemView.getContext(), getPageInfo().getPageId(), listCode,
                getLayoutIndexText(), String.valueOf(position + 1), getData().getContentDataId());

        TMSHelper.trackGridClick(itemView.getContext(), getGridInfo());

        // 自定义spm
        if (position < getData().getBaList().size()) {
            // The bounds check skips spm tracking and navigation for a position outside the list,
            // while the tracking above still runs.
            StatisticsService.getInstance().trackClick("TMS", "",
                    getData().getBaList().get(position).getSpm(), new HashMap<>());
            ProtocolHandleHelper.getInstance().handleUrl(itemView.getContext(), getData().getBaList().get(position).getTarget_url());
        }
    }

    @Override
    public void onClick(View view) {
        // Does nothing when moreUrl is null or empty.
        if (!TextUtils.isEmpty(getData().getMoreUrl())) {
            ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), getData().getMoreUrl());
        }
    }
}
