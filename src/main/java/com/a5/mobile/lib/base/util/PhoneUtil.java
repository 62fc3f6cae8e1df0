/*
 * Masks the fourth to seventh characters of a phone number with four asterisks, so 13812345678
 * becomes 138****5678; null, empty and strings shorter than seven characters come back unchanged.
 */
package com.a5.mobile.lib.base.util;

import android.text.TextUtils;

public class PhoneUtil {
    /**
     * 掩盖手机号的中间4位数
     */
    public static String maskPhoneNumber(String phoneNum) {
        String resultPhone;
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 7) {
            resultPhone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());
        } else {
            resultPhone = phoneNum;
        }
        return resultPhone;
    }
}
