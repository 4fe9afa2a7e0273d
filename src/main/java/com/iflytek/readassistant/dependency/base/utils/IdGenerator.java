/*
 * Turns text into a stable 32-character id by hashing its UTF-8 bytes with MD5 and writing each
 * byte as two lowercase hex digits. null and the empty string yield the same id.
 */
package com.iflytek.readassistant.dependency.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由内容生成id：内容UTF-8编码的MD5，32位小写十六进制；相同内容得到相同id
 */
public final class IdGenerator {

    private IdGenerator() {
    }

    /**
     * @param content 内容，null按空串处理
     */
    public static String generateId(String content) {
        // A fixed UTF-8 encoding keeps ids equal across devices whatever their default charset is.
        byte[] data = (content == null ? "" : content).getBytes(StandardCharsets.UTF_8);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Writes the high nibble, then the low one. Masking with 0xf drops the sign bits a
                // negative byte gets from the shift, so a byte 0xAB becomes 'a' then 'b', and
                // every byte gives exactly two digits.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // 每个Java平台都有MD5
            throw new IllegalStateException(e);
        }
    }
}
