/*
 * Runnable posted by WeiboAuthHandler.launchAuth that passes the owner's authListener to its
 * ssoHandler.
 */
package com.iflytek.drip.passport.sdk.sns.auth;

final class WeiboLaunchTask implements Runnable
{
    final WeiboAuthHandler owner;

    WeiboLaunchTask(WeiboAuthHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.ssoHandler.a(owner.authListener);
    }
}
