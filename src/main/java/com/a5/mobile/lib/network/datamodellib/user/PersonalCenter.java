/*
 * Sends the user-center requests. Each static method builds its parameters as strings (or passes
 * null), picks an address from UserCenterUrl, and hands both to HttpEngineWrap.getInstance() as a
 * GET or POST, with the caller's callback and, where given, the type the reply is read into. The
 * static initializer registers the UserCenterUrl addresses before any method body runs, because
 * class initialization happens on the first static call. Nothing is kept between calls; results
 * reach the caller only through the callback.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.user.coupon.CouponResponse;
import com.a5.mobile.lib.network.datamodellib.user.login.MKUser;
import com.a5.mobile.lib.network.datamodellib.user.login.MobileLoginData;
import com.a5.mobile.lib.network.datamodellib.user.login.Register;
import com.a5.mobile.lib.network.datamodellib.user.message.MessageCountBean;
import com.google.gson.reflect.TypeToken;
import com.lorrevo.nativelib.NativeSigner;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenter {

    public static final String selfCodeKey = "selfCode";

    // 为 UserCenterUrl 中带 @Domains 注解的字段填入地址
    static {
        // This runs once, at class initialization, so every method below reads the UserCenterUrl
        // fields after this call. A UserCenterUrl field read elsewhere before this class loads may
        // still hold its initial null.
        NetworkHelper.registerDomains(UserCenterUrl.class);
    }

    public static void getFeedbackTypes(HttpEngine.CallBack<FeedbackTypeRespnse> callback) {
        // Sends null as the parameters, not an empty map as getMessageCount does. The reply is
        // read as FeedbackTypeRespnse.
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.feedbackTypesUrl, null, FeedbackTypeRespnse.class, callback);
    }

    public static void submitFeedback(String mobile, String content, String type, String mobileModel, String mobileSystem,
            HttpEngine.CallBack callback) {
        // The caller's type string is sent under the key type_desc. HashMap accepts null values,
        // so a null argument is put as it stands.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("content", content);
        params.put("type_desc", type);
        params.put("mobile_model", mobileModel);
        params.put("mobile_system", mobileSystem);

        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.feedbackAddUrl, params, null, callback);
    }

    //获取不同状态的订单数
    public static void getOrderStatistic(HttpEngine.CallBack callback) {
        // The reply is read into OrderStatisticResponse, one int count per kind.
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.orderStatisticUrl, null, OrderStatisticResponse.class, callback);
    }

    /**
     * @param start 查询的起始
     * @param step  查询的步长
     */
    public static void getCouponList(int status, long start, int step, HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        // Numbers are sent as decimal text; for example, status 1, start 20 and step 10 become
        // "1", "20" and "10" under status, offset and count.
        params.put("status", String.valueOf(status));
        params.put("offset", String.valueOf(start));
        params.put("count", String.valueOf(step));
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.couponListUrl, params, CouponResponse.class, callback);
    }


    //获取用户扩展信息
    public static void getUserInfo(HttpEngine.CallBack callback) {
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.userExtraInfoGetUrl, null, UserInfoResponse.class, callback);
    }

    public static void getUserInfoByToken(String accessToken, HttpEngine.CallBack<UserInfoResponse> callback){
        Map<String, String> params = new ArrayMap();
        // A null or empty token leaves the map empty. The request then matches getUserInfo, except
        // that it sends an empty map where getUserInfo sends null.
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("access_token", accessToken);
        }
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.userExtraInfoGetUrl, params, UserInfoResponse.class, callback);
    }

    //更新头像
    public static void updateHeadUrl(String headUrl, HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("head_url", headUrl);

        // All four update methods post to this same update address with a single key each, so each
        // call changes only one field.
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.userExtraInfoUpdateUrl, params, null, callback);
    }

    //更新生日
    public static void updateBirthday(String birthday, HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("birthday", birthday);

        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.userExtraInfoUpdateUrl, params, null, callback);
    }

    //更新性别
    public static void updateSex(int sex, HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        // The sex code goes as text; 1 becomes "1".
        params.put("sex", String.valueOf(sex));

        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.userExtraInfoUpdateUrl, params, null, callback);
    }

    //更新昵称
    public static void updateName(String nickName, HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns a null nickname into the text "null" rather than a null value.
        params.put("name", String.valueOf(nickName));

        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.userExtraInfoUpdateUrl, params, null, callback);
    }

    /**
     * 短信验证码发送接口
     *
     * @param mobile 手机号
     * @param type   验证码类型
     */
    public static void sendSmsCode(String mobile, String type,
            HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        // sendVoiceCaptcha posts the same two keys to its own address with no response type. This
        // call instead reads the reply as SMSCodeResponse.
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.verifyCodeSendUrl, params, SMSCodeResponse.class, callback);
    }

    //app 版本更新
    public static void checkAppVersion(int versionCode, String versionName,
            HttpEngine.CallBack callback) {
        // This is a raw HashMap with no type arguments. versionCode + "" turns 42 into "42", and
        // the platform value is fixed.
        HashMap params = new HashMap();
        params.put("platform", "android");
        params.put("version_code", versionCode + "");
        params.put("version_name", versionName);

        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.appVersionUrl, params, Version.class, callback);
    }

    public static void getMessageCount(HttpEngine.CallBack<MessageCountBean> callback) {
        HashMap<String, String> params = new HashMap();
        // This sends an empty map rather than null. getAllMessageCount below differs only in its
        // address.
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.messageCountUrl, params, MessageCountBean.class, callback);
    }


    public static void getAllMessageCount(HttpEngine.CallBack<MessageCountBean> callback) {
        HashMap<String, String> params = new HashMap();
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.messageAllCountUrl, params, MessageCountBean.class, callback);
    }

    /**
     * 手机验证码登录
     */
    public static void mobileLogin(String mobile, String verifyCode,
            HttpEngine.CallBack<MobileLoginData> callback) {
        Map<String, String> params = new ArrayMap<>();
        // The verification code goes under mobile_verify, not verify_code as in register.
        params.put("mobile", mobile);
        params.put("mobile_verify", verifyCode);
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.mobileLoginUrl, params, MobileLoginData.class, callback);
    }

    /**
     * 注册
     */
    public static void register(String mobile, String password, String verifyCode,
            String invitationCode, HttpEngine.CallBack<Register> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        // A null or empty password leaves the password key out entirely; otherwise the value sent
        // is what NativeSigner.a returns for it.
        if (!TextUtils.isEmpty(password)) {
            params.put("password", NativeSigner.a(password));
        }

        params.put("verify_code", verifyCode);
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.registerUrl, params, Register.class, callback);
    }

    /**
     * 登录
     */
    public static void login(String username, String password, String loginType,
            HttpEngine.CallBack<MKUser> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("login_type", loginType);
        params.put("login_name", username);
        // Unlike register, there is no empty check here, so the password is always passed through
        // NativeSigner.a.
        params.put("password", NativeSigner.a(password));
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.loginUrl, params, MKUser.class, callback);
    }

    /**
     * 绑定第三方登录
     */
    public static void bindOpenInfo(String mobile, String nothing, String verifyCode,
            String invitationCode, String accessToken, HttpEngine.CallBack<MKUser> callback) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        params.put("verify_code", verifyCode);
        // invitation_code is put even when null. Only access_token is dropped when empty.
        params.put("invitation_code", invitationCode);
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("access_token", accessToken);
        }
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.openInfoBindUrl, params, null, callback);
    }

    /**
     * 语音验证码
     */
    public static void sendVoiceCaptcha(String mobile, String type,
            HttpEngine.CallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.voiceCaptchaSendUrl, params, null, callback);

    }

    /**
     * 重置密码
     */
    public static void resetPassword(String mobile, String verifyCode, String password,
            HttpEngine.CallBack<MKUser> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verify_code", verifyCode);
        // As in login, the password goes through NativeSigner.a with no empty check.
        params.put("password", NativeSigner.a(password));
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.passwordResetUrl, params, MKUser.class, callback);
    }

    /**
     * 微信登录获取user信息
     */
    public static void wechatLogin(String authCode, HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("auth_code", authCode);
        // The reply is read as MKUser, though the callback is raw.
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.wechatLoginUrl, params, MKUser.class, callback);
    }

    /**
     * 地址信息的转位置坐标
     */
    public static void searchPlaceByAddress(String city, String area, String address,
            HttpEngine.CallBack<AddressLocationResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The place lookup address is shared with searchPlaceByLocation; this form sends text
        // fields and no use_long_and_lat key.
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.placeSuggestionUrl, params,
                AddressLocationResponse.class, callback);
    }

    /**
     * 经纬度信息转文字
     */
    public static void searchPlaceByLocation(String long_lat, String lat_long,
            HttpEngine.CallBack<AddressLocationResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        // long_lat is sent as longitude and lat_long as latitude, so callers must pass longitude
        // first.
        params.put("longitude", long_lat);
        params.put("latitude", lat_long);
        // This "1" flag is the only key, apart from the coordinates, that separates this request
        // from searchPlaceByAddress, which posts to the same address.
        params.put("use_long_and_lat", "1");
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.placeSuggestionUrl, params,
                AddressLocationResponse.class, callback);
    }

    /**
     * 保存用户的地址（坐标）
     */
    public static void locateConsignee(String consigneeUid, String cityName, String lat,
            String longs, String addrId, HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        // Only consigneeUid keeps its argument name. cityName goes as name, longs as lng, and
        // addrId as uid.
        params.put("consigneeUid", consigneeUid);
        params.put("name", cityName);
        params.put("lat", lat);
        params.put("lng", longs);
        params.put("uid", addrId);
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.consigneeLocateUrl, params, null, callback);
    }

    /**
     * 我的关注商品
     */
    public static void getFocusItems(String accessToken, long offset, int count,
            HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        // The access token is sent under the key user_id.
        params.put("user_id", accessToken);
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.focusItemListUrl, params, MyFollowCommodityRespon.class, callback);

    }

    /**
     * 取消关注商品
     */
    public static void cancelFocusItems(String accessToken, String item_uitems,
            HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", accessToken);
        // The item ids go as one string under item_ids, so any joining of several ids is left to
        // the caller.
        params.put("item_ids", item_uitems);
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.cancelFocusItemUrl, params, null, callback);
    }

    /**
     * 获取新闻频道
     */
    public static void getNewsChannels(HttpEngine.CallBack callback) {
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.newsChannelUrl, null, NewsChannelResponse.class, callback);
    }

    /**
     * 更新新闻频道
     */
    public static void updateNewsChannels(HashMap<String, String> channels,
            HttpEngine.CallBack callback) {
        // The caller's map is posted unchanged as the entire parameter set.
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.channelUpdateUrl, channels, null, callback);
    }

    //获取cps相关信息
    public static void getCpsInfo(HttpEngine.CallBack callback) {
        HashMap<String, String> params = new HashMap<>();
        // This sends an empty map, and the reply is read into CpsBean.
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.cpsInfoUrl, params, CpsBean.class, callback);
    }

    /**
     * 设置CPS收款账号
     */
    public static void setCpsAccount(String account_id, String account_name, String cpsCode,
            HttpEngine.CallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("account_id", account_id);
        params.put("account_name", account_name);
        // cpsCode is sent under the key code; the updated summary comes back as a CpsBean.
        params.put("code", cpsCode);
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.cpsSetAccountUrl, params, CpsBean.class, callback);
    }

    /**
     * 获取提现记录
     */
    public static void getCpsDetails(HttpEngine.CallBack callback) {
        Map<String, String> params = new HashMap<>();
        // This always asks for the first page: offset 0 and at most 100 records. Records beyond
        // the hundredth are not requested.
        params.put("offset", "0");
        params.put("count", "100");
        // The anonymous TypeToken subclass keeps List<CpsDetailBean> past type erasure, so
        // token.getType() is passed in place of a Class and the reply is read as that list.
        TypeToken<List<CpsDetailBean>>             token    = new TypeToken<List<CpsDetailBean>>() {
        };
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.cpsDetailUrl, params, token.getType(), callback);
    }

    /**
     * 待确认的cps提现记录
     */
    public static void getNotConfirmCpsDetails(HttpEngine.CallBack callback) {
        Map<String, String> params = new HashMap<>();
        // No paging keys are sent here, unlike getCpsDetails.
        TypeToken<List<CpsDetailBean>>             token    = new TypeToken<List<CpsDetailBean>>() {
        };
        HttpEngineWrap.getInstance().getRequest(UserCenterUrl.notConfirmCpsDetailUrl, params, token.getType(), callback);
    }
    /**
     * 提现CPS
     */
    public static void pickupCps(HttpEngine.CallBack callback) {
        Map<String, String> params = new HashMap<>();

        // This posts an empty map with null as the response type.
        HttpEngineWrap.getInstance().postRequest(UserCenterUrl.cpsPickupUrl, params, null, callback);
    }

}
