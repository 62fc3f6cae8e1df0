/*
 * Holds the string constants for statistics logging, grouped by nested holder classes into page
 * ids, page and area names, modules, event codes, parameter keys and coupon states, each read as
 * LogStatisticsType.GROUP.NAME. StatisticsNewService.log reads NO_VALUE and
 * LOG_COMM_EVENT_CODE.LOAD to decide whether an entry pushes its page onto the page history. Every
 * field is a static final String set from a literal, so it is a compile-time constant that javac
 * copies into each class that reads it. After changing a value, recompile all users, or they keep
 * the old text.
 */
package com.a5.mobile.log.statistics;

/**
 * 统计日志类型
 *
 */
public class LogStatisticsType {
    /**
     * Stands for an absent value. StatisticsNewService.log compares page_id to it with equals: a
     * load event with page_id "-1" is still recorded, but "-1" is not pushed onto LogPageCache,
     * and its last_page is the current page instead of the previous one.
     */
    public static final String NO_VALUE = "-1";//没有值，空的时候-1代替

    /**
     * Private, so no LogStatisticsType can be created outside this class. The classes below
     * declared without static are inner classes that need an enclosing instance, so outside code
     * can't create them either. Their constants are still read through the class name, e.g.
     * LogStatisticsType.LOG_PARAM.ITEM_ID, with no instance.
     */
    private LogStatisticsType(){};
    /**
     * Inner class of group-buy list and detail identifiers. It may declare static fields only
     * because each one is a constant variable, a static final String set from a literal.
     */
    public class LOG_PARAM_GROUP{
        public final static String TOTAL_ORDER_LIST="total_together_order_list";//全部团购列表
        public final static String LOTTERY_ORDER_LIST="lottery_together_order_list";//开奖团购列表
        public final static String PICKUP_ORDER_LIST="pickup_together_order_list";//待提货团购列表
        public final static String LORREVO_ORDER_LIST="lorrevo_together_order_list";//我的
        public final static String TOGETHER_DETAIL="togerther_detail";//团购详情

    }
    /**
     * 优惠券有效性类型
     */
    public class LOG_PARAM_COUPON {
        /**
         * ONLINE and STORE form the online and in-store pair. USEFUL, USED and EXPIRED form one
         * status set, and AVAILABLE and UNAVAILABLE form another. As strings, "useful" and
         * "available" never compare equal, although both are commented as usable.
         */
        public final static  String ONLINE = "online";//线上
        public final static  String STORE = "store";//线下

        public final static  String USEFUL = "useful";//可用
        public final static  String USED = "used";//已用
        public final static  String EXPIRED = "expired";//过期

        public final static  String AVAILABLE = "available";//可用
        public final static  String UNAVAILABLE="unavailable";//不可用
    }

    /**
     * Static nested class with the implicit public constructor, so unlike the inner classes above
     * it can be created with new LogStatisticsType.LOG_MODULE_ID(), though it holds only
     * constants.
     */
    public static class LOG_MODULE_ID { //modude id
        public static final String SEARCH_SWITCH = "search_switch";//搜索切换上报,有搜索结果和无搜索结果a5事件日志
        public static final String SEARCH_RESULT = "search_result";//搜索列表a5页面日志
        public static final String RECOMMEND = "recommend";
        public static final String MINI_ITEM = "mini_item";
    }

    /**
     * Module values are decimal digits kept as Strings, so compare them as text, not numbers:
     * "020" does not equal "20". TOPIC is not numeric, so Integer.parseInt over this set would
     * throw NumberFormatException on it.
     */
    public static class LOG_MODULE { //modude id
        public static final String MODULE_20 = "20";
        public static final String MODULE_22 = "22";
        public static final String MODULE_11 = "11";
        public static final String MODULE_12 = "12";
        public static final String MODULE_23 = "23";
        public static final String TOPIC = "topic";//主题用该id
    }

