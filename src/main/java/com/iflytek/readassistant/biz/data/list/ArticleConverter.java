/*
 * Builds Article objects from ArticleInfo, plain text or document items, and rebuilds ArticleInfo
 * from an Article. fromArticleInfo stores the full ArticleInfo as JSON in sourceData, and
 * toArticleInfo parses it back, so a round trip keeps fields that Article has no place for.
 * Articles without that JSON get a reduced ArticleInfo built from their own fields.
 */
package com.iflytek.readassistant.biz.data.list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.iflytek.readassistant.dependency.base.utils.ArticleTextUtils;
import com.iflytek.readassistant.dependency.base.utils.IdGenerator;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 文章（Article）与文章信息（ArticleInfo）之间的转换。
 * <p>
 * 由文章信息转成的文章在sourceData中保存文章信息的JSON，转回时原样还原
 */
public final class ArticleConverter {
    private static final String TAG = "ArticleConverter";
    private static final Gson GSON = new Gson();

    private ArticleConverter() {
    }

    /**
     * 由文章信息生成文章，id为文章键
     *
     * @return 文章；文章信息为空时为null
     */
    public static Article fromArticleInfo(ArticleInfo articleInfo, ArticleContentType type) {
        if (articleInfo == null) {
            return null;
        }
        Article article = new Article();
        // The id comes from ArticleKeyUtils.generateKeyId, the same call PlayListKeyHelper makes,
        // so an article and a play-list key built from the same info and type get the same value.
        article.setId(ArticleKeyUtils.generateKeyId(articleInfo, type));
        article.setTitle(articleInfo.getTitle());
        article.setContent(articleInfo.getContent());
        article.setUrl(articleInfo.getUrl());
        article.setContentUrl(articleInfo.getContentUrl());
        article.setSource(articleInfo.getSource());
        article.setExtraInfo(articleInfo.getExtraInfo());
        article.setDate(articleInfo.getPublishTime());
        // updateTime is the time of conversion; the publish time goes to date instead.
        article.setUpdateTime(System.currentTimeMillis());
        article.setSourceData(toJsonString(articleInfo));
        return article;
    }

    /**
     * 由一段文字生成文章：id由正文生成，标题为空时取正文开头
     */
    public static Article fromText(String title, String content, double readProgress) {
        // The id is derived from content alone, so the title has no effect on it.
        return toArticle(IdGenerator.generateId(content), title, content, readProgress);
    }

    /**
     * 由一段文字生成id为articleId的文章，标题取正文开头
     */
    public static Article toArticle(String articleId, String content, double readProgress) {
        return toArticle(articleId, null, content, readProgress);
    }

    /**
     * 文章的文章信息：有来源数据时还原，否则由文章的字段生成
     *
     * @return 文章信息；文章为空时为null
     */
    public static ArticleInfo toArticleInfo(Article article) {
        if (article == null) {
            return null;
        }
        ArticleInfo articleInfo = null;
        if (!TextUtils.isEmpty(article.getSourceData())) {
            try {
                // A Gson parse failure is logged and falls through to the field-based rebuild
                // below, as does a parse that yields null.
                articleInfo = GSON.fromJson(article.getSourceData(), ArticleInfo.class);
            } catch (JsonParseException e) {
                Logger.d(TAG, "toArticleInfo()| source data is not article info: " + e);
            }
        }
        if (articleInfo == null) {
            // The rebuilt info carries only id, title, URLs and source; extra info and publish
            // time are not carried over.
            articleInfo = new ArticleInfo();
            articleInfo.setArticleId(article.getId());
            articleInfo.setTitle(article.getTitle());
            articleInfo.setUrl(article.getUrl());
            articleInfo.setContentUrl(article.getContentUrl());
            articleInfo.setSource(article.getSource());
        }
        // Key is always set to the article's id, even on a restored info, so the key follows the
        // Article rather than the stored JSON.
        articleInfo.setKey(article.getId());
        // Content is overwritten only when the article has some, so a restored info keeps its
        // stored content when the article's content is empty.
        if (!TextUtils.isEmpty(article.getContent())) {
            articleInfo.setContent(article.getContent());
        }
        return articleInfo;
    }

    /**
     * 文章信息的JSON
     *
     * @return JSON；文章信息为空时为null
     */
    public static String toJsonString(ArticleInfo articleInfo) {
        return articleInfo == null ? null : GSON.toJson(articleInfo);
    }

    /**
     * 听单项的正文：文章中有正文时取文章的，否则取已保存的正文
     */
    public static String getContent(DocumentItem item) {
        if (item == null) {
            return null;
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            return item.getContent();
        }
        // Without an article id, the lookup uses the item's own id.
        String id = item.getArticleId() != null ? item.getArticleId() : item.getId();
        return ReadProgressManager.getInstance().getContentById(id);
    }

    /**
     * 听单项中的文章
     */
    public static Article fromDocumentItem(DocumentItem item) {
        return item == null ? null : item.getArticle();
    }

    /**
     * 听单项中文章的页面地址
     */
    public static String getArticleUrl(DocumentItem item) {
        return item == null ? null : item.getUrl();
    }

    private static Article toArticle(String articleId, String title, String content, double readProgress) {
        Article article = new Article();
        article.setId(articleId);
        // A null or empty title is replaced by ArticleTextUtils.extractTitle(content);
        // readProgress is stored as given.
        article.setTitle(TextUtils.isEmpty(title) ? ArticleTextUtils.extractTitle(content) : title);
        article.setContent(content);
        article.setReadProgress(readProgress);
        article.setUpdateTime(System.currentTimeMillis());
        return article;
    }
}
