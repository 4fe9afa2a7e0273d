/*
 * Weibo member of the handler family. init runs the inherited setup and then builds ssoHandler
 * from the activity. launchAuth posts a WeiboLaunchTask that passes authListener to ssoHandler,
 * and onActivityResult forwards the result to ssoHandler. init must run before either method,
 * since both use ssoHandler.
 */
package com.iflytek.drip.passport.sdk.sns.auth;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.drip.passport.sdk.sns.callback.SnsAuthCallback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.MainThread;
import com.sina.weibo.sdk.auth.a.a_2;
import com.sina.weibo.sdk.auth.g;

public final class WeiboAuthHandler extends AuthHandler
{
    g authListener;
    a_2 ssoHandler;

    WeiboAuthHandler()
    {
        authListener = new WeiboAuthListener(this);
    }

    @Override
    public final void init(Activity activity, SnsAuthCallback callback)
    {
        super.init(activity, callback);
        ssoHandler = new a_2(activity);
    }

    @Override
    public final Object getState()
    {
        return this;
    }

    @Override
    public final void launchAuth()
    {
        Logger.debug("WBAuth", "launchAuth()");
        MainThread.getHandler().post(new WeiboLaunchTask(this));
    }

    @Override
    public final void onActivityResult(Object... objects)
    {
        Logger.debug("WBAuth", "onActivityResult() result = " + objects);
        // Arguments must arrive as two Integers followed by an Intent; any other type throws
        // ClassCastException, and a null Integer throws NullPointerException when unboxed.
        ssoHandler.a(
                ((Integer)objects[0]).intValue(),
                ((Integer) objects[1]).intValue(),
                ((Intent) objects[2]));

    }
}
