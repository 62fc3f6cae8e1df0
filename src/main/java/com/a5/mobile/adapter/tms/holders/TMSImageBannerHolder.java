/*
 * Shows a list of banner images as a horizontal RecyclerView inside one TMS grid cell, and keeps
 * each banner's scroll position when the holder is recycled. createView builds the RecyclerView
 * with a horizontal LinearLayoutManager and an empty inner adapter. bindBanner then swaps in the
 * bean's image list and restores the scroll from the static positionCaches map, keyed by the hash
 * code of the grid content data. onRecycled writes the first visible position and its left offset
 * into that map, and finalize schedules removal of the entry on the main thread. Exposures and
 * clicks on inner images are tracked per item with a 1-based position.
 */
package com.a5.mobile.adapter.tms.holders;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.common.imageloader.internal.DisplayImageOptions;
import com.a5.mobile.common.listener.AbstractClickListener;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSImageBannerBean;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSImageBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.WeightImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TMSImageBannerHolder extends TMSHolder<TMSImageBannerBean>{
    /**
     * Page code sent with every tracking event from this holder, both the exposures in onExposed
     * and the clicks handled by the inner adapter.
     */
    private static final String pageCode = "002";
    /**
     * Static, so entries outlive any one holder and are shared by all banner holders. Two grids
     * whose content data have equal hash codes read and write the same entry. The capacity of 5 is
     * only an initial size, because a SparseArray grows as needed.
     */
    private static final SparseArray<PositionCache> positionCaches = new SparseArray<>(5);
    /**
     * Compared by reference in bindBanner, so binding the same bean object again keeps the current
     * items and scroll instead of resetting them.
     */
    private TMSImageBannerBean boundBean;

    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo tms, TMSGridInfo grid,TMSImageBannerBean data) {
        bindBanner(pageInfo, tms, grid, data);
    }

    @Override
    protected Class<TMSImageBannerBean> getDataClass() {
        return TMSImageBannerBean.class;
    }
    @Override
    protected void finalize() throws Throwable {
        // Finalization runs off the main thread, so the removal is posted to the main looper,
        // where onRecycled and bindBanner also touch the SparseArray, which has no synchronization
        // of its own. The null checks cover a holder that never received grid content.
        if (getGridInfo() != null && getGridInfo().getContent() != null && getGridInfo().getContent().getData() != null ) {
            int key = getGridInfo().getContent().getData().hashCode();
            if (positionCaches.get(key) != null) {
                new Handler(Looper.getMainLooper()).post(() -> positionCaches.remove(key));
            }
        }
        super.finalize();
    }


    @Override
    public View createView(ViewGroup parent) {
        // The inner adapter starts with an empty list, and bindBanner supplies the real items.
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size.
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setHasFixedSize(true);
        list.setAdapter(new TMSImageBannerHolder.TMSImageBannerAdapter(Collections.<TMSImageBean> emptyList()));
        return list;
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    public void onRecycled() {

        // The key is built the same way as in bindBanner, so a later bind of the same content
        // finds the saved position. Unlike finalize, this assumes the grid content and its data
        // are non-null.
        int key = getGridInfo().getContent().getData().hashCode();
        RecyclerView list = (RecyclerView) getAdapterHolder().itemView;

        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        // The entry is created on the first recycle for this key, and later recycles overwrite its
        // fields in place.
        PositionCache c = positionCaches.get(key);
        if (c == null) {
            c = new PositionCache(0, 0);
            positionCaches.put(key, c);
        }
        // The first visible position and its scroll are stored in place. A first child with left
        // at -120 px gives an offset of -120, which bindBanner passes to scrollToPositionWithOffset
        // unchanged.
        c.firstPosition = lm.findFirstVisibleItemPosition();
        // When no children are laid out, the stored offset falls back to 0.
        c.offset = lm.getChildCount() > 0 ? lm.getChildAt(0).getLeft() : 0;
        super.onRecycled();
    }

    @Override
    public void onExposed() {
        super.onExposed();

        RecyclerView list = (RecyclerView) getAdapterHolder().itemView;
        RecyclerView.LayoutManager lm = list.getLayoutManager();
        // One event is sent for each child the layout manager currently holds, so only banners
        // that are laid out at this moment are counted. The position string is 1-based, so adapter
        // position 0 is sent as "1". The 0-based position indexes the image list to get the
        // content id.
        for (int i = 0, c = lm.getChildCount(); i < c; i++) {
            View child = lm.getChildAt(i);
            RecyclerView.ViewHolder holder = list.getChildViewHolder(child);
            if (holder != null) {
                TMSHelper.trackEvent(holder.itemView.getContext(), getPageInfo().getPageId(), pageCode, getLayoutIndexText(),
                        String.valueOf(holder.getAdapterPosition() + 1), getData().getImageList().get(holder.getAdapterPosition()).getContentDataId());
            }
        }
    }

    /**
     * Items and scroll are reset only when a different bean object arrives. The scroll comes from
     * the cache when this content was recycled before, and otherwise returns to the start, so a
     * reused view does not keep another banner's scroll. For example, a cached position 3 with
     * offset -120 puts item 3's left edge 120 px left of the list's edge.
     */
    protected void bindBanner(TMSPageInfo pageInfo, TMSLayoutInfo polo, TMSGridInfo rex, TMSImageBannerBean content) {
        RecyclerView list = (RecyclerView) getAdapterHolder().itemView;
        TMSImageBannerAdapter adapter = (TMSImageBannerAdapter) list.getAdapter();
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        if (content != boundBean) {
            adapter.setItems(content.getImageList());

            int key = rex.getContent().getData().hashCode();
            PositionCache c = positionCaches.get(key);
            if (c != null) {
                lm.scrollToPositionWithOffset(c.firstPosition, c.offset);
            } else {
                lm.scrollToPositionWithOffset(0, 0);
            }
        }
        // Stored after the comparison, so the next bind with this same bean skips the reset.
        boundBean = content;
    }

    /**
     * A mutable per-key record. The offset is the left edge of the first visible child.
     */
    static class PositionCache {
        /**
         * Adapter position of the first visible item when the holder was last recycled.
         */
        int firstPosition;
        int offset;

        public PositionCache(int firstPosition, int offset) {
            this.firstPosition = firstPosition;
            this.offset = offset;
        }
    }


    /**
     * Non-static inner class, so its click listener reads the outer holder's page info, grid info
     * and layout index at the time of the click. Views, the listener and the loader options are
     * built once per item holder in onCreateViewHolder and reused on every bind.
     */
    class TMSImageBannerAdapter extends BaseAdapter<TMSImageBean> {

        public TMSImageBannerAdapter(List<TMSImageBean> items) {
            super(items, 0);
        }

        @Override
        protected void bindItem(BaseHolder holder, TMSImageBean item) {
            bindImage(holder, item);

        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item fills the list's height and wraps its width. FIT_XY stretches the bitmap
            // to the view bounds.
            WeightImageView image = new WeightImageView(parent.getContext());
            BaseHolder holder = new BaseHolder(image);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
            image.setLayoutParams(lp);
            // There is one listener per item holder. Its position is set in onBindViewHolder and read at
            // click time.
            AbstractClickListener listener = new AbstractClickListener() {
                @Override
                public void onClick(View view) {
                    TMSImageBean bean = getItems().get(getPosition());
                    // Only items with a non-empty target URL are tracked and opened, so tapping an
                    // image without one does nothing. The event position is 1-based, as in
                    // onExposed.
                    if (bean != null && !TextUtils.isEmpty(bean.getTargetUrl())) {
                        TMSHelper.trackEvent(view.getContext(), getPageInfo().getPageId(), pageCode, getLayoutIndexText(),
                                String.valueOf(getPosition()+1), getItems().get(getPosition()).getContentDataId());
                        TMSHelper.trackGridClick(view.getContext(), getGridInfo());
                        StatisticsService.getInstance().trackClick("TMS", "", getItems().get(getPosition()).getSpm(), new HashMap<String, Object>());
                        ProtocolHandleHelper.getInstance().handleUrl(view.getContext(), bean.getTargetUrl(), bean.getTitle());
                    }
                }
            };
            // Tag keys 1, 2 and 3 are read back with fixed casts in onBindViewHolder and bindImage. Keys
            // and types must stay in step.
            holder.setTag(1, listener);
            // One placeholder drawable is passed in all three option slots. It is also kept under
            // tag 2, so bindImage can show it directly when an item has no image URL.
            ImageLoadingDrawable placeHolderDrawable = new ImageLoadingDrawable(ResourcesCompat.getColor(parent.getResources(),R.color.common_green,null));
            DisplayImageOptions displayImageOptions = QcsImageLoaderOption
                    .buildDrawableOptions(placeHolderDrawable, placeHolderDrawable, placeHolderDrawable);
            holder.setTag(2,placeHolderDrawable);
            holder.setTag(3,displayImageOptions);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            ((AbstractClickListener)holder.getTag(1)).setPosition(position);
            super.onBindViewHolder(holder, position);
        }


        @Override
        public void onViewDetachedFromWindow(BaseHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(BaseHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * The width and height weights come from the bean's dimensions and are cut to int, so a
         * width of 750.6 becomes 750. An empty URL shows the tag 2 placeholder without loading. A
         * null bean leaves the view unchanged.
         */
        protected void bindImage(BaseHolder holder, TMSImageBean bean) {

            WeightImageView bannerImage = (WeightImageView) holder.itemView;
            Drawable drawable = (Drawable) holder.getTag(2);
            DisplayImageOptions displayImageOptions = (DisplayImageOptions) holder.getTag(3);
            if (bean != null) {
                bannerImage.setWidthWeight((int) bean.getWidth());
                bannerImage.setHeightWeight((int) bean.getHeight());
                if(!TextUtils.isEmpty(bean.getImageUrl())){
                    QcsImageLoader.getInstance().displayImageWithSize(bean.getImageUrl(), bannerImage,
                            ImageSize.MIDDLE,displayImageOptions);
                }else {
                    bannerImage.setImageDrawable(drawable);
                }
            }
        }
    }
}
