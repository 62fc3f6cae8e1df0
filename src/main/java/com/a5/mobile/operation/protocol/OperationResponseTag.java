/*
 * Holds the data_feature strings that OperationHandleHelper uses as registry keys. An item's
 * data_feature must equal one of these exactly for its default handler to run.
 */
package com.a5.mobile.operation.protocol;

public class OperationResponseTag {


    // 个人中心
    public static class PersonalTag {
        public static final String MY_MSG = "my_msg";// 消息
        public static final String MY_COUPON = "my_coupon";// 优惠券
        public static final String MY_GROUPBUY = "my_groupbuy";// 团购
        public static final String SETTING = "setting";// 设置
        public static final String MY_ADDRESS = "my_address";// 地址管理
        public static final String ME_SERVICE = "me_service";// 联系客服
        public static final String MY_MEMBERCARD = "my_membercard";// 我的会员卡
        /**
         * Registered to FeatureProposalHandler.
         */
        public static final String PROPOSAL_FEEDBACK = "proposal_feedback";
        public static final String MY_COMMENT = "my_comment";// 评论
        public static final String WECHAT_PUBLIC_ACCOUNT = "wechat_public_account";// 微信公众号
        public static final String RECOMMEND_TO_FRIENDS = "recommend_to_friends"; //向小伙伴推荐
        /**
         * Registered to PartnerHandler, which stores the item id and opens its target URL.
         */
        public static final String RED_POINT = "red_point"; // 合作申请
    }
}
