/*
 * Hosts the store map fragment for choosing a pickup store. initViews sets the title, and initData
 * adds NewStoreMapFragment into the container and sends both of its selection callbacks to
 * onStoreSelected. The left action closes the screen.
 */
package com.a5.mobile.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.fragment.store.NewStoreMapFragment;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreListBean;

/**
 * Description:门店自提-门店地图列表界面
 */
public class StorePickupMapActivity extends BaseActivity {

    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StorePickupMapActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_pick_up_map;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.change_store);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        NewStoreMapFragment fragment = NewStoreMapFragment.newInstance();
        // A store chosen by the user and the default store both go to the same handler.
        fragment.setFragmentListener(new NewStoreMapFragment.FragmentListener() {
            @Override
            public void onStoreSelected(StoreListBean store) {
                StorePickupMapActivity.this.onStoreSelected(store);
            }

            @Override
            public void onDefaultStoreSelected(StoreListBean store) {
                StorePickupMapActivity.this.onStoreSelected(store);
            }
        });
        // The fragment is added into R.id.container of the activity_store_pick_up_map layout.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, fragment)
                .commit();
    }

    private void onStoreSelected(StoreListBean store) {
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
