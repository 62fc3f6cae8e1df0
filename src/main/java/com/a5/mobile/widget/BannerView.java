/*
 * Shows a swipeable banner of operation items. setData copies the items into the view's own list,
 * and refreshDots rebuilds one indicator dot per item and reattaches the pager adapter. The
 * adapter's pages load each item's image and open its target URL on tap. As the user swipes, the
 * page-change listener moves the selected dot and tracks the shown page in currentPage, which
 * refreshDots resets to 0. The constructor reads the dot size and runs init, which must inflate
 * the layout before looking up the pager and dot container; setContext must be called before taps,
 * since the click handler passes that field rather than the view's own context.
 */
package com.a5.mobile.widget;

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
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BannerView<T> extends RelativeLayout {
    private ViewPager viewPager;
    private TextView textView;
    private LinearLayout dotsContainer;
    private int dotSize;
    private int dotMargin = 10;
    private int currentPage;
    private TypedArray typedArray;
    /**
     * Owned by this view: setData replaces its contents rather than the reference, so later
     * changes to the caller's list do not reach the pager.
     */
    private List<OperationResponse.ItemData> items = new ArrayList<>();
    private int[] placeholders = new int[]{R.drawable.loading_default_img, R.drawable.loading_default_img};
    private Context context;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // The guard ignores a reselection of the page already shown. Otherwise the new page's dot
        // is marked selected and the old one normal; for example, swiping from page 0 to 1 turns
        // dot 1 on and dot 0 off.
        @Override
        public void onPageSelected(int pos) {
            //选中的时候
            if (pos != currentPage) {
                dotsContainer.getChildAt(pos).setBackgroundResource(R.drawable.dot_selected);
                dotsContainer.getChildAt(currentPage).setBackgroundResource(R.drawable.dot_normal);
                currentPage = pos;
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            //滑动的时候
        }

        // Reports the analytics event on every scroll state change, so a single swipe that passes
        // through dragging, settling and idle reports it up to three times.
        @Override
        public void onPageScrollStateChanged(int i) {
            //滑动状态改变的时候
            MobclickAgent.onEvent(getContext(), "10047");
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

            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //初始化这个位置的item，并添加到container（viewpager）中
            //这个位置的view
            if (position >= items.size())
                return null;
            WSImageView iv = new WSImageView(getContext());
            iv.setLayoutParams(new ViewGroup.LayoutParams(// 充满屏幕
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            OperationResponse.ItemData itemData = items.get(position);
            // The image loads at the loader's MIDDLE size with its loading options, and
            // CENTER_CROP then fills the page and crops any overflow.
            QcsImageLoader.getInstance()
                    .displayImageWithSize(itemData.getImage_url(), iv, ImageSize.MIDDLE, QcsImageLoaderOption.getLoadingOptions());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getContext(), "10046");
                    // Reads items at tap time, so after a later setData this page opens whatever
                    // item now sits at its position. The link opens only when its target URL is
                    // non-empty, and the item's text is passed alongside.
                    if (items != null && items.size() > 0) {
                        if (Utils.isNotEmpty(items.get(position).getTarget_url())) {
                            ProtocolHandleHelper.getInstance().handleUrl(context, items.get(position).getTarget_url(), items.get(position).getText(),null,false,null,null,null);
                        }
                    }
                }
            });
            // The page is added to the container here and returned as its key, because
            // isViewFromObject matches pages by identity and destroyItem removes that same object.
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //销毁一个item
            container.removeView((ImageView) object);
        }

    };

    public BannerView(Context context, AttributeSet set) {
        super(context, set);
        // Dot size is attribute index 0, in pixels, with 20 when unset; the TypedArray is recycled
        // straight after this single read.
        typedArray = context.obtainStyledAttributes(set, R.styleable.LoopNewsViewStyle);
        dotSize = typedArray.getDimensionPixelSize(0, 20);
        typedArray.recycle();
        init();
    }

    private void init() {
        // Inflating into this layout comes first, because findViews looks up the pager and dot
        // container inside it and the later steps dereference both.
        LayoutInflater.from(getContext()).inflate(R.layout.view_loop_news, this);
        findViews();
        bindPageListener();
        refreshDots();
    }

    private void bindPageListener() {
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void refreshDots() {
        dotsContainer.removeAllViews();
        // Each rebuild restarts at page 0, matching the first dot, which is drawn as selected
        // below.
        currentPage = 0;
        if (this.items != null && this.items.size() > 0) {
            if (this.items.size() == 1) {//只有一个的时候去掉圆点
                dotsContainer.removeAllViews();
            } else {
                // Example with three items: three square dots of dotSize, the first two with a 10
                // px right margin and the last with none, and dot 0 selected.
                for (int i = 0; i < this.items.size(); i++) {
                    View v = new View(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
                    if (i != items.size() - 1)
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
            // Setting the adapter again makes the pager rebuild its pages from the current list.
            viewPager.setAdapter(adapter);
        } else {
            // With no items, one dot is drawn per placeholder entry (two here), while the adapter
            // reports 0 pages.
            for (int i = 0; i < this.placeholders.length; i++) {
                View v = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
                if (i != placeholders.length - 1)
                    lp.rightMargin = dotMargin;
                v.setLayoutParams(lp);
                if (i == 0) {
                    v.setBackgroundResource(R.drawable.dot_selected);
                } else {
                    v.setBackgroundResource(R.drawable.dot_normal);
                }
                dotsContainer.addView(v);
            }
            viewPager.setAdapter(adapter);
        }
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.vp);
        dotsContainer = (LinearLayout) findViewById(R.id.dots_container);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<OperationResponse.ItemData> data) {
        // A null list keeps the current items but still rebuilds the dots and returns to page 0.
        if (data != null) {
            this.items.clear();
            this.items.addAll(data);
        }
        refreshDots();
    }
}
