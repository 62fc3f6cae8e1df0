/*
 * Builds fixed, locally defined menu data in the OperationResponse shape that operation configs
 * use. Two sets of parallel arrays hold feature keys, image URLs and labels. Each builder walks
 * one set by index and gives its items ids starting at 1. Every call creates a fresh response and
 * item list, so a caller can change the result without affecting later calls.
 */
package com.a5.mobile.utils;

import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;

import java.util.ArrayList;

public class UtilsPersonalData {

    /**
     * IMAGE_URLS, TEXTS and FEATURES are read at the same index, so entry i of each describes item
     * i+1, and the three arrays must stay in step.
     */
    private static String[] IMAGE_URLS = {
            "https://cdn.example//upload/1d995b7a.png",
            "https://cdn.example//upload/b0167bb1.png",
            "https://cdn.example//upload/c69c5e52.png",
            "https://cdn.example//upload/06e4de6b.png",
            "https://cdn.example//upload/ba7afff0.png",
            "https://cdn.example//upload/7fb94843.png",
            "https://cdn.example//upload/9cbb7a6b.png",
            "https://cdn.example//upload/d5703209.png",
            "https://cdn.example//upload/4c282ca9.png",
    };

    private static String[] TEXTS = {
            "消息",
            "优惠券",
            "我的拼团",
            "设置",
            "收货地址",
            "客服",
            "会员卡",
            "我的评价",
            "建议反馈",
    };

    private static String[] FEATURES = {
            "my_msg",
            "my_coupon",
            "my_groupbuy",
            "setting",
            "my_address",
            "me_service",
            "my_membercard",
            "my_comment",
            "proposal_feedback",
    };

    private static String[] WECHAT_AND_RECOMMEND_TEXTS = {
            "微信公众号",
            "推荐给好友",
    };

    private static String[] WECHAT_AND_RECOMMEND_IMAGES = {
            "https://cdn.example//upload/abb52dcb.png",// 微信公众号
            "https://cdn.example//upload/5b5b98d9.png" // 推荐给好友
    };

    private static String[] WECHAT_AND_RECOMMEND_FEATURES = {
            "wechat_public_account",
            "recommend_to_friends",
    };

    public static OperationResponse getDefaultResponse(){
        OperationResponse operationResponse = new OperationResponse();
        ArrayList<OperationResponse.ItemData> dataList = new ArrayList<>();
        // The loop length comes from FEATURES alone, so a shorter IMAGE_URLS or TEXTS array throws
        // ArrayIndexOutOfBoundsException. With nine entries the ids run from 1 to 9.
        for (int i = 0; i < FEATURES.length; i++) {
            OperationResponse.ItemData itemData = new OperationResponse.ItemData();
            itemData.setId(i + 1);
            itemData.setData_feature(FEATURES[i]);
            itemData.setImage_url(IMAGE_URLS[i]);
            itemData.setText(TEXTS[i]);
            dataList.add(itemData);
        }
        operationResponse.setDatas(dataList);
        return operationResponse;
    }

    public static OperationResponse buildPersonalDataResponse() {
        OperationResponse operationResponse = new OperationResponse();
        ArrayList<OperationResponse.ItemData> dataList = new ArrayList<>();
        // Follows the same pattern over the two-entry arrays, giving ids 1 and 2; the bound again
        // comes from the feature array only.
        for (int i = 0; i < WECHAT_AND_RECOMMEND_FEATURES.length; i++) {
            OperationResponse.ItemData itemData = new OperationResponse.ItemData();
            itemData.setId(i + 1);
            itemData.setData_feature(WECHAT_AND_RECOMMEND_FEATURES[i]);
            itemData.setImage_url(WECHAT_AND_RECOMMEND_IMAGES[i]);
            itemData.setText(WECHAT_AND_RECOMMEND_TEXTS[i]);
            dataList.add(itemData);
        }
        operationResponse.setDatas(dataList);
        return operationResponse;
    }
}
