/*
 * Builds the extra parameters for an article event with DripEventBuilder and passes them, with the
 * event name, to DataStatisticsHelper.recordOpEventWithExtras.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

/**
 * 文章相关的操作事件统计：带上文章的来源类型、来源、id、标题和地址
 */
public final class DripArticleReporter {

    private DripArticleReporter() {
    }

    /**
     * @param articleInfo 文章，为null时只带来源类型
     * @param sourceType  文章来源类型
     */
    public static void reportArticle(String eventName, ArticleInfo articleInfo, ArticleSourceType sourceType) {
        // The type key is always present, even for a null article; its value comes from
        // ContentTypeUtil for the given source type.
        DripEventBuilder builder = DripEventBuilder.create()
                .put("d_type", ContentTypeUtil.getTypeName(sourceType));
        if (articleInfo != null) {
            // Null article fields are stored as empty strings by put, so all five keys appear
            // whenever an article is given.
            builder.put("d_source", articleInfo.getSource())
                    .put("d_article_id", articleInfo.getArticleId())
                    .put("d_title", articleInfo.getTitle())
                    .put("d_url", articleInfo.getUrl());
        }
        DataStatisticsHelper.recordOpEventWithExtras(eventName, builder.build());
    }
}
