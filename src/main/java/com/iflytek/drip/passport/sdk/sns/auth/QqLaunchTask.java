/*
 * Runnable posted by QqAuthHandler.launchAuth; it starts QQ login from the owner's activity with
 * scope "all" and the owner's listener, so init must already have set the activity.
 */
package com.iflytek.drip.passport.sdk.sns.auth;

import com.iflytek.drip.passport.sdk.sns.api.QqApiProvider;

final class QqLaunchTask implements Runnable
{
    final QqAuthHandler owner;

    QqLaunchTask(QqAuthHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        QqApiProvider.getApi(owner.activity.getApplicationContext()).login(owner.activity, "all", owner.listener);
    }
}
