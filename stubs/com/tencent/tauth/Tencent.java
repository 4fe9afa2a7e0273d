/* Stand-in for the QQ open SDK (com.tencent.tauth): QQ is not installed here and no QQ server is reached, so a
 * login ends at once in the listener's onError and a returned result in onCancel (no data) or onError. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.ys.core.util.log.Logger;

public class Tencent {
    private static final String TAG = "Tencent";

    /**
     * Error code the stand-in reports for every login.
     */
    private static final int ERROR_NOT_AVAILABLE = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        // The context goes unused here, while the QQ SDK needs it to set up its login.
        return new Tencent(appId);
    }

    /**
     * Starts a QQ login; without QQ the listener hears onError before this returns.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Logger.d(TAG, "login() appId = " + appId + ", scope = " + scope);
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ is not available", "appId = " + appId));
        }
        return ERROR_NOT_AVAILABLE;
    }

    /**
     * Hands a login activity's result to the listener. No QQ screen was opened, so there is no token in it:
     * no data means the user backed out (onCancel), any other result fails.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        Logger.d(TAG, "handleResultData() data = " + data);
        if (listener == null) {
            return false;
        }
        if (data == null) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ is not available", null));
        }
        return true;
    }
}
