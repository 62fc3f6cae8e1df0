/*
 * Binds a text grid cell in the TMS list. createView builds a full-size white TextView in code,
 * which is why getLayoutRes returns 0. bindData casts the grid payload to TMSTextBean and sets the
 * text and horizontal alignment. The holder is its own click listener. Exposure and click report
 * the page id, the "010" type code and the layout and grid index texts. A click tracks and opens
 * the target only when the bean has a non-empty target URL.
 */
package com.a5.mobile.adapter.tms.holders;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.TMSHelper;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.a5.mobile.lib.network.datamodellib.tms.tmsdata.TMSTextBean;
import com.a5.mobile.log.statistics.StatisticsService;

import java.util.HashMap;

public class TMSTextHolder extends TMSHolder implements View.OnClickListener{
    /**
     * Type code passed with both the exposure event and the click event of this holder; the web
     * view holder sends a different code.
     */
    private static final String textTypeCode = "010";
    @Override
    protected void bindData(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, Object data) {
        // The cast relies on the payload being the type named by getDataClass; any other type
        // throws ClassCastException here.
        bindText(pageInfo, layoutInfo, gridInfo, (TMSTextBean)data);
    }
    @Override
    protected int getLayoutRes() {
        return 0;
    }
    @Override
    protected Class<TMSTextBean> getDataClass() {
        return TMSTextBean.class;
    }
    protected void bindText(TMSPageInfo pageInfo, TMSLayoutInfo layoutInfo, TMSGridInfo gridInfo, TMSTextBean data){
        // The item view is the TextView built in createView, so this cast holds only while
        // createView supplies that view.
        TextView itemView = (TextView)getAdapterHolder().itemView;
        itemView.setText(data.getText());
        // Alignment is matched ignoring case, so "Left" and "LEFT" both left-align; null, empty or
        // any other value falls through to full centering. Both side options keep the text
        // vertically centered.
        if ("left".equalsIgnoreCase(data.getAlign())) {
            itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if ("right".equalsIgnoreCase(data.getAlign())) {
            itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            itemView.setGravity(Gravity.CENTER);
        }
    }
    @Override
    public View createView(ViewGroup parent) {
        TextView  mTextView = new TextView(parent.getContext());
        mTextView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        mTextView.setBackgroundColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        // The size is read in pixels from the dimension resource, so COMPLEX_UNIT_PX keeps it from
        // being scaled again as sp.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,parent.getContext().getResources().getDimensionPixelSize(R.dimen.big_text_size));
        mTextView.setOnClickListener(this);
        return mTextView;
    }
    @Override
    public void onExposed() {
        super.onExposed();
        TMSHelper.trackExposure(getAdapterHolder().itemView.getContext(), getPageInfo().getPageId(), textTypeCode,
                getLayoutIndexText(), getGridIndexText(), ((TMSTextBean) getData()).getContentDataId());
    }

    @Override
    public void onClick(View view) {
        // With an empty or null target URL a click does nothing at all, including tracking.
        if(!TextUtils.isEmpty(((TMSTextBean) getData()).getTargetUrl())){
            TMSHelper.trackEvent(view.getContext(), getPageInfo().getPageId(), textTypeCode,
                    getLayoutIndexText(), getGridIndexText(), ((TMSTextBean) getData()).getContentDataId());
            TMSHelper.trackGridClick(view.getContext(), getGridInfo());
            // An empty map means no extra parameters on the click event.
            StatisticsService.getInstance().trackClick("TMS","",((TMSTextBean) getData()).getSpm(),new HashMap<String, Object>());
            // Navigation comes last, after all three tracking calls.
            ProtocolHandleHelper.getInstance().handleUrl(view.getContext(),((TMSTextBean) getData()).getTargetUrl());
        }
    }
}
