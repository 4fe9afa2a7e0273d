/*
 * Resets, by reflection, the static state that ties the app's startup chain to an earlier
 * Application. Singleton instances are set to null so they are rebuilt. ActivityStack's shared
 * instance is emptied in place rather than replaced. The get and set helpers look fields up on the
 * class they are given, not on the runtime class of the target.
 */
package com.iflytek.readassistant;

import android.app.Activity;

import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.monitor.activity.ActivityMonitor;
import com.iflytek.readassistant.dependency.permission.PermissionManager;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Robolectric给每个测试一个新的Application，但应用各类的静态状态在整个运行中只有一份（同一个类加载器）。
 * 启动链把上一个Application记在单例里：AppManager保存构造时的context（AppLoadHandler用它初始化），
 * ActivityMonitor只在第一个Application上注册一次页面生命周期回调，ActivityStack于是只跟踪那个Application的页面；
 * PermissionManager用第一个Application启动权限申请页。
 * forget()忘掉这些，下一个创建的Application就像新进程一样走启动链；在@BeforeClass（本类第一个Application创建之前）
 * 和@After中调用。end(driver)先结束测试打开的页面（注销它们的事件订阅），再forget()。
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static void forget() throws Exception {
        set(AppManager.class, null, "instance", null);
        set(ActivityMonitor.class, ActivityMonitor.getInstance(), "application", null);
        set(PermissionManager.class, null, "instance", null);
        // The stack object is kept; its tracked pages, its listeners and its started counter are
        // reset, so counting starts from zero again.
        ActivityStack stack = ActivityStack.getInstance();
        ((Collection<?>) get(ActivityStack.class, stack, "activities")).clear();
        ((Collection<?>) get(ActivityStack.class, stack, "listeners")).clear();
        set(ActivityStack.class, stack, "startedCount", 0);
    }

    /** 结束driver打开的各页面（走完生命周期），再forget() */
    public static void end(AppDriver driver) throws Exception {
        // At most 20 rounds of finishing the top page and running 100 ms, so a page that never
        // goes away cannot hang teardown; a null driver goes straight to forget().
        for (int i = 0; i < 20 && driver != null && driver.top() != null; i++) {
            Activity top = driver.top();
            top.finish();
            driver.runFor(100);
        }
        forget();
    }

    private static Object get(Class<?> cls, Object target, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Class<?> cls, Object target, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
