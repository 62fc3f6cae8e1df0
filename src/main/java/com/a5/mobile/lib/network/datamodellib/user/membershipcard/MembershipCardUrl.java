/*
 * Maps each membership-card endpoint to a path through @Domains. Most entries use the default
 * domain, but encryptCardUrl names default_h5_header and bindCardUrl names auth, so those two
 * requests go to other hosts. Because null is not a compile-time constant, the compiler does not
 * inline these fields, and reads see the value stored at run time.
 */
package com.a5.mobile.lib.network.datamodellib.user.membershipcard;

import com.lorrevo.network.annotations.Domains;

/**
 * Fields are null until NetworkHelper.registerDomains(MembershipCardUrl.class) runs in
 * MembershipCardCenter's static block.
 */
public class MembershipCardUrl {
    @Domains(path = "/user/membercard/querylist")
    public static final String cardListUrl = null;
    @Domains(path = "/item/buy_ecard")
    public static final String buyEcardUrl = null;
    @Domains(path = "/user/membercard/qrcode")
    public static final String qrCodeUrl = null;
    /**
     * This is the only path here registered under the default_h5_header domain key, and
     * membershipCardEncryptionT sends a POST to it.
     */
    @Domains(domain="default_h5_header",path = "/vipcard/encryptCard")
    public static final String encryptCardUrl = null;
    @Domains(path = "/user/membercard/encrypt_modify_card_info")
    public static final String encryptModifyCardInfoUrl = null;
    /**
     * The auth domain applies only to this bind path. The phone-based bind path below uses the
     * default domain.
     */
    @Domains(path = "/user/membercard/bind",domain = "auth")
    public static final String bindCardUrl = null;
    @Domains(path = "/user/membercard/setDefault")
    public static final String setDefaultCardUrl = null;
    @Domains(path = "/user/membercard/activate")
    public static final String activateCardUrl = null;
    @Domains(path = "/user/membercard/unbind")
    public static final String unbindCardUrl = null;
    @Domains(path = "/user/membercard/background/list")
    public static final String cardBackgroundListUrl = null;
    @Domains(path = "/user/membercard/background/update")
    public static final String updateCardBackgroundUrl = null;
    @Domains(path = "/user/membercard/bind/mobile")
    public static final String bindMobileUrl = null;
}
