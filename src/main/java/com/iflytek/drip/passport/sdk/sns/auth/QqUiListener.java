/*
 * Turns QQ SDK login callbacks into calls on the owning handler's callback, each tagged
 * PlatformType.QQ. Success yields a Bundle holding OPEN_ID and ACCESS_TOKEN. Errors map to
 * onAuthFail, and cancel maps to onAuthCancel.
 */
package com.iflytek.drip.passport.sdk.sns.auth;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.model.PlatformType;
import com.iflytek.ys.core.util.log.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqUiListener implements IUiListener
{
    final QqAuthHandler owner;

    QqUiListener(QqAuthHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Object o)
    {
        Logger.debug("QQAuth", "onComplete() o = " + o);
        // 成功登陆
        try
        {
            // The result is parsed from its string form as JSON; a null result, invalid JSON, or a
            // missing openid or access_token key throws and lands in the catch below.
            JSONObject resultJson = new JSONObject(o.toString());
            String openId = resultJson.getString("openid");
            String accessToken = resultJson.getString("access_token");
            Bundle values = new Bundle();
            values.putString("OPEN_ID", openId);
            values.putString("ACCESS_TOKEN", accessToken);
            Logger.debug("QQAuth", "onComplete() qq auth success");
            owner.callback.onAuthSuccess(values, PlatformType.QQ);
        }
        catch (Exception e)
        {
            Logger.debug("QQAuth", "onComplete() e = " + e);
            // Local failures use code "-2" with the exception text as the message.
            owner.callback.onAuthFail("-2", e.toString(), PlatformType.QQ);
        }
    }

    @Override
    public final void onError(UiError uiError)
    {
        Logger.debug("QQAuth", "onError() uiError = " + uiError);
        // The numeric code becomes a string, and message and detail are joined by a bar: code 3,
        // message "m", detail "d" gives ("3", "m|d").
        owner.callback.onAuthFail("" + uiError.errorCode, uiError.errorMessage + "|" + uiError.errorDetail, PlatformType.QQ);
    }

    @Override
    public final void onCancel()
    {
        Logger.debug("QQAuth", "onCancel()");
        owner.callback.onAuthCancel(PlatformType.QQ);
    }
}
