/*
 * A LinearLayout that is itself the loading overlay. Its constructor inflates one layout holding a
 * loading panel, a network-error panel and an empty-data panel. Most show calls make one panel
 * visible, move this view into the given container with the given params and return it. dismiss
 * and removeFrom hide all three panels and take the view out again. The retry text and the empty
 * panel share whatever reload listener was set last.
 */
package com.a5.mobile.common.request.loadingmanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;

/**
 * Description :LoadingManager的背景加载界面实现<br/>
 */

public class BgLoadingManager extends LinearLayout implements LoadingManager {



    /**
     * Kept from the constructor so that bindViews can get a LayoutInflater from it.
     */
    protected Context context;

    @BindView(R.id.loaing_begin_ll)
    public LinearLayout beginLoaingView;//开始加载界面
    @BindView(R.id.loaing_neterror_ll)
    public RelativeLayout netErrorView;//网络错误界面
    @BindView(R.id.loaing_emptydata_ll)
    public LinearLayout emptyDataView;//空数据界面
    @BindView(R.id.loaing_empty_tv)
    public TextView emptyDataTextView;
    @BindView(R.id.empty_iv)
    public ImageView emptyIv;//空布局图片

    @BindView(R.id.loading_manager_net_work_again)
    public TextView loadingManagerNetWorkAgain;//网络已断开


    public BgLoadingManager(Context context){
       this(context,null);
    }
    public BgLoadingManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout becomes a child of this view and inflate returns this
        // view, so ButterKnife searches this view's own tree.
        View view = inflater.inflate(R.layout.loading_bg, this, true);
        ButterKnife.bind(this, view);
    }

    @Override
    public View showLoading(ViewGroup container, ViewGroup.LayoutParams params, String message) {



        beginLoaingView.setVisibility(VISIBLE);
        netErrorView.setVisibility(GONE);
        emptyDataView.setVisibility(GONE);

        // A view can have only one parent, and addView throws if it already has one. Detaching
        // first lets the same instance move between containers and be shown again after an earlier
        // show call.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, params);
        return this;
    }

    @Override
    public View showNetError(ViewGroup container, ViewGroup.LayoutParams params) {
        beginLoaingView.setVisibility(GONE);
        emptyDataView.setVisibility(GONE);
        netErrorView.setVisibility(VISIBLE);

        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, params);
        return this;
    }

    @Override
    public View showEmpty(ViewGroup container, String message, int type, ViewGroup.LayoutParams params) {


        beginLoaingView.setVisibility(GONE);
        netErrorView.setVisibility(GONE);
        emptyDataView.setVisibility(VISIBLE);
        // A null or empty message leaves the text view unchanged, so it can still show the message
        // from an earlier showEmpty call.
        if(!TextUtils.isEmpty(message)){
            emptyDataTextView.setText(message);
        }

        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, params);
        return this;
    }

    @Override
    public View showNetErrorMessage(ViewGroup container, String errCode, String errInfo, ViewGroup.LayoutParams params) {
        beginLoaingView.setVisibility(GONE);
        netErrorView.setVisibility(VISIBLE);
        TextView errMsg = (TextView)netErrorView.findViewById(R.id.loading_manager_net_work_tv);
        // Only an errCode equal to "-1009" shows the caller's errInfo; any other code, null
        // included, shows a fixed message instead.
        if(TextUtils.equals(errCode,"-1009")){
            //手机断网设置提示语
            errMsg.setText(errInfo);
        }else{
            errMsg.setText("网络不佳，请稍后再试");
        }

        emptyDataView.setVisibility(GONE);
        return this;
    }

    @Override
    public View showNotFound(ViewGroup container, ViewGroup.LayoutParams params) {

        return this;
    }

    @Override
    public void setCancleClickListener(OnClickListener clickListener) {

    }

    /**
     * Overrides View.setOnClickListener, so the listener goes to the retry text and the empty
     * panel and never to this layout itself. setReloadDataWhenClick does exactly the same.
     */
    @Override
    public void setOnClickListener(OnClickListener reloadListener) {
        loadingManagerNetWorkAgain.setOnClickListener(reloadListener);
        emptyDataView.setOnClickListener(reloadListener);
    }

    @Override
    public void dismiss() {
        beginLoaingView.setVisibility(GONE);
        netErrorView.setVisibility(GONE);
        emptyDataView.setVisibility(GONE);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public LoadingUiType getUiType() {
        return LoadingUiType.BACKGROUND;
    }

    @Override
    public View removeFrom(ViewGroup container) {
        beginLoaingView.setVisibility(GONE);
        netErrorView.setVisibility(GONE);
        emptyDataView.setVisibility(GONE);
        // Only the given container is asked to remove the view, whereas dismiss detaches it from
        // whatever parent it actually has.
        container.removeView(this);
        return this;
    }

    @Override
    public void setReloadDataWhenClick(OnClickListener reloadListener) {
        loadingManagerNetWorkAgain.setOnClickListener(reloadListener);
        emptyDataView.setOnClickListener(reloadListener);
    }
}
