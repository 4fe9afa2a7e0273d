/*
 * A lazily created singleton. Observers are kept as keys with a dummy value, and register and the
 * snapshot in dispatch share the instance lock.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 把订阅状态的变化分发给所有登记的观察者（主线程调用）。观察者以弱引用保存，
 * 列表中的卡片视图被回收后自动不再收到通知
 */
public final class SubscribeStateDispatcher {
    private static volatile SubscribeStateDispatcher instance;

    private final Map<SubscribeStateObserver, Boolean> observers = new WeakHashMap<>();

    private SubscribeStateDispatcher() {
    }

    /**
     * Double-checked locking; volatile on instance makes the fully built object visible to other
     * threads.
     */
    public static SubscribeStateDispatcher getInstance() {
        if (instance == null) {
            synchronized (SubscribeStateDispatcher.class) {
                if (instance == null) {
                    instance = new SubscribeStateDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized void register(SubscribeStateObserver observer) {
        if (observer != null) {
            // Registering the same observer twice keeps one entry, so it is notified once.
            observers.put(observer, Boolean.TRUE);
        }
    }

    /**
     * 通知所有观察者
     */
    public void dispatch(ArticleSourceInfo sourceInfo) {
        List<SubscribeStateObserver> targets;
        synchronized (this) {
            // Copying under the lock lets observers register during callbacks without a
            // ConcurrentModificationException. The copy also holds strong references, so entries
            // cannot vanish in the middle of a dispatch.
            targets = new ArrayList<>(observers.keySet());
        }
        for (SubscribeStateObserver observer : targets) {
            if (observer != null) {
                observer.onSubscribeStateChanged(sourceInfo);
            }
        }
    }
}
