/*
 * Hosts a single TMSGlobalBuyFragment and has no layout or toolbar of its own. initViews copies
 * the intent extras into a bundle, passes it to the fragment as arguments and adds the fragment to
 * the content container. The page id, extra and parameters used for logging all come from that
 * fragment, so getPageExtra and getPageParams rely on initViews having created it.
 */
package com.a5.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.fragment.globalbuy.TMSGlobalBuyFragment;
import com.a5.mobile.lib.base.util.AndroidUtils;

import java.util.Map;

public class TMSGlobalBuyActivity extends BaseActivity {

    TMSGlobalBuyFragment fragment;

    public static void start (Context activity, String tmsKey) {
        start(activity, tmsKey, false);
    }

    public static void start (Context activity, String tmsKey, boolean clearHistory) {
        Intent intent = new Intent(activity, TMSGlobalBuyActivity.class);
        if (clearHistory) {
            // setFlags replaces any flags already on the intent, unlike the addFlags call in
            // TMSActivity.start.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("global_buy_page_key", tmsKey);
        activity.startActivity(intent);
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected String getPageId() {
        return fragment == null ? "" : fragment.getLogPageName();
    }

    @Override
    protected String getPageExtra() {
        return fragment.getLogInKeys();
    }

    @Override
    protected Map<String, Object> getPageParams() {
        return fragment.getLogInKeysMap();
    }

    @Override
    protected void initViews() {
        Bundle bundle = AndroidUtils.intentToBundle(getIntent());
        fragment = new TMSGlobalBuyFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(getContentContainer().getId(), fragment);
        // commitNow attaches the fragment synchronously, so it is in the container as soon as
        // initViews returns.
        transaction.commitNow();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

}
