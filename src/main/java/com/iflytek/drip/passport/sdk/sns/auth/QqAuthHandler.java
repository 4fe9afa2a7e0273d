/*
 * Drives QQ login for the handler family. launchAuth posts a QqLaunchTask to the main thread. The
 * activity result later fed to onActivityResult goes to Tencent.handleResultData, which reports
 * through the shared QqUiListener.
 */
package com.iflytek.drip.passport.sdk.sns.auth;

import android.content.Intent;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.MainThread;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public final class QqAuthHandler extends AuthHandler
{
    IUiListener listener;

    QqAuthHandler()
    {
        listener = new QqUiListener(this);
    }

    @Override
    public final Object getState()
    {
        return this;
    }

    @Override
    public final void launchAuth()
    {
        Logger.debug("QQAuth", "launchAuth()");
        MainThread.getHandler().post(new QqLaunchTask(this));
    }

    @Override
    public final void onActivityResult(Object... objects)
    {
        Logger.debug("QQAuth", "onActivityResult() result = " + objects);
        // Only the third argument is read, so at least three are required; anything there that is
        // not an Intent, null included, is forwarded as null.
        if (objects[2] instanceof Intent)
        {
            Intent data = (Intent) objects[2];
            Tencent.handleResultData(data, listener);
        }
        else
        {
            Tencent.handleResultData(null, listener);
        }
    }
}
