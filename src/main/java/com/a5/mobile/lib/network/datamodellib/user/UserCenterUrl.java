/*
 * Lists the user-center request addresses as public static fields, each tagged with @Domains
 * giving its path and, for some, a named domain. Every field starts as null. PersonalCenter's
 * static initializer hands this class to NetworkHelper.registerDomains, and its methods read the
 * fields as they build each request. Because null is not a compile-time constant, the compiler
 * does not inline these fields into callers, so values set at run time are what callers read.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import com.lorrevo.network.annotations.Domains;

public class UserCenterUrl {

    /**
     * Entries with only a path, like these, name no domain, unlike the auth and default_h5_header
     * entries below.
     */
    @Domains(path = "/user/feedback/types/get")
    public static final String feedbackTypesUrl = null;
    @Domains(path = "/user/feedback/add")
    public static final String feedbackAddUrl = null;

    @Domains(path = "/trade/order/statistic/get")
    public static final String orderStatisticUrl = null;

    /**
     * getCouponList requests this with status, offset and count.
     */
    @Domains(path = "/marketing/user/coupon/list")
    public static final String couponListUrl = null;

    //Aladdin数据获取
    @Domains(path = "/aladdin/get_data")
    public static final String aladdinDataUrl = null;

    //扩展信息
    //获取用户的扩展信息
    @Domains(path = "/user/user_extra_info/get")
    public static final String userExtraInfoGetUrl = null;

    //更新用户的扩展信息
    @Domains(path = "/user/user_extra_info/update")
    public static final String userExtraInfoUpdateUrl = null;

    //发送短信验证码
    @Domains(path = "/message/verify_code/send")
    public static final String verifyCodeSendUrl = null;

    /**
     * checkAppVersion queries this with platform, version_code and version_name, and reads the
     * reply as Version.
     */
    @Domains(path = "/app/get_app_version")
    public static final String appVersionUrl = null;

    /**
     * getMessageCount uses this address and getAllMessageCount the next one, both with an empty
     * parameter map.
     */
    @Domains(path = "/user/message/list/count")
    public static final String messageCountUrl = null;

    @Domains(path = "/user/message/v3/all/count")
    public static final String messageAllCountUrl = null;

    @Domains(path = "/user/mobile_login")
    public static final String mobileLoginUrl = null;

    /**
     * Login, register, open-info bind and password reset name the auth domain. mobileLoginUrl
     * above and wechatLoginUrl below give only a path.
     */
    @Domains(domain = "auth", path = "/user/login")
    public static final String loginUrl = null;

    @Domains(domain = "auth", path = "/user/register")
    public static final String registerUrl = null;

    @Domains(domain = "auth", path = "/user/open_info/bind")
    public static final String openInfoBindUrl = null;

    @Domains(path = "/message/voice_captcha/send")
    public static final String voiceCaptchaSendUrl = null;

    @Domains(domain = "auth", path = "/user/password/reset")
    public static final String passwordResetUrl = null;

    @Domains(path = "/user/wechat/login")
    public static final String wechatLoginUrl = null;

    // H5
    @Domains(domain = "default_h5_header", path = "/message")
    public static final String messageH5Url = null;
    /**
     * This entry and the other three in this group name default_h5_header as their domain.
     */
    @Domains(domain = "default_h5_header", path = "/serviceAgreement")
    public static final String serviceAgreementUrl = null;
    @Domains(domain = "default_h5_header", path = "/returnRules")
    public static final String returnRulesUrl = null;
    @Domains(domain = "default_h5_header", path = "/app")
    public static final String appH5Url = null;

    /**
     * 地址信息的转坐标
     */
    @Domains(path = "/store/place/suggestion/query")
    public static final String placeSuggestionUrl = null;

    /**
     * 保存用户地址（坐标信息）
     */
    @Domains(path = "/user/consignee/locate")
    public static final String consigneeLocateUrl = null;

    /*
    我的关注-商品
     */
    @Domains(path = "/get/focus/item/list")
    public static final String focusItemListUrl = null;

    /*
    取消关注商品
     */
    @Domains(path = "/cancel/focus/item")
    public static final String cancelFocusItemUrl = null;

    /*
    新闻频道
     */
    @Domains(path = "/user/message/channel/get")
    public static final String newsChannelUrl = null;

    /**
     * updateNewsChannels posts here with the caller's map as its whole parameter set;
     * newsChannelUrl above is the matching GET.
     */
    @Domains(path = "/user/message/channel/update")
    public static final String channelUpdateUrl = null;

    /**
     * 获取用户cps相关信息
     */
    @Domains(path = "/user/cps_info")
    public static final String cpsInfoUrl = null;

    /**
     * 提现账户
     */
    @Domains(path = "/cps/pickup/set_account")
    public static final String cpsSetAccountUrl = null;
    /**
     * 提现纪录
     */
    @Domains(path = "/order/cps_detail")
    public static final String cpsDetailUrl = null;
    /**
     * 确认提现
     */
    @Domains(path = "/cps/pickup")
    public static final String cpsPickupUrl = null;

    /**
     * 待确认的cps订单提现记录
     */
    @Domains(path = "/order/not_confirm/cps_detail")
    public static final String notConfirmCpsDetailUrl = null;
}
