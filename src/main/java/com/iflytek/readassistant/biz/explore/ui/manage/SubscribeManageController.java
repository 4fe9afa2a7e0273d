/*
 * The activity builds the controller, gives it both lists and a listener, then calls loadData. The
 * category reply in onResult(List, boolean) rebuilds the categories and selects the first one.
 * Every path that loads subscriptions ends in requestSubscribes, which records the offset and the
 * request id. Replies in onResult(List, boolean, long) and failures in onError are checked against
 * that id, so replies from an earlier category or page are dropped. Subscribe changes from the
 * event bus update matching rows in place.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeCategoryInfo;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeRequestListener;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeResultListener;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeStateEvent;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.utils.ErrorCodeHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅源分类页：左侧分类（命令7004，类型"2"），右侧选中分类的订阅源（命令7004，类型"1"，分页）。
 * 在SUBSCRIBE通道上接收订阅状态变化，页面销毁时由页面取消
 */
public final class SubscribeManageController implements SubscribeRequestListener, SubscribeResultListener {
    private static final String TAG = "SubscribeManageController";

    private final SubscribeManageActivity activity;
    private final SubscribeCategoryAdapter categoryAdapter;
    private final SubscribeManageAdapter subscribeAdapter;
    private final List<SubscribeCategoryInfo> categories = new ArrayList<>();
    private final List<ArticleSourceInfo> subscribes = new ArrayList<>();
    private final SubscribeRequestHelper categoryRequest = new SubscribeRequestHelper(this);

    private CommonListView leftListView;
    private CommonListView rightListView;
    private SubscribeManageListener listener;
    private int selectedPosition;
    /**
     * 当前分类最近一次订阅源请求的id，其它请求的结果不再显示
     */
    private long pendingRequestId = -1;
    /**
     * 最近一次订阅源请求的起始位置，为0时结果替换列表
     */
    private int pendingOffset;
    private boolean hasMore;

    SubscribeManageController(SubscribeManageActivity activity) {
        this.activity = activity;
        this.categoryAdapter = new SubscribeCategoryAdapter(activity);
        this.subscribeAdapter = new SubscribeManageAdapter(activity);
        subscribeAdapter.setSubscribes(subscribes);
        EventBusHelper.register(this, EventBusChannel.SUBSCRIBE);
    }

    void setLeftListView(CommonListView listView) {
        this.leftListView = listView;
        // Pull-to-refresh is off on the left; categories reload only through loadData.
        listView.setPullToRefreshEnabled(false);
        listView.setAdapter(categoryAdapter);
    }

    void setRightListView(CommonListView listView) {
        this.rightListView = listView;
        listView.setAdapter(subscribeAdapter);
    }

    void setListener(SubscribeManageListener listener) {
        this.listener = listener;
    }

    /**
     * 加载分类，完成后显示第一个分类的订阅源
     */
    void loadData() {
        if (listener != null) {
            listener.onCategoriesLoading();
        }
        categoryRequest.requestSubscribeList(SubscribeRequestHelper.TYPE_CATEGORIES, 0);
    }

    void selectCategory(int position) {
        // Out-of-range positions are ignored, including any call made before categories load.
        if (position < 0 || position >= categories.size()) {
            return;
        }
        selectedPosition = position;
        categoryAdapter.setSelectedPosition(position);
        // The right list is emptied before the request, so rows from the previous category never
        // show while loading.
        subscribes.clear();
        subscribeAdapter.notifyDataSetChanged();
        loadSubscribes();
    }

    /**
     * 从头加载当前分类的订阅源
     */
    void loadSubscribes() {
        if (listener != null) {
            listener.onSubscribesLoading();
        }
        refreshSubscribes();
    }

    void refreshSubscribes() {
        requestSubscribes(0);
    }

    void loadMoreSubscribes() {
        // At the end of the list, the pending load-more is finished and load-more is disabled,
        // without a request.
        if (!hasMore) {
            rightListView.finishLoadMore();
            rightListView.setLoadMoreEnabled(false);
            return;
        }
        // The offset is the number of rows already loaded; with 20 rows loaded, the request starts
        // at offset 20.
        requestSubscribes(subscribes.size());
    }

