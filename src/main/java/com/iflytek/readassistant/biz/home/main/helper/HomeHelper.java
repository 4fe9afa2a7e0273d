/*
 * Base class for one piece of home-page logic driven by TabPresenter. Subclasses implement the
 * lifecycle hooks; TabPresenter calls registerBus and onInitData on every helper before any
 * onIdle, and on destroy calls onPageHidden, unregisterBus, then onDestroyHelper for each. The
 * final getters give every helper the same view of the page by delegating to the HomeActivity
 * passed in, so subclasses must not cache the activity themselves.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.home.main.HomeActivity;

/**
 * 首页的一块业务：随首页的生命周期由TabPresenter调用。
 * 创建时registerBus、onInitData，随后onIdle；首页销毁时onPageHidden、unregisterBus、onDestroyHelper
 */
abstract class HomeHelper {

    /**
     * Held for the helper's whole life; the getters below ask it each time, so their results
     * change after the page is destroyed.
     */
    private final HomeActivity homeActivity;

    HomeHelper(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /**
     * 注册事件总线
     */
    protected abstract void registerBus();

    /**
     * 注销事件总线
     */
    protected abstract void unregisterBus();

    /**
     * 首页不再显示（销毁）时释放页面相关的数据
     */
    protected abstract void onPageHidden();

    /**
     * 首页创建时初始化数据
     */
    public abstract void onInitData(Bundle savedInstanceState);

    /**
     * 首页创建完成后执行不急的工作
     */
    public abstract void onIdle();

    /**
     * Called for every helper with the same intent; each decides whether it applies.
     */
    public abstract void onNewIntent(Intent intent);

    /**
     * @return 是否处理了该按键
     */
    public abstract boolean onKeyEvent(int keyCode, KeyEvent event);

    public abstract void onPause();

    /**
     * Last call for this helper; TabPresenter drops its reference right after.
     */
    protected abstract void onDestroyHelper();

    /**
     * 首页Activity，首页销毁后为null
     */
    public final Activity getActivity() {
        return homeActivity.getActivity();
    }

    /**
     * 首页Activity，首页销毁后为应用上下文
     */
    public final Context getContext() {
        return homeActivity.getContext();
    }

    public final Context getAppContext() {
        return homeActivity.getAppContext();
    }

    /**
     * 首页的根布局
     */
    public final ViewGroup getRootView() {
        return homeActivity.getRootView();
    }
}
