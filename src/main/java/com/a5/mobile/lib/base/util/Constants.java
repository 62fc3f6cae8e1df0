/*
 * Gathers the app's fixed values in one place: integer codes, string keys, format patterns, web
 * addresses and script snippets. Some sit at the top level and others are grouped by topic in
 * nested classes. Nothing here computes or calls anything, so there is no call order to keep;
 * other code simply reads the fields. Every field outside ResponseCode is a static final literal,
 * which makes it a compile-time constant that javac copies into each class that reads it. The
 * ResponseCode fields are static but not final, so they are read at runtime and can be reassigned.
 */
package com.a5.mobile.lib.base.util;

/**
 * Declares no constructor, so the compiler supplies a public no-argument one. An instance carries
 * no state, and every member is reached through the class name, for example
 * Constants.Price.priceFormat.
 */
public class Constants {
    /**
     * Code that compares a status with == must use these exact ints. Because they are compile-time
     * constants, a changed value reaches other classes only after those classes are recompiled.
     */
    public static final int orderClosedStatus = 40;
    public static final int orderRefundStatus = 50;
    public static final int orderCompletedStatus = 60;
    public static final int orderShippedStatus = 70;
    /**
     * These sit one and two above orderShippedStatus (70), so a range test such as status >= 70 &&
     * status < 80 takes in all three.
     */
    public static final int orderDeliveringStatus = 71;
    public static final int orderDeliveredStatus = 72;
    public static final int orderEvaluatedStatus = 80;
    public static final int orderFinishedStatus = 90;

    public static final int menuItemCount = 12;

    public static final int maxRetryCount = 20;

    /**
     * Holds the same 1 and 0 as flagTrue, zeroInt, Bool.boolTrue and Bool.boolFalse, so all of
     * these compare equal. The String forms of the same flags are flagStringOne and
     * flagStringZero.
     */
    public static final int enabledFlag = 1;

    public static final int disabledFlag = 0;

    /**
     * This is an int, so integer division by it truncates: 57 / maxPercent is 0, not 0.57.
     * Multiply before dividing, or divide by a floating-point value.
     */
    public static final int maxPercent = 100;

    /**
     * Holds the same 60 as sessionTimeout, but the two are separate fields, so editing one leaves
     * the other at 60.
     */
    public static final int timeoutSeconds = 60;


    /**
     * Equal to listMaxSize and pageStepFifty (all 50), yet declared independently of them.
     */
    public static final int pageLimit = 50;

    /**
     * Zero-based, so the fourth tab is 3. indexFirst and indexSecond repeat 0 and 1.
     */
    public static final int tabFirstIndex = 0;
    public static final int tabSecondIndex = 1;
    public static final int tabThirdIndex = 2;
    public static final int tabFourthIndex = 3;

    /**
     * These type codes are Strings, so compare them with equals. "40".equals(code) holds, but the
     * int orderClosedStatus, also 40, never equals the String form. The declaration order (30, 10,
     * 20, …) is not numeric, and typeCode80 is declared much further down.
     */
    public static final String typeCode30 = "30";
    public static final String typeCode10 = "10";
    public static final String typeCode20 = "20";
    public static final String typeCode40 = "40";
    public static final String typeCode50 = "50";
    public static final String typeCode60 = "60";
    public static final String typeCode70 = "70";

    /**
     * App首次启动
     */
    public static final String appFirstStartKey = "app_is_first_start";

    /**
     * 门店代码
     */
    public static final String stockCodeKey = "stock_code";

    /**
     * 我的订单相关
     */
    public static final String allOrderKey = "all_order";
    /**
     * Each string in this group is distinct from the others, including groupPurchaseAllKey further
     * down, so none of them stands in for another.
     */
    public static final String treatPaymentKey = "treat_payment";
    public static final String groupPurchaseKey = "group_purchase";
    public static final String waitingDeliveryKey = "waiting_for_delivery";
    public static final String waitingReceivingKey = "waiting_for_receiving";
    public static final String waitingEvaluationKey = "waiting_evaluation";
    public static final String dataTabRedDotKey = "data_tab_item_red_dot_key";
    
    /**
     * 优惠券列表相关
     */
    public static final int couponListMode = 0;
    public static final int couponListPageMode = 1;
    public static final int couponListMinCount = 5;
    public static final int couponListWidth = 140;
    public static final String couponNotUsedKey = "coupon_not_used";
    /**
     * The stored text differs from the field name. Code that uses this key depends on the exact
     * characters, so the field may be renamed freely but the string value must stay as written.
     */
    public static final String couponUsedKey = "coupon_alerady_used";
    public static final String couponExpiredKey = "coupon_expired";
    /**
     * The states run from 1 to 4 with no 0. An int field left at its default of 0 therefore
     * matches none of them.
     */
    public static final int couponStateUnusedCode = 1;
    public static final int couponStateUsedCode = 2;
    public static final int couponStateExpiredCode = 3;
    public static final int couponStateLockedCode = 4;

    /**
     * Same 0 and 1 as modeZero, optionZero and many other fields here, so values alone can't tell
     * these families apart.
     */
    public static final int selectionNone = 0;
    public static final int selectionSingle = 1;

