/*
 * Picks the unit by absolute value, so negative counts format like positive ones with a leading
 * minus sign. The one-decimal rounding happens in withUnit.
 */
package com.iflytek.readassistant.dependency.base.utils;

import java.util.Locale;

/**
 * 数量的显示文字：一万以下原样显示，一万起以"万"为单位、一亿起以"亿"为单位，保留一位小数（整数时不带小数）
 * <p>
 * 例如 9999 为"9999"，12345 为"1.2万"，30000 为"3万"，250000000 为"2.5亿"。
 */
public final class CountFormatter {
    private static final long TEN_THOUSAND = 10000L;
    private static final long HUNDRED_MILLION = 100000000L;

    private CountFormatter() {
    }

    public static String format(long num) {
        long abs = Math.abs(num);
        if (abs < TEN_THOUSAND) {
            return String.valueOf(num);
        }
        if (abs < HUNDRED_MILLION) {
            return withUnit(num, TEN_THOUSAND, "万");
        }
        return withUnit(num, HUNDRED_MILLION, "亿");
    }

    private static String withUnit(long num, long unit, String unitName) {
        // 向零舍去到一位小数，避免9999.96万显示为"10000.0万"
        long tenths = num * 10 / unit;
        // Whole units print without a decimal: 30000 gives 30 tenths, so "3万".
        if (tenths % 10 == 0) {
            return (tenths / 10) + unitName;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale.
        return String.format(Locale.US, "%.1f", tenths / 10.0) + unitName;
    }
}
