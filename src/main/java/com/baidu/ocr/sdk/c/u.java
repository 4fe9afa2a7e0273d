/*
 * Hashes a string with MD5 and renders the 16 digest bytes as 32 lowercase hex characters.
 */
package com.baidu.ocr.sdk.c;

import java.security.MessageDigest;

public final class u {
    // lowercase hex MD5 of the string, or "" on failure
    public static String a(String src) {
        String retStr = "";

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across platforms.
            byte[] results = digest.digest(src.getBytes());
            char[] HEX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            char[] cs = new char[results.length * 2];
            int k = 0;
            byte[] bytes = results;
            int length = results.length;

            for(int i = 0; i < length; ++i) {
                byte b = bytes[i];
                // The byte is sign-extended before the shift, and masking with 15 keeps only the
                // high nibble, so a byte of 0xAB yields 'a' and then 'b'.
                cs[k++] = HEX[b >>> 4 & 15];
                cs[k++] = HEX[b & 15];
            }

            retStr = new String(cs);
        } catch (Exception digestError) {
            digestError.printStackTrace();
        }

        return retStr;
    }
}