    public static final int pageCountTen = 10;
    /**
     * loadMoreLimit is one above loadMoreThreshold (21 against 20). codeTwentyOne also holds 21.
     */
    public static final int loadMoreThreshold = 20;
    public static final int loadMoreLimit = 21;

    public static final int listSpacingThirty = 30;

    /**
     * sessionTimeoutGrace is sessionTimeout + 1 = 61, and the series then steps to 70 and 80. No
     * unit is attached to any of them in this class.
     */
    public static final int sessionTimeout = 60;
    public static final int sessionTimeoutGrace = 61;
    public static final int sessionTimeoutLong = 70;
    public static final int sessionTimeoutMax = 80;


    public static final int flagTrue = 1;

    /**
     * sentinelString is the text form of sentinelInt, so Integer.parseInt(sentinelString) ==
     * sentinelInt. stateMinusOne holds the same -1.
     */
    public static final String sentinelString = "-1";
    public static final int sentinelInt = -1;
    public static final int zeroInt = 0;

    /**
     * pageSizeTwenty equals listSizeTwenty and refreshSizeTwenty. pageSizeTen equals pageCountTen,
     * listSizeTen and refreshSizeTen. Changing one field does not move its equals.
     */
    public static final int pageSizeTwenty = 20;
    public static final int pageSizeTen = 10;

    /**
     * 文章详情H5地址
     */
    public static final String articleDetailUrlFormat = "http://h5.shop.example/article?id=%s";

    /**
     * 微博申请的返回的地址
     */
    public static final String weiboOauthRedirectUrl =
            "https://api.weibo.com/oauth2/default.html";

    /**
     * 专题页地址
     */
    public static final String topicPageUrl1 = "https://asset.shop.example/topic/page/T20180206160935106.html";
    /**
     * Both addresses are fixed literals that differ only in the final file name. Editing either
     * one requires recompiling every reader, because the value is inlined.
     */
    public static final String topicPageUrl2 = "https://asset.shop.example/topic/page/T20180206161002400.html";

    /**
     * The cart and non-cart item keys are different strings, so data stored under one is not found
     * under the other.
     */
    public static final String settlementCartProductItemsKey = "settlement_cart_product_items";
    public static final String settlementProductItemsKey = "settlement_product_items";

    /**
     * 结算页相关
     */
    public static final String settlementCartActivityItemsKey = "settlement_cart_activity_items";
    /**
     * Differs from settlementProductItemsKey only by the missing trailing s. Each holds a separate
     * key, so the two are easy to mix up.
     */
    public static final String settlementProductItemKey = "settlement_product_item";
    public static final String settlementActivityItemKey = "settlement_activity_item";
    /**
     * consigneeIdKey and consigneeKey are different strings, and both differ from
     * settlementConsigneeKey further down.
     */
    public static final String consigneeIdKey = "consignee_id";
    public static final String consigneeKey = "consignee";
    public static final String couponIdKey = "coupon_id";

    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    /**
     * A different string from appFirstStartKey, so the two keys never refer to the same entry.
     */
    public static final String startupFirstTimesKey = "startup_first_times_key";

    public static final String orderNoKey = "order_no";

    /**
     * Completes the String typeCode series declared above, and like them must be compared with
     * equals.
     */
    public static final String typeCode80 = "80";

    /**
     * Four consecutive ints, 17002 to 17005. The apiCode and ResponseCode values are Strings, so
     * an int from this group never equals one of those directly.
     */
    public static final int errorCode17002 = 17002;
    public static final int errorCode17003 = 17003;
    public static final int errorCode17004 = 17004;
    public static final int errorCode17005 = 17005;

    /**
     * One-based, unlike the zero-based tab and index constants, so stepFirst is 1 while
     * tabFirstIndex is 0.
     */
    public static final int stepFirst = 1;
    public static final int stepSecond = 2;
    public static final int stepThird = 3;
    public static final int stepFourth = 4;

    public static final String returnGoodsApplyKey = "return_goods_apply";
    public static final String returnGoodsProgressKey = "return_goods_speed_of_progress";

    /**
     * 团购
     */
    public static final String groupPurchaseAllKey = "group_purchase_all";
    public static final String groupPurchaseUnderwayKey = "group_purchase_underway";
    public static final String groupPurchaseSuccessKey = "group_purchase_success";
    public static final String groupPurchaseFailKey = "group_purchase_fail";

    /**
     * listMaxSize (50) equals pageLimit and pageStepFifty. The Ten, Twenty, Thirty and Forty
     * fields repeat values that other groups also hold.
     */
    public static final int listMaxSize = 50;
    public static final int listSizeTen = 10;
    public static final int listSizeTwenty = 20;
    public static final int listSizeThirty = 30;
    public static final int listSizeForty = 40;
    public static final int refreshSizeTen = 10;
    public static final int refreshSizeFifteen = 15;
    public static final int refreshSizeTwenty = 20;
    public static final int pageStepThirty = 30;
    public static final int pageStepForty = 40;
    public static final int pageStepFifty = 50;

    /**
     * The only key at the top level whose value is camelCase rather than snake_case. It must be
     * matched exactly.
     */
    public static final String groupItemsListKey = "groupItemsList";
    
