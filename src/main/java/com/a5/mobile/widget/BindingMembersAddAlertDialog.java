/*
 * Shows a dialog whose tab strip drives a pager of fragments titled from a string array, using the
 * FragmentManager passed to the constructor. onCreate sets up the window, inflates the layout and
 * binds the views with ButterKnife. Only after that does it wire the adapter and tabs, because
 * those fields are null before binding.
 */
package com.a5.mobile.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.OrderReturnGoodsTabFragmentAdapter;

/**
 * 绑定成员添加
 */
public class BindingMembersAddAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Read once in onCreate for both back-key and outside-touch cancelling, so it must be set
     * before the dialog is first created; it defaults to false.
     */
    public boolean cancelable;
    @BindView(R.id.dialog_bingding_members_tabs)
    public SlidingTabLayout dialogBingdingMembersTabs;
    @BindView(R.id.dialog_bingding_members_viewpager)
    public SlideViewPager dialogBingdingMembersViewpager;
    @BindView(R.id.dialog_bindingmembers_verification_btn)
    public TextView dialogBindingmembersVerificationBtn;
    private Context context;
    private FragmentManager fragmentManager = null;


    public BindingMembersAddAlertDialog(Context context, FragmentManager fragmentManager) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Window features must be requested before any content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_binding_members_add_layout);
        ButterKnife.bind(this);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        String orderStatus[] = context.getResources().getStringArray(R.array.order_return_goods_list);
        dialogBingdingMembersViewpager.setAdapter(new OrderReturnGoodsTabFragmentAdapter(fragmentManager, orderStatus));
        dialogBingdingMembersTabs.setViewPager(dialogBingdingMembersViewpager);
    }

    @Override
    public void onClick(View v) {
    }
}
