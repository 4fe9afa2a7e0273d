/*
 * Maps a shelf source to store book info that holds only its id.
 */
package com.iflytek.readassistant.biz.data.list;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.BookInfo;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;

/**
 * 由书架项查找它对应的书城信息
 */
public final class ListItemLookup {

    private ListItemLookup() {
    }

    /**
     * @return 书城书籍的信息；本地文档或没有id时为null
     */
    public static BookInfo findBookInfo(ContentSource source) {
        // File system sources are local documents with no store entry, and an empty id has nothing
        // to look up, so both give null.
        if (source == null || source.getSourceType() == DocumentSource.file_system
                || TextUtils.isEmpty(source.getId())) {
            return null;
        }
        return new BookInfo(source.getId());
    }
}
