/*
 * Builds statistics source info from a shelf source by first resolving it through ListItemLookup.
 * Local files and sources without an id yield null; the others carry the same id.
 */
package com.iflytek.readassistant.biz.data.list;

import com.iflytek.readassistant.route.common.entities.BookInfo;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.data.model.SourceInfo;

/**
 * 书架项与统计用来源信息的转换
 */
public final class NovelDataConverter {

    private NovelDataConverter() {
    }

    /**
     * @return 书城书籍的来源信息；本地文档为null
     */
    public static SourceInfo toSourceInfo(ContentSource source) {
        BookInfo bookInfo = ListItemLookup.findBookInfo(source);
        return bookInfo == null ? null : new SourceInfo(bookInfo.getId());
    }
}
