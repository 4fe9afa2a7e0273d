/* Stand-in for the Umeng analytics SDK (com.umeng.analytics): records nothing; the calls are only logged. */
package com.umeng.analytics;

import com.iflytek.ys.core.util.log.Logger;

public class MobclickAgent {
    /**
     * Whether Umeng would catch uncaught exceptions; the stand-in never installs a handler.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        Logger.d("MobclickAgent", "setCatchUncaughtExceptions() enabled = " + enabled);
    }
}
