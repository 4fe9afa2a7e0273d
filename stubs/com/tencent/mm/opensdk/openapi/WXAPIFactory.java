/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): makes the app's handle on WeChat. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Always a NotInstalledWXAPI, whatever the app id, where the WeChat SDK's factory returns
        // an API that talks to an installed WeChat.
        return new NotInstalledWXAPI(context, appId);
    }
}
