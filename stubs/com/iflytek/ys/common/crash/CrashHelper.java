/* Stand-in for the maker's shared library (com.iflytek.ys): the crash collector's helper interface. */
package com.iflytek.ys.common.crash;

import android.content.Context;

/**
 * 崩溃收集工具
 */
public interface CrashHelper {

    /**
     * 设置崩溃信息回调
     */
    CrashHelper setCrashListener(CrashListener listener);

    /**
     * 设置收集平台上的应用id
     */
    CrashHelper setAppId(String appId);

    /**
     * 设置崩溃信息所属的用户id
     */
    CrashHelper setUserId(String userId);

    /**
     * 开始收集
     */
    CrashHelper start(Context context);
}