    public static final String fromWhereKey = "from_where";
    public static final String deliveryTimeKey = "delivery_time";
    public static final String orderServiceTypeKey = "order_service_type";//订单服务类型

    public static final int modeZero = 0;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;
    public static final int modeFour = 4;

    /**
     * Each source string is distinct. fromHomeSlidingMenuKey begins with the same text as
     * fromHomeKey, so a startsWith test on "from_home" would match both.
     */
    public static final String fromCartKey = "from_cart";
    public static final String fromPersonalKey = "from_personal";
    public static final String fromHomeKey = "from_home";
    public static final String fromHomeSlidingMenuKey = "from_home_left_sliding_menu";

    /**
     * 是否播放视频
     */
    public static final String isPlayVideoKey = "is_play_video";

    /**
     * 版本号
     */
    public static final String appVersionKey = "version_app";

    /**
     * 是否展示闪屏
     */
    public static final String splashShowedKey = "splash_showed";

    /**
     * typeTwo and typeTwoAlt both hold 2, as does typeTwoAlt2 below. Java rejects two case labels
     * with the same value in one switch, so only one of them can appear there.
     */
    public static final int typeTwo = 2;
    public static final int typeOne = 1;
    public static final int typeTwoAlt = 2;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    public static final int typeFive = 5;
    public static final int typeSix = 6;

    /**
     * Width and height share the same 200, so a square bound results.
     */
    public static final int imageMaxWidth = 200;
    public static final int imageMaxHeight = 200;

    /**
     * App H5基地址
     */
    public static final String appH5BaseUrl = "http://h5.shop.example/app";

    /**
     * Not interchangeable with Key.orderUidKey, whose value is "order_uid_key". Writing with one
     * key and reading with the other finds nothing.
     */
    public static final String orderUidKey = "order_uid";
    public static final String orderRemainingTimeKey = "order_remainingTime";

    /**
     * Same string as Key.payTypeKey, so either field refers to the same key.
     */
    public static final String payAmountKey = "pay_amount";
    public static final String payTypeKey = "pay_type";

    /**
     * Contiguous values from 0 to 4.
     */
    public static final int payModeZero = 0;
    public static final int payModeOne = 1;
    public static final int payModeTwo = 2;
    public static final int payModeThree = 3;
    public static final int payModeFour = 4;

    /**
     * 数据库操作广播
     */
    public static final String dbNotificationUpdateAction = "com.qcs.android.db.notification.update";
    public static final String dbInsertAction = "com.qcs.android.db.insert";
    public static final String dbDeleteAction = "com.qcs.android.db.delete";

    /**
     * String forms of 1 and 0. "1" also equals choiceOne, UploadScene.uploadSceneOne and
     * WebviewApi.trueFlagString.
     */
    public static final String flagStringOne = "1";
    public static final String flagStringZero = "0";

    /**
     * Distinct from consigneeKey and couponIdKey above, so each of these refers to its own entry.
     */
    public static final String settlementConsigneeKey = "settlement_consignee";
    public static final String settlementCouponKey = "settlement_coupon";

    /**
     * Each of these repeats a value already held by typeOne, typeTwo and typeThree.
     */
    public static final int typeOneAlt = 1;
    public static final int typeTwoAlt2 = 2;
    public static final int typeThreeAlt = 3;

    /**
     * These action names are lowercase with no separators, and any comparison with them is
     * case-sensitive.
     */
    public static final String getUserInfoAction = "getuserinfo";
    public static final String getOrderNumberAction = "getordernumber";
    public static final String getCouponListAction = "getcouponlist";
    public static final String shoppingCartTotalAction = "shoppingcarttotal";

    /**
     * 会员卡相关key
     */
    public static final String membershipCardKey = "membership_card";

    /**
     * 图片相关
     */
    public static final String imageBannerKey = "image_banner";
    /**
     * imageBannerKey holds the same "image_banner" as TopicHomeItemType.topicImageBannerType.
     */
    public static final String imageKey = "image";

    /**
     * Contiguous values from 0 to 8, with one field for each number.
     */
    public static final int optionZero = 0;
    public static final int optionOne = 1;
    public static final int optionTwo = 2;
    public static final int optionThree = 3;
    public static final int optionFour = 4;
    public static final int optionFive = 5;
    public static final int optionSix = 6;
    public static final int optionSeven = 7;
    public static final int optionEight = 8;

    public static final int levelZero = 0;
    public static final int levelOne = 1;
    public static final int levelTwo = 2;

    /**
     * 扫描相关Key
     */
    public static final String scannerResultKey = "scanner_result";

    /**
     * A long holding 10,000,000 bytes, about 9.54 MiB (10,000,000 / 1,048,576). Comparing it with
     * an int size widens the int to long, so no overflow arises at this size.
     */
    public static final long maxSizeBytes = 10000000;

    /**
     * sceneTwo and sceneTwoAlt below both hold 2, so the two can't both be case labels in one
     * switch.
     */
    public static final int sceneTwo = 2;


    /**
     * A different string from Key.sessionTokenKey, so the two keys never refer to the same entry.
     */
    public static final String sessionIdKey = "session_id";

    public static final int sceneOne = 1;
    public static final int sceneTwoAlt = 2;

