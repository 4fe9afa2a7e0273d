/* Stand-in for the maker's shared library (com.iflytek.ys): recognises the library's helper processes by name. */
package com.iflytek.ys.common.process;

import android.content.Context;

import com.iflytek.ys.core.util.process.ProcessUtils;

/**
 * 进程判断
 */
public final class ProcessChecker {

    private ProcessChecker() {
    }

    /**
     * 是否MultiDex安装用的辅助进程（"包名:multidex"）
     */
    public static boolean isMultiDexProcess(Context context) {
        return ProcessUtils.isProcessNamed(context, "multidex");
    }
}
