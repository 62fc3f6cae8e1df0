/*
 * Shows a horizontally paged banner of images with a row of dot indicators below, driven by a list
 * of operation items. setData stores the list and rebuilds one dot per item, with the first dot
 * selected. The adapter is attached only when that list is non-null. Page changes move the
 * selected dot and send an analytics event. Tapping an image sends another event and, when the
 * item has a target URL, hands it to ProtocolHandleHelper using the context given through
 * setContext.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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

public class ClassifyListBannerView<T> extends RelativeLayout {
    private ArrayList<OperationResponse.ItemData> items;
    private ViewPager viewPager;
    private LinearLayout dotsContainer;
    private TextView titleView;
    /**
     * Set only through setContext and passed to the URL handler on taps; it is separate from the
     * view's own getContext().
     */
    private Context context;
    /**
     * Index of the page whose dot is drawn as selected; updateDots resets it to 0.
     */
    private int currentPage;
    private int dotSize;
    private int dotSpacing = 10;

    public ClassifyListBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dotSize comes from index 0 of LoopNewsViewStyle, with a fallback of 20 pixels.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LoopNewsViewStyle);
        dotSize = styledAttributes.getDimensionPixelSize(0, 20);

        styledAttributes.recycle();
        init();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int selectedPosition) {
            // Re-selecting the current page changes nothing and sends no event.
            if (selectedPosition != currentPage) {
                // Relies on one dot per item at the same index, which updateDots guarantees for
                // the current list.
                dotsContainer.getChildAt(selectedPosition).setBackgroundResource(R.drawable.dot_selected);
                dotsContainer.getChildAt(currentPage).setBackgroundResource(R.drawable.dot_normal);
                currentPage = selectedPosition;
                MobclickAgent.onEvent(ClassifyListBannerView.this.getContext(), "10042");
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    private TypedArray styledAttributes;

    private PagerAdapter adapter = new PagerAdapter() {

        private OnClickListener itemClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ClassifyListBannerView.this.getContext(), "10112");
                // The page index comes from the tag set in instantiateItem, so one listener serves
                // every page.
                int position = (Integer) v.getTag();
                OperationResponse.ItemData itemData = items.get(position);
                if (!TextUtils.isEmpty(itemData.getTarget_url())) {
                    ProtocolHandleHelper.getInstance().handleUrl(context, itemData.getTarget_url(),
                            itemData.getText(), null, false, null, null, null);
                }
            }
        };

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WSImageView imageView = new WSImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Items without an image URL show a local placeholder instead.
            if (Utils.isNotEmpty(items.get(position).getImage_url())) {
                QcsImageLoader.getInstance().displayImageWithSize(items.get(position).getImage_url(), imageView,
                        ImageSize.MIDDLE, QcsImageLoaderOption.getGreenLoadingOptions());
            } else {
                imageView.setImageResource(R.drawable.loading_default_bg_small_img);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(itemClickListener);
            imageView.setTag(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    };

    private void init() {
        // Inflates the banner layout into this view; findViews needs it to have run so the pager
        // and dot container exist.
        LayoutInflater.from(getContext()).inflate(R.layout.view_loop_news, this);
        findViews();
        setupListeners();
    }

    private void setupListeners() {
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void updateDots() {
        dotsContainer.removeAllViews();
        currentPage = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                View v = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
                // Every dot except the last gets dotSpacing as its right margin, so no gap trails
                // the row.
                if (i != items.size() - 1) {
                    params.rightMargin = dotSpacing;
                }
                v.setLayoutParams(params);
                if (i == 0) {
                    v.setBackgroundResource(R.drawable.dot_selected);
                } else {
                    v.setBackgroundResource(R.drawable.dot_normal);
                }
                dotsContainer.addView(v);
            }
            // The adapter is attached only when there is a list; a null list leaves the dots empty
            // and the pager unchanged.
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

    /**
     * Replacing the data rebuilds the dots and selection from scratch, starting at page 0.
     */
    public void setData(ArrayList<OperationResponse.ItemData> items) {
        this.items = items;
        updateDots();
    }
}
