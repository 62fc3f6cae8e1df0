/*
 * Drives the home screen's top header. The constructor binds the header views, then init reads
 * sizes and colors and builds two slide animators and two shadow-fade animators. While the page
 * scrolls, updateHeaderColors blends the text, icons and background from a light look to a dark
 * one based on the scroll offset. setTitleBarVisible slides the header in or out and fades its
 * shadow, using the shared TitleTabShowCache flag so a state that is already set is not animated
 * again. onClick opens the classify, search or scan screens. The scan path may first request
 * camera permission, and the host activity must forward that result to onRequestPermissionsResult.
 */
package com.a5.mobile.utils;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.classify.ClassifyTabActivity;
import com.a5.mobile.activity.scanar.ScanTabActivity;
import com.a5.mobile.activity.search.A5SearchActivity;
import com.a5.mobile.data.cache.TitleTabShowCache;
import com.a5.mobile.eggshell.EggShellClickListener;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.widget.SlidingTabLayout;

/**
 * 管理首页主header的创建
 *
 */

public class HomeMenuHeaderHelper implements ValueAnimator.AnimatorUpdateListener, View.OnClickListener {
    @BindView(R.id.tabs)
    public SlidingTabLayout mIndicator;
    @BindView(R.id.main_header_shadow)
    public FrameLayout mainHeaderShadow;
    @BindView(R.id.main_header_layout)
    View mHeaderBackground;
    @BindView(R.id.scan_sacn_image)
    public ImageView scan_sacn_image;
    @BindView(R.id.scan_scan_text)
    public TextView scan_scan_text;
    @BindView(R.id.classify_image)
    public ImageView classify_image;

    @BindView(R.id.classif_text)
    public TextView classif_text;

    @BindView(R.id.classify_image_black)
    public ImageView classify_image_black;

    @BindView(R.id.scan_sacn_image_black)
    public ImageView scan_sacn_image_black;
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;
    private int collapsedBackgroundColor;
    private int defaultBackgroundColor;
    private int lightTextColor;
    private int darkTextColor;
    private int headerHeight;
    private ObjectAnimator shadowShowAnimator;
    private ObjectAnimator shadowHideAnimator;
    @BindView(R.id.main_header_bg)
    public View main_header_bg;
    private int menuHeight;
    @BindView(R.id.title_center_tips)
    View title_center_tips;
    private Activity activity;
    @BindView(R.id.middle_title)
    View middle_title;

    /**
     * bind must run before init, because init reads the bound views and replaces the click
     * listener that binding puts on middle_title.
     */
    public HomeMenuHeaderHelper(Activity activity, View view) {
        this.activity = activity;
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        // headerHeight sets the slide distance. showAnimator runs the shadow frame's top margin
        // from -headerHeight to 0 and hideAnimator runs it back, each over 200 ms.
        headerHeight = activity.getResources().getDimensionPixelOffset(R.dimen.home_header_height);
        showAnimator = ValueAnimator.ofInt(-headerHeight, 0);
        hideAnimator = ValueAnimator.ofInt(0, -headerHeight);
        showAnimator.setDuration(200);
        hideAnimator.setDuration(200);
        // These ObjectAnimators set the "alpha" property on the view themselves. Registering this
        // as their listener changes nothing, because onAnimationUpdate only reacts to the show and
        // hide animators.
        shadowShowAnimator = ObjectAnimator.ofFloat(mainHeaderShadow, "alpha", 0f, 1f);
        shadowShowAnimator.setDuration(150);
        shadowHideAnimator = ObjectAnimator.ofFloat(mainHeaderShadow, "alpha", 1f, 0f);
        shadowHideAnimator.setDuration(150);
        showAnimator.addUpdateListener(this);
        hideAnimator.addUpdateListener(this);
        shadowShowAnimator.addUpdateListener(this);
        shadowHideAnimator.addUpdateListener(this);


        // 中间变色
        menuHeight = activity.getResources().getDimensionPixelOffset(R.dimen.home_header_memu_height);
        // The collapsed background and the light text color both come from the white resource.
        collapsedBackgroundColor = ResourcesCompat.getColor(activity.getResources(), R.color.white, null);
        defaultBackgroundColor = ResourcesCompat.getColor(activity.getResources(), R.color.home_header_default_backgroud, null);
        darkTextColor = ResourcesCompat.getColor(activity.getResources(), R.color.black, null);
        lightTextColor = ResourcesCompat.getColor(activity.getResources(), R.color.white, null);

        // 彩蛋
        middle_title.setOnClickListener(new EggShellClickListener());
    }

    /**
     * 搜索框提示
     */
    public void hideTitleCenterTips() {
        title_center_tips.setVisibility(View.GONE);
    }

