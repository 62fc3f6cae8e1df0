/*
 * Product media banner: a ViewPager shows one page per video and then one page per image. Above it
 * sits a row of text tabs, one per video plus a trailing picture tab, and below it a row of dots.
 * setData rebuilds the pages, tabs, dots and page-change listener on every call. That listener and
 * updateTabSelection keep the tab highlight, the picture counter, the selected dot and each
 * video's play state in step with the current page. Tapping an image opens a ProductVideoDialog at
 * that page and logs a statistics event. As the videos' play listener, the view hides an outside
 * cover image during playback and may show it again on pause.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.productdetails.ProductVideoDialog;
import com.a5.mobile.activity.productdetails.ViewPagerAdapter;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.event.ProductVideoPlayEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsVideo;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.widget.video.ProductVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductBannerView extends RelativeLayout implements ProductVideoView.OnVideoPlayListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.dots_container_img)
    LinearLayout dots_container_img;

    /**
     * Pages in pager order, videos first and then images, so an index here is both a pager
     * position and a tab index.
     */
    private ArrayList<View> itemViews;
    /**
     * When false, onPausePlayback leaves the cover hidden.
     */
    private boolean coverVisible;
    private WSImageView videoCover;
    /**
     * Index of the dot currently drawn as selected, so onPageSelected knows which dot to reset.
     */
    private int currentPosition;
    /**
     * Kept so the next setData call can remove it before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public ProductBannerView(Context context) {
        super(context);
        initView();
    }

    public ProductBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view and binds the fields, so every constructor leaves the
     * views ready to use.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_product_banner, this);
        ButterKnife.bind(this);
    }

    private void updateDots() {
        //只有一张图片，不用更新
        if (itemViews.size() == 1) {
            // With a single page no dots are shown, though any old dots are still cleared.
            dots_container_img.removeAllViews();
            return;
        }

        dots_container_img.removeAllViews();

        // Example: three pages give three dots of dot_size, and only the first two get a right
        // margin of dot_margin.
        int size = getResources().getDimensionPixelSize(R.dimen.dot_size);
        int gapSize = getResources().getDimensionPixelSize(R.dimen.dot_margin);

        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                View view = new View(getContext());

                LinearLayout.LayoutParams params;

                params = new LinearLayout.LayoutParams(size, size);
                // The gap goes only between dots, never after the last one.
                if (i != itemViews.size()-1) {
                    params.rightMargin = gapSize;
                }

                view.setLayoutParams(params);

                // The first dot starts selected, which matches setData resetting currentPosition
                // to 0.
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.dot_selected);
                } else {
                    view.setBackgroundResource(R.drawable.dot_normal);
                }

                dots_container_img.addView(view);
            }
        }
    }

    public void setData(final String title, final ArrayList<GoodsImage> images, final ArrayList<GoodsVideo> videos,
                        WSImageView videoCover, boolean coverVisible) {
        // Rebuilds every page on each call, so old pages and their listeners are dropped along
        // with the old list.
        this.videoCover = videoCover;
        this.coverVisible = coverVisible;
        itemViews = new ArrayList<>();
        int tabIndex = 0;
        int videoCount;
        // remove the old video tabs, keeping the picture tab at the end
        while (llTab.getChildCount() > 1) {
            llTab.removeViewAt(0);
        }
        if (videos != null && videos.size() > 0) {
            videoCount = videos.size();
            for (int i = 0; i < videoCount; i++) {
                GoodsVideo video = videos.get(i);
                // tabIndex starts at 0 and rises once per video, so index equals i: the pager
                // position and the tab slot of this video.
                final int index = tabIndex;
                final ProductVideoView videoView = new ProductVideoView(getContext());
                videoView.setOnVideoPlayListener(this);
                videoView.startPlay(video.getVideo_url(), video.getImage_url(), true);
                videoView.setListener(new ProductVideoView.Listener() {
                    @Override
                    public void onEnterFullScreen() {
                        Bus.getEventBus().post(new ProductVideoPlayEvent());
                        videoView.resume();
                        Map<String, Object> map = new HashMap<>();
                        // The first video logs type "kx" and every later video logs "ty".
                        if (index == 0) {
                            map.put("type", "kx");
                        }else {
                            map.put("type", "ty");
                        }

                        StatisticsLogBean logBean = new StatisticsLogBean();
                        logBean.setEvent("click_product_video");
                        logBean.setModule("11");
                        logBean.setPosition_id("-1");
                        logBean.setTab_id("-1");
                        logBean.setPage_id("ProductDetail");
                        logBean.setPart_id("-1");
                        StatisticsNewService.getInstance().logType2WithParams(logBean, map);
                    }

                    @Override
                    public void onExitFullScreen() {
                    }

                    @Override
                    public void onControlsVisibilityChanged(boolean shown) {
                        // Moves the tab row up or down as this video's controls appear or
                        // disappear.
                        setTabBottomMargin(shown);
                    }
                });
                itemViews.add(videoView);
                View tvTab = createTabView(video.getType_name());
                tvTab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                // Inserting at i keeps the video tabs in video order and ahead of the picture tab,
                // which updateTabSelection relies on.
                llTab.addView(tvTab, i);
                tabIndex++;
            }
        }else {
            videoCount = 0;
        }

        // Images start right after the videos. Example: with two videos, the picture tab jumps to
        // page 2.
        final int firstImageIndex = videoCount;

        tvPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(firstImageIndex);
            }
        });

        if (images != null && images.size() > 0) {
            // Example: with two videos, the third image (position 2) opens the dialog at combined
            // index 4, and its statistics event logs position "3".
            final int imageBase = tabIndex;
            final int imgCount = images.size();

            for (int i = 0; i < imgCount; i++) {
                final int position = i;
                GoodsImage image = images.get(i);
                WSImageView imageView = new WSImageView(getContext());
                QcsImageLoader.getInstance().displayImageWithSize(image.getImage_url(), imageView, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showVideoDialog(title, images, videos, imageBase+position);

                        StatisticsLogBean logBean = new StatisticsLogBean();
                        logBean.setEvent("click_product_img");
                        logBean.setModule("11");
                        logBean.setPosition_id(String.valueOf(position +1));
                        logBean.setTab_id("-1");
                        logBean.setPage_id("ProductDetail");
                        logBean.setPart_id("-1");
                        StatisticsNewService.getInstance().logType2(logBean);
                    }
                });
                itemViews.add(imageView);
            }
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(itemViews);
        viewPager.setAdapter(adapter);

        //更新底部小圆点
        updateDots();
        // Matches updateDots, which draws the first dot as selected.
        currentPosition = 0;

        // Removes the previous listener so its closures over the old images and videos stop firing
        // on the new pages.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates tabs and video play state first, then moves the dot highlight from
                // currentPosition to the new page.
                updateTabSelection(images, videos, position);

                //底部小圆点更改
                dots_container_img.getChildAt(position).setBackgroundResource(R.drawable.dot_selected);
                dots_container_img.getChildAt(currentPosition).setBackgroundResource(R.drawable.dot_normal);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Applies page 0's tab state directly, because the listener is only added after the
        // adapter is set.
        updateTabSelection(images, videos, 0);
    }

    private View createTabView(String text) {
        TextView tvView = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.tab_video_title, llTab, false);
        tvView.setText(text);
        return tvView;
    }

    /**
     * update tabs styles
     * @param selectedIndex
     */
    private void updateTabSelection(ArrayList<GoodsImage> images, ArrayList<GoodsVideo> videos, int selectedIndex) {
        // First pass over every page: the selected video page gets onPlayComplete, every other
        // video page gets onPause, and image pages are skipped.
        int total = itemViews.size();
        for (int i = 0; i < total; i++) {
            View view = itemViews.get(i);
            if (view instanceof ProductVideoView) {
                if (selectedIndex == i) {
                    ((ProductVideoView)view).onPlayComplete();
                }else {
                    ((ProductVideoView)view).onPause();
                }
            }
        }
        // The selected page decides the tabs: on a video page its own tab is highlighted, and on
        // an image page the picture tab is highlighted and shows a counter.
        View view = itemViews.get(selectedIndex);
        if (view instanceof ProductVideoView) {
            boolean controlShown = ((ProductVideoView)view).isControlsShown();
            setTabBottomMargin(controlShown);
            if (null != videos) {
                int mediaTabCount = videos.size();
                for (int i = 0; i < mediaTabCount; i++) {
                    // Relies on the video tabs being llTab children 0 to n-1, in the order setData
                    // inserted them.
                    llTab.getChildAt(i).setSelected(selectedIndex == i);
                }
                tvPic.setSelected(false);
                tvPic.setText(R.string.picture);
            }
        }else {
            setTabBottomMargin(false);
            int mediaTabCount = 0;
            if (null != videos) {
                mediaTabCount = videos.size();
                for (int i = 0; i < mediaTabCount; i++) {
                    llTab.getChildAt(i).setSelected(false);
                }
            }
            tvPic.setSelected(true);
            int picCount = 0;
            if (null != images) {
                picCount = images.size();
            }
            // The counter skips the video pages. Example: two videos, four images and
            // selectedIndex 3 give pic_index the arguments 2 and 4.
            tvPic.setText(getContext().getString(R.string.pic_index, selectedIndex-mediaTabCount+1, picCount));
        }
    }

    /**
     * Sets a 48dp bottom margin while controls show and 16dp otherwise; setLayoutParams is what
     * applies the changed margin.
     */
    private void setTabBottomMargin(boolean constrolOpen) {
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) llTab.getLayoutParams();
        if (constrolOpen) {
            lp.bottomMargin = DisplayUtil.dipToPxSystem(48.0);
        }else {
            lp.bottomMargin = DisplayUtil.dipToPxSystem(16.0);
        }
        llTab.setLayoutParams(lp);
    }

    /**
     * select a page and seek its video
     * @param position
     * @param time
     * @param permitOffline
     */
    public void seekVideo(int position, int time, boolean permitOffline) {
        // position is a combined pager index; a non-video page is only selected and not seeked.
        viewPager.setCurrentItem(position);
        View view = itemViews.get(position);
        if (view instanceof ProductVideoView) {
            ((ProductVideoView)view).seekTo(time, permitOffline);
        }
    }

    /**
     * 暂停所有视频播放
     */
    public void pauseVideos() {
        // Calls onStop on each video page. The null check lets this run before setData has built
        // any pages.
        if (null != itemViews && itemViews.size() > 0) {
            for (View view : itemViews) {
                if (view instanceof ProductVideoView) {
                    ((ProductVideoView)view).onStop();
                }
            }
        }
    }

    /**
     * 视频控件恢复
     */
    public void resumeVideos() {
        // Calls release on each video page, with the same guard for the time before setData has
        // run.
        if (null != itemViews && itemViews.size() > 0) {
            for (View view : itemViews) {
                if (view instanceof ProductVideoView) {
                    ((ProductVideoView)view).release();
                }
            }
        }
    }

    /**
     * show videos dialog
     * @param title
     * @param images
     * @param videos
     * @param selectedIndex
     */
    private void showVideoDialog(String title, List<GoodsImage> images, List<GoodsVideo> videos, int selectedIndex) {
        // A new dialog is built on each tap, and selectedIndex counts the video pages first.
        ProductVideoDialog dialog = new ProductVideoDialog(getContext());
        dialog.showMedia(title, images, videos, selectedIndex);
        dialog.show();
    }

    @Override
    public void onPlay() {
        // Any video that starts playing hides the shared cover passed to setData.
        if (null != videoCover) {
            videoCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPausePlayback() {
        if (null != videoCover) {
            // The cover comes back on pause only if setData was given coverVisible as true.
            if (coverVisible) {
                videoCover.setVisibility(View.VISIBLE);
            }
        }
    }
}