    private void requestSubscribes(int offset) {
        // Without categories there is no selected id, so nothing is requested and no reply comes.
        if (categories.isEmpty()) {
            return;
        }
        // Both fields are overwritten here, so only the newest request's reply is shown.
        pendingOffset = offset;
        pendingRequestId = categoryRequest.requestCategorySubscribes(categories.get(selectedPosition).getId(),
                offset, this);
        Logger.d(TAG, "requestSubscribes()| offset = " + offset + " requestId = " + pendingRequestId);
    }

    // 分类结果
    @Override
    public void onResult(List subscribeList, boolean hasMore) {
        categories.clear();
        // Each category arrives as an ArticleSourceInfo, and only its id and name are kept.
        for (Object item : subscribeList) {
            ArticleSourceInfo category = (ArticleSourceInfo) item;
            categories.add(new SubscribeCategoryInfo(category.getId(), category.getName()));
        }
        categoryAdapter.setCategories(categories);
        // An empty reply is shown as a category error instead of an empty screen.
        if (categories.isEmpty()) {
            if (listener != null) {
                listener.onCategoriesError(false, "暂无分类，点击重试");
            }
            return;
        }
        if (listener != null) {
            listener.onCategoriesLoaded();
        }
        selectCategory(0);
    }

    // 分类失败，或订阅源失败
    @Override
    public void onError(String errorCode, long requestId) {
        Logger.d(TAG, "onError()| errorCode = " + errorCode + " requestId = " + requestId);
        // With no categories, any failure is treated as the category request failing, whatever its
        // id.
        if (categories.isEmpty()) {
            if (listener != null) {
                listener.onCategoriesError(ErrorCodeHelper.isNetworkError(errorCode), "加载失败，点击重试");
            }
            return;
        }
        // Stale subscription errors are dropped; the current id passes through, and so does -1.
        if (requestId != pendingRequestId && requestId != -1) {
            return;
        }
        rightListView.finishRefresh();
        rightListView.finishLoadMore();
        // The error page replaces only an empty list, so a failed load-more keeps the rows already
        // shown.
        if (subscribes.isEmpty() && listener != null) {
            listener.onSubscribesError("加载失败，点击重试");
        }
    }

    // 订阅源结果
    @Override
    public void onResult(List<ArticleSourceInfo> subscribeInfos, boolean hasMore, long requestId) {
        if (requestId != pendingRequestId) {
            Logger.d(TAG, "onResult()| result of an earlier request, ignore");
            return;
        }
        rightListView.finishRefresh();
        rightListView.finishLoadMore();
        // Offset 0 means a refresh or the first page, so the result replaces the list; other
        // offsets append.
        if (pendingOffset == 0) {
            subscribes.clear();
        }
        for (ArticleSourceInfo info : subscribeInfos) {
            // Each item's flag is overwritten from SubscribeHelper. contains relies on
            // ArticleSourceInfo.equals, so a row already present from an earlier page is not added
            // twice.
            info.setSubscribed(SubscribeHelper.getInstance().isSubscribed(info));
            if (!subscribes.contains(info)) {
                subscribes.add(info);
            }
        }
        this.hasMore = hasMore;
        // hasMore is stored for loadMoreSubscribes and also sets the list's load-more switch.
        rightListView.setLoadMoreEnabled(hasMore);
        subscribeAdapter.notifyDataSetChanged();
        if (listener != null) {
            // An empty list after a successful reply is shown as an empty-category message.
            if (subscribes.isEmpty()) {
                listener.onSubscribesError("这个分类还没有公众号");
            } else {
                listener.onSubscribesLoaded();
            }
        }
    }

    public void onEventMainThread(RouteEvent event) {
        if (event instanceof SubscribeStateEvent) {
            ArticleSourceInfo changed = ((SubscribeStateEvent) event).subscribeInfo;
            for (ArticleSourceInfo info : subscribes) {
                // Rows are matched by equals, not by identity, so a changed object sent from
                // another screen updates the copy held here.
                if (info.equals(changed)) {
                    info.setSubscribed(changed.isSubscribed());
                }
            }
            subscribeAdapter.notifyDataSetChanged();
        }
    }
}
