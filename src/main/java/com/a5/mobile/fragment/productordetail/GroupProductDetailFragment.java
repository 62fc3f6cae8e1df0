/*
 * Inflates fragment_product_detail and, in onCreate, reads an optional "key" string argument;
 * initView, initData and reloadData have empty bodies, so the fragment loads nothing itself.
 */
package com.a5.mobile.fragment.productordetail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.a5.mobile.R;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.widget.LorrevoWebView;

/**
 * describe:組合套装详情页面
 */

public class GroupProductDetailFragment extends BaseFragment {
    private LorrevoWebView webView;
    private String key;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // key stays null when the fragment was created without arguments.
        if (bundle != null) {
            key = bundle.getString("key");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void reloadData() {

    }
}