    /**
     * 团购类型
     */
    public static final String groupAllKey = "group_all";
    /**
     * Four distinct strings, none equal to the groupPurchase keys above.
     */
    public static final String groupOrdinaryKey = "group_ordinary";
    public static final String groupSinceKey = "group_since";
    public static final String lotteryGroupKey = "lottery_group";

    /**
     * stateMinusOne holds the same -1 as sentinelInt.
     */
    public static final int stateZero = 0;
    public static final int stateMinusOne = -1;
    public static final int stateOne = 1;
    public static final int stateTwo = 2;

    public static final String screenShotPicKey = "screen_shot_pic";

    public static final String scannerProductInfoKey = "scanner_product_info";

    public static final String homeTypeKey = "home_type";
    public static final String homeTradeTypeKey = "home_trade_type";

    /**
     * These codes are Strings, so compare them with equals. They are declared out of numeric order
     * (40036 before 40035), so scanning the list in order is no guide to the values.
     */
    public static final String apiCode30030 = "30030";
    public static final String apiCode40031 = "40031";
    public static final String apiCode40032 = "40032";
    public static final String apiCode40036 = "40036";
    public static final String apiCode40035 = "40035";
    public static final String apiCode40037 = "40037";
    public static final String apiCode40004 = "40004";

    /**
     * 广告
     */
    public static final String adKey = "ad";

    public static final String keyStateTimeKey = "key_state_time";

    /**
     * 赠品
     */
    public static final String cartGiftItemsKey = "cart_gift_producct_items";
    /**
     * Shares its spelled prefix with cartGiftItemsKey. Code matches all three keys by their exact
     * characters, so the values must stay as written.
     */
    public static final String cartGiftTradeTypeKey = "cart_gift_producct_trade_type";
    public static final String cartGiftActivityIdKey = "cart_gift_activity_id";

    public static final int codeTwentyOne = 21;

    /**
     * 不可用的优惠券
     */
    public static final String settlementUnusableCouponKey = "settlement_unusable_coupon";

    /**
     * 搜索热词
     */
    public static final String searchHotListKey = "search_hot_list";
    public static final String searchHotWordKey = "search_hot_word";

    /**
     * Contiguous values from 1 to 3, the same numbers as typeOne to typeThree.
     */
    public static final int cartModeOne = 1;
    public static final int cartModeTwo = 2;
    public static final int cartModeThree = 3;

    public static final String cartTradeItemsKey = "cart_trade_items";
    public static final String cartTradeTitleKey = "cart_trade_title";
    public static final String cartTradeSelectedKey = "cart_trade_selected";
    /**
     * The value's spelling differs from the field name. Only the string value matters wherever the
     * key is matched.
     */
    public static final String selectSinceConsigneeKey = "select_since_consingee";

    /**
     * Strings "1" to "4", equal to UploadScene's first four values, so compare them with equals.
     */
    public static final String choiceOne = "1";
    public static final String choiceTwo = "2";
    public static final String choiceThree = "3";
    public static final String choiceFour = "4";

    public static final String isTriggerDefDialogKey = "is_trigger_def_dialog";

    /**
     * 支付渠道
     */
    public static final String alipayChannel = "alipay";
    /**
     * Lowercase channel names. Any comparison against them is exact and case-sensitive.
     */
    public static final String wechatChannel = "wechat";
    public static final String unionpayChannel = "unionpay";

    /**
     * Declared as 0, 1, 4, 1, 2, 3. sortOne and sortOneAlt are both 1, and sortFour comes before
     * sortTwo, so the declaration order does not follow the value order.
     */
    public static final int sortZero = 0;
    public static final int sortOne = 1;
    public static final int sortFour = 4;
    public static final int sortOneAlt = 1;
    public static final int sortTwo = 2;
    public static final int sortThree = 3;

    /**
     * Not the same key as appVersionKey ("version_app").
     */
    public static final String versionKey = "version";

    public static final String qiyuTypeKey = "qiyu_type";

    /**
     * Values run from 0 to 20 but skip 9. Code that iterates from 0 to homeTabTwenty and expects a
     * constant for every number finds none for 9.
     */
    public static class HomeTab {
        public static final int homeTabZero = 0;
        public static final int homeTabOne = 1;
        public static final int homeTabTwo = 2;
        public static final int homeTabThree = 3;
        public static final int homeTabFour = 4;
        public static final int homeTabFive = 5;
        public static final int homeTabSix = 6;
        public static final int homeTabSeven = 7;
        public static final int homeTabEight = 8;
        public static final int homeTabTen = 10;
        public static final int homeTabEleven = 11;
        public static final int homeTabTwelve = 12;
        public static final int homeTabThirteen = 13;
        public static final int homeTabFourteen = 14;
        public static final int homeTabFifteen = 15;
        public static final int homeTabSixteen = 16;
        public static final int homeTabSeventeen = 17;
        public static final int homeTabEighteen = 18;
        public static final int homeTabNineteen = 19;
        public static final int homeTabTwenty = 20;

    }

