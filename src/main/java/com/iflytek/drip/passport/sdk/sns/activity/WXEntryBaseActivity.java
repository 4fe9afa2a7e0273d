/*
 * Receives WeChat callbacks in an activity that never stays on screen. Each incoming intent,
 * whether it arrives at creation or is delivered again later, goes to the shared IWXAPI from
 * WxApiProvider, which calls back onReq or onResp on this object. The activity then finishes at
 * once. Only auth responses travel further, to SnsPlatformAuth.onWxAuthResponse; requests and
 * every other response are only logged.
 */
package com.iflytek.drip.passport.sdk.sns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.api.WxApiProvider;
import com.iflytek.ys.core.util.log.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.debug("WXEntryBaseActivity", "onCreate()");
        WxApiProvider.getApi(getApplicationContext()).handleIntent(getIntent(), this);
        // Finishes straight after handing off the intent, so this entry activity does not linger.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Logger.debug("WXEntryBaseActivity", "onNewIntent()");
        // setIntent makes later getIntent calls return this delivery instead of the intent the
        // activity was created with.
        setIntent(intent);
        WxApiProvider.getApi(getApplicationContext()).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq)
    {
        Logger.debug("WXEntryBaseActivity", "onReq() baseReq = " + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        Logger.debug("WXEntryBaseActivity", "onResp() baseResp = " + baseResp);
        // Responses that are not SendAuth.Resp stop here after logging.
        if (baseResp instanceof SendAuth.Resp)
        {
            SendAuth.Resp authResp = (SendAuth.Resp)baseResp;
            Logger.debug("WXEntryBaseActivity", "onResp() dispatch auth result");
            SnsPlatformAuth.onWxAuthResponse(authResp);
        }
    }
}
