/*
 * Registered as Application.ActivityLifecycleCallbacks, it keeps two pieces of state. One is a
 * list of weak references to live activities, ordered by last create or resume; the other is a
 * count of started activities. Create and resume move an activity to the top, and destroy removes
 * it. Start and stop change the count, and only the 0-to-1 and 1-to-0 transitions notify listeners
 * and post AppVisibility.
 */
package com.iflytek.readassistant.dependency.activity.stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.iflytek.readassistant.dependency.app.state.AppVisibility;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.monitor.activity.ActivityVisibilityListener;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用的Activity栈
 * <p>
 * 通过生命周期回调记录存活的Activity（ActivityMonitor.init时注册），最近恢复的在栈顶；
 * 记录可见页面数，应用进入前台/退到后台时通知监听者，并在EventBusChannel.APP_STATE频道发送AppVisibility。
 * 只在主线程使用。
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityStack";

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final ActivityStack INSTANCE = new ActivityStack();

    /** 存活的Activity，末尾为栈顶 */
    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    /**
     * Copy-on-write list, so a listener may add or remove listeners during notifyVisibility
     * without breaking the loop.
     */
    private final List<ActivityVisibilityListener> listeners = new CopyOnWriteArrayList<ActivityVisibilityListener>();

    /** 已start未stop的页面数 */
    private int startedCount;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * 栈顶（最近创建或恢复的）Activity，没有时为null
     */
    public Activity getTopActivity() {
        // Scans from the top down, skipping collected and finishing activities, so an activity
        // that called finish but is not yet destroyed is passed over.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public boolean hasTopActivity() {
        return getTopActivity() != null;
    }

    /**
     * 栈中是否有该类的（未结束的）Activity
     */
    public boolean hasActivity(Class<? extends Activity> activityClass) {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            // Exact class match; subclasses of activityClass do not count.
            if (activity != null && !activity.isFinishing() && activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /**
     * 应用是否在前台（有页面可见）
     */
    public boolean isForeground() {
        // Counts started activities. When switching pages, the new one starts before the old one
        // stops, so the app stays in the foreground throughout.
        return startedCount > 0;
    }

    public void addVisibilityListener(ActivityVisibilityListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeVisibilityListener(ActivityVisibilityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A created activity goes on top at once, so one launched but not yet resumed is already
        // the top.
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the first started activity signals foreground: a count going from 0 to 1 notifies,
        // from 1 to 2 does not.
        if (startedCount == 1) {
            notifyVisibility(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming moves an activity back to the top; returning to A from B puts A above B again.
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop has no matching start, such as
        // for an activity started before this object was registered.
        if (startedCount > 0) {
            startedCount--;
            // Only the transition to zero signals background.
            if (startedCount == 0) {
                notifyVisibility(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the destroyed activity and also prunes any collected references.
        remove(activity);
    }

    private void moveToTop(Activity activity) {
        // Removing first keeps a single entry per activity; re-adding places it at the end, which
        // is the top.
        remove(activity);
        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * 移除该Activity以及已被回收的引用
     */
    private void remove(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next().get();
            // Collected references are dropped on every call; Iterator.remove allows this while
            // walking the list.
            if (item == null || item == activity) {
                iterator.remove();
            }
        }
    }

    private void notifyVisibility(boolean visible) {
        Logger.d(TAG, "notifyVisibility()| visible = " + visible);
        // Listeners are called before the bus event is posted.
        for (ActivityVisibilityListener listener : listeners) {
            listener.onVisibilityChanged(visible);
        }
        EventBusHelper.getBus(EventBusChannel.APP_STATE)
                .post(visible ? AppVisibility.foreground : AppVisibility.background);
    }
}
