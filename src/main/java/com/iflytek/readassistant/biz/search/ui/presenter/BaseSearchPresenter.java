/*
 * Shared paging engine for the three result tabs. A keyword arrives either as a SearchKeywordEvent
 * on the SEARCH bus or, for a tab attached later, from SearchResultPresenter's current keyword.
 * search resets the results and requests offset 0, and loadMore requests from the count kept so
 * far. Each request takes a new sequence number, and its callback is ignored unless that number is
 * still the latest, which discards replies for older keywords and replies that arrive after
 * destroy. Subclasses render the results through showResults and finishLoadMore.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.search.request.SearchRequestHelper;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.view.SearchArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.helper.ArticleRequestHelper;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个搜索结果页（一种SearchType）的presenter：收到搜索页的关键字后向服务端搜索第一页，列表加载更多时取下一页；
 * 新的关键字到来后，之前未回来的请求结果被丢弃。结果由子类显示到各自的列表
 */
public abstract class BaseSearchPresenter extends BasePresenter<Void, SearchArticleView> {
    private final String tag;
    private final SearchType searchType;
    private final SearchRequestHelper requestHelper = new SearchRequestHelper();
    /**
     * All non-null cards received for the current keyword, across pages; its size is the offset of
     * the next request.
     */
    private final List<ArticleItem> results = new ArrayList<ArticleItem>();
    private String keyword;
    private boolean hasMore;
    /**
     * Incremented for every request and on destroy; only a callback carrying the current value may
     * touch state.
     */
    private int requestSeq;

    BaseSearchPresenter(SearchType searchType) {
        this.searchType = searchType;
        this.tag = getClass().getSimpleName();
        EventBusHelper.register(this, EventBusChannel.SEARCH);
    }

    /**
     * 设置视图；搜索页已在搜索时立即搜索当前关键字
     */
    public final void setView(SearchArticleView view) {
        attachView(view);
        String current = SearchResultPresenter.getCurrentKeyword();
        // A tab created after the search event was posted would otherwise never search.
        if (!StringUtils.isEmpty(current)) {
            search(current);
        }
    }

    public final void onEventMainThread(SearchKeywordEvent event) {
        search(event.getKeyword());
    }

    /**
     * 重新搜索当前关键字
     */
    public final void refresh() {
        if (!StringUtils.isEmpty(keyword)) {
            search(keyword);
        }
    }

    final void search(String keyword) {
        Logger.d(tag, "search()| keyword= " + keyword);
        this.keyword = keyword;
        // Reset before the request, so a load-more during the first page finds hasMore false and
        // does nothing.
        results.clear();
        hasMore = false;
        if (view != null) {
            view.showLoading(keyword);
        }
        request(0);
    }

    /**
     * 列表滚动到底部：还有结果时取下一页
     */
    final void loadMore() {
        if (!hasMore || StringUtils.isEmpty(keyword)) {
            // The list's loading state is still ended; otherwise the list would stay in it.
            finishLoadMore();
            return;
        }
        request(results.size());
    }

    final String getKeyword() {
        return keyword;
    }

    private void request(final int offset) {
        // Example: searching "a" sends seq 1, then "b" sends seq 2; when the reply to seq 1
        // arrives, requestSeq is 2 and the reply is dropped.
        final int seq = ++requestSeq;
        requestHelper.sendRequest(searchType.getValue(), keyword, offset, ArticleRequestHelper.getNewsTemplates(),
                new Callback<CardsResult>() {
                    @Override
                    public void onResult(CardsResult result, long requestId) {
                        if (seq != requestSeq || view == null) {
                            return;
                        }
                        List<ArticleItem> cards = result == null ? null : result.getCards();
                        if (cards != null) {
                            for (ArticleItem card : cards) {
                                if (card != null) {
                                    results.add(card);
                                }
                            }
                        }
                        // More pages are assumed only if the server says so and this page brought
                        // at least one card, so an empty page ends paging even when hasMore is
                        // true.
                        hasMore = result != null && result.hasMore() && cards != null && !cards.isEmpty();
                        Logger.d(tag, "onResult()| offset= " + offset + " total= " + results.size() + " hasMore= " + hasMore);
                        finishLoadMore();
                        // Subclasses get a copy, so they cannot change the accumulated list.
                        showResults(keyword, new ArrayList<ArticleItem>(results), hasMore);
                        view.showContent();
                    }

                    @Override
                    public void onError(String errorCode, String errorDesc, long requestId) {
                        if (seq != requestSeq || view == null) {
                            return;
                        }
                        Logger.d(tag, "onError()| offset= " + offset + " errorCode= " + errorCode);
                        finishLoadMore();
                        // A failed later page keeps the shown list and hasMore, so load more can
                        // be tried again.
                        if (offset == 0) {
                            showFirstPageError(keyword);
                        } else {
                            showToast("加载失败，请稍后重试");
                        }
                    }
                });
    }

    /**
     * 第一页没有取到：提示出错，可重试
     */
    void showFirstPageError(String keyword) {
        view.showError("加载失败，请点击重试", true);
    }

    /**
     * 显示到当前为止的全部结果
     *
     * @param hasMore 是否还有下一页
     */
    abstract void showResults(String keyword, List<ArticleItem> results, boolean hasMore);

    /**
     * 结束列表的加载更多状态
     */
    abstract void finishLoadMore();

    @Override
    public void destroy() {
        EventBusHelper.unregister(this, EventBusChannel.SEARCH);
        // Invalidates any request still in flight.
        requestSeq++;
        super.destroy();
    }
}