    /**
     * Each Alt field repeats its plain counterpart, from 1 to 5. The number alone can't show which
     * field produced it, and no two equal fields can share one switch.
     */
    public static class ShareCode {
        public static final int shareCodeOne = 1;
        public static final int shareCodeTwo = 2;
        public static final int shareCodeThree = 3;
        public static final int shareCodeFour = 4;
        public static final int shareCodeFive = 5;
        public static final int shareCodeSix = 6;
        public static final int shareCodeOneAlt = 1;
        public static final int shareCodeTwoAlt = 2;
        public static final int shareCodeThreeAlt = 3;
        public static final int shareCodeFourAlt = 4;
        public static final int shareCodeFiveAlt = 5;

    }

    /**
     * Holds the same string as ResponseCode.code50004, but this field is final and that one is
     * not, so only this one is inlined into readers.
     */
    public static class ErrorCode {
        public static final String errorCode50004 = "50004";

    }

    /**
     * A String.format pattern with two decimals and half-up rounding: 3.456 gives "3.46" and 12.5
     * gives "12.50". Without an explicit Locale, format uses the default locale, which may print a
     * comma as the decimal separator.
     */
    public static class Price {
        public static final String priceFormat = "%.2f";

    }

    public static class GroupBuyMember {
        public static final int memberOne = 1;
        public static final int memberZero = 0;
    }

    public static class BroadCastType {
        public static final String articleCommentCountBroadcast = "update_article_comment_count";

    }

    public static class ClipBoardType {
        public static final String groupBuyClipType = "groupbuy";
    }

    /**
     * Declared in the order 2, 0, 1. Do not rely on field order to infer the values.
     */
    public static class GroupType {
        public static final int groupTypeTwo = 2;
        public static final int groupTypeZero = 0;
        public static final int groupTypeOne = 1;
    }

    public static class GroupBuyStatus {
        public static final int groupBuyStatusTwo = 2;
        public static final int groupBuyStatusThree = 3;
        public static final int groupBuyStatusOne = 1;
    }
    /**
     * The values here are camelCase ("useHttps"), unlike most keys in this class, and lookups with
     * them are case-sensitive.
     */
    public static class AndroidConfig{
        public static final String useHttpsConfig = "useHttps";
        public static final String uploadLogConfig = "uploadLog";
    }

    /**
     * Declared in the order 3, 2, 1, 4, 5, 6, covering 1 to 6 with no gaps.
     */
    public static class FlashGroupStatus {
        public static final int flashGroupThree = 3;
        public static final int flashGroupTwo = 2;
        public static final int flashGroupOne = 1;
        public static final int flashGroupFour = 4;
        public static final int flashGroupFive = 5;
        public static final int flashGroupSix = 6;
    }

    public static class GoodsCrushStatus {
        public static final int crushStatusOne = 1;
        public static final int crushStatusTwo = 2;
        public static final int crushStatusThree = 3;

    }

    /**
     * A separate group from OrderTradeType, which stops at 3. Equal numbers in the two groups are
     * different fields.
     */
    public static class TradeType {
        public static final int tradeTypeOne = 1;
        public static final int tradeTypeTwo = 2;
        public static final int tradeTypeThree = 3;
        public static final int tradeTypeFour = 4;

    }

    public static class IdentificationNotificationType {
        public static final int identificationOne = 1;
        public static final int identificationTwo = 2;
        public static final int identificationThree = 3;

    }

    /**
     * The same 1 and 0 as enabledFlag, disabledFlag and flagTrue.
     */
    public static class Bool {
        public static final int boolTrue = 1;
        public static final int boolFalse = 0;
    }

    /**
     * Three fields hold 1, so a value of 1 can't show which of them was meant, and at most one of
     * them fits in a single switch.
     */
    public static class QuickAskStatus {
        public static final int quickAskZero = 0;
        public static final int quickAskOne = 1;
        public static final int quickAskOneAlt = 1;
        public static final int quickAskOneAltTwo = 1;

    }

    public static class UserType {
        public static final int userTypeTwo = 2;
        public static final int userTypeOne = 1;

    }

    /**
     * Declared final, unlike most holders here, so it cannot be subclassed. ShareType below is the
     * same.
     */
    public static final class ShareAction {
        public static final int shareActionOne = 1;
        public static final int shareActionTwo = 2;
    }

    public static final class ShareType {
        public static final int shareTypeOne = 1;
        public static final int shareTypeTwo = 2;
        public static final int shareTypeThree = 3;
        public static final int shareTypeFour = 4;
        public static final int shareTypeFive = 5;
    }

    public static class BAStatus {
        public static final int baStatusZero = 0;
        public static final int baStatusOne = 1;
        public static final int baStatusTwo = 2;
    }

    /**
     * These are String type tags. "image_banner" equals imageBannerKey and "item" equals
     * QiYuJumpType.itemJumpType, so a string on its own can't show which group it came from.
     */
    public static class TopicHomeItemType {
        public static final String topicImageBannerType = "image_banner";
        public static final String topicTextType = "text";
        public static final String topicBaListType = "ba_list";
        public static final String topicBrandListType = "brand_list";
        public static final String topicDividerBlankType = "divider_blank";
        public static final String topicItemType = "item";
    }

    public static class ArticleStatus {
        public static final int articleStatusOne = 1;
        public static final int articleStatusTwo = 2;
        public static final int articleStatusZero = 0;

    }

