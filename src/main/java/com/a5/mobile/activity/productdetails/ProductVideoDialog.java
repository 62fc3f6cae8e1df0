/*
 * A bottom-sheet dialog shows a product's videos and then its images as pages of a ViewPager, with
 * one tab per video and a label that counts images. Every constructor runs initView, which
 * inflates and binds the layout, sets the dismiss handling and makes the sheet open at full screen
 * height, pinned to the top. showMedia, or showSingleVideo, builds the pages, tabs and adapter,
 * and updateSelection keeps playback, tab selection and the label in step with the current page.
 * The dismiss listener reads pageViews, so one of these show methods must run before the dialog is
 * dismissed.
 */
package com.a5.mobile.activity.productdetails;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.event.ProductVideoCloseEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsVideo;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.video.ProductVideoView;

import java.util.ArrayList;
import java.util.List;

public class ProductVideoDialog extends BottomSheetDialog {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    private String title;
    /**
     * Pages in pager order: every video first, then every image, so an index in this list equals a
     * pager position.
     */
    private ArrayList<View> pageViews;
    private View rootView;

    public ProductVideoDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public ProductVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected ProductVideoDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_product_video, null);
        setContentView(rootView);
        // Binding runs after setContentView, so the bound ids can be found in the inflated layout.
        ButterKnife.bind(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                int position = viewPager.getCurrentItem();
                View page = pageViews.get(position);
                int progress = 0;
                boolean isPlaying = false;
                if (page instanceof ProductVideoView) {
                    progress = ((ProductVideoView) page).getCurrentProcess();
                    isPlaying = ((ProductVideoView) page).isPlaying();
                }
                // The event carries the page position, the video's progress (0 on an image page)
                // and whether it was playing.
                Bus.getEventBus().post(new ProductVideoCloseEvent(position, progress, isPlaying));
                // Videos are released only after the event is posted, so their progress and
                // playing state are read first.
                int size = pageViews.size();
                for (int i = 0; i < size; i++) {
                    View view = pageViews.get(i);
                    if (view instanceof ProductVideoView) {
                        ((ProductVideoView) view).release();
                    }
                }
            }
        });

        // rootView gains this parent only through setContentView, which is why this step comes
        // after it; the sheet behaviour is taken from that container.
        View parent = (View) rootView.getParent();
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // A peek height equal to the screen height makes the collapsed sheet show the whole
        // screen.
        behavior.setPeekHeight(DisplayUtil.getScreenHeight());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the sheet is dragged fully down, dismissing the dialog makes the dismiss
                // listener run.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            // Shrinks the sheet as it is dragged down, to no less than half its size.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                int screenHeight = DisplayUtil.getScreenHeight();
                // Example with a screen height of 2000: top 500 gives a scale of 0.75, and top
                // 1500 gives 0.25, which the next line raises to 0.5.
                float scale = (float) (1 - bottomSheet.getTop() * 1.0 / screenHeight);
                scale = Math.max(scale, 0.5f);
                bottomSheet.setScaleX(scale);
                bottomSheet.setScaleY(scale);
            }
        });
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(layoutParams);
    }

    public void showSingleVideo(String videoUrl) {
        // INVISIBLE hides the tab row but keeps its space. The one video becomes page 0, with no
        // title and no images.
        llTab.setVisibility(View.INVISIBLE);
        List<GoodsVideo> video = new ArrayList<>();
        GoodsVideo url = new GoodsVideo();
        url.setVideo_url(videoUrl);
        video.add(url);
        showMedia(null, null, video, 0);
    }

    public void showMedia(String title, final List<GoodsImage> images, final List<GoodsVideo> videos, int initPosition) {
        this.title = title;
        pageViews = new ArrayList<>();
        // Ends as the number of videos, which is the pager position of the first image page.
        int pagerIndex = 0;
        if (videos != null && videos.size() > 0) {
            pagerIndex = videos.size();
            for (int i = 0, size = videos.size(); i < size; i++) {
                final GoodsVideo media = videos.get(i);
                ProductVideoView videoView = new ProductVideoView(getContext());
                // The last argument is true only for the video at initPosition.
                videoView.startPlay(media.getVideo_url(), media.getImage_url(), i == initPosition);
                videoView.setFullScreen(true);
                videoView.setListener(new ProductVideoView.Listener() {
                    @Override
                    public void onEnterFullScreen() {
                    }

                    @Override
                    public void onExitFullScreen() {
                        // Leaving full screen closes the whole dialog.
                        dismiss();
                    }

                    @Override
                    public void onControlsVisibilityChanged(boolean visibility) {
                    }
                });
                pageViews.add(videoView);

                View tabView = createTabView(media.getType_name());
                // Tab i selects page i, because the videos fill the first positions.
                final int tabPosition = i;
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(tabPosition);
                    }
                });
                // Inserting at index i lines up llTab's first children with the video indexes that
                // updateSelection reads through getChildAt.
                llTab.addView(tabView, i);
            }
        }
        // With 3 videos, the label jumps to position 3, the first image.
        final int picPosition = pagerIndex;
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(picPosition);
            }
        });
        if (images != null && images.size() > 0) {
            int size = images.size();
            for (int i = 0; i < size; i++) {
                GoodsImage image = images.get(i);
                WSImageView imageView = new WSImageView(getContext());
                QcsImageLoader.getInstance().displayImageWithSize(image.getImage_url(), imageView, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an image closes the dialog.
                        dismiss();
                    }
                });
                pageViews.add(imageView);
            }
        }
        // The adapter shares this same list, so its page order is the pageViews order.
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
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
        viewPager.setCurrentItem(initPosition);
        // setCurrentItem does not notify listeners when the item is already current, for example
        // position 0, so the selection state is applied directly here.
        updateSelection(images, videos, initPosition);
    }

    private View createTabView(String title) {
        TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_video_title, llTab, false);
        tab.setText(title);
        return tab;
    }

    /**
     * Pauses every video page except the one at position, which gets onPlayComplete. It then
     * selects that video's tab and shows the plain picture label, or on an image page clears all
     * tabs and shows the image index.
     */
    private void updateSelection(List<GoodsImage> images, List<GoodsVideo> videos, int position) {
        for (int i = 0, size = pageViews.size(); i < size; i++) {
            View view = pageViews.get(i);
            if (view instanceof ProductVideoView) {
                if (position == i) {
                    ((ProductVideoView) view).onPlayComplete();
                } else {
                    ((ProductVideoView) view).onPause();
                }
            }
        }
        // position must be within pageViews, because get throws otherwise.
        View view = pageViews.get(position);
        if (view instanceof ProductVideoView) {
            if (videos != null) {
                for (int i = 0, size = videos.size(); i < size; i++) {
                    View child = llTab.getChildAt(i);
                    child.setSelected(position == i);
                }
            }
            tvPic.setSelected(false);
            tvPic.setText(R.string.picture);
        } else {
            tvPic.setSelected(true);
            int videoSize = 0;
            if (videos != null) {
                videoSize = videos.size();
                for (int i = 0; i < videoSize; i++) {
                    View child = llTab.getChildAt(i);
                    child.setSelected(false);
                }
            }
            int imageSize = 0;
            if (images != null) imageSize = images.size();
            // The image index is counted after the videos: with 2 videos and 5 images, position 4
            // gives 4 - 2 + 1 = 3, formatted with 3 and 5.
            String format = getContext().getString(R.string.pic_index, position - videoSize + 1, imageSize);
            tvPic.setText(format);
        }
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * The binder wires clicks on ib_close to this method.
     */
    @OnClick(R.id.ib_close)
    public void onBackClicked() {
        dismiss();
    }
}
