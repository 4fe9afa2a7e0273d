/*
 * Runnable posted by WxAuthHandler.launchAuth. It builds a SendAuth request for scope
 * snsapi_userinfo, tags it with the owner's state as the transaction, and sends it through the
 * shared WxApiProvider instance.
 */
package com.iflytek.drip.passport.sdk.sns.auth;

import com.iflytek.drip.passport.sdk.sns.api.WxApiProvider;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

final class WxLaunchTask implements Runnable
{
    final WxAuthHandler owner;

    WxLaunchTask(WxAuthHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = "snsapi_userinfo";
        // owner.state is only set by init, so without a prior init the transaction is null.
        authReq.transaction = owner.state;
        WxApiProvider.getApi(owner.activity.getApplicationContext()).sendReq(authReq);
    }
}
