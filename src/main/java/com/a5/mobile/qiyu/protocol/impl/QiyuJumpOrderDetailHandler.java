package com.a5.mobile.qiyu.protocol.impl;

import android.content.Context;

import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.qiyu.protocol.QiyuBaseOperationHandler;

import java.util.Map;

public class QiyuJumpOrderDetailHandler extends QiyuBaseOperationHandler{
    private static final String ITEM_UID_PARAM = "item_uid";
    public QiyuJumpOrderDetailHandler(){

    }

    @Override
    protected boolean handle(Context context, String url, Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        sb.append(QiyuBaseOperationHandler.PROTOCOL_PREFIX);
        sb.append(params.get("qiyu_type"));
        sb.append(QiyuBaseOperationHandler.UID_QUERY_PARAM);
        // If item_uid is absent, StringBuffer appends the literal text "null".
        sb.append(params.get(ITEM_UID_PARAM));
        ProtocolHandleHelper.getInstance().handleUrl(context, sb.toString() , null, null, false, null, null, null);
        return true;
    }
}
