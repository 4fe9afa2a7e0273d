/*
 * Immutable set of display flags that an article row reads through its getters; all values are
 * fixed in the constructor.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template2;

/**
 * 文章条目的显示配置：显示哪些部分。由列表配置生成，交给列表中的每个文章条目
 */
public final class ArticleViewConfig {
    private final boolean showSource;
    private final boolean showSubscribe;
    private final boolean highlightTitle;
    private final boolean forceShowSource;
    private final boolean showUpdateTime;

    /**
     * All five parameters are booleans, so their order matters: ArticleListConfig passes
     * forceShowSource fourth and showUpdateTime last, and swapping any two would still compile.
     */
    public ArticleViewConfig(boolean showSource, boolean showSubscribe, boolean highlightTitle,
                             boolean forceShowSource, boolean showUpdateTime) {
        this.showSource = showSource;
        this.showSubscribe = showSubscribe;
        this.highlightTitle = highlightTitle;
        this.forceShowSource = forceShowSource;
        this.showUpdateTime = showUpdateTime;
    }

    /**
     * 是否显示来源（订阅源名称，没有订阅源时不显示）
     */
    public boolean isShowSource() {
        return showSource;
    }

    /**
     * 是否显示订阅源的头像和名称（点击进入订阅源详情）
     */
    public boolean isShowSubscribe() {
        return showSubscribe;
    }

    /**
     * 是否高亮标题中的关键字（搜索结果）
     */
    public boolean isHighlightTitle() {
        return highlightTitle;
    }

    /**
     * 是否总是显示文章自带的来源
     */
    public boolean isForceShowSource() {
        return forceShowSource;
    }

    /**
     * 是否显示更新时间
     */
    public boolean isShowUpdateTime() {
        return showUpdateTime;
    }
}
