/*
 * Base for the sections of the settlement page. It keeps the host context and container, builds
 * its views through initView, holds the settlement data and a click listener, and redraws in
 * updateView.
 */
package com.a5.mobile.activity.settlement;

import android.content.Context;
import android.view.ViewGroup;

import com.a5.mobile.lib.base.util.ICleanable;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse;

public abstract class SettlementBaseView implements ICleanable {
    protected Context context;
    protected ViewGroup container;
    protected SettlementResponse.SettlementInfo settlementInfo;
    protected OnSubViewClickListener clickListener;

    public SettlementBaseView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        // initView runs inside this constructor, before the subclass's own field initializers.
        // Subclass fields given values in their declarations are therefore assigned after initView
        // has run.
        initView();
    }

    public abstract void initView();

    protected SettlementActivity getSettlementActivity(Context context) {
        // Returns null when the context is not a SettlementActivity.
        return Utils.isNotNull(context) && context instanceof SettlementActivity
                ? (SettlementActivity) context : null;
    }

    /**
     * 处理子view中的一些点击事件
     */
    protected void setClickListener(OnSubViewClickListener listener){
        clickListener=listener;
    }

    /**
     * 更新界面数据，子类通过实现这个方法更新子view
     */
    public abstract void updateView();

    /**
     * Only stores the data; the section is redrawn when updateView is called.
     */
    protected void setSettlementInfo(SettlementResponse.SettlementInfo settlementInfo) {
        this.settlementInfo = settlementInfo;
    }
}
