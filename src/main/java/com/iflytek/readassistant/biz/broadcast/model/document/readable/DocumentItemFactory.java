/*
 * Turns a list document into a readable item. It converts the article through ListItemHelper, then
 * stamps the document's id and update time onto the result as its key and update time.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.data.model.ArticleData;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 由听单中的文档生成朗读项
 */
public final class DocumentItemFactory {

    private DocumentItemFactory() {
    }

    /**
     * @return 文档文章的朗读项；文档为null时为null
     */
    public static ReadableItem create(DocumentItem documentItem) {
        if (documentItem == null) {
            return null;
        }
        // If the conversion returns null, no key is set, and an ArticleInfoDocument with null
        // article data is still returned rather than null.
        ArticleData articleData = ListItemHelper.toArticleData(documentItem.getArticle(), documentItem.getSourceType());
        if (articleData != null) {
            articleData.setKey(documentItem.getId());
            articleData.setUpdateTime(documentItem.getUpdateTime());
        }
        return new ArticleInfoDocument(articleData);
    }
}
