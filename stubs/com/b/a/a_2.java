/* Stand-in for an obfuscated LeakCanary-like leak watcher (com.b.a.a_2): no leak watching is done here. */
package com.b.a;

/**
 * 内存泄漏检测的入口；这里不检测任何泄漏
 */
public final class a_2 {
    /**
     * 唯一实例，调试版启动时读取它即视为开启检测
     */
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
