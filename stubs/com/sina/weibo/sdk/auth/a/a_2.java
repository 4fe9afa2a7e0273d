/* Stand-in for the Weibo SDK (com.sina.weibo.sdk) under its obfuscated name auth.a.a_2: the single-sign-on handler.
 * Weibo is not installed here and no Weibo server is reached: a(listener) fails at once, and a returned result
 * is a cancel (not RESULT_OK) or a failure. */
package com.sina.weibo.sdk.auth.a;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.ys.core.util.log.Logger;
import com.sina.weibo.sdk.auth.g;
import com.sina.weibo.sdk.auth.h;

public class a_2 {
    private static final String TAG = "WbSsoHandler";
    private static final String ERROR_CODE = "-1";

    private g listener;

    public a_2(Activity activity) {
    }

    /**
     * Starts sign-in; without Weibo the listener hears a failure before this returns.
     */
    public void a(g authListener) {
        Logger.d(TAG, "authorize()");
        listener = authListener;
        // Fails at once, where the Weibo SDK opens Weibo or a web sign-in page.
        if (authListener != null) {
            authListener.a(new h("Weibo is not available", ERROR_CODE));
        }
    }

    /**
     * Hands a sign-in activity's result to the listener given to a(g).
     */
    public void a(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "authorizeCallBack() requestCode = " + requestCode + ", resultCode = " + resultCode);
        if (listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.a();
        } else {
            // The Weibo SDK reads a token from data here.
            listener.a(new h("Weibo is not available", ERROR_CODE));
        }
    }
}
