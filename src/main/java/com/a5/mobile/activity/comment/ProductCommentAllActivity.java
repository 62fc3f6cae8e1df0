/*
 * Hosts a product's comment list. launch packs the item id, sku id, a default tag string and a
 * list of hot tags into the intent. initData reads them back and hands them to a
 * ProductCommentListFragment placed in R.id.container. A missing or non-positive item id ends the
 * activity with a toast before anything is shown, and the item id also feeds the page extra and
 * the statistics parameters.
 */
package com.a5.mobile.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.fragment.comment.ProductCommentListFragment;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.datamodellib.goodscomment.CommentList;
import com.a5.mobile.log.statistics.StatisticsLogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductCommentAllActivity extends BaseActivity {
    private long itemId;

    public static void launch(Context context, long itemId, long skuId, String defSku, ArrayList<CommentList.HotTagsBean> hotTags) {
        Intent intent = new Intent(context, ProductCommentAllActivity.class);
        intent.putExtra("item_id", itemId);
        intent.putExtra("sku_id", skuId);
        // The defSku argument travels under the key "hot_tag" and is read back from that key as
        // defSku.
        intent.putExtra("hot_tag", defSku);
        intent.putParcelableArrayListExtra("bean", hotTags);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_comment;
    }

    @Override
    protected String getPageExtra() {
        return String.valueOf(itemId);
    }

    @Override
    protected String getPageId() {
        return "ProductComments";
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        itemId = getIntent().getLongExtra("item_id", 0);
        // getLongExtra returns the default 0 when no id was passed, so this check catches both a
        // missing id and a non-positive one.
        if (itemId <= 0) {
            ToastUtils.show(this, R.string.item_id_null);
            finish();
            return;
        }

        setTitle(R.string.product_comment);

        long skuId = getIntent().getLongExtra("sku_id", 0);
        String defSku = getIntent().getStringExtra("hot_tag");
        ArrayList<CommentList.HotTagsBean> hotTags = getIntent().getParcelableArrayListExtra("bean");
        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // on a fresh start keeps a second copy out of the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            ProductCommentListFragment listFragment = ProductCommentListFragment.newInstance(itemId, skuId, defSku, hotTags);
            fragmentTransaction.add(R.id.container, listFragment).commit();
        }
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

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        // item_id is logged as a string; it is 0 if this is called before initData reads the
        // intent.
        Map<String, Object> logParams = new HashMap<>();
        logParams.put("item_id", String.valueOf(itemId));
        return logParams;
    }

    @Override
    public StatisticsLogBean getStatisticsLogBean() {
        StatisticsLogBean bean = new StatisticsLogBean();
        bean.setEvent("load");
        bean.setModule("-1");
        bean.setPage_id(getPageId());
        bean.setTab_id("-1");
        bean.setPosition_id("-1");
        bean.setPart_id("-1");
        return bean;
    }
}
