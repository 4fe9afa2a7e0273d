/*
 * Source for recommended books. Each post call forwards the callback to one
 * RecommendBookRequestManager kept for the object's lifetime.
 */
package com.iflytek.readassistant.biz.novel.controller.request;

import com.iflytek.readassistant.biz.novel.request.RecommendBookRequestManager;
import com.iflytek.ys.core.callback.Callback;

/**
 * 书城推荐书籍的数据来源
 */
public class BookModel {

    private final RecommendBookRequestManager requestManager = new RecommendBookRequestManager();

    /**
     * 请求推荐书籍，结果交给callback
     */
    public void post(Callback callback) {
        requestManager.requestRecommendBooks(callback);
    }
}