    /**
     * Page ids. None is empty or contains "http", the two page_id cases for which
     * StatisticsNewService.log drops an entry, so entries built with these values pass that check.
     */
    public static class LOG_PAGE_ID { //page id
        public static final String SEARCH_PAGE = "Search";//搜索
        public static final String SEARCH_RESULT_PAGE= "search_result_page";//搜索结果
        public static final String PRODUCT_LIST = "ProductList";//产品列表
        public static final String PRODUCT_DETAIL = "ProductDetail";//产品详情
        public static final String CART_PAGE = "cart_page";//购物车
        //订单列表
        public static final String TOTAL_ORDER="total_order";//全部
        public static final String UNPAID_ORDER = "unpaid_order";//未付款
        public static final String UNSHIPPED_ORDER = "unshipped_order";//未发货
        public static final String SHIPPED_ORDER = "shipped_order";//已发货
        public static final String UNEVALUATED_ORDER="unevaluated_order";//待评论
        public static final String ORDER_RETURN_LIST="OrderReturnList";//退换货记录
        public static final String CANCELED_ORDER = "canceled_order";//已取消
        /**
         * Holds the same string as UNPAID_ORDER, so a log built with either constant carries
         * identical text, and the two cannot be told apart by value. UNSHIPPED_ORDER_ALT and
         * SHIPPED_ORDER_ALT repeat UNSHIPPED_ORDER and SHIPPED_ORDER in the same way.
         */
        public static final String UNPAID_ORDER_ALT = "unpaid_order";//未付款（已取消）
        public static final String UNSHIPPED_ORDER_ALT = "unshipped_order";//未发货(已取消)
        public static final String SHIPPED_ORDER_ALT = "shipped_order";//已发货(已取消)
        public static final String FINISH_ORDER = "finish_order";//完成订单(已取消)

        public static final String FAVORITE_PRODUCT = "favorite_product";//收藏夹
        public static final String MY_COMMENT = "my_comment";//我的评价
        public static final String REC_COM_LIKE = "rec_com_like";//猜你喜欢
        public static final String SELECT_COUPON = "select_coupon";//选择优惠券
        public static final String SCANNER = "Scanner";//扫码界面
        public static final String WEBVIEW = "webview";//在线客服
        /**
         * Capital T: "Topic" is not equal to LOG_MODULE.TOPIC's "topic", since String.equals is
         * case-sensitive, so the page id and the module id for topics are different strings.
         */
        public static final String TOPIC_PAGE = "Topic";//主题
        public static final String SELECT_PICKUP_STORE = "select_pickup_store";//选择门店页
    }

    public static class LOG_COMM_EVENT_CODE {
        /**
         * StatisticsNewService.log handles this value specially. An event equal to "load" with an
         * empty page_id is dropped before anything is built. A load with a real page_id other than
         * NO_VALUE is the only entry that adds its page to LogPageCache and takes the page before
         * it as last_page. Example: after MainPage, a load of Cart records last_page MainPage.
         */
        public static final  String LOAD = "load";//load事件code
        public static final  String CLICK_ITEM = "click_item";//点击条目
        public static final  String BUY = "buy";//buy
        public static final  String MINI_ITEM_LOAD = "mini_item_load";
        public static final  String MINI_ITEM_DETAIL_CLICK="mini_item_detail_click";//小窗事件点击详情
        public static final  String MINI_ITEM_DETAIL_ADD_CART="mini_item_detail_add_cart";//小窗事件点击加购
        /**
         * Not the same string as MINI_ITEM_DETAIL_ADD_CART ("mini_item_detail_add_cart"), although
         * their comments match; equals tells the two apart.
         */
        public static final  String ADD_CART="add_cart";//小窗事件点击加购
        public static final  String CLICK_PRODUCT_IMG = "click_product_img";
        public static final  String CLICK_PRODUCT_VIDEO = "click_product_video";
        public static final  String CLICK_EASY = "click_easy";//广告位点击事件

        public static final  String ARTICLE_CLICK="article_click";//文章类入口点击事件，主题、专题、和杂烩
        public static final  String EXPEDITE_DELIVERY="expedite_delivery";//在我的购物车/确认下单页面的加急配送点击
        public static final  String CLICK_ARRIVAL_NOTICE="click_arrival_notice";//点击到货提醒
        public static final  String CLICK_COMMODITY_DETAIL_RECOMMEND_MODEL="click_commodity_detail_recommend_model";//点击进入商品详情页的出现推荐位
        public static final  String CLICK_TICK="click_tick";//发放优惠券点击事件
        public static final  String CLICK_INVALID_PRODUCT="click_invalid_product";//点击失效商品
        public static final  String CLICK_PUSH_MESSAGE  = "click_push_message";//点击推送
        public static final String CLICK_ONLINE_CUSTOMSERVICE = "click_online_cutsomservice";//点击在线客服
    }

    /**
     * page type to message center
     */
    public class LOG_PAGE_TYPE
    {
        /**
         * Written in camel case, "pageType" differs from the "page_type" held by
         * EVENT_PRODUCT_LIST.PAGE_TYPE and LOG_PARAM_KEY.PAGE_TYPE_KEY, so these constants can't
         * stand in for one another.
         */
        public final static String PAGE_TYPE_NAME="pageType";
    }