    /**
     * Only 5 and 2 are defined, in that order.
     */
    public static class ArticleType {
        public static final int articleTypeFive = 5;
        public static final int articleTypeTwo = 2;

    }

    public static class GoodsImageType {
        public static final int goodsImageOne = 1;
        public static final int goodsImageTwo = 2;
        public static final int goodsImageThree = 3;

    }

    /**
     * accessTokenKey and refreshTokenKey hold the same strings as Key.accessTokenAltKey and
     * Key.refreshTokenAltKey. Used against one store, both pairs address the same entries.
     */
    public static class UserInfo {
        public static final String nameKey = "name";
        public static final String neteaseAccidKey = "netease_accid";
        public static final String userIdKey = "user_id";
        public static final String pushIdKey = "push_id";
        public static final String neteaseTokenKey = "netease_token";
        public static final String headUrlKey = "head_url";
        public static final String birthdayKey = "birthday";
        public static final String sexKey = "sex";
        public static final String accessTokenKey = "access_token";
        public static final String refreshTokenKey = "refresh_token";
        public static final String phoneKey = "phone";
        public static final String memberNoKey = "member_no";
        public static final String userCodeKey = "user_code";
        /**
         * Distinct from phoneKey, so the two phone entries are kept apart.
         */
        public static final String plaintextPhoneKey = "plaintext_phone";

    }

    /**
     * Three distinct strings, one for each kind of page noted next to it.
     */
    public static class ClassifyProductType {
        //优惠券分类页
        public static final String couponClassifyProductType = "coupon_classify_product";
        //搜索分类页
        public static final String searchClassifyProductType = "search_classify_product";
        //正常分类页
        public static final String classifyProductType = "classify_product";
    }


    /**
     * globalBuyPage ("global_buy_page") is not the same string as Key.globalBuyPageKey
     * ("global_buy_page_key").
     */
    public static class TMSGlobalBuyPage {
        public static final String globalBuyPage = "global_buy_page";
        public static final String globalBuyerPage = "global_buyer_page";
        //福利
        public static final String welfarePage = "welfare_page";
    }

    public static class DayPeriodDataType{
        public static final String dayPeriodResetDataType = "day_period_reset_data_type";
        public static final String dialogShowAppPriceTimes = "dialog_show_app_price_times";

        /**
         * Private, so only code inside Constants can create an instance. No other nested holder
         * here declares a constructor.
         */
        private DayPeriodDataType(){

        }
    }

    /**
     * Values mix snake_case and camelCase. Several repeat: stockCodeKey and stockCodeAltKey are
     * both "stock_code", as is the top-level stockCodeKey, while stockCodeCamelKey ("stockCode")
     * is a different key.
     */
    public static class Key {
        public static final String payTypeKey = "pay_type";
        public static final String orderTypeKey = "order_type";
        public static final String videoingKey = "is_videoing";

        public static final String videoUserIdKey = "video_user_id_key";
        /**
         * The value's spelling differs from the field name. Keep the characters as they are, since
         * matching is exact.
         */
        public static final String appChannelKey = "app_chanel_key";

        public static final String homeRunningKey = "is_home_running_key";
        public static final String appForegroundKey = "is_app_foreground_key";

        public static final String screenshotSharingKey = "is_screenshot_sharing";

        public static final String globalBuyerRightFirstKey = "global_buyer_right_first";

        public static final String mainTabAskFirstKey = "main_tab_ask_first_key";
        public static final String mainTabGlobalBuyerFirstKey = "main_tab_global_buyer_first_key";
        public static final String tmsParamsKey = "tms_params_key";
        public static final String globalBuyPageKey = "global_buy_page_key";

        public static final String tmsTargetKey = "tms_target";

        public static final String stockCodeKey = "stock_code";
        /**
         * tradeTypeKey and tradeTypeAltKey further down both hold "trade_type".
         */
        public static final String tradeTypeKey = "trade_type";

        public static final String stockCodeAltKey = "stock_code";

        /**
         * The lo and la keys differ only in their last letters and are paired with the street key
         * below.
         */
        public static final String flashBuyHistoryLoKey = "flash_buy_history_lo";
        public static final String flashBuyHistoryLaKey = "flash_buy_history_la";
        public static final String flashBuyHistoryStreetKey = "flash_buy_history_street";

        public static final String stockCodeCamelKey = "stockCode";
        public static final String tradeTypeAltKey = "trade_type";

        /**
         * adChannelKey ("ad_channel_key") and adChannelNameKey ("ad_channel") are different keys,
         * as are the inner-channel pair.
         */
        public static final String adChannelKey = "ad_channel_key";

        public static final String adChannelTimeKey = "ad_channel_time_key";

        public static final String innerChannelKey = "inner_channel_key";
        public static final String innerChannelTimeKey = "inner_channel_time_key";

        public static final String globalDataDateKey = "global_data_date";

        public static final String provinceCodeKey = "province_code";

        public static final String cityCodeKey = "city_code";

        public static final String apiSignKey = "api_sign";
        public static final String sessionTokenKey = "session_token";
        /**
         * Same strings as UserInfo.accessTokenKey and UserInfo.refreshTokenKey.
         */
        public static final String accessTokenAltKey = "access_token";
        public static final String refreshTokenAltKey = "refresh_token";
        public static final String adChannelNameKey = "ad_channel";
        public static final String innerChannelNameKey = "inner_channel";

