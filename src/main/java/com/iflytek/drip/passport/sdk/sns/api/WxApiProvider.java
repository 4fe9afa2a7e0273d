/*
 * Lazily builds one process-wide IWXAPI and registers it with the WeChat app id from
 * SnsPlatformAuth's platform config. Every later getApi call returns that same registered object,
 * so the id read on the first call stays in effect.
 */
package com.iflytek.drip.passport.sdk.sns.api;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.model.AppConfig;
import com.iflytek.ys.core.util.log.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiProvider
{
    private WxApiProvider()
    {

    }

    private static IWXAPI instance;

    public static IWXAPI getApi(Context context)
    {
        if (instance == null)
        {
            // Double-checked lock: the inner null test stops two threads that both passed the
            // outer check from each creating and registering an instance.
            synchronized (WxApiProvider.class)
            {
                if (instance == null)
                {
                    instance = WXAPIFactory.createWXAPI(context, null);
                    AppConfig appConfig = SnsPlatformAuth.getPlatformConfig();
                    String wxAppid = null;
                    if (appConfig != null)
                    {
                        wxAppid = appConfig.getWxAppId();
                    }

                    // An absent config or an empty app id is only logged; registerApp still runs
                    // with that value.
                    if (TextUtils.isEmpty(wxAppid))
                    {
                        Logger.debug("WXAPI", "getApi() wxAppid is empty");
                    }

                    instance.registerApp(wxAppid);
                }
            }
        }

        return instance;
    }
}
