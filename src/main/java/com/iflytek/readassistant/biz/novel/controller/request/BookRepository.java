/*
 * Paged source for the book list. loadBooks forwards the offset and callback to a single
 * AllBookRequestManager, and the caller tracks which offset comes next.
 */
package com.iflytek.readassistant.biz.novel.controller.request;

import com.iflytek.readassistant.biz.novel.request.AllBookRequestManager;
import com.iflytek.ys.core.callback.Callback;

/**
 * 书城书籍列表的分页数据来源
 */
public class BookRepository {

    private final AllBookRequestManager requestManager = new AllBookRequestManager();

    /**
     * 请求从offset开始的一页书籍，结果交给callback
     */
    public void loadBooks(int offset, Callback callback) {
        requestManager.requestBooks(offset, callback);
    }
}
