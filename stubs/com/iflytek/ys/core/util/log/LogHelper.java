/* Stand-in for the maker's shared library (com.iflytek.ys): early logging that works before the Logger is set
 * up, straight to android.util.Log. */
package com.iflytek.ys.core.util.log;

import android.content.Context;
import android.util.Log;

import com.iflytek.ys.core.util.process.ProcessUtils;

/**
 * 启动早期的日志：在Logger配置前（attachBaseContext中）也可使用。每条日志带上进程名（attach后）
 */
public final class LogHelper {
    private static final String TAG = "LogHelper";
    private static volatile String processName = "";
    private static volatile boolean inited;

    private LogHelper() {
    }

    /**
     * 绑定进程的上下文，之后的日志带上进程名
     */
    public static void attach(Context context) {
        processName = ProcessUtils.getProcessName(context);
        log("attach()");
    }

    /**
     * 日志初始化完成，之后trace输出调用位置
     */
    public static void init() {
        inited = true;
        log("init()");
    }

    /**
     * 输出一条日志
     */
    public static void log(String msg) {
        Log.d(TAG, processName.length() == 0 ? String.valueOf(msg) : "[" + processName + "] " + msg);
    }

    /**
     * 输出调用trace的方法（类名.方法名:行号），init之前不输出
     */
    public static void trace() {
        if (!inited) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            StackTraceElement caller = stack[1];
            log("trace " + caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }
}