    /**
     * 统计页面及区域
     */
    public static class LOG_LOCATE_PAGE{
        /**
         * Page and area names that mix PascalCase, snake_case and lower-case values, each to be
         * used exactly as written. Several repeat a value held elsewhere, as noted below. Where
         * two constants share a value, a log entry does not show which one was used.
         */
        public static final String PASSWORD_LOGIN  = "PasswordLogin";//密码登录
        public static final String MESSAGE_LOGIN  = "MessageLogin";//免密
        public static final String ORDER_DETAILS = "OrderDetails";//订单详情
        public static final String ORDER_RETURN_APPLY = "OrderReturnApply";//退换货申请
        public static final String ORDER_RETURN_GOODS_DETAILS = "OrderReturnGoodsDetails";//退换货详情
        /**
         * Same string as LOG_PAGE_ID.ORDER_RETURN_LIST. ORDER_RETURN_GOODS_DETAILS_PAGE below
         * likewise repeats ORDER_RETURN_GOODS_DETAILS.
         */
        public static final String ORDER_RETURN_LIST_PAGE = "OrderReturnList";//退换货记录
        public static final String ORDER_PAGE = "OrderPage";//我的订单
        public static final String ORDER_TRACK = "OrderTrack";//订单追踪
        public static final String PAY_FAILED = "PayFailed";//支付失败
        public static final String PAY_SUCCESS = "PaySuccess";//支付成功
        /**
         * Duplicates PAY_SUCCESS exactly.
         */
        public static final String PAY_SUCCESS_ALT = "PaySuccess";//支付成功
        public static final String MANAGE_ADDRESS = "manage_address";//管理收货地址
        public static final String CREATE_ADDRESS = "create_address";//创建收货地址
        public static final String MY_SETTING = "MySetting";//设置
        public static final String PERSONAL_CENTER = "PersonalCenter";//个人中心
        public static final String PERSONAL_COUPON = "PersonalCoupon";//个人优惠券
        public static final String PERSONAL_INFO = "PersonalInfo";//个人信息
        public static final String FEEDBACK = "Feedback";//意见反馈
        public static final String CHANGE_PASSWORD = "ChangePassword";//修改密码
        public static final String VERSION_UPDATE_CHECK = "VersionUpdateCheck";//版本更新
        /**
         * Same string as LOG_PAGE_ID.PRODUCT_DETAIL.
         */
        public static final String PRODUCT_DETAIL_PAGE = "ProductDetail";//商品详情
        public static final String FULLSCREEN="fullscreen";//全屏查看
        public static final String PRODUCT_DETAIL_IMG="ProductDetailImg";//商品详情图
        public static final String CART = "Cart";//购物车
        public static final String MEMBER_CENTER = "membercenter";//会员中心
        public static final String NEWS = "News";//发现
        public static final String MAIN_PAGE = "MainPage";//首页
        public static final String ARTICAL = "Artical";//文章
        public static final String ADD_ONE_ITEM_PAGE = "AddOneItem";//加一页面
        public static final String REGISTER  = "Register";//注册
        public static final String STORE_DETAIL = "StoreDetail";//门店详情
        public static final String SUBMIT_ORDER = "SumitOrder";//提交订单
        //固定位置埋点
        public static final String SELECT_ADDRESS = "select_address";//选择地址
        //end-------固定位置埋点
        public static final String SCANNER_PRODUCT = "ScannerProduct";//扫码商品
        public static final String SCANNER_STORE_PREFERENTIAL = "ScannerStorePreferential";//扫码门店优惠
        public static final String FORGET_PASSWORD  = "ForgetPassword";//忘记密码
        public static final String GLOBAL_BUY_MESSAGE = "GlobalBuyMessage";
        public static final String FLASH_BUY_HOME = "FlashBuyHome";
        public static final String ABOUT_WOSUN = "AboutWosun";
        /**
         * Same string as LOG_PAGE_ID.SCANNER.
         */
        public static final String SCANNER_PAGE = "Scanner";//扫码页面
        public static final String TOGERTHER_DETAIL_PAGE = "TogertherDetail";
        public static final String GLOBAL_BUY_COMMENTS = "GlobalBuyComments";
        public static final String FLASH_BUY_ADDRESS_SETTING = "FlashBuyAddressSetting";
        public static final String ORDER_RETURN_GOODS_DETAILS_PAGE = "OrderReturnGoodsDetails";
        public static final String COUPON_GOODS = "CouponGoods";
        public static final String STORE_COUPON = "StoreCoupon";
        public static final String NEW_GLOBAL_BUYER = "NewGlobalBuyer";
        public static final String ARTICAL_ITEM_COMMENTS_DETAIL = "Artical_item_comments_detail";
        public static final String USER_CENTER_LEFT_SECTION = "usercenter_leftsection";//首页会员中心口
        public static final String PREORDER_CONFLICT_RESELECT = "preorder_conflict_reselect";
        public static final String USER_CENTER_LEFT_SECTION_CLICK_MORE = "usercenter_leftsection_clickmore";
        public static final String PREORDER_CONFLICT_CLOSE = "preorder_conflict_close";
        public static final String STORE_COUPON_LIST = "Store_coupon_list";
        public static final String START_PAGE = "StartPage";
        public static final String STORE = "Store";//O2O汇总页
        public static final String TMS = "TMS";//topic
        public static final String TOGETHER_ORDER_LIST="TogetherOrderList";
        public static final String TOGETHER_INVITATION_DETAILS="TogetherInvitationDetails";
        public static final String WEB_VIEW="WebView";
        public static final String HOME_TOP_TAB="home_top_tab";//首页顶部tab
        public static final String BA_DETAIL="BADetail";
        public static final String PHOTO_DETAIL="PhotoDetail";
        public static final String BAIM="BAIM";//美容顾问聊天页面
        public static final String BINDING_MEMBERCARD_CARD="binding_membercard_card";//会员卡未绑定下引导页面
        public static final String BINDING_MEMBERCARD_MESSAGE="binding_membercard_message";//会员卡未绑定时验证短信页面手机页面
        public static final String MEMBER_CARD_LIST="MemberCardList";//个人中心会员卡列表
        public static final String CLICK_BEMEM_FROM_CARDS = "click_bemem_fromcards";//会员中心无数据点击变身会员
        public static final String CLICK_ADCARD_FROM_CARDS = "click_adcard_fromcards";//会员中心无数据点击添加会员卡
        public static final String BINDING_MEMBER_CARD_RESULT="BindingMemberCardResult";//会员卡绑定结果
        public static final String CATEGORY_LIST="CategoryList";//品类
        public static final String CATEGORY_GOODS="CategoryGoods";//分类商品列表
        public static final String BRAND_PAGE="Brand_page";//品牌详情
        /**
         * Same string as LOG_PAGE_ID.SEARCH_PAGE.
         */
        public static final String SEARCH_PAGE_LOCATE="Search";//搜索
        public static final String ARTICAL_SEARCH="Artical_search";//搜索
        public static final String ARTICAL_SHIHUO_HOME="Artical_shihuo_home";
        public static final String COMMENT_PUBLISH="CommentPublish";
        public static final String MY_COMMENT_LIST="MyCommentList";
        public static final String PRODUCT_COMMENTS = "ProductComments";//产品评价

