/*
 * Supplies the member-centre URL, the member-purchase URL and a payment success hint. Each comes
 * from the operation config that BaseApplication holds under a fixed key. When that config has no
 * non-empty value, a built-in default is used instead.
 */
package com.a5.mobile.data.cache;

import android.text.TextUtils;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;

public class DataCenter {
    private static final String TAG = "DataCenter";

    /**
     * Defaults returned when no operation config supplies a non-empty target URL.
     */
    private static String vipCenterUrl = "http://h5.mall.example/act/2019/0306_vipcenter2?navigation_type=black";
    private static String vipBuyUrl = "http://h5.mall.example/act/2019/0306_vipcenter2/buyCard?navigation_type=black";

    private DataCenter() {

    }

    public static String getVipCenterUrl() {
        OperationResponse.ItemData itemData = getOperationDetail("membercenter_url");
        if (itemData != null && !TextUtils.isEmpty(itemData.getTarget_url())) {
            return itemData.getTarget_url();
        }
        return vipCenterUrl;
    }

    public static String getVipBuyUrl() {
        OperationResponse.ItemData itemData = getOperationDetail("tobe_member");
        if (itemData != null && !TextUtils.isEmpty(itemData.getTarget_url())) {
            return itemData.getTarget_url();
        }
        return vipBuyUrl;
    }

    public static String getPaymentVIPSuccessHint() {
        OperationResponse.ItemData itemData = getOperationDetail("member_rights");
        if (itemData != null && !TextUtils.isEmpty(itemData.getText())) {
            return itemData.getText();
        }
        return "会员特权";
    }

    /**
     * Returns null for an empty key, for a key absent from operationConfigs, or for a config with
     * no data. Otherwise it returns the first item of the data list and ignores the rest.
     */
    private static OperationResponse.ItemData getOperationDetail(String operationKey) {
        if (TextUtils.isEmpty(operationKey)) {
            return null;
        }
        if (!BaseApplication.getInstance().operationConfigs.containsKey(operationKey)) {
            return null;
        }

        OperationResponse configResponse = BaseApplication.getInstance().operationConfigs.get(operationKey);

        if (configResponse == null || configResponse.getDatas() == null || configResponse.getDatas().isEmpty()) {
            return null;
        }

        OperationResponse.ItemData itemData = configResponse.getDatas().get(0);

        return itemData;
    }
}
