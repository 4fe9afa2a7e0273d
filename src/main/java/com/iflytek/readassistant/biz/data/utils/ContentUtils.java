/*
 * Builds a content detail from a book source's description.
 */
package com.iflytek.readassistant.biz.data.utils;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.ContentDetail;
import com.iflytek.readassistant.route.common.entities.ContentSource;

/**
 * 书籍内容的工具
 */
public final class ContentUtils {

    private ContentUtils() {
    }

    /**
     * 书籍详情：简介作为摘要
     *
     * @return 没有书籍或简介时为null
     */
    public static ContentDetail getContentDetail(ContentSource source) {
        // A null source and an empty description both return null, so a returned detail always
        // carries a non-empty description.
        if (source == null || TextUtils.isEmpty(source.getDescription())) {
            return null;
        }
        return new ContentDetail(source.getDescription());
    }
}
