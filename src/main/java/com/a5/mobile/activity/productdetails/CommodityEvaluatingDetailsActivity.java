/*
 * Defines a screen showing evaluation details, laid out without the toolbar container, with an
 * empty title and a share icon on the right. It is opened through start and closed by the left
 * action, while initData, reloadData and the right action do nothing.
 */
package com.a5.mobile.activity.productdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.widget.QCSRatingNewImgBar;

/**
 * 评价详情
 */
public class CommodityEvaluatingDetailsActivity extends BaseActivity {
    @BindView(R.id.commodity_eva_det_rating_bar)
    public QCSRatingNewImgBar commodityEvaDetRatingBar;

    /**
     * Starts the screen with no extras, so nothing in the intent tells it which item to show.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CommodityEvaluatingDetailsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_commodity_evaluating_details;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected void initViews() {
        setTitle("");
        setRightImage(R.drawable.global_buyer_share_icon);
        // The rating shown is fixed at 3.75 rather than read from any data.
        commodityEvaDetRatingBar.setCountSelected(3.75f);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onLeftAction() {
        finish();
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }
}
