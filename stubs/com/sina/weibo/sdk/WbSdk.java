/* Stand-in for the Weibo SDK (com.sina.weibo.sdk): SDK set-up; nothing to set up, so it only logs. */
package com.sina.weibo.sdk;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static void install(Context context, AuthInfo authInfo) {
        // Only logs, where the Weibo SDK's install keeps authInfo for sign-in.
        Logger.d("WbSdk", "install() authInfo = " + authInfo);
    }
}
