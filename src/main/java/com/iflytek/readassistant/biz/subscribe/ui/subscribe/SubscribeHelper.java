/*
 * Changes one source's subscription optimistically. subscribe and unsubscribe first call
 * changeState, which flips the info's flag, updates the id set and the subscription cache, then
 * notifies SubscribeStateDispatcher and posts both events. Only afterwards does sendUpdate fire
 * the server request. On failure, UpdateListener calls changeState with the opposite value and
 * shows a toast, so local state and all listeners see a second change back. Both public methods
 * ignore a null info.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeStateDispatcher;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscriptionCache;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.SubscribeUpdateResponse;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 订阅、取消订阅一个订阅源。本地状态立即改变并通知各处（SubscribeStateDispatcher、SUBSCRIBE通道上的
 * SubscribeStateEvent和SubscribeChangeEvent），再请求服务端（命令7002）；服务端失败时恢复原状态并提示
 */
public final class SubscribeHelper {
    private static final String TAG = "SubscribeHelper";
    static final String ACTION_SUBSCRIBE = "subscribe";
    static final String ACTION_UNSUBSCRIBE = "unsubscribe";

    private static volatile SubscribeHelper instance;

    private SubscribeHelper() {
    }

    public static SubscribeHelper getInstance() {
        if (instance == null) {
            synchronized (SubscribeHelper.class) {
                if (instance == null) {
                    instance = new SubscribeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 是否已订阅，以本地保存的订阅id为准
     */
    public boolean isSubscribed(ArticleSourceInfo info) {
        // Reads the id set in UserSubscribeManager rather than info.isSubscribed(). The answer
        // therefore reflects the latest local change even for a different ArticleSourceInfo
        // instance with the same id.
        return info != null && UserSubscribeManager.getInstance().isSubscribed(info.getId());
    }

    public void subscribe(ArticleSourceInfo info) {
        if (info == null) {
            return;
        }
        Logger.d(TAG, "subscribe()| info = " + info);
        changeState(info, true);
        sendUpdate(info, true);
    }

    public void unsubscribe(ArticleSourceInfo info) {
        if (info == null) {
            return;
        }
        Logger.d(TAG, "unsubscribe()| info = " + info);
        changeState(info, false);
        sendUpdate(info, false);
    }

    /**
     * 改变本地订阅状态并通知
     */
    void changeState(ArticleSourceInfo info, boolean subscribed) {
        // The flag is set before any notification, so the dispatcher and SubscribeStateEvent
        // always carry the new value.
        info.setSubscribed(subscribed);
        if (subscribed) {
            UserSubscribeManager.getInstance().addSubscribeId(info.getId());
            UserSubscriptionCache.getInstance().add(info);
        } else {
            UserSubscribeManager.getInstance().removeSubscribeId(info.getId());
            UserSubscriptionCache.getInstance().remove(info);
        }
        // Notification order is fixed: dispatcher, then SubscribeStateEvent, then
        // SubscribeChangeEvent. All three run after both stores are written.
        SubscribeStateDispatcher.getInstance().dispatch(info);
        EventBusHelper.getBus(EventBusChannel.SUBSCRIBE).post(new SubscribeStateEvent(info));
        EventBusHelper.getBus(EventBusChannel.SUBSCRIBE).post(new SubscribeChangeEvent());
    }

    private void sendUpdate(ArticleSourceInfo info, boolean subscribe) {
        ArticleRequest request = new ArticleRequest();
        request.subId = info.getId();
        // The action is the string "subscribe" or "unsubscribe", and the source is identified only
        // by its id.
        request.action = subscribe ? ACTION_SUBSCRIBE : ACTION_UNSUBSCRIBE;
        new SubscribeUpdateRequest(ReadAssistantApp.getAppContext(), request,
                new UpdateListener(this, info, subscribe)).startRequest();
    }

    /**
     * 服务端的订阅结果：失败时恢复本地状态
     */
    private static final class UpdateListener implements ResponseListener<SubscribeUpdateResponse> {
        private final SubscribeHelper helper;
        private final ArticleSourceInfo info;
        private final boolean subscribe;

        UpdateListener(SubscribeHelper helper, ArticleSourceInfo info, boolean subscribe) {
            this.helper = helper;
            this.info = info;
            this.subscribe = subscribe;
        }

        @Override
        public void onResponse(long requestId, SubscribeUpdateResponse data) {
            // A missing body or base is converted to code -5, so it takes the same rollback path
            // as any other non-success code.
            String code = data == null || data.base == null ? "-5" : data.base.code;
            // Only "000000" counts as success; success keeps the optimistic state and just logs.
            if ("000000".equals(code)) {
                Logger.d(TAG, "onResponse()| success, info = " + info);
            } else {
                onErrorResponse(requestId, code);
            }
        }

        @Override
        public void onErrorResponse(long requestId, String error) {
            Logger.d(TAG, "onErrorResponse()| error = " + error + ", info = " + info);
            // 只有本地状态仍是这次请求的结果时才恢复，期间用户又改了状态的不动
            if (helper.isSubscribed(info) == subscribe) {
                // Example: a subscribe request fails after the user has already unsubscribed
                // again. isSubscribed is false while subscribe is true, so nothing is reverted.
                helper.changeState(info, !subscribe);
            }
            // The toast is shown on every failure, whether or not the state was reverted.
            ToastHelper.show(ReadAssistantApp.getAppContext(), subscribe ? "订阅失败，请稍后重试" : "取消订阅失败，请稍后重试");
        }
    }
}
