/*
 * Popup window that lists coupon type options from a string array, with a background view that
 * closes it. The constructor inflates and binds the layout, installs a touch interceptor that
 * dismisses on outside touches, and then builds the list with an adapter that reports choices to
 * onClickMode. onClickMode passes them on to the listener set with setEventListener. showAnimation
 * reveals the background and runs its show animation.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.TypePopupWindowAdapter;
import com.a5.mobile.utils.UIUtils;

public class CouponPopupWindow extends PopupWindow implements TypePopupWindowAdapter.onTypePopupWindowEvent{

    private onCouponPopupWindowEvent listener = null;
    private Context context = null;
    private View contentView = null;

    @BindView(R.id.coupon_layout_rv)
    public RecyclerView couponLayoutRv;
    @BindView(R.id.window_bg)
    public View windowBg;

    private String[] couponTypes = null;
    private int selectedPosition = -1;
    private int selectedMode = -1;
    private int yOffset;

    public interface onCouponPopupWindowEvent {
        void onClickMode(int type, int position);
    }

    public CouponPopupWindow(Context context, String[] couponTypes, int selectedPosition, int selectedMode) {
        super(context);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        this.context = context;
        this.couponTypes = couponTypes;
        this.selectedPosition = selectedPosition;
        this.selectedMode = selectedMode;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_coupon_layout, null);
        setContentView(contentView);
        // Binding must follow the inflate and precede setupRecyclerView, which uses
        // couponLayoutRv.
        ButterKnife.bind(this, contentView);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean flag = false;
                // An ACTION_OUTSIDE touch dismisses the popup and is consumed; any other touch
                // returns false, so the popup handles it normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    flag = true;
                }
                return flag;
            }
        });
        setupRecyclerView();
    }

    @OnClick(R.id.window_bg)
    public void onBackgroundClicked() {
        dismiss();
    }

    private void setupRecyclerView() {
        couponLayoutRv.setLayoutManager(createLayoutManager());
        TypePopupWindowAdapter adapter = new TypePopupWindowAdapter(context, couponTypes, selectedPosition, selectedMode);
        // This window is the adapter's listener, so a selection reaches onClickMode below.
        adapter.setListener(this);
        couponLayoutRv.setAdapter(adapter);
        // Gives the popup a non-null background; on older platform versions PopupWindow only
        // dismisses on an outside touch or the back key when a background is set.
        setBackgroundDrawable(new BitmapDrawable());
        yOffset = -UIUtils.measureHeight(contentView) - 50;
    }

    protected LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    public void setEventListener(onCouponPopupWindowEvent listener){
        this.listener = listener;
    }

    @Override
    public void onClickMode(int type, int position) {
        // A selection made before any listener is set is dropped.
        if (listener != null){
            listener.onClickMode(type, position);
        }
    }

    public void showAnimation(){
        // Visibility is set first, so the animation has a visible view to draw whatever the
        // background's previous state.
        windowBg.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_coupon_show);
        windowBg.startAnimation(animation);
    }
}
