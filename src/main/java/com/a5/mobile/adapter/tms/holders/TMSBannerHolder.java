/*
 * Renders an image banner as an endlessly paging ViewPager with a page indicator and timed
 * auto-scroll. bindBanner installs a TMSBannerAdapter whose virtual page count is
 * Integer.MAX_VALUE and maps each page to an image by modulo. It starts either at a position saved
 * in the static positionCache or near a quarter of that range. While more than one image exists, a
 * Handler reposts TMSBannerScrollRunnable every 5000 ms to advance one page, and bindBanner and
 * onRecycled remove it first. onRecycled stores the current page keyed by the grid content data's
 * hash, so a later bind of the same data resumes there.
 */
package com.a5.mobile.adapter.tms.holders;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.adapter.BasePagerAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.drawable.ImageLoadingDrawable;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSImageBannerBean;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSImageBean;
import com.a5.mobile.log.statistics.StatisticsService;
import com.a5.mobile.widget.PermitScrollViewPager;
import com.a5.mobile.widget.WSImageView;
import com.brilelia.uikit.component.IndicatorView;
import com.lorrevo.log.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 *
 * content model for TMSAdapter, banner
 */
public class TMSBannerHolder extends TMSHolder {
    private static final String TAG = TMSBannerHolder.class.getSimpleName();
    /**
     * Module code passed to the trackEvent and trackExposure calls in this holder.
     */
    private static final String moduleCode = "009";

    /**
     * Pager adapter that exposes far more pages than images; getImage reduces any page index
     * modulo the list size, so with 3 images page 7 shows image 7 % 3 = 1.
     */
    class TMSBannerAdapter extends BasePagerAdapter {
        public TMSImageBean getImage(int position) {
            return (TMSImageBean) super.getItem(position % items.size());
        }

        TMSBannerAdapter(Context context, List<TMSImageBean> images) {
            super(context, images);
        }

