/*
 * Builds a shelf item summary from the source description.
 */
package com.iflytek.readassistant.biz.data.list;

import android.text.TextUtils;

import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.data.entity.ContentSummary;

/**
 * 书架项的摘要
 */
public final class ContentSummaryUtils {

    private ContentSummaryUtils() {
    }

    /**
     * @return 书籍简介作为摘要；没有简介时为null
     */
    public static ContentSummary getSummary(ContentSource source) {
        // A null source and an empty description both yield null, so callers must handle a missing
        // summary.
        if (source == null || TextUtils.isEmpty(source.getDescription())) {
            return null;
        }
        return new ContentSummary(source.getDescription());
    }
}
