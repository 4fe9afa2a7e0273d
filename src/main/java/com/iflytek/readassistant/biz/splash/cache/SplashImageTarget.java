/*
 * Glide target that, once the splash image resource is ready, stores the SplashSaveTask's splash
 * record as JSON. It uses the same settings key that SplashCacheManager reads. The loaded resource
 * itself is not kept here. A failed load only logs, so an earlier cached record stays.
 */
package com.iflytek.readassistant.biz.splash.cache;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.LogHelper;
import com.iflytek.ys.core.util.log.Logger;

final class SplashImageTarget extends SimpleTarget<Object> {

    final SplashSaveTask task;

    SplashImageTarget(SplashSaveTask task) {
        this.task = task;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation anim) {
        LogHelper.trace();
        // If toJson or the write throws, the exception is logged and the cache keeps its previous
        // value.
        try {
            SettingsManager.getSettings("FLYSETTING").putString("com.iflytek.readassistant.listenreader.KEY_SPLASH_CACHE",
                    this.task.splashInfo.toJson().toString());
        } catch (Exception e) {
            Logger.e("SplashCacheManager", "onResult()", e);
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        Logger.d("SplashCacheManager", "onLoadFailed() e = " + e);
        // Calling super keeps SimpleTarget's default failure handling after the log.
        super.onLoadFailed(e, errorDrawable);
    }
}
