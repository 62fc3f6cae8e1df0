/*
 * Full-screen image gallery with no toolbar and an opaque status bar. initViews takes a serialized
 * image list and a start position from the intent and hands both to the banner view. Tapping the
 * container closes the screen.
 */
package com.a5.mobile.activity.productdetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsImage;
import com.a5.mobile.widget.BannerViewImgB;

import java.util.List;

public class ProductDetailImgActivity extends BaseActivity {

    @BindView(R.id.bvb_img)
    BannerViewImgB bvbImg;
    @BindView(R.id.ll_product_detail_container)
    LinearLayout llProductDetailContainer;

    /**
     * Held only as received from the intent under "list".
     */
    private List<GoodsImage> imageList;
    private int startIndex;

    /**
     * Returning false keeps the status bar opaque on this screen.
     */
    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected String getPageId() {
        return "ProductDetailImg";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_detail_img;
    }

    @Override
    protected void initViews() {
        Intent intent = this.getIntent();
        // Unchecked cast: whatever was stored under "list" has to be a List of GoodsImage, or
        // using it later fails. A missing extra gives null, which goes straight to setData.
        imageList = (List<GoodsImage>) intent.getSerializableExtra("list");
        // A missing "num" extra opens the gallery at position 0.
        startIndex = intent.getIntExtra("num", 0);
        bvbImg.setData(imageList, startIndex);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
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

    /**
     * Only the container is wired to this handler, and any tap on it closes the gallery.
     */
    @OnClick({R.id.ll_product_detail_container})
    public void onClick() {
        finish();
    }
}
