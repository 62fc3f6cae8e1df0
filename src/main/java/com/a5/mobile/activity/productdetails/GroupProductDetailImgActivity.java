/*
 * Shows one image full size on a screen without a toolbar and closes when the image area is
 * tapped. launchImage puts the image URL into the intent under "img". initViews reads it back into
 * imageUrl, and initData hands it to the shared image loader at original size. The layout fields
 * are filled by the generated view binder, and a click on the container finishes the activity.
 */
package com.a5.mobile.activity.productdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.widget.WSImageView;

public class GroupProductDetailImgActivity extends BaseActivity {

    /**
     * Set from the intent in initViews, and read by initData when the image is loaded.
     */
    private String imageUrl;

    @BindView(R.id.iv_group_img)
    WSImageView ivGroupImg;
    @BindView(R.id.rl_product_image)
    RelativeLayout rlProductImage;

    /**
     * The extra key "img" must match the key that initViews reads.
     */
    public static void launchImage(Context context, String imageUrl) {
        Intent intent = new Intent(context, GroupProductDetailImgActivity.class);
        intent.putExtra("img", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected String getPageId() {
        // This page reports no page id.
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_product_detail_img;
    }

    @Override
    protected void initViews() {

        // Missing extra gives null here, and that null is what initData passes to the loader.
        imageUrl = getIntent().getStringExtra("img");



    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // ImageSize.ORIGINAL asks the loader for the full-size image, unlike the MIDDLE size used
        // for the video screen's image pages.
        QcsImageLoader.getInstance().displayImageWithSize(imageUrl, ivGroupImg, ImageSize.ORIGINAL, QcsImageLoaderOption.getLoadingOptions());
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void onLeftAction() {

    }

    @OnClick({R.id.rl_product_image})
    public void onClick(View view) {
        // Only rl_product_image is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.rl_product_image:
                finish();
                break;
            default:
                break;
        }
    }
}
