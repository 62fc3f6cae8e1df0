package com.a5.mobile.qiyu.protocol.impl;

import android.content.Context;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.qiyu.protocol.QiyuBaseOperationHandler;

import java.util.Map;

public class QiyuJumpOrderListHandler extends QiyuBaseOperationHandler{
    private static final String ITEM_UID_PARAM = "item_uid";
    public QiyuJumpOrderListHandler(){

    }

    @Override
    protected boolean handle(Context context, String url, Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        sb.append(QiyuBaseOperationHandler.PROTOCOL_PREFIX);
        sb.append(params.get("qiyu_type"));
        sb.append("?orderType=");
        String type = params.get("status");
        if(!TextUtils.isEmpty(type)){
            if(type.equals("10")){//待付款
                sb.append("treat_payment");
            }else if(type.equals("30")){//待发货
                sb.append("waiting_for_delivery");
            }else if(type.equals("40")){//待收货
                sb.append("waiting_for_receiving");
            }else if(type.equals("50")){//待评价
                sb.append("waiting_evaluation");
            }else{//默认全部
                sb.append("all_order");
            }
        }else{//默认全部
            sb.append("all_order");
        }

        ProtocolHandleHelper.getInstance().handleUrl(context, sb.toString() , null, null, false, null, null, null);
        return true;
    }
}
