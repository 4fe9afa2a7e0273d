/*
 * Singleton that sends feed requests and turns their outcomes into ArticleListEvents on the
 * SUBSCRIBE bus. Each request gets its own FeedsCallback holding the request type, which routes
 * back to onResult or onError. onResult also moves oldestTime to the time of the last card's
 * article, and requestMore sends that value as its starting point. The field is shared by refresh
 * and more, so a refresh that returns cards also moves the paging point.
 */
package com.iflytek.readassistant.biz.subscribe.model.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.helper.ArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.ArticleFeedsRequestHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * “关注”频道文章流的请求（ArticleFeedsRequestHelper，命令1010）。记住已取到的最早文章的时间，
 * 加载更多时从那里接着取
 */
public final class SubscribeArticleManagerImpl implements SubscribeArticleManager {
    private static final String TAG = "SubscribeArticleManager";

    private static volatile SubscribeArticleManagerImpl instance;

    private final ArticleFeedsRequestHelper requestHelper = new ArticleFeedsRequestHelper();
    /**
     * Only logged in requestRefresh; it is not sent with any request.
     */
    private int filterType;
    /**
     * 已取到的最早文章的时间，加载更多的起点
     */
    private long oldestTime;

    private SubscribeArticleManagerImpl() {
    }

    public static SubscribeArticleManagerImpl getInstance() {
        if (instance == null) {
            synchronized (SubscribeArticleManagerImpl.class) {
                if (instance == null) {
                    instance = new SubscribeArticleManagerImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public void requestRefresh() {
        Logger.d(TAG, "requestRefresh()| filterType = " + filterType);
        // Refresh always starts from time 0 and does not clear oldestTime itself. oldestTime
        // changes only when the result has cards.
        requestHelper.sendRequest(ArticleFeedsRequestHelper.ACTION_REFRESH, 0, ArticleRequestHelper.getNewsTemplates(),
                new FeedsCallback(this, ArticleListEvent.REQUEST_REFRESH));
    }

    @Override
    public void requestMore() {
        Logger.d(TAG, "requestMore()| oldestTime = " + oldestTime);
        // Before any result with cards arrives, oldestTime is still 0, the same start value that
        // refresh uses.
        requestHelper.sendRequest(ArticleFeedsRequestHelper.ACTION_MORE, oldestTime,
                ArticleRequestHelper.getNewsTemplates(), new FeedsCallback(this, ArticleListEvent.REQUEST_MORE));
    }

    void onResult(int requestType, CardsResult result) {
        List<ArticleItem> cards = result == null ? null : result.getCards();
        if (!CollectionUtils.isEmpty(cards)) {
            // The last card's time becomes the next start point; for example, cards with times
            // 300, 200 and 100 set oldestTime to 100. A null last card or article leaves it
            // unchanged.
            ArticleItem last = cards.get(cards.size() - 1);
            ArticleInfo info = last == null ? null : last.getArticleInfo();
            if (info != null) {
                oldestTime = info.getTime();
            }
        }
        // Success always posts the code "000000". hasMore is false when the result is null, and an
        // empty result still posts an event with its null or empty card list.
        EventBusHelper.getBus(EventBusChannel.SUBSCRIBE).post(new ArticleListEvent("000000", null, requestType,
                cards, result != null && result.hasMore()));
    }

    /**
     * Failures post an event with no articles and hasMore false. oldestTime is left untouched, so
     * retrying requestMore asks from the same point.
     */
    void onError(int requestType, String errorCode, String errorDesc) {
        EventBusHelper.getBus(EventBusChannel.SUBSCRIBE).post(new ArticleListEvent(errorCode, errorDesc,
                requestType, null, false));
    }

    /**
     * 一次请求的结果
     */
    private static final class FeedsCallback implements Callback<CardsResult> {
        private final SubscribeArticleManagerImpl manager;
        private final int requestType;

        FeedsCallback(SubscribeArticleManagerImpl manager, int requestType) {
            this.manager = manager;
            // Each callback keeps its own type, so overlapping refresh and more requests each
            // report the type they were sent with.
            this.requestType = requestType;
        }

        @Override
        public void onResult(CardsResult result, long requestId) {
            manager.onResult(requestType, result);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            manager.onError(requestType, errorCode, errorDesc);
        }
    }
}
