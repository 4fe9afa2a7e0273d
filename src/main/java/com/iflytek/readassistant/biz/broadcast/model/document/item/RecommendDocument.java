/*
 * Adds detail-page data to an article item: the parse request type, data for the listen list, and
 * the web page URL when text must be parsed from it. All three allow a null play-list item.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.item;

import com.iflytek.readassistant.biz.data.entities.DetailParseResult;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.model.ArticleData;
import com.iflytek.readassistant.dependency.base.utils.ArticleSourceTypeUtils;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

/**
 * 详情页中打开的一篇文章的朗读项：服务端文章由服务端合成朗读，网页文章的正文要解析网页得到
 */
public class RecommendDocument extends ArticleDocumentItem {

    public RecommendDocument(PlayListItem playListItem) {
        super(playListItem);
    }

    /**
     * 文章id与内容类型（服务端文章为SERVER_TTS，其余为URL_PARSE）
     */
    public final DetailParseResult getParseResult() {
        // A null item gives a null id and source, and the content type then depends on how
        // isServerType treats null.
        PlayListItem item = getArticleInfo();
        String articleId = item == null ? null : item.getKeyId();
        ArticleSourceType source = item == null ? null : item.getSource();
        // Server-type sources get SERVER_TTS and every other source, null included, gets
        // URL_PARSE.
        return new DetailParseResult(articleId, ArticleSourceTypeUtils.isServerType(source)
                ? ArticleContentType.SERVER_TTS : ArticleContentType.URL_PARSE);
    }

    /**
     * 加入听单用的文章数据
     */
    public ArticleData getArticleData() {
        PlayListItem item = getArticleInfo();
        ArticleData data = new ArticleData();
        // A null item returns an empty ArticleData rather than null.
        if (item != null) {
            data.setKey(item.getKeyId());
            data.setArticle(item.getMetaData());
            data.setSourceType(item.getSource());
            data.setUpdateTime(item.getUpdateTime());
        }
        return data;
    }

    /**
     * 正文要从网页解析时为网页地址，否则为null
     */
    public final String getSourceUrl() {
        PlayListItem item = getArticleInfo();
        Article article = item == null ? null : item.getMetaData();
        // When article is non-null, item is too, so getSource cannot be reached on a null item.
        if (article == null || item.getSource() != ArticleSourceType.url_parse) {
            return null;
        }
        // Returned only for url_parse sources; every other source gives null.
        return article.getUrl();
    }
}
