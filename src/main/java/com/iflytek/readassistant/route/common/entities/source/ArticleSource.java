/*
 * Lists the news sources an article can come from, each with the short name used when reporting
 * statistics.
 */
package com.iflytek.readassistant.route.common.entities.source;

/**
 * 文章的资讯来源
 */
public enum ArticleSource {
    /**
     * 本平台的文章
     */
    unknown("unknown"),
    /**
     * UC资讯
     */
    uc_news("uc");

    /**
     * 上报统计时使用的来源名
     */
    private final String name;

    ArticleSource(String name) {
        this.name = name;
    }

    /**
     * Differs from name(): for uc_news this returns "uc", while name() returns "uc_news".
     */
    public String getName() {
        return name;
    }
}
