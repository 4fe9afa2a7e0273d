/* Stand-in for the maker's shared library (com.iflytek.ys): string helpers. */
package com.iflytek.ys.core.util.common;

import java.io.UnsupportedEncodingException;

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
