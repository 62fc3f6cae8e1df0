/*
 * Shows product images full screen in a pager, each fitted inside its page, and closes the hosting
 * Activity when any page is tapped. setData stores the list and a starting index; refreshDots then
 * rebuilds the dots, attaches the adapter and jumps to that index. The page-change listener
 * restyles the dots and tracks currentPage. The view's context must be an Activity, because the
 * tap handler casts it to one.
 */
package com.a5.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.a5.mobile.R;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;

import java.util.List;

public class BannerViewImgB extends RelativeLayout {
    private ViewPager viewPager;
    private LinearLayout dotsContainer;
    private int dotSize;
    private int currentPage;
    private TypedArray typedArray;
    private List<GoodsImage> images;
    /**
     * The page to show after each refreshDots, taken from setData's second argument.
     */
    private int initialPosition;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Gives the new page's dot dot_normal and the previous one dot_selected, the same two
        // styles refreshDots assigns to the first dot and to the others.
        @Override
        public void onPageSelected(int pos) {
            //选中的时候
            dotsContainer.getChildAt(pos).setBackgroundResource(R.drawable.dot_normal);
            dotsContainer.getChildAt(currentPage).setBackgroundResource(R.drawable.dot_selected);
            currentPage = pos;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            //滑动的时候
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            //滑动状态改变的时候
        }
    };
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            //当前的view是不是我们需要的
            return view == object;
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //初始化这个位置的item，并添加到container（viewpager）中
            //这个位置的view
            WSImageView iv = new WSImageView(getContext());
            QcsImageLoader.getInstance()
                    .displayImageWithSize(images.get(position).getImage_url(), iv, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
            //自适应屏幕
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Every page shares closeListener, so a tap anywhere on an image ends the viewer.
            iv.setOnClickListener(closeListener);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //销毁一个item
            container.removeView((ImageView) object);
        }
    };
    private View.OnClickListener closeListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ((Activity) getContext()).finish();
        }
    };

    public BannerViewImgB(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.image_viewpage_big, this);
        findViews();
        bindPageListener();
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_product_imageb);
        dotsContainer = (LinearLayout) findViewById(R.id.dots_container_imgb);
    }

    private void bindPageListener() {
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void refreshDots() {
        // A one-image list gets no dots. Any other list, including an empty one, runs the loop
        // below, which requires images to be non-null.
        if (Utils.isListNotEmpty(images) && images.size() == 1) {//只有一个的时候去掉圆点
            dotsContainer.removeAllViews();
        } else {
            dotsContainer.removeAllViews();
            int dotSize = this.getResources().getDimensionPixelSize(R.dimen.dot_size);
            int dotMargin = this.getResources().getDimensionPixelSize(R.dimen.dot_margin);
            // Example with three images: three dots, margins after the first two, dot 0 given
            // dot_normal and dots 1 and 2 given dot_selected.
            for (int i = 0; i < images.size(); i++) {
                View v = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
                if (i != images.size() - 1)
                    lp.rightMargin = dotMargin;
                v.setLayoutParams(lp);
                if (i == 0) {
                    v.setBackgroundResource(R.drawable.dot_normal);
                } else {
                    v.setBackgroundResource(R.drawable.dot_selected);
                }
                dotsContainer.addView(v);
            }
        }
        // The adapter is set before setCurrentItem so the pager has pages to move to when it jumps
        // to initialPosition.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(initialPosition);
    }

    /**
     * spare is the page index to show first; the list is kept by reference, not copied.
     */
    public void setData(List<GoodsImage> data, int spare) {
        this.images = data;
        this.initialPosition = spare;
        refreshDots();
    }

}
