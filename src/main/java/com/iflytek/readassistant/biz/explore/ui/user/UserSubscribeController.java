/*
 * Owns the list that the adapter draws. It refills that list from the server result and appends
 * sources that the subscribe-state dispatcher reports as newly followed. setListView must be
 * called before any result or error arrives, because both callbacks finish the list's refresh on
 * it. Loading, loaded and error states go to the optional callback, which switches the page views.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeStateDispatcher;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeStateObserver;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeController;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserSubscribeResultListener;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.utils.ErrorCodeHelper;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * “关注的公众号”页：从服务端取用户关注的订阅源（命令7003），取到后也更新本地的订阅列表。
 * 在列表中取消关注的订阅源留在列表中，下次加载时去掉；在别处（如“添加更多”打开的分类页）新关注的随即加入列表
 */
final class UserSubscribeController implements UserSubscribeResultListener, SubscribeStateObserver {
    private static final String TAG = "UserSubscribeController";

    private final UserSubscribeAdapter adapter;
    /**
     * The adapter holds this same list instance, so clearing and adding here, followed by
     * notifyDataSetChanged, is how the view updates; the field must never be replaced.
     */
    private final List<ArticleSourceInfo> subscribes = new ArrayList<>();
    private CommonListView listView;
    private UserSubscribeListCallback listener;

    UserSubscribeController(UserSubscribeActivity activity) {
        adapter = new UserSubscribeAdapter(activity);
        adapter.setSubscribes(subscribes);
        // Registering in the constructor means sources followed elsewhere reach
        // onSubscribeStateChanged from the moment the page is built.
        SubscribeStateDispatcher.getInstance().register(this);
    }

    void setListView(CommonListView listView) {
        this.listView = listView;
        listView.setAdapter(adapter);
    }

    void setListener(UserSubscribeListCallback listener) {
        this.listener = listener;
    }

    /**
     * @param offset 关注列表一次取全，只从0开始
     */
    void loadData(int offset) {
        Logger.d(TAG, "loadData()| offset = " + offset);
        if (listener != null) {
            listener.onLoading();
        }
        // The offset is only logged and is not sent; the request always fetches the whole list.
        SubscribeController.getInstance().requestUserSubscribes(this);
    }

    @Override
    public void onResult(List<ArticleSourceInfo> subscribeInfos) {
        listView.finishRefresh();
        subscribes.clear();
        for (ArticleSourceInfo info : subscribeInfos) {
            // Every returned source is marked as subscribed, because the server list holds only
            // followed sources; this makes the rows render their followed state.
            info.setSubscribed(true);
            subscribes.add(info);
        }
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onLoaded(subscribes.isEmpty());
        }
    }

    @Override
    public void onSubscribeStateChanged(ArticleSourceInfo sourceInfo) {
        // Only additions are handled. Unfollowed sources, and sources already present by
        // ArticleSourceInfo equality, are ignored, so an unfollow leaves its row in place.
        if (sourceInfo != null && sourceInfo.isSubscribed() && !subscribes.contains(sourceInfo)) {
            subscribes.add(sourceInfo);
            adapter.notifyDataSetChanged();
            if (listener != null) {
                // Passes false because the list has just gained an item, which switches an
                // empty-state page back to the list.
                listener.onLoaded(false);
            }
        }
    }

    @Override
    public void onError(String errorCode, long requestId) {
        Logger.d(TAG, "onError()| errorCode = " + errorCode);
        listView.finishRefresh();
        // When rows are already shown, for example after a failed pull-to-refresh, the error is
        // swallowed and the old list stays. Only an empty list switches to the error page.
        if (listener != null && subscribes.isEmpty()) {
            listener.onError(ErrorCodeHelper.isNetworkError(errorCode), "加载失败，点击重试");
        }
    }
}
