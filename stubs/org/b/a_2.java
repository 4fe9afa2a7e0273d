/* Stand-in for an obfuscated SDK start-up call (org.b.a_2, SDK unknown): the SDK is not present, so start-up only logs. */
package org.b;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 未知SDK的初始化入口
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * 初始化；这里只记日志
     */
    public static void a(Context context) {
        Logger.d("a_2", "init() sdk not available");
    }
}
