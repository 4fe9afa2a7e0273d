/*
 * Search result list settings made by Builder and turned into an ArticleListConfig by toConfig,
 * which always shows source and time.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.config;

/**
 * 搜索结果列表的配置，由ArticleListView.applyConfig转为ArticleListConfig：默认不改变列表能否下拉刷新、
 * 不高亮标题、显示订阅源
 */
public final class ArticleListViewConfig {
    private final boolean highlightEnabled;
    private final boolean refreshEnabled;
    private final boolean loadMoreEnabled;
    private final boolean showSubscribe;

    ArticleListViewConfig(boolean highlightEnabled, boolean refreshEnabled, boolean loadMoreEnabled,
                          boolean showSubscribe) {
        this.highlightEnabled = highlightEnabled;
        this.refreshEnabled = refreshEnabled;
        this.loadMoreEnabled = loadMoreEnabled;
        this.showSubscribe = showSubscribe;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ArticleListConfig toConfig() {
        // A kept refresh maps to null rather than TRUE, so the list keeps its own setting, while
        // disableRefresh forces refresh off. loadMoreEnabled becomes autoLoadMore. Example: a
        // default builder yields pullRefreshEnabled null and autoLoadMore false.
        return new ArticleListConfig(true, showSubscribe, true, highlightEnabled, refreshEnabled ? null : Boolean.FALSE,
                loadMoreEnabled);
    }

    /**
     * 左滑和时长在搜索结果条目上没有对应的部分，这两个设置只为兼容调用方
     */
    public static final class Builder {
        /**
         * highlightEnabled and loadMoreEnabled default to false; refreshEnabled and showSubscribe
         * default to true.
         */
        private boolean highlightEnabled;
        private boolean refreshEnabled = true;
        private boolean loadMoreEnabled;
        private boolean showSubscribe = true;

        Builder() {
        }

        public Builder setHighlightEnabled(boolean enabled) {
            this.highlightEnabled = enabled;
            return this;
        }

        public Builder setSwipeEnabled(boolean enabled) {
            return this;
        }

        /**
         * 是否在滚动到底部时自动加载更多
         */
        public Builder setLoadMoreEnabled(boolean enabled) {
            this.loadMoreEnabled = enabled;
            return this;
        }

        /**
         * Once called, refresh stays disabled for this builder; no method turns it back on.
         */
        public Builder disableRefresh() {
            this.refreshEnabled = false;
            return this;
        }

        public Builder setShowSubscribe(boolean show) {
            this.showSubscribe = show;
            return this;
        }

        public Builder setShowDuration(boolean show) {
            return this;
        }

        public ArticleListViewConfig build() {
            return new ArticleListViewConfig(highlightEnabled, refreshEnabled, loadMoreEnabled, showSubscribe);
        }
    }
}
