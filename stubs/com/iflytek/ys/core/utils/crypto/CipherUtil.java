/* Stand-in for the maker's shared library (com.iflytek.ys): symmetric cipher of the request and response bodies. */
package com.iflytek.ys.core.utils.crypto;

/**
 * 对称加解密：数据与密钥字节循环异或，同一密钥做两次即还原
 */
public final class CipherUtil {

    private CipherUtil() {
    }

    /**
     * 加密或解密，返回新数组，不改动data；data为null时返回null，key为空时原样复制
     */
    public static byte[] crypt(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        byte[] result = new byte[data.length];
        if (key == null || key.length == 0) {
            System.arraycopy(data, 0, result, 0, data.length);
            return result;
        }
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return result;
    }
}
