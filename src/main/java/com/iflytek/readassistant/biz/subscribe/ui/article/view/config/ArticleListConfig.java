/*
 * Immutable list settings, built through Builder or converted from ArticleListParams and
 * ArticleListViewConfig. toViewConfig turns the row-facing flags into an ArticleViewConfig, while
 * pullRefreshEnabled and autoLoadMore are read for the list itself. Builder never sets
 * highlightTitle, so only the search config's conversion can produce highlighted titles.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.config;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewConfig;

/**
 * 文章列表（ArticleListView）的配置：条目显示哪些部分，列表能否下拉刷新、滚动到底部时是否自动加载更多
 */
public final class ArticleListConfig {
    final boolean showSource;
    final boolean showSubscribe;
    final boolean showTime;
    final boolean highlightTitle;
    /**
     * 能否下拉刷新，为null时不改变列表原来的设置
     */
    final Boolean pullRefreshEnabled;
    /**
     * Whether reaching the bottom of the list loads more automatically.
     */
    final boolean autoLoadMore;

    ArticleListConfig(boolean showSource, boolean showSubscribe, boolean showTime, boolean highlightTitle,
                      Boolean pullRefreshEnabled, boolean autoLoadMore) {
        this.showSource = showSource;
        this.showSubscribe = showSubscribe;
        this.showTime = showTime;
        this.highlightTitle = highlightTitle;
        this.pullRefreshEnabled = pullRefreshEnabled;
        this.autoLoadMore = autoLoadMore;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 列表中文章条目的显示配置
     */
    public ArticleViewConfig toViewConfig() {
        // The argument order differs from the fields: forceShowSource is always false here, and
        // showTime goes last as showUpdateTime.
        return new ArticleViewConfig(showSource, showSubscribe, highlightTitle, false, showTime);
    }

    /**
     * @return 能否下拉刷新；为null时不改变列表原来的设置
     */
    public Boolean getPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    /**
     * 默认：显示来源、订阅源和时间，不高亮标题，不改变列表能否下拉刷新，自动加载更多。
     * 封面、播放按钮、标签、“更多”按钮、分隔线由条目模板决定，这里的对应设置只为兼容调用方，不改变显示
     */
    public static final class Builder {
        private boolean showSource = true;
        private boolean showSubscribe = true;
        private boolean showTime = true;
        /**
         * Left null by default, so a built config keeps the list's pull-refresh setting. Only
         * enablePullRefresh sets it, and this builder has no way to force it off.
         */
        private Boolean pullRefreshEnabled;
        private boolean autoLoadMore = true;

        Builder() {
        }

        public Builder showSource(boolean show) {
            this.showSource = show;
            return this;
        }

        public Builder setShowSource(boolean show) {
            return showSource(show);
        }

        public Builder showTime(boolean show) {
            this.showTime = show;
            return this;
        }

        public Builder setShowTime(boolean show) {
            return showTime(show);
        }

        /**
         * 首页样式：订阅源放在条目底部，不单独显示来源
         */
        public Builder useDefaultStyle() {
            this.showSubscribe = true;
            return this;
        }

        public Builder showCover(boolean show) {
            return this;
        }

        public Builder showPlayButton(boolean show) {
            return this;
        }

        public Builder showMore(boolean show) {
            return this;
        }

        public Builder setShowTag(boolean show) {
            return this;
        }

        public Builder setShowDivider(boolean show) {
            return this;
        }

        public Builder enablePullRefresh() {
            this.pullRefreshEnabled = Boolean.TRUE;
            return this;
        }

        public Builder setAutoLoadMore(boolean auto) {
            this.autoLoadMore = auto;
            return this;
        }

        public ArticleListConfig build() {
            // highlightTitle is always false for configs built here.
            return new ArticleListConfig(showSource, showSubscribe, showTime, false, pullRefreshEnabled, autoLoadMore);
        }
    }
}
