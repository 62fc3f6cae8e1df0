/*
 * Checks a password against the login rules and returns the message for the first rule it breaks,
 * or an empty string when it passes. Length is tested first, then each character in order.
 */
package com.a5.mobile.utils;

/**
 * 登录密码规则: 6-20位, 同时包含字母和数字, 不能有空格。
 */
public class PasswordCheckUtil {

    private PasswordCheckUtil() {
    }

    /**
     * @return 不符合规则时返回提示语, 符合时返回空字符串
     */
    public static String checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            return "密码长度为6-20位";
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Any whitespace character, including tabs and newlines, is rejected at once, before
            // the letter and digit checks finish.
            if (Character.isWhitespace(c)) {
                return "密码不能包含空格";
            }
            // Only ASCII digits and letters count. Symbols or Chinese characters are allowed but
            // meet neither requirement, so "密码密码密码" fails the mixed-content rule.
            if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            }
        }
        if (!hasLetter || !hasDigit) {
            return "密码需同时包含字母和数字";
        }
        return "";
    }
}
