/*
 * Stores the tapped item's id in preferences, posts a PartnerUpdateEvent, then hands the item's
 * target URL to ProtocolHandleHelper, with no login check.
 */
package com.a5.mobile.operation.protocol.impl;

import android.content.Context;
import android.view.View;

import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.data.event.PartnerUpdateEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.operation.protocol.BaseOperationHandler;

import java.util.Map;

public class PartnerHandler extends BaseOperationHandler {
    @Override
    protected boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        // Key and value are both the item id, so id 42 is stored as 42 under key "42". The write
        // happens before the event is posted.
        PreferencesUtils.putLong(String.valueOf(responseModel.getId()), responseModel.getId());
        Bus.getEventBus().post(new PartnerUpdateEvent());
        ProtocolHandleHelper.getInstance().handleUrl(context, responseModel.getTarget_url(), null, null, false, null, null, null);
        return true;
    }
}