        /**
         * From here the class also holds click_ and show_ names.
         * CLICK_COMMODITY_DETAIL_RECOMMEND_MODEL_PAGE, EXPEDITE_DELIVERY_PAGE and
         * CLICK_ONLINE_CUSTOMSERVICE_PAGE hold the same strings as the matching
         * LOG_COMM_EVENT_CODE constants, so either constant yields the same text.
         */
        public static final String CLICK_MY_CENTER_BOTTOM_AD="click_my_center_bottom_ad";
        public static final String CLICK_COMMODITY_DETAIL_FROM_TRY_CENTER_USER="click_commodity_detail_from_try_center_user";
        public static final String SHOW_COMMODITY_DETAIL_RECOMMEND_MODEL="show_commodity_detail_recommend_model";
        public static final String CLICK_COMMODITY_DETAIL_RECOMMEND_MODEL_PAGE="click_commodity_detail_recommend_model";//点击进入商品详情页的出现推荐位
        public static final String MINI_COMMODITY_DETAIL_WINDOWS="mini_commodity_detail_windows";
        public static final String SHOW_CART_RECOMMEND_MODEL="show_cart_recommend_model";
        public static final String CLICK_CART_RECOMMEND_MODEL="click_cart_recommend_model";
        public static final String CLICK_CART_RECOMMEND_ADD_CART="click_cart_recommend_add_cart";
        public static final String CLICK_CART_RECOMMEND_ITEM_DETAIL="click_cart_recommend_item_detail";
        public static final String PRODUCT_CONFLICT_WINDOWS="product_conflict_windows";
        public static final String CLICK_PRODUCT_CONFLICT_WINDOWS="click_product_conflict_windows";
        public static final String WIFI_FREE_WINDOWS="wifi_free_windows";
        public static final String CLICK_WIFI_FREE_WINDOWS="click_wifi_free_windows";
        public static final String CLICK_LORREVO_CHINA="click_lorrevo_china";
        public static final String EXPEDITE_DELIVERY_PAGE="expedite_delivery";//在我的购物车/确认下单页面的加急配送点击
        public static final String CLICK_ONLINE_CUSTOMSERVICE_PAGE = "click_online_cutsomservice";//点击在线客服
//扫码购start
        public static final String SCAN_GO_ORDER_DETAILS = "Scan_go_order_details";//tob-扫码购订单详情
        public static final String SCAN_GO_PAY_SUCCESS = "Scan_go_pay_success";//tob-扫码购支付结果
        public static final String SCAN_GO_PAY_ERROR = "Scan_go_pay_error";//tob-扫码购支付异常
        public static final String SCAN_GO_PAY_ERROR_BACK_TO_CART = "Scan_go_pay_error_backtocart";//tob-扫码购支付异常返回购物车
        public static final String SCAN_GO_SCAN_PAGE = "Scan_go_scan_page";//tob-扫描界面
        public static final String SCAN_GO_SCAN_PAGE_SUBMIT_INPUT = "Scan_go_scan_page_sumit_input";
        public static final String SCAN_GO_CART_SUBMIT = "Scan_go_Cart_Sumit";
//扫码购end
        public static final String GUANG_HOME_PAGE = "guang_home_page";

