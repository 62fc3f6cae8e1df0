/*
 * Wraps each membership-card endpoint in a static method that puts its arguments into a string map
 * and sends it through HttpEngineWrap as a GET or POST. Each call names the class the response is
 * parsed into, or null where none is given. The static block registers MembershipCardUrl before
 * any method reads its fields. The methods keep no state between calls and pass results back
 * through the callback; purchaseMembershipCard alone also returns the String that getRequest
 * returns.
 */
package com.a5.mobile.lib.network.datamodellib.user.membershipcard;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.io.Serializable;
import java.util.HashMap;

public class MembershipCardCenter implements Serializable {
    static {
        // Runs once at class initialization, which Java completes before any static method here
        // can execute.
        NetworkHelper.registerDomains(MembershipCardUrl.class);
    }


    public static void bindingMembershipCardQuery(HttpEngine.CallBack callBack) {
        // The short form asks for the first card only, with offset 0 and count 1.
        bindingMembershipCardQuery(callBack, 0L, 1);
    }

    /**
     * Unlike the group-order methods, this one does not check offset, count or the callback. The
     * values are sent as given, even a negative offset.
     */
    public static void bindingMembershipCardQuery(HttpEngine.CallBack callBack, long offset, int count) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("count", String.valueOf(count));
        HttpEngineWrap.getInstance().getRequest(MembershipCardUrl.cardListUrl, map, MembershipCardResponse.class, callBack);
    }

    //添加一张电子会员卡
    public static String purchaseMembershipCard(HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The version is always "2". Callers cannot change it.
        map.put("version", "2");
        // This is the only method here that returns getRequest's String result. The others discard
        // it.
        return HttpEngineWrap.getInstance().getRequest(MembershipCardUrl.buyEcardUrl, map, MembershipPurchaseCardResponse.class, callBack);
    }

    //动态二维码查询
    public static void dynamicQrCodeQuery(String memberCard, HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // A null memberCard is still put in the map, because HashMap accepts null values. How it
        // is sent then depends on HttpEngineWrap.
        map.put("member_card", memberCard);
        HttpEngineWrap.getInstance().getRequest(MembershipCardUrl.qrCodeUrl, map, MembershipCardBean.class, callBack);
    }

    /**
     * 卡号加密
     *
     * @param cardNum  卡号
     * @param cardType 卡类型
     */
    public static void membershipCardEncryptionT(String cardNum, String cardType, HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("card_num", cardNum);
        map.put("card_type", cardType);
        // Sent as a POST to encryptCardUrl, which is registered under the default_h5_header domain
        // key rather than the default one. The result is parsed into MemberShipInFo.
        HttpEngineWrap.getInstance().postRequest(MembershipCardUrl.encryptCardUrl, map, MemberShipInFo.class, callBack);
    }


    //卡号加密
    public static void membershipCardEncryption(String memberCard, String tierName, HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_card", memberCard);
        map.put("tier_name", tierName);
        // Sent as a GET to a different path from membershipCardEncryptionT, with different keys
        // (member_card and tier_name), but the response is parsed into the same MemberShipInFo
        // type.
        HttpEngineWrap.getInstance().getRequest(MembershipCardUrl.encryptModifyCardInfoUrl, map, MemberShipInFo.class, callBack);
    }

    //绑定会员卡
    public static void bindingMembershipCard(String memberCard, String cardPassword, boolean needAuth, HttpEngine.CallBack<MembershipCardBean> callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_card", memberCard);
        map.put("card_password", cardPassword);
        // Posts to bindCardUrl, which is registered under the auth domain. The callback's type
        // parameter matches the MembershipCardBean result class.
        HttpEngineWrap.getInstance().postRequest(MembershipCardUrl.bindCardUrl, map, MembershipCardBean.class, callBack);
    }

    //设置默认卡
    public static void setCommonCard(String memberCard, HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_card", memberCard);
        // A null response class means no body model is requested. What the callback then receives
        // is decided by HttpEngineWrap.
        HttpEngineWrap.getInstance().postRequest(MembershipCardUrl.setDefaultCardUrl, map, null, callBack);
    }

    //会员卡激活
    public static void membershipCardActivation(String memberCard, String gender, String phone, String name, String birthday, HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_card", memberCard);
        map.put("gender", gender);
        map.put("phone", phone);
        map.put("name", name);
        map.put("birthday", birthday);
        // All five values go out as given. Nothing here checks the phone or birthday format, or
        // guards against null.
        HttpEngineWrap.getInstance().postRequest(MembershipCardUrl.activateCardUrl, map, null, callBack);
    }

    //会员卡解除绑定
    public static void bindingMembershipCardRelieve(String memberCard, HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_card", memberCard);
        // Sent as a GET with no result class, the same as setCommonCard.
        HttpEngineWrap.getInstance().getRequest(MembershipCardUrl.unbindCardUrl, map, null, callBack);
    }

    //会员卡背景图列表
    public static void bindingMembershipCardBgList(HttpEngine.CallBack callBack) {
        // A null map means the request carries no query parameters.
        HttpEngineWrap.getInstance().getRequest(MembershipCardUrl.cardBackgroundListUrl, null, MembershipCardBgListResponse.class, callBack);
    }

    //会员卡设置背景图
    public static void bindingMembershipSetCardBg(String memberCard, String backgroundUrl, HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_card", memberCard);
        map.put("background_url", backgroundUrl);
        // The background URL is sent as a query parameter of a GET, and no result class is
        // requested.
        HttpEngineWrap.getInstance().getRequest(MembershipCardUrl.updateCardBackgroundUrl, map, null, callBack);
    }

    //通过手机号绑定会员卡
    public static void bindingMembershipByPhone(String mobile, String mobileVerify, HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("mobile_verify", mobileVerify);
        // Posts the phone number and verification code. The response is parsed into
        // MembershipCardBindByPhoneResponse.
        HttpEngineWrap.getInstance().postRequest(MembershipCardUrl.bindMobileUrl, map, MembershipCardBindByPhoneResponse.class, callBack);
    }
}
