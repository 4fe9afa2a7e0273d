/*
 * Keeps, for each Activity class name, the last lifecycle callback seen. The Application feeds
 * these callbacks once init has registered this singleton. getActivityState answers lookups, and
 * clearTasks drops the entries of destroyed classes. init also registers ActivityStack on the same
 * Application, so both observe the same callbacks. The map is unsynchronized, so lookups and
 * callbacks must share the main thread.
 */
package com.iflytek.readassistant.dependency.monitor.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.iflytek.readassistant.dependency.activity.monitor.ActivityLifecycle;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 应用Activity监控
 * <p>
 * init时向Application注册生命周期回调（同时注册ActivityStack），按类名记录每个Activity最近经过的生命周期。
 * 只在主线程使用。
 */
public final class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityMonitor";

    /**
     * Eager creation lets getInstance skip locking, and the callbacks registered in init reach the
     * same object that callers query.
     */
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();

    /** Activity类名 -> 最近的生命周期 */
    private final Map<String, ActivityLifecycle> states = new HashMap<String, ActivityLifecycle>();

    /**
     * Non-null marks that init has run; it stays set, so later init calls are ignored even with a
     * different Application.
     */
    private Application application;

    private ActivityMonitor() {
    }

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * 开始监控；重复调用只注册一次
     */
    public static synchronized void init(Application application) {
        if (application == null || INSTANCE.application != null) {
            return;
        }
        Logger.d(TAG, "init()");
        INSTANCE.application = application;
        application.registerActivityLifecycleCallbacks(INSTANCE);
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    /**
     * 该类Activity最近经过的生命周期，未出现过时为null
     */
    public ActivityLifecycle getActivityState(String activityClassName) {
        // Returns null for a class never seen or removed by clearTasks. Entries are keyed by
        // class, so two live instances of one class share an entry: if the first is destroyed
        // after the second resumed, this returns onDestroy.
        return states.get(activityClassName);
    }

    /**
     * 释放内存：丢掉已销毁页面的记录
     */
    public void clearTasks() {
        // Removes through the iterator; removing from the map directly inside the loop would throw
        // ConcurrentModificationException.
        Iterator<ActivityLifecycle> iterator = states.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == ActivityLifecycle.onDestroy) {
                iterator.remove();
            }
        }
    }

    private void record(Activity activity, ActivityLifecycle state) {
        // put replaces the previous state, so only the latest step survives: onPause followed by
        // onStop leaves onStop.
        states.put(activity.getClass().getName(), state);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record(activity, ActivityLifecycle.onCreate);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        record(activity, ActivityLifecycle.onStart);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record(activity, ActivityLifecycle.onResume);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity, ActivityLifecycle.onPause);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        record(activity, ActivityLifecycle.onStop);
    }

    /**
     * Saving instance state is not recorded, so the stored state stays as it was.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        record(activity, ActivityLifecycle.onDestroy);
    }
}
