/* Stand-in for the maker's shared library (com.iflytek.ys): the crash collector's helper interface. */
package com.iflytek.ys.common.crash;

/**
 * 崩溃收集工具
 */
public interface CrashHelper {

    /**
     * 设置崩溃信息回调
     */
    CrashHelper setCrashListener(CrashListener listener);
}
