/*
 * Shows product images in a swipeable pager with a dot indicator, and a tap opens
 * ProductDetailImgActivity on the whole list at the page currently shown. setData keeps the
 * caller's list by reference, resets currentPage to 0 and calls refreshDots, which rebuilds the
 * dots and reattaches the adapter. The page-change listener keeps currentPage up to date, and the
 * click handler reads it. Analytics and the activity launch use the context field from setContext,
 * so it must be set before the user drags or taps.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.Intent;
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
import com.a5.mobile.activity.productdetails.ProductDetailImgActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class BannerViewImg extends RelativeLayout {
    private ViewPager viewPager;
    private LinearLayout dotsContainer;
    private int dotSize;
    private int currentPage;
    private TypedArray typedArray;
    /**
     * Held by reference from setData and may be null, in which case getCount reports 0 pages.
     */
    private List<GoodsImage> goodsImages;
    private Context context;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Marks the new page's dot selected and the previous one normal, then records the new page
        // for the click handler to read.
        @Override
        public void onPageSelected(int pos) {
            //选中的时候
            dotsContainer.getChildAt(pos).setBackgroundResource(R.drawable.dot_selected);
            dotsContainer.getChildAt(currentPage).setBackgroundResource(R.drawable.dot_normal);
            currentPage = pos;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            //滑动的时候
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            //滑动状态改变的时候
            if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                // Counts only the start of a drag, so each swipe reports the event once rather
                // than once per state change.
                MobclickAgent.onEvent(context, "10017");
            }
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
            return goodsImages == null ? 0 : goodsImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //初始化这个位置的item，并添加到container（viewpager）中
            //这个位置的view
            WSImageView iv = new WSImageView(getContext());
            QcsImageLoader.getInstance()
                    .displayImageWithSize(goodsImages.get(position).getImage_url(), iv, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
            // All pages share one click listener, which reads currentPage rather than this
            // position, so the page opened is the one last selected.
            iv.setOnClickListener(clickListener);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //销毁一个item
            container.removeView((ImageView) object);
        }
    };
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(context, "10018");
            Intent intent = new Intent(context, ProductDetailImgActivity.class);
            // The cast requires the list passed to setData to be Serializable at runtime;
            // otherwise it throws ClassCastException.
            intent.putExtra("list", (Serializable) goodsImages);
            intent.putExtra("num", currentPage);
            context.startActivity(intent);
        }
    };

    public BannerViewImg(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.image_viewpage, this);
        findViews();
        bindPageListener();
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_product_image);
        dotsContainer = (LinearLayout) findViewById(R.id.dots_container_img);
    }

    private void bindPageListener() {
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void refreshDots() {
        // A single image gets no dots. A null list also clears the dots and adds none, leaving the
        // pager with no pages.
        if (goodsImages != null && goodsImages.size() == 1) {
            dotsContainer.removeAllViews();
        } else {
            dotsContainer.removeAllViews();
            // These locals shadow the field, so dot size and margin here come from dimension
            // resources, not from layout attributes.
            int dotSize = this.getResources().getDimensionPixelSize(R.dimen.dot_size);
            int dotMargin = this.getResources().getDimensionPixelSize(R.dimen.dot_margin);
            if (goodsImages != null) {
                for (int i = 0; i < goodsImages.size(); i++) {
                    View v = new View(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
                    if (i != goodsImages.size() - 1)
                        lp.rightMargin = dotMargin;
                    v.setLayoutParams(lp);
                    if (i == 0) {
                        v.setBackgroundResource(R.drawable.dot_selected);
                    } else {
                        v.setBackgroundResource(R.drawable.dot_normal);
                    }
                    dotsContainer.addView(v);
                }
            }

        }
        // The adapter is reattached on every call, including the single-image case, and this is
        // what refreshes the pages.
        viewPager.setAdapter(adapter);
    }

    public void setContext(Context context) {
        this.context = context;

    }

    public void setData(List<GoodsImage> data) {
        this.goodsImages = data;
        currentPage = 0;
        refreshDots();
    }

}