    /**
     * dy is the scroll offset in pixels, compared against menuHeight to choose between the fully
     * collapsed look and a partial blend.
     */
    public void updateHeaderColors(int dy) {
        // Only offsets strictly greater than menuHeight take this branch. An offset equal to
        // menuHeight goes through the blend with factor 1, which gives the same colors but keeps
        // both icon sets shown.
        if (dy > menuHeight) {
            scan_scan_text.setTextColor(darkTextColor);
            classif_text.setTextColor(darkTextColor);
            mIndicator.setTextSelectColor(darkTextColor);
            mIndicator.setTextUnselectColor(darkTextColor);
            mIndicator.setIndicatorColor(darkTextColor);
            mHeaderBackground.setBackgroundColor(collapsedBackgroundColor);
            classify_image_black.setAlpha(1.0f);
            scan_sacn_image_black.setAlpha(1.0f);

            Utils.hideAll(classify_image, scan_sacn_image);
            Utils.showAll(scan_sacn_image_black, classify_image_black);

        } else {
            // For example, with menuHeight 100 and dy 25 the factor is 0.25. Text becomes a 25
            // percent blend toward black, the black icons get alpha 0.25 and the light icons get
            // 0.75.
            float factor = dy * 1.0f / menuHeight;
            int textColor = ColorUtils.blendARGB(lightTextColor, darkTextColor, factor);
            classif_text.setTextColor(textColor);
            mIndicator.setTextSelectColor(textColor);
            mIndicator.setTextUnselectColor(textColor);
            mIndicator.setIndicatorColor(textColor);
            scan_scan_text.setTextColor(textColor);
            classify_image_black.setAlpha(factor);
            classify_image.setAlpha(1 - factor);
            scan_sacn_image_black.setAlpha(factor);
            scan_sacn_image.setAlpha(1 - factor);
            // Both icon sets stay shown here and cross-fade through their alphas, while the
            // collapsed branch calls hideAll on the light set.
            Utils.showAll(classify_image_black, classify_image, scan_sacn_image_black, scan_sacn_image);

            mHeaderBackground.setBackgroundColor(ColorUtils.blendARGB(defaultBackgroundColor, collapsedBackgroundColor, factor));
        }
    }

    /**
     * The guard on TitleTabShowCache makes repeated calls with the same value do nothing, so
     * running animators are not restarted. Because the flag lives in a shared cache, other code
     * reading it sees the header state.
     */
    public void setTitleBarVisible(boolean isVisible) {
        if (isVisible) {
            if (!TitleTabShowCache.getInstance().isTitleBar()) {
                TitleTabShowCache.getInstance().setTitleBar(true);
                showAnimator.start();
                shadowShowAnimator.start();
            }
        } else if (TitleTabShowCache.getInstance().isTitleBar()) {
            TitleTabShowCache.getInstance().setTitleBar(false);
            hideAnimator.start();
            shadowHideAnimator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == showAnimator || animation == hideAnimator) {
            // The cast requires mainHeaderShadow's parent to be a LinearLayout. requestLayout is
            // needed for the new top margin to take effect on each frame.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mainHeaderShadow.getLayoutParams();
            lp.topMargin = (int) animation.getAnimatedValue();
            mainHeaderShadow.requestLayout();
        }
    }

    public int getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    /**
     * middle_title is listed in the annotation but has no case, and its listener is replaced in
     * init. Ids outside the three cases fall through without action.
     */
    @Override
    @OnClick({R.id.title_center_tips, R.id.header_classification_ll, R.id.header_scan_ll, R.id.middle_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_classification_ll:// 分类
                ClassifyTabActivity.start(activity);
                break;
            case R.id.title_center_tips:
                A5SearchActivity.start(activity, null);
                break;
            case R.id.header_scan_ll:
                //android 6.0以下版本，不用检测权限
                if (Build.VERSION.SDK_INT > 22) {
                    // When the camera permission is missing, the method requests it with code 1
                    // and returns, so the scan screen opens only from onRequestPermissionsResult.
                    int per = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                    if (per != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
                        return;
                    }
                }
                ScanTabActivity.start(activity);

                break;
        }
    }


    /**
     * Handles only request code 1, issued by the scan click. The host activity must forward its
     * own permission callback here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // grantResults can be empty when the permission request is interrupted, so its
                // length is checked before index 0 is read. Any result other than a grant shows a
                // toast.
                if (Utils.isNotNull(grantResults) && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScanTabActivity.start(activity);

                } else {
                    ToastUtils.showMessage(activity, activity.getString(R.string.scanner_quanxian));
                }

            }
            break;
        }
    }
}
