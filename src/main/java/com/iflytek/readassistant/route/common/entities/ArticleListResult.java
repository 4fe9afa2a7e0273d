/*
 * Result of one page request: the page's cards, a total count and a more-pages flag, each set on
 * its own. Nothing checks that count matches items.size() or that hasMore agrees with it.
 */
package com.iflytek.readassistant.route.common.entities;

import java.util.List;

/**
 * 一页文章列表的请求结果
 */
public class ArticleListResult {
    /**
     * 本页的卡片
     */
    private List<ArticleItem> items;
    /**
     * 总数
     */
    private int count;
    /**
     * 是否还有更多
     */
    private boolean hasMore;

    public List<ArticleItem> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public boolean hasMore() {
        // Reads the flag set by setHasMore; false is the default when it is never set.
        return hasMore;
    }

    public void setItems(List<ArticleItem> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        // Leaves the items out, so a log line shows only count and hasMore.
        return "ArticleListResult{count=" + count + ", hasMore=" + hasMore + '}';
    }
}
