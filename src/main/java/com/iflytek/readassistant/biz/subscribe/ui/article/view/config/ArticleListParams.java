/*
 * Builder-made parameters for news channel lists that keep only showSource and showTime. toConfig
 * fills in the rest: subscription source shown, no title highlight, pull refresh on and auto load
 * more on. Every other builder method ignores its argument.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.config;

/**
 * 资讯频道列表的参数，由ArticleListView.setListParams转为ArticleListConfig：
 * 资讯频道总是可以下拉刷新，滚动到底部时自动加载更多
 */
public final class ArticleListParams {
    private final boolean showSource;
    private final boolean showTime;

    ArticleListParams(boolean showSource, boolean showTime) {
        this.showSource = showSource;
        this.showTime = showTime;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ArticleListConfig toConfig() {
        // ArticleListConfig argument order: showSource, showSubscribe, showTime, highlightTitle,
        // pullRefreshEnabled, autoLoadMore.
        return new ArticleListConfig(showSource, true, showTime, false, Boolean.TRUE, true);
    }

    /**
     * 分类、左滑、删除、长按在资讯条目上没有对应的部分，这些设置只为兼容调用方；
     * 播报按钮总是显示
     */
    public static final class Builder {
        /**
         * Both default to true, so an unconfigured builder shows source and time.
         */
        private boolean showSource = true;
        private boolean showTime = true;

        Builder() {
        }

        public Builder showSource(boolean show) {
            this.showSource = show;
            return this;
        }

        public Builder showTime(boolean show) {
            this.showTime = show;
            return this;
        }

        public Builder showCategory(boolean show) {
            return this;
        }

        public Builder enableSwipe() {
            return this;
        }

        public Builder showBroadcast(boolean show) {
            return this;
        }

        public Builder showDelete(boolean show) {
            return this;
        }

        public Builder enableLongClick() {
            return this;
        }

        public ArticleListParams build() {
            return new ArticleListParams(showSource, showTime);
        }
    }
}
