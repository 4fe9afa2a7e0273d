/*
 * Immutable holder for one book summary string, fixed at construction; a null summary is kept as
 * given.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 书籍详情（搜索结果中显示的摘要）
 */
public class ContentDetail {
    /**
     * 摘要
     */
    private final String summary;

    public ContentDetail(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }
}
