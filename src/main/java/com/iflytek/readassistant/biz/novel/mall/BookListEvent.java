/*
 * Callback for one kind of mall request. The recommend flag chosen at construction routes both
 * success and failure to the matching NovelMallPresenter method.
 */
package com.iflytek.readassistant.biz.novel.mall;

import com.iflytek.readassistant.biz.data.model.ListResult;
import com.iflytek.readassistant.biz.data.model.PageResult;
import com.iflytek.readassistant.route.common.entities.ContentItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 书城的一次请求（推荐书籍或一页书籍列表）的结果，交给NovelMallPresenter
 */
final class BookListEvent implements Callback<ListResult<ContentItem>> {

    // true为推荐书籍的请求，false为书籍列表的请求
    final boolean recommend;
    final NovelMallPresenter presenter;

    BookListEvent(boolean recommend, NovelMallPresenter presenter) {
        this.recommend = recommend;
        this.presenter = presenter;
    }

    @Override
    public void onResult(ListResult<ContentItem> result, long requestId) {
        List<ContentItem> items = result == null ? null : result.getList();
        // A null result becomes a PageResult with null items and no more pages, so the presenter
        // always receives a page object.
        PageResult page = new PageResult(items, result != null && result.hasMore());
        if (recommend) {
            presenter.onRecommendLoaded(page);
        } else {
            presenter.onBookListLoaded(page);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        // Error details are only logged, because the presenter's failure methods take no
        // arguments.
        Logger.d("NovelMallPresenter", "onError()| recommend= " + recommend + " errorCode= " + errorCode);
        if (recommend) {
            presenter.onRecommendFailed();
        } else {
            presenter.onBookListFailed();
        }
    }
}
