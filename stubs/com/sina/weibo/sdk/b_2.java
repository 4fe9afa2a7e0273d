/* Stand-in for the Weibo SDK (com.sina.weibo.sdk) under its obfuscated name b_2: a(context, authInfo) is the SDK
 * set-up that WbSdk.install does under its real name. */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class b_2 {
    public static void a(Context context, AuthInfo authInfo) {
        WbSdk.install(context, authInfo);
    }
}
