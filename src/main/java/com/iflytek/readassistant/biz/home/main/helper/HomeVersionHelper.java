/*
 * Starts an automatic version check on the home screen after the splash finishes. registerBus
 * subscribes the helper to the SPLASH channel, a SplashEvent schedules a DelayedHomeTask, and the
 * presenter reports back through onShow, which opens the update dialog. unregisterBus ends event
 * delivery, and the other lifecycle hooks do nothing.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.readassistant.biz.home.main.HomeActivity;
import com.iflytek.readassistant.biz.splash.cache.SplashEvent;
import com.iflytek.readassistant.biz.version.dialog.AutoVersionCheckDialog;
import com.iflytek.readassistant.biz.version.model.CheckType;
import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.readassistant.biz.version.presenter.UpdateListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.MainThread;

/**
 * 首页版本检测辅助类
 */
public final class HomeVersionHelper extends HomeHelper implements UpdateListener {

    private static final String TAG = "HomeVersionHelper";

    public HomeVersionHelper(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected void onDestroyHelper() {

    }

    @Override
    public void onPageHidden() {

    }

    @Override
    protected void registerBus() {
        EventBusHelper.register(this, EventBusChannel.SPLASH);
    }

    @Override
    protected void unregisterBus() {
        EventBusHelper.unregister(this, EventBusChannel.SPLASH);
    }

    @Override
    public void onInitData(Bundle bundle) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent keyEvent) {
        // Always returns false, so this helper never consumes a key event.
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onShow(CheckType checkType, VersionInfo versionInfo) {
        if (null != versionInfo) {
            Logger.debug(TAG, "onShow versioncheck = " + checkType + " versioninfo = " + versionInfo);
        }

        Context context = getContext();

        // A dialog needs an activity window, so with any other kind of context no dialog is shown.
        if (context instanceof Activity) {
            new AutoVersionCheckDialog(context, versionInfo).show();
        }
    }

    @Override
    public void onPause() {

    }

    /**
     * Named by the EventBus convention for main-thread delivery and called reflectively, which is
     * why the unused warning is suppressed.
     */
    @SuppressWarnings("unused")
    public final void onEventMainThread(Object event) {
        Logger.debug(TAG, "onEventMainThread event = " + event);
        // Null events and any type other than SplashEvent are ignored.
        if (null == event) {
            return;
        }

        if (event instanceof SplashEvent) {
            try {
                // The check runs 1500 ms after the splash event rather than at once; a failure to
                // post is logged, not rethrown.
                MainThread.getHandler().postDelayed(new DelayedHomeTask(this), 1500);
            } catch (Exception e) {
                Logger.error(TAG, "executeAfterShieldDismiss error happened", e);
            }
        }
    }
}