        /**
         * Private, unlike the implicit public constructors of the other static holders here, so
         * LOG_LOCATE_PAGE can't be instantiated from outside.
         */
        private LOG_LOCATE_PAGE() {}
    }

    /**
     * Product-list names: click_ event codes alongside parameter keys such as page_type, brand_id,
     * price and key_word.
     */
    public static class EVENT_PRODUCT_LIST {
        public final static String CLICK_RECOMMENDATION = "click_recommendation";//首页推荐
        public final static String CLICK_PROMOTION = "click_promotion";//营销活动
        public final static String CLICK_PRICE = "click_price";//返回产品价格

        public final static String CLICK_FILTER = "click_filter";//筛选
        public final static String CLICK_LIST_ITEM = "click_list_item";
        public static final String SHOW_MAX_ITEM_LIST = "show_max_item_list";//当商品列表滑动到最底部时，进行log日志埋点上报
        public static final String PAGE_TYPE = "page_type";
        public final static String SEARCH_CLASSIFY_PRODUCT = "search_classify_product";//点击分类产品
        public final static String CLASSIFY_PRODUCT = "classify_product";//点击分类产品
        public final static String COUPON_CLASSIFY_PRODUCT = "coupon_classify_product";//点击分类产品

        public final static String ADD_ONE_ITEM = "add_one_item";//点击加1元产品
        public final static String LOW_TO_HIGH = "low_to_high";
        public final static String HIGH_TO_LOW = "higt_to_low";
        public final static String BRAND_ID="brand_id";//品牌id
        /**
         * The value starts with the digit 3, so it is a different key from "category_id".
         */
        public final static String  CATEGORY_ID="3category_id";//分类id
        public final static String PRICE="price";//产品价格
        public final static String KEY_WORD = "key_word";
    }
    public static class EVENT_PAYMENT_RESULT{
        public final static String CLICK_AD = "click_ad";//点击广告
    }

    /**
     * Parameter keys. StatisticsNewService.log nests a caller's params map under "params", so an
     * entry keyed TYPE ends up as params.type and does not overwrite the top-level numeric "type".
     * For example, logType2WithParams(bean, {"type": "x"}) records type 2 and params.type "x".
     */
    public class LOG_PARAM {
        public  static final String ITEM_ID="item_id";
        public  static final String SKU_ID="sku_id";
        public  static final String TYPE="type";
        public  static final String SETTLEMENT="settlement";//结算ID
    }
    /**
     * 统计筛选query key
     */
    public class LOG_PARAM_KEY{
        /**
         * PAGE_TYPE_KEY shares its "page_type" value with EVENT_PRODUCT_LIST.PAGE_TYPE.
         */
        public  static final String PAGE_TYPE_KEY="page_type";
        public  static final String ORDER_ID_KEY="order_id";
        public  static final String STATUS_KEY="status";
    }

    public static class EVENT_SEARCH {
        public final static String RESOURCE_CLICK = "resource_click";//搜索资源位点击
        public final static String STILL_SEARCH_CLICK = "still_search_click";//仍然搜索点击
        public final static String CANCEL_CLICK = "cancel_click";//关闭搜索窗点击
        public final static String CLEAR_HISTORY_CLICK = "clear_history_click";//清空搜索点击
        public final static String SEARCH_WORD_CLICK = "search_word_click";//搜索词点击
        public final static String RECOMMEND_CLICK = "recommend_click";//推荐资源位点击
    }
}
