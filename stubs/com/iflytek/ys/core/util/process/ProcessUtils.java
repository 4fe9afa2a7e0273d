/* Stand-in for the maker's shared library (com.iflytek.ys): the name of the current process, from
 * ActivityManager. */
package com.iflytek.ys.core.util.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 进程工具。主进程名与包名相同，其他进程名为"包名:后缀"
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * 当前进程名：ActivityManager中本进程的名字，没有时取Application.getProcessName()（Android 9起），
     * 仍没有时按主进程（包名）处理
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid && info.processName != null) {
                    return info.processName;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && name.length() > 0) {
                return name;
            }
        }
        return context.getPackageName();
    }

    /**
     * 是否主进程
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * 是否名为"包名:suffix"的进程，如isProcessNamed(context, "channel")
     */
    public static boolean isProcessNamed(Context context, String suffix) {
        return (context.getPackageName() + ":" + suffix).equals(getProcessName(context));
    }
}
