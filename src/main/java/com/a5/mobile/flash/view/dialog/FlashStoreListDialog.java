/*
 * A bottom sheet that lists stores vertically under a close button. The caller fills it through
 * setStores and learns of a choice through a listener held by the adapter.
 */
package com.a5.mobile.flash.view.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.flash.view.adapter.FlashStoreListAdapter;
import com.a5.mobile.lib.network.datamodellib.store.bean.FlashStoreInfoBean;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;

import java.util.List;

/**
 * 门店列表对话框
 */

public class FlashStoreListDialog extends BottomSheetDialog {

    @BindView(R.id.ib_close)
    ImageButton iconClose;

    @BindView(R.id.list_coupons)
    LoadMoreRecycleView storeListView;

    private FlashStoreListAdapter adapter;


    public FlashStoreListDialog(@NonNull Context context) {
        super(context);
        // This call must come first: the overridden setContentView binds iconClose and
        // storeListView, and both stay null until then.
        setContentView(R.layout.flash_dialog_store_list);

        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        storeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Paging is off because setStores supplies the whole list at once.
        storeListView.setLoadMoreEnable(false);

        adapter = new FlashStoreListAdapter(storeListView);
        storeListView.setAdapter(adapter);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super means the layout is already inflated into the dialog when the view
        // lookup runs.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        // The adapter keeps the listener; this dialog holds no reference to it.
        adapter.setOnSelectListener(listener);
    }

    public void setStores(List<FlashStoreInfoBean> stores) {
        // Clearing first makes each call replace the list rather than append to it; a null
        // argument leaves the list empty.
        adapter.clear();
        if (stores != null) {
            adapter.addAll(stores);
        }
    }

    public interface OnSelectListener {
        /**
         * Receives the chosen store's code, name and coordinates.
         */
        void onSelect(String storeCode, String storeName, double latitude, double longitude);
    }
}
