/*
 * Supplies the "left_side_bar" operation menu from three sources: the application's in-memory
 * operationConfigs map, a bundled asset JSON file, and a server query. The two synchronous getters
 * return the item list, or null when the source is missing or has no items. The server fetch is
 * asynchronous and passes a non-empty list only to the single static listener, which is read when
 * the response arrives rather than when the request starts. Errors and exceptions are dropped, so
 * callers get no callback on failure.
 */
package com.a5.mobile.utils;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.JSONUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse.ItemData;

import java.util.ArrayList;

/**
 * 个人中心菜单数据管理器 负责获取运营配置的个人中心菜单数据
 */
public class PersonCenterMenuManager {

    /**
     * One listener is shared by all callers; setting a new one replaces the previous one, and it
     * stays referenced until it is replaced.
     */
    private static PersonCenterMenuListener listener;

    /**
     * 设置数据加载监听器
     */
    public static void setListener(PersonCenterMenuListener listener) {
        PersonCenterMenuManager.listener = listener;
    }

    /**
     * 获取缓存的菜单数据
     */
    public static ArrayList<ItemData> getCachedMenuItems() {
        OperationResponse operationResponse = BaseApplication.getInstance().operationConfigs.get("left_side_bar");
        if (Utils.isNotNull(operationResponse) && Utils.hasElements(operationResponse.getDatas())) {
            return operationResponse.getDatas();
        }
        return null;
    }

    /**
     * 从Assets文件读取默认菜单数据
     */
    public static ArrayList<ItemData> loadDefaultMenuItems() {
        String menuJson = FileUtils.readAssetAsString(BaseApplication.getInstance().getApp(), "person_center_menu.json");
        OperationResponse menuBean = JSONUtil.fromJson(menuJson, OperationResponse.class);
        if (Utils.isNotNull(menuBean) && Utils.hasElements(menuBean.getDatas())) {
            return menuBean.getDatas();
        }
        return null;
    }

    /**
     * 从服务器请求菜单数据
     */
    public static void fetchMenuItems() {
        OperationPositionCenter.queryByCode("left_side_bar", null, null, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String requestCode, BaseBean response, Object data) {
                if (Utils.isNotNull(data)) {
                    if (data instanceof OperationResponse) {
                        OperationResponse operationResponse = (OperationResponse) data;
                        // With no listener set or an empty list, the response is discarded; it is
                        // not stored in operationConfigs, so getCachedMenuItems does not see it.
                        if (Utils.isNotNull(listener) && Utils.hasElements(operationResponse.getDatas())) {
                            listener.onItemsLoaded(operationResponse.getDatas());
                        }
                    }
                }
            }

            @Override
            public void onException(String requestCode, Exception e) {
            }

            @Override
            public void onError(String requestCode, BaseBean errorBean) {
            }
        });
    }

    /**
     * 菜单数据加载监听器
     */
    public interface PersonCenterMenuListener {
        /**
         * 菜单数据加载完成
         *
         * @param items 菜单项列表
         */
        void onItemsLoaded(ArrayList<ItemData> items);
    }
}
