/*
 * Holds one process-wide Tencent instance, created lazily on the first getApi call with the QQ app
 * id from SnsPlatformAuth's platform config. Later calls return that same instance, so the app id
 * and context from the first caller stay in effect.
 */
package com.iflytek.drip.passport.sdk.sns.api;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.model.AppConfig;
import com.iflytek.ys.core.util.log.Logger;
import com.tencent.tauth.Tencent;

public class QqApiProvider
{
    private QqApiProvider()
    {

    }

    private static Tencent instance;

    public static Tencent getApi(Context context)
    {
        if (instance == null)
        {
            // Double-checked lock: the inner null test stops two threads that both passed the
            // outer check from each creating an instance.
            synchronized (QqApiProvider.class)
            {
                if (instance == null)
                {
                    AppConfig appConfig = SnsPlatformAuth.getPlatformConfig();
                    String     qqAppId  = null;

                    if (appConfig != null)
                    {
                        qqAppId = appConfig.getQqAppId();
                    }

                    // A missing config or an empty id is only logged; creation still goes ahead
                    // with that value.
                    if (TextUtils.isEmpty(qqAppId))
                    {
                        Logger.debug("QQAPI", "getApi() qqAppId is empty");
                    }
                    instance = Tencent.createInstance(qqAppId, context);
                }
            }
        }

        return instance;
    }
}
