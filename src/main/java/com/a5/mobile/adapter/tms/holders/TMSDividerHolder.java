/*
 * Draws a clickable divider or spacer row whose color, opacity and height come from a
 * TMSDividerBean. createView builds a bare View and, on first use, caches the screen width in a
 * static field. bindDivider then sets the background color with the bean's alpha and a height
 * scaled as a percentage of that width. A tap opens the bean's target URL and records click
 * statistics, but only when the URL is non-empty.
 */
package com.a5.mobile.adapter.tms.holders;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSDividerBean;
import com.a5.mobile.log.statistics.StatisticsService;

import java.util.HashMap;

/**
 *
 * content model for TMSAdapter, divider & space
 */
public class TMSDividerHolder extends TMSHolder implements View.OnClickListener {

    @Override
    public View createView(ViewGroup parent) {
        // Starts at the common_small_margin height, which bindDivider replaces. The screen width
        // is read only while it is still -1, the unset marker.
        final View v =  new View(parent.getContext());
        v.setOnClickListener(this);
        v.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelOffset(R.dimen.common_small_margin)));

        if (screenWidth < 0) {
            screenWidth = AndroidUtils.getScreenWidth(v.getContext());
        }

        return v;
    }

    @Override
    protected int getLayoutRes() {
        // No layout resource: the view is built in code by createView.
        return 0;
    }

    @Override
    protected Class<TMSDividerBean> getDataClass() {
        return TMSDividerBean.class;
    }

    protected void bindDivider(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, TMSDividerBean dataBean) {
        final View v = getAdapterHolder().itemView;
        final Resources res = v.getResources();

        int intColor;
        // An unparseable color falls back to the bg_home resource color.
        try {
            intColor = Color.parseColor(dataBean.getColor());
        } catch (Exception e) {
            intColor = ResourcesCompat.getColor(res, R.color.bg_home, null);
        }
        // set alpha
        intColor &= 0x00FFFFFF;
        int alpha = (int) (dataBean.getAlpha() * 255.0f) & 0xFF;
        intColor |= alpha << 24;

        v.setBackgroundColor(intColor);

        // Height is a percentage of screen width, at least 1 px: a height of 2 on a 1080 px screen
        // gives 21 px, and a negative height leaves 1 px.
        int height = 1;
        if (dataBean.getHeight() >= 0) {
            height = (int) Math.max(dataBean.getHeight() * screenWidth / 100.0f, 1);
        }

        // The view normally already has params from createView; new ones are made only if none are
        // set.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;

        v.setLayoutParams(lp);
    }

    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, Object dataBean) {
        bindDivider(pageInfo, layoutInfo, gridInfo, (TMSDividerBean) dataBean);
    }

    @Override
    public void onClick(View v) {
        // Acts only when the bound bean has a target URL; the URL is handled before the SPM and
        // grid click tracking run.
        if (getData() != null && !TextUtils.isEmpty(((TMSDividerBean) getData()).getTargetUrl())) {
            ProtocolHandleHelper.getInstance().handleUrl(v.getContext(), ((TMSDividerBean) getData()).getTargetUrl());

            // SPM埋点
            StatisticsService.getInstance().trackClick("TMS", "", ((TMSDividerBean) getData()).getSpm(), new HashMap<String, Object>());

            TMSHelper.trackGridClick(v.getContext(), getGridInfo());
        }
    }

    /**
     * Screen width in pixels, shared by all dividers; -1 until the first createView.
     */
    private static int screenWidth = -1;
}
