/*
 * Shows a swipeable set of photos, given as URL strings, with an optional page indicator. launch
 * checks the start index and packs the list, the index and the indicator flag into intent extras;
 * initData reads them back under the same keys. It builds a PhotoDetailAdapter for the pager,
 * selects the starting page and keeps the indicator in step through a page-change listener. A
 * click on the pager closes the screen.
 */
package com.a5.mobile.activity.beautylive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.beautylive.PhotoDetailAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.brilelia.uikit.component.IndicatorView;

import java.io.Serializable;
import java.util.List;

/**
 * description: 图片放大
 */

public class PhotoDetailActivity extends BaseActivity {

    @BindView(R.id.photo_vp)
    ViewPager mContentV;

    @BindView(R.id.photo_iv)
    IndicatorView mIndicatorV;

    /**
     * Read from the "photos_url_key" extra in initData; nothing else assigns it.
     */
    List<String> photoUrls;
    /**
     * The false default is replaced in initData whenever extras exist, and there a missing flag
     * reads as true.
     */
    boolean showIndicator = false;

    /**
     * Opens on the first photo.
     */
    public static void launch(Context context,List<String> photos,boolean showIndicator ) {
        launch(context, photos, 0, showIndicator);
    }

    /**
     * When CollectionUtils.isEmpty reports the list empty, nothing starts and nothing throws; an
     * index at or past the size throws, e.g. 3 photos with index 3. A negative index passes this
     * check, and initData then falls back to page 0.
     */
    public static void launch(Context context,List<String> photos, int index ,boolean showIndicator ) {
        if(!CollectionUtils.isEmpty(photos)){
            if (index >= photos.size()) {
                throw new IllegalArgumentException("firstIndex should small than urls's size");
            }
            Intent intent = new Intent(context, PhotoDetailActivity.class);
            // The cast throws ClassCastException unless the caller's List implementation is
            // Serializable.
            intent.putExtra("photos_url_key", (Serializable)photos);

            intent.putExtra("photos_indicator_show", showIndicator);
            intent.putExtra("selected_photos_key", index);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_photo_details;
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void initViews() {
        // Fills mContentV and mIndicatorV, which initData dereferences.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int index = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            photoUrls = (List<String>)bundle.getSerializable("photos_url_key");
            // An absent flag defaults to showing the indicator.
            showIndicator = bundle.getBoolean("photos_indicator_show", true);
            index = bundle.getInt("selected_photos_key", 0);
        }
        PhotoDetailAdapter adapter = new PhotoDetailAdapter(this, photoUrls);
        adapter.setTouchEnabled(true);
        mContentV.setAdapter(adapter);
        mIndicatorV.setTotal(photoUrls.size());
        // An out-of-range index, e.g. -1 or 5 with 3 photos, leaves the pager on its first page
        // and sets the indicator to 0 so both still agree.
        if (index >= 0 && index < photoUrls.size()) {
            // Passing false skips the scroll animation, so the chosen photo shows at once.
            mContentV.setCurrentItem(index,false);
            mIndicatorV.setIndex(index);
        } else {
            mIndicatorV.setIndex(0);
        }
        mContentV.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the indicator on the same position as the page the user swiped to.
                mIndicatorV.setIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mContentV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Visibility is applied last, after the total and index are set, so a hidden indicator is
        // still kept in step with the pager.
        mIndicatorV.setVisibility(showIndicator ? View.VISIBLE : View.GONE);

    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected void onLeftAction() {

    }


    @Override
    protected void onRightAction() {

    }

}