        public static final String pingDataKey = "ping_data_key";

        public static final String firstFlashBuyKey = "first_flash_buy_key";
        public static final String flashBuyAddressKey = "flash_buy_address";
        public static final String firstStoreCollectionKey = "first_store_collection";
        public static final String productChooseResultKey = "product_choose_result";

        public static final String storeTaskFirstUsageKey = "store_task_first_usage";

        public static final String firstFlashGroupDetailKey = "first_flash_group_detail";

        public static final String scanGoAgreePolicyKey = "scan_go_agree_policy";

        public static final String targetUrlKey = "target_url";
        public static final String freeMailPriceKey = "free_mail_price";
        public static final String priceGroupIdKey = "price_group_id";
        public static final String runEntIdKey = "run_ent_id";
        public static final String fKey = "f";

        public static final String photosUrlKey = "photos_url_key";
        public static final String photosIndicatorShowKey = "photos_indicator_show";
        public static final String selectedPhotosKey = "selected_photos_key";

        /**
         * These values end in "_key", while togetherOrderIdKey's value does not.
         */
        public static final String productIdKey = "product_id_key";
        public static final String activityIdKey = "activity_id_key";
        public static final String productStoreKey = "product_store_key";
        public static final String togetherOrderIdKey = "together_order_id";

        public static final String classifyProductIdKey = "classify_product_id";
        public static final String classifyProductNameKey = "classify_product_name";
        public static final String classifyProductTypeKey = "classify_product_type";
        public static final String classifyProductPriceKey = "classify_product_price";
        public static final String classifyProductKeywordKey = "classify_product_keyword";
        public static final String classifyProductKeywordSourceKey = "classify_product_keyword_source";
        public static final String classifyProductKeywordUserSourceKey = "classify_product_keyword_user_source";

        public static final String brandIdKey = "brand_id_key";

        public static final String storeDetailKey = "store_detail_key";
        public static final String storeLonKey = "store_lon";
        public static final String storeLatKey = "store_lat";
        public static final String nowLonKey = "now_lon";
        public static final String nowLatKey = "now_lat";
        public static final String groupIdKey = "group_id_key";
        public static final String broadcastKey = "broadcast_key";
        /**
         * Differs from the top-level orderUidKey ("order_uid"), so the two can't be swapped.
         */
        public static final String orderUidKey = "order_uid_key";
        public static final String baIdKey = "baId";
        public static final String isNewCustomerKey = "is_new_customer";
    }

    public static class WebviewApi {
        /**
         * The three scripts below call window.QCSJSCallBack, which matches this name. Renaming one
         * without the others breaks those calls.
         */
        public static final String qcsJsCallbackKey = "QCSJSCallBack";
        public static final String undefinedValue = "undefined";
        /**
         * The javascript: prefix makes the rest run as script. The ternary calls isWebRefresh()
         * only if the page defines window.isWebRefresh; otherwise it passes the string
         * 'undefined', which equals undefinedValue.
         */
        public static final String checkRefreshScript = "javascript:window.QCSJSCallBack.checkRefresh(window.isWebRefresh ? isWebRefresh() : 'undefined')";
        /**
         * Built the same way as checkRefreshScript, using webRefresh and the same 'undefined'
         * fallback.
         */
        public static final String refreshScript = "javascript:window.QCSJSCallBack.refresh(window.webRefresh ? webRefresh() : 'undefined')";
        /**
         * Falls back to '0' rather than 'undefined'. A page without isShare therefore reports the
         * same result as one whose isShare returns '0'.
         */
        public static final String checkShareScript = "javascript:window.QCSJSCallBack.checkShare(window.isShare ? isShare() : '0')";
        public static final String trueFlagString = "1";
    }

    /**
     * Declared without static, so it is an inner class. Its fields are compile-time constants,
     * which Java allows there, and they are read as Constants.CouponGrantState.grantStateNone
     * without a Constants instance.
     */
    public class CouponGrantState{
        public static final int grantStateNone = 0;
        public static final int grantStateGranted = 1;
    }

    public class FlashDeliveryMapJumpPage{
        //查询页
        public static final String searchPageKey = "page_search";
        //新地址
        public static final String newAddressPageKey = "page_new_address";
    }

    /**
     * addressSelectOne and addressSelectOneAlt are both 1.
     */
    public class FlashDeliveryAddressSelectCons{
        public static final int addressSelectOne = 1;
        public static final int addressSelectOneAlt = 1;
        public static final int addressSelectTwo = 2;
        public static final int addressSelectThree = 3;
    }

    public class WebCallbackParam{
        //Webview 回传event参数名
        public static final String eventParam = "event";
        //Webview 回传member_card参数名
        public static final String memberCardParam = "member_card";
    }

    public class WebCallbackEventValue{
        //Webview 回传event的刷新会员中心页面标记
        public static final String refreshVipCenterEvent = "refresh-vipcenter-index";
    }

