/* Stand-in for the maker's shared library (com.iflytek.ys): receives the crash reports a CrashHelper collects. */
package com.iflytek.ys.common.crash;

/**
 * 崩溃信息回调
 */
public interface CrashListener {

    /**
     * @param crashInfoJson 一次崩溃的信息（JSON文本）
     */
    void onCrash(String crashInfoJson);
}
