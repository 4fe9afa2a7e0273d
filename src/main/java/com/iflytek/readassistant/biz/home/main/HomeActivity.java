/*
 * A plain holder rather than an Activity subclass. init stores the application context, and attach
 * and setRootLayout fill in the live page. release clears only the page and its layout, so the
 * helpers stop holding a destroyed page.
 */
package com.iflytek.readassistant.biz.home.main;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 首页的界面管理：持有首页Activity和它的根布局，首页的各个helper通过它取上下文和根布局。
 * 首页销毁时release，之后getActivity为null、getContext为应用上下文
 */
public final class HomeActivity {

    private Context appContext;

    private Activity activity;

    private ViewGroup rootLayout;

    public void init(Context appContext) {
        this.appContext = appContext;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setRootLayout(ViewGroup rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * 首页Activity，release后为null
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * 首页Activity；release后为应用上下文
     */
    public Context getContext() {
        // Falling back to the application context lets helpers still reach resources after
        // release; code that needs an Activity should call getActivity and check for null.
        return activity != null ? activity : appContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * 首页的根布局，引导页等浮层加在它上面
     */
    public ViewGroup getRootView() {
        return rootLayout;
    }

    public void release() {
        activity = null;
        // appContext is kept, so getContext and getAppContext still return a usable context after
        // release.
        rootLayout = null;
    }
}
