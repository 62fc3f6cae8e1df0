/*
 * Serializable bean for one membership card. It is the element of MembershipCardResponse.cards and
 * the result type of both dynamicQrCodeQuery and bindingMembershipCard. It stores names, a QR code
 * string, image URLs, numeric ids and int flags as received.
 */
package com.a5.mobile.lib.network.datamodellib.user.membershipcard;

import java.io.Serializable;

public class MembershipCardBean implements Serializable {
    private String tier_name;
    private String level_name;
    private String qr_code;
    private String image_url;
    /**
     * default_card is an int, not a boolean. This class has no helper like
     * MembershipCardResponse.isMobileBindEnable, so callers compare the value themselves.
     */
    private int default_card;
    private long user_id;
    /**
     * The card number is a long here, but every MembershipCardCenter method takes it as a String
     * and MembershipCardBindByPhoneResponse returns it as a String, so callers convert between the
     * two.
     */
    private long member_card;
    private long point_value;
    private int status;
    /**
     * Held apart from image_url. Nothing in this class chooses which of the two images applies.
     */
    private String customize_image_url;
    /**
     * bind_status and status are separate int codes that stay 0 when absent. This class gives them
     * no meaning.
     */
    private int bind_status;

    public String getTier_name() {
        return tier_name;
    }

    public void setTier_name(String tier_name) {
        this.tier_name = tier_name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getDefault_card() {
        return default_card;
    }

    public void setDefault_card(int default_card) {
        this.default_card = default_card;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getMember_card() {
        return member_card;
    }

    public void setMember_card(long member_card) {
        this.member_card = member_card;
    }

    public long getPoint_value() {
        return point_value;
    }

    public void setPoint_value(long point_value) {
        this.point_value = point_value;
    }

    public int getBind_status() {
        return bind_status;
    }

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCustomize_image_url() {
        return customize_image_url;
    }

    public void setCustomize_image_url(String customize_image_url) {
        this.customize_image_url = customize_image_url;
    }
}
