/*
 * Keeps the local copy of the user's subscriptions in step with the server. Each request gets its
 * own SyncListener, which stays in pending until the answer arrives. On success the controller
 * marks every returned source as subscribed, replaces the cache and the id set, and posts
 * SubscribeChangeEvent; only then is the list passed on to the caller's listener. Failures drop
 * the pending entry, log, and forward the error, leaving local data untouched.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscriptionCache;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 从服务端同步“我的订阅”（命令7003），同步后替换本地的订阅列表和订阅id，并发出SubscribeChangeEvent
 */
public final class SubscribeController {
    private static final String TAG = "SubscribeController";

    private static volatile SubscribeController instance;

    /**
     * 等待结果的请求（请求只以弱引用持有结果监听）
     */
    private final Set<SyncListener> pending = new HashSet<>();

    private SubscribeController() {
    }

    public static SubscribeController getInstance() {
        if (instance == null) {
            synchronized (SubscribeController.class) {
                if (instance == null) {
                    instance = new SubscribeController();
                }
            }
        }
        return instance;
    }

    /**
     * 同步用户的订阅列表，结果异步写入本地
     */
    public void loadSubscribe() {
        requestUserSubscribes(null);
    }

    /**
     * 同步用户的订阅列表，写入本地后再交给给定的监听
     *
     * @param listener 结果监听，可为null
     */
    public void requestUserSubscribes(UserSubscribeResultListener listener) {
        Logger.d(TAG, "requestUserSubscribes()");
        SyncListener syncListener = new SyncListener(this, listener);
        synchronized (pending) {
            // The set's strong reference keeps syncListener alive while the request runs, and
            // onSynced or onSyncFailed removes it, so pending holds only requests still in flight.
            // Every access synchronizes on the set, because HashSet is not thread-safe.
            pending.add(syncListener);
        }
        new GetUserSubscribeRequest(ReadAssistantApp.getAppContext(), new GetUserSubscribeListener(syncListener))
                .startRequest();
    }

    /**
     * Runs before the caller's listener, so by the time that listener sees the list, the cache,
     * the ids and the event have already been updated.
     */
    void onSynced(SyncListener syncListener, List<ArticleSourceInfo> subscribeInfos) {
        synchronized (pending) {
            pending.remove(syncListener);
        }
        Logger.d(TAG, "onSynced()| size = " + subscribeInfos.size());
        List<String> ids = new ArrayList<>();
        for (ArticleSourceInfo info : subscribeInfos) {
            // Null entries are skipped for the ids and the flag but are still passed unchanged to
            // the cache. For example, [A, null, B] gives the ids [A.id, B.id].
            if (info != null) {
                info.setSubscribed(true);
                ids.add(info.getId());
            }
        }
        UserSubscriptionCache.getInstance().setSubscriptions(subscribeInfos);
        UserSubscribeManager.getInstance().updateSubscribeIds(ids);
        // Posted after both stores are written, so subscribers that read the cache on this event
        // see the new list.
        EventBusHelper.getBus(EventBusChannel.SUBSCRIBE).post(new SubscribeChangeEvent());
    }

    void onSyncFailed(SyncListener syncListener, String errorCode) {
        synchronized (pending) {
            pending.remove(syncListener);
        }
        Logger.d(TAG, "onSyncFailed()| errorCode = " + errorCode);
    }

    /**
     * 一次同步的结果
     */
    private static final class SyncListener implements UserSubscribeResultListener {
        private final SubscribeController controller;
        private final UserSubscribeResultListener listener;

        SyncListener(SubscribeController controller, UserSubscribeResultListener listener) {
            this.controller = controller;
            this.listener = listener;
        }

        @Override
        public void onResult(List<ArticleSourceInfo> subscribeInfos) {
            controller.onSynced(this, subscribeInfos);
            if (listener != null) {
                listener.onResult(subscribeInfos);
            }
        }

        @Override
        public void onError(String errorCode, long requestId) {
            controller.onSyncFailed(this, errorCode);
            if (listener != null) {
                listener.onError(errorCode, requestId);
            }
        }
    }
}