        /**
         * Loads the page's image with a green ImageLoadingDrawable supplied for all three drawable
         * options, and skips loading when the URL is empty. The click handler captures imageBean
         * and position, so it acts on the image this page was bound with.
         */
        @Override
        protected void bindView(ViewGroup container, View itemView, final int position) {

            WSImageView imageView = (WSImageView) itemView;

            final TMSImageBean imageBean = getImage(position);
            ImageLoadingDrawable imageLoadingDrawable =
                new ImageLoadingDrawable(ResourcesCompat.getColor(container.getResources(), R.color.common_green, null));
            if (imageBean != null && !TextUtils.isEmpty(imageBean.getImageUrl())) {
                QcsImageLoader.getInstance().displayImageWithSize(imageBean.getImageUrl(), imageView, ImageSize.MIDDLE,
                    QcsImageLoaderOption.buildDrawableOptions(imageLoadingDrawable, imageLoadingDrawable, imageLoadingDrawable));
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing unless the image has a target URL; otherwise all tracking
                    // runs before the URL is handed to ProtocolHandleHelper.
                    if (imageBean != null && !TextUtils.isEmpty(imageBean.getTargetUrl())) {

                        // The reported index is 1-based within the image list, e.g. virtual page
                        // 536870911 with 3 images gives 536870911 % 3 + 1 = 2.
                        TMSHelper.trackEvent(v.getContext(), getPageInfo().getPageId(), moduleCode, getLayoutIndexText(),
                            String.valueOf(toRealPosition(position) + 1), getImage(position).getContentDataId());

                        TMSHelper.trackGridClick(v.getContext(), getGridInfo());

                        // SPM埋点
                        StatisticsService.getInstance().trackClick("TMS", "", getImage(position).getSpm(), new HashMap<String, Object>());

                        ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), imageBean.getTargetUrl(), imageBean.getTitle());
                    }
                }
            });
        }

        @Override
        protected View createPageView() {
            // Each page is a single WSImageView stretched with FIT_XY to fill the pager.
            final WSImageView imageView = new WSImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        private int toRealPosition(int pos) {
            return pos % items.size();
        }

        @Override
        public int getCount() {
            // A non-empty list yields Integer.MAX_VALUE pages, so swiping seems endless in both
            // directions; an empty list yields no pages.
            return CollectionUtils.isEmpty(items) ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            // Routes item lookup through the modulo mapping, so positions past the list end still
            // resolve to an image.
            return getImage(position);
        }
    }

    /**
     * Auto-scroll step. It holds the holder only through a WeakReference, so a pending Handler
     * post does not keep a discarded holder reachable; once the reference is cleared the runnable
     * returns without reposting.
     */
    static class TMSBannerScrollRunnable implements Runnable {
        private WeakReference<TMSBannerHolder> holderRef;

        public TMSBannerScrollRunnable(TMSBannerHolder holder) {
            holderRef = new WeakReference<>(holder);
        }

        @Override
        public void run() {
            final TMSBannerHolder innerHolder = holderRef.get();
            if (innerHolder != null) {
                ViewPager photoVp = (ViewPager) innerHolder.getAdapterHolder().findView(R.id.photo_vp);
                int currentItem = photoVp.getCurrentItem();

                // Advances one page and wraps to page 0 only at the virtual page count, which with
                // Integer.MAX_VALUE pages is practically never reached.
                int newItem = currentItem + 1;
                if (newItem >= photoVp.getAdapter().getCount()) {
                    newItem = 0;
                }
                photoVp.setCurrentItem(newItem, true);
                // Indicator total and index are recomputed from the bound bean on each tick; the
                // index is the new page modulo the image count.
                IndicatorView indicatorView = (IndicatorView) innerHolder.findViewById(R.id.photo_iv);
                indicatorView.setVisibility(View.VISIBLE);
                indicatorView.setTotal(((TMSImageBannerBean) innerHolder.getData()).getImageList().size());
                indicatorView.setIndex(newItem % ((TMSImageBannerBean) innerHolder.getData()).getImageList().size());
                // Reposts itself, so scrolling continues every 5 seconds until bindBanner or
                // onRecycled removes the callback.
                innerHolder.handler.postDelayed(this, 5000);
            }
        }
    }


    @Override
    public View createView(ViewGroup parent) {
        // Builds the base layout, paints it white and applies the indicator bottom margin from
        // resources. The indicator is then kept in step with swipes: each selected virtual page is
        // reduced modulo the bound image count.
        final View banner = super.createView(parent);
        banner.setBackgroundColor(Color.WHITE);
        final IndicatorView indicatorView = (IndicatorView) banner.findViewById(R.id.photo_iv);
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
        layoutParams.bottomMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.banner_indicator_bottom_margin);
        indicatorView.setLayoutParams(layoutParams);
        ((ViewPager) banner.findViewById(R.id.photo_vp)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setIndex(position % ((TMSImageBannerBean) getData()).getImageList().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ((ViewPager) banner.findViewById(R.id.photo_vp)).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicatorView.setIndex(position % ((TMSImageBannerBean) getData()).getImageList().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return banner;
    }
    @Override
    public void onExposed() {
        super.onExposed();
        IndicatorView indicatorView = (IndicatorView) findViewById(R.id.photo_iv);
        // Reports the image the indicator currently marks as exposed, with a 1-based position and
        // that image's content data id.
        TMSHelper.trackExposure(getAdapterHolder().itemView.getContext(), getPageInfo().getPageId(), moduleCode, getLayoutIndexText(),
            String.valueOf(indicatorView.getIndex() + 1),
            ((TMSImageBannerBean) getData()).getImageList().get(indicatorView.getIndex()).getContentDataId());
    }

    /**
     * Last pager position per banner, shared by all instances and keyed by the hashCode of the
     * grid content data; every access synchronizes on the array itself. Different data with equal
     * hashes share one entry.
     */
    private static final SparseIntArray positionCache = new SparseIntArray();

    @Override
    protected void finalize() throws Throwable {
        // Drops this holder's cached position when it is finalized, provided the grid content data
        // is still reachable; a missing entry is left alone.
        if (getGridInfo() != null && getGridInfo().getContent() != null && getGridInfo().getContent().getData() != null) {
            int hashCode = getGridInfo().getContent().getData().hashCode();
            synchronized (positionCache) {
                if (positionCache.get(hashCode, -1) >= 0) {
                    try {
                        positionCache.delete(hashCode);
                    } catch (Exception e) {
                        Log.error(TAG, "remove position from cache error.", e);
                    }
                }
            }
        }

        super.finalize();
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain photo_vp (a PermitScrollViewPager) and photo_iv (an
        // IndicatorView), both looked up by id in this holder.
        return R.layout.activity_photo_details;
    }

    @Override
    protected Class<TMSImageBannerBean> getDataClass() {
        return TMSImageBannerBean.class;
    }

    protected void bindBanner(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, TMSImageBannerBean dataBean) {
        // Stops any pending auto-scroll first so that only one chain of posts runs. The pager is
        // rebuilt only when a different bean instance arrives; rebinding the same instance keeps
        // the current adapter and page.
        handler.removeCallbacks(scrollRunnable);

        if (dataBean != banner) {
            int key = gridInfo.getContent().getData().hashCode();
            int position;
            synchronized (positionCache) {
                position = positionCache.get(key, -1);
            }
            // Without a cached position, the start page is the largest multiple of the image count
            // not above Integer.MAX_VALUE / 4. With 3 images, 536870911 - 536870911 % 3 =
            // 536870910, which maps to image 0 and leaves room to swipe backwards.
            if (!CollectionUtils.isEmpty(dataBean.getImageList()) && position < 0) {
                // start near the middle of the virtual page range, aligned to the first image
                position = Integer.MAX_VALUE / 4 - Integer.MAX_VALUE / 4 % dataBean.getImageList().size();
            }

            ViewPager vpPhoto = (ViewPager) getAdapterHolder().findView(R.id.photo_vp);
            vpPhoto.setAdapter(new TMSBannerAdapter(vpPhoto.getContext(), dataBean.getImageList()));

            vpPhoto.setCurrentItem(position);

            // The indicator is shown only for two or more images; a single image hides it with
            // INVISIBLE, so it keeps its space.
            if (dataBean.getImageList().size() > 1) {
                IndicatorView iv = (IndicatorView) findViewById(R.id.photo_iv);
                iv.setVisibility(View.VISIBLE);

                iv.setTotal(dataBean.getImageList().size());
                iv.setIndex(position % dataBean.getImageList().size());
            } else {
                findViewById(R.id.photo_iv).setVisibility(View.INVISIBLE);
            }
        }

        // Auto-scroll and swiping are turned on only with more than one image; otherwise the pager
        // is disabled and scrolling is forbidden.
        if (dataBean.getImageList().size() > 1) {
            handler.postDelayed(scrollRunnable, 5000);
            ((PermitScrollViewPager) getAdapterHolder().findView(R.id.photo_vp)).setPermitScroll(true);
        } else {
            getAdapterHolder().findView(R.id.photo_vp).setEnabled(false);
            ((PermitScrollViewPager) getAdapterHolder().findView(R.id.photo_vp)).setPermitScroll(false);
        }

        // Remembered so the next bind can tell whether the bean instance changed.
        banner = dataBean;
    }

    @Override
    public void onRecycled() {
        super.onRecycled();

        // Stops auto-scroll and saves the current virtual page under the grid content data's hash,
        // which bindBanner reads back when it binds data with that hash.
        handler.removeCallbacks(scrollRunnable);

        ViewPager vpPhoto = (ViewPager) getAdapterHolder().findView(R.id.photo_vp);

        int key = getGridInfo().getContent().getData().hashCode();
        synchronized (positionCache) {
            positionCache.put(key, vpPhoto.getCurrentItem());
        }
    }

    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, Object dataBean) {
        bindBanner(pageInfo, layoutInfo, gridInfo, (TMSImageBannerBean) dataBean);
    }

    /**
     * Created on the thread that constructs the holder and bound to that thread's Looper; both
     * scroll posts and removals go through it.
     */
    private Handler handler = new Handler();
    /**
     * A single runnable instance, so removeCallbacks cancels exactly the posts this holder made.
     */
    private Runnable scrollRunnable = new TMSBannerScrollRunnable(this);

    private TMSImageBannerBean banner;
}
