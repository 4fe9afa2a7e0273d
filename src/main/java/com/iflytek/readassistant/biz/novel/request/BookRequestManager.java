package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.callback.Callback;

/**
 * 书籍章节的分页请求（命令9005），每页最多50章
 */
public class BookRequestManager {

    /**
     * 取得uid后请求书籍从sort开始的一页章节；结果为ListResult（BookChapter和hasMore）
     *
     * @param bookId   书籍id
     * @param sourceId 书籍来源id
     * @param sort     起始章节序号，从0开始
     */
    public void requestChapters(String bookId, String sourceId, long sort, Callback callback) {
        TaskRunner.runWithUid(new GetBookChapterRequestHelper(this, bookId, sourceId, sort, callback));
    }
}
