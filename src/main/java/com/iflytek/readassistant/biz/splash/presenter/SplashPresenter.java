/*
 * Drives the splash screen through a main-looper Handler. start either schedules finishTask after
 * DEFAULT_SHOW_TIME, or shows the cached image and ticks countdownTask once a second. Every path
 * ends in finish, which runs its body once, cancels both pending tasks, stops the screen's
 * animation and notifies the attached SplashView. A view set after finish has already run is never
 * notified.
 */
package com.iflytek.readassistant.biz.splash.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.biz.data.model.SplashInfo;
import com.iflytek.readassistant.biz.splash.cache.SplashActionListener;
import com.iflytek.readassistant.biz.splash.cache.SplashCacheManager;
import com.iflytek.readassistant.biz.splash.cache.SplashHelper;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.handler.UriHandler;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 开屏逻辑：有缓存的运营开屏图（且在显示时段内、不是首次启动）时显示它并倒数"N 跳过"，倒数完、点跳过或点图后结束；
 * 没有时显示开屏底图片刻后结束。每次启动都刷新开屏图缓存，供下次启动使用
 */
public final class SplashPresenter implements SplashActionListener {

    private static final String TAG = "SplashPresenter";

    /**
     * 没有开屏图时开屏底图停留的时间（毫秒）
     */
    private static final long DEFAULT_SHOW_TIME = 1000L;

    /**
     * 开屏图倒数的秒数
     */
    private static final int COUNTDOWN_SECONDS = 3;

    private final com.iflytek.readassistant.biz.splash.cache.SplashView splashScreen;

    /**
     * Bound to the main looper, so both tasks run on the UI thread whatever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SplashView view;

    private SplashInfo splashInfo;

    private int secondsLeft;

    /**
     * Makes finish run its body only once, for example when a skip tap arrives after the countdown
     * has already ended.
     */
    private boolean finished;

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // With COUNTDOWN_SECONDS of 3, the label shows 3, then 2 after one second and 1 after
            // two. On the third tick the count reaches 0 and finish runs instead of another
            // reschedule.
            secondsLeft--;
            if (secondsLeft <= 0) {
                finish();
            } else {
                splashScreen.setSkipCountdown(secondsLeft);
                handler.postDelayed(this, 1000L);
            }
        }
    };

    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    public SplashPresenter(Context context) {
        splashScreen = new com.iflytek.readassistant.biz.splash.cache.SplashView(context);
        splashScreen.initView();
        splashScreen.setActionListener(this);
    }

    public void setView(SplashView view) {
        this.view = view;
    }

    public View getView() {
        return splashScreen.getRootView();
    }

    /**
     * 开始显示开屏
     */
    public void start() {
        splashScreen.setWindowBackground();
        // On a first launch splashInfo stays null, which sends start down the no-image path.
        if (!SplashHelper.getInstance().isFirstLaunch()) {
            splashInfo = SplashCacheManager.getCachedSplash();
        }
        // 刷新缓存，下次启动时显示
        SplashCacheManager.getInstance().refreshSplash();

        String imageUrl = splashInfo == null || splashInfo.getImageData() == null
                ? null : splashInfo.getImageData().getUrl();
        // A null splashInfo gives an empty URL, and the check short-circuits on it, so isShowTime
        // is only called on a non-null splashInfo.
        if (TextUtils.isEmpty(imageUrl) || !splashInfo.isShowTime(System.currentTimeMillis())) {
            Logger.d(TAG, "start() no splash image to show, splashInfo = " + splashInfo);
            // Clearing splashInfo makes a later image click do nothing, even when cached data
            // exists but falls outside its time window.
            splashInfo = null;
            handler.postDelayed(finishTask, DEFAULT_SHOW_TIME);
            return;
        }
        Logger.d(TAG, "start() show splash image " + imageUrl);
        splashScreen.loadImage(imageUrl);
        secondsLeft = COUNTDOWN_SECONDS;
        splashScreen.setSkipCountdown(secondsLeft);
        // The first tick comes one second after the label is set, so the image stays about three
        // seconds unless the user skips it or clicks it.
        handler.postDelayed(countdownTask, 1000L);
    }

    @Override
    public void onImageClick() {
        // A click without an action URL is ignored, and the countdown keeps running.
        String actionUrl = splashInfo == null ? null : splashInfo.getActionUrl();
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }
        finish();
        // 开屏已进入首页，再按点击动作打开
        UriHandler uriHandler = Router.getHandler(UriHandler.class);
        if (uriHandler != null) {
            uriHandler.handleUri(actionUrl);
        }
    }

    @Override
    public void onSkipClick() {
        finish();
    }

    private void finish() {
        if (finished) {
            return;
        }
        finished = true;
        // Both tasks are removed because either may still be queued, depending on which path start
        // took.
        handler.removeCallbacks(countdownTask);
        handler.removeCallbacks(finishTask);
        splashScreen.stopAnimation();
        if (view != null) {
            view.onSplashFinish();
        }
    }
}
