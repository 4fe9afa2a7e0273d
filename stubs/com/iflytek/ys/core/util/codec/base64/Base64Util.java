/* Stand-in for the maker's shared library (com.iflytek.ys): Base64 through android.util.Base64. */
package com.iflytek.ys.core.util.codec.base64;

import android.util.Base64;

/**
 * Base64编码
 */
public final class Base64Util {

    private Base64Util() {
    }

    /**
     * 编码为不换行的Base64字节
     */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
