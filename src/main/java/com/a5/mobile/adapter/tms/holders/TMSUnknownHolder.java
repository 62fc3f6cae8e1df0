/*
 * Fallback holder for grid payloads handled as raw Gson JsonObject. It creates a blank, full-size
 * white TextView in code, and its bind step does nothing, so the cell only takes up space. No
 * click listener or exposure tracking is attached.
 */
package com.a5.mobile.adapter.tms.holders;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.adapter.tms.TMSHolder;
import com.a5.mobile.lib.network.datamodellib.tms.TMSGridInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSLayoutInfo;
import com.a5.mobile.lib.network.datamodellib.tms.TMSPageInfo;
import com.google.gson.JsonObject;

/**
 * Holder for grid data of an unrecognized type; shows an empty text view and binds nothing.
 */

public class TMSUnknownHolder extends TMSHolder {
    @Override
    protected void bindData(TMSPageInfo tmsPageInfo, TMSLayoutInfo tmsLayoutInfo, TMSGridInfo tmsGridInfo, Object data0) {
        // The payload must be a JsonObject, matching getDataClass, or the cast throws.
        bindJson(tmsPageInfo, tmsLayoutInfo, tmsGridInfo, (JsonObject)data0);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected Class<JsonObject> getDataClass() {
        return JsonObject.class;
    }

    @Override
    public View createView(ViewGroup parent) {
        TextView retView = new TextView(parent.getContext());
        retView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimensionPixelSize(R.dimen.normal_text_size));
        // The red colour and the text size only show if a subclass sets text in bindJson; here the
        // text stays empty.
        retView.setTextColor(Color.RED);
        retView.setGravity(Gravity.CENTER);
        retView.setBackgroundColor(Color.WHITE);
        retView.setText("");
        retView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return retView;
    }

    /**
     * Empty here; since it is protected, a subclass can override it to read fields from the JSON.
     */
    protected void bindJson(TMSPageInfo tmsPageInfo,TMSLayoutInfo tmsLayoutInfo, TMSGridInfo tmsGridInfo, JsonObject newData){

    }

}
