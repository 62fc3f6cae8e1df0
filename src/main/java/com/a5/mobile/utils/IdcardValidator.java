/*
 * Checks Chinese resident identity numbers in their 15-digit and 18-digit forms and converts
 * 15-digit numbers to 18 digits. Each check runs in order: length, digits only, the first two
 * digits against the area table, and a birth-date round trip through SimpleDateFormat. For 18
 * digits it also recomputes the final check character from the weighted sum of the first 17
 * digits. upgradeTo18Digits runs the same 15-digit checks, widens the year to four digits and
 * appends a freshly computed check character.
 */
package com.a5.mobile.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IdcardValidator {

    // 省、直辖市代码表
    private static String areaCodes[] = { "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35",
            "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91" };

    // 每位加权因子
    private static int checkWeights[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

    /**
     * 
     * 验证身份证是否合法 合法返回true
     * 
     * @param idcard
     *            身份证号
     */
    public static boolean isValid(String idcard) {
        // Null or empty input is rejected. Length 15 goes to the 15-digit check, and any other
        // length goes to the 18-digit check, which rejects everything but 18.
        boolean valid = false;
        if (idcard == null || "".equals(idcard))
            return valid;

        if (idcard.length() == 15) {
            return isValidFifteenDigit(idcard);
        } else {
            return isValidEighteenDigit(idcard);
        }
    }

    /**
     * 
     * 验证18位身份编码是否合法
     * 
     * @param idcard
     *            身份编码
     */
    public static boolean isValidEighteenDigit(String idcard) {
        boolean valid = false;
        if (idcard == null || idcard.length() != 18) {
            return valid;
        }

        // 1 验证前17位数是否为数字
        String preFirst17Code = idcard.substring(0, 17);

        if (!isNumeric(preFirst17Code)) {
            return valid;
        }

        // 2 验证区域代码是否合法
        String areaCode = idcard.substring(0, 2);
        boolean validateArea = isValidAreaCode(areaCode);
        if (!validateArea) {
            return valid;
        }

        // 3 验证出生日期是否合法
        String birthday = idcard.substring(6, 14);
        // SimpleDateFormat parses leniently by default, so an out-of-range month or day rolls over
        // into a real date. Formatting it back and comparing with the input rejects such values.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = sdf.parse(birthday);

            String tmpDate = sdf.format(date);

            if (!tmpDate.equals(birthday)) {
                return valid;
            }

        } catch (ParseException e1) {

            return valid;
        }

        // 4 验证校验码是否正确
        String verifyCode = idcard.substring(17, 18);

        // preFirst17Code already passed isNumeric, so toIntArray cannot throw here.
        int checkSum = calculateWeightedSum(toIntArray(preFirst17Code.toCharArray()));
        String trueVerifyCode = getCheckCode(checkSum);

        if (trueVerifyCode == null) {
            return valid;
        }

        // The comparison ignores case, so a lowercase x is accepted as the check character X.
        if (verifyCode.equalsIgnoreCase(trueVerifyCode)) {
            valid = true;
        }

        return valid;
    }

    /**
     * 
     * 验证15位身份编码是否合法
     * 
     * @param idcard
     *            身份编码
     */
    public static boolean isValidFifteenDigit(String idcard) {
        boolean valid = false;
        if (idcard == null || idcard.length() != 15) {
            return valid;
        }

        // 1 验证全部是否为数字
        if (!isNumeric(idcard)) {
            return valid;
        }

        // 2 验证区域代码是否合法
        String areaCode = idcard.substring(0, 2);
        boolean validateArea = isValidAreaCode(areaCode);
        if (!validateArea) {
            return valid;
        }

        // 3 验证出生日期是否合法
        String birthday = idcard.substring(6, 12);
        // With the "yy" pattern, SimpleDateFormat picks the century so the year falls within 80
        // years before and 20 years after the time the formatter was created.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        Date date = null;
        try {
            date = sdf.parse(birthday);

            // Any parse failure leaves valid false, so the empty catch still yields a rejection.
            if (sdf.format(date).equals(birthday)) {
                valid = true;
            }

        } catch (ParseException e) {
        }

        return valid;
    }

    /**
     * 
     * 15位身份编码升级为18位身份编码
     * 
     * @param idcard
     *            15位身份编码
     * @return 18位身份编码，无法升级时返回null
     */

    public static String upgradeTo18Digits(String idcard) {
        String newIdcard = null;
        if (idcard == null || idcard.length() != 15) {
            return newIdcard;
        }

        // 1 验证全部是否为数字
        if (!isNumeric(idcard)) {
            return newIdcard;
        }

        // 2 验证区域代码是否合法
        String areaCode = idcard.substring(0, 2);
        boolean validateArea = isValidAreaCode(areaCode);
        if (!validateArea) {
            return newIdcard;
        }

        // 3 验证出生日期是否合法
        String birthday = idcard.substring(6, 12);
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        Date date = null;
        try {
            date = sdf.parse(birthday);

            if (!sdf.format(date).equals(birthday)) {
                return newIdcard;
            }

        } catch (ParseException e) {
            return newIdcard;
        }

        // 转换日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // The four-digit year comes from the parsed date, so it follows the same two-digit century
        // window as the check above.
        String year = String.valueOf(cal.get(Calendar.YEAR));

        // substring(8) skips the two year digits at positions 6 and 7, so the result is 6 + 4 + 7
        // = 17 characters before the check character is appended.
        newIdcard = idcard.substring(0, 6) + year + idcard.substring(8);

        // 计算校验位
        String trueVerifyCode = getCheckCode(calculateWeightedSum(toIntArray(newIdcard.toCharArray())));

        if (trueVerifyCode != null) {
            newIdcard += trueVerifyCode;
        } else {
            newIdcard = null;
        }
        return newIdcard;
    }

    /**
     * 
     * 验证区域代码是否合法
     * 
     * @param areaCode
     *            区域代码
     * @return true || false
     */
    private static boolean isValidAreaCode(String areaCode) {
        boolean valid = false;
        // Returns true on the first exact match in areaCodes. The comparison is by string, so a
        // code must be exactly two characters.
        for (String tmpCode : areaCodes) {
            if (tmpCode.equals(areaCode)) {
                valid = true;
                break;
            }
        }
        return valid;
    }

    /**
     * 
     * 判断字符串是否为数字
     */
    private static boolean isNumeric(String str) {
        // The pattern allows only ASCII 0 to 9, and it also matches the empty string.
        return str.matches("^[0-9]*$");
    }

    /**
     * 
     * 身份编码 乘加权因子之和
     * 
     * @param pre17Code
     *            身份编码的前17位
     * @return 加权之和
     */

    private static int calculateWeightedSum(int[] pre17Code) {
        // Returns 0 unless exactly 17 digits are given. The nested loop adds only where i equals
        // k, so each digit is multiplied by the weight at its own position. For example, seventeen
        // 1s give the sum of all weights, which is 100.
        int sum = 0;
        if (checkWeights.length != pre17Code.length) {
            return sum;
        }

        for (int i = 0; i < pre17Code.length; i++) {
            for (int k = 0; k < checkWeights.length; k++) {
                if (i == k) {
                    sum = sum + pre17Code[i] * checkWeights[k];
                }
            }
        }
        return sum;
    }

    /**
     * 
     * 获取验证码
     * 
     * @param sum
     *            身份编码 乘加权因子之和
     */
    private static String getCheckCode(int sum) {
        String checkCode = null;
        // The remainder mod 11 picks the check character. For example, a sum of 100 leaves 1,
        // which maps to "0". Digits are non-negative, so the remainder stays in 0 to 10.
        switch (sum % 11) {
        case 10:
            checkCode = "2";
            break;
        case 9:
            checkCode = "3";
            break;
        case 8:
            checkCode = "4";
            break;
        case 7:
            checkCode = "5";
            break;
        case 6:
            checkCode = "6";
            break;
        case 5:
            checkCode = "7";
            break;
        case 4:
            checkCode = "8";
            break;
        case 3:
            checkCode = "9";
            break;
        case 2:
            checkCode = "X";
            break;
        case 1:
            checkCode = "0";
            break;
        case 0:
            checkCode = "1";
            break;
        }
        return checkCode;
    }

    private static int[] toIntArray(char[] pre17Code) throws NumberFormatException {

        int[] digs = new int[pre17Code.length];
        int j = 0;
        for (char s : pre17Code) {
            // Integer.parseInt throws NumberFormatException for any non-digit character, so
            // callers run isNumeric first.
            digs[j++] = Integer.parseInt(String.valueOf(s));

        }

        return digs;
    }
}
