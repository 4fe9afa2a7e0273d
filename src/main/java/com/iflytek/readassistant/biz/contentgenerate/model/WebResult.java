/*
 * Result of WebAnalyzer: the pasted text as url, the article or null, and the guide sites on the
 * same host. The guide list starts empty and is replaced only through the package-private setter.
 * WebAnalyzer calls that setter only when an article was found, so readers get the initial empty
 * list otherwise.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 复制朗读时分析复制内容的结果：内容（网址）、解析出的文章，以及网址所在的可直接朗读的推荐网站
 */
public final class WebResult {
    private String url;
    private ArticleInfo articleInfo;
    private List<GuideSiteInfo> guideSiteInfos = new ArrayList<GuideSiteInfo>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    /**
     * 网址所在的推荐网站，没有时为空表
     */
    public List<GuideSiteInfo> getGuideSiteInfos() {
        return guideSiteInfos;
    }

    void setGuideSiteInfos(List<GuideSiteInfo> guideSiteInfos) {
        this.guideSiteInfos = guideSiteInfos;
    }

    @Override
    public String toString() {
        return "WebResult{url='" + url + "', articleInfo=" + articleInfo + ", guideSites=" + guideSiteInfos.size() + '}';
    }
}
