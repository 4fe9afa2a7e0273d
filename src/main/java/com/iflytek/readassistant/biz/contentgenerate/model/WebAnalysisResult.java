/*
 * Mutable result filled in by the analysis callbacks: resolve type, page url, extra map, the
 * parsed article and, on the script path, the ClientScript. ClientResolveCallback sets the article
 * only after the script has run. Readers mostly use getArticleInfo. A null article counts as
 * failure in ArticleLoader but gives an article-less result in WebAnalyzer.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import java.util.Map;

/**
 * 网页解析结果
 */
public class WebAnalysisResult {
    /**
     * 解析方式："0"服务端解析，"1"客户端脚本解析
     */
    private String resolveType;
    private String url;
    private Map<String, String> extra;
    private ArticleInfo articleInfo;
    private ClientScript scriptInfo;

    public void setResolveType(String resolveType) {
        this.resolveType = resolveType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    /**
     * 解析出的文章，标题和正文都不为空
     */
    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setScriptInfo(ClientScript scriptInfo) {
        this.scriptInfo = scriptInfo;
    }

    @Override
    public String toString() {
        return "WebAnalysisResult{resolveType='" + resolveType + "', url='" + url + "', articleInfo="
                + articleInfo + '}';
    }
}
