/*
 * WeChat member of the handler family. init stamps a fresh state string, getState exposes it, and
 * launchAuth posts a WxLaunchTask that sends it as the request's transaction. The WeChat response
 * arrives later through onActivityResult. It is mapped by error code to success, cancel or failure
 * on the callback, tagged PlatformType.WEIXIN.
 */
package com.iflytek.drip.passport.sdk.sns.auth;

import android.app.Activity;
import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.sns.model.PlatformType;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.MainThread;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WxAuthHandler extends AuthHandler
{
    String state;

    @Override
    public final void init(Activity activity, SnsAuthCallback callback)
    {
        super.init(activity, callback);
        // State is the current time in milliseconds as a decimal string, so a reading of 42 ms
        // gives "42"; it changes on every init.
        state = "" + System.currentTimeMillis();
    }

    @Override
    public final Object getState()
    {
        return state;
    }

    @Override
    public final void launchAuth()
    {
        Logger.debug("WXAuth", "launchAuth()");
        MainThread.getHandler().post(new WxLaunchTask(this));
    }

    @Override
    public final void onActivityResult(Object... objects)
    {
        Logger.debug("WXAuth", "onActivityResult() result = " + objects);
        // The first argument must be a SendAuth.Resp; anything else throws ClassCastException.
        SendAuth.Resp authResp = (SendAuth.Resp) objects[0];

        switch (authResp.errCode)
        {
            case BaseResp.ErrCode.ERR_OK:
                // On success only the code from the response is passed on, under the CODE key.
                String code = authResp.code;
                Bundle values = new Bundle();
                values.putString("CODE", code);
                Logger.debug("WXAuth", "onActivityResult() wexin auth success");
                callback.onAuthSuccess(values, PlatformType.WEIXIN);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Logger.debug("WXAuth", "onActivityResult() wexin auth cancel");
                callback.onAuthCancel(PlatformType.WEIXIN);
                break;
            default:
                Logger.debug("WXAuth", "onActivityResult() wexin auth fail, errMsg = " + authResp.errStr + ", errCode = " + authResp.errCode);
                // Every other code is reported with the code turned into a string and the SDK's
                // errStr as the message.
                callback.onAuthFail("" + authResp.errCode, authResp.errStr, PlatformType.WEIXIN);
        }
    }
}
