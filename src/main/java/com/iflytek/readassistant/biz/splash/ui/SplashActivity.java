/*
 * Shows the launch screen and then hands over to the home screen. onCreate marks the splash as
 * showing in SplashCache, finds the root FrameLayout and calls showSplashView. showSplashView
 * builds a SplashPresenter, sets this activity as its SplashView, fills the root with the
 * presenter's view and starts it. When onSplashFinish is called, the flag is cleared and, unless
 * the activity is already closing, Home is launched with no transition and this activity finishes.
 */
package com.iflytek.readassistant.biz.splash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.splash.cache.SplashCache;
import com.iflytek.readassistant.biz.splash.presenter.SplashPresenter;
import com.iflytek.readassistant.biz.splash.presenter.SplashView;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.event.EventBusRegistry;
import com.iflytek.ys.core.util.log.Logger;

public class SplashActivity extends BaseActivity implements SplashView {

    private SplashPresenter splashPresenter;

    // activity的根布局
    private FrameLayout splashRoot;

    /*--------------------------------
     * override方法
     --------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears any event-bus registration this instance still holds before the base class sets
        // up, so the splash screen starts out unregistered.
        if (EventBusRegistry.getInstance().isRegistered(this)) {
            EventBusRegistry.getInstance().unregister(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_splash);
        // 初始化数据
        splashRoot = findViewById(R.id.splash_root);
        // 设置启动页正在显示
        SplashCache.getInstance().setSplashShowing(true);
        // 显示启动页
        showSplashView();
    }

    /**
     * 是否支持滑动退出
     */
    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void onSplashFinish() {
        // 设置启动页已经消失
        SplashCache.getInstance().setSplashShowing(false);
        // Stops Home from being started by an activity that is already closing, for example when
        // this callback arrives a second time after finish. The showing flag is cleared either
        // way.
        if (!isFinishing()) {
            // 跳转到主页
            Intent intent = new Intent(this, Home.class);
            startActivity(intent);
            // Zero for both animation resources makes the switch to Home instant. finish then
            // removes the splash from the back stack, so Back from Home does not return here.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected final boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected final ActivityConfig getActivityConfig() {
        return null;
    }

    /*--------------------------------
     * private方法
     --------------------------------*/
    /**
     * 显示启动页
     */
    private void showSplashView() {
        Logger.info("SplashActivity", "showSplashView()");

        // The view must be set before getView and start. splashRoot must already be found by
        // onCreate, because addView is called on it.
        splashPresenter = new SplashPresenter(this);
        splashPresenter.setView(this);
        View v = splashPresenter.getView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        splashRoot.addView(v, params);
        splashPresenter.start();
    }

}
