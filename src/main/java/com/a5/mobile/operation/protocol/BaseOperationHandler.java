/*
 * Base class for handlers run when an operation item is tapped. The dispatcher calls handle, which
 * records the landing page and then runs the subclass's doHandle. Subclasses can build a "load"
 * statistics record tagged with that page.
 */
package com.a5.mobile.operation.protocol;

import android.content.Context;
import android.view.View;

import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;

import java.util.Map;

public abstract class BaseOperationHandler {

    private String pageId = null;

    protected BaseOperationHandler() {
    }

    /**
     * Package-private and final, so the dispatcher in this package is the entry point. pageId is
     * set first, so createLoadLog called inside doHandle sees this landPage.
     */
    final boolean handle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        pageId = landPage;
        return doHandle(context, responseModel, timeflag, view, eventId, params, landPage);
    }

    protected abstract boolean doHandle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage);

    /**
     * Module, tab, part and position are fixed to "-1", and only the page id varies.
     */
    protected StatisticsLogBean createLoadLog() {
        StatisticsLogBean statistics = new StatisticsLogBean();
        statistics.setModule("-1");
        statistics.setTab_id("-1");
        statistics.setPart_id("-1");
        statistics.setPosition_id("-1");
        statistics.setPage_id(pageId);
        statistics.setEvent("load");
        return statistics;
    }
}
