/*
 * Full-screen pager of product videos and images. The intent carries a uid, image and video lists
 * and a start index. initData reads them and initPages builds one page per video, then one per
 * image, with a tab per video and a single picture tab for the image section. updateSelection runs
 * on each page change: it plays or pauses the video views, marks the matching tab and shows the
 * image counter. finish reports the current page and playback state on the event bus, and
 * onDestroy releases every video view.
 */
package com.a5.mobile.activity.productdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.event.ProductVideoCloseEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsVideo;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.video.ProductVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏页面
 */
public class ProductVideoActivity  extends BaseActivity {

    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Video pages come first at positions 0 to videos-1, then image pages, so a pager position
     * maps straight to an index here.
     */
    private ArrayList<View> pageViews;
    /**
     * Read in initData, and until then getPageExtra returns null.
     */
    private String uid;

    /**
     * The key names used here must match those read in initData.
     */
    public static void startProductVideo(Context context, String uid, ArrayList<GoodsImage> images, ArrayList<GoodsVideo> videoList, int currentIndex) {
        Intent intent = new Intent(context, ProductVideoActivity.class);
        intent.putExtra("uid", uid);
        intent.putParcelableArrayListExtra("imageList", images);
        intent.putParcelableArrayListExtra("videoList", videoList);
        intent.putExtra("index", currentIndex);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_video;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected String getPageId() {
        return "fullscreen";
    }

    @Override
    protected String getPageExtra() {
        return uid;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The index is the pager position to open and counts video pages first.
        uid = getIntent().getStringExtra("uid");
        ArrayList<GoodsImage> images = getIntent().getParcelableArrayListExtra("imageList");
        ArrayList<GoodsVideo> videos = getIntent().getParcelableArrayListExtra("videoList");
        int index = getIntent().getIntExtra("index", 0);
        initPages(images, videos, index);
    }

    /**
     * index must be a valid position in the built page list, because updateSelection reads
     * pageViews.get(index).
     */
    public void initPages(final List<GoodsImage> images, final List<GoodsVideo> videos, final int index) {
        pageViews = new ArrayList<>();
        int videoSize = 0;
        if (videos != null && videos.size() > 0) {
            videoSize = videos.size();
            for (int i = 0, size = videos.size(); i < size; i++) {
                final GoodsVideo video = videos.get(i);
                ProductVideoView productVideoView = new ProductVideoView(this);
                // Only the video whose position equals index is told to start playing right away.
                productVideoView.startPlay(video.getVideo_url(), video.getImage_url(), index == i);
                productVideoView.setFullScreen(true);
                productVideoView.setListener(new ProductVideoView.Listener() {
                    @Override
                    public void onEnterFullScreen() {
                    }

                    @Override
                    public void onExitFullScreen() {
                        // Leaving full screen inside a video closes the whole screen through the
                        // overridden finish.
                        finish();
                    }

                    @Override
                    public void onControlsVisibilityChanged(boolean b) {
                    }
                });
                pageViews.add(productVideoView);
                View tabView = createTabView(video.getType_name());
                final int tabIndex = i;
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(tabIndex);
                    }
                });
                // Tab i is added at child position i, so the tab for a video shares its index with
                // the video's pager page.
                llTab.addView(tabView, i);
            }
        }
        // The first image page comes just after the videos. With 2 videos and 3 images the pages
        // are 0-1 videos and 2-4 images, so the picture tab jumps to page 2.
        final int tabPosition = videoSize;
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(tabPosition);
            }
        });
        if (images != null && images.size() > 0) {
            for (GoodsImage image : images) {
                WSImageView imageView = new WSImageView(this);
                QcsImageLoader.getInstance().displayImageWithSize(image.getImage_url(), imageView, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
                // Tapping any image page closes the screen.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                pageViews.add(imageView);
            }
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(images, videos, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // updateSelection is also called directly, because selecting the page that is already
        // current, such as 0, does not fire onPageSelected.
        viewPager.setCurrentItem(index);
        updateSelection(images, videos, index);
    }

    private View createTabView(String title) {
        TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_video_title, llTab, false);
        view.setText(title);
        return view;
    }

    /**
     * Video views at the selected position get onPlayComplete and all others get onPause. Then the
     * tab state and the counter text are set for the chosen page.
     */
    private void updateSelection(List<GoodsImage> images, List<GoodsVideo> videos, int position) {
        int size = pageViews.size();
        for (int i = 0; i < size; i++) {
            View view = pageViews.get(i);
            if (view instanceof ProductVideoView) {
                if (position == i) {
                    ((ProductVideoView) view).onPlayComplete();
                } else {
                    ((ProductVideoView) view).onPause();
                }
            }
        }

        // Video tabs are marked by index, and the picture tab is cleared and shows its plain
        // label.
        View childView = pageViews.get(position);
        if (childView instanceof ProductVideoView) {
            if (videos != null) {
                for (int i = 0, size2 = videos.size(); i < size2; i++) {
                    View vTab = llTab.getChildAt(i);
                    vTab.setSelected(position == i);
                }
                tvPic.setSelected(false);
                tvPic.setText(R.string.picture);
            }
        } else {
            // Image page: the picture tab is selected and every video tab is cleared.
            tvPic.setSelected(true);
            int videoSize = 0;
            if (videos != null) {
                videoSize = videos.size();
                for (int i = 0; i < videoSize; i++) {
                    View vTab = llTab.getChildAt(i);
                    vTab.setSelected(false);
                }
            }
            int imageSize = 0;
            if (images != null) {
                 imageSize = images.size();
            }
            // Counter is position minus video count plus one, out of the image count. With 2
            // videos and 3 images, position 3 gives image 2 of 3.
            tvPic.setText(getString(R.string.pic_index, (position - videoSize + 1), (imageSize)));
        }

    }


    @Override
    protected void reloadData() {

    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void onLeftAction() {

    }

    /**
     * Each video view is released here, and image views need no cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        int size = pageViews.size();
        for (int i = 0; i < size; i++) {
            View view = pageViews.get(i);
            if (view instanceof ProductVideoView) {
                ((ProductVideoView) view).release();
            }
        }
    }

    @OnClick({R.id.ib_close})
    public void onBackClicked() {
        finish();
    }

    /**
     * Every exit path, including the close button, tapping an image and leaving a video's full
     * screen, runs through here. Listeners of ProductVideoCloseEvent receive the last page index,
     * the video progress and whether it was playing.
     */
    @Override
    public void finish() {
        int index = viewPager.getCurrentItem();
        int process = 0;
        boolean isPlaying = false;
        // On an image page, process stays 0 and isPlaying stays false.
        View childView = pageViews.get(index);
        if (childView instanceof ProductVideoView) {
            process = ((ProductVideoView) childView).getCurrentProcess();
            isPlaying = ((ProductVideoView) childView).isPlaying();
        }
        Bus.getEventBus().post(new ProductVideoCloseEvent(index, process, isPlaying));
        super.finish();
    }
}
