/*
 * Turns prices held in cents into text with two decimals; every unit-taking method funnels into
 * formatWithUnit, which prefixes the unit to formatPrice's result, and normalize cleans free text.
 */
package com.a5.mobile.lib.base.util;

import java.util.Locale;

/**
 * 价格等字符串格式化。价格以分为单位。
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * 分转元, 两位小数: 1990 -> "19.90"
     */
    public static String formatPrice(long priceInCent) {
        // Dividing by 100.0 gives a double that %.2f rounds to two places; -5 gives "-0.05", and
        // the default locale may use a comma as decimal separator.
        return String.format(Locale.getDefault(), "%.2f", priceInCent / 100.0);
    }

    public static String formatPrice(String unit, long priceInCent) {
        return formatWithUnit(unit, priceInCent);
    }

    /**
     * 价格区间: ("¥", 1990, 2990) -> "¥19.90-29.90"
     */
    public static String formatPrice(String unit, long minPriceInCent, long maxPriceInCent) {
        // Only the minimum gets the unit; the two amounts are printed in the order given, with no
        // check that min is below max.
        return formatWithUnit(unit, minPriceInCent) + "-" + formatPrice(maxPriceInCent);
    }

    /**
     * 单位加价格: ("¥", 1990) -> "¥19.90"
     */
    public static String formatWithUnit(String unit, long priceInCent) {
        // A null unit prints nothing, so (null, 500) gives "5.00".
        return (unit == null ? "" : unit) + formatPrice(priceInCent);
    }

    /**
     * formatPrice(unit, cents), formatPriceWithUnit, formatUnitPrice and format all return exactly
     * formatWithUnit(unit, cents).
     */
    public static String formatPriceWithUnit(String unit, long priceInCent) {
        return formatWithUnit(unit, priceInCent);
    }

    public static String formatUnitPrice(String unit, long priceInCent) {
        return formatWithUnit(unit, priceInCent);
    }

    public static String format(String unit, long priceInCent) {
        return formatWithUnit(unit, priceInCent);
    }

    /**
     * null转成空字符串, 并去掉首尾空白
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