    /**
     * The string has no argument list. With one appended, such as "(data)", the && makes the call
     * run only when window.updatePage is defined.
     */
    public class WebCallbackKey{
        //Android 回调更新页面的event key值
        public static final String updatePageCallback = "javascript:window.updatePage&&window.updatePage";
    }

    /**
     * "item" also equals TopicHomeItemType.topicItemType.
     */
    public class QiYuJumpType{
        public static final String itemJumpType = "item";
    }

    /**
     * 优惠券展示形式
     */
    public class CouponStyleSwitch{
        public static final int styleOne = 1;
        public static final int styleTwo = 2;
        public static final int styleThree = 3;
    }

    public class BannerLogType{
        public static final int bannerLogOne = 1;
    }

    /**
     * Declared static, unlike the inner classes just above, but its fields are reached the same
     * way, through the class name.
     */
    public static class LOG_ONLINE_SERVICE_VALUE {
        public static final int valueOne = 1;
        public static final int valueTwo = 2;
        public static final int valueThree = 3;
        public static final int valueFour = 4;
        public static final int valueFive = 5;
    }

    /**
     * 催单类型
     */
    public static class OrderExpeditingType{
        public static final int expeditingOne = 1;
        public static final int expeditingTwo = 2;
    }

    /**
     * 我的tab 标签
     */
    public static class PersonalTag{
        /**
         * Seven tags repeat PersonCenterMenu values ("my_msg", "my_coupon", "my_groupbuy",
         * "my_address", "me_service", "my_membercard" and "my_comment"), so a string from either
         * class matches the other's equal entry.
         */
        public static final String myMsgTag = "my_msg";
        public static final String myCouponTag = "my_coupon";
        public static final String myGroupBuyTag = "my_groupbuy";
        public static final String settingTag = "setting";
        public static final String myAddressTag = "my_address";
        public static final String meServiceTag = "me_service";
        public static final String myMemberCardTag = "my_membercard";
        public static final String proposalFeedbackTag = "proposal_feedback";
        public static final String myCommentTag = "my_comment";
        public static final String wechatPublicAccountTag = "wechat_public_account";
        public static final String recommendToFriendsTag = "recommend_to_friends";
    }

    /**
     * 个人中心菜单
     */
    public static class PersonCenterMenu{
        /**
         * "red_point" and "more" have no counterpart in PersonalTag. "setting",
         * "proposal_feedback", "wechat_public_account" and "recommend_to_friends" have none here.
         */
        public static final String couponMenu = "my_coupon";
        public static final String groupBuyMenu = "my_groupbuy";
        public static final String msgMenu = "my_msg";
        public static final String redPointMenu = "red_point";
        public static final String addressMenu = "my_address";
        public static final String memberCardMenu = "my_membercard";
        public static final String commentMenu = "my_comment";
        public static final String meServiceMenu = "me_service";
        public static final String moreMenu = "more";
    }

    /**
     * 接口状态码
     */
    public static class ResponseCode{
        /**
         * Not final, so each read fetches the field at runtime instead of using an inlined copy,
         * and an assignment anywhere changes the value for every reader. Compare these codes with
         * equals, because == on Strings tests identity.
         */
        public static String successCode = "10000";
        public static String code50004 = "50004";
        public static String code50001 = "50001";
        public static String code50002 = "50002";
        public static String code50003 = "50003";
        public static String code50005 = "50005";
        public static String code50006 = "50006";
    }

    /**
     * 扫码或AR模式
     */
    public class ScanOrArMode{
        public static final int scanModeOne = 1;
        public static final int scanModeTwo = 2;
    }

    /**
     * 配送类型
     */
    public class OrderDeliveryMode{
        /**
         * Only 2 and 3 are defined, with no mode 1.
         */
        public static final int deliveryModeTwo = 2;
        public static final int deliveryModeThree = 3;
    }

    public class OrderTradeType{
        public static final int orderTradeOne = 1;
        public static final int orderTradeTwo = 2;
        public static final int orderTradeThree = 3;
    }

    /**
     * 分类页类型
     */
    public class ClassifyPageType{
        public static final int classifyPageOne = 1;
        public static final int classifyPageTwo= 2;
        public static final int classifyPageThree = 3;
    }

    /**
     * 绑定会员卡状态
     */
    public class BindingMembershipStatus{
        /**
         * Declared as 0, 90, 1, 2, 3, 4. bindingNinety lies far outside the 0 to 4 run, so a range
         * test over 0 to 4 misses it.
         */
        public static final int bindingNone = 0;
        public static final int bindingNinety = 90;
        public static final int bindingOne = 1;
        public static final int bindingTwo = 2;
        public static final int bindingThree = 3;
        public static final int bindingFour = 4;
    }

    /**
     * 退货类型
     */
    public class OrderReturnType{
        public static final int returnTypeOne = 1;
        public static final int returnTypeTwo = 2;
    }

    /**
     * 上传场景
     */
    public static class UploadScene{
        /**
         * Strings "1" to "5", so compare them with equals. The first four equal choiceOne to
         * choiceFour.
         */
        public static final String uploadSceneOne = "1";
        public static final String uploadSceneTwo = "2";
        public static final String uploadSceneThree = "3";
        public static final String uploadSceneFour = "4";
        public static final String uploadSceneFive = "5";
    }
}
