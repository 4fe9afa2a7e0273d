/* Stand-in for the maker's shared library (com.iflytek.ys): string helpers. */
package com.iflytek.ys.core.util.common;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * null或长度为0时为true
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、空串或只有空白字符时为true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 两个字符串是否相等，都为null时也相等
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * 整个str是否匹配正则表达式regex，str为null时为false
     */
    public static boolean matches(String regex, String str) {
        return str != null && Pattern.matches(regex, str);
    }

    /**
     * 按指定字符集编码后的字节数，str为null或字符集不支持时为0
     */
    public static int getByteLength(String str, String charsetName) {
        byte[] bytes = getBytes(str, charsetName);
        return bytes == null ? 0 : bytes.length;
    }

    /**
     * null转为空串，其他原样返回
     */
    public static String nonNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 按指定字符集编码，str为null或字符集不支持时返回null
     */
    public static byte[] getBytes(String str, String charsetName) {
        if (str == null) {
            return null;
        }
        try {
            return str.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * 拼接两段字节，null按空处理
     */
    public static byte[] concat(byte[] first, byte[] second) {
        int firstLength = first == null ? 0 : first.length;
        int secondLength = second == null ? 0 : second.length;
        byte[] result = new byte[firstLength + secondLength];
        if (firstLength > 0) {
            System.arraycopy(first, 0, result, 0, firstLength);
        }
        if (secondLength > 0) {
            System.arraycopy(second, 0, result, firstLength, secondLength);
        }
        return result;
    }
}
