/*
 * Listener given to the Weibo handler; it reports each outcome to the owner's callback, tagged
 * PlatformType.WEIBO. A token that passes its check becomes an OPEN_ID and ACCESS_TOKEN Bundle for
 * onAuthSuccess. The no-argument method maps to onAuthCancel, and an error object maps to
 * onAuthFail.
 */
package com.iflytek.drip.passport.sdk.sns.auth;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.model.PlatformType;
import com.iflytek.ys.core.util.log.Logger;
import com.sina.weibo.sdk.auth.e;
import com.sina.weibo.sdk.auth.g;
import com.sina.weibo.sdk.auth.h;

final class WeiboAuthListener implements g
{
    final WeiboAuthHandler owner;

    WeiboAuthListener(WeiboAuthHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void a(e token)
    {
        Logger.debug("WBAuth", "onSuccess() token = " + token);
        // A null token, or one whose a() returns false, is reported as failure code "-2" instead
        // of success.
        if (token != null && token.a())
        {
            String accessToken = token.c();
            String openId = token.b();

            Bundle values = new Bundle();
            values.putString("OPEN_ID", openId);
            values.putString("ACCESS_TOKEN", accessToken);
            Logger.debug("WBAuth", "onComplete() weibo auth success");
            owner.callback.onAuthSuccess(values, PlatformType.WEIBO);
        }
        else
        {
            Logger.debug("WBAuth", "onComplete() weibo token is invalid");
            owner.callback.onAuthFail("-2", "weibo token is invalid", PlatformType.WEIBO);
        }
    }

    @Override
    public final void a()
    {
        Logger.debug("WBAuth", "cancel()");
        owner.callback.onAuthCancel(PlatformType.WEIBO);
    }

    @Override
    public final void a(h error)
    {
        Logger.debug("WBAuth", "onFailure() wbConnectErrorMessage = " + error);
        // The error's b() supplies the failure code and its a() the message; error is not checked
        // for null.
        owner.callback.onAuthFail(error.b(), error.a(), PlatformType.WEIBO);
    }
}
